/*
 * Window subclass that only passes its name and display name up.
 */
package com.microchip.ADCmanager;

import com.microchip.mh3.window.Window;

public class MyPanelClass extends Window{
    public MyPanelClass(String name, String displayName) {
			super(name, displayName);
	}
}
