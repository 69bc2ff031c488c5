/*
 * Reads device and package details through Android system services. Each method stands alone and
 * catches its failures, returning a fallback instead of throwing: an empty string, "0.0.0", 0 or a
 * default channel. Only the version name is remembered between calls, in a static field filled on
 * first use.
 */
package com.ixtevo.ff.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.util.List;

public class DeviceInfo {
    /**
     * Filled by the first getVersionName call, even with the "0.0.0" fallback, and never cleared,
     * so later calls skip the PackageManager.
     */
    private static String cachedVersionName = null;


    /**
     * Never returns null. A missing telephony service, an exception from getDeviceId (such as a
     * SecurityException without phone-state permission) or a null id all end as "".
     */
    public static String getImei(Context context) {
        String imei = null;

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            try {
                imei = telephonyManager.getDeviceId();
            } catch (Exception ex) {
                // ignore
            }
        }
        if (imei == null) {
            imei = "";
        }

        return imei;
    }


    /**
     * Only the fully mounted state counts, so a read-only mount or a thrown exception gives false.
     */
    public static boolean isSdCardMounted() {
        boolean sdCardMounted = false;
        try {
            sdCardMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception ex) {
            // ignore
        }
        return sdCardMounted;
    }

    /**
     * Follows the same fallback pattern as getImei: no Wi-Fi service, no connection info, a null
     * address or any exception gives "".
     */
    public static String getMacAddress(Context ctx) {
        String macAddress = null;

        try {
            WifiManager wifiMan = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);

            if (wifiMan != null) {
                WifiInfo wi = wifiMan.getConnectionInfo();
                if (wi != null) {
                    macAddress = wi.getMacAddress();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (macAddress == null) {
            macAddress = "";
        }

        return macAddress;
    }


    /**
     * Unlike the other readers, a failed lookup here returns null rather than an empty string.
     */
    public static String getPackageName(Context ctx) {
        String packageName = null;

        PackageManager packageManager;
        packageManager = ctx.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            if (packageInfo != null) {
                packageName = packageInfo.packageName;
            }
        } catch (Exception ex) {
            // ignore
        }

        return packageName;
    }

    /**
     * The finally block runs on both the success path and the caught-exception path, so a null
     * versionName or a failed lookup still caches and returns "0.0.0".
     */
    public static String getVersionName(Context ctx) {
        if (cachedVersionName != null) {
            return cachedVersionName;
        }

        PackageManager packageManager;
        packageManager = ctx.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            if (packageInfo != null) {
                cachedVersionName = packageInfo.versionName;
            }
        } catch (Exception ex) {
            // ignore
        } finally {
            if (cachedVersionName == null) {
                cachedVersionName = "0.0.0";
            }
        }

        return cachedVersionName;
    }

    public static int getVersionCode(Context ctx) {
        PackageManager packageManager;
        packageManager = ctx.getPackageManager();

        int versionCode = 0;
        try {
            PackageInfo pi = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Reads the integer manifest meta-data "channel". A missing key, null metaData or a failed
     * package lookup all yield defaultChannel.
     */
    public static int getChannel(Context ctx) {
        int defaultChannel = 20160101;
        int channel = 0;
        try {
            ApplicationInfo appInfo = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null if the application declares no meta-data at all;
            // only NameNotFoundException is caught.
            channel = appInfo.metaData != null
                    ? appInfo.metaData.getInt("channel", defaultChannel) : defaultChannel;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            channel = defaultChannel;
        }
        return channel;
    }

    /**
     * Only a process whose name equals the package name exactly and whose importance is
     * IMPORTANCE_FOREGROUND counts. The app's separately named processes never match, and a null
     * process list gives false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
