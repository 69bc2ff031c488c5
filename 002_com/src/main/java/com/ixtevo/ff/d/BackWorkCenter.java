/*
 * Lazily creates, once per process, a holder for one BackgroundThread named BackWorkCenterThread.
 * TorvaVanCenter.register passes that thread's handler to TTApi.registerExHandler.
 */
package com.ixtevo.ff.d;

import com.ixtevo.ff.util.BackgroundThread;

public class BackWorkCenter {

    private static volatile BackWorkCenter instance;

    private BackgroundThread workThread;

    private BackWorkCenter() {
        workThread = new BackgroundThread("BackWorkCenterThread");
    }

    public static BackWorkCenter getInstance() {
        if (instance == null)
            synchronized (BackWorkCenter.class) {
                if (instance == null)
                    instance = new BackWorkCenter();
            }
        return instance;
    }

    public BackgroundThread getWorkThread() {
        return workThread;
    }
}
