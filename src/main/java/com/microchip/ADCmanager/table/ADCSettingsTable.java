package com.microchip.ADCmanager.table;

import com.microchip.mh3.plugin.ARM_M7_ADCmanager.StateChangeListener;

import javax.swing.JTable;

/**
 * Table of one AFEC instance that a dialog hosts. rebuild() builds its model, columns and editors
 * anew from the symbols; its editors call stateChanged() after they write a symbol.
 */
public abstract class ADCSettingsTable extends JTable implements StateChangeListener {

  /**
   * The subclass keeps the component that instanceNumber names.
   */
  public ADCSettingsTable(int instanceNumber) {
  }

  public abstract void rebuild();

  /**
   * Called when the dialog lets the table go. The table registers nothing, so it only ends an edit
   * in progress.
   */
  public void destroy() {
    removeEditor();
  }

  @Override
  public void stateChanged() {
    rebuild();
  }
}
