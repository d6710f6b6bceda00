// Stands in for the host configurator, which is not available: told when one symbol changes.
package com.microchip.h3.database.dbinterface;

import com.microchip.h3.database.symbol.Symbol;

public interface ISymbolListener {

    void SymbolChanged(Symbol symbol);
}
