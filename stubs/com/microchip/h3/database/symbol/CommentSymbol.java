// Stands in for the host configurator, which is not available: a text shown to the user, which can be hidden.
package com.microchip.h3.database.symbol;

import com.microchip.h3.database.component.Component;

public class CommentSymbol extends Symbol {

    public String text;
    public boolean visible;

    public CommentSymbol(Component component, String id, String text, boolean visible) {
        super(component, id, null);
        this.text = text;
        this.visible = visible;
    }

    @Override
    public Object getValue() {
        return text;
    }
}
