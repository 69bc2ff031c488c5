/*
 * Gates screen launches for users who are not logged in by counting their attempts per calendar
 * day in PublicStorage. Each of the two launch methods keeps its own pair of keys, one for the day
 * string and one for the count. A new day resets the count to 1, and one particular count sends
 * the user to login instead of the requested intent. Logged-in users go straight to the intent.
 * ConfirmDialog is the prompt shown on the daily-limit path; its OK button opens LoginActivity and
 * its cancel button just closes the dialog.
 */
package com.ixtevo.ff.util;

import android.app.Activity;
import android.content.Intent;

import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;

import java.text.SimpleDateFormat;
import java.util.Date;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;
import com.ixtevo.ff.R;

/**
 * 未登录时记录当天的点击日期和次数，
 * 当天点击达到指定次数时引导用户登录
 */
public class LoginHelper {

    private static final String DATA_CLICK_DAY = "data_click_day";  // 记录点击日期
    private static final String DATA_CLICK_TIME = "data_click_time";  // 记录点击次数

    private static final String REPORT_CLICK_DAY = "report_click_day";  // 记录点击日期
    private static final String REPORT_CLICK_TIME = "report_click_time";  // 记录点击次数

    public static void launchWithDailyLimit(Activity activity, Intent intent) {
        if (SessionManager.isLoggedIn()) { // 登陆状态 -> do normal
            activity.startActivity(intent);
        } else {  // 没有登录
            // Local date as yyyy-MM-dd in the default time zone. Any stored string other than
            // today's, including none, counts as a new day.
            String nowDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (nowDay.equals(PublicStorage.getString(DATA_CLICK_DAY))) {  //今天已经点击过
                int clickDataTime = PublicStorage.getIntegerOrDefault(DATA_CLICK_TIME, 0);
                PublicStorage.putInteger(DATA_CLICK_TIME, clickDataTime + 1);   // 更新次数+1
                // The count read before incrementing decides the outcome. Clicks one to five of
                // the day launch normally, and the sixth reads 5 and shows the dialog. From the
                // seventh click on, the read count is above 5, so launches resume.
                if (clickDataTime == 5) {   // 到达最大次数
                    LoginHelper.ConfirmDialog.showDialog(activity);
                } else {
                    // do normal
                    activity.startActivity(intent);
                }
            } else {  //今天第一次点击
                PublicStorage.putString(DATA_CLICK_DAY, nowDay);   // 登记日期
                PublicStorage.putInteger(DATA_CLICK_TIME, 1);   // 登记次数
                // do normal
                activity.startActivity(intent);
            }
        }
    }

    public static void launchWithReportLimit(Activity activity, Intent intent) {
        if (SessionManager.isLoggedIn()) { // 登陆状态 -> do normal
            activity.startActivity(intent);
        } else {  // 没有登录
            String nowDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (nowDay.equals(PublicStorage.getString(REPORT_CLICK_DAY))) {  //今天已经点击过
                int clickDataTime = PublicStorage.getIntegerOrDefault(REPORT_CLICK_TIME, 0);
                PublicStorage.putInteger(REPORT_CLICK_TIME, clickDataTime + 1);   // 更新次数+1
                // Same scheme with its own keys: the fifth click of the day reads 4 and opens
                // LoginActivity directly, without starting the requested intent.
                if (clickDataTime == 4) {   // 到达最大次数
                    activity.startActivity(LoginActivity.createIntent(activity, "", true));
                } else {
                    // do normal
                    activity.startActivity(intent);
                }
            } else {  //今天第一次点击
                PublicStorage.putString(REPORT_CLICK_DAY, nowDay);   // 登记日期
                PublicStorage.putInteger(REPORT_CLICK_TIME, 1);   // 登记次数
                // do normal
                activity.startActivity(intent);
            }
        }
    }

    public static class ConfirmDialog extends DialogFragment {
        @BindView(R.id.tv_tip)
        TextView tvTip;

        @BindView(R.id.btn_cancel)
        TextView btnCancel;

        @BindView(R.id.btn_ok)
        TextView btnOk;

        /**
         * Set in showDialog, and taken again from the attached activity when OK is clicked.
         */
        private Activity hostActivity;

        private Unbinder unbinder;


        /**
         * The tag "ConfirmDialog" names this fragment in the activity's fragment manager.
         */
        public static void showDialog(Activity activity) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.hostActivity = activity;
            dialog.show(activity.getFragmentManager(), "ConfirmDialog");
        }

        protected void bindTexts(View root) {
            tvTip.setText(R.string.login_tip);
            btnOk.setText(R.string.login_ok);
            btnCancel.setText(R.string.login_cancel);
        }

        @OnClick(R.id.btn_cancel)
        void onCancelClick() {
            dismiss();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            View root = inflater.inflate(R.layout.dialog_confirm_join, container, false);
            // Views are bound before bindTexts, which writes string resources into them. unbinder
            // is kept so that onDestroyView can release the bindings.
            unbinder = ButterKnife.bind(this, root);
            bindTexts(root);
            return root;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            unbinder.unbind();
        }

        @OnClick(R.id.btn_ok)
        void onSubmitClick() {
            hostActivity = getActivity();
            dismiss();
            // start login
            Intent intent = LoginActivity.createIntent(hostActivity, "", true);
            // hostActivity is whichever activity the fragment is attached to at click time, so the
            // login screen starts from that activity.
            hostActivity.startActivity(intent);
        }

    }
}
