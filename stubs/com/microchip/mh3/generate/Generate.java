// Stands in for the host configurator, which is not available: the generator interfaces plug-ins register.
package com.microchip.mh3.generate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Generate {

    private static final List<Object> interfaces = new CopyOnWriteArrayList<>();

    public static void addInterface(Object generatorInterface) {
        interfaces.add(generatorInterface);
    }

    public static void removeInterface(Object generatorInterface) {
        interfaces.remove(generatorInterface);
    }
}
