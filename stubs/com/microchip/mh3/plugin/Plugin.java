// Stands in for the host configurator, which is not available: the base type of a plug-in it loads.
package com.microchip.mh3.plugin;

public abstract class Plugin {

    public abstract String getName();

    public abstract String getVersion();

    public abstract boolean load(String path);

    public abstract boolean unload();
}
