/*
 * Relays every global database symbol change to its registered state listeners as one stateChanged
 * call each, with no filter on which symbol changed. The constructor registers with the database,
 * and destroy unregisters and drops all listeners. rebuildNow sends the same notification on
 * demand.
 */
package com.microchip.ADCmanager;

import com.microchip.h3.database.dbinterface.IGlobalSymbolListener;
import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.database.Database;
import com.microchip.mh3.plugin.ARM_M7_ADCmanager.State;
import com.microchip.mh3.plugin.ARM_M7_ADCmanager.StateChangeListener;

import java.util.HashSet;
import java.util.Set;

public class ADCState implements IGlobalSymbolListener, State {

	public void SymbolChanged(Symbol symbol) {
		notifyStateChanged();
	}

	public ADCState(String path) {
	    listeners = new HashSet<>();

		// Must be paired with destroy, which removes this global listener.
		Database.get().addGlobalSymbolListener(this);
	}

	public void destroy() {
		Database.get().removeGlobalSymbolListener(this);
	    listeners.clear();
	}

	private Set<StateChangeListener> listeners = null;

	@Override
	public void addListener(StateChangeListener l) {
		if (!listeners.contains(l)) {
	        listeners.add(l);
		}
    }

	@Override
	public void removeListener(StateChangeListener l) {
		if (listeners.contains(l)) {
	        listeners.remove(l);
		}
    }

	public void notifyStateChanged() {
		// Listeners must not add or remove listeners inside stateChanged, because the live HashSet
		// is iterated and its iterator would throw ConcurrentModificationException.
		for (StateChangeListener l : listeners) {
	        l.stateChanged();
        }
    }
	
	
	public void rebuildNow() {
		notifyStateChanged();
	}
}
