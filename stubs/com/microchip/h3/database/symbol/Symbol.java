// Stands in for the host configurator, which is not available: a setting of a component. A changed
// value first updates the symbols that depend on it, then reaches the symbol's key listeners, then
// the global ones.
package com.microchip.h3.database.symbol;

import com.microchip.h3.database.component.Component;
import com.microchip.mh3.database.Database;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class Symbol {

    private final Component component;
    private final String id;
    private Object value;
    private final List<Runnable> dependents = new CopyOnWriteArrayList<>();

    public Symbol(Component component, String id, Object value) {
        this.component = component;
        this.id = id;
        this.value = value;
    }

    public String getID() {
        return id;
    }

    public Component getComponent() {
        return component;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Writing the value the symbol already has changes nothing and tells no one.
     */
    public void setUserValue(Object value) {
        if (Objects.equals(this.value, value)) {
            return;
        }
        this.value = value;
        for (Runnable dependent : dependents) {
            dependent.run();
        }
        Database.get().symbolChanged(this);
    }

    /**
     * Host side, not called by plug-ins: update runs each time this symbol's value changes, before
     * its listeners are told.
     */
    public void addDependent(Runnable update) {
        dependents.add(update);
    }
}
