/*
 * Shows a single web page in its own activity. The static starters put a title, a targetUrl or a
 * ShareModel, and a token flag into the intent. onCreate reads them back in initIntent and then
 * configures the WebView and loads the page in setupWebView. The back key walks the page history
 * before closing, and the share menu appears only when a ShareModel was passed. tvCover acts as
 * the loading and error cover; while is404 is set, tapping it reloads the page. The WebView
 * client, the Chrome client and the timeout task are all constructed with this activity.
 */
package com.ixtevo.ff.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiUrls;
import com.ixtevo.ff.data.api.model.ShareModel;
import com.ixtevo.ff.share.ShareDialog;
import com.ixtevo.ff.ui.base.BaseActivity;
import com.ixtevo.ff.util.log.AppLog;

public class BrowserActivity extends BaseActivity {
    @Bind(R.id.webview) WebView webView;
    @Bind(R.id.progressBar) ProgressBar progressBar;
    @Bind(R.id.tv_cover) TextView tvCover;

    /**
     * When present, this overrides the targetUrl extra and is the only thing that makes the share
     * menu appear.
     */
    private ShareModel shareModel;
    String title;
    private String targetUrl;
    private boolean needPhpToken;

    /**
     * onPage404Click acts only while this is true and clears it afterwards, so each failure allows
     * one reload tap.
     */
    boolean is404 = false;
    Handler handler = new Handler();
    Runnable timeoutTask = new TimeoutTask(this);

    WebViewClient webViewClient = new BrowserWebViewClient(this);

    WebChromeClient webChromeClient = new BrowserChromeClient(this);

    /**
     * Must run before setupWebView, which reads title, targetUrl and needPhpToken. If a
     * share_model extra exists, its target URL is used and any targetUrl extra is ignored.
     */
    private void initIntent() {
        Intent intent = getIntent();
        shareModel = (ShareModel) intent.getSerializableExtra("share_model");
        needPhpToken = intent.getBooleanExtra("need_php_token", false);
        title = intent.getStringExtra("title");
        if (shareModel == null) {
            targetUrl = intent.getStringExtra("targetUrl");
        } else {
            targetUrl = shareModel.getTargetUrl();
        }
        AppLog.log("BrowserActivity", "initIntent title=" + title + ", targetUrl=" + targetUrl + ", shareModel=" + shareModel + ", needPhpToken=" + needPhpToken);
    }

    /**
     * Starts the activity with the intent from createIntent, so the share menu will be shown.
     */
    public static void startWithShareModel(Activity activity, String title, ShareModel shareModel, boolean needPhpToken) {
        activity.startActivity(createIntent(activity, title, shareModel, needPhpToken));
    }

    public static void startWithUrl(Activity activity, String title, String targetUrl) {
        startWithUrlAndToken(activity, title, targetUrl, false);
    }

    /**
     * The extra keys here must match the ones initIntent reads. Because no share_model is set, the
     * targetUrl extra is used.
     */
    public static void startWithUrlAndToken(Activity activity, String title, String targetUrl, boolean needPhpToken) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("targetUrl", targetUrl);
        intent.putExtra("need_php_token", needPhpToken);
        activity.startActivity(intent);
    }

    /**
     * Builds the same intent that startWithShareModel starts, but leaves starting it to the
     * caller.
     */
    public static Intent createIntent(Activity activity, String title, ShareModel shareModel, boolean needPhpToken) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("share_model", shareModel);
        intent.putExtra("need_php_token", needPhpToken);
        return intent;
    }

    /**
     * Sets up the back arrow, JavaScript, zoom and DOM storage, and both clients, then loads the
     * URL produced by ApiUrls.buildUrl with the token flag. An empty targetUrl loads nothing and
     * leaves the cover as the layout defines it.
     */
    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_selector);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        if (!TextUtils.isEmpty(targetUrl)) {
            String curUrl = ApiUrls.buildUrl(targetUrl, needPhpToken);
            AppLog.log("BrowserActivity", "initView curUrl=" + curUrl);
            webView.loadUrl(curUrl);

            // While the first page loads, the cover shows the icon above the wait_please text.
            tvCover.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon, 0, 0);
            tvCover.setText(R.string.wait_please);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        initIntent();
        setupWebView();
    }

    /**
     * Reload path: the cover is shown in its waiting state and the web view is hidden with GONE.
     * Clearing is404 makes further taps do nothing until the flag is set again.
     */
    @OnClick(R.id.tv_cover) void onPage404Click() {
        if (is404) {
            webView.reload();
            tvCover.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon, 0, 0);
            tvCover.setText(R.string.wait_please);
            tvCover.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            is404 = false;
        }
    }

    /**
     * Returns true even when nothing was inflated, so the menu is always allowed.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        if (shareModel != null) {
            getMenuInflater().inflate(R.menu.menu_share, menu);
        }
        return true;
    }

    /**
     * The WebView is destroyed and then the reference is dropped, so any later use of webView in
     * this activity would hit null.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        webView = null;
    }

    /**
     * Back goes one step back in the web history, or finishes the activity at the first page. In
     * both cases the key is consumed by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The up arrow finishes the activity and the share item opens ShareDialog with shareModel.
     * Both cases still fall through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                break;
            }

            case R.id.menu_share: {
                ShareDialog.open(this, shareModel);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
