package com.microchip.mh3.plugin.ARM_M7_ADCmanager;

/**
 * Registered with the host's generator by VPlugin.
 */
public class ADCGeneratorInterface {
}
