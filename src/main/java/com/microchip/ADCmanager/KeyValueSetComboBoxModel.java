/*
 * Exposes a KeyValueSetSymbol to a Swing combo box and reads items and selection from the symbol
 * on each call, not from DefaultComboBoxModel's own list. The symbol's displayMode picks whether
 * the key, value or description of each pair is shown and matched. The selection is stored in the
 * symbol as the index of the matching pair. A database listener for the symbol's
 * component-qualified id turns changes into contentsChanged events for the views.
 */
package com.microchip.ADCmanager;

import com.microchip.h3.database.dbinterface.ISymbolListener;
import com.microchip.h3.database.symbol.KeyValueSetSymbol;
import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.database.Database;

import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class KeyValueSetComboBoxModel extends DefaultComboBoxModel implements ComboBoxModel, ISymbolListener {

    final private KeyValueSetSymbol symbol;

    @Override
    public void SymbolChanged(Symbol symbol) {
        // Other symbols may arrive here too, so only this model's symbol triggers a refresh; -1,
        // -1 marks the whole list as changed.
        if (this.symbol.equals(symbol)) {
            fireContentsChanged(this, -1, -1);
        }
    }

    public KeyValueSetComboBoxModel(KeyValueSetSymbol symbol) {
        this.symbol = symbol;
        Database.get().addSymbolListener(this, this.symbol.getComponent().getID() + "." + this.symbol.getID());
    }

    /**
     * Returns the index of the first pair whose field under the current displayMode equals
     * anItem's text, or -1 when none does; with pairs A, B, C shown by key, "B" gives 1.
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
        // An item that matches no pair passes -1 on as the user value.
        symbol.setUserValue(getSelectedIndex(anItem));
        fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getSelectedItem() {
        // The symbol's value is read as the index of the selected pair.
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
        return symbol.getValues().size();
    }

    @Override
    public Object getElementAt(int index) {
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
