/*
 * Binds a DefaultButtonModel's selection to a boolean database symbol and logs each read, write
 * and database callback. setSelected updates the button and then the symbol. isSelected always
 * answers from the symbol, and SymbolChanged copies the symbol value into the button state.
 */
package com.microchip.ADCmanager;

import com.microchip.h3.database.dbinterface.ISymbolListener;
import com.microchip.h3.database.symbol.BooleanSymbol;
import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.database.Database;
import com.microchip.mh3.log.Log;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;

public class BooleanCheckBoxModel2 extends DefaultButtonModel implements
		ButtonModel, ISymbolListener {

	private final BooleanSymbol symbol;

    public BooleanCheckBoxModel2(BooleanSymbol symbol) {
	    this.symbol = symbol;
	    Database.get().addSymbolListener(this, this.symbol.getID());
    }


    @Override
    public void setSelected(boolean b) {
    	Log.write("DEWZZ", Log.Severity.Error, "SetSelected value = "+b, Log.Level.USER);
    	// DefaultButtonModel.setSelected first compares with isSelected, which here reads the
    	// symbol, so if the symbol already holds b no events fire.
    	super.setSelected(b);
    	symbol.setUserValue(b);
    }
    
    
    @Override
    public boolean isSelected() {
       	Log.write("DEWZZ", Log.Severity.Error, "ButtonModel::isSelected " + " " + symbol.getValue(), Log.Level.USER);
    	// Callers see the symbol's value, not the state that super keeps.
    	return (Boolean) this.symbol.getValue(); 
    }


	@Override
	public void SymbolChanged(Symbol symbol) {
    	Log.write("DEWZZ", Log.Severity.Error, "ButtonModel::SymbolChanged", Log.Level.USER);
			if (this.symbol.equals(symbol)) {
				Log.write("DEWZZ", Log.Severity.Error, "ButtonModel::SymbolChanged::setSelected = " + this.symbol.getValue(), Log.Level.USER);
				// Calls super so a database change is not written back to the symbol.
				super.setSelected((Boolean) this.symbol.getValue());
			}
	}


}
