// Stands in for the host configurator, which is not available: its start. It opens the main
// window, makes afec0 and afec1 available, loads the plug-in and reads typed lines:
//   activate afecN, deactivate afecN, select afecN, load, unload, quit,
//   or a typed command, its first word the command and the rest its parameters.
package com.microchip.mh3;

import com.microchip.h3.database.ComponentManager;
import com.microchip.h3.database.component.Component;
import com.microchip.h3.database.dbinterface.IComponentListener;
import com.microchip.mh3.database.Database;
import com.microchip.mh3.execute.Execute;
import com.microchip.mh3.launch.LaunchMenu;
import com.microchip.mh3.plugin.Plugin;
import com.microchip.mh3.window.WindowManager;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

public class Main {

    private static final List<String> AVAILABLE_COMPONENTS = List.of("afec0", "afec1");

    private static Plugin plugin;
    private static String path;

    public static void main(String[] args) throws Exception {
        String className = args.length > 0 ? args[0] : "com.microchip.mh3.plugin.ARM_M7_ADCmanager.Plugin";
        Plugin loaded = (Plugin) Class.forName(className).getDeclaredConstructor().newInstance();
        SwingUtilities.invokeAndWait(() -> start(loaded));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        // End of input leaves the window open.
        while ((line = in.readLine()) != null) {
            String typed = line;
            SwingUtilities.invokeLater(() -> type(typed));
        }
    }

    /**
     * Opens the main window and loads the plug-in. Runs on the Swing event thread.
     */
    public static JFrame start(Plugin loaded) {
        plugin = loaded;
        path = System.getProperty("user.dir");
        JFrame frame = new JFrame("Configurator");
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(LaunchMenu.getMenu());
        frame.setJMenuBar(menuBar);
        frame.add(WindowManager.getContent());
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                type("quit");
            }
        });
        frame.pack();
        frame.setVisible(true);
        plugin.load(path);
        return frame;
    }

    /**
     * Carries out one typed line. Runs on the Swing event thread.
     */
    public static void type(String line) {
        List<String> words = Arrays.asList(line.trim().split("\\s+"));
        String word = words.get(0);
        ComponentManager components = Database.get().getComponentManager();
        String id = words.size() > 1 ? words.get(1) : "";
        Component component = components.getActiveComponent(id);
        switch (word) {
        case "":
            break;
        case "activate":
            if (!AVAILABLE_COMPONENTS.contains(id)) {
                System.out.println("No component '" + id + "' is available: " + AVAILABLE_COMPONENTS);
            } else if (component != null) {
                System.out.println(id + " is active already");
            } else {
                component = components.activate(id);
                for (IComponentListener listener : Database.get().getComponentListeners()) {
                    listener.componentActivated(component);
                }
            }
            break;
        case "deactivate":
            if (component == null) {
                System.out.println(id + " is not active");
                break;
            }
            for (IComponentListener listener : Database.get().getComponentListeners()) {
                if (!listener.componentsAboutToDeactivate(List.of(component), List.of())) {
                    System.out.println("Deactivating " + id + " was refused");
                    return;
                }
            }
            components.deactivate(id);
            for (IComponentListener listener : Database.get().getComponentListeners()) {
                listener.componentDeactivated(component);
            }
            break;
        case "select":
            if (component == null) {
                System.out.println(id + " is not active");
                break;
            }
            for (IComponentListener listener : Database.get().getComponentListeners()) {
                listener.componentSelected(component);
            }
            break;
        case "load":
            plugin.load(path);
            break;
        case "unload":
            plugin.unload();
            break;
        case "quit":
            plugin.unload();
            System.exit(0);
            break;
        default:
            if (!Execute.exec(word, words.subList(1, words.size()))) {
                System.out.println("Unknown command: " + word);
            }
        }
    }
}
