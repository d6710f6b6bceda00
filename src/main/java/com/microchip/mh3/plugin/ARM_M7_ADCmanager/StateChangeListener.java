/*
 * Callback that a State calls when the configuration it tracks changes.
 */
package com.microchip.mh3.plugin.ARM_M7_ADCmanager;

public interface StateChangeListener {

    void stateChanged();
}
