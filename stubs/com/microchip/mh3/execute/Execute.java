// Stands in for the host configurator, which is not available: its registry of typed commands.
package com.microchip.mh3.execute;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Execute {

    public abstract static class Command {

        public abstract String getCommand();

        public abstract void exec(List<String> parameters);
    }

    private static final Map<String, Command> commands = new ConcurrentHashMap<>();

    public static void addCommand(Command command) {
        commands.put(command.getCommand(), command);
    }

    public static void removeCommand(String command) {
        commands.remove(command);
    }

    /**
     * Host side, not called by plug-ins: runs the command typed under this name. Answers false
     * when no such command is registered.
     */
    public static boolean exec(String command, List<String> parameters) {
        Command c = commands.get(command);
        if (c == null) {
            return false;
        }
        c.exec(parameters);
        return true;
    }
}
