/*
 * Runs a HandlerThread with its own Handler so work can be posted to it, and drives a repeating
 * check. scheduleCheck queues message 65535 after 500 ms, and when it arrives the TransManager's
 * expireTimedOut result decides whether to queue another.
 */
package com.ixtevo.ff.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ixtevo.ff.log.Logger;

public class BackgroundThread extends HandlerThread implements Handler.Callback {
    private final int delayMillis = 500;
    protected TransManager checker;
    protected Handler handler;

    public BackgroundThread(String name) {
        super(name);
        // start() must come before getLooper(), which blocks until this thread's Looper exists;
        // the handler is bound to that looper, so its callbacks run on this thread.
        start();
        handler = new Handler(this.getLooper(), this);
        checker = new TransManager(this);
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable r) {
        if (handler != null) {
            handler.post(r);
        }
    }

    public void postDelayed(Runnable r, long delayMills) {
        if (handler != null) {
            handler.postDelayed(r, delayMills);
        }
    }

    public void scheduleCheck() {
        // The hasMessages test keeps at most one check pending, so repeated calls within the 500
        // ms window add nothing.
        if (handler != null && !handler.hasMessages(65535)) {
            handler.sendEmptyMessageDelayed(65535, delayMillis);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Logger.debug("BackThread", "handleMessage " + msg.what);
        switch (msg.what) {
            case 65535:
                // keep checking while the checker reports pending work
                if (checker.expireTimedOut()) {
                    scheduleCheck();
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
