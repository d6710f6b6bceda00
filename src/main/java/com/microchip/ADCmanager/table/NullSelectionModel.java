package com.microchip.ADCmanager.table;

import javax.swing.DefaultListSelectionModel;

/**
 * Selection model that keeps no selection, so cells never show as selected.
 */
public class NullSelectionModel extends DefaultListSelectionModel {

  @Override
  public void setSelectionInterval(int index0, int index1) {
  }

  @Override
  public void addSelectionInterval(int index0, int index1) {
  }

  @Override
  public void setLeadSelectionIndex(int leadIndex) {
  }
}
