package com.microchip.mh3.plugin.ARM_M7_ADCmanager;

/**
 * Tells its listeners when the configuration changes.
 */
public interface State {

    void addListener(StateChangeListener l);

    void removeListener(StateChangeListener l);
}
