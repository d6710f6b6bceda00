// Stands in for the host configurator, which is not available: its log, printed on standard output.
package com.microchip.mh3.log;

public class Log {

    public enum Severity {
        Warning, Error
    }

    public enum Level {
        USER, DEBUG
    }

    public static void write(String tag, Severity severity, String message, Level level) {
        System.out.println(severity + " [" + tag + "] " + message);
    }
}
