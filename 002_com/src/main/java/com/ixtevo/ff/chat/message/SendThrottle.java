/*
 * Limits an action to once every three seconds using one process-wide timestamp; MessageNotifier
 * uses it to decide whether a notification plays sound.
 */
package com.ixtevo.ff.chat.message;

import com.ixtevo.ff.util.TimeUtils;

import java.util.LinkedList;
import java.util.Queue;

public class SendThrottle {

    /**
     * Shared by all callers and not synchronized; it starts at 0, so the first call passes.
     */
    private static long lastSendTime;
    private static Queue<Long> sendQueue = new LinkedList<>();

    public static boolean canSend() {
        long currentTime = TimeUtils.currentUnixSeconds();
        // Works in whole seconds: a pass at 100 blocks calls at 101 and 102, then 103 passes and
        // becomes the new mark. Failed calls do not move the mark.
        if (currentTime - lastSendTime < 3) {
            return false;
        } else {
            lastSendTime = currentTime;
            return true;
        }
    }
}
