/*
 * Allows a crash report only when more than 60 seconds have passed since the last successful
 * upload stored in PublicStorage; with none stored, the default 0 lets it through.
 */
package com.ixtevo.ff.util;

import com.ixtevo.ff.storage.PublicStorage;

public class CrashThrottle {

    static int minIntervalSeconds = 60;
    static int maxIntervalSeconds = 300;

    public static boolean shouldReportCrash() {
        int last = PublicStorage.getIntegerOrDefault("last_post_crash_time", 0);
        int current = TimeUtils.currentUnixSeconds();
        return (current - last) > minIntervalSeconds;
    }

}
