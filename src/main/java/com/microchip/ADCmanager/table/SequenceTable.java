package com.microchip.ADCmanager.table;

import com.microchip.h3.database.ComponentManager;
import com.microchip.h3.database.symbol.ComboSymbol;
import com.microchip.mh3.database.Database;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * User sequence of one AFEC instance: row k - 1 is slot k, which reads and writes the symbol
 * "AFEC_SEQ1R_USCH<k>" for slots 1 to 8 and "AFEC_SEQ2R_USCH<k>" for slots 9 to 12.
 */
public class SequenceTable extends ADCSequenceTable {
  private final String componentID;

  static final int SLOT = 0;
  static final int CHANNEL = 1;
  /**
   * Indexed by SLOT and CHANNEL. The widths add up to 240 px, inside the dialog's 260 px even with
   * a vertical scroll bar.
   */
  static final SettingsTable.ColumnDefinition[] columnManifest = {
    new SettingsTable.ColumnDefinition("Sequence Slot", 110, false, String.class),
    new SettingsTable.ColumnDefinition("Channel", 130, true, String.class)
  };

  public SequenceTable(int instanceNumber) {
    super(instanceNumber);
    componentID = "afec" + instanceNumber;
    rebuild();
  }

  /**
   * The user sequence register that holds slot 1 to 12: SEQ1R holds eight slots, SEQ2R the rest.
   */
  static String symbolID(int slot) {
    return (slot <= 8 ? "AFEC_SEQ1R_USCH" : "AFEC_SEQ2R_USCH") + slot;
  }

  class SequenceTableModel extends AbstractTableModel {

    @Override
    public int getRowCount() {
      return 12;
    }

    @Override
    public int getColumnCount() {
      return columnManifest.length;
    }

    @Override
    public String getColumnName(int columnIndex) {
      return columnManifest[columnIndex].name;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return columnManifest[columnIndex].editable;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
      if (columnIndex == SLOT) {
        return "Slot " + (rowIndex + 1);
      }
      return Database.get().getComponentManager().getSymbolValue(null, componentID, symbolID(rowIndex + 1));
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
      if (columnIndex == CHANNEL) {
        Database.get().getComponentManager().setSymbolUserValue(null, componentID, symbolID(rowIndex + 1), aValue);
      }
    }
  }

  /**
   * Combo that lists the values of the edited slot's symbol.
   */
  class ChannelEditor extends DefaultCellEditor {

    ChannelEditor() {
      super(new JComboBox<String>());
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      ComponentManager cm = Database.get().getComponentManager();
      List<String> values = ((ComboSymbol) cm.getSymbolByID(null, componentID, symbolID(table.convertRowIndexToModel(row) + 1))).getValues();
      ((JComboBox<String>) getComponent()).setModel(new DefaultComboBoxModel<>(values.toArray(new String[0])));
      return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
  }

  @Override
  public void rebuild() {
    setModel(new SequenceTableModel());
    setSelectionModel(new NullSelectionModel());
    setRowHeight(22);
    getColumnModel().getColumn(CHANNEL).setCellEditor(new ChannelEditor());
    for (int column = 0; column < columnManifest.length; column++) {
      getColumnModel().getColumn(column).setPreferredWidth(columnManifest[column].width);
      getColumnModel().getColumn(column).setMinWidth(columnManifest[column].width);
      getColumnModel().getColumn(column).setMaxWidth(columnManifest[column].width);
    }
  }
}
