/*
 * Binds a check box's selected state to a boolean database symbol in both directions. User changes
 * go through setSelected into the symbol. Database changes reported to SymbolChanged, and calls to
 * setSelectedUI, update the button through super without writing back.
 */
package com.microchip.ADCmanager;

import com.microchip.h3.database.dbinterface.ISymbolListener;
import com.microchip.h3.database.symbol.BooleanSymbol;
import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.database.Database;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

public class BooleanCheckBoxModel extends JToggleButton.ToggleButtonModel implements
		ButtonModel, ISymbolListener {

	private final BooleanSymbol symbol;

    public BooleanCheckBoxModel(BooleanSymbol symbol) {
	    this.symbol = symbol;
	    // Starts from the symbol's value; super does not write it back.
	    super.setSelected((Boolean) symbol.getValue());
	    Database.get().addSymbolListener(this, this.symbol.getComponent().getID()+"."+symbol.getID());
    }


    @Override
    public void setSelected(boolean b) {
    	super.setSelected(b);
    	// Written after the button state; the SymbolChanged call this may cause uses super only,
    	// so it does not come back here.
    	symbol.setUserValue(b);
    }
    
    
    public void setSelectedUI(boolean b) {
    	super.setSelected(b);
    }
    
    @Override
    public boolean isSelected() {
    	return super.isSelected();
    }


	@Override
	public void SymbolChanged(Symbol symbol) {
			if (this.symbol.equals(symbol)) {
				super.setSelected((Boolean) this.symbol.getValue());
			}
	}


}
