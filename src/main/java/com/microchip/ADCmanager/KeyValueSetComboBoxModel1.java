/*
 * Wraps a KeyValueSetSymbol for a combo box using arrays built once in the constructor: one array
 * holds each pair's key, value or description for display, and the other holds each pair's value.
 * The selected display string is kept locally. Choosing an item writes its index to the symbol,
 * and a change to the symbol sets the local selection back from the symbol's index. The items do
 * not change after construction.
 */
package com.microchip.ADCmanager;

import com.microchip.h3.database.dbinterface.ISymbolListener;
import com.microchip.h3.database.symbol.KeyValueSetSymbol;
import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.database.Database;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public class KeyValueSetComboBoxModel1 extends AbstractListModel implements ComboBoxModel, ISymbolListener {

    final private KeyValueSetSymbol keyValueSetSymbol;
    /**
     * Indexed like the symbol's pairs, so a position here is the index written to the symbol.
     */
    final private String[] showItems;
    final private String[] saveItems;

    @Override
    public void SymbolChanged(Symbol symbol) {
        if (symbol instanceof KeyValueSetSymbol) {
            KeyValueSetSymbol kSymbol = (KeyValueSetSymbol) symbol;
            if (keyValueSetSymbol.equals(symbol)) {
                // Sets the selection without firing an event; the symbol's value is used as an
                // index into showItems.
                selectedItem = showItems[(int) kSymbol.getValue()];
            }
        }
    }

    public enum ItemType {
        KEY, VALUE, DESCRIPTION
    }

    /**
     * Null until a selection is made or the symbol changes.
     */
    private String selectedItem = null;

    public KeyValueSetComboBoxModel1(KeyValueSetSymbol keyValueSetSymbol, ItemType showItemType) {
        this.keyValueSetSymbol = keyValueSetSymbol;
        Database.get().addSymbolListener(this, keyValueSetSymbol.getID());
        List<KeyValueSetSymbol.KeyValuePair> pairs = keyValueSetSymbol.getValues();
        showItems = new String[pairs.size()];
        saveItems = new String[pairs.size()];

        for (int i = 0; i < pairs.size(); i++) {
            KeyValueSetSymbol.KeyValuePair k = pairs.get(i);
            switch (showItemType) {
                case KEY:
                    showItems[i] = k.key;
                    break;
                case VALUE:
                    showItems[i] = k.value;
                    break;
                case DESCRIPTION:
                    showItems[i] = k.description;
                    break;
                default:
                    throw new IllegalArgumentException("showItemType " + showItemType.name() + " is not supported");
            }
            saveItems[i] = k.value;
        }
    }

    public int getSelectedIndex() {
        for (int i = 0; i < showItems.length; i++) {
            // When two pairs share a display string, the first matching position wins.
            if (showItems[i] != null && showItems[i].equals(selectedItem)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setSelectedItem(Object anItem) {
        selectedItem = anItem.toString();
        // selectedItem is set first because getSelectedIndex searches for it.
        keyValueSetSymbol.setUserValue(getSelectedIndex());
        fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getSelectedItem() {
        return selectedItem;
    }

    @Override
    public int getSize() {
        return showItems.length;
    }

    @Override
    public Object getElementAt(int index) {
        return showItems[index];
    }

}
