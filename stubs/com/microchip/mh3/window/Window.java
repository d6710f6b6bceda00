// Stands in for the host configurator, which is not available: a panel it shows as a dockable window.
package com.microchip.mh3.window;

import javax.swing.JPanel;

public class Window extends JPanel {

    /**
     * The title of the window that shows this panel.
     */
    final String displayName;

    public Window(String name, String displayName) {
        setName(name);
        this.displayName = displayName;
    }
}
