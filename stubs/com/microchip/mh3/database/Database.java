// Stands in for the host configurator, which is not available: access to its one configuration database.
package com.microchip.mh3.database;

import com.microchip.h3.database.ConfigurationDatabase;

public class Database {

    private static final ConfigurationDatabase database = new ConfigurationDatabase();

    public static ConfigurationDatabase get() {
        return database;
    }
}
