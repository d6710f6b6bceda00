// Stands in for the host configurator, which is not available: told when any symbol changes.
package com.microchip.h3.database.dbinterface;

import com.microchip.h3.database.symbol.Symbol;

public interface IGlobalSymbolListener {

    void SymbolChanged(Symbol symbol);
}
