// Stands in for the host configurator, which is not available: a choice among key, value and
// description triples, whose value is the Integer index of the chosen one.
package com.microchip.h3.database.symbol;

import com.microchip.h3.database.component.Component;

import java.util.List;

public class KeyValueSetSymbol extends Symbol {

    public enum DisplayMode {
        Key, Value, Description
    }

    public static class KeyValuePair {

        public String key;
        public String value;
        public String description;

        public KeyValuePair(String key, String value, String description) {
            this.key = key;
            this.value = value;
            this.description = description;
        }
    }

    /**
     * Which of each pair's strings the user sees.
     */
    public DisplayMode displayMode = DisplayMode.Description;

    private final List<KeyValuePair> values;

    public KeyValueSetSymbol(Component component, String id, List<KeyValuePair> values, int value) {
        super(component, id, value);
        this.values = values;
    }

    public List<KeyValuePair> getValues() {
        return values;
    }
}
