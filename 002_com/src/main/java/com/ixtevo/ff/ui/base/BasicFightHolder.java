/*
 * Fills a list row for one fight: game logo and name, member count, title, time and place, status
 * badge, a horizontal strip of member avatars, and a join or manage button. Which button row
 * appears is fixed by the mode given at construction. bindItem refreshes the row from a
 * FightInfoBean. updateJoinButton derives the join button's label and enabled state from check-in
 * status, the joined flag and capacity. Join clicks send logged-out users to login and otherwise
 * open FightJoinDialog; manage clicks open FightManageActivity.
 */
package com.ixtevo.ff.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.model.BeanConstants;
import com.ixtevo.ff.data.api.model.FightInfoBean;
import com.ixtevo.ff.data.api.model.GameServerBean;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.FightJoinDialog;
import com.ixtevo.ff.ui.FightManageActivity;
import com.ixtevo.ff.util.DensityUtils;
import com.ixtevo.ff.util.Defaults;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.UiUtils;

import java.util.List;

public class BasicFightHolder extends ItemViewHolder<FightInfoBean> {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_game_and_server)
    TextView tvGameAndServer;
    @BindView(R.id.iv_hot)
    ImageView ivHot;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time_and_place)
    TextView tvTimeAndPlace;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.layout_action)
    View layoutAction;
    @BindView(R.id.btn_action)
    TextView btnJoin;
    @BindView(R.id.layout_manage)
    View layoutManage;
    @BindView(R.id.btn_manage)
    View btnManage;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R.id.layout_column1)
    View layoutColumn1;

    /**
     * The constructor's mode picks the visible row: MODE_ACTION shows the join row, MODE_MANAGE
     * the manage row, and MODE_NONE or any other value hides both.
     */
    public static int MODE_NONE = 0;
    public static int MODE_ACTION = 1;
    public static int MODE_MANAGE = 2;

    public BasicFightHolder(View itemView, ItemCallback<FightInfoBean> callback, int mode) {
        super(itemView, callback);
        layoutAction.setVisibility(mode == MODE_ACTION ? View.VISIBLE:View.GONE);
        layoutManage.setVisibility(mode == MODE_MANAGE ? View.VISIBLE:View.GONE);


        rvMembers.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvMembers.addItemDecoration(new HorizontalSpaceItemDecoration(itemView.getContext(), 2, false));
        // One adapter is created per holder and reused on every bind through the cast in bindItem.
        // The cast requires the row's context to be an Activity.
        FightMemberAdapter adapter = new FightMemberAdapter((Activity) itemView.getContext());
        rvMembers.setAdapter(adapter);

    }


    @OnClick(R.id.btn_action)
    void onJoinClick(View v) {
        // not logged in: send the user to the login screen first
        if (SessionManager.getImid() == 0) {
            UiUtils.toActivity(v.getContext()).startActivity(LoginActivity.createIntent(UiUtils.toActivity(v.getContext()), null, true));
        } else {
            // The dialog is shown only when the host is an AppCompatActivity, since it needs the
            // support fragment manager. Other hosts get no response to the tap.
            FightJoinDialog dialog = FightJoinDialog.newInstance(item);
            Activity activity = UiUtils.toActivity(v.getContext());
            if (activity instanceof AppCompatActivity) {
                dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "FightJoinDialog");
            }
        }
    }


    @OnClick(R.id.btn_manage)
    void onManageClick(View v) {
        // A fight whose status is STARTED shows a toast instead of opening the manage screen.
        if (item.getProcessStatus() != BeanConstants.FightStatus.STARTED) {
            Intent intent = FightManageActivity.createIntent(v.getContext(), item);
            v.getContext().startActivity(intent);
        } else {
            Toast.makeText(v.getContext(), R.string.fight_manage_started, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void bindItem(FightInfoBean data) {
        GameServerBean game = data.getGame();
        // With no game, the logo and game text keep whatever an earlier bind left in this reused
        // row.
        if (game != null) {
            ImageLoader2.loadDefault(ivImage.getContext(), game.getFlogo(), ivImage);
            tvGameAndServer.setText(String.format("%s %s", Defaults.stringOrEmpty(game.getFname()), Defaults.stringOrEmpty(game.getTitle())));
        }
        tvMemberCount.setText(tvMemberCount.getContext().getString(R.string.fight_member_count_format, data.getFjoinedcount(), data.getFmaxuser()));
        ivHot.setVisibility(View.GONE);
        tvName.setText(data.getFtitle());
        String time = data.getFstarttime();
        NetbarBean netbar = data.getNetbar();
        String location = netbar == null ? null : netbar.getFname();
        // Online fights replace the netbar name with the localized online label; for example,
        // start time 19:30 yields "19:30 | " followed by that label.
        if (BeanConstants.FightType.ONLINE.equals(data.getFtype())) {
            location = tvTimeAndPlace.getContext().getString(R.string.fight_type_online);
        }

        tvTimeAndPlace.setText(String.format("%s | %s", Defaults.stringOrEmpty(time), Defaults.stringOrEmpty(location)));
        // Only the CHECKIN status gets the red badge and an enabled manage button. Every other
        // status shows the gray start badge and disables manage.
        if (BeanConstants.FightStatus.CHECKIN.equals(data.getProcessStatus())) {
            tvStatus.setBackgroundResource(R.drawable.round_red_border);
            tvStatus.setText(R.string.fight_status_check_in);
            tvStatus.setTextColor(0xFFFF6060);
            btnManage.setEnabled(true);

        } else {
            tvStatus.setBackgroundResource(R.drawable.round_gray);
            tvStatus.setText(R.string.fight_status_start);
            tvStatus.setTextColor(0xFF999999);
            btnManage.setEnabled(false);
        }

        // The join button is refreshed only when its row is visible, which happens only in
        // MODE_ACTION.
        if (layoutAction.getVisibility() == View.VISIBLE) {
            updateJoinButton();
        }

        List<UserBean> users = data.getUsers();
        // A null list leaves the previous members in the strip.
        if (users != null) {
            ((FightMemberAdapter) rvMembers.getAdapter()).setUsers(users);
        }

        // Posted to the current thread's looper with a delay so the row is laid out and
        // layoutColumn1 reports a real width. For example, a 600 px column at density 3 caps the
        // title at 600 - 135 = 465 px.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvName.setMaxWidth(layoutColumn1.getWidth() - DensityUtils.dpToPx(tvName.getContext(), 45));
            }
        }, 10);
    }

    protected void updateJoinButton() {
        // Reads the holder's item field rather than the bindItem argument. The joined check runs
        // first, so a user who joined a fight that is now 8 of 8 sees the joined label, not the
        // full one.
        if (BeanConstants.FightStatus.CHECKIN.equals(item.getProcessStatus())) {
            if (item.isJoined()) {
                btnJoin.setEnabled(false);
                btnJoin.setText(R.string.fight_status_joined);
            } else if (item.getFjoinedcount() >= item.getFmaxuser()) {
                btnJoin.setEnabled(false);
                btnJoin.setText(R.string.fight_status_full);
            } else {
                btnJoin.setEnabled(true);
                btnJoin.setText(R.string.fight_check_in);
            }
        } else {
            // Any status other than CHECKIN disables joining and shows the start label.
            btnJoin.setEnabled(false);
            btnJoin.setText(R.string.fight_status_start);
        }
    }
}
