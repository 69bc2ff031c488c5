/*
 * Row holder for a fight that can be opened and joined. bindItem decides from the fight's status,
 * join state and head count whether the join button is enabled and which label it shows. A tap on
 * the button sends users without a session id to the login screen. Logged-in users get a
 * FightJoinDialog for the row's fight instead.
 */
package com.ixtevo.ff.ui.base;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.model.BeanConstants;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.FightJoinDialog;
import com.ixtevo.ff.util.UiUtils;

/**
 * 可以查看详情，可以参战的holder
 */
public class JoinableFightHolder extends BasicFightHolder {

    @BindView(R.id.btn_action)
    TextView btnJoin;

    public JoinableFightHolder(View itemView, ItemClickListener<FightInfoBean> clickListener) {
        // The method reference adapts the listener to the base constructor, which also gets
        // MODE_ACTION.
        super(itemView, clickListener::onItemClick, MODE_ACTION);
    }

    @Override
    public void bindItem(FightInfoBean data) {
        super.bindItem(data);

        final boolean joined = data.isJoined();
        // Joining is allowed only if the fight has not started, the user has not joined, and seats
        // remain. For example, 10 joined of a 10-seat maximum disables the button.
        boolean enableToJoin = !BeanConstants.FightStatus.STARTED.equals(data.getProcessStatus())
            && !joined
            && data.getFjoinedcount() < data.getFmaxuser();

        btnJoin.setEnabled(enableToJoin);

        // The checks run in order, so a fight that is both joined and full reads as joined.
        if (joined) {
            btnJoin.setText(R.string.fight_status_joined);
        } else if (data.getFjoinedcount() >= data.getFmaxuser()) {
            btnJoin.setText(R.string.fight_status_full);
        } else if (BeanConstants.FightStatus.CHECKIN.equals(data.getProcessStatus())) {
            btnJoin.setText(R.string.fight_check_in);
        } else {
            btnJoin.setText(R.string.fight_status_start);
        }
    }

    @OnClick(R.id.btn_action)
    void onJoinClick(View view) {
        // 未登录时先进入登录页面
        Activity activity = UiUtils.toActivity(view.getContext());
        // An imid of 0 is treated as not logged in.
        if (SessionManager.getImid() == 0L) {
            activity.startActivity(LoginActivity.createIntent(activity, null, true));
        } else {
            showFightJoinDialog(view);
        }
    }

    private void showFightJoinDialog(View view) {
        // 显示参战对话框
        FightJoinDialog.newInstance(item).show(((AppCompatActivity) UiUtils.toActivity(view.getContext())).getSupportFragmentManager(),
            "FightJoinDialog");
    }
}
