// Stands in for the host configurator, which is not available: the launch menu of its main window.
package com.microchip.mh3.launch;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class LaunchMenu {

    private static final JMenu menu = new JMenu("Launch");

    public static void addItem(JMenuItem item) {
        menu.add(item);
    }

    public static void removeItem(JMenuItem item) {
        menu.remove(item);
    }

    /**
     * Host side, not called by plug-ins: the menu that the main window's menu bar shows.
     */
    public static JMenu getMenu() {
        return menu;
    }
}
