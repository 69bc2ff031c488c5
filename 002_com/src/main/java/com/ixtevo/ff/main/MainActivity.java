/*
 * Main screen that shows one tab fragment at a time in R.id.content_frame, chosen through the
 * bottom menu, and routes push notification intents to detail screens. Tab changes flow from
 * BottomMenuLayout's IndexCallback into switchTab, which hides the previous fragment and adds or
 * shows the next, tracked in currentFragment. Push extras are read by handlePushIntent on a fresh
 * onCreate and on each onNewIntent, after setIntent has replaced the stored intent. It also starts
 * a stale-location refresh on create and stops location on destroy, shows the sign dialog on
 * resume or on sign events, and needs two back presses within two seconds to exit.
 */
package com.ixtevo.ff.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.data.api.model.CheckSignBeans;
import com.ixtevo.ff.dialog.SignDialog;
import com.ixtevo.ff.download.DownloadEvents;
import com.ixtevo.ff.location.LocationManager;
import com.ixtevo.ff.service.SignChecker;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.OwnerStorage;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.BaseActivity;
import com.ixtevo.ff.ui.BrowserTitleActivity;
import com.ixtevo.ff.ui.CompetitionInfoDetailActivity;
import com.ixtevo.ff.ui.FightInfoActivity;
import com.ixtevo.ff.ui.GambleListActivity;
import com.ixtevo.ff.ui.NetbarDetailActivity;
import com.ixtevo.ff.ui.PostActivity0;
import com.ixtevo.ff.ui.StrategyActivity;
import com.ixtevo.ff.ui.baseui.BottomMenuLayout;
import com.ixtevo.ff.ui.baseui.IndexCallback;
import com.ixtevo.ff.ui.fragment.BaseFragment;
import com.ixtevo.ff.ui.fragment.BrowserFragment;
import com.ixtevo.ff.util.ShortcutUtil;
import com.ixtevo.ff.log.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    private static final String TAG2 = MainActivity.class.getSimpleName();

    @BindView(R.id.bottom_menu_layout)
    BottomMenuLayout bottomMenuLayout;
    @BindView(R.id.guide_cover)
    View guideCover;

    /**
     * Main-thread handler used to defer the browser reload in handlePushIntent.
     */
    private Handler handler = new Handler();

    private FragmentManager fragmentManager;

    /**
     * The fragment shown now; null before the first switchTab, and forwarded results, key events
     * and push reloads go to it.
     */
    private BaseFragment currentFragment;

    /**
     * Time of the last back press that showed the exit prompt; 0 until then.
     */
    private long lastBackPressTime;
    SignDialog signDialog;

    /**
     * saved_index is used as the tab when no push extras are present, and show_login makes
     * onCreate open the login screen once.
     */
    public static Intent newIntent(Context context, int curTabIndex, boolean showLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("saved_index", curTabIndex);
        intent.putExtra("show_login", showLogin);
        return intent;
    }


    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asked only while not granted, so the request repeats on each create until it is.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    private String getFragmentTag(int index) {
        // Tags are main_fragment_0, main_fragment_1 and so on; onCreate looks up the same pattern
        // to remove restored fragments.
        return String.format("main_fragment_%d", index);
    }

    private void handlePushIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            int pushType = intent.getIntExtra("push_type", -1);
            int pushId = intent.getIntExtra("push_id", -1);

            // Without both push extras the tab comes from the saved_index extra, 17 if absent;
            // e.g. an intent from newIntent(context, 18, false) selects tab 18.
            if (pushType == -1 || pushId == -1) {
                bottomMenuLayout.setCurIndexId(getIntent().getIntExtra("saved_index", 17));
            } else {
                // Types 1 to 5 open a detail screen over tab 17, 6 and 7 over tab 18, 8 switches
                // to tab 8, and 15 opens the gamble list without changing the tab; any other type
                // does nothing besides clearing push_new.
                switch (pushType) {
                    case 1:
                        NetbarDetailActivity.start(this, pushId);
                        bottomMenuLayout.setCurIndexId(17);
                        break;
                    case 2:
                        CompetitionInfoDetailActivity.start(this, pushId);
                        bottomMenuLayout.setCurIndexId(17);
                        break;
                    case 3:
                        // The URL is the configured prefix with the push id appended, e.g. a
                        // prefix ending in "id=" and id 42 give "...id=42".
                        BrowserTitleActivity.start(this, "", AppConfig.getString("PUSH_REPORT_URL") + pushId, 2);
                        bottomMenuLayout.setCurIndexId(17);
                        break;
                    case 4:
                        startActivity(FightInfoActivity.newIntent(this, pushId));
                        bottomMenuLayout.setCurIndexId(17);
                        break;
                    case 5:
                        BrowserTitleActivity.start(this, "", AppConfig.getString("PUSH_ACTIVITY_URL") + pushId, 2);
                        bottomMenuLayout.setCurIndexId(17);
                        break;
                    case 6: {
                        bottomMenuLayout.setCurIndexId(18);
                        startActivity(StrategyActivity.newIntent(this, pushId));
                    }
                    break;
                    case 7: {
                        bottomMenuLayout.setCurIndexId(18);
                        startActivity(PostActivity0.newIntent(this, pushId));
                        break;
                    }
                    case 8: {
                        bottomMenuLayout.setCurIndexId(8);
                        // update url
                        if (currentFragment instanceof BrowserFragment) {
                            final String url = intent.getStringExtra("push_url");
                            if (!TextUtils.isEmpty(url)) {
                                // Posting runs the reload on a later main-thread pass instead of
                                // inside this call, after the tab selection above.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((BrowserFragment) currentFragment).reloadUrl(url);
                                    }
                                });
                            }
                        }
                        break;
                    }
                    case 15: {
                        Intent gambleIntent = new Intent(this, GambleListActivity.class);
                        startActivity(gambleIntent);
                        break;
                    }
                }

                // Cleared for every intent that carried both push extras, whatever its type.
                PublicStorage.putBoolean("push_new", false);
            }
        }
    }


    private void checkSignDialog() {
        CheckSignBeans.Data signData = SignChecker.getInstance().getSignData();
        if (signData != null && !signData.getSign()) {
            // The cancel date is kept per account when logged in and in shared storage otherwise,
            // so a cancel made while logged out does not hide the dialog for the logged-in user.
            String lastCancelTime = SessionManager.isLoggedIn() ? OwnerStorage.getStringOrDefault("checkin_cancel", "") :
                    PublicStorage.getStringOrDefault("checkin_cancel", "");
            // Shows only when the stored cancel date differs from the sign data's time string and
            // no dialog instance is already showing, so repeated calls from onResume and sign
            // events do not stack dialogs.
            if (!lastCancelTime.equals(signData.getTimeStr()) && (signDialog == null || !signDialog.isShowing())) {// not cancelled for this date and dialog not showing
                signDialog = SignDialog.newInstance(signData);
                signDialog.show(getSupportFragmentManager(), "SignDialog");
            }
        }
    }


    // switch fragment
    private void switchTab(int curTabIndex) {
        BaseFragment f = bottomMenuLayout.getFragment(curTabIndex);
        // Reselecting the current tab runs no transaction and calls onTabReselected instead.
        if (f != currentFragment) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (currentFragment != null && currentFragment.isVisible()) {
                ft.hide(currentFragment);
            }
            BaseFragment lastFragment = currentFragment;
            currentFragment = f;
            // If getFragment returns null, the old fragment is hidden and currentFragment becomes
            // null.
            if (currentFragment != null) {
                if (lastFragment != null) {
                    ft.hide(lastFragment);
                }
                // The first visit adds the fragment under its tab tag; later visits only show it
                // again, keeping its state.
                if (!currentFragment.isAdded()) {
                    ft.add(R.id.content_frame, currentFragment, getFragmentTag(curTabIndex));
                } else if (!currentFragment.isVisible()) {
                    ft.show(currentFragment);
                }
            }
            ft.commit();
            // The guide cover is hidden whenever the shown tab changes.
            setGuideCoverVisibility(View.INVISIBLE);
        } else {
            if (currentFragment != null) {
                currentFragment.onTabReselected();
            }
        }
        // Tab switches restore the bottom bar when it is set to always show, undoing a GONE set by
        // a BottomBarEvent.
        if (bottomMenuLayout.isAlwaysVisible()) {
            bottomMenuLayout.setVisibility(View.VISIBLE);
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setGuideCoverVisibility(int visibility) {
        guideCover.setVisibility(visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results also go to the current tab fragment; hidden tabs do not receive them.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG2, "onCreate");
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_main);

        // listener
        bottomMenuLayout.setOnMenuSelector(new IndexCallback() {
            @Override
            public void onIndexSelected(int curTabIndex) {
                switchTab(curTabIndex);
            }
        });

        // 启动定位
        LocationManager.getInstance().startIfStale();

        fragmentManager = getSupportFragmentManager();

        int curTabIndex = 0;

        // On recreation, fragments saved under the tab tags and the sign dialog are removed so
        // that only fragments added by switchTab occupy the container, and checkSignDialog can
        // show a new dialog if still needed.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Only tags for indices 0 to 4 are looked up.
            for (int i = 0; i < 5; i++) {
                Fragment fragment = fragmentManager.findFragmentByTag(getFragmentTag(i));
                if (fragment != null) {
                    transaction.remove(fragment);
                }
            }

            Fragment fragment = fragmentManager.findFragmentByTag("SignDialog");
            if (fragment != null) {
                transaction.remove(fragment);
            }

            transaction.commit();

            // Restored tab from onSaveInstanceState; a fresh start uses 0, which handlePushIntent
            // then replaces.
            curTabIndex = savedInstanceState.getInt("saved_index");
        }

        bottomMenuLayout.setCurIndexId(curTabIndex);

        // Push intents are handled only on a fresh start; a recreated activity keeps its restored tab.
        if (savedInstanceState == null) {
            handlePushIntent();
        }

        requestStoragePermission();


        // Removing the extra keeps a later read of this intent from opening login again.
        if (getIntent().getBooleanExtra("show_login", false)) {
            getIntent().removeExtra("show_login");
            startActivity(LoginActivity.createIntentWithSkip(this, null, true, true));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping posts a STOP event and clears the manual flag in the shared LocationManager.
        LocationManager.getInstance().stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadEvents.ErrorEvent event) {
        Toast.makeText(MainActivity.this, R.string.video_download_error_tip, Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SignChecker.SignEvent event) {
        // Events arriving while the activity is not visible are skipped; onResume repeats the
        // check.
        if (isVisible()) {
            checkSignDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BrowserFragment.BottomBarEvent event) {
        // An always-visible bar ignores hide requests.
        if (bottomMenuLayout.isAlwaysVisible()) {
            bottomMenuLayout.setVisibility(View.VISIBLE);
        } else if (event.isShow()) {
            bottomMenuLayout.setVisibility(View.VISIBLE);
        } else {
            bottomMenuLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A BrowserFragment gets the key first; only if it declines does the exit logic run.
        if (currentFragment != null && currentFragment instanceof BrowserFragment && ((BrowserFragment) currentFragment).handleBackKey(keyCode, event)) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press, or one more than 2000 ms after the last prompt, shows the prompt;
            // e.g. presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms show the
            // prompt twice.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, R.string.prompt_exit, Toast.LENGTH_LONG).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // save push intent
        setIntent(intent);

        // handlePushIntent reads getIntent, so setIntent above must run first or the old extras
        // would be handled again.
        handlePushIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();

        ShortcutUtil.showShortcutTip(this);

        bottomMenuLayout.refresh();

        // Runs on every resume; the checks inside keep a second dialog from appearing.
        checkSignDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the tab index is added; onCreate reads it back and removes any restored tab
        // fragments.
        super.onSaveInstanceState(outState);

        // do not save fragment instance to bundle
        outState.putInt("saved_index", bottomMenuLayout.getCurIndexId());
    }
}
