/*
 * Base for the app's activities: it binds views and installs the toolbar when content is set,
 * keeps one progress dialog, and routes update, share, login and phone-binding prompts. Each
 * instance registers on the default EventBus in onCreate and unregisters in onDestroy. The visible
 * flag is set in onResume and cleared in onStop, and it decides whether an event is acted on. The
 * update flow runs from checkUpdate to showUpdateDialog. An OK click stores an UpdateDialogHolder
 * and asks for storage permission, and startDownload later uses that stored holder.
 */
package com.ixtevo.ff.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bianfeng.base.BaseSdk;
import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.auth.RebindPhoneActivity;
import com.ixtevo.ff.data.api.EventLogger;
import com.ixtevo.ff.data.api.model.ShareBeans;
import com.ixtevo.ff.data.api.model.UpdateBeans;
import com.ixtevo.ff.main.WelcomeActivity;
import com.ixtevo.ff.service.SignChecker;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.share.ShareDialogs;
import com.ixtevo.ff.share.ShareManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.update.UpdateChecker;
import com.ixtevo.ff.update.UpdateDownloader;
import com.ixtevo.ff.update.UpdateEvents;
import com.ixtevo.ff.util.FileDownloader;
import com.ixtevo.ff.util.PermissionUtils;
import com.ixtevo.ff.util.SessionTracker;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BaseActivity extends RxAppCompatActivity {
    /**
     * One Gson instance, held in this static field, is shared by every subclass.
     */
    protected static final Gson gson = new Gson();
    private static final String TAG = BaseActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;
    @BindView(R.id.layout_left)
    protected FrameLayout layoutLeft;
    private ProgressDialog progressDialog;
    /**
     * This is true from onResume until onStop, so an activity that is paused but not yet stopped
     * still counts as visible.
     */
    private boolean visible;
    /**
     * Only an OK click in the update dialog sets this, and it stays null until then.
     */
    private UpdateDialogHolder updateDialogHolder;


    protected String emptyIfNull(String text) {
        if (text == null) {
            text = "";
        }
        return text;
    }

    public void showLoadingDialog(int messageId, boolean cancelable) {
        // One dialog is created lazily and reused, so each call only replaces its message and
        // cancel rules before showing it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getString(messageId));
        // The same flag governs both the back key and touches outside the dialog.
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    protected void showSoftInput2(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public void showUpdateDialog(final UpdateBeans.Data updateData) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final View view;
        // An fforce of 1 picks the forced-update layout; any other value gets the normal layout
        // with a cancel button.
        if (1 == updateData.getFforce()) {
            view = LayoutInflater.from(this).inflate(R.layout.dialog_update_force, null);
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        }

        final TextView tipText = ((TextView) view.findViewById(R.id.tv_tip));
        final View ok = view.findViewById(R.id.btn_ok);
        // In the forced layout this lookup may find nothing, and the forced branch below never
        // uses cancel.
        final View cancel = view.findViewById(R.id.btn_cancel);

        tipText.setText(updateData.getFinfo());
        builder.setView(view);

        final Dialog dialog = builder.show();

        final UpdateChecker checker = UpdateChecker.getInstance();
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either button clears the checker's force flag before acting.
                checker.setForce(false);
                if (v.getId() == R.id.btn_cancel) {
                    // Cancel records the current time under update_time and closes the dialog
                    // without downloading.
                    PublicStorage.putLong("update_time", System.currentTimeMillis());
                    dialog.dismiss();
                    return;
                }
                // OK leaves the dialog open and keeps its views in a holder, so the download can
                // update them once the storage permission request is handled.
                updateDialogHolder = new UpdateDialogHolder(tipText, ok, updateData, dialog);
                PermissionHelper.requestStoragePermission(BaseActivity.this);
            }
        };
        if (1 == updateData.getFforce()) {
            // A forced update cannot be dismissed by the back key or by outside touches, and only
            // OK gets the listener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            ok.setOnClickListener(listener);
        } else {
            // An optional update can be closed with the back key but not by touching outside the
            // dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            ok.setOnClickListener(listener);
            cancel.setOnClickListener(listener);
        }
    }

    public void showLoading(int messageId) {
        showLoadingDialog(messageId, false);
    }


    void showPermissionToast() {
        Toast.makeText(this, R.string.tip_external_permission, Toast.LENGTH_SHORT).show();
    }

    void showPermissionTip() {
        PermissionUtils.showPermissionDialog(this, R.string.tip_external_permission);
    }


    protected void hideSoftInput() {
        View view = getCurrentFocus();
        // Nothing is done when no view has focus, since there is then no window token to hide the
        // keyboard from.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void hideSoftKeyboard() {
        hideSoftInput();
    }

    public void hideLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, String.format("onActivityResult requestCode:%d, resultCode%d", requestCode, resultCode));
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are forwarded to the Tencent SDK, together with the
        // listener held by ShareManager; any other result goes only to the superclass.
        if (requestCode == 10103 ||
                requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareManager.getInstance().getListener());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every live instance registers, so each event reaches all of them, and the visible checks
        // in the handlers limit which ones react.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate, so a destroyed activity
        // receives no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareBeans.Response event) {
        Log.d(TAG, String.format("ShareBeans.Response visible %s", visible));
        // Only a visible activity shows the confirm dialog, so instances that are not visible
        // ignore the response.
        if (visible) {
            ShareDialogs.showConfirmDialog(event, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareBeans.ShareResult event) {
        Log.d(TAG, String.format("ShareBeans.ShareResult visible %s", visible));
        // The toast shows only while the static flag is false, and the flag is then set, so
        // further results stay silent while it remains true.
        if (!ShareDialogs.shareInProgress) {
            ShareDialogs.shareInProgress = true;
            Toast.makeText(this, R.string.share_success, Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvents.UpdateFoundEvent event) {
        checkUpdate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionBeans.AuthRequiredBean event) {
        if (visible) {
            // The session is cleared before the login screen is started.
            SessionManager.logout();
            startActivity(LoginActivity.createIntent(this, null, true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionBeans.SessionErrorBean event) {
        if (visible) {
            showBindPhoneDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseSdk.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also handed to PermissionHelper, which was asked for the storage
        // permission by the update dialog's OK click.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseSdk.onResume(this);
        // visible is set before the update checks below, because checkUpdate does nothing while it
        // is false.
        visible = true;

        UpdateChecker.getInstance().checkUpdate(this, true);
        // Event reporting and the sign check happen only when startSession returns true; the
        // update checks run either way.
        if (SessionTracker.startSession(this)) {
            EventLogger.reportEvent(100);
            SignChecker.getInstance().requestSignCheck();
        }
        checkUpdate();
    }

    @Override
    protected void onStop() {
        // The flag is cleared before the session is refreshed, so events arriving from here on are
        // ignored by this instance.
        visible = false;
        SessionTracker.refreshSession(this);
        super.onStop();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            // The toolbar's own title is blanked and the text goes to toolbarTitle instead, so
            // setTitle calls in subclasses show up in that view.
            toolbar.setTitle("");
        }
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }


    /**
     * Keeps the update dialog's tip text, OK button, update data and dialog from the OK click
     * until the download starts.
     */
    private class UpdateDialogHolder {
        TextView tipText;
        View actionButton;
        UpdateBeans.Data updateData;
        Dialog dialog;
        public UpdateDialogHolder(TextView tipText, View actionButton, UpdateBeans.Data updateData, Dialog dialog) {
            this.tipText = tipText;
            this.actionButton = actionButton;
            this.updateData = updateData;
            this.dialog = dialog;
        }

        public void download() {
            final UpdateDownloader downloader = UpdateDownloader.getInstance();
            FileDownloader.DownloadListener listener = new FileDownloader.DownloadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onContentLength(int length) {

                }

                @Override
                public void onProgress(int currentLength, int contentLength) {

                }

                @Override
                public void onFinished(String filePath) {

                }

                @Override
                public void onFailed() {
                    // On failure the tip text changes and OK becomes clickable again, so a new tap
                    // restarts the permission request and the download.
                    tipText.setText(R.string.download_update_tip1);
                    actionButton.setClickable(true);
                }
            };
            // An optional update downloads without progress callbacks and closes the dialog at
            // once. A forced update keeps the dialog, shows a tip and disables OK until the
            // listener reports a failure.
            if (1 != updateData.getFforce()) {
                downloader.startDownload(BaseActivity.this, updateData, null);
                dialog.dismiss();
            } else {
                tipText.setText(R.string.download_update_tip);
                actionButton.setClickable(false);
                downloader.startDownload(BaseActivity.this, updateData, listener);
            }
        }
    }

    public void checkUpdate() {
        // WelcomeActivity never shows the update dialog from here.
        if (this instanceof WelcomeActivity) {
            return;
        }
        UpdateChecker checker = UpdateChecker.getInstance();
        if (visible) {
            // The dialog appears only for a visible activity, and only when the checker says a
            // forced update is due.
            if (checker.shouldForceUpdate(this)) {
                showUpdateDialog(checker.getUpdateData());
            }
        }
    }

    public void showBindPhoneDialog() {
        // Only the confirm action is handled here, and it opens RebindPhoneActivity.
        ConfirmDialog.showDialog(this, getString(R.string.bind_phone_tip), getString(R.string.bind_phone), getString(R.string.login_cancel), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = RebindPhoneActivity.createIntent(BaseActivity.this);
                startActivity(intent);
            }
        });
    }


    protected void startDownload() {
        // This uses the holder saved by the last OK click, so it must not run before the update
        // dialog's OK has been tapped.
        updateDialogHolder.download();
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views are bound only after super.setContentView has inflated the layout. The toolbar is
        // optional and is installed only when the layout has one.
        ButterKnife.bind(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar's title is turned off so the title is drawn only by toolbarTitle.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
