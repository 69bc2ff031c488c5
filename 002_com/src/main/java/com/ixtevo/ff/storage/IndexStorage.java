/*
 * Keeps app-wide index settings in the properties file appDir/index_storage, read and written
 * through ConfigProvider. init must run first; before that, reads return the default and writes
 * are dropped.
 */
package com.ixtevo.ff.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class IndexStorage {
    private static Context context;

    private static String indexPath;

    public static String get(String key) {
        // A missing key reads as the empty string rather than null.
        return getOrDefault(key, "");
    }

    public static void init(Context context) {
        File indexFile = new File(StoragePaths.appDir, "index_storage");

        if (!indexFile.exists()) {
            try {
                // The empty file is created in advance so ConfigProvider's first load finds a
                // file; a creation failure is only printed.
                indexFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        IndexStorage.context = context;
        IndexStorage.indexPath = indexFile.getAbsolutePath();
    }

    public static void put(String key, String val) {
        set(key, val);
    }

    public static void set(String key, String val) {
        if (context != null && !TextUtils.isEmpty(indexPath)) {
            ConfigProvider.putString(context, indexPath, key, val);
        }
    }

    public static String getOrDefault(String key, String defaultVal) {
        String ret = defaultVal;
        if (context != null && !TextUtils.isEmpty(indexPath)) {
            ret = ConfigProvider.getStringOrDefault(context, indexPath, key, defaultVal);
        }

        return ret;
    }
}
