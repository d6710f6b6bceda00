/*
 * Shows and edits the per-channel settings of one converter instance in a twelve-row, nine-column
 * Swing table whose cells read and write symbols in the configuration database. ADCTableModel maps
 * each cell to a symbol ID built as "AFEC_" + row + a column suffix inside the component named by
 * componentID, so a model row index is also the channel number. rebuild installs the model, fixed
 * column widths and the per-column renderers and editors. Drop-down columns are edited through
 * ADCCombo, which writes the chosen item only after the table has stopped editing. The dual
 * sample/hold column pairs channel n with n+6, and only rows 0–5 carry that setting.
 */
package com.microchip.ADCmanager.table;

import com.microchip.h3.database.ConfigurationDatabase;
import com.microchip.h3.database.symbol.ComboSymbol;
import com.microchip.mh3.database.Database;
import com.microchip.mh3.log.Log;
import com.microchip.mh3.log.Log.Level;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.DefaultButtonModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class SettingsTable extends ADCSettingsTable {
  /**
   * Names the component whose symbols every cell reads and writes. The constructor sets it to
   * "afec" + the instance number, so instance 1 uses "afec1"; setInstanceID redirects all later
   * lookups.
   */
  private String componentID = null;
  public String getInstanceID() {
    return componentID;
  }

  public void setInstanceID(String instanceID) {
    componentID = instanceID;
  }

  /**
   * Holds one column's header text, fixed pixel width, editability and value class. ADCTableModel
   * and setDefaultWidth read it by model column index.
   */
  static class ColumnDefinition {

    String name;
    int width;
    boolean editable;
    Class<?> type;

    public ColumnDefinition(String name, int width, boolean editable, Class<?> type) {
      this.name = name;
      this.width = width;
      this.editable = editable;
      this.type = type;
    }
  }
  /**
   * Header texts in the order of the ColumnNames constants. columnManifest looks each one up by
   * ordinal, so the two must keep the same order.
   */
  static final String[] columnNames = {
    "<html>Channel</center</html>",
    "<html>Enable</center</html>",
    "<html>Signal Name</center</html>",
    "<html>Positive Input</center</html>",
    "<html>Negative Input</center</html>",
    "<html>Gain</center</html>",
    "<html>Offset</center</html>",
    "<html>Interrupt</center</html>",
    "<html>Dual Sample/Hold</center</html>"};

  /**
   * The ordinals are the model column indices used by the model, rebuild and the editors; for
   * example GAIN is column 5 and SAMPLE_HOLD is column 8.
   */
  enum ColumnNames {

    CHANNEL,
    ENABLE,
    SIGNAL_NAME,
    POSITIVE_INPUT,
    NEGATIVE_INPUT,
    GAIN,
    OFFSET,
    INTERRUPT,
    SAMPLE_HOLD;
  };
  /**
   * Width feeds setDefaultWidth, editable feeds isCellEditable and type feeds getColumnClass.
   * Channel and positive input are read-only and all other columns are editable.
   */
  static final ColumnDefinition[] columnManifest = {
    new ColumnDefinition(columnNames[ColumnNames.CHANNEL.ordinal()], 80, false, String.class),
    new ColumnDefinition(columnNames[ColumnNames.ENABLE.ordinal()], 80, true, Boolean.class),
    new ColumnDefinition(columnNames[ColumnNames.SIGNAL_NAME.ordinal()], 200, true, String.class),
    new ColumnDefinition(columnNames[ColumnNames.POSITIVE_INPUT.ordinal()], 100, false, String.class),
    new ColumnDefinition(columnNames[ColumnNames.NEGATIVE_INPUT.ordinal()], 100, true, String.class),
    new ColumnDefinition(columnNames[ColumnNames.GAIN.ordinal()], 80, true, String.class),
    new ColumnDefinition(columnNames[ColumnNames.OFFSET.ordinal()], 80, true, String.class),
    new ColumnDefinition(columnNames[ColumnNames.INTERRUPT.ordinal()], 80, true, Boolean.class),
    new ColumnDefinition(columnNames[ColumnNames.SAMPLE_HOLD.ordinal()], 120, true, Boolean.class)
  };

  /**
   * Configuration database; every cell read and write goes through its component manager.
   */
  public ConfigurationDatabase dB;

  /**
   * componentID and dB are set before rebuild, so the model and editors it installs already have
   * both when they look up symbols.
   */
  public SettingsTable(int instanceNumber) {
    super(instanceNumber);
    componentID = "afec" + instanceNumber;
    dB = Database.get();
    rebuild();
  }

  //********comboBox

  public class ADCCombo extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, PopupMenuListener {

    /**
     * The table this editor was installed on; its editing row is read when the popup closes.
     */
    private final JTable table;
    private int mnemonic;
    private Border focusBorder;
    private final JLabel renderBox;
    private final JComboBox editBox;
    private Object editorValue;
    
    /**
     * column is fixed by the constructor and decides which symbol editBoxChanged writes. row is
     * set to the editing row only when the popup closes.
     */
    int row, column;

    /**
     * Registers this single instance as both editor and renderer of the given column. rebuild then
     * replaces the renderer, so in that table this instance only edits.
     */
    public ADCCombo(final JTable table, int column) {
      this.table = table;
      this.column = column;
      renderBox = new JLabel();
      editBox = new JComboBox();
      TableColumnModel columnModel = table.getColumnModel();

      columnModel.getColumn(column).setCellEditor(this);
      columnModel.getColumn(column).setCellRenderer(this);
    }

    public Border getFocusBorder() {
      return focusBorder;
    }

    /**
     * The border is applied to the drop-down immediately, not just stored.
     */
    public void setFocusBorder(Border focusBorder) {
      this.focusBorder = focusBorder;
      editBox.setBorder(focusBorder);
    }

    public int getMnemonic() {
      return mnemonic;
    }

    public void setMnemonic(int mnemonic) {

    }

    @Override
    public Object getCellEditorValue() {
      return editorValue;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
      // Paints the value's text on an opaque green label with a 10-pixel left inset. value must be
      // non-null, because toString is called on it.
      renderBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
      renderBox.setText(value.toString());
      renderBox.setHorizontalAlignment(JLabel.LEFT);
      renderBox.setOpaque(true);
      renderBox.setBackground(Color.GREEN);
      Log.write("DEWZZ", Log.Severity.Error, "ADCCombo Renderer row " + row + " column " + column + " value = " + value, Level.USER);
      return renderBox;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      // The table writes this value back when editing stops; the chosen item is written by
      // editBoxChanged.
      editorValue = value;
      // A fresh empty model is installed on every edit start, so items from the previously edited
      // cell never carry over.
      editBox.setModel(new DefaultComboBoxModel());
      // The view indices are turned into model indices because symbol IDs are numbered by model
      // row. These locals shadow the fields, so the column field set by the constructor stays
      // unchanged.
      row = table.convertRowIndexToModel(row);
      column = table.convertColumnIndexToModel(column);
      List<String> values = null;
      // The column picks the ComboSymbol whose allowed values fill the list; for example, row 3 in
      // the gain column reads "AFEC_3_CGR_GAIN". The cell's current value is then selected, so the
      // popup opens on it.
      switch (ColumnNames.values()[column]) {

        case GAIN:
          values = ((ComboSymbol) dB.getComponentManager().getSymbolByID(null, componentID, "AFEC_" + String.valueOf(row) + "_CGR_GAIN")).getValues();
          editBox.removeAllItems();
          for (String item : values) {
            editBox.addItem(item);
          }
          editBox.setSelectedItem(String.valueOf(value));
          break;
        case NEGATIVE_INPUT:
          values = ((ComboSymbol) dB.getComponentManager().getSymbolByID(null, componentID, "AFEC_" + String.valueOf(row) + "_NEG_INP")).getValues();
          editBox.removeAllItems();
          for (String item : values) {
            editBox.addItem(item);
          }
          editBox.setSelectedItem(String.valueOf(value));
          break;
        // Any other column gets an empty list, and only a warning is logged.
        default:
          Log.write("ADCMgr", Log.Severity.Warning, "ADC Channel Selection Table Column (number " + column + ") is using Combo Renderer", Level.DEBUG);
      }

      // An edit that ends without the popup keeps the listener, so it is removed before it is
      // added again and stays registered only once.
      editBox.removePopupMenuListener(this);
      editBox.addPopupMenuListener(this);
      Log.write("DEWZZ", Log.Severity.Error, "ADCCombo Editor row " + row + " column " + column + " value = " + value, Level.USER);

      return editBox;
    }

    /**
     * Writes the selected item to the row's symbol chosen by the column field, then calls
     * stateChanged. It runs from invokeLater, after fireEditingStopped has made the table write
     * editorValue (the value the cell held when editing began) through setValueAt. If it ran
     * first, that old value would overwrite the new choice.
     */
    public void editBoxChanged(int row) {
      Log.write("ADCMgr", Log.Severity.Error, "call:editBoxChanged row " + row, Level.USER);
      if (column == ColumnNames.NEGATIVE_INPUT.ordinal()) {
        dB.getComponentManager().setSymbolUserValue(null, componentID, "AFEC_" + String.valueOf(row) + "_NEG_INP", editBox.getSelectedItem().toString());

      } else if (column == ColumnNames.GAIN.ordinal()) {
        dB.getComponentManager().setSymbolUserValue(null, componentID, "AFEC_" + String.valueOf(row) + "_CGR_GAIN", editBox.getSelectedItem().toString());
      }
      stateChanged();
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent pme) {
      Log.write("ADCMgr", Log.Severity.Error, "call:popupMenuCanceled", Level.USER);
      // Stopping the edit hands the table editorValue, the unchanged starting value, so a
      // cancelled popup writes no new choice. The listener is then dropped until the next edit
      // start.
      fireEditingStopped();
      editBox.removePopupMenuListener(this);
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {
      Log.write("ADCMgr", Log.Severity.Error, "call:popupMenuWillBecomeInVisible", Level.USER);
      // The editing row is read before fireEditingStopped, because once editing stops the table no
      // longer reports it. It is kept in the row field for the deferred call.
      row = table.getEditingRow();
     SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
         editBoxChanged(row);
        }
      });
      fireEditingStopped();
      editBox.removePopupMenuListener(this);
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
      Log.write("ADCMgr", Log.Severity.Error, "call:popupMenuWillBecomeVisible", Level.USER);
    }
  }

  //******Render
  class ADCTableStringRenderer extends DefaultTableCellRenderer {

    /**
     * One label is reused for every cell this renderer paints, and it is fully reset on each call
     * so no setting leaks from one cell to the next.
     */
    JLabel label = new JLabel();

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      label.setOpaque(true);
      label.setFont(new Font("Tahoma", Font.PLAIN, 11));
      label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
      label.setHorizontalAlignment(SwingConstants.CENTER);
      label.setVerticalAlignment(SwingConstants.CENTER);
      // The cast needs a String or null. The model returns a String for every column given this
      // renderer: channel, signal name, positive input and offset.
      label.setText((String) value);
      // The background is always the window color, so selected rows are not highlighted in these
      // cells.
      label.setBackground(SystemColor.window);
      Log.write("DEWZZ", Log.Severity.Error, "ADCTableStringRenderer row " + row + " column " + column + " value = " + value, Level.USER);

      return label;
    }
  }

  /**
   * Check-box renderer and editor for dual sample/hold. A click writes the state straight to the
   * symbol rather than through the model.
   */
  class ADCTableCheckBoxRenderer extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

    private Object editorValue;
    JCheckBox checkBox = new JCheckBox();
    int row;

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // A fresh button model drops the checked and pressed state left over from the previous cell.
      checkBox.setModel(new DefaultButtonModel());
      row = table.convertRowIndexToModel(row);
      this.row = row;
      column = table.convertColumnIndexToModel(column);
      // Only model rows 0–5 get a check box. Rows 6–11 are the second channel of a pair and get an
      // empty label.
      if (row > 5) {
        Log.write("DEWZZ", Log.Severity.Error, "s/h Label row " + row + " column " + column, Level.USER);
        return new JLabel("");
      }
      checkBox.setOpaque(true);
      checkBox.setFont(new Font("Tahoma", Font.PLAIN, 11));
      checkBox.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
      checkBox.setHorizontalAlignment(SwingConstants.CENTER);
      checkBox.setVerticalAlignment(SwingConstants.CENTER);
      // Row 2 is labelled "  (CH2, CH8)", naming the channel pair the setting covers.
      checkBox.setText("  (CH" + row + ", CH" + (row + 6) + ")");
      checkBox.setBackground(SystemColor.window);
      checkBox.setSelected(Boolean.valueOf(value.toString()));
      // The listener reads the row field when the click happens, so it writes for the row most
      // recently passed to this object.
      checkBox.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          Object source = e.getSource();
          if (source instanceof JCheckBox) {
            updateDualSampleAndHold(((JCheckBox) source).isSelected(), ADCTableCheckBoxRenderer.this.row);
          }
        }
      });

      Log.write("DEWZZ", Log.Severity.Error, "ADCTableCheckBoxRenderer row " + row + " column " + column + " value = " + value, Level.USER);

      return checkBox;

    }

    /**
     * Sets the row's _SHMR_DUAL symbol to the check-box state; for example, row 4 writes
     * AFEC_4_SHMR_DUAL.
     */
    private void updateDualSampleAndHold(boolean selected, int row) {
      dB.getComponentManager().setSymbolUserValue(null, componentID, "AFEC_" + String.valueOf(row) + "_SHMR_DUAL", selected);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      checkBox.setModel(new DefaultButtonModel());
      row = table.convertRowIndexToModel(row);
      this.row = row;
      column = table.convertColumnIndexToModel(column);
      // Same split as in rendering: rows above 5 have no setting of their own and show an empty
      // label.
      if (row > 5) {
        Log.write("DEWZZ", Log.Severity.Error, "s/h Label row " + row + " column " + column, Level.USER);
        return new JLabel("");
      }
      checkBox.setOpaque(true);
      checkBox.setFont(new Font("Tahoma", Font.PLAIN, 11));
      checkBox.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
      checkBox.setHorizontalAlignment(SwingConstants.CENTER);
      checkBox.setVerticalAlignment(SwingConstants.CENTER);
      checkBox.setText("  (CH" + row + ", CH" + (row + 6) + ")");
      checkBox.setBackground(SystemColor.window);
      checkBox.setSelected(Boolean.valueOf(value.toString()));
      checkBox.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          Object source = e.getSource();
          if (source instanceof JCheckBox) {
            updateDualSampleAndHold(((JCheckBox) source).isSelected(), ADCTableCheckBoxRenderer.this.row);
          }
        }
      });
      Log.write("DEWZZ", Log.Severity.Error, "ADCTableCheckBoxEditor row " + row + " column " + column + " value = " + value, Level.USER);

      return checkBox;

    }

    @Override
    public Object getCellEditorValue() {
      // Reports the check-box state as a Boolean, so the table stores true or false.
      if (checkBox.isSelected()) {
        return Boolean.valueOf(true);
      } else {
        return Boolean.valueOf(false);
      }
    }
  }

  //*******Editor
  public class GenTableCellEditor extends DefaultCellEditor implements ActionListener, TableCellRenderer {

    protected JCheckBox checkBox = null;
    private int row;

    /**
     * DefaultCellEditor makes the passed check box its editor component, left-aligned on white.
     */
    public GenTableCellEditor(JCheckBox checkBox) {
      super(checkBox);
      this.checkBox = checkBox;
      checkBox.setHorizontalAlignment(SwingConstants.LEFT);
      checkBox.setBackground(Color.white);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // Painting reuses the editor path, so rendered and edited cells look alike. rebuild gives
      // renderer and editor separate instances, so painting never moves the editor's row field.
      return getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      // A null value returns the check box in whatever state it last had, without updating row or
      // text.
      if (value == null) {
        return checkBox;
      }
      row = table.convertRowIndexToModel(row);
      this.row = row;
      column = table.convertColumnIndexToModel(column);
      // Rows 6–11 show an empty label, because the setting for channel n lives on row n-6.
      if (row > 5) {
        return new JLabel();
      }
      // Row 1 reads "  (CH1, CH7)".
      checkBox.setText("  (CH" + row + ", CH" + (row + 6) + ")");
      // Removed first, so each edit start leaves one listener and a click writes once.
      checkBox.removeActionListener(this);
      checkBox.addActionListener(this);
      // The cast requires a Boolean. The model returns one for this column on every row.
      if (((Boolean) value).booleanValue() == true) {
        checkBox.setSelected(true);
      } else {
        checkBox.setSelected(false);
      }
      return checkBox;
    }

    @Override
    public Object getCellEditorValue() {
      if (checkBox.isSelected()) {
        return Boolean.valueOf(true);
      } else {
        return Boolean.valueOf(false);
      }
    }

    /**
     * Listener registration is ignored, so the table is never told that editing stopped. It
     * therefore never calls setValueAt for this column through this editor, and actionPerformed
     * does the write instead.
     */
    @Override
    public void addCellEditorListener(CellEditorListener l) {

    }

    @Override
    public void cancelCellEditing() {

    }

    @Override
    public boolean isCellEditable(EventObject anEvent) {
      return true;
    }

    @Override
    public void removeCellEditorListener(CellEditorListener l) {

    }

    @Override
    public boolean shouldSelectCell(EventObject anEvent) {
      return true;
    }

    @Override
    public boolean stopCellEditing() {
      return true;
    }

    // Stores the dual sample/hold checkbox state for the current row
    @Override
    public void actionPerformed(ActionEvent e) {
      // row is the model row saved when this instance last started editing; for example, a click
      // while editing row 2 writes AFEC_2_SHMR_DUAL. stateChanged runs even when the source is not
      // a check box.
      Object source = e.getSource();
      if (source instanceof JCheckBox) {
        boolean selected = ((JCheckBox) source).isSelected();
        dB.getComponentManager().setSymbolUserValue(null, componentID, "AFEC_" + String.valueOf(row) + "_SHMR_DUAL", selected);
      }
      stateChanged();
    }
  }

  public void refresh() {
  }
  //Function: Update ADC Channel Selection Table

    class ADCTableModel implements TableModel {

      /**
       * Listeners are only collected here. The model keeps no cell data of its own and reads every
       * value from the database on each call.
       */
      List<TableModelListener> _listeners = new ArrayList<>();

      public ADCTableModel() {
      }

      @Override
      public int getRowCount() {
        // The row count comes from getMaxRows, so rows map to channels CH0–CH11.
        return getMaxRows();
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
      public Class<?> getColumnClass(int columnIndex) {
        return columnManifest[columnIndex].type;
      }

      @Override
      public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Editability depends only on the column, so sample/hold rows 6–11 are editable too and
        // rely on the editor showing a blank label there.
        return columnManifest[columnIndex].editable;
      }

      @Override
      public Object getValueAt(int rowIndex, int columnIndex) {
        // Each column maps to a symbol suffix for the row's channel; for example, row 7 in the
        // gain column reads AFEC_7_CGR_GAIN. Check-box columns compare the symbol's text with
        // "true", so any other text reads as unchecked.
        Log.write("DEWZZ", Log.Severity.Error, "Table Model getValueAt row " + rowIndex + " column " + columnIndex, Level.USER);
        if (columnIndex == ColumnNames.CHANNEL.ordinal()) {
          // The channel label is derived from the row alone; for example, row 10 gives "CH10".
          return "CH" + rowIndex;
        }
        if (columnIndex == ColumnNames.ENABLE.ordinal()) {
          return dB.getComponentManager().getSymbolValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_CHER").toString().equals("true");
        }
        if (columnIndex == ColumnNames.SIGNAL_NAME.ordinal())
        {
          return dB.getComponentManager().getSymbolValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_NAME").toString();
        }
        if (columnIndex == ColumnNames.POSITIVE_INPUT.ordinal()) {
          return dB.getComponentManager().getSymbolValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_POS_INP").toString();
        }
        if (columnIndex == ColumnNames.NEGATIVE_INPUT.ordinal()) {
          return dB.getComponentManager().getSymbolValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_NEG_INP").toString();
        }
        if (columnIndex == ColumnNames.GAIN.ordinal()) {
          return dB.getComponentManager().getSymbolValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_CGR_GAIN").toString();
        }
        if (columnIndex == ColumnNames.OFFSET.ordinal()) {
          return dB.getComponentManager().getSymbolValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_COCR_AOFF").toString();
        }

        if (columnIndex == ColumnNames.INTERRUPT.ordinal()) {

          return dB.getComponentManager().getSymbolValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_IER_EOC").toString().equals("true");
        }
        if (columnIndex == ColumnNames.SAMPLE_HOLD.ordinal()) {
          if (rowIndex < 6)
          {
            return dB.getComponentManager().getSymbolValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_SHMR_DUAL").toString().equals("true");
          } else {
            // Upper channels are paired with a lower one and have no own setting
            // This constant is never shown, because the dual sample/hold cell for rows 6–11
            // renders as a blank label.
            return Boolean.valueOf(true);
          }
        }
        // Column indices with no branch above return null.
        return null;
      }

      @Override
      public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Writes aValue unchanged as the row's user value, except offset, which is converted to
        // int. Channel has no branch, so writes to it are dropped, and the sample/hold column
        // ignores rows 6–11.
        Log.write("DEWZZ", Log.Severity.Error, "Table Model setValueAt row " + rowIndex + " column " + columnIndex + " value " + aValue, Level.USER);
        if (columnIndex == ColumnNames.ENABLE.ordinal()) //CHER checkbox
        {
          dB.getComponentManager().setSymbolUserValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_CHER", aValue);

        } else if (columnIndex == ColumnNames.SIGNAL_NAME.ordinal())
        {
          dB.getComponentManager().setSymbolUserValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_NAME", aValue);
        } else if (columnIndex == ColumnNames.POSITIVE_INPUT.ordinal())
        {
          dB.getComponentManager().setSymbolUserValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_POS_INP", aValue);
        } else if (columnIndex == ColumnNames.NEGATIVE_INPUT.ordinal())
        {
          dB.getComponentManager().setSymbolUserValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_NEG_INP", aValue);
        } else if (columnIndex == ColumnNames.GAIN.ordinal())
        {
          dB.getComponentManager().setSymbolUserValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_CGR_GAIN", aValue);
        } else if (columnIndex == ColumnNames.OFFSET.ordinal())
        {
          // Offset text is parsed as an int, so "-12" is stored as -12. Non-numeric text writes
          // nothing, and the cell shows the symbol's value again.
          try {
            dB.getComponentManager().setSymbolUserValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_COCR_AOFF", Integer.parseInt(String.valueOf(aValue)));
          } catch (NumberFormatException e) {
          }
        } else if (columnIndex == ColumnNames.INTERRUPT.ordinal())
        {
          dB.getComponentManager().setSymbolUserValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_IER_EOC", aValue);
        } else if ((columnIndex == ColumnNames.SAMPLE_HOLD.ordinal()) && (rowIndex < 6))
        {
          dB.getComponentManager().setSymbolUserValue(null, componentID, "AFEC_" + String.valueOf(rowIndex) + "_SHMR_DUAL", aValue);
        }
      }

      @Override
      public void addTableModelListener(TableModelListener l) {
        _listeners.add(l);
      }

      @Override
      public void removeTableModelListener(TableModelListener l) {
        _listeners.remove(l);
      }
    }

      @Override
      public void rebuild() {
       // A fresh model is built on each call, so a rebuilt table reads the database anew.
       TableModel model = new ADCTableModel();
    setModel(model);
    setRowSorter(new TableRowSorter(model));
    setSelectionModel(new NullSelectionModel());
    //Set table header:
    JTableHeader header = getTableHeader();
    //Change header size
    header.setPreferredSize(new Dimension(10, 40));
    // The header is held at 40 pixels high, while its width is left to the column model.
    header.setMinimumSize(new Dimension(10, 40));
    header.setMaximumSize(new Dimension(10000, 40));
//Disables header sorting feature
    setRowSorter(new TableRowSorter(getModel()) {
      @Override
      public boolean isSortable(int column) {
        return false;
      }
    });

    // Row heights are set one row at a time for rows 0–11.
    for (int i = 0; i < getMaxRows(); i++) {
      setRowHeight(i, 22);
    }
       
    int column;
    column = ColumnNames.CHANNEL.ordinal();
    getColumnModel().getColumn(column).setCellRenderer(new ADCTableStringRenderer());
    setDefaultWidth(column);

    column = ColumnNames.ENABLE.ordinal();
    // Enable and interrupt get no renderer here, so JTable's default Boolean check box, chosen
    // from getColumnClass, is used.
    setDefaultWidth(column);

    column = ColumnNames.SIGNAL_NAME.ordinal();
    getColumnModel().getColumn(column).setCellRenderer(new ADCTableStringRenderer());
    setDefaultWidth(column);

    column = ColumnNames.POSITIVE_INPUT.ordinal();
    getColumnModel().getColumn(column).setCellRenderer(new ADCTableStringRenderer());
    setDefaultWidth(column);

    column = ColumnNames.NEGATIVE_INPUT.ordinal();
    // ADCCombo registers itself as editor and renderer; the next line replaces its renderer, so it
    // serves only as the editor.
    new ADCCombo(this, column);
    getColumnModel().getColumn(column).setCellRenderer(new ADCTableComboRenderer());
    setDefaultWidth(column);

    column = ColumnNames.GAIN.ordinal();
    new ADCCombo(this, column);
    getColumnModel().getColumn(column).setCellRenderer(new ADCTableComboRenderer());
    setDefaultWidth(column);

    column = ColumnNames.OFFSET.ordinal();
    getColumnModel().getColumn(column).setCellRenderer(new ADCTableStringRenderer());
    setDefaultWidth(column);

    column = ColumnNames.INTERRUPT.ordinal();
    setDefaultWidth(column);

    column = ColumnNames.SAMPLE_HOLD.ordinal();
    // Editor and renderer are separate instances, so painting cells updates only the renderer's
    // row and never the row that the editor writes on a click.
    getColumnModel().getColumn(column).setCellEditor(new GenTableCellEditor(new JCheckBox()));
    getColumnModel().getColumn(column).setCellRenderer(new GenTableCellEditor(new JCheckBox()));
    setDefaultWidth(column);
  }
    
    /**
     * Channel count; the row count, the row heights and the 0–11 channel numbers all come from it.
     */
    private static int getMaxRows() {
    return 12;
  }
    
    private void setDefaultWidth(int column) {
    // Preferred, minimum, maximum and current width are all set to the manifest value, so the
    // column cannot be resized; for example, signal name stays at 200 pixels.
    getColumnModel().getColumn(column).setPreferredWidth(columnManifest[column].width);
    getColumnModel().getColumn(column).setMinWidth(columnManifest[column].width);
    getColumnModel().getColumn(column).setMaxWidth(columnManifest[column].width);
    getColumnModel().getColumn(column).setWidth(columnManifest[column].width);
  }

    /**
     * Draws a drop-down holding only the cell's current value, so a closed cell looks like a combo
     * box. The full list of choices is loaded by ADCCombo only when editing starts.
     */
    class ADCTableComboRenderer extends DefaultTableCellRenderer {

    JComboBox<String> combo = new JComboBox();

    public ADCTableComboRenderer() {

    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {

      combo.setOpaque(true);
      combo.setFont(new Font("Tahoma", Font.PLAIN, 11));
      combo.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
      // Clearing before adding keeps exactly one item, the value of the cell being painted. value
      // must be non-null for toString.
      combo.removeAllItems();
      combo.addItem(value.toString());
      combo.setBackground(SystemColor.WHITE);
      Log.write("DEWZZ", Log.Severity.Error, "ADCTableComboRenderer row " + row + " column " + column + " value = " + value, Level.USER);

      return combo;
    }
  }
    
  }
