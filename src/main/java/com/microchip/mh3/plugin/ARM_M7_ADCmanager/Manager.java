package com.microchip.mh3.plugin.ARM_M7_ADCmanager;

/**
 * The window of one AFEC instance and the state behind it.
 */
public interface Manager {

    void show(boolean active);

    void destroy();

    State getState();
}
