package com.microchip.ADCmanager;

import com.microchip.mh3.Core;
import com.microchip.mh3.log.Log;
import com.microchip.mh3.window.WindowManager;

/**
 * Static holder. create() sets up the state, and show() and hide() manage a single block view
 * window.
 */
public class VADCManager {

    private static VADCManager _instance = null;
    private static ADCBlockView _adcBlockView;

    private VADCManager(String path) {
        try {
            new VADCState(path);
        } catch (Exception ex) {
            // A failed setup is only logged. create() still completes and stores the instance.
            Log.write("ADCMgr", Log.Severity.Error, "Failed to initialize adcc manager.  ADC manager will be unavailable.", Log.Level.USER);
        }
    }

    public static void create(String path) {
        _instance = new VADCManager(path);
    }

    public static void destroy(){
                
        if( _adcBlockView != null ) {
            WindowManager.closeWindow(_adcBlockView.getName());
            // Cleared so that the next show() builds a fresh view.
            _adcBlockView = null;
        }

        //destroy/clean up resources used by the adc state
        VADCState.destroy();
        
        _instance = null;
    }
    public static void show(boolean active) {
        // No window is ever opened in headless mode.
        if (Core.getInstance().getType() != Core.Type.Headless) {
            // show(false) only hides. The view is built once and then reused; later calls only
            // show and focus it.
            if (!active) {
                hide();
            } else if (_adcBlockView == null) {
                //ensure the adc state is rebuilt before creating the window
                VADCState.rebuildNow();
                _adcBlockView = new ADCBlockView(0);
                WindowManager.openFloatingWindow(_adcBlockView);
            } else {
                WindowManager.showWindow(_adcBlockView.getName());
                WindowManager.focusWindow(_adcBlockView.getName());
            }
        }
    }

    public static void hide() {
        if (_adcBlockView != null) {
            WindowManager.hideWindow(_adcBlockView.getName());
        }
    }
}
