/*
 * Implements ButtonModel from scratch, with a boolean database symbol as the only store of the
 * selected state: isSelected reads the symbol and setSelected writes it, then fires change and
 * item events. Armed, pressed, rollover, enabled and mnemonic are kept in plain fields. A press
 * released while armed toggles the selection and fires an action event. Unlike
 * BooleanCheckBoxModel, the constructor does not register with the database.
 */
package com.microchip.ADCmanager;

import com.microchip.h3.database.dbinterface.ISymbolListener;
import com.microchip.h3.database.symbol.BooleanSymbol;
import com.microchip.h3.database.symbol.Symbol;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BooleanCheckBoxModel1 implements ButtonModel, ISymbolListener {

	private boolean armed;
	private boolean selected;
	private boolean enabled = true;
	private boolean pressed;
	private boolean rollOver;
	private int mnemonic;
	/**
	 * Each fire loop copies its list first, so a listener may add or remove listeners while it is
	 * being notified.
	 */
	List<ChangeListener> changeListenerList = new ArrayList<>();
	List<ItemListener> itemListenerList = new ArrayList<>();
	List<ActionListener> actionListenerList = new ArrayList<>();
	private final BooleanSymbol symbol;


	/**
	 * Only stores the symbol; the first state comes from isSelected reading it, so nothing is
	 * copied here.
	 */
	public BooleanCheckBoxModel1(BooleanSymbol symbol) {
	    this.symbol = symbol;
    }

    @Override
    public void setSelected(boolean b) {
    	// Only the symbol is written, and isSelected reads it back, so the symbol is the single
    	// source of the selected state. The listeners are told, so the button repaints.
    	symbol.setUserValue(b);
    	ChangeEvent changeEvent = new ChangeEvent(this);
    	for (ChangeListener l : new ArrayList<>(changeListenerList)) {
    		l.stateChanged(changeEvent);
    	}
    	// The model itself is passed as the changed item, and SELECTED or DESELECTED is taken from
    	// b, not read back from the symbol.
    	ItemEvent itemEvent = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this,
    			b ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
    	for (ItemListener l : new ArrayList<>(itemListenerList)) {
    		l.itemStateChanged(itemEvent);
    	}
    }

    @Override
    public boolean isSelected() {
    	// The symbol must hold a non-null Boolean: null fails on unboxing and any other type fails
    	// the cast.
    	return (Boolean) symbol.getValue();
    }

    @Override
    public boolean isArmed() {
        return armed;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isPressed() {
        return pressed;
    }

    @Override
    public boolean isRollover() {
        return rollOver;
    }

    @Override
    public void setArmed(boolean b) {
        armed = b;
    }

    @Override
    public void setEnabled(boolean b) {
        enabled = b;
    }

    @Override
    public void setPressed(boolean b) {
        // A release while armed is a click: it toggles the selection and tells the action
        // listeners.
        if (pressed && !b && armed) {
            setSelected(!isSelected());
            ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand());
            for (ActionListener l : new ArrayList<>(actionListenerList)) {
                l.actionPerformed(actionEvent);
            }
        }
        // Updated only after the check above, which needs the previous value to spot the release.
        pressed = b;
    }

    @Override
    public void setRollover(boolean b) {
    	rollOver = b;
    }

    @Override
    public void setMnemonic(int key) {
    	this.mnemonic = key;
    }

    @Override
    public int getMnemonic() {
        return mnemonic;
    }

    @Override
    public void setActionCommand(String s) {
    }

    @Override
    public String getActionCommand() {
    	return "helloworld";
    }

    @Override
    public void setGroup(ButtonGroup group) {
    Thread.dumpStack();
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void addActionListener(ActionListener l) {
    	// Nulls are ignored and a listener already present is not added again, so each listener
    	// hears each event once.
    	if (null!=l&&!actionListenerList.contains(l)) {
    		actionListenerList.add(l);
    	}
    }

    @Override
    public void removeActionListener(ActionListener l) {
    	if (null!=l&&actionListenerList.contains(l)) {
    		actionListenerList.remove(l);
    	}
    }

    @Override
    public void addItemListener(ItemListener l) {
    	if (null!=l&&!itemListenerList.contains(l)) {
    		itemListenerList.add(l);
    	}
    }

    @Override
    public void removeItemListener(ItemListener l) {
    	if (null!=l&&itemListenerList.contains(l)) {
    		itemListenerList.remove(l);
    	}
    }

    @Override
    public void addChangeListener(ChangeListener l) {
    	if (null!=l&&!changeListenerList.contains(l)) {
    		changeListenerList.add(l);
    	}
    }

    @Override
    public void removeChangeListener(ChangeListener l) {
    	if (null!=l&&changeListenerList.contains(l)) {
    		changeListenerList.remove(l);
    	}

    }

    @Override
    public Object[] getSelectedObjects() {
    Thread.dumpStack();

        throw new UnsupportedOperationException("Not supported yet.");
    }

	
	@Override
	public void SymbolChanged(Symbol symbol) {
		if (this.symbol.equals(symbol)) {
		}
	}


}
