package com.ixtevo.ff.main;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.NavManager;
import com.ixtevo.ff.startimage.StartImageManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.BaseActivity;
import com.ixtevo.ff.ui.GuideActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * Launcher screen: shows the cached start image while the nav config loads, then the guide on
 * the first run and the main screen.
 */
public class WelcomeActivity extends BaseActivity {
    private static final int REQUEST_GUIDE = 1;
    /** The start image stays at least this long. */
    private static final int SHOW_MILLIS = 1000;

    private final Handler handler = new Handler();
    private boolean shown;
    private boolean navReady;
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        String imagePath = StartImageManager.getInstance().getCachedImagePath();
        if (imagePath != null && new File(imagePath).exists()) {
            ((ImageView) findViewById(R.id.iv_start)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }

        // The tabs are built from the nav config, so the main screen waits until one is applied
        // (the server's, or the cached one when the request fails).
        navReady = NavManager.getNavItems() != null;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown = true;
                if (navReady) {
                    goNext();
                }
            }
        }, SHOW_MILLIS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NavManager.NavUpdatedEvent event) {
        navReady = true;
        if (shown) {
            goNext();
        }
    }

    private void goNext() {
        if (started || isFinishing()) {
            return;
        }
        started = true;
        if (PublicStorage.getIntegerOrDefault("is_guide_showed", 0) != 7) {
            startActivityForResult(new Intent(this, GuideActivity.class), REQUEST_GUIDE);
        } else {
            openMain();
        }
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GUIDE) {
            if (resultCode == RESULT_OK) {
                openMain();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
