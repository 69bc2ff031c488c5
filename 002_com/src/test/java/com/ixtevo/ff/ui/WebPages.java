package com.ixtevo.ff.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevo.ff.ui.baseui.CustomWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The part of a web engine the tests need: the page a CustomWebView loaded, read from the stand-in,
 * and its buttons' calls on the djWeb bridge, made as the page's script makes them.
 */
final class WebPages {

    private WebPages() {
    }

    static final class Page {
        final String url;
        final String html;
        final Object bridge;

        Page(String url, String html, Object bridge) {
            this.url = url;
            this.html = html;
            this.bridge = bridge;
        }

        /** Runs the call of the element with this id: call("name", {json}). */
        void press(String id) throws Exception {
            Matcher m = Pattern.compile("id=\"" + id + "\"[^>]*onclick='call\\(\"(\\w+)\", (.*?)\\)'").matcher(html);
            assertTrue("no " + id + " on " + url, m.find());
            Method call = bridge.getClass().getMethod("callAppFunc", String.class, String.class);
            call.setAccessible(true);
            call.invoke(bridge, m.group(1), m.group(2));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static CustomWebView webView(View root) {
        if (root instanceof CustomWebView) {
            return (CustomWebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                CustomWebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page the activity's web view loaded. */
    static Page open(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CustomWebView view = webView(activity.getWindow().getDecorView());
        assertNotNull(view);
        String url = shadowOf(view).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new Page(url, new String(in.readAllBytes(), StandardCharsets.UTF_8), shadowOf(view).getJavascriptInterface("djWeb"));
        }
    }

    /** Whether a text (a snackbar's, a cover's) containing this shows in the activity. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
