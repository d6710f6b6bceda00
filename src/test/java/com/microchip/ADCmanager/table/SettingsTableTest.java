/*
 * Opens AFEC 1's Channel Configuration dialog once and drives its SettingsTable, checking that
 * cell edits, combo and checkbox editors and renderers map onto the afec1 channel symbols, and
 * that symbol changes made elsewhere reach the table. The dialog, the table and the symbols are
 * shared by all tests and are not reset between them. After each test the table's destroy runs on
 * the event thread.
 */
package com.microchip.ADCmanager.table;

import static com.microchip.mh3.HostFixture.button;
import static com.microchip.mh3.HostFixture.call;
import static com.microchip.mh3.HostFixture.edt;
import static com.microchip.mh3.HostFixture.find;
import static com.microchip.mh3.HostFixture.openDialog;
import static com.microchip.mh3.HostFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.microchip.h3.database.ComponentManager;
import com.microchip.mh3.HostFixture;
import com.microchip.mh3.database.Database;
import com.microchip.mh3.plugin.ARM_M7_ADCmanager.Plugin;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Channel Configuration dialog, opened from AFEC 1's window.
 */
public class SettingsTableTest {

    /**
     * Column indices of the table; column 7, whose edit below reaches AFEC_4_IER_EOC, has no
     * constant.
     */
    private static final int ENABLE = 1;
    private static final int SIGNAL_NAME = 2;
    private static final int NEGATIVE_INPUT = 4;
    private static final int GAIN = 5;
    private static final int OFFSET = 6;
    private static final int SAMPLE_HOLD = 8;
    private static final ComponentManager cm = Database.get().getComponentManager();
    /**
     * Kept so that the first test can close the dialog with its Close button at the end.
     */
    private static Dialog dialog;
    private static SettingsTable table;

    @BeforeClass
    public static void openFromAfec1Window() {
        HostFixture.start(new Plugin());
        type("activate afec1");
        dialog = openDialog("ADC1 Easy View", "Channel Configuration");
        table = call(() -> find(dialog, SettingsTable.class));
    }

    @After
    public void stopEditing() {
        edt(table::destroy);
    }

    private static Object symbol(String id) {
        return call(() -> cm.getSymbolValue(null, "afec1", id));
    }

    /**
     * Writes through the table's setValueAt without opening any editor.
     */
    private static void set(Object value, int row, int column) {
        edt(() -> table.setValueAt(value, row, column));
    }

    /**
     * Starts editing a combo cell and answers the items that its editor lists.
     */
    private static List<Object> comboItems(int row, int column) {
        // The edit is still open when this returns, so a caller can go on working with
        // table.getEditorComponent().
        return call(() -> {
            table.editCellAt(row, column);
            JComboBox<?> combo = (JComboBox<?>) table.getEditorComponent();
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < combo.getItemCount(); i++) {
                items.add(combo.getItemAt(i));
            }
            return items;
        });
    }

    @Test
    public void dialogShowsTheChannelsAndItsEditsReachTheSymbols() {
        assertEquals("Channel Configuration AFEC-1", call(() -> ((javax.swing.JDialog) dialog).getTitle()));
        assertEquals(12, (int) call(table::getRowCount));
        // Row r is channel CHr, and column 3 shows that channel's input, AN4 for row 4.
        assertEquals("CH11", call(() -> table.getValueAt(11, 0)));
        assertEquals("AN4", call(() -> table.getValueAt(4, 3)));

        set(true, 2, ENABLE);
        assertEquals(true, symbol("AFEC_2_CHER"));
        set("pot", 3, SIGNAL_NAME);
        assertEquals("pot", symbol("AFEC_3_NAME"));
        set(true, 4, 7);
        assertEquals(true, symbol("AFEC_4_IER_EOC"));

        // A gain chosen from the combo is written once its popup closes; ending the edit first
        // writes back the cell's own value, never null.
        comboItems(1, GAIN);
        // Read in the same event-thread task as the popup closing, so it still sees X1.
        assertEquals("X1", call(() -> {
            JComboBox<?> combo = (JComboBox<?>) table.getEditorComponent();
            combo.setSelectedItem("X4");
            combo.firePopupMenuWillBecomeInvisible();
            return cm.getSymbolValue(null, "afec1", "AFEC_1_CGR_GAIN");
        }));
        // The empty task returns only after the events queued ahead of it have run, and the gain
        // write is among them.
        edt(() -> { });
        assertEquals("X4", symbol("AFEC_1_CGR_GAIN"));

        // The dual sample/hold checkbox of row 0 writes its symbol when clicked.
        edt(() -> {
            // Both steps run in one task: starting the edit puts the checkbox editor in place, and
            // the click then writes through it.
            table.editCellAt(0, SAMPLE_HOLD);
            ((JCheckBox) table.getEditorComponent()).doClick();
        });
        assertEquals(true, symbol("AFEC_0_SHMR_DUAL"));

        // A name changed elsewhere makes the table take a new model instead of updating the old
        // one, which assertNotSame checks.
        TableModel before = call(table::getModel);
        edt(() -> cm.setSymbolUserValue(null, "afec1", "AFEC_5_NAME", "temp"));
        assertNotSame(before, call(table::getModel));
        assertEquals("temp", call(() -> table.getValueAt(5, SIGNAL_NAME)));

        // Closing disposes the dialog, so it is no longer displayable.
        edt(() -> button(dialog, "Close").doClick());
        assertFalse(call(dialog::isDisplayable));
    }

    @Test
    public void offsetIsParsedAndANonNumberWritesNothingAndEndsTheEdit() {
        set("100", 6, OFFSET);
        assertEquals(100, symbol("AFEC_6_COCR_AOFF"));
        edt(() -> {
            table.editCellAt(6, OFFSET);
            ((JTextField) table.getEditorComponent()).setText("abc");
            // Stopping the edit on "abc" still ends editing, and the symbol keeps 100.
            table.getCellEditor().stopCellEditing();
        });
        assertFalse(call(table::isEditing));
        assertEquals(100, symbol("AFEC_6_COCR_AOFF"));
    }

    @Test
    public void editsStartedAgainLeaveOneListenerOnTheEditor() {
        // A gain edit that ends without the popup, as a click elsewhere ends it.
        for (int i = 0; i < 2; i++) {
            comboItems(1, GAIN);
            edt(() -> table.getCellEditor().stopCellEditing());
        }
        comboItems(1, GAIN);
        // Only listeners of the table's own classes are counted, so listeners Swing puts on the
        // combo do not count.
        assertEquals(1, (long) call(() -> Arrays.stream(((JComboBox<?>) table.getEditorComponent())
                .getPopupMenuListeners()).filter(l -> l instanceof SettingsTable.ADCCombo).count()));

        edt(() -> {
            // Starting the same checkbox edit twice must leave one GenTableCellEditor action
            // listener, not two.
            table.editCellAt(0, SAMPLE_HOLD);
            table.editCellAt(0, SAMPLE_HOLD);
        });
        assertEquals(1, (long) call(() -> Arrays.stream(((JCheckBox) table.getEditorComponent())
                .getActionListeners()).filter(l -> l instanceof SettingsTable.GenTableCellEditor).count()));
    }

    @Test
    public void rowsSixToElevenHaveNoDualSampleAndHoldOfTheirOwn() {
        set(true, 7, SAMPLE_HOLD);
        assertEquals(false, symbol("AFEC_7_SHMR_DUAL"));
        assertTrue(call(() -> table.prepareRenderer(table.getCellRenderer(7, SAMPLE_HOLD), 7, SAMPLE_HOLD)) instanceof JLabel);
        // Row 5's checkbox names the pair it controls, CH5 and CH11, after two leading spaces.
        assertEquals("  (CH5, CH11)", call(() -> ((JCheckBox) table.prepareRenderer(
                table.getCellRenderer(5, SAMPLE_HOLD), 5, SAMPLE_HOLD)).getText()));
    }

    @Test
    public void comboEditorsListTheirSymbolsValues() {
        // Gains offer X1, X2 and X4; channel 8's negative input may be GND or AN9, channel 9's
        // only GND.
        assertEquals(List.of("X1", "X2", "X4"), comboItems(3, GAIN));
        assertEquals(List.of("GND", "AN9"), comboItems(8, NEGATIVE_INPUT));
        assertEquals(List.of("GND"), comboItems(9, NEGATIVE_INPUT));
    }
}
