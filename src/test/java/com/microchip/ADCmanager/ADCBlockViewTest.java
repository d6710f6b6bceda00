/*
 * Drives the AFEC 0 Easy View window through the running host and checks that its controls and the
 * afec0 symbols stay in step in both directions. The host starts once for the class, while each
 * test deactivates and reactivates afec0, which rebuilds its symbols with their defaults, and then
 * finds the newly opened view. Private controls of the view are read by reflection, and every read
 * or write runs on the Swing event thread through the fixture's call and edt.
 */
package com.microchip.ADCmanager;

import static com.microchip.mh3.HostFixture.call;
import static com.microchip.mh3.HostFixture.edt;
import static com.microchip.mh3.HostFixture.find;
import static com.microchip.mh3.HostFixture.frames;
import static com.microchip.mh3.HostFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.microchip.h3.database.ComponentManager;
import com.microchip.h3.database.symbol.BooleanSymbol;
import com.microchip.mh3.HostFixture;
import com.microchip.mh3.database.Database;
import com.microchip.mh3.plugin.ARM_M7_ADCmanager.Plugin;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ADCBlockViewTest {

    /**
     * Shared by all tests; symbol reads and writes use a null context and the component ID
     * "afec0".
     */
    private static final ComponentManager cm = Database.get().getComponentManager();
    private ADCBlockView view;

    @BeforeClass
    public static void startHost() {
        HostFixture.start(new Plugin());
    }

    @Before
    public void openAfec0() {
        // Deactivating first makes the activation open a new window on default symbols, even if an
        // earlier test left afec0 active or changed.
        type("deactivate afec0");
        type("activate afec0");
        // frames lists only displayable frames with that title, and the first one holds the view
        // under test.
        view = find(frames("ADC0 Easy View").get(0), ADCBlockView.class);
    }

    /**
     * Reads a private field of the view by name; a missing or renamed field fails the test with an
     * AssertionError instead of returning null.
     */
    @SuppressWarnings("unchecked")
    private <T> T control(String name) {
        try {
            java.lang.reflect.Field field = ADCBlockView.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String text(String label) {
        return call(() -> this.<JLabel>control(label).getText());
    }

    private Object symbol(String id) {
        return call(() -> cm.getSymbolValue(null, "afec0", id));
    }

    @Test
    public void controlsAreFilledFromTheSymbols() {
        assertEquals("AFEC 0 Configuration", text("title"));
        // The default prescaler 7 matches the clock shown: 18,750,000 Hz is 150,000,000 Hz, the
        // frequency shown at prescaler 0, divided by 8.
        assertEquals(7, call(() -> this.<JSpinner>control("prescaler").getValue()));
        // Formatted with the default locale, so the expected text has the same digit grouping as
        // the label.
        assertEquals(NumberFormat.getInstance().format(18750000) + " Hz", text("clockFreq"));
        assertEquals("1.227 us", text("convTime"));
        assertEquals("12-bit (no averaging)", call(() -> this.<JComboBox<?>>control("resultResolution").getSelectedItem()));
        assertEquals("Free run", call(() -> this.<JComboBox<?>>control("conversionMode").getSelectedItem()));
    }

    @Test
    public void prescalerUpdatesClockWarningAndConversionTimeLabels() {
        // Prescaler 0 gives 150 MHz, above the 40 MHz limit, so the clock label turns red and the
        // warning appears.
        edt(() -> this.<JSpinner>control("prescaler").setValue(0));
        assertEquals(0, symbol("AFEC_MR_PRESCAL"));
        assertEquals("0", text("prescalerLabel"));
        assertEquals(NumberFormat.getInstance().format(150000000) + " Hz", text("clockFreq"));
        assertEquals(Color.red, call(() -> this.<JLabel>control("clockFreq").getForeground()));
        // The warning's "<" is escaped inside the label's HTML.
        assertEquals("<html>AFEC clock must be 4 MHz &lt;= f &lt;= 40 MHz</html>", text("freqWarning"));
        // The conversion time shrinks by the same factor of eight as the clock grows: 1.227 us at
        // 18.75 MHz becomes 0.153 us at 150 MHz.
        assertEquals("0.153 us", text("convTime"));

        // Prescaler 3 gives 37.5 MHz by the same division, inside the 4 to 40 MHz range, so the
        // warning empties and the label turns black again.
        edt(() -> this.<JSpinner>control("prescaler").setValue(3));
        assertEquals("", text("freqWarning"));
        assertEquals(Color.black, call(() -> this.<JLabel>control("clockFreq").getForeground()));
    }

    @Test
    public void spinnerStopsAtTheSymbolsBounds() {
        edt(() -> this.<JSpinner>control("prescaler").setValue(0));
        // At the lower bound the spinner offers nothing smaller, so the previous value stays 0; in
        // the same way the next value stays 255 at the top.
        assertEquals(0, call(() -> this.<JSpinner>control("prescaler").getPreviousValue()));
        edt(() -> this.<JSpinner>control("prescaler").setValue(255));
        assertEquals(255, call(() -> this.<JSpinner>control("prescaler").getNextValue()));
        assertEquals(255, symbol("AFEC_MR_PRESCAL"));
    }

    @Test
    public void choosingAResolutionWritesItsIndexAndUpdatesTheConversionTime() {
        // The symbol receives the item's index, 4; with 256 samples the time is about 256 times
        // the 1.227 us of a single 12-bit conversion.
        edt(() -> this.<JComboBox<?>>control("resultResolution").setSelectedItem("16-bit (256 samples)"));
        assertEquals(4, symbol("AFEC_EMR_RES_VALUE"));
        assertEquals("314.027 us", text("convTime"));
    }

    @Test
    public void userSequenceCheckboxWritesAndFollowsItsSymbol() {
        // Fetched once and reused, because the view keeps the same checkbox while its symbol
        // changes.
        JCheckBox box = control("enableUserSequenceMode");
        edt(box::doClick);
        assertEquals(true, symbol("AFEC_MR_USEQ"));
        // Writing the symbol from outside the view must untick the box, which shows that the view
        // follows the symbol instead of only writing it.
        edt(() -> cm.setSymbolUserValue(null, "afec0", "AFEC_MR_USEQ", false));
        assertFalse(call(box::isSelected));
        edt(() -> cm.setSymbolUserValue(null, "afec0", "AFEC_EMR_SIGNMODE_VALUE", 3));
        assertTrue(call(() -> "All signed".equals(this.<JComboBox<?>>control("resultSign").getSelectedItem())));
    }

    @Test
    public void checkBoxModelWithoutStateOfItsOwnTogglesOnClickAndTellsTheButton() {
        // The model is bound straight to the AFEC_3_CHER symbol, with no view around it.
        BooleanCheckBoxModel1 model = new BooleanCheckBoxModel1((BooleanSymbol) cm.getSymbolByID(null, "afec0", "AFEC_3_CHER"));
        // Filled on the event thread and read after edt returns, which waits for the task to
        // finish.
        List<Object> heard = new ArrayList<>();
        edt(() -> {
            JCheckBox box = new JCheckBox();
            box.setModel(model);
            box.addItemListener(e -> heard.add(e.getStateChange()));
            box.addActionListener(e -> heard.add("action"));
            box.doClick();
        });
        assertEquals(true, symbol("AFEC_3_CHER"));
        // The item event arrives first and reports SELECTED; the action event follows.
        assertEquals(List.of(ItemEvent.SELECTED, "action"), heard);
    }

    @Test
    public void windowRebuiltOnAnExistingConfigurationTicksTheBoxAndColoursTheClock() {
        edt(() -> cm.setSymbolUserValue(null, "afec0", "AFEC_MR_USEQ", true));
        // Prescaler 2 gives 50 MHz, above the limit, so the rebuilt window has to colour the clock
        // red straight from the stored value.
        edt(() -> cm.setSymbolUserValue(null, "afec0", "AFEC_MR_PRESCAL", 2));
        // Unloading closes the window but leaves afec0 active with the values just set; selecting
        // it after the reload builds a new view, so the field is looked up again.
        type("unload");
        type("load");
        type("select afec0");
        view = find(frames("ADC0 Easy View").get(0), ADCBlockView.class);
        assertTrue(call(() -> this.<JCheckBox>control("enableUserSequenceMode").isSelected()));
        assertEquals(Color.red, call(() -> this.<JLabel>control("clockFreq").getForeground()));
    }
}
