/*
 * Reads the app's version name and code from PackageManager. The name is cut to at most three
 * dot-separated parts, drops a third part that is empty, "0" or "00", and is cached in a static
 * field so later calls skip the lookup.
 */
package com.ixtevo.ff.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppVersionUtils {

    /**
     * Truncates to whole seconds; the int cast wraps once the seconds pass Integer.MAX_VALUE.
     */
    public static int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    //返回app的版本号
    public static String getVersionName(Context context) {
        // The first result, including the fallback, is returned on every later call, and the
        // Context is then not used.
        if (cachedVersionName != null) {
            return cachedVersionName;
        }

        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                cachedVersionName = info.versionName;
                String[] splitVersionName = cachedVersionName.split("\\.");
                if (splitVersionName != null && splitVersionName.length >= 3) {
                    if (TextUtils.isEmpty(splitVersionName[2]) || splitVersionName[2].equals("0")
                            || splitVersionName[2].equals("00")) {
                        cachedVersionName = splitVersionName[0] + "." + splitVersionName[1];
                    } else {
                        cachedVersionName = splitVersionName[0] + "." + splitVersionName[1] + "."
                                + splitVersionName[2];
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            // Runs even after an exception, so a failed lookup caches "0.0.0" and later calls
            // never retry.
            if (cachedVersionName == null) {
                cachedVersionName = "0.0.0";
            }
        }
        return cachedVersionName;
    }

    public static int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        // Stays 0 when the lookup throws NameNotFoundException.
        int version = 0;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    private static String cachedVersionName = null;
}
