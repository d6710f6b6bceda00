/*
 * Concrete plugin for AFEC instances 0 and 1. Its menu items and execute commands call
 * openManager, and database events open a manager when afec0 or afec1 is activated or selected and
 * destroy it on deactivation. Its static fields hide the fields of the same names in
 * AbstractPlugin. So the loaded flag, the loaded instance and the manager slots here are separate
 * from the parent's, and calls through this class go to the overriding load, unload and
 * openManager. load must come before openManager, and unload undoes what load registered.
 */
package com.microchip.mh3.plugin.ARM_M7_ADCmanager;

import com.microchip.ADCmanager.ADCManager;
import com.microchip.h3.database.ConfigurationDatabase;
import com.microchip.h3.database.component.Component;
import com.microchip.h3.database.dbinterface.IComponentListener;
import com.microchip.mh3.database.Database;
import com.microchip.mh3.execute.Execute;
import com.microchip.mh3.launch.LaunchMenu;
import com.microchip.mh3.log.Log;
import com.microchip.mh3.window.WindowManager;

import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class Plugin extends AbstractPlugin implements IComponentListener {
    public static final String AFEC_COMPONENT_ID = "afec";

    public Plugin() {
        // The name and version passed up are stored by AbstractPlugin; getName and getVersion
        // below return the same text as constants.
        super("ARM_M7_ADCmanager", "3.0.0.0");
    }

    /**
     * Indexed by AFEC instance number, 0 or 1, and static, so every Plugin instance sees the same
     * managers. This includes instances created only to build a command.
     */
    private static Manager managers[] = new Manager[2];
    private String currentPath = null;
    private Execute.Command[] commands = new Execute.Command[2];
    private JMenuItem[] menuItems = new JMenuItem[2];

    /**
     * Static, so openManager on any Plugin returns early until some instance has loaded.
     */
    private static boolean isLoaded = false;
    // The loaded instance, which holds the registrations that unload removes.
    private static Plugin loadedPlugin = null;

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
        // Reloading first removes the earlier instance's menu items, commands and listener so that
        // none is registered twice.
        if (isLoaded) {
            Log.write("DEWZZ ADC", Log.Severity.Error, "Unloading ADC Manager Plugin before Reloading", Log.Level.USER);
            loadedPlugin.unload();
        }

        currentPath = path;

        /* Add AFEC menu Items  */

        for (int i = 0; i < menuItems.length; i++) {
            menuItems[i] = new JMenuItem("AFEC " + i + " Configuration");
            // The loop variable is not effectively final, so each listener captures its own copy
            // and opens its own instance.
            int index = i;
            menuItems[i].addActionListener(e -> openManager(index));
            LaunchMenu.addItem(menuItems[i]);
        }

        /* Add AFEC Commands */

        for (int i = 0; i < commands.length; i++) {
            // Each command is built with this plugin and its index; unload later removes it by the
            // string its getCommand returns.
            commands[i] = new ADCCommand(this, i);
            Execute.addCommand(commands[i]);
        }

        Database.get().addComponentListener(this);
        // Recorded so that a later unload on any other instance does nothing.
        loadedPlugin = this;
        isLoaded = true;
        return true;
    }

    @Override
    public boolean unload() {

        // Only the loaded instance holds registrations to remove.
        if (!isLoaded || loadedPlugin != this) {
            // A second unload, or one on an instance that never loaded, reports success without
            // touching anything.
            return true;
        }
        Database.get().removeComponentListener(this);
        Log.write("DEWZZ ADC", Log.Severity.Error, "UNLOADING ADC Manager Plugin, Path " + currentPath, Log.Level.USER);

        /* Remove commands */

        for (int i = 0; i < commands.length; i++) {
            // The guard above ensures this is the instance whose load filled commands, so every
            // entry is non-null here.
            Execute.removeCommand(commands[i].getCommand());
            commands[i] = null;
        }

        /* Remove menu items */

        for (int i = 0; i < menuItems.length; i++) {
            LaunchMenu.removeItem(menuItems[i]);
            menuItems[i] = null;
        }

        /* Destroy Managers */

        for (int i = 0; i < managers.length; i++) {
            if (null != managers[i]) {
                managers[i].destroy();
                managers[i] = null;
            }
        }

        isLoaded = false;
        return true;
    }

    public void openManager(int instanceNumber) {
        /* Do not allow user to open this window if plugin is not loaded */
        if (!isLoaded) {
            Log.write("ADC Manager", Log.Severity.Warning,
                    "Failed to open ADC Manager. Load plugin before opening ADC Manager", Log.Level.DEBUG);
            return;
        }

        /* AFEC needs to be loaded in Active component manager to open the ADCManager */

        if (null == Database.get().getComponentManager().getActiveComponent(AFEC_COMPONENT_ID + instanceNumber)) {
            JOptionPane.showMessageDialog(WindowManager.getContent(), "Please add afec" + instanceNumber
                    + " peripheral from Available Components\n" + "to open AFEC Manager");
            return;
        }

        /* Create manager and show manager */
        if (null == managers[instanceNumber]) {
            managers[instanceNumber] = new ADCManager(currentPath, instanceNumber);
        }
        managers[instanceNumber].show(true);
    }

    public void closeManager() {
    }

    /**
     * Returns null until that instance has been opened, and again after it is deactivated or the
     * plugin unloads.
     */
    public static Manager getManager(int instanceNumber) {
        return managers[instanceNumber];
    }

    @Override
    public void componentAdded(Component cmpnt) {
    }

    @Override
    public void componentRemoved(Component cmpnt) {
    }

    @Override
    public void componentActivated(Component cmpnt) {
        // Only "afec0" and "afec1" reach openManager; other IDs fall through to the empty default.
        switch (cmpnt.getID()) {
        case AFEC_COMPONENT_ID + "0":
            openManager(0);
            break;
        case AFEC_COMPONENT_ID + "1":
            openManager(1);
            break;
        default:
            // do nothing
        }
    }

    @Override
    public void componentDeactivated(Component cmpnt) {

        // Clearing the slot after destroy makes the next open build a fresh manager.
        switch (cmpnt.getID()) {
        case AFEC_COMPONENT_ID + "0":
            if (null != managers[0]) {
                managers[0].destroy();
                managers[0] = null;
            }
            break;
        case AFEC_COMPONENT_ID + "1":
            if (null != managers[1]) {
                managers[1].destroy();
                managers[1] = null;
            }
            break;
        default:
            // do nothing
        }

    }

    @Override
    public void componentSelected(Component cmpnt) {
        // Selecting an AFEC component behaves exactly like activating it.
        componentActivated(cmpnt);
    }

    @Override
    public void componentDeselected(Component cmpnt) {

    }

    @Override
    public void componentOwnerChanged(Component cmpnt) {
    }

    @Override
    public boolean componentsAboutToDeactivate(List<Component> list, List<Component> secondList) {

        return true;
    }

    @Override
    public void componentStateModified(ConfigurationDatabase.ComponentStateModificationReason reason) {
    }

}
