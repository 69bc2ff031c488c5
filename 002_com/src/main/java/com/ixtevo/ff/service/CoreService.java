package com.ixtevo.ff.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app's process running for its background work: started by the boot broadcast and the
 * five-minute alarm, it makes sure the push polling runs.
 */
public class CoreService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, CoreService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushChecker.getInstance();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
