/*
 * Runs VPlugin through the host in one test: its launch item, its typed command for instance 0,
 * and how unloading removes both and closes the window.
 */
package com.microchip.mh3.plugin.ARM_M7_ADCmanager;

import static com.microchip.mh3.HostFixture.call;
import static com.microchip.mh3.HostFixture.edt;
import static com.microchip.mh3.HostFixture.frames;
import static com.microchip.mh3.HostFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.microchip.mh3.HostFixture;
import com.microchip.mh3.execute.Execute;
import com.microchip.mh3.launch.LaunchMenu;

import java.util.List;

import org.junit.Test;

public class VPluginTest {

    @Test
    public void menuItemOpensTheWindowAndUnloadClosesIt() {
        // afec0 is not active yet: loading creates the manager hidden and opens nothing.
        HostFixture.start(new VPlugin());
        assertEquals(0, frames("ADC0 Easy View").size());
        // The command is registered right after load and exec answers true, yet no frame opens
        // while afec0 is inactive.
        assertTrue(call(() -> Execute.exec("ARM_M7_ADCmanager0", List.of())));
        assertEquals(0, frames("ADC0 Easy View").size());

        type("activate afec0");
        // VPlugin's item 0 has a generic title rather than one that names an instance.
        assertEquals("ADC Configuration", call(() -> LaunchMenu.getMenu().getItem(0).getText()));
        edt(() -> LaunchMenu.getMenu().getItem(0).doClick());
        assertEquals(1, frames("ADC0 Easy View").size());
        // A second click shows the same window rather than opening another frame.
        edt(() -> LaunchMenu.getMenu().getItem(0).doClick());
        assertEquals(1, frames("ADC0 Easy View").size());

        // Unloading closes the window and removes both the item and the command.
        type("unload");
        assertEquals(0, frames("ADC0 Easy View").size());
        assertEquals(0, (int) call(() -> LaunchMenu.getMenu().getItemCount()));
        assertFalse(call(() -> Execute.exec("ARM_M7_ADCmanager0", List.of())));
    }
}
