/*
 * Process entry point that sets the static instance, then starts the app-wide services in a fixed
 * sequence inside onCreate. The static getters read the instance set there, so they work only
 * after onCreate has begun. Before that, getContext and getAppContext throw NullPointerException.
 * Storage is initialised ahead of the session, IM, nav, start image, push, sign, update and alarm
 * steps that follow.
 */
package com.ixtevo.ff.main;

import android.app.Application;
import android.content.Context;

import com.ixtevo.ff.AppSubscriberIndex;
import com.ixtevo.ff.data.api.NavManager;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.receiver.AlarmReceiver;
import com.ixtevo.ff.service.PushChecker;
import com.ixtevo.ff.service.SignChecker;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.startimage.StartImageManager;
import com.ixtevo.ff.storage.IndexStorage;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.update.UpdateChecker;
import com.ixtevo.ff.util.CrashHandler;
import com.ixtevo.ff.util.NightModeUtils;
import com.liulishuo.filedownloader.FileDownloader;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: keeps the app-wide instance and context and starts the app-wide parts.
 */
public class FFApplication extends Application {
    private static FFApplication instance;
    /** The default event bus with the app's subscriber index is installed once per process. */
    private static boolean eventBusInstalled;

    /** Device id that the data platform gives this install; sent as datap_mid when known. */
    public static String deviceToken;
    public static String datapMid;

    public static FFApplication getInstance() {
        return instance;
    }

    /**
     * Returns the same application context as getAppContext.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so any later step that calls getInstance or getContext gets this object.
        instance = this;
        // EventBus throws when a default bus is installed twice, so the flag keeps this to one
        // install in the process.
        if (!eventBusInstalled) {
            EventBus.builder().addIndex(new AppSubscriberIndex()).installDefaultEventBus();
            eventBusInstalled = true;
        }
        PublicStorage.init(this);
        IndexStorage.init(this);
        NightModeUtils.applyDefaultNightMode();
        FileDownloader.setupOnApplicationOnCreate(this);
        WebParamsBuilder.init(this);
        CrashHandler.getInstance().install(this);
        SessionManager.restoreSession();
        SessionManager.connectIm();
        NavManager.init(this);
        StartImageManager.getInstance().fetchStartImage();
        PushChecker.getInstance().checkNow();
        SignChecker.getInstance().requestSignCheck();
        UpdateChecker.getInstance().checkUpdate(this, true);
        AlarmReceiver.scheduleAlarm(this);
    }
}
