package com.ixtevo.ff.main;

import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

import stubs.backend.Backend;
import stubs.im.ImRelay;

/**
 * The app's host under Robolectric (used in place of FFApplication by the Test-prefix rule): the
 * stand-in servers run before the app starts, and FileDownloader's download service runs, as on
 * a phone.
 */
public class TestFFApplication extends FFApplication {
    /** The JVM's handler, from before any app start installed the crash handler. */
    private static final Thread.UncaughtExceptionHandler JVM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onCreate() {
        // Each test's app is a new process: its crash handler is not installed yet.
        Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
        Backend.start();
        ImRelay.start();
        // FileDownloader's download service runs in the app process (started by startService); the
        // host starts it, as the system would.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class,
                new Intent(this, FileDownloadService.SharedMainProcessService.class)).create().startCommand(0, 1);
        super.onCreate();
    }
}
