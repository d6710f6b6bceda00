/*
 * Presents a combo symbol's value list as a combo box model, with the selection stored only in the
 * symbol. getSelectedItem reads the symbol, setSelectedItem writes the item's string form, and
 * each reported change to that symbol refreshes the view.
 */
package com.microchip.ADCmanager;

import com.microchip.h3.database.dbinterface.ISymbolListener;
import com.microchip.h3.database.symbol.ComboSymbol;
import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.database.Database;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class ComboComboBoxModel extends DefaultComboBoxModel implements
        ComboBoxModel, ISymbolListener {

    private final ComboSymbol symbol;

    @Override
    public void SymbolChanged(Symbol symbol) {
        if (this.symbol.equals(symbol)) {
            // The -1, -1 range is not tied to any element, so JComboBox treats it as a possible
            // selection change.
            fireContentsChanged(this, -1, -1);
        }
    }

    public ComboComboBoxModel(ComboSymbol symbol) {
        this.symbol = symbol;
        Database.get().addSymbolListener(this,
                this.symbol.getComponent().getID() + "." + this.symbol.getID());
    }

    public int getSelectedIndex(Object anItem) {
        // Matches on string form and returns -1 when the item's text is not among the values; a
        // null item throws NullPointerException.
        return symbol.getValues().indexOf(anItem.toString());
    }

    @Override
    public void setSelectedItem(Object anItem) {
        symbol.setUserValue(anItem.toString());
        fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getSelectedItem() {
        return symbol.getValue();

    }

    @Override
    public int getSize() {
        return symbol.getValues().size();
    }

    @Override
    public Object getElementAt(int index) {
        return symbol.getValues().get(index);
    }

}
