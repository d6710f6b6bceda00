/*
 * Holds one package-visible JTextField created with the object.
 */
package com.microchip.ADCmanager;

import javax.swing.JTextField;

public class StringTextFieldModel {
	
	JTextField t = new JTextField();

}
