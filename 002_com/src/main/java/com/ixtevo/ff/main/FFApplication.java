package com.ixtevo.ff.main;

import android.app.Application;
import android.content.Context;

import com.ixtevo.ff.storage.IndexStorage;
import com.ixtevo.ff.storage.PublicStorage;

/**
 * The application: keeps the app-wide instance and context and starts the app-wide parts.
 */
public class FFApplication extends Application {
    private static FFApplication instance;

    /** Device id that the data platform gives this install; sent as datap_mid when known. */
    public static String deviceToken;
    public static String datapMid;

    public static FFApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PublicStorage.init(this);
        IndexStorage.init(this);
    }
}
