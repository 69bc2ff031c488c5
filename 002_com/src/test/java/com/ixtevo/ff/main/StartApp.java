package com.ixtevo.ff.main;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevo.ff.Finger;
import com.ixtevo.ff.R;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubs.backend.Backend;
import stubs.im.ImRelay;

/**
 * The start command (README "Start"): starts the stand-in servers, then the app as a phone does on
 * its first run (FFApplication, the launcher WelcomeActivity, the guide, MainActivity with its
 * tabs, each tab in turn) and writes a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        ImRelay.start();
        // A first run: the guide and the shortcut tip have not been shown yet.
        PublicStorage.putInteger("is_guide_showed", 0);
        PublicStorage.putBoolean("is_show_shortcut_tip", true);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        screenshot(welcome, "1-welcome");

        Intent guideIntent = waitForNextActivity(welcome);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        screenshot(guide, "2-guide");
        // The finger swipes to the guide's last page, which shows the finish button.
        ViewPager pages = guide.findViewById(R.id.viewpager_guide);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(guide, "2-guide-last");
        Finger.tap(guide.findViewById(R.id.guide_finish));
        shadowOf(welcome).receiveResult(guideIntent, shadowOf(guide).getResultCode(), null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitForNextActivity(welcome)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first main screen offers a home-screen shortcut; the user takes it.
        Finger.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // and the home tab's first-run guide is read ("I know").
        Finger.tap(main.findViewById(R.id.ib_kown));

        ViewGroup tabs = main.findViewById(R.id.container);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            CharSequence title = ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_title)).getText();
            titles.append(' ').append(title);
            Finger.tap(tabs.getChildAt(i));
            // the tab's requests answer meanwhile
            for (int j = 0; j < 20; j++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            screenshot(main, (3 + i) + "-main-" + title.toString().replace(' ', '_'));
        }
        System.out.println("MainActivity tabs:" + titles);
    }

    /** Runs the main looper, while the background requests answer, until the screen starts another. */
    static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " started no screen");
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
