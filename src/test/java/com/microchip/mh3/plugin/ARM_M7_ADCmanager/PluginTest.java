/*
 * Checks the plug-in's lifecycle in the running host: how load and unload add and remove launch
 * items and typed commands, how AFEC windows open and close as afec0 and afec1 are activated,
 * selected and deactivated, and the message shown when a component is missing. The host starts
 * once; every test begins with a load and ends by deactivating both instances, so tests that
 * unload the plug-in do not leave the next one unloaded.
 */
package com.microchip.mh3.plugin.ARM_M7_ADCmanager;

import static com.microchip.mh3.HostFixture.call;
import static com.microchip.mh3.HostFixture.edt;
import static com.microchip.mh3.HostFixture.find;
import static com.microchip.mh3.HostFixture.frames;
import static com.microchip.mh3.HostFixture.type;
import static com.microchip.mh3.HostFixture.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.microchip.mh3.HostFixture;
import com.microchip.mh3.database.Database;
import com.microchip.mh3.execute.Execute;
import com.microchip.mh3.launch.LaunchMenu;
import com.microchip.mh3.window.WindowManager;

import java.awt.Dialog;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PluginTest {

    @BeforeClass
    public static void startHost() {
        HostFixture.start(new Plugin());
    }

    @Before
    public void reload() {
        // Some tests unload the plug-in, so it is loaded again before each test to restore its
        // items, commands and listeners.
        type("load");
    }

    @After
    public void deactivate() {
        // Closes any window a test opened and leaves both components inactive, which the
        // missing-component test relies on.
        type("deactivate afec0");
        type("deactivate afec1");
    }

    private static int launchItems() {
        return call(() -> LaunchMenu.getMenu().getItemCount());
    }

    private static void clickLaunchItem(int index) {
        edt(() -> LaunchMenu.getMenu().getItem(index).doClick());
    }

    @Test
    public void loadRegistersTwoItemsAndTwoCommandsOnceEvenWhenLoadedAgain() {
        // @Before has already loaded once, so this is a second load, and still only two items
        // show.
        type("load");
        assertEquals(2, launchItems());
        assertEquals("AFEC 0 Configuration", call(() -> LaunchMenu.getMenu().getItem(0).getText()));
        assertEquals("AFEC 1 Configuration", call(() -> LaunchMenu.getMenu().getItem(1).getText()));
        type("activate afec0");
        type("activate afec1");
        // Each command name ends in its instance number; exec answers true while the command is
        // registered.
        assertTrue(call(() -> Execute.exec("ARM_M7_ADCmanager0", List.of())));
        assertTrue(call(() -> Execute.exec("ARM_M7_ADCmanager1", List.of())));
    }

    @Test
    public void loadingAnotherInstanceUnloadsTheLoadedOne() {
        // Loading a second Plugin unloads the first, which leaves one component listener in the
        // database.
        Plugin second = new Plugin();
        edt(() -> second.load("second"));
        assertEquals(2, launchItems());
        assertEquals(1, (int) call(() -> Database.get().getComponentListeners().size()));
        // The host's first instance is no longer loaded, so its unload removes nothing.
        type("unload");
        assertEquals(2, launchItems());
        edt(second::unload);
        assertEquals(0, launchItems());

        // AbstractPlugin registers, opens and unregisters its commands the same way.
        AbstractPlugin plugin = new AbstractPlugin("ARM_M7_ADCmanager", "3.0.0.0") { };
        edt(() -> plugin.load("abstract"));
        // Loading the same instance twice still leaves two items.
        edt(() -> plugin.load("abstract"));
        assertEquals(2, launchItems());
        type("activate afec1");
        // Hidden first, so visibility afterwards shows that the typed command brought the window
        // back.
        edt(() -> WindowManager.hideWindow("adc1settings"));
        type("ARM_M7_ADCmanager1");
        assertTrue(call(() -> WindowManager.windowIsVisible("adc1settings")));
        // Its unload removes the items and commands and closes AFEC 1's window.
        edt(plugin::unload);
        assertEquals(0, launchItems());
        assertFalse(call(() -> Execute.exec("ARM_M7_ADCmanager1", List.of())));
        assertEquals(0, frames("ADC1 Easy View").size());
    }

    @Test
    public void unloadRemovesItemsAndCommandsAndClosesWindows() {
        type("activate afec0");
        assertEquals(1, frames("ADC0 Easy View").size());
        type("unload");
        assertEquals(0, launchItems());
        assertFalse(call(() -> Execute.exec("ARM_M7_ADCmanager0", List.of())));
        assertEquals(0, frames("ADC0 Easy View").size());
        // Once unloaded, an activation opens nothing.
        type("deactivate afec0");
        // Deactivating first makes the next line a fresh activation rather than one on an already
        // active component.
        type("activate afec0");
        assertEquals(0, frames("ADC0 Easy View").size());
    }

    @Test
    public void launchItemOpensItsInstanceAndASecondOpenShowsTheSameWindow() {
        type("activate afec1");
        edt(() -> WindowManager.hideWindow("adc1settings"));
        // Item 1 belongs to AFEC 1; clicking it again shows the existing window instead of opening
        // a second frame.
        clickLaunchItem(1);
        assertTrue(call(() -> WindowManager.windowIsVisible("adc1settings")));
        clickLaunchItem(1);
        assertEquals(1, frames("ADC1 Easy View").size());
        // Opening AFEC 1 leaves AFEC 0's window hidden.
        assertFalse(call(() -> WindowManager.windowIsVisible("adc0settings")));
    }

    @Test
    public void typedCommandOpensItsInstance() {
        type("activate afec1");
        edt(() -> WindowManager.hideWindow("adc1settings"));
        type("ARM_M7_ADCmanager1");
        assertTrue(call(() -> WindowManager.windowIsVisible("adc1settings")));
        assertEquals(1, frames("ADC1 Easy View").size());
    }

    @Test
    public void activatingOrSelectingOpensTheWindowAndDeactivatingClosesIt() {
        type("activate afec0");
        assertTrue(call(() -> WindowManager.windowIsVisible("adc0settings")));
        edt(() -> WindowManager.hideWindow("adc0settings"));
        // Selecting an active component brings its hidden window back without opening another
        // frame.
        type("select afec0");
        assertTrue(call(() -> WindowManager.windowIsVisible("adc0settings")));
        assertEquals(1, frames("ADC0 Easy View").size());
        type("deactivate afec0");
        assertEquals(0, frames("ADC0 Easy View").size());
    }

    @Test
    public void missingComponentGivesTheMessageAndNoWindow() {
        // Clicked later on the event thread because the message is modal and would block an edt
        // call; afec1 is not active in this test.
        SwingUtilities.invokeLater(() -> LaunchMenu.getMenu().getItem(1).doClick());
        Dialog message = waitForDialog();
        String text = call(() -> find(message, JOptionPane.class).getMessage().toString());
        // Disposed before the assertions, so that a failure does not leave the modal dialog open.
        edt(message::dispose);
        assertTrue(text, text.startsWith("Please add afec1 peripheral"));
        assertEquals(0, frames("ADC1 Easy View").size());
        // No manager is kept for an instance whose component was missing.
        assertEquals(null, Plugin.getManager(1));
    }
}
