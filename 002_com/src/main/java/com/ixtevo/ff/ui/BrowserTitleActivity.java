/*
 * Hosts a BrowserFragment that shows one web page under a toolbar whose title and share menu come
 * from the launching intent. The static starters pack a title, a target URL or a serializable
 * ShareModel, and a token type into extras. onCreate runs initIntent before setupFragment, because
 * setupFragment reads the fields that initIntent fills. A WebChromeClient drives the progress bar
 * and supplies the page title when none was passed in. The fragment calls back onFullScreenChange
 * to switch between landscape fullscreen and portrait, turning night mode off for a while and then
 * back on.
 */
package com.ixtevo.ff.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.ShareModel;
import com.ixtevo.ff.share.ShareDialog;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.fragment.BrowserFragment;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.util.NightModeUtils;

public class BrowserTitleActivity extends BaseActivity implements BrowserFragment.FullScreenListener {
    private static final String TAG4 = BrowserTitleActivity.class.getSimpleName();

    /**
     * Title given by the caller; when it is empty, titles reported by the page are shown instead.
     */
    private String title;
    private String targetUrl;
    private ShareModel shareModel;
    /**
     * Passed unchanged to BrowserFragment.newInstance; it is 0 when the extra is absent and always
     * 2 for share intents.
     */
    private int tokenType;
    /**
     * Stays null when targetUrl is empty, which is why onKeyDown checks it before use.
     */
    BrowserFragment browserFragment;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public static void startWithShareModel(Activity context, String title, ShareModel shareModel) {
        context.startActivity(createShareIntent(context, title, shareModel));
    }

    /** The form most screens call; the same as startWithUrl. */
    public static void start(Activity activity, String title, String url, int tokenType) {
        startWithUrl(activity, title, url, tokenType);
    }

    /**
     * Sets no "shareModel" extra, so initIntent takes the URL from "targetUrl" and no share menu
     * is shown.
     */
    public static void startWithUrl(Activity activity, String title, String url, int tokenType) {
        Intent intent = new Intent(activity, BrowserTitleActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("targetUrl", url);
        intent.putExtra("tokenType", tokenType);
        activity.startActivity(intent);
    }

    /**
     * Sets no "targetUrl" extra; the URL comes later from shareModel.getTargetUrl(), and tokenType
     * is fixed at 2.
     */
    public static Intent createShareIntent(Activity activity, String title, ShareModel shareModel) {
        Intent intent = new Intent(activity, BrowserTitleActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("shareModel", shareModel);
        intent.putExtra("tokenType", 2);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because setupFragment replaces the container R.id.fragment
        // inside it.
        setContentView(R.layout.activity_title_fragment);
        initIntent();
        setupFragment();
    }

    private void initIntent() {
        Intent intent = getIntent();
        shareModel = (ShareModel) intent.getSerializableExtra("shareModel");
        title = intent.getStringExtra("title");
        // A ShareModel takes priority, so a "targetUrl" extra is ignored whenever a ShareModel is
        // present.
        if (shareModel == null) {
            targetUrl = intent.getStringExtra("targetUrl");
        } else {
            targetUrl = shareModel.getTargetUrl();
        }
        tokenType = intent.getIntExtra("tokenType", 0);

        Logger.debug(TAG4, "initIntent title=" + title + ", targetUrl=" + targetUrl + ", shareModel=" + shareModel);
    }

    @SuppressLint("JavascriptInterface")
    private void setupFragment() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_selector);
        }

        // An empty title leaves the activity's default title in place until onReceivedTitle
        // replaces it.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // With no URL, no fragment is added and the content area stays empty.
        if (!TextUtils.isEmpty(targetUrl)) {
            browserFragment = BrowserFragment.newInstance(targetUrl, false, tokenType);
            // The chrome client and the full-screen listener are handed over around a commit that
            // is only scheduled, so the fragment has them before it attaches.
            browserFragment.setChromeClient(chromeClient);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, browserFragment)
                    .commit();
            browserFragment.setFullScreenListener(this);
        }
    }

    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 100 hides the bar; any other value, such as 40, shows it filled to 40.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.debug(TAG4, "onReceivedTitle title=" + title);
            // Checks the activity's own field, not the parameter, so a title passed by the caller
            // is never replaced by page titles.
            if (TextUtils.isEmpty(BrowserTitleActivity.this.title)) {
                setTitle(title);
            }
        }
    };

    // Toggles between fullscreen landscape (shown in day mode) and portrait (night mode restored).
    @Override
    public void onFullScreenChange() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Day mode is forced only when the stored night flag is on; the portrait branch below
            // undoes it.
            if (PublicStorage.getBooleanOrDefault("is_night_mode", false)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }

            // Night mode is restored only in the state the portrait branch left behind: flag
            // stored as on but the default mode forced to NO.
            if (PublicStorage.getBooleanOrDefault("is_night_mode", false)
                    && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                // Posted, so it runs on a later pass of the main looper, after this callback and
                // the orientation request have returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        NightModeUtils.applyNightMode(BrowserTitleActivity.this);
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back pressed in landscape with night mode switched off for the moment: request portrait
        // and restore night mode, then still fall through to super.onBackPressed.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (PublicStorage.getBooleanOrDefault("is_night_mode", false)
                    && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        NightModeUtils.applyNightMode(BrowserTitleActivity.this);
                    }
                });
            }
        }

        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment sees every key first; when it reports a key as handled, the activity's
        // default handling, including back, is skipped.
        if (browserFragment != null && browserFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share menu exists only for instances launched with a ShareModel, so menu_share is
        // never selected otherwise.
        if (shareModel != null) {
            getMenuInflater().inflate(R.menu.menu_share, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes, yet still falls through to the superclass handler and returns its
                // result.
                finish();
                break;
            case R.id.menu_share:
                ShareDialog.share(this, shareModel);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
