package com.microchip.ADCmanager.table;

/**
 * Table of the user sequence of one AFEC instance, hosted the way the settings table is.
 */
public abstract class ADCSequenceTable extends ADCSettingsTable {

  public ADCSequenceTable(int instanceNumber) {
    super(instanceNumber);
  }
}
