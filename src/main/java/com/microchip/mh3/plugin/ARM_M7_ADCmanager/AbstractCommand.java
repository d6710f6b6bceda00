/*
 * Binds a console command to one plugin and instance number. The command string joins the plugin's
 * name with that number. Running the command ignores the parameters and asks the plugin to open
 * that instance's manager.
 */
package com.microchip.mh3.plugin.ARM_M7_ADCmanager;

import com.microchip.mh3.execute.Execute;

import java.util.List;

public abstract class AbstractCommand extends Execute.Command {
    private final AbstractPlugin plugin;
    private final int instanceNumber;

    AbstractCommand(AbstractPlugin plugin, int instanceNumber) {
        this.plugin = plugin;
        this.instanceNumber = instanceNumber;
    }

    public String getName() {
        return plugin.getName() + instanceNumber + " manager";
    }

    @Override
    public String getCommand() {
        return plugin.getName() + instanceNumber;
    }

    public void exec(List<String> parameters) {
        plugin.openManager(instanceNumber);
    }

}
