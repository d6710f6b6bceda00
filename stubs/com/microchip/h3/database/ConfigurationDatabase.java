// Stands in for the host configurator, which is not available: its configuration database, which
// holds the components and tells listeners of component events and symbol changes.
package com.microchip.h3.database;

import com.microchip.h3.database.dbinterface.IComponentListener;
import com.microchip.h3.database.dbinterface.IGlobalSymbolListener;
import com.microchip.h3.database.dbinterface.ISymbolListener;
import com.microchip.h3.database.symbol.Symbol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigurationDatabase {

    public enum ComponentStateModificationReason {
    }

    private final ComponentManager componentManager = new ComponentManager();
    private final List<IComponentListener> componentListeners = new CopyOnWriteArrayList<>();
    private final List<IGlobalSymbolListener> globalSymbolListeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<ISymbolListener>> symbolListeners = new ConcurrentHashMap<>();

    public ComponentManager getComponentManager() {
        return componentManager;
    }

    public void addComponentListener(IComponentListener listener) {
        componentListeners.add(listener);
    }

    public void removeComponentListener(IComponentListener listener) {
        componentListeners.remove(listener);
    }

    public void addGlobalSymbolListener(IGlobalSymbolListener listener) {
        globalSymbolListeners.add(listener);
    }

    public void removeGlobalSymbolListener(IGlobalSymbolListener listener) {
        globalSymbolListeners.remove(listener);
    }

    /**
     * key is "componentID.symbolID".
     */
    public void addSymbolListener(ISymbolListener listener, String key) {
        symbolListeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /**
     * Host side, not called by plug-ins: the component listeners as they are now, for the host to
     * tell of component events.
     */
    public List<IComponentListener> getComponentListeners() {
        return new ArrayList<>(componentListeners);
    }

    /**
     * Host side, not called by plug-ins: tells the symbol's key listeners, then the global ones.
     */
    public void symbolChanged(Symbol symbol) {
        String key = symbol.getComponent().getID() + "." + symbol.getID();
        for (ISymbolListener listener : symbolListeners.getOrDefault(key, List.of())) {
            listener.SymbolChanged(symbol);
        }
        for (IGlobalSymbolListener listener : globalSymbolListeners) {
            listener.SymbolChanged(symbol);
        }
    }
}
