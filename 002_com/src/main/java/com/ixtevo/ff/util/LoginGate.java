/*
 * Lets logged-in users open the target activity at once and limits how often users who are not
 * logged in can do so each day. Each entry point keeps its own pair of stored values, the day of
 * the last click and a click count, so the two limits are counted separately. The count resets to
 * 1 on the first click of a new day. On the limiting click, the user is sent towards login instead
 * of the target.
 */
package com.ixtevo.ff.util;

import android.app.Activity;
import android.content.Intent;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 简单实现未登录用户使用数量管控。
 * 做点击次数统计及登录拦截提示。
 */
public class LoginGate {

    /**
     * The login screen opens only from the confirm callback.
     */
    private static void showLoginPrompt(final Activity activity) {
        ConfirmDialog.show(activity, activity.getString(R.string.login_tip),
                activity.getString(R.string.login_ok),
                activity.getString(R.string.login_cancel), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent loginIntent = LoginActivity.createIntent( activity, "", true);
                        activity.startActivity(loginIntent);
                    }
                });
    }

    /**
     * 未登录用户按天统计点击次数，当天第6次点击时弹出登录提示
     */
    public static void startWithDailyLimit(final Activity activity,final Intent nextAct) {
        boolean isLogin = SessionManager.isLoggedIn();
        if (isLogin) {
            activity.startActivity(nextAct);
            return;
        }

        // The day string uses the device's default time zone, so counting restarts at local
        // midnight.
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String lastClickDay = PublicStorage.getString("data_click_day");

        //非同一天重置点击次数
        if (!today.equals(lastClickDay)) {
            PublicStorage.putString("data_click_day",today);
            PublicStorage.putInteger("data_click_time", 1);
            activity.startActivity(nextAct);
            return;
        }

        int lastClickTime = PublicStorage.getIntegerOrDefault("data_click_time", 0);
        // The count is saved before the decision, so a blocked click is counted too: clicks 1 to 5
        // of a day store 1 to 5, and the sixth reads 5 and shows the prompt.
        PublicStorage.putInteger("data_click_time", lastClickTime + 1);

        if (lastClickTime == 5) {//同一天点击超过次数 拦截
            showLoginPrompt(activity);
        } else {
            activity.startActivity(nextAct);
        }
    }

    /**
     * 未登录用户按天统计点击次数，当天第5次点击时跳转登录页
     */
    public static void startWithReportLimit(final Activity activity,final Intent nextAct) {
        boolean isLogin = SessionManager.isLoggedIn();
        if (isLogin) {
            activity.startActivity(nextAct);
            return;
        }

        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String lastClickDay = PublicStorage.getString("report_click_day");

        //非同一天重置点击次数
        if (!today.equals(lastClickDay)) {
            PublicStorage.putString("report_click_day",today);
            PublicStorage.putInteger("report_click_time", 1);
            activity.startActivity(nextAct);
            return;
        }

        int lastClickTime = PublicStorage.getIntegerOrDefault("report_click_time", 0);
        PublicStorage.putInteger("report_click_time", lastClickTime + 1);

        // Here the fifth click reads 4 and goes straight to the login screen, with no dialog.
        if (lastClickTime == 4) {//同一天点击超过次数 拦截
            Intent loginIntent = LoginActivity.createIntent( activity, "", true);
            activity.startActivity(loginIntent);
        } else {
            activity.startActivity(nextAct);
        }
    }
}
