/*
 * Owns the state object for one converter instance and, created on demand, its settings window.
 * show opens the window on first activation, re-shows it later and hides it on deactivation, doing
 * nothing when the core runs headless. destroy closes the window and unregisters the state.
 */
package com.microchip.ADCmanager;

import com.microchip.mh3.Core;
import com.microchip.mh3.plugin.ARM_M7_ADCmanager.Manager;
import com.microchip.mh3.plugin.ARM_M7_ADCmanager.State;
import com.microchip.mh3.window.WindowManager;

public class ADCManager implements Manager {
	
	private final int instanceNumber;
	
	private ADCBlockView adcBlockView;

	public ADCManager(String path, int instanceNumber) {
		// path is only handed on to ADCState.
		adcState = new ADCState(path);
		this.instanceNumber = instanceNumber;
	}

	@Override
	public void show(boolean active) {
		if (Core.getInstance().getType() == Core.Type.Headless) {
			return;
		}

		if (active) {
			// Built on first activation only; later calls find the same window by name, so its
			// widgets and listeners are kept.
			if (null == adcBlockView) {
				adcBlockView = new ADCBlockView(instanceNumber);

				WindowManager.openFloatingWindow(adcBlockView);
			} else {
				WindowManager.showWindow(adcBlockView.getName());
			}
		} else {
			if (null != adcBlockView) {
				WindowManager.hideWindow(adcBlockView.getName());
			}
		}
	}

	@Override
	public void destroy() {
		if (null != adcBlockView) {
			WindowManager.closeWindow(adcBlockView.getName());
			// Cleared so a later show(true) builds a new view.
			adcBlockView = null;
		}
		if (null != adcState) {
			adcState.destroy();
		}
	}

	@Override
	public State getState() {
		return adcState;
	}

	private final ADCState adcState;

}
