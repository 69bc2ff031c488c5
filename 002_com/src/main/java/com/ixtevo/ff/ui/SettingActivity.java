/*
 * Runs the settings screen. On each resume, refreshViews writes the image cache size, login state
 * and update flag into the views, and binds three switches to stored boolean keys. The click
 * handlers open other screens, toggle those switches, log out or clear caches. Slow work such as
 * logout and cache clearing runs on an io thread through a Single, and its result is handled on
 * the main thread, where the views are refreshed or a toast is shown. Several handlers carry
 * EventLog labels, and the update check also reports an event by number.
 */
package com.ixtevo.ff.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.data.api.EventLogger;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.baseui.StorageSwitchView;
import com.ixtevo.ff.update.UpdateChecker;
import com.ixtevo.ff.update.UpdateEvents;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.weaving.EventLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity2 {

    @BindView(R.id.layout_invite)
    RelativeLayout layoutInvite;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.btn_logout)
    View btnLogout;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.notify_set)
    StorageSwitchView notifySet;
    @BindView(R.id.notify_wifi_video_set)
    StorageSwitchView wifiVideoSet;
    @BindView(R.id.switch_allow_cache_no_wifi)
    StorageSwitchView switchAllowCacheNoWifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.setting_title);
    }

    @OnClick(R.id.notify_set)
    void onNotifyClick() {
        // This flips the switch that refreshViews binds to the is_enable_notify key.
        notifySet.toggle();
    }

    @OnClick(R.id.layout_score)
    void onScoreClick() {
        // The total comes from the Me tab, which opens this screen with it.
        startActivity(new Intent(this, MyIntegralActivity.class).putExtra("score", getIntent().getStringExtra("score")));
    }

    @OnClick(R.id.layout_account)
    void onAccountClick() {

    }

    @EventLog(btnLocation = "设置", btnName = "邀请好友")
    @OnClick(R.id.layout_invite)
    void onInviteClick() {
        InviteFriendActivity.start(this);
    }

    @OnClick(R.id.btn_logout)
    void onLogoutClick() {
        // The Single is cold, so building it here does nothing. SessionManager.logout runs on an
        // io thread only when onConfirm subscribes, so dismissing the dialog leaves the session as
        // it was. Afterwards, refreshViews runs on the main thread and hides the invite row and
        // logout button.
        final Single<String> logout = Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                SessionManager.logout();
                emitter.onSuccess("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        ConfirmDialog.show(this, getString(R.string.setting_confirm_logout),
                new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        logout.subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                refreshViews();
                            }
                        });
                    }
                });
    }

    @EventLog(btnLocation = "设置", btnName = "非wifi下载")
    @OnClick(R.id.switch_allow_cache_no_wifi)
    void onAllowCacheNoWifiClick() {
        switchAllowCacheNoWifi.toggle();
    }

    @EventLog(btnLocation = "设置", btnName = "清理缓存")
    @OnClick(R.id.layout_cache)
    void onCacheClick() {
        // The tip appears only on the first tap. The flag is saved before the dialog opens, so
        // every later tap clears at once, while on that first tap clearing waits for onConfirm.
        if (!PublicStorage.getBooleanOrDefault("is_show_cache_clear_tip", false)) {
            PublicStorage.putBoolean("is_show_cache_clear_tip", true);
            ConfirmDialog.show(this, getString(R.string.setting_cache_clear_tip),
                    getString(R.string.i_know), new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            clearCache2();
                        }
                    });
        } else {
            clearCache2();
        }
    }

    private void clearCache2() {
        // The progress dialog stays up until one of the two consumers below hides it.
        showProgressDialog(R.string.wait_please, false);
        final Consumer<Boolean> success = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // A throwaway WebView is created only to clear the app-wide WebView cache on the
                // main thread, after the image disk cache is cleared.
                WebView webView = new WebView(SettingActivity.this);
                webView.clearCache(true);
                hideProgressDialog();
                Toast.makeText(SettingActivity.this, R.string.setting_cache_clear_success, Toast.LENGTH_LONG).show();
                // After a successful clear, the label is set to 0 KB rather than measured again.
                tvCache.setText(getString(R.string.setting_cache_kb, 0));
            }
        };
        final Consumer<Object> fail = new Consumer<Object>() {
            @Override
            public void accept(Object error) throws Exception {
                hideProgressDialog();
                Toast.makeText(SettingActivity.this, R.string.setting_cache_clear_fail, Toast.LENGTH_LONG).show();
            }
        };

        // ImageLoader2.clearMemory runs on an io thread, and both consumers run on the main
        // thread. bindUntilEvent(DESTROY) disposes the chain if the activity is destroyed first,
        // so neither consumer touches the views after that.
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                ImageLoader2.clearMemory(SettingActivity.this);
                emitter.onSuccess(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(success, fail);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvents.UpdateFoundEvent event) {
        super.onEventMainThread(event);
        boolean foundNew = UpdateChecker.getInstance().hasNewVersion(this);
        // As in refreshViews, a new version shows the icon.
        ivUpdate.setVisibility(foundNew ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume, not only at creation, means that state changed while this
        // screen was in the background is shown when it returns.
        refreshViews();
    }

    private void refreshViews() {
        // The size is in bytes, and the unit is chosen by size. Below 1 MiB it is shown in whole
        // KB by integer division, so 524288 gives 512. Below 1 GiB it is shown in MB as a float,
        // so 3145728 gives 3.0. Anything larger is shown in GB. The product 1024*1024*1024 still
        // fits in an int, so none of these bounds overflow.
        long cahceSize = ImageLoader2.getCacheSize(this);

        if (cahceSize < 1024 * 1024) {
            tvCache.setText(getString(R.string.setting_cache_kb, cahceSize / 1024));
        } else if (cahceSize < 1024 * 1024 * 1024) {
            tvCache.setText(getString(R.string.setting_cache_m, cahceSize * 1F / (1024 * 1024)));
        } else {
            tvCache.setText(getString(R.string.setting_cache_g, cahceSize * 1F / (1024 * 1024 * 1024)));
        }

        // The invite row and the logout button are both shown only while the session is logged in.
        layoutInvite.setVisibility(SessionManager.isLoggedIn() ? View.VISIBLE : View.GONE);
        btnLogout.setVisibility(SessionManager.isLoggedIn() ? View.VISIBLE : View.GONE);

        boolean foundNew = UpdateChecker.getInstance().hasNewVersion(this);
        ivUpdate.setVisibility(foundNew ? View.VISIBLE : View.GONE);

        // Each switch is tied here to a storage key with a per-key boolean. Because this runs on
        // every resume, the switches are bound again each time the screen returns.
        notifySet.bind("is_enable_notify", true);
        wifiVideoSet.bind("is_no_wifi_play_video", false);
        switchAllowCacheNoWifi.bind("allow_cache_no_wifi", false);
    }

    @EventLog(btnLocation = "设置", btnName = "意见反馈")
    @OnClick(R.id.layout_feedback)
    void onFeedbackClick() {
        FeedbackActivity.start(this);
    }

    @EventLog(btnLocation = "设置", btnName = "关于我们")
    @OnClick(R.id.layout_about)
    void onAboutClick() {
        BrowserTitleActivity.start(this, getString(R.string.about_title), AppConfig.getString("ABOUT_URL"), 2);
    }

    @EventLog(btnLocation = "设置", btnName = "检查更新")
    @OnClick(R.id.layout_update)
    void onUpdateClick() {
        UpdateChecker.getInstance().checkUpdate(this, false);
        EventLogger.reportEvent(509);
    }

    @EventLog(btnLocation = "设置", btnName = "非wifi播放")
    @OnClick(R.id.notify_wifi_video_set)
    void onWifiVideoClick() {
        // Turning playback on mobile data on, which is when the switch reads false, needs
        // confirmation first. Turning it off toggles at once.
        if (!wifiVideoSet.getValue()) {
            ConfirmDialog.show(this, getString(R.string.setting_wifi_video_tip), getString(R.string.ok),
                    getString(R.string.cancel),
                    new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            wifiVideoSet.toggle();
                        }
                    });
        } else {
            wifiVideoSet.toggle();
        }
    }
}
