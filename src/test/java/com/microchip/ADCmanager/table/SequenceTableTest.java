/*
 * Opens AFEC 1's Channel Sequence dialog once for the whole class and checks that its slot rows
 * show and write the afec1 sequence symbols. Nothing is reset between tests, so each test edits
 * different slots.
 */
package com.microchip.ADCmanager.table;

import static com.microchip.mh3.HostFixture.call;
import static com.microchip.mh3.HostFixture.edt;
import static com.microchip.mh3.HostFixture.find;
import static com.microchip.mh3.HostFixture.openDialog;
import static com.microchip.mh3.HostFixture.type;
import static org.junit.Assert.assertEquals;

import com.microchip.h3.database.ComponentManager;
import com.microchip.mh3.HostFixture;
import com.microchip.mh3.database.Database;
import com.microchip.mh3.plugin.ARM_M7_ADCmanager.Plugin;

import java.awt.Dialog;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Channel Sequence dialog, opened from AFEC 1's window.
 */
public class SequenceTableTest {

    private static final ComponentManager cm = Database.get().getComponentManager();
    private static SequenceTable table;

    @BeforeClass
    public static void openFromAfec1Window() {
        HostFixture.start(new Plugin());
        type("activate afec1");
        // openDialog clicks the button later on the event thread and then polls, because a modal
        // dialog blocks the click that opens it.
        Dialog dialog = openDialog("ADC1 Easy View", "Channel Sequence");
        table = call(() -> find(dialog, SequenceTable.class));
    }

    private static Object symbol(String id) {
        return call(() -> cm.getSymbolValue(null, "afec1", id));
    }

    @Test
    public void dialogListsTheSlotsAndAChosenChannelReachesTheSlotsSymbol() {
        // Row r holds slot r+1: row 11 is slot 12, whose default channel is CH11.
        assertEquals(12, (int) call(table::getRowCount));
        assertEquals("Slot 12", call(() -> table.getValueAt(11, 0)));
        assertEquals("CH11", call(() -> table.getValueAt(11, 1)));

        List<?> items = call(() -> {
            // Starting the edit creates the combo editor; choosing CH7 in row 2 writes slot 3's
            // symbol by the time the next event-thread call reads it.
            table.editCellAt(2, 1);
            JComboBox<?> combo = (JComboBox<?>) table.getEditorComponent();
            combo.setSelectedItem("CH7");
            return List.of(combo.getItemCount(), combo.getItemAt(0));
        });
        assertEquals(List.of(12, "CH0"), items);
        assertEquals("CH7", symbol("AFEC_SEQ1R_USCH3"));

        // A change made straight to the symbol shows in the table without any edit.
        edt(() -> cm.setSymbolUserValue(null, "afec1", "AFEC_SEQ2R_USCH12", "CH0"));
        assertEquals("CH0", call(() -> table.getValueAt(11, 1)));
    }

    @Test
    public void slotsOneToEightAreInSeq1rAndNineToTwelveInSeq2r() {
        // Rows 7 and 8 are slots 8 and 9, the boundary where the symbols move from SEQ1R to SEQ2R.
        edt(() -> table.setValueAt("CH1", 7, 1));
        edt(() -> table.setValueAt("CH2", 8, 1));
        assertEquals("CH1", symbol("AFEC_SEQ1R_USCH8"));
        assertEquals("CH2", symbol("AFEC_SEQ2R_USCH9"));
    }
}
