/*
 * Reads typed settings from the bundled config.properties resource, loaded once when the class is
 * first used. A missing key gives null for strings; a missing or empty key gives 0 for numbers.
 */
package com.ixtevo.ff.config;

public class AppConfig {
    private static PropertiesReader reader = new PropertiesReader("/assets/config.properties");

    public static Integer getInteger(String name) {
        return reader.getInteger(name, 0);
    }

    public static String getString(String name) {
        return reader.getString(name, null);
    }

    public static short getShort(String name) {
        return reader.getShort(name, (short) 0);
    }
}
