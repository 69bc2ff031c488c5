/*
 * A WebView that lets page scripts call into the app through a "djWeb" object, and offers to save
 * an image on long press. callAppFunc answers at once whether the function name is known, and
 * posts the actual call to the handler's thread. There an optional JsCallbackListener gets the
 * first chance to handle it; if it does not, built-in handlers parse the JSON with Gson and open
 * activities, refresh the profile or post events. Unparsable JSON or a null activity makes a
 * built-in handler do nothing.
 */
package com.ixtevo.ff.ui.baseui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.data.api.NavManager;
import com.ixtevo.ff.data.api.model.JsCallbackBeans;
import com.ixtevo.ff.main.MainActivity;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.BrowserTitleActivity;
import com.ixtevo.ff.ui.CompetitionInfoDetailActivity;
import com.ixtevo.ff.ui.CompetitionListActivity;
import com.ixtevo.ff.ui.FightInfoActivity;
import com.ixtevo.ff.ui.FragmentActivity;
import com.ixtevo.ff.ui.InviteFriendActivity;
import com.ixtevo.ff.ui.NetbarDetailActivity;
import com.ixtevo.ff.ui.PersonalDetailsActivity;
import com.ixtevo.ff.ui.PostActivity0;
import com.ixtevo.ff.ui.StrategyActivity;
import com.ixtevo.ff.ui.WebImageGalleryDetailActivity;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.util.UiUtils;
import com.ixtevo.ff.log.Logger;
import com.ixtevo.ff.weaving.EventLogModule;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class CustomWebView extends WebView implements View.OnLongClickListener {

    final String logTag = "CustomWebView";
    /**
     * Created at construction, so posted runnables run on the thread that built the view.
     */
    private Handler handler = new Handler();

    /**
     * Used to start every screen; each navigation helper checks it for null, and setActivity can
     * replace it.
     */
    Activity activity;
    boolean longPressEnabled;

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        activity = UiUtils.toActivity(getContext());
        longPressEnabled = true;
        setOnLongClickListener(this);
        // Page scripts call djWeb.callAppFunc(name, json); only methods marked
        // @JavascriptInterface are reachable from the page.
        addJavascriptInterface(new JsBridge(), "djWeb");
    }

    class JsBridge {
        @JavascriptInterface
        public boolean callAppFunc(final String funcName, final String jsonData) {
            Logger.debug(logTag, "callAppFunc funcName = " + funcName + " jsonData = " + jsonData);
            if (TextUtils.isEmpty(funcName)) {
                return false;
            }

            // JS calls arrive on a background thread; handle them on the UI thread
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchJsCallback(funcName, jsonData);
                }
            });
            return isKnownFunc(funcName);
        }
    }

    /**
     * canHandle feeds the synchronous answer to the page, while onJsCallback does the handling;
     * returning true from onJsCallback skips the built-in handlers.
     */
    public interface JsCallbackListener {
        boolean canHandle(String funcName);

        boolean onJsCallback(String funcName, String jsonData);
    }

    JsCallbackListener jsCallbackListener;

    public void setOnJsCallbackListener(JsCallbackListener listener) {
        jsCallbackListener = listener;
    }

    final String FUNC_GET_IMG = "getImgForClient";
    final String FUNC_NEW_WEBVIEW = "newWebview";
    final String FUNC_BIND_DOTA2 = "bindDota2Result";
    final String FUNC_SHOW_PROFILE = "showProfile";
    final String FUNC_SHOW_MATCH_LIST = "showMatchList";
    final String FUNC_SHOW_FIGHT_LIST = "showFightList";
    final String FUNC_SHOW_MAIN_TAB = "showMainTab";
    final String FUNC_SHOW_INVITE_FRIEND = "showInviteFriend";
    final String FUNC_SHOW_DETAIL = "showDetail";

    /**
     * Names match regardless of case, so "ShowProfile" counts as showProfile.
     */
    private boolean isKnownFunc(String funcName) {
        return (jsCallbackListener != null && jsCallbackListener.canHandle(funcName))
                || funcName.equalsIgnoreCase(FUNC_GET_IMG)
                || funcName.equalsIgnoreCase(FUNC_NEW_WEBVIEW)
                || funcName.equalsIgnoreCase(FUNC_BIND_DOTA2)
                || funcName.equalsIgnoreCase(FUNC_SHOW_PROFILE)
                || funcName.equalsIgnoreCase(FUNC_SHOW_MATCH_LIST)
                || funcName.equalsIgnoreCase(FUNC_SHOW_FIGHT_LIST)
                || funcName.equalsIgnoreCase(FUNC_SHOW_MAIN_TAB)
                || funcName.equalsIgnoreCase(FUNC_SHOW_INVITE_FRIEND)
                || funcName.equalsIgnoreCase(FUNC_SHOW_DETAIL);
    }

    private void dispatchJsCallback(String funcName, String jsonData) {
        // The listener goes first; the built-in handlers run only when there is no listener or it
        // returns false.
        if (!(jsCallbackListener != null && jsCallbackListener.onJsCallback(funcName, jsonData))) {
            if (funcName.equalsIgnoreCase(FUNC_GET_IMG)) {
                showImageGallery(jsonData);
            } else if (funcName.equalsIgnoreCase(FUNC_NEW_WEBVIEW)) {
                openNewWebView(jsonData);
            } else if (funcName.equalsIgnoreCase(FUNC_BIND_DOTA2)) {
                handleBindDota2Result(jsonData);
            } else if (funcName.equalsIgnoreCase(FUNC_SHOW_PROFILE)) {
                openPersonalDetails();
            } else if (funcName.equalsIgnoreCase(FUNC_SHOW_MATCH_LIST)) {
                openCompetitionList();
            } else if (funcName.equalsIgnoreCase(FUNC_SHOW_FIGHT_LIST)) {
                openFightList();
            } else if (funcName.equalsIgnoreCase(FUNC_SHOW_MAIN_TAB)) {
                showMainTab(jsonData);
            } else if (funcName.equalsIgnoreCase(FUNC_SHOW_INVITE_FRIEND)) {
                openInviteFriend();
            } else if (funcName.equalsIgnoreCase(FUNC_SHOW_DETAIL)) {
                showDetail(jsonData);
            } else {
                Logger.error(logTag, "onJsCallback error funcName = " + funcName
                        + " jsonData = " + jsonData);
            }
        }
    }

    private void openPersonalDetails() {
        if (activity != null) {
            Intent i = new Intent(activity, PersonalDetailsActivity.class);
            activity.startActivity(i);
        }
    }

    private void openNewWebView(String jsonData) {
        JsCallbackBeans.ShowNewWebView data = null;
        try {
            // A parse failure is swallowed and leaves data null, so nothing opens.
            data = new Gson().fromJson(jsonData, JsCallbackBeans.ShowNewWebView.class);
        } catch (Exception e) {
        }
        if (data != null && activity != null) {
            // The page's notNeedParams value picks the flag passed on: 1 gives 0, and any other
            // value keeps 2.
            int flag = 2;
            if (data.getNotNeedParams() == 1) {
                flag = 0;
            }
            BrowserTitleActivity.start(activity, data.getTitle(), data.getUrl(), flag);
        }
    }

    private void openCompetitionList() {
        if (activity != null) {
            Intent i = new Intent(activity, CompetitionListActivity.class);
            activity.startActivity(i);
        }
    }

    private void showImageGallery(String jsonData) {
        JsCallbackBeans.ShowImageData data = null;
        try {
            data = new Gson().fromJson(jsonData, JsCallbackBeans.ShowImageData.class);
        } catch (Exception e) {
        }
        if (data != null && activity != null) {
            // Opens the gallery at the given index over the list of images sent by the page.
            WebImageGalleryDetailActivity.start(activity, data.getIndex(), data.getDocs());
        }
    }

    private void openFightList() {
        if (activity != null) {
            Intent i = FragmentActivity.newIntent(activity, FragmentActivity.TYPE_FIGHT);
            activity.startActivity(i);
        }
    }

    private void handleBindDota2Result(String jsonData) {
        JsCallbackBeans.BindDota2Result bindResult = null;
        try {
            bindResult = new Gson().fromJson(jsonData, JsCallbackBeans.BindDota2Result.class);
        } catch (Exception e) {
        }
        // Does not need the activity: a result of 0 also refreshes the profile, and the parsed
        // result is posted on the bus whatever its value.
        if (bindResult != null) {
            if (bindResult.getResult() == 0) {
                SessionManager.refreshProfile();
            }
            EventBus.getDefault().post(bindResult);
        }
    }

    private void openInviteFriend() {
        if (activity != null) {
            Intent i = new Intent(activity, InviteFriendActivity.class);
            activity.startActivity(i);
        }
    }

    private void showMainTab(String jsonData) {
        JsCallbackBeans.ShowMainTab data = null;
        try {
            data = new Gson().fromJson(jsonData, JsCallbackBeans.ShowMainTab.class);
        } catch (Exception e) {
        }
        if (data != null && activity != null) {
            // Falls back to tab id 17 when no tab matches the requested name
            int id = 17;
            for (NavManager.NavItem item : NavManager.getNavItems()) {
                // Tab titles are compared exactly, with case, to the requested name, and the first
                // match wins.
                if (item.getTitle().equals(data.getTabName())) {
                    id = item.getId();
                    break;
                }
            }
            Intent intent = MainActivity.newIntent(activity, id, false);
            activity.startActivity(intent);
            // The current screen is finished after MainActivity is started.
            activity.finish();
        }
    }

    private void showDetail(String jsonData) {
        JsCallbackBeans.ShowDetail data = null;
        try {
            data = new Gson().fromJson(jsonData, JsCallbackBeans.ShowDetail.class);
        } catch (Exception e) {
        }
        if (data != null && activity != null) {
            // The type picks the destination and the id is passed to it; for types 3 and 5 the id
            // is appended to a configured base URL, so id 42 opens that URL followed by "42". Any
            // other type does nothing.
            switch (data.getType()) {
                case 1:
                    NetbarDetailActivity.start(activity, data.getId());
                    break;
                case 2:
                    CompetitionInfoDetailActivity.start(activity, data.getId());
                    break;
                case 3:
                    BrowserTitleActivity.start(activity, "", AppConfig.getString("PUSH_REPORT_URL")
                                    + data.getId(),
                            2);
                    break;
                case 4:
                    Intent getFightInfo = FightInfoActivity.newIntent(activity, data.getId());
                    activity.startActivity(getFightInfo);
                    break;
                case 5:
                    BrowserTitleActivity.start(activity, "",
                            AppConfig.getString("PUSH_ACTIVITY_URL")
                                    + data.getId(),
                            2);
                    break;
                case 6:
                    Intent newStrategy = StrategyActivity.newIntent(activity, data.getId());
                    activity.startActivity(newStrategy);
                    break;
                case 7:
                    Intent getPostInfo = PostActivity0.newIntent(activity, data.getId());
                    activity.startActivity(getPostInfo);
                    break;
                case 8:
                    // Type 8 needs a non-empty url; MainActivity then receives push_type 8,
                    // push_id 0 and the url, and the current screen is finished.
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        int pushId = 0;
                        int pushType = 8;
                        intent.putExtra("push_type", pushType);
                        intent.putExtra("push_id", pushId);
                        intent.putExtra("push_url", data.getUrl());
                        activity.startActivity(intent);
                        activity.finish();
                    }
                default:
                    break;
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // When long press is disabled, returning false leaves the default long-press handling in
        // place.
        if (!longPressEnabled) {
            return false;
        }

        HitTestResult result = getHitTestResult();
        if (result == null) {
            return false;
        }

        final int type = result.getType();
        // Only image hits get the dialog; for these hit types getExtra holds the image URL that
        // saveImage receives.
        if (type == WebView.HitTestResult.IMAGE_TYPE
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            final String extra = result.getExtra();
            String[] items = new String[1];
            items[0] = getContext().getString(R.string.save_image);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            // Logs the button press before saving the image.
                            EventLogModule.logButtonPress(getContext(), "长按图片保存", "网页");
                            FileUtils.saveImage(getContext(), extra);
                            break;
                    }
                }
            });
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // Returning true consumes the long press once the dialog is shown; any other hit
            // returns false.
            return true;
        }

        return false;
    }
}
