/*
 * Stand-in for the Bianfeng BfData analytics SDK's BaseSdk. Nothing is sent anywhere: every call
 * and every AnalyticsEvent is recorded in order, and getEvents reads them back.
 */
package com.bianfeng.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class BaseSdk {

    /** One recorded call: its name and what came with it (an AnalyticsEvent info, a value or null). */
    public static class Event {
        public final String name;
        public final Object data;

        Event(String name, Object data) {
            this.name = name;
            this.data = data;
        }

        @Override
        public String toString() {
            return data == null ? name : name + " " + data;
        }
    }

    private static final List<Event> sEvents = new ArrayList<>();

    static synchronized void record(String name, Object data) {
        sEvents.add(new Event(name, data));
    }

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(sEvents);
    }

    public static void init(Activity activity) {
        record("init", null);
    }

    public static void onEvent(Activity activity, String key, String value) {
        record(key, value);
    }

    public static void onEvent(Activity activity, String key) {
        record(key, null);
    }

    public static void onResume(Activity activity) {
        record("onResume", null);
    }

    public static void onPause(Activity activity) {
        record("onPause", null);
    }
}
