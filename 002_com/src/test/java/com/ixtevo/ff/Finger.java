package com.ixtevo.ff;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

/**
 * Taps a control as a finger does on the phone-size window: its scroll parents bring it into
 * view, then it must be shown, show a word or a picture, be at least 48 dp high and lie on the
 * screen, and a touch down and up at its centre goes to its window, reaching whatever lies on top
 * there. A hold keeps the finger down past the long-press time; a drag scrolls what lies under it.
 */
public final class Finger {
    private Finger() {
    }

    public static void tap(View view) {
        touch(view, ViewConfiguration.getTapTimeout());
    }

    /**
     * Taps it, then draws the window frame by frame for a second, as the screen does, so that a
     * scroll that runs while the window draws (a pager turning to the tapped tab's page) ends.
     */
    public static void tapAndDraw(View view) {
        tap(view);
        View root = view.getRootView();
        Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(screen);
        }
    }

    /** Touches and holds it, as for a long press. */
    public static void hold(View view) {
        touch(view, ViewConfiguration.getLongPressTimeout() + 100);
    }

    /**
     * Drags a finger up the middle of the view by dy px (down when dy is negative), slowly and
     * holding still before lifting, so that it scrolls without a fling.
     */
    public static void drag(View view, int dy) {
        idle();
        Rect visible = new Rect();
        assertTrue(name(view) + " is off the screen", view.getGlobalVisibleRect(visible));
        View root = view.getRootView();
        float x = visible.exactCenterX();
        float y = visible.exactCenterY() + dy / 2f;
        long downTime = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - dy * step / 10f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        root.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - dy, 0));
        idle();
    }

    private static void touch(View view, long millis) {
        assertNotNull("no such view", view);
        idle();
        String name = name(view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        assertTrue(name + " is hidden", view.isShown());
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int finger = Math.round(48 * metrics.density);
        assertTrue(name + " is " + view.getHeight() + " px high", view.getHeight() >= finger);
        assertTrue(name + " is blank", shows(view));
        Rect visible = new Rect();
        assertTrue(name + " is off the screen", view.getGlobalVisibleRect(visible));
        View root = view.getRootView();
        int[] window = new int[2];
        root.getLocationOnScreen(window);
        Rect onScreen = new Rect(visible);
        onScreen.offset(window[0], window[1]);
        assertTrue(name + " is off the screen at " + onScreen, onScreen.intersect(0, 0, metrics.widthPixels, metrics.heightPixels)
                && onScreen.height() >= Math.min(finger, view.getHeight()));
        float x = onScreen.exactCenterX() - window[0];
        float y = onScreen.exactCenterY() - window[1];
        long downTime = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        assertTrue(name + " does not get the touch", view.isPressed() || millis > ViewConfiguration.getTapTimeout());
        root.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Whether the view draws a word or a picture, itself or through a child. */
    static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return false;
        }
        if (draws(view.getBackground())) {
            return true;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            for (Drawable drawable : text.getCompoundDrawables()) {
                if (draws(drawable)) {
                    return true;
                }
            }
            if (text.getText().toString().trim().length() > 0 && text.getCurrentTextColor() >>> 24 != 0) {
                return true;
            }
        }
        if (view instanceof ImageView && draws(((ImageView) view).getDrawable())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean draws(Drawable drawable) {
        if (drawable == null) {
            return false;
        }
        if (drawable instanceof RippleDrawable) {
            RippleDrawable ripple = (RippleDrawable) drawable;
            return ripple.getNumberOfLayers() > 1 || ripple.getNumberOfLayers() == 1 && ripple.getId(0) != android.R.id.mask;
        }
        Drawable current = drawable.getCurrent();
        if (current instanceof ColorDrawable) {
            return ((ColorDrawable) current).getAlpha() != 0;
        }
        return current != null && current.getAlpha() != 0;
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
