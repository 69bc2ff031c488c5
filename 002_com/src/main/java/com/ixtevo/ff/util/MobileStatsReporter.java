/*
 * Reports an app start to an optional stats SDK found by reflection, passing a first-launch flag
 * kept in that SDK's own preferences. If a class or method is missing, or any call throws, the
 * catch only logs an info line, so the app keeps running without the SDK.
 */
package com.ixtevo.ff.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class MobileStatsReporter {

    private static final String tag = MobileStatsReporter.class.getSimpleName();

    public static void reportStart(Activity activity) {
        try {
            Class mobileClass = Class.forName("com.feihuo.gamesdk.api.stats.MobileStats");
            // 得到指定类名的类数据
            Class sClass = Class.forName("com.feihuo.gamesdk.api.util.PreferenceUtils");
            Method onStartMethod = mobileClass.getMethod("onStart", Context.class, boolean.class, String.class);
            Method getInstancemethod = sClass.getMethod("getInstance", Context.class);
            Method getBooleanMethod = sClass.getMethod("getBoolean", String.class, boolean.class);
            Method setPrefrenceMethod = sClass.getMethod("setPrefrence", String.class, boolean.class);

            Object object = getInstancemethod.invoke(null, activity);
            // Reads first_key with default true, so the first call sees true and writes false;
            // later starts report false.
            boolean isFirstLaunch = (boolean) getBooleanMethod.invoke(object, "first_key", true);
            if (isFirstLaunch) {
                setPrefrenceMethod.invoke(object, "first_key", false);
            }
            // onStart is called statically with the application context, the first-launch flag and
            // a fixed app id string.
            onStartMethod.invoke(null, activity.getApplicationContext(), isFirstLaunch, "YOUR_APP_ID");
        } catch (Exception e) {
            Log.i(tag, "no com.feihuo.gamesdk.api.stats.MobileStats");
        }
    }
}
