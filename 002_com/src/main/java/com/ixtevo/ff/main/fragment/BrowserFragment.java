/*
 * Hosts a web page in a fragment. newInstance stores the URL and tokenType as arguments, and
 * onCreate reads them back. onCreateView binds the views and loads the URL after resolveUrl has
 * applied the token. The JavaScript bridge djWeb and the web view client are built with this
 * fragment. The EventBus handlers react to app events: a session event clears cookies and loads
 * the logout URL, and a user change reloads the pending or main URL. A share URL event loads that
 * URL, and a WeChat pay event loads the result page or shows a failure snackbar.
 */
package com.ixtevo.ff.main.fragment;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.ApiUrls;
import com.ixtevo.ff.data.api.model.OneRmbBeans;
import com.ixtevo.ff.dialog.SignDialog;
import com.ixtevo.ff.session.Session;
import com.ixtevo.ff.session.SessionEvent;
import com.ixtevo.ff.session.UserChangedEvent;
import com.ixtevo.ff.share.ShareDialog;
import com.ixtevo.ff.share.ShareUrlEvent;
import com.ixtevo.ff.ui.base.BaseFragment;
import com.ixtevo.ff.util.AlipayResult;
import com.ixtevo.ff.util.log.AppLog;
import com.ixtevo.ff.wxapi.WxPayEvent;

import de.greenrobot.event.EventBus;

public class BrowserFragment extends BaseFragment {
    final String logTag = "BrowserFragment";
    String orderNo;
    String payUrl;

    Handler handler = new Handler();
    boolean is404 = false;
    SignDialog signDialog;

    @Bind(R.id.webview) WebView webView;
    @Bind(R.id.tv_cover) TextView tvCover;

    /**
     * URL to load on the next UserChangedEvent. resetPending clears it together with shareData, so
     * it is used only once.
     */
    String pendingUrl;
    private String url;
    /**
     * A value of 1 appends the account's web token; any other value goes through ApiUrls.buildUrl.
     * It defaults to 2 when the argument is missing, and stays 0 when there are no arguments.
     */
    int tokenType;

    OneRmbBeans.ShareData shareData;

    WebViewClient webViewClient = new FragmentWebViewClient(this);

    public static BrowserFragment newInstance(String param1, boolean loadUrlInNewActivity, int tokenType) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putBoolean("is_new_url_in_new_activity", loadUrlInNewActivity);
        args.putInt("tokenType", tokenType);
        fragment.setArguments(args);
        return fragment;
    }

    public BrowserFragment() {
    }

    /**
     * Appends web_token as a new query or an extra parameter, depending on whether from already
     * has '?'. For example, "a/b" with "xyz" gives "a/b?web_token=xyz", and "a/b?x=1" gives
     * "a/b?x=1&web_token=xyz". An empty or null token returns from unchanged, and the token is not
     * encoded.
     */
    private String appendWebToken(String from, String token) {
        String result = from;
        if (!TextUtils.isEmpty(token)) {
            if (from.contains("?")) {
                result += "&web_token=";
            } else {
                result += "?web_token=";
            }
            result += token;
        }
        AppLog.log(logTag, "url = " + from);
        return result;
    }

    /**
     * Only the payment result is encoded. For example, "p", "7" and "a b" give
     * "p?order_no=7&from=android&args=a%20b".
     */
    private String buildAlipayResultUrl(String payUrl, String orderNo, String payResult) {
        String url = payUrl + "?order_no=" + orderNo +
                "&from=android" + "&args=" + Uri.encode(payResult);
        AppLog.log(logTag, "buildAlipayResultUrl url = " + url);
        return url;
    }

    /**
     * Passes the literal "logout" as the token, so the page receives web_token=logout.
     */
    private String buildLogoutUrl(String from) {
        return appendWebToken(from, "logout");
    }

    /**
     * The CookieSyncManager instance is created first because getInstance needs it. The final sync
     * flushes the removals to storage.
     */
    private void clearCookies() {
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Enables JavaScript and DOM storage and registers the bridge under the name djWeb. It then
     * loads the resolved URL with the cover in its waiting state.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView(String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.addJavascriptInterface(new WebJsBridge(this), "djWeb");

        // Remote WebView debugging only for debuggable builds
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // setWebContentsDebuggingEnabled is static, so it applies to every WebView in the
            // process, not only this one.
            if ((0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        String curUrl = resolveUrl(url);
        webView.loadUrl(curUrl);

        tvCover.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon, 0, 0);
        tvCover.setText(R.string.wait_please);
    }

    /**
     * Shows the cover, hides the web view and then loads the URL after token resolution.
     */
    public void loadPage(String url) {
        showLoading();
        webView.loadUrl(resolveUrl(url));
    }

    /**
     * Calls the page's toTop JavaScript function. Returns true even when the view is already gone.
     */
    @Override
    public boolean scrollToTop() {
        if (webView != null) {
            webView.loadUrl("javascript:toTop()");
        }
        return true;
    }

    /**
     * The tokenType 1 path requires Session.getAccount() to be non-null.
     */
    private String resolveUrl(String url) {
        String target = url;

        if (tokenType == 1) {
            target = appendWebToken(url, Session.getAccount().getWebToken());
        } else {
            target = ApiUrls.buildUrl(url, true);
        }
        return target;
    }

    final void resetPending() {
        pendingUrl = null;
        shareData = null;
    }

    /**
     * Parses the raw result string. On failure, an empty memo shows the generic pay_fail text;
     * otherwise the memo is formatted into pay_fail_result.
     */
    final void handleAlipayResult(String payUrl, String orderNo, String payResult) {
        AlipayResult aliResult = new AlipayResult(payResult);
        String resultInfo = aliResult.getResultInfo();
        String resultStatus = aliResult.getResultStatus();
        AppLog.log(logTag, "aliPay resultStatus = " + resultStatus + " resultInfo = "
                + resultInfo + " memo = " + aliResult.getMemo() + " " + payResult);

        // Status "9000" and "8000" both load the result page, anything else shows a failure
        if (TextUtils.equals(resultStatus, "9000")) {
            webView.loadUrl(buildAlipayResultUrl(payUrl, orderNo, payResult));
        } else {
            if (TextUtils.equals(resultStatus, "8000")) {
                webView.loadUrl(buildAlipayResultUrl(payUrl, orderNo, payResult));
            } else {
                if (TextUtils.isEmpty(aliResult.getMemo())) {
                    Snackbar.make(webView, R.string.pay_fail, Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(webView, getString(R.string.pay_fail_result, aliResult.getMemo()), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the web view's layout space, unlike the GONE used in onPage404Click.
     */
    private void showLoading() {
        tvCover.setVisibility(View.VISIBLE);
        tvCover.setText(R.string.wait_please);
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns false when there is no history to go back to, so the host can handle the key itself.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        }
        return handled;
    }

    /**
     * Registers here; onCreateView registers again only if onDestroyView has unregistered in
     * between. A missing tokenType argument means 2.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            url = getArguments().getString("param1");
            tokenType = getArguments().getInt("tokenType", 2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browser, container, false);
        ButterKnife.bind(this, view);
        // The isRegistered check prevents a second registration when the view is created for the
        // first time after onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initWebView(url);
        return view;
    }

    /**
     * Unregisters so no event reaches handlers after the WebView is destroyed and webView is
     * nulled.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        webView.destroy();
        webView = null;
    }

    /**
     * Same reload path as in the activity: the cover shows the waiting state, the web view is
     * hidden with GONE, and is404 is cleared.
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
     * Runs only with a url and a live view. Cookies are cleared before the logout URL built from
     * the original url is loaded.
     */
    public void onEventMainThread(SessionEvent event) {
        if (!TextUtils.isEmpty(url) && webView != null) {
            clearCookies();
            showLoading();
            webView.loadUrl(buildLogoutUrl(url));
        }
    }

    /**
     * A pending URL, plus the share dialog when shareData is set, takes priority over reloading
     * the main url. resetPending makes sure it is consumed once.
     */
    public void onEventMainThread(UserChangedEvent event) {
        if (!TextUtils.isEmpty(pendingUrl) && webView != null) {
            showLoading();
            webView.loadUrl(resolveUrl(pendingUrl));
            if (shareData != null) {
                ShareDialog.open(getActivity(), shareData.getShareModel(), shareData.getCallback(), shareData.getJump());
            }
            resetPending();
        } else if (!TextUtils.isEmpty(url) && webView != null) {
            showLoading();
            webView.loadUrl(resolveUrl(url));
        }
    }

    /**
     * errCode 0 loads the result page with a null payload, and -1 shows pay_fail. Any other code
     * only dismisses the loading indicator.
     */
    public void onEventMainThread(WxPayEvent wxPayEvent) {
        dismissLoading();
        if (wxPayEvent.getErrCode() == 0) {
            webView.loadUrl(buildAlipayResultUrl(payUrl, orderNo, null));
        } else if (wxPayEvent.getErrCode() == -1) {
            Snackbar.make(webView, R.string.pay_fail, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * An empty URL is ignored. Otherwise it is loaded in this view after token resolution.
     */
    public void onEventMainThread(ShareUrlEvent event) {
        if (!TextUtils.isEmpty(event.getUrl()) && webView != null) {
            webView.loadUrl(resolveUrl(event.getUrl()));
        }
    }
}
