/*
 * Stand-in for the cocos2d-x plugin-x PluginWrapper of the host game: runs plug-in work on the
 * main thread, passes the host's activity lifecycle on to the plug-ins that registered for it,
 * and hands every plug-in result (initSucess, loginSucess, payFail, ...) to the host's listener.
 */
package org.cocos2dx.plugin;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PluginWrapper {

    /** What the host hears from the plug-ins: the plug-in's TAG and the callback's name. */
    public interface ResultListener {
        void onPluginResult(String plugin, String result);
    }

    private static final List<PluginListener> sListeners = new ArrayList<>();
    private static ResultListener sResultListener;

    public static void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public static void addListener(PluginListener listener) {
        sListeners.add(listener);
    }

    public static void setResultListener(ResultListener listener) {
        sResultListener = listener;
    }

    public static void reportResult(String plugin, String result) {
        if (sResultListener != null) {
            sResultListener.onPluginResult(plugin, result);
        }
    }

    /** Called by the host activity's onResume. */
    public static void onResume() {
        for (PluginListener listener : sListeners) {
            listener.onResume();
        }
    }

    /** Called by the host activity's onPause. */
    public static void onPause() {
        for (PluginListener listener : sListeners) {
            listener.onPause();
        }
    }
}
