package com.microchip.ADCmanager;

import com.microchip.h3.database.ConfigurationDatabase;
import com.microchip.h3.database.dbinterface.IGlobalSymbolListener;
import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.database.Database;

import java.util.HashSet;
import java.util.Set;

/**
 * The listener set and the instance live in static fields. Each new instance replaces both.
 */
public class VADCState implements IGlobalSymbolListener {
   private static VADCState _instance = null;
    private static ConfigurationDatabase dB;
    private static Set<StateChangeListener> _stateListeners = null;

    public void SymbolChanged(Symbol symbol) {
    }

    public VADCState(String path) {
        dB = Database.get();

        // A new set on each construction drops every listener added before.
        _stateListeners = new HashSet<StateChangeListener>();

        //register for global symbol changes
        dB.addGlobalSymbolListener(this);

        //set self instance
        _instance = this;
    }

    /**
     * This method should be called when the ADC Manager is destroyed. It is
     * used to cleanup any references that this class would cause to prevent
     * garbage collection on the ADCState or ADCBlockView classes.
     */
    public static void destroy() {
        // A repeated call, or a call made before any construction, returns here.
        if (_instance == null) {
            return;
        }
        dB.removeGlobalSymbolListener(_instance);
        _stateListeners.clear();
        _instance = null;
    }

    public static void addListener(StateChangeListener l) {
        // Duplicates are ignored, so each listener is called at most once per notification.
        if (!_stateListeners.contains(l)) {
            _stateListeners.add(l);
        }
    }

    public static void removeListener(StateChangeListener l) {
        if (_stateListeners.contains(l)) {
            _stateListeners.remove(l);
        }
    }

    private static void _notifyStateChanged() {
        // HashSet gives no fixed order. A listener must not add or remove listeners inside
        // ADCStateChanged, or this iteration throws ConcurrentModificationException.
        for (StateChangeListener l : _stateListeners) {
            l.ADCStateChanged();
        }
    }

    /**
     * Notifies all registered listeners so that UI elements refresh
     * according to the current ADC state.
     */
    public static void rebuildNow() {

        //notify ui elements to refresh according the adc state
        _notifyStateChanged();
    }

    /**
     * Defines the callback used to fire events to any listeners of the
     * ADCState, when the state changes.
     */
    public static interface StateChangeListener {

        public void ADCStateChanged();
    }
}
