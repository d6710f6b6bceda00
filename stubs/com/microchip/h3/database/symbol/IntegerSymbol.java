// Stands in for the host configurator, which is not available: a whole number between a min and a max.
package com.microchip.h3.database.symbol;

import com.microchip.h3.database.component.Component;

public class IntegerSymbol extends Symbol {

    private final Integer min;
    private final Integer max;

    public IntegerSymbol(Component component, String id, int value, int min, int max) {
        super(component, id, value);
        this.min = min;
        this.max = max;
    }

    public Integer getMin() {
        return min;
    }

    public Integer getMax() {
        return max;
    }
}
