// Stands in for the host configurator, which is not available: the active components and their symbols.
package com.microchip.h3.database;

import com.microchip.h3.database.component.Component;
import com.microchip.h3.database.symbol.Symbol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ComponentManager {

    private final Map<String, Component> activeComponents = new ConcurrentHashMap<>();

    /**
     * The active component, or null when it is not active.
     */
    public Component getActiveComponent(String id) {
        return activeComponents.get(id);
    }

    /**
     * The symbol of an active component, or null.
     */
    public Symbol getSymbolByID(Object context, String componentID, String symbolID) {
        Component component = activeComponents.get(componentID);
        return component == null ? null : component.getSymbol(symbolID);
    }

    public Object getSymbolValue(Object context, String componentID, String symbolID) {
        Symbol symbol = getSymbolByID(context, componentID, symbolID);
        return symbol == null ? null : symbol.getValue();
    }

    public void setSymbolUserValue(Object context, String componentID, String symbolID, Object value) {
        Symbol symbol = getSymbolByID(context, componentID, symbolID);
        if (symbol != null) {
            symbol.setUserValue(value);
        }
    }

    /**
     * Host side, not called by plug-ins: activates the component, which builds its symbols with
     * their defaults.
     */
    public Component activate(String id) {
        Component component = new Component(id);
        activeComponents.put(id, component);
        return component;
    }

    /**
     * Host side, not called by plug-ins: the component is no longer active.
     */
    public Component deactivate(String id) {
        return activeComponents.remove(id);
    }
}
