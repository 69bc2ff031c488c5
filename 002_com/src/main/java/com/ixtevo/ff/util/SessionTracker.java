/*
 * Tracks in static state whether an app session is running; refreshSession syncs it with whether
 * the app is in the foreground, and startSession reports whether a call began a new session.
 */
package com.ixtevo.ff.util;

import android.content.Context;

public class SessionTracker {

    private static boolean started = false;
    private static Context appContext;

    public static void refreshSession(Context context) {
        started = DeviceInfo.isAppInForeground(context);
        if (!started) {
            appContext = null;
        }
    }

    /**
     * @return true if new session was started.
     */
    public static boolean startSession(Context context) {
        appContext = context;

        // Only the first call after started was cleared returns true.
        if (!started) {
            started = true;
            return true;
        } else {
            return false;
        }
    }

}
