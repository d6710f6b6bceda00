// Stands in for the host configurator, which is not available: its main window's content and the
// floating windows that show plug-in panels, each found again by its panel's name.
package com.microchip.mh3.window;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class WindowManager {

    private static final JPanel content = new JPanel();
    private static final Map<String, JFrame> windows = new HashMap<>();

    static {
        content.setPreferredSize(new Dimension(640, 400));
    }

    public static JComponent getContent() {
        return content;
    }

    public static void openFloatingWindow(Window window) {
        JFrame frame = new JFrame(window.displayName);
        // The close button only hides the window, so showWindow brings it back.
        frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        frame.add(window);
        frame.pack();
        frame.setVisible(true);
        windows.put(window.getName(), frame);
    }

    public static void showWindow(String name) {
        JFrame frame = windows.get(name);
        if (frame != null) {
            frame.setVisible(true);
        }
    }

    public static void hideWindow(String name) {
        JFrame frame = windows.get(name);
        if (frame != null) {
            frame.setVisible(false);
        }
    }

    public static void closeWindow(String name) {
        JFrame frame = windows.remove(name);
        if (frame != null) {
            frame.dispose();
        }
    }

    public static void focusWindow(String name) {
        JFrame frame = windows.get(name);
        if (frame != null) {
            frame.toFront();
            frame.requestFocus();
        }
    }

    public static boolean windowIsVisible(String name) {
        JFrame frame = windows.get(name);
        return frame != null && frame.isVisible();
    }
}
