/*
 * Drives the static VADCManager as a single window. load creates the manager hidden and registers
 * a code-generator interface, a menu item that shows the window, and a command for instance 0
 * built on a fresh Plugin. unload removes these and destroys the manager. load must run before
 * unload, because unload uses the generator interface and menu item that load stored.
 */
package com.microchip.mh3.plugin.ARM_M7_ADCmanager;

import com.microchip.ADCmanager.ADCManager;
import com.microchip.ADCmanager.VADCManager;
import com.microchip.mh3.execute.Execute;
import com.microchip.mh3.generate.Generate;
import com.microchip.mh3.launch.LaunchMenu;
import com.microchip.mh3.log.Log;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class VPlugin extends com.microchip.mh3.plugin.Plugin {
    private ADCManager adcManager;
    private ADCCommand adcCommand;
    private String currentPath;
    ADCGeneratorInterface genIntf;
    private JMenuItem adc;

    @Override
    public String getName() {
        return "ARM_M7_ADCmanager";
    }

    @Override
    public String getVersion() {
        return "3.0.0.0";
    }

    @Override
    public boolean load(String path) {
        Log.write("My ADC", Log.Severity.Error, "Loading ADC module", Log.Level.USER);
        // Created before the menu listener is added, so a click always has a manager to show;
        // show(false) keeps it hidden until then.
        VADCManager.create(path);
        genIntf = new ADCGeneratorInterface();
        Generate.addInterface(genIntf);
        VADCManager.show(false);

        adc = new JMenuItem("ADC Configuration");
        adc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                VADCManager.show(true);
            }
        });
        LaunchMenu.addItem(adc);
        Execute.addCommand(new ADCCommand(new Plugin(), 0));
        return true;
    }

    @Override
    public boolean unload() {
        // A new command with the same arguments is built only to get the command string to remove.
        Execute.removeCommand(new ADCCommand(new Plugin(), 0).getCommand());
        Generate.removeInterface(genIntf);
        LaunchMenu.removeItem(adc);
        VADCManager.destroy();
        return true;
    }

}
