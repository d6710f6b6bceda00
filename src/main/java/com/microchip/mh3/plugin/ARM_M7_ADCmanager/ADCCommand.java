package com.microchip.mh3.plugin.ARM_M7_ADCmanager;

/**
 * Typed command that opens the manager of one AFEC instance.
 */
public class ADCCommand extends AbstractCommand {

    ADCCommand(AbstractPlugin plugin, int instanceNumber) {
        super(plugin, instanceNumber);
    }
}
