/*
 * Hosts a web page in a fragment and connects it to native login, phone rebinding, payment,
 * sharing, sign-in and bottom-bar actions. A page calls onJsCallback with an action name and a
 * JSON string. Each action parses its payload with Gson and then either opens another screen or
 * starts an SDK flow. Those results come back later through EventBus or a main-thread Handler and
 * become a new URL load. Pending targets (loginJumpUrl, bindJumpUrl, shareData and the WeChat
 * callback fields) are held in fields between the request and that later event. URLs go through
 * buildUrl, which adds credentials according to tokenType, while a text cover hides the WebView
 * until a load finishes or shows error text when the main page failed.
 */
package com.ixtevo.ff.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.auth.RebindPhoneActivity;
import com.ixtevo.ff.data.api.UrlBuilder;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.model.CheckSignBeans;
import com.ixtevo.ff.data.api.model.OneRmbBeans;
import com.ixtevo.ff.dialog.SignDialog;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.main.MainActivity;
import com.ixtevo.ff.service.SignChecker;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.share.ShareDialog;
import com.ixtevo.ff.share.ShareDialogs;
import com.ixtevo.ff.share.WeChatShare;
import com.ixtevo.ff.ui.baseui.CustomWebView;
import com.ixtevo.ff.ui.ConfirmDialog;
import com.ixtevo.ff.util.AliPayResult;
import com.ixtevo.ff.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle2.android.FragmentEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class BrowserFragment extends BaseFragment implements CustomWebView.JsCallbackListener {

    final String TAG = "BrowserFragment";
    static final String ARG_PARAM1 = "param1";
    static final String PARAM_IS_NEW_URL_IN_NEW_ACTIVITY = "is_new_url_in_new_activity";
    static final String PARAM_TOKEN_TYPE = "tokenType";
    /**
     * Query parameter name that appendWebToken adds when tokenType is 1.
     */
    private static final String TOKEN_TYPE = "web_token";
    @BindView(R.id.webview)
    CustomWebView webView;
    @BindView(R.id.tv_cover)
    TextView tvCover;
    /**
     * Read from the arguments in onCreate: 0 loads URLs unchanged, 1 appends the session token,
     * and any other value signs the URL through UrlBuilder. It defaults to 2 when the argument is
     * absent, but stays 0 when the fragment has no arguments at all.
     */
    int tokenType;
    /**
     * Bound to the looper of the thread that constructs the fragment, so posts from the payment
     * thread and the JavaScript bridge run there instead of on their own threads.
     */
    private Handler handler = new Handler();
    /**
     * Optional; setupWebView installs it only if it was set before the view was created.
     */
    WebChromeClient chromeClient;
    /**
     * May be null; JsBridge checks it before calling.
     */
    FullScreenListener fullScreenListener;

    /**
     * Start page from the arguments; also the base host for isSameHost and the page reloaded on
     * session events.
     */
    private String url;
    /**
     * True once the URL of the current main load has reported an error; onPageFinished and the
     * cover click read it, and each navigation or loading cover resets it.
     */
    private boolean pageError = false;

    /**
     * Tracks the main page load so its failures can be told apart from failing sub-resources, and
     * decides which navigations stay inside the WebView.
     */
    WebViewClient webViewClient = new WebViewClient() {

        // URL passed to the latest onPageStarted; errors for any other URL, such as an image or
        // script, are ignored by checkPageError.
        private String loadingUrl;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // A pending login jump or deferred share is dropped once a page finishes, so it
            // applies only until the next load completes.
            clearPendingJump();

            // Successful load: reveal the page and, when FullScreenScripts recognises the URL,
            // inject the script that hooks its full-screen button to jsHook.
            if (!pageError) {
                webView.setVisibility(View.VISIBLE);
                tvCover.setVisibility(View.INVISIBLE);

                String fullScreenScript = FullScreenScripts.getFullScreenScript(url);
                if (!TextUtils.isEmpty(fullScreenScript)) {
                    view.loadUrl(fullScreenScript);
                }
            } else {
                // Failed load: drop the loading icon and show the 404 text; tapping it runs
                // onPage404Click.
                tvCover.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvCover.setText(Html.fromHtml(getString(R.string.page_404)));
                tvCover.setVisibility(View.VISIBLE);
                webView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload is only delivered on API 23 and up; older platforms use the legacy
            // overload below, and both feed checkPageError.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Logger.debug(TAG, "errorCode = " + error.getErrorCode() + " description = " + error.getDescription());
                String failUrl = request != null && request.getUrl() != null ? request.getUrl().toString() : null;
                checkPageError(failUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.debug(TAG, "errorCode = " + errorCode + " description = " + description + " failingUrl = " + failingUrl);
            checkPageError(failingUrl);
        }

        private void checkPageError(String failUrl) {
            // Only a failure of the URL being loaded marks the page as failed; a null URL never
            // does.
            if (failUrl != null && failUrl.equals(loadingUrl)) {
                pageError = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug(TAG, "shouldOverrideUrlLoading url = " + url);
            // Each navigation starts with a clear error flag and no pending jump.
            pageError = false;
            clearPendingJump();
            // Web links stay in the WebView (false lets it load them); every other scheme goes to
            // the system, and the final true stops the WebView from loading it itself.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }

            if (url.startsWith("intent://")) {
                try {
                    // The intent URI is parsed into an Intent limited to browsable activities,
                    // with explicit component and selector removed so only implicit matching
                    // applies; parse or launch errors are logged and swallowed.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.error(TAG, "startActivity err = " + e.getMessage());
                }
            } else {
                // Any other scheme goes to whichever app handles ACTION_VIEW for it; if none does,
                // the exception is logged.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.error(TAG, "startActivity err = " + e.getMessage());
                }
            }
            // Returned even when launching failed, so the WebView never tries a non-web scheme
            // itself.
            return true;
        }
    };

    /**
     * Action names a page can pass to onJsCallback, matched case-insensitively.
     */
    final String showLoginAction = "showLogin";
    final String showBindAction = "showBind";
    final String aliPayAction = "aliPay";
    final String wxPayAction = "wxPay";
    final String showBottomAction = "showBottom";
    final String closeWebviewAction = "closeWebview";
    final String showYygAction = "showYyg";
    final String shareAction = "share";
    final String signInAction = "signIn";
    /**
     * Targets to load after login or phone binding finishes, taken from the page's JSON and used
     * by the session event handlers.
     */
    private String loginJumpUrl;
    private String bindJumpUrl;

    /**
     * Kept in fields for the WeChat flow, because its result arrives later as a WxPayResultEvent
     * and not as a return value.
     */
    private String payCallbackUrl;
    private String orderNo;

    /**
     * Last sign dialog shown, kept so a second request does not stack another dialog.
     */
    private SignDialog signDialog;
    /**
     * Share deferred until login completes; set only when the user chose to log in from the share
     * prompt.
     */
    OneRmbBeans.ShareData shareData;

    /**
     * Packs the URL, the new-activity flag and tokenType into arguments that onCreate reads back.
     */
    public static BrowserFragment newInstance(String param1,
                                              boolean isNewUrlInNewActivity,
                                              int tokenType) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean(PARAM_IS_NEW_URL_IN_NEW_ACTIVITY, isNewUrlInNewActivity);
        args.putInt(PARAM_TOKEN_TYPE, tokenType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Subclasses return another layout, which must still contain the webview and tv_cover IDs
     * bound here.
     */
    protected int getLayoutId() {
        return R.layout.fragment_browser;
    }

    /**
     * Must be called before onCreateView, since setupWebView reads it once.
     */
    public void setChromeClient(WebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    /**
     * Returns true when the back key stepped back through WebView history, so the host skips its
     * own handling; any other key or an empty history gives false.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canHandle(String funcName) {
        return !TextUtils.isEmpty(funcName) && (funcName.equalsIgnoreCase(showLoginAction)
                || funcName.equalsIgnoreCase(showBindAction)
                || funcName.equalsIgnoreCase(aliPayAction)
                || funcName.equalsIgnoreCase(wxPayAction)
                || funcName.equalsIgnoreCase(showBottomAction)
                || funcName.equalsIgnoreCase(closeWebviewAction)
                || funcName.equalsIgnoreCase(showYygAction)
                || funcName.equalsIgnoreCase(shareAction)
                || funcName.equalsIgnoreCase(signInAction));
    }

    @Override
    public boolean onJsCallback(String funcName, String jsonStr) {
        boolean result = true;
        if (funcName.equalsIgnoreCase(showLoginAction)) {
            showLoginPage(jsonStr);
        } else if (funcName.equalsIgnoreCase(showBindAction)) {
            showBindPage(jsonStr);
        } else if (funcName.equalsIgnoreCase(aliPayAction)) {
            startAliPay(jsonStr);
        } else if (funcName.equalsIgnoreCase(wxPayAction)) {
            startWxPay(jsonStr);
        } else if (funcName.equalsIgnoreCase(showBottomAction)) {
            handleShowBottom(jsonStr);
        } else if (funcName.equalsIgnoreCase(closeWebviewAction)) {
            closeActivity();
        } else if (funcName.equalsIgnoreCase(showYygAction)) {
            returnToMain();
        } else if (funcName.equalsIgnoreCase(shareAction)) {
            handleShare(jsonStr);
        } else if (funcName.equalsIgnoreCase(signInAction)) {
            requestSignIn();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The cover goes up first so the old page stays hidden until onPageFinished reveals the new
     * one.
     */
    public void reloadUrl(String url) {
        showLoadingCover();
        webView.loadUrl(buildUrl(url));
    }

    @Override
    public boolean scrollToTop() {
        if (webView != null) {
            webView.loadUrl("javascript:toTop()");
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and again in onCreateView, because onDestroyView unregisters while the
        // same instance can later get a new view.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_PARAM1);
            tokenType = getArguments().getInt(PARAM_TOKEN_TYPE, 2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // The check avoids a second registration on first creation, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupWebView(url);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the field is null, which the event handlers and posted payment result check
        // before touching the view.
        EventBus.getDefault().unregister(this);
        webView.destroy();
        webView = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionBeans.SessionRefreshBean event) {
        if (webView != null) {
            if (!TextUtils.isEmpty(bindJumpUrl)) {
                showLoadingCover();
                // Credentials are added only when the target shares the start page's host; a
                // target on another host is loaded exactly as given.
                webView.loadUrl(isSameHost(bindJumpUrl, url) ? buildUrl(bindJumpUrl) : bindJumpUrl);
            } else if (!TextUtils.isEmpty(url)) {
                showLoadingCover();
                webView.loadUrl(buildUrl(url));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionBeans.LogoutEvent event) {
        if (!TextUtils.isEmpty(url) && webView != null) {
            clearCookies();
            showLoadingCover();
            webView.loadUrl(buildLogoutUrl(url));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionBeans.LoginEvent event) {
        if (!TextUtils.isEmpty(loginJumpUrl) && webView != null) {
            showLoadingCover();
            webView.loadUrl(isSameHost(loginJumpUrl, url) ? buildUrl(loginJumpUrl) : loginJumpUrl);
            if (shareData != null) {
                ShareDialog.share(getActivity(), shareData.getShareModel(),
                        shareData.getCallback(), shareData.getJump());
            }
            clearPendingJump();
        } else if (!TextUtils.isEmpty(url) && webView != null) {
            showLoadingCover();
            webView.loadUrl(buildUrl(url));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareDialogs.ShareUrlEvent event) {
        if (!TextUtils.isEmpty(event.getUrl()) && webView != null) {
            webView.loadUrl(buildUrl(event.getUrl()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayEntryActivity.WxPayResultEvent event) {
        dismissProgress();
        if (event.getErrCode() == 0) {
            webView.loadUrl(buildAlipayResultUrl(payCallbackUrl, orderNo, null));
        } else if (event.getErrCode() == -1) {
            Snackbar.make(webView, R.string.pay_fail, Snackbar.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.tv_cover)
    void onPage404Click() {
        if (pageError) {
            webView.reload();
            tvCover.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon, 0, 0);
            tvCover.setText(R.string.wait_please);
            tvCover.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            pageError = false;
        }
    }

    /**
     * Posted through EventBus by handleShowBottom for whichever subscriber controls the bottom
     * bar.
     */
    public static class BottomBarEvent {
        boolean show;

        public BottomBarEvent(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }
    }

    /**
     * Implemented by the host to toggle full screen; JsBridge calls it on the handler's thread.
     */
    public interface FullScreenListener {
        void onFullScreenChange();
    }

    /**
     * Builds javascript: URLs that make a video page's full-screen button call back into the app.
     */
    public static class FullScreenScripts {
        public static String getFullScreenScript(String url) {
            String result = null;
            String buttonId = getFullScreenButtonId(url);
            if (buttonId != null) {
                // Attaches a click listener to the first element with that class name; the
                // listener calls jsHook.changeFullScreen, the JsBridge registered in setupWebView.
                result = "javascript:document.getElementsByClassName('" + buttonId + "')[0]" +
                        ".addEventListener('click',function(){jsHook.changeFullScreen();return false;});";
            }

            return result;
        }

        /**
         * Picks a class name from the first substring test that matches, in the order written. The
         * tests are plain contains() checks on the whole URL, so a match anywhere, query included,
         * counts. Other URLs give null; url itself must not be null.
         */
        public static String getFullScreenButtonId(String url) {
            String result = null;
            if (url.contains("letv")) {
                result = "hv_ico_screen";
            } else if (url.contains("youku")) {
                result = "x-zoomin";
            } else if (url.contains("bilibili")) {
                result = "icon-widescreen";
            } else if (url.contains("qq")) {
                result = "tvp_fullscreen_button";
            } else if (url.contains("acfun")) {
                result = "controller-btn-fullscreen";
            }

            return result;
        }
    }

    private void closeActivity() {
        getActivity().finish();
    }

    /**
     * Finishes the hosting activity and opens the main screen with the arguments passed to
     * MainActivity.newIntent.
     */
    private void returnToMain() {
        getActivity().finish();
        Intent intent = MainActivity.newIntent(getActivity(),
                8, false);
        startActivity(intent);
    }

    private void showSignDialog(CheckSignBeans.Data signdata) {
        // Creates and shows a new dialog only if none is visible, so repeated requests do not
        // stack dialogs.
        if (signDialog == null || !signDialog.isShowing()) {
            signDialog = SignDialog.newInstance(signdata);
            signDialog.show(getFragmentManager(), "SignDialog");
        }
    }

    private void requestSignIn() {
        // Uses sign data already held by SignChecker; only when none is cached does it ask the
        // server.
        CheckSignBeans.Data lastData = SignChecker.getInstance().getSignData();
        if (lastData != null) {
            showSignDialog(lastData);
        } else {
            Consumer<CheckSignBeans.Response> successObserver = new Consumer<CheckSignBeans.Response>() {
                @Override
                public void accept(CheckSignBeans.Response response) throws Exception {
                    // Status 0 with data opens the dialog; any other response, like an error
                    // below, shows the same failure toast.
                    if (response.getStatus() == 0 && response.getData() != null) {
                        showSignDialog(response.getData());
                    } else {
                        Toast.makeText(getActivity(), R.string.sign_update_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            };

            Consumer errorObserver = new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    Toast.makeText(getActivity(), R.string.sign_update_fail, Toast.LENGTH_SHORT).show();
                }
            };

            // Results arrive on the main thread, and bindUntilEvent ends the subscription when the
            // fragment is destroyed, so no toast fires after that.
            WebHelper.checkSign()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(successObserver, errorObserver);
        }
    }

    private void showLoginPage(String jsonStr) {
        // Ends any current session, then clears earlier jumps and shares so only this request's
        // jump is kept; empty or malformed JSON leaves loginJumpUrl null.
        if (SessionManager.isLoggedIn()) {
            SessionManager.logout();
        }
        clearPendingJump();
        if (!TextUtils.isEmpty(jsonStr)) {
            OneRmbBeans.ShowLoginData showLoginData = null;
            try {
                Gson gson = new Gson();
                showLoginData = gson.fromJson(jsonStr, OneRmbBeans.ShowLoginData.class);
            } catch (Exception ignored) {
            }

            if (showLoginData != null) {
                loginJumpUrl = showLoginData.getJump();
            }
        }

        Logger.debug(TAG, "showLogin mLoginJumpUrl = " + loginJumpUrl);
        Intent intent = LoginActivity.createIntent(getActivity(), null,
                false);
        getActivity().startActivity(intent);
    }

    private void showBindPage(String jsonStr) {
        // Unlike login, an empty or malformed payload keeps the previous bindJumpUrl.
        if (!TextUtils.isEmpty(jsonStr)) {
            OneRmbBeans.ShowBindData showBindData = null;
            try {
                Gson gson = new Gson();
                showBindData = gson.fromJson(jsonStr, OneRmbBeans.ShowBindData.class);
            } catch (Exception ignored) {
            }

            if (showBindData != null) {
                bindJumpUrl = showBindData.getJump();
            }
        }

        Logger.debug(TAG, "showJump mBindJumpUrl = " + bindJumpUrl);
        Intent intent = RebindPhoneActivity.createIntent(getActivity());
        getActivity().startActivity(intent);
    }

    private void startAliPay(String jsonStr) {
        // A parse failure, a null result, or a missing callback URL, payment string or order
        // number ends the flow without any message.
        final OneRmbBeans.AliPayData.Response data;
        try {
            Gson gson = new Gson();
            data = gson.fromJson(jsonStr, OneRmbBeans.AliPayData.Response.class);
        } catch (Exception ignored) {
            return;
        }
        if (data != null) {
            final String cbUrl = data.getCbUrl();
            final String args = data.getArgs();

            String orderNo = null;
            if (data.getInfo() != null) {
                orderNo = data.getInfo().getOrderNo();
            }

            final String orderNo1 = orderNo;
            Logger.debug(TAG, "aliPay callbackUrl = " + cbUrl + " payData = " + args + " orderNo = " + orderNo1);
            if (TextUtils.isEmpty(cbUrl) || TextUtils.isEmpty(args) || TextUtils.isEmpty(orderNo1)) {
                return;
            }

            // PayTask blocks, so it runs off the main thread and posts the result back
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // pay blocks until the payment UI returns its result string, which is why this
                    // runs on its own thread.
                    PayTask alipay = new PayTask(getActivity());
                    final String result = alipay.pay(args, true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been destroyed while paying; the result is then
                            // dropped.
                            if (webView != null) {
                                handleAliPayResult(cbUrl, orderNo1, result);
                            }
                        }
                    });
                }
            };

            // Nothing cancels this thread if the fragment goes away, which is why the posted
            // result checks webView.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Parses the SDK result. Statuses 9000 and 8000 both send the order number and full result
     * string to the callback URL. Any other status shows a failure snackbar, including the SDK
     * memo when it has one.
     */
    private void handleAliPayResult(String cbUrl, String orderNo, String payResult) {
        AliPayResult alipay = new AliPayResult(payResult);
        String resultInfo = alipay.getResultInfo();
        String resultStatus = alipay.getResultStatus();
        Logger.debug(TAG, "aliPay resultStatus = " + resultStatus + " resultInfo = " + resultInfo + " memo = "
                + alipay.getMemo() + " " + payResult);

        if (TextUtils.equals(resultStatus, "9000")) {
            webView.loadUrl(buildAlipayResultUrl(cbUrl, orderNo, payResult));
        } else {
            if (TextUtils.equals(resultStatus, "8000")) {
                webView.loadUrl(buildAlipayResultUrl(cbUrl, orderNo, payResult));
            } else {
                if (TextUtils.isEmpty(alipay.getMemo())) {
                    Snackbar.make(webView, R.string.pay_fail, Snackbar.LENGTH_LONG).show();
                } else {
                    Snackbar.make(webView, getString(R.string.pay_fail_result, alipay.getMemo()), Snackbar.LENGTH_LONG)
                            .show();
                }
            }
        }
    }

    private void startWxPay(String jsonStr) {
        // Stops before parsing if the WeChat app is missing or its API level is below the payment
        // minimum.
        IWXAPI wxapi = WeChatShare.getInstance().getApi();
        if (!wxapi.isWXAppInstalled() || wxapi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            Snackbar.make(webView, R.string.pay_wx_not_support, Snackbar.LENGTH_LONG).show();
            return;
        }

        final OneRmbBeans.WxPayData.Response data;
        try {
            Gson gson = new Gson();
            data = gson.fromJson(jsonStr, OneRmbBeans.WxPayData.Response.class);
        } catch (Exception ignored) {
            return;
        }
        if (data != null) {
            // Stored in fields so the WxPayResultEvent handler can build the callback URL later;
            // they are overwritten even when the checks below return early.
            payCallbackUrl = data.getCbUrl();
            final OneRmbBeans.WxPayData.Args args = data.getArgs();

            if (data.getInfo() != null) {
                orderNo = data.getInfo().getOrderNo();
            } else {
                orderNo = null;
            }

            if (TextUtils.isEmpty(payCallbackUrl) || args == null || TextUtils.isEmpty(orderNo)) {
                return;
            }

            // All seven request fields must be present; if any is empty the call ends with no
            // message and no progress shown.
            if (!TextUtils.isEmpty(args.getAppid()) && !TextUtils.isEmpty(args.getPartnerid()) &&
                    !TextUtils.isEmpty(args.getPrepayid()) && !TextUtils.isEmpty(args.getPackage()) &&
                    !TextUtils.isEmpty(args.getNoncestr()) && !TextUtils.isEmpty(args.getTimestamp()) &&
                    !TextUtils.isEmpty(args.getSign())) {
                // Progress stays up until the WxPayResultEvent arrives or sending fails below.
                showProgress(R.string.wait_please, true);
                PayReq req = new PayReq();
                req.appId = args.getAppid();
                req.partnerId = args.getPartnerid();
                req.prepayId = args.getPrepayid();
                req.packageValue = args.getPackage();
                req.nonceStr = args.getNoncestr();
                req.timeStamp = args.getTimestamp();
                req.sign = args.getSign();
                // false means the request could not be handed to the WeChat app.
                boolean ret = wxapi.sendReq(req);
                if (!ret) {
                    Snackbar.make(webView, R.string.pay_fail, Snackbar.LENGTH_LONG).show();
                    dismissProgress();
                }
            }
        }
    }

    private void handleShowBottom(String jsonStr) {
        // A malformed payload posts nothing; otherwise listeners get the parsed show flag.
        OneRmbBeans.ShowBottomData showBottomData = null;
        try {
            Gson gson = new Gson();
            showBottomData = gson.fromJson(jsonStr, OneRmbBeans.ShowBottomData.class);
        } catch (Exception ignored) {
        }

        if (showBottomData != null) {
            BottomBarEvent event = new BottomBarEvent(showBottomData.getShow());
            EventBus.getDefault().post(event);
        }
    }

    private void handleShare(String jsonStr) {
        // If Gson yields null, the getShareModel call throws and is caught, leaving shareData null
        // so shareOrPromptLogin does nothing.
        OneRmbBeans.ShareData shareData = null;
        try {
            Gson gson = new Gson();
            shareData = gson.fromJson(jsonStr, OneRmbBeans.ShareData.class);
            if (shareData.getShareModel() != null) {
                shareData.getShareModel().setType(700);
            }
        } catch (Exception ignored) {
        }

        shareOrPromptLogin(shareData);
    }

    private void shareOrPromptLogin(final OneRmbBeans.ShareData shareData) {
        // Clears any older deferred share first. A logged-out user is offered login, which defers
        // this share until LoginEvent, or continuing, which shares at once.
        if (shareData != null && shareData.getShareModel() != null) {
            this.shareData = null;
            if (!SessionManager.isLoggedIn()) {
                ConfirmDialog.showDialog(getActivity(), getActivity().getString(R.string.share_login_tip),
                        getActivity().getString(R.string.action_login),
                        getActivity().getString(R.string.share_continue),
                        new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        loginJumpUrl = shareData.getJump();
                        BrowserFragment.this.shareData = shareData;
                        Intent intent = LoginActivity.createIntent(getActivity(), null,
                                false);
                        getActivity().startActivity(intent);
                    }
                }, new ConfirmDialog.ShareCallback() {
                    @Override
                    public void onCancel() {
                        ShareDialog.share(BrowserFragment.this.getActivity(),
                                shareData.getShareModel(), shareData.getCallback(),
                                shareData.getJump());
                    }
                });
            } else {
                ShareDialog.share(getActivity(), shareData.getShareModel(),
                        shareData.getCallback(), shareData.getJump());
            }
        }
    }

    private void showLoadingCover() {
        // Clearing pageError here stops an earlier load's error from marking the next one as
        // failed.
        pageError = false;
        tvCover.setVisibility(View.VISIBLE);
        tvCover.setText(R.string.wait_please);
        webView.setVisibility(View.INVISIBLE);
    }

    @SuppressLint("JavascriptInterface")
    private void setupWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the callback bridge and the injected full-screen scripts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        // Routes page calls to canHandle and onJsCallback in this fragment.
        webView.setOnJsCallbackListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.loadUrl(buildUrl(url));
        // Registered under the name that the FullScreenScripts listener calls.
        webView.addJavascriptInterface(new JsBridge(), "jsHook");
        // Initial cover shows the icon and waiting text until onPageFinished replaces it.
        tvCover.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon, 0, 0);
        tvCover.setText(R.string.wait_please);
    }

    /* build url with the token required by tokenType: 0 none, 1 web token, otherwise signed url */
    private String buildUrl(String url) {
        if (tokenType != 0) {
            if (tokenType == 1) {
                // An empty session token leaves the URL unchanged, as appendWebToken skips it.
                url = appendWebToken(url, SessionManager.getSession().getToken());
            } else {
                url = UrlBuilder.buildUrl(url, true);
            }
        }

        return url;
    }

    @SuppressWarnings("deprecation")
    private void clearCookies() {
        // Removes every cookie, session cookies included, and flushes the change through the sync
        // manager used by older platforms.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
    }

    /**
     * build url in logout logic
     */
    private String buildLogoutUrl(String url) {
        // Same rules as buildUrl, except that tokenType 1 sends the literal value logout in place
        // of the session token.
        if (tokenType != 0) {
            if (tokenType == 1) {
                url = appendWebToken(url, "logout");
            } else {
                url = UrlBuilder.buildUrl(url, true);
            }
        }

        return url;
    }

    private String appendWebToken(String url, String token) {
        if (!TextUtils.isEmpty(token)) {
            if (!url.contains("?")) {
                url = url + "?" + TOKEN_TYPE + "=";
            } else {
                url = url + "&" + TOKEN_TYPE + "=";
            }

            url = url + token;
        }
        // the token itself is kept out of the log
        Logger.debug(TAG, "url = " + (TextUtils.isEmpty(token) ? url : url.substring(0, url.length() - token.length())));
        return url;
    }

    /**
     * Called on every navigation, page finish and new login request, so a deferred jump or share
     * lasts only until the first of those.
     */
    private void clearPendingJump() {
        loginJumpUrl = null;
        shareData = null;
    }

    private boolean isSameHost(String target, String base) {
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(base)) {
            return false;
        }
        String host = Uri.parse(target).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(base).getHost());
    }

    private String buildAlipayResultUrl(String cbUrl, String orderNo, String payResult) {
        String url = cbUrl + (cbUrl.contains("?") ? "&" : "?") + "order_no=" + Uri.encode(orderNo)
                + "&from=android" + "&args=" + Uri.encode(payResult);
        Logger.debug(TAG, "buildAlipayResultUrl url = " + url);
        return url;
    }

    /**
     * JavascriptInterface methods are called on a WebView background thread, so the listener call
     * is posted to the handler.
     */
    class JsBridge {
        @JavascriptInterface
        public void changeFullScreen() {
            Logger.debug(TAG, "changeFullScreen");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (fullScreenListener != null) {
                        fullScreenListener.onFullScreenChange();
                    }
                }
            });
        }
    }
}
