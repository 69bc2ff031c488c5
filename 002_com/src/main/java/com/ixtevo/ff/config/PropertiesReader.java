/*
 * Loads a properties file from the class path once, in the constructor, and answers lookups with a
 * default for absent keys.
 */
package com.ixtevo.ff.config;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

// 读取 Property 文件
class PropertiesReader {

    private final Properties properties;

    public PropertiesReader(final String filename) {
        properties = new Properties();
        // An IOException while loading is printed and leaves whatever was read so far, so lookups
        // for unread keys return their defaults.
        try (InputStream in = PropertiesReader.class.getResourceAsStream(filename)) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or missing value yields the default; "12" gives 12, and a non-numeric value throws
     * NumberFormatException.
     */
    public Integer getInteger(final String name, final Integer defaultVal) throws NumberFormatException {
        String ret = properties.getProperty(name);
        return !TextUtils.isEmpty(ret) ? Integer.valueOf(ret) : defaultVal;
    }

    /**
     * Same rules as getInteger, with the range of a short.
     */
    public Short getShort(final String name, final Short defaultVal) {
        String ret = properties.getProperty(name);
        return !TextUtils.isEmpty(ret) ? Short.valueOf(ret) : defaultVal;
    }

    public String getString(final String name, final String defaultVal) {
        return properties.getProperty(name, defaultVal);
    }
}
