/*
 * Settings screen for one group: its name and id, a member grid, pin and mute switches, and an
 * exit button. onCreate reads the group id from the intent, asks the server for fresh group info,
 * then fills the views from local data through bindGroupInfo. Methods marked @Subscribe then
 * refresh the screen on the main thread: group-info and member changes reload the name and member
 * grid, user-info updates redraw the grid, and a notify-change event for this group ends the exit
 * flow. The adapter holds its own copy of the member list, which reloadGroup replaces.
 */
package com.ixtevo.ff.group.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.ConversationItem;
import com.ixtevo.ff.d.ChatEvents;
import com.ixtevo.ff.group.db.GroupEvents;
import com.ixtevo.ff.group.manager.GroupInfo;
import com.ixtevo.ff.group.manager.GroupManager;
import com.ixtevo.ff.group.manager.GroupMember;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.BaseActivity2;
import com.ixtevo.ff.ui.ConfirmDialog;
import com.ixtevo.ff.ui.HomePageActivity;
import com.ixtevo.ff.ui.baseui.NoScrollRecyclerView;
import com.ixtevo.ff.ui.baseui.SwitchView;
import com.ixtevo.ff.user.module.UserModuleEvent;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.weaving.EventLogModule;
import com.torvavan.TTApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群设置
 */
public class GroupSettingActivity extends BaseActivity2 {

    @BindView(R.id.recycler_view_member)
    NoScrollRecyclerView recyclerViewMember;
    @BindView(R.id.group_name)
    AppCompatTextView groupName;
    @BindView(R.id.group_id)
    AppCompatTextView groupId;
    @BindView(R.id.group_max_member)
    AppCompatTextView groupMaxMember;
    @BindView(R.id.chat_set_top)
    SwitchView chatSetTop;
    @BindView(R.id.chat_no_notify)
    SwitchView chatNoNotify;
    @BindView(R.id.group_show_member_name)
    SwitchView groupShowMemberName;
    @BindView(R.id.group_valid_time)
    AppCompatTextView groupValidTime;
    @BindView(R.id.group_exit)
    View groupExitLayout;
    /**
     * Taken from the "group_id" extra; it is 0 when the extra is absent.
     */
    long currentGroupId;

    /**
     * Created in bindGroupInfo, and only when a GroupManager exists.
     */
    private GroupMemberAdapter adapter;

    /**
     * Fills the views from local state; with no GroupManager nothing is bound and the adapter
     * stays unset. The mute switch shows the inverse of the stored notify flag. After the members
     * are shown, all their user ids are passed to the user module in a single requestUsers call.
     */
    private void bindGroupInfo() {
        GroupManager groupMgr = SessionManager.getGroupManager();
        if (groupMgr != null) {
            groupName.setText(groupMgr.getGroupName(currentGroupId));
            groupId.setText(String.valueOf(currentGroupId));
            GroupInfo info = groupMgr.getGroupInfo(currentGroupId);
            if (info != null) {
                chatNoNotify.setSwitch(!info.isNotify());
            }
            // The thread list pins a thread while its remind time is set; thread type 1 is a group.
            ConversationItem thread = SessionManager.getChatManager().getCacheFacade().findThread(currentGroupId, 1);
            chatSetTop.setSwitch(thread != null && thread.getRemindTime() > 0);

            // Five members per row.
            recyclerViewMember.setLayoutManager(new GridLayoutManager(this, 5));

            adapter = new GroupMemberAdapter(this);
            recyclerViewMember.setAdapter(adapter);

            List<GroupMember> members = groupMgr.getMemberDao().getMembers(currentGroupId);
            adapter.replaceMembers(members);

            // A null or empty member list skips the user request.
            if (members != null && members.size() > 0) {
                List<Long> uids = new ArrayList<>();
                for (GroupMember m : members) {
                    uids.add(m.getUserId());
                }
                SessionManager.getUserModule().requestUsers(uids);
            }
        }
    }

    /**
     * Callers pass the id under the same "group_id" key that onCreate reads.
     */
    public static void start(Activity activity, long groupId) {
        Intent intent = new Intent(activity, GroupSettingActivity.class);
        intent.putExtra("group_id", groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        setTitle(R.string.group_setting_title);
        currentGroupId = getIntent().getLongExtra("group_id", 0);

        GroupManager groupMgr = SessionManager.getGroupManager();
        if (groupMgr != null) {
            // The request is sent before binding and the bind does not wait for it, so the first
            // bind shows whatever is already stored locally.
            groupMgr.requestGroupInfo(currentGroupId);
        }

        bindGroupInfo();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvents.GroupInfoUpdateEvent event) {
        long gid = event.getGroupId();
        // Events for other groups are ignored.
        if (gid == currentGroupId) {
            reloadGroup();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupEvents.NotifyChange event) {
        // Ends the exit flow: the progress dialog shown on confirm is always dismissed, then a
        // true notify closes the screen and a false one shows the exit-failed message.
        if (event.gid == currentGroupId) {
            dismissProgressDialog();
            if (event.notify) {
                finish();
            } else {
                Snackbar.make(groupExitLayout, R.string.group_exit_fail, Snackbar.LENGTH_LONG).show();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupEvents.MemberChange event) {
        if (event.gid == currentGroupId) {
            // When the changed member is the current user, the screen closes instead of reloading.
            if (event.uid == SessionManager.getImid()) {
                finish();
            } else {
                reloadGroup();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserModuleEvent.UpdateUserInfoEvent event) {
        // Any user's update redraws the whole grid, because each cell reads names and icons from
        // the user module when it is bound.
        adapter.notifyDataSetChanged();
    }

    /**
     * Refreshes only the name and the member grid; the switches and the id keep their values.
     */
    private void reloadGroup() {
        GroupManager groupMgr = SessionManager.getGroupManager();
        if (groupMgr != null) {
            groupName.setText(groupMgr.getGroupName(currentGroupId));
            List<GroupMember> members = groupMgr.getMemberDao().getMembers(currentGroupId);
            adapter.replaceMembers(members);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Pins or unpins the group thread by its remind time, which the thread list sorts and marks
     * by; the thread is stored at once.
     */
    @OnClick(R.id.chat_set_top)
    public void onClickSetTop() {
        // The new pinned state is the inverse of what the switch shows now.
        boolean top = !chatSetTop.isChecked();
        chatSetTop.setSwitch(top);
        SessionManager.getChatManager().addMessage(currentGroupId, 1, top);
    }

    @OnClick(R.id.chat_no_notify)
    public void onClickNoNotify() {
        // The switch means "no notify", so its current checked state equals the notify value to
        // store after the click. For example, checked (muted) gives notify true, the switch turns
        // off, and true is saved.
        boolean notify = chatNoNotify.isChecked();
        chatNoNotify.setSwitch(!notify);
        GroupManager groupMgr = SessionManager.getGroupManager();
        if (groupMgr != null) {
            groupMgr.setGroupNotify(currentGroupId, notify);
        }

        // The logged label follows the notify value that was stored.
        if (notify) {
            EventLogModule.logButtonPress(this, "群聊消息通知打开", "群聊设置");
        } else {
            EventLogModule.logButtonPress(this, "群聊消息通知关闭", "群聊设置");
        }

    }

    @OnClick(R.id.group_show_member_name)
    public void onClickShowMemberName() {

    }

    @OnClick(R.id.group_exit)
    void onGroupExitClick(View view) {
        String message;
        // The first exit shows a separate first-time message and records the flag in
        // PublicStorage, so every later exit shows the regular confirmation.
        if (PublicStorage.getBooleanOrDefault("is_showed_group_exit_first_tip", false)) {
            message = getString(R.string.group_exit_confirm);
        } else {
            message = getString(R.string.group_exit_first_confirm);
            PublicStorage.putBoolean("is_showed_group_exit_first_tip", true);
        }
        ConfirmDialog.showDialog(this, message, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // On true, the progress dialog stays up until a NotifyChange event for this group
                // dismisses it; on false, the failure message shows at once.
                if (TTApi.exitGroup(currentGroupId)) {
                    showProgressDialog(R.string.wait_please);
                } else {
                    Snackbar.make(groupExitLayout, R.string.group_exit_fail, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Grid adapter over a private copy of the member list. Each cell shows a member's avatar and
     * name, and tapping the avatar opens that user's home page.
     */
    class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final LayoutInflater inflater;
        private final Activity activity;
        private List<GroupMember> members;


        public GroupMemberAdapter(Activity activity) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(this.activity);
            members = new ArrayList<>();
        }

        private GroupMember getMember(int position) {
            return members.get(position);
        }

        /**
         * Copies the items into the existing list rather than keeping the caller's list, and null
         * empties it. This does not notify the RecyclerView, so callers do that themselves, as
         * reloadGroup does.
         */
        public void replaceMembers(List<GroupMember> members) {
            this.members.clear();
            if (members != null) {
                this.members.addAll(members);
            }
        }


        @Override
        public int getItemCount() {
            return members.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MemberViewHolder vh = (MemberViewHolder) holder;
            final GroupMember member = getMember(position);

            // User info is read fresh on each bind, so redrawing after a user update picks up new
            // names and icons.
            String icon = SessionManager.getUserModule().getUserInfo(member.getUserId()).getIcon();
            ImageLoader2.loadAvatar(activity, icon, vh.memberIcon);
            vh.member_name.setText(SessionManager.getUserModule().getUserName(member.getUserId()));
            // The listener is replaced on each bind, so a recycled cell opens the member it now
            // shows.
            vh.memberIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = HomePageActivity.createIntent(activity, member.getUserId());
                    activity.startActivity(intent);
                }
            });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MemberViewHolder(inflater.inflate(R.layout.item_group_member, parent, false));
        }


        class MemberViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.member_icon)
            ImageView memberIcon;

            @BindView(R.id.member_name)
            TextView member_name;

            MemberViewHolder(View itemView) {
                super(itemView);

                // Fills memberIcon and member_name through the generated MemberViewHolder binding.
                ButterKnife.bind(this, itemView);
            }
        }

    }


}
