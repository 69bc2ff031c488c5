/*
 * Keeps settings for one user in appDir/<uid>/owner_storage through ConfigProvider. init binds the
 * store to a user id and clear unbinds it; while unbound, every getter returns its default and
 * every put is dropped, and calling init with another id switches users.
 */
package com.ixtevo.ff.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class OwnerStorage {
    private static Context context;

    private static String ownerPath;

    /**
     * Returns null when the store is unbound or the key is absent.
     */
    public static String getString(String key) {
        String ownerStorageValue = null;
        if (context != null &&!TextUtils.isEmpty(ownerPath)) {
            ownerStorageValue = getStringOrDefault(key, null);
        }

        return ownerStorageValue;
    }

    /**
     * Only the path is forgotten; the user's file stays on disk and is picked up again by init
     * with the same id.
     */
    public static void clear() {
        context = null;
        ownerPath = null;
    }

    public static void init(Context ctx, long uid) {
        // The uid's decimal form names the directory, e.g. uid 42 gives appDir/42/owner_storage,
        // which lies inside appDir as ConfigProvider requires.
        File userDir = new File(StoragePaths.appDir, String.valueOf(uid));
        if (!userDir.exists()) {
            // mkdirs also creates appDir if it is missing.
            userDir.mkdirs();
        }

        File ownerFile = new File(userDir, "owner_storage");
        if (!ownerFile.exists()) {
            try {
                ownerFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        context = ctx;
        ownerPath = ownerFile.getAbsolutePath();
    }

    public static void putBoolean(String key, Boolean val) {
        if (context != null &&!TextUtils.isEmpty(ownerPath)) {
            ConfigProvider.putBoolean(context, ownerPath, key, val);
        }
    }

    public static void putString(String key, String val) {
        if (context != null && !TextUtils.isEmpty(ownerPath)) {
            ConfigProvider.putString(context, ownerPath, key, val);
        }
    }

    public static Boolean getBooleanOrDefault(String key, Boolean defaultVal) {
        Boolean ret = defaultVal;
        if (context != null && !TextUtils.isEmpty(ownerPath)) {
            ret = ConfigProvider.getBoolean(context, ownerPath, key, defaultVal);
        }

        return ret;
    }

    public static String getStringOrDefault(String key, String defaultVal) {
        String ret = defaultVal;
        if (context != null && !TextUtils.isEmpty(ownerPath)) {
            ret = ConfigProvider.getStringOrDefault(context, ownerPath, key, defaultVal);
        }

        return ret;
    }
}
