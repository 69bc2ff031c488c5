/*
 * Finishes a third-party login on top of an activity. It stores the login data in the session,
 * asks the sign checker for a check, then waits on the EventBus for a SessionBeans.UpdateBean. The
 * first update, handled once the activity is visible, runs proceed. proceed may open character
 * binding, then unregisters, hides the loading dialog and finishes the activity. Because start
 * does not keep a reference, the EventBus registration is what keeps the instance reachable until
 * proceed unregisters it.
 */
package com.ixtevo.ff.auth;

import android.content.Intent;

import com.ixtevo.ff.auth.third.ThirdAuthBeans;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.service.SignChecker;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.BaseActivity;
import com.ixtevo.ff.ui.BindGameCharacterActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class ThirdLoginFlow {
    private BaseActivity activity;

    /**
     * Set by each update event. proceed opens the binding screen only when this is non-null.
     */
    private SessionBeans.UpdateBean latestUpdate = null;
    /**
     * When false, proceed skips the binding screen and only closes the activity.
     */
    private boolean guided;

    public ThirdLoginFlow(BaseActivity activity, ThirdAuthBeans.Data data, boolean guided) {
        this.activity = activity;
        this.guided = guided;
        // Registering before the login call lets this instance receive any update posted from the
        // login onward.
        EventBus.getDefault().register(this);
        SessionManager.login(data);

        SignChecker.getInstance().requestSignCheck();
    }

    /**
     * Opens character binding when guided and no player is bound, then closes the activity
     */
    private void proceed() {
        PlayerInfo player = SessionManager.getCurrentPlayer();
        // All three conditions must hold, and the current player must also be null, before the
        // binding screen opens. Otherwise the activity just closes.
        if (guided && latestUpdate != null && SessionManager.isLoggedIn()) {
            if (player == null) {
                // Records in public storage that the guided binding flow was shown.
                PublicStorage.putBoolean("bind_character_guided", Boolean.valueOf(true));
                Intent intent = BindGameCharacterActivity.createIntent(activity, true);
                activity.startActivity(intent);
            }
        }

        // Unregistering here stops later updates from running proceed again through the visible
        // path, and lets the instance be collected.
        EventBus.getDefault().unregister(this);
        activity.hideLoadingDialog();
        activity.finish();
    }

    public static void start(BaseActivity activity, ThirdAuthBeans.Data data, boolean fetchUpdate) {
        // The instance is not stored. The constructor's EventBus registration keeps it alive.
        new ThirdLoginFlow(activity, data, fetchUpdate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionBeans.UpdateBean updateBean) {
        // The update is stored even when the activity is hidden. In that case proceed() runs when
        // the activity is shown again.
        latestUpdate = updateBean;
        if (activity.isVisible()) {
            proceed();
        } else {
            // firstElement ends the subscription after the first RESUME, so each hidden-time
            // update schedules at most one proceed call.
            activity.lifecycle().filter(new Predicate<ActivityEvent>() {
                @Override
                public boolean test(ActivityEvent event) {
                    return event == ActivityEvent.RESUME;
                }
            }).firstElement().subscribe(new Consumer<ActivityEvent>() {
                @Override
                public void accept(ActivityEvent event) {
                    proceed();
                }
            });
        }
    }
}
