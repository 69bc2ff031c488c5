/*
 * Hosts a single BrowserFragment1 for the url and token type given to start, and offers key
 * presses to it before the activity.
 */
package com.ixtevo.ff.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixtevo.ff.R;
import com.ixtevo.ff.ui.fragment.BrowserFragment;
import com.ixtevo.ff.ui.fragment.BrowserFragment1;

/**
 * A web page over the whole screen, without the app's title bar: extras "url" and "tokenType"
 * (which login token the page gets), as for the tabs' pages.
 */
public class BrowserNoTitleActivity extends BaseActivity2 {
    private BrowserFragment fragment;

    public static void start(Activity activity, String url, int tokenType) {
        Intent intent = new Intent(activity, BrowserNoTitleActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("tokenType", tokenType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Only a fresh start adds the fragment; after recreation the fragment manager has restored
        // it, so it is looked up instead of adding a second copy. A missing tokenType extra
        // defaults to 2.
        if (savedInstanceState == null) {
            fragment = BrowserFragment1.create(getIntent().getStringExtra("url"), true, getIntent().getIntExtra("tokenType", 2));
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commit();
        } else {
            fragment = (BrowserFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key first; only when it does not handle it does the default
        // activity handling run.
        return (fragment != null && fragment.handleBackKey(keyCode, event)) || super.onKeyDown(keyCode, event);
    }
}
