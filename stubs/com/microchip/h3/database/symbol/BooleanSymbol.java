// Stands in for the host configurator, which is not available: a setting that is on or off.
package com.microchip.h3.database.symbol;

import com.microchip.h3.database.component.Component;

public class BooleanSymbol extends Symbol {

    public BooleanSymbol(Component component, String id, boolean value) {
        super(component, id, value);
    }
}
