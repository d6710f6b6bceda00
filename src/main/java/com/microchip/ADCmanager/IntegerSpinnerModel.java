package com.microchip.ADCmanager;

import com.microchip.h3.database.dbinterface.ISymbolListener;
import com.microchip.h3.database.symbol.IntegerSymbol;
import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.database.Database;

import javax.swing.AbstractSpinnerModel;

/**
 * Spinner model that keeps no value of its own. Every read and write goes straight to the
 * IntegerSymbol.
 */
public class IntegerSpinnerModel extends AbstractSpinnerModel implements ISymbolListener {

    private final IntegerSymbol symbol;

    public IntegerSpinnerModel(IntegerSymbol symbol) {
        this.symbol = symbol;
        // Registered under the key "componentID.symbolID", so only changes to this symbol's key
        // reach SymbolChanged.
        Database.get().addSymbolListener(this, symbol.getComponent().getID() + "." + symbol.getID());
    }

    @Override
    public void SymbolChanged(Symbol symbol) {
        if (this.symbol.equals(symbol)) {
            fireStateChanged();
        }
    }

    @Override
    public Object getValue() {
        return symbol.getValue();
    }

    @Override
    public void setValue(Object value) {
        symbol.setUserValue(Integer.parseInt(value.toString()));
        fireStateChanged();
    }

    @Override
    public Object getNextValue() {
        int i = (int) symbol.getValue();
        // Steps up only while the result stays within the symbol's max. At the max the value is
        // returned unchanged. Nothing is written here: the spinner writes the step it takes
        // through setValue.
        if (i + 1 <= symbol.getMax().intValue()) {
            return i + 1;
        }
        return i;
    }

    @Override
    public Object getPreviousValue() {
        int i = (int) symbol.getValue();
        // Same rule at the lower bound: at the min the current value is returned. The symbol is
        // left alone here too.
        if (i - 1 >= symbol.getMin().intValue()) {
            return i - 1;
        }
        return i;
    }
}
