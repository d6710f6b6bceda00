/*
 * Serves a KeyValueSetSymbol to a combo box and keeps no items or selection of its own: size,
 * elements and the selected item are each read from the symbol's pairs and value on every call.
 * The symbol's displayMode chooses which field of a pair is shown and matched. Selecting an item
 * only writes the pair's index to the symbol. The database then calls SymbolChanged for the
 * component-qualified id, which is the one place that fires the refresh.
 */
package com.microchip.ADCmanager;

import com.microchip.h3.database.dbinterface.ISymbolListener;
import com.microchip.h3.database.symbol.KeyValueSetSymbol;
import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.database.Database;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Reads items and selection live from the symbol, like KeyValueSetComboBoxModel. A change of the
 * symbol, also one made by setSelectedItem, fires contentsChanged.
 */
public class KeyValueSetComboBoxModel2 extends AbstractListModel implements ComboBoxModel, ISymbolListener {

    final private KeyValueSetSymbol symbol;

    @Override
    public void SymbolChanged(Symbol symbol) {
        // The type check comes before equals, so only KeyValueSetSymbol changes reach the
        // comparison.
        if(symbol instanceof KeyValueSetSymbol){
            if (this.symbol.equals(symbol)) {
                fireContentsChanged(this, -1, -1);
            }
        }
    }

    public KeyValueSetComboBoxModel2(KeyValueSetSymbol symbol) {
        this.symbol = symbol;
        Database.get().addSymbolListener(this, this.symbol.getComponent().getID() + "." + this.symbol.getID());
    }

    /**
     * Scans the pairs in order and returns the index of the first whose displayed field equals
     * anItem's text, or -1; with descriptions X and Y shown, "Y" gives 1. An unknown displayMode
     * throws.
     */
    public int getSelectedIndex(Object anItem) {
        List<KeyValueSetSymbol.KeyValuePair> l = symbol.getValues();
        for (KeyValueSetSymbol.KeyValuePair k : l) {
            switch (symbol.displayMode) {
                case Key:
                    if (k.key.equals(anItem.toString())) {
                        return l.indexOf(k);
                    }
                    break;
                case Value:
                    if (k.value.equals(anItem.toString())) {
                        return l.indexOf(k);
                    }
                    break;
                case Description:
                    if (k.description.equals(anItem.toString())) {
                        return l.indexOf(k);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("showItemType " + symbol.displayMode.name() + " is not supported");
            }
        }
        return -1;
    }

    @Override
    public void setSelectedItem(Object anItem) {
        // Only the symbol is updated; its change reaches SymbolChanged, which tells the views.
        symbol.setUserValue(getSelectedIndex(anItem));
    }

    @Override
    public Object getSelectedItem() {
        // The symbol's integer value is the index of the selected pair, so it must lie within the
        // list for get to succeed.
        KeyValueSetSymbol.KeyValuePair k = symbol.getValues().get((Integer) symbol.getValue());
        switch (symbol.displayMode) {
            case Key:
                return k.key;
            case Value:
                return k.value;
            case Description:
                return k.description;
            default:
                throw new IllegalArgumentException("showItemType " + symbol.displayMode.name() + " is not supported");
        }
    }

    @Override
    public int getSize() {
        // The size follows the symbol's current list, so a changed list shows after the next
        // contentsChanged event.
        return symbol.getValues().size();
    }

    @Override
    public Object getElementAt(int index) {
        // The combo box passes index values from 0 to getSize() - 1.
        KeyValueSetSymbol.KeyValuePair k = symbol.getValues().get(index);
        switch (symbol.displayMode) {
            case Key:
                return k.key;
            case Value:
                return k.value;
            case Description:
                return k.description;
            default:
                throw new IllegalArgumentException("showItemType " + symbol.displayMode.name() + " is not supported");
        }
    }

}
