/*
 * Each level writes to Android's logcat and appends to a per-tag file through FileLog; error also
 * appends to the shared Error.txt, so an error line lands in two files.
 */
package com.ixtevo.ff.log;

import android.util.Log;

/**
 * 日志管理类
 */
public class Logger {

    public static void debug(String TAG, String message) {
        FileLog.write(TAG, message);
        Log.d(TAG, message);
    }

    public static void info(String TAG, String message) {
        FileLog.write(TAG, message);
        Log.i(TAG, message);
    }

    public static void warn(String TAG, String message) {
        FileLog.write(TAG, message);
        Log.w(TAG, message);
    }

    public static void error(String TAG, String message) {
        FileLog.write(TAG, message);
        Log.e(TAG, message);
        FileLog.writeError(TAG, message);
    }
}
