// Stands in for the host configurator, which is not available: how the host runs, with a window or headless.
package com.microchip.mh3;

import java.awt.GraphicsEnvironment;

public class Core {

    public enum Type {
        Headless, Windowed
    }

    private static final Core INSTANCE = new Core();

    public static Core getInstance() {
        return INSTANCE;
    }

    public Type getType() {
        return GraphicsEnvironment.isHeadless() ? Type.Headless : Type.Windowed;
    }
}
