/*
 * Base activity for the app. It registers with the default EventBus from onCreate to onDestroy,
 * and keeps a visible flag that is true from onResume until onStop. That flag gates the update
 * dialog, share responses and the forced re-login on an auth-required event. setContentView binds
 * views and installs the optional toolbar as the action bar. Title changes are then routed to a
 * separate title TextView. On resume the activity also starts an update check and, when the app is
 * returning to the foreground, a sign-in status check.
 */
package com.ixtevo.ff.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.SignApi;
import com.ixtevo.ff.data.api.model.ShareBeans;
import com.ixtevo.ff.data.api.model.UpdateBeans;
import com.ixtevo.ff.main.WelcomeActivity;
import com.ixtevo.ff.service.SignChecker;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.share.ShareManager;
import com.ixtevo.ff.share.ShareUtil;
import com.ixtevo.ff.update.UpdateEvent;
import com.ixtevo.ff.update.UpdateManager;
import com.ixtevo.ff.util.AppUtil;
import com.ixtevo.ff.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

/**
 * Ativity基类
 */
public class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();


    /**
     * A single Gson instance shared by all activities.
     */
    public static final Gson gson = new Gson();

    /**
     * Created lazily and reused by every showProgressDialog call.
     */
    private ProgressDialog progressDialog;

    /**
     * Must be assigned before startHelper, which calls it directly.
     */
    BaseHelper helper;

    /**
     * Activity是否可见,用于处理耗时请求结束时当前Activity是否可见,不可见不处理
     */
    private boolean visible;


    /**
     * These stay null when the layout lacks the ids, because the binder uses optional lookups.
     */
    @Bind(R.id.layout_left)
    protected FrameLayout layoutLeft;

    @Bind(R.id.toolbar)
    protected Toolbar toolbar;

    @Bind(R.id.toolbar_title)
    protected TextView toolbarTitle;


    public void showProgressDialog(int resId, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getString(resId));
        // The cancelable flag sets both outside-touch and back-key cancelling.
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void showUpdateDialog(UpdateBeans.Data updateData) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View custom;
        // An Fforce value of exactly 1 picks the forced layout. Any other value picks the normal
        // one.
        if (1 == updateData.getFforce()) {
            custom = LayoutInflater.from(this).inflate(R.layout.dialog_update_force, null);
        } else {
            custom = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        }
        TextView tvTip = (TextView) custom.findViewById(R.id.tv_tip);
        View okBtn = custom.findViewById(R.id.btn_ok);
        View cancelBtn = custom.findViewById(R.id.btn_cancel);
        tvTip.setText(updateData.getFinfo());

        builder.setView(custom);

        Dialog dialog = builder.show();

        UpdateManager updateManager = UpdateManager.getInstance();


        //因为有 监听器所以要引入view
        View.OnClickListener onClickListener = new UpdateClickListener(this, updateManager, dialog, tvTip, okBtn, updateData);
        // A forced update cannot be cancelled and only OK is wired. A normal update can be
        // dismissed with back, and both buttons share one listener.
        if (1 == updateData.getFforce()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            okBtn.setOnClickListener(onClickListener);
        } else {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            okBtn.setOnClickListener(onClickListener);
            cancelBtn.setOnClickListener(onClickListener);
        }
    }


    public void showSoftInput2(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 0);
    }

    public void showProgress(int resId) {
        // The progress dialog from showProgress cannot be cancelled.
        showProgressDialog(resId, false);
    }

    protected String emptyIfNull(String string) {
        // For example, null becomes "" and "abc" is returned unchanged.
        if (string == null) {
            return "";
        } else {
            return string;
        }
    }

    void showExternalPermissionToast() {
        Toast.makeText(this, R.string.tip_external_permission, Toast.LENGTH_SHORT).show();
    }

    void showExternalPermissionTip() {
        ToastUtil.show(this, R.string.tip_external_permission);
    }

    protected void hideSoftInput() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token to use, so nothing is hidden.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void checkForUpdate() {
        // WelcomeActivity never shows the update dialog. Other activities show it only while
        // visible.
        if (!(this instanceof WelcomeActivity)) {
            UpdateManager updateManager = UpdateManager.getInstance();
            if (visible && updateManager.hasUpdate(this)) {
                showUpdateDialog(updateManager.getUpdateData());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 腾讯SDK的回调
        if (requestCode == 10103 || requestCode == 10104) {
            // super runs for every request code. Only these two are also forwarded to the Tencent
            // SDK with the share manager's UI listener.
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareManager.getInstance().getUiListener());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity stays registered while stopped, so each handler checks visible itself.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(UpdateEvent e) {
        // An update event re-runs the same gated check as onResume.
        checkForUpdate();
    }

    public void onEventMainThread(ShareBeans.Response response) {
        Log.d(TAG, String.format("ShareBeans.Response visible %s", String.valueOf(visible)));
        // Every registered activity receives the response, but only a visible one acts on it.
        if (visible) {
            ShareUtil.handleShareResponse(response, this);
        }
    }

    public void onEventMainThread(SessionBeans.AuthRequiredBean authRequiredBean) {
        // The visibility check keeps activities in the back stack from clearing the session and
        // opening login too.
        if (visible) {
            SessionManager.clearSession();
            startActivity(LoginActivity.newIntent(this, null, true));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after super so PermissionHelper sees the result the activity already received.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // visible must be set before checkForUpdate, which reads it.
        visible = true;

        UpdateManager.getInstance().checkUpdate(this, true);

        //检查签到
        if (AppUtil.isReturningToForeground(this)) {
            // This is paired with AppUtil.onActivityStopped in onStop, which feeds the
            // foreground-return check.
            SignApi.requestSignStatus(100);
            SignChecker.getInstance().check();
        }

        // Shows the dialog at once if an update is already known.
        checkForUpdate();
    }

    @Override
    protected void onStop() {
        // visible is cleared in onStop, not onPause, so a paused but still-showing activity keeps
        // handling events.
        visible = false;
        AppUtil.onActivityStopped(this);
        super.onStop();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);

        if (toolbar != null) {
            // The toolbar's own title is blanked, and the text is shown in toolbarTitle instead.
            toolbar.setTitle("");
        }
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * 开启Helper
     */
    protected void startHelper() {
        helper.start();
    }

    public boolean isVisibleToUser() {
        return visible;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after the layout is inflated fills in both this class's fields and any subclass
        // fields, because subclass binders call the base bind first.
        ButterKnife.bind(this);

        if (toolbar != null) {
            // Only a layout that contains a toolbar gets a support action bar from it.
            setSupportActionBar(toolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is turned off so only toolbarTitle shows the title.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
