/*
 * Keeps settings shared across users in appDir/public_storage, with typed puts and gets passed
 * through ConfigProvider. Values are stored as strings, so a get parses the text and returns the
 * caller's default when the key is absent or does not parse. Before init runs, gets return their
 * default and puts are dropped.
 */
package com.ixtevo.ff.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class PublicStorage {

    private static Context context;

    private static String publicPath;

    /**
     * Returns null when init has not run or the key is absent.
     */
    public static String getString(String key) {
        String ownerStorageValue = null;
        if (context != null && !TextUtils.isEmpty(publicPath)) {
            ownerStorageValue = getStringOrDefault(key, null);
        }

        return ownerStorageValue;
    }

    public static void init(Context ctx) {
        File publicFile = new File(StoragePaths.appDir, "public_storage");
        // Making the empty file here means ConfigProvider's first read loads an existing file; a
        // failure is only printed.
        if (!publicFile.exists()) {
            try {
                publicFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        context = ctx;
        publicPath = publicFile.getAbsolutePath();
    }

    /**
     * A null value removes the key from the file.
     */
    public static void putBoolean(String key, Boolean val) {
        if (context != null && !TextUtils.isEmpty(publicPath)) {
            ConfigProvider.putBoolean(context, publicPath, key, val);
        }
    }

    /**
     * Stored as the text form of the number, e.g. 1.5 as "1.5", and parsed back by
     * getDoubleOrDefault.
     */
    public static void putDouble(String key, Double val) {
        if (context != null && !TextUtils.isEmpty(publicPath)) {
            ConfigProvider.putDouble(context, publicPath, key, val);
        }
    }

    public static void putInteger(String key, Integer val) {
        if (context != null && !TextUtils.isEmpty(publicPath)) {
            ConfigProvider.putInteger(context, publicPath, key, val);
        }
    }

    public static void putLong(String key, Long val) {
        if (context != null && !TextUtils.isEmpty(publicPath)) {
            ConfigProvider.putLong(context, publicPath, key, val);
        }
    }

    public static void putString(String key, String val) {
        if (context != null && !TextUtils.isEmpty(publicPath)) {
            ConfigProvider.putString(context, publicPath, key, val);
        }
    }

    /**
     * Returns null when the store is unbound, the key is absent or its text is not a number.
     */
    public static Double getDouble(String key) {
        Double ownerStorageValue = null;
        if (context != null && !TextUtils.isEmpty(publicPath)) {
            ownerStorageValue = getDoubleOrDefault(key, null);
        }

        return ownerStorageValue;
    }

    /**
     * Any stored text other than "true" reads as false.
     */
    public static Boolean getBooleanOrDefault(String key, Boolean defaultVal) {
        Boolean ret = defaultVal;
        if (context != null && !TextUtils.isEmpty(publicPath)) {
            ret = ConfigProvider.getBoolean(context, publicPath, key, defaultVal);
        }

        return ret;
    }

    public static Double getDoubleOrDefault(String key, Double defaultVal) {
        Double ret = defaultVal;
        if (context != null && !TextUtils.isEmpty(publicPath)) {
            ret = ConfigProvider.getDouble(context, publicPath, key, defaultVal);
        }

        return ret;
    }

    /**
     * A stored "1.5" does not parse as an Integer, so the default comes back.
     */
    public static Integer getIntegerOrDefault(String key, Integer defaultVal) {
        Integer ret = defaultVal;
        if (context != null && !TextUtils.isEmpty(publicPath)) {
            ret = ConfigProvider.getInteger(context, publicPath, key, defaultVal);
        }

        return ret;
    }

    public static Long getLongOrDefault(String key, Long defaultVal) {
        Long ret = defaultVal;
        if (context != null && !TextUtils.isEmpty(publicPath)) {
            ret = ConfigProvider.getLong(context, publicPath, key, defaultVal);
        }

        return ret;
    }

    public static String getStringOrDefault(String key, String defaultVal) {
        String ret = defaultVal;
        if (context != null && !TextUtils.isEmpty(publicPath)) {
            ret = ConfigProvider.getStringOrDefault(context, publicPath, key, defaultVal);
        }

        return ret;
    }
}
