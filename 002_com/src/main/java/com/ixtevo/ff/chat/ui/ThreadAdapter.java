/*
 * Drives the conversation list. Each row shows either one user or a group, with a name, relative
 * time, message snippet, unread badge, optional status icon and a normal or highlighted
 * background. The adapter keeps its own copy of the thread list, filled by setThreads, and reads
 * user and group details from SessionManager on every bind. A group row holds a nested grid whose
 * GroupIconAdapter shows up to nine member avatars, with column count and cell spans chosen from
 * the member count. Tapping a row opens ChattingActivity; long-pressing it opens a menu whose
 * first entry deletes the conversation.
 */
package com.ixtevo.ff.chat.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.message.ChatUtil;
import com.ixtevo.ff.chat.message.ConversationItem;
import com.ixtevo.ff.group.manager.GroupInfo;
import com.ixtevo.ff.group.manager.GroupMember;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.baseui.NoTouchRecyclerView;
import com.ixtevo.ff.user.module.UserInfo;
import com.ixtevo.ff.util.ImageLoader2;
import com.ixtevo.ff.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Activity activity;
    final LayoutInflater inflater;
    /**
     * The adapter owns this list. setThreads replaces its contents, not the reference, so a
     * caller's list is copied into it.
     */
    List<ConversationItem> threads;


    public ThreadAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.threads = new ArrayList<>();
    }

    private ConversationItem getThread(int position) {
        return threads.get(position);
    }

    /**
     * Long-press menu for a row, with items from R.array.thread_long_menu. Only index 0 does
     * anything: it deletes the session by rowId and threadType through the chat manager, if one
     * exists.
     */
    private void showThreadMenu(final long rowId, final int threadType) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(R.array.thread_long_menu, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        ChatController chatManager = SessionManager.getChatManager();
                        if (chatManager != null) {
                            chatManager.deleteSession(rowId, threadType);
                        }
                        break;
                }
            }
        });

        builder.setCancelable(true);
        AlertDialog threadDialog = builder.create();
        threadDialog.setCanceledOnTouchOutside(true);
        threadDialog.show();
    }

    /**
     * Replaces the contents without notifying, so the caller must call notifyDataSetChanged
     * afterwards, as ThreadLayout.refreshThreads does.
     */
    public void setThreads(List<ConversationItem> threads) {
        this.threads.clear();
        this.threads.addAll(threads);
    }

    @Override
    public int getItemCount() {
        return threads.size();
    }

    /**
     * Every branch sets the visibility of the avatar, the group grid and the status icon, and
     * setTop always sets a background, so a recycled holder never keeps the previous row's state.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationItem thread = getThread(position);
        final String name;
        final long senderId = thread.getUid();
        final long rowId = thread.getRowId();
        final int threadType = thread.getThreadType();
        ThreadViewHolder holder2 = (ThreadViewHolder) holder;

        // threadType 0 takes the single-user path keyed by uid. Any other value is treated as a
        // group whose id is that same uid.
        if (threadType == 0) {
            UserInfo user = SessionManager.getUserModule().getUserInfo(senderId);
            name = SessionManager.getUserModule().getUserName(senderId);
            final String avatarUrl = user.getIcon();
            holder2.avatar.setVisibility(View.VISIBLE);
            holder2.recyclerViewGroupIcon.setVisibility(View.GONE);
            ImageLoader2.loadWithPlaceholder(activity,avatarUrl,R.drawable.avatar,holder2.avatar);

            // Relation values 4 and 12 show the thread_black icon and take precedence over the
            // mute check. Otherwise the me_quiet icon appears only when notifications are off for
            // this user.
            if (user.getRelation() == 4 || user.getRelation() == 12) {
                holder2.notifyStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.thread_black));
                holder2.notifyStatus.setVisibility(View.VISIBLE);
            } else {
                if (!user.isNotify()) {
                    holder2.notifyStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.me_quiet));
                    holder2.notifyStatus.setVisibility(View.VISIBLE);
                } else {
                    holder2.notifyStatus.setVisibility(View.GONE);
                }
            }
        } else {
            name = SessionManager.getGroupManager().getGroupName(senderId);
            // The avatar is made INVISIBLE, so it keeps its place in the layout while the member
            // grid is shown.
            holder2.avatar.setVisibility(View.INVISIBLE);
            holder2.recyclerViewGroupIcon.setVisibility(View.VISIBLE);
            holder2.groupIconAdapter.setMembers(SessionManager.getGroupManager().getMemberDao().getMembers(senderId));
            // The span count is updated before notifyDataSetChanged, so the grid lays out the new
            // members with the matching column count; for example, four members give two columns.
            holder2.layoutManager.setSpanCount(holder2.groupIconAdapter.getColumnCount());
            holder2.groupIconAdapter.notifyDataSetChanged();
            
            GroupInfo groupInfo = SessionManager.getGroupManager().getGroupInfo(senderId);
            // Groups reuse the me_quiet icon, visible only when the group's notifications are off.
            // When the group info is unknown, the icon is hidden.
            if (groupInfo != null) {
                    holder2.notifyStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.me_quiet));
                    holder2.notifyStatus.setVisibility(groupInfo.isNotify() ? View.GONE : View.VISIBLE);
            } else {
                holder2.notifyStatus.setVisibility(View.GONE);
            }
        }

        holder2.name.setText(name);
        holder2.time.setText(TimeUtils.formatRelative(thread.getSortTime()));
        holder2.content.setText(ChatUtil.getSnippet(activity, thread)); // 预览
        // Listeners are replaced on every bind and capture this row's ids, so a recycled view
        // opens or deletes the right conversation.
        holder2.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChattingActivity.start(activity, senderId, threadType);
            }
        });

        holder2.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showThreadMenu(rowId, threadType);
                return true;
            }
        });

        // The unread badge is driven by getLastEditTime, while a getRemindTime above zero selects
        // the highlighted background.
        long remindTime = thread.getLastEditTime();
        ChatUtil.bindUnreadBadge(holder2.unread, remindTime, false);

        holder2.setTop(thread.getRemindTime() > 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThreadViewHolder(inflater.inflate(R.layout.item_thread, parent, false));
    }

    /**
     * Row holder whose views ButterKnife injects. Each holder owns its own member-grid adapter and
     * layout manager.
     */
    class ThreadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.recycler_view_group_icon)
        NoTouchRecyclerView recyclerViewGroupIcon;
        @BindView(R.id.time)
        AppCompatTextView time;
        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.content)
        AppCompatTextView content;
        @BindView(R.id.notify_status)
        ImageView notifyStatus;
        @BindView(R.id.unread)
        AppCompatTextView unread;

        GroupIconAdapter groupIconAdapter;
        GridLayoutManager layoutManager;

        ThreadViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because the grid setup below uses recyclerViewGroupIcon.
            ButterKnife.bind(this, itemView);

            groupIconAdapter = new GroupIconAdapter();
            // Three columns is only the starting value; onBindViewHolder resets it from
            // getColumnCount for each group.
            layoutManager = new GridLayoutManager(activity, 3);
            recyclerViewGroupIcon.setLayoutManager(layoutManager);
            recyclerViewGroupIcon.setAdapter(groupIconAdapter);
            // Cell spans come from the adapter, so counts such as 3 or 5 fill their rows unevenly
            // but completely.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return groupIconAdapter.getSpanSize2(position);
                }
            });
        }

        /**
         * Sets either the highlighted or the plain background. Below Lollipop a flat colour is
         * used, since Activity.getDrawable and ripple drawables need API 21.
         */
        public void setTop(boolean isTop) {
            if (isTop) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    root.setBackgroundColor(activity.getResources().getColor(R.color.thread_top_bg));
                } else {
                    root.setBackgroundDrawable(activity.getDrawable(R.drawable.thread_top_bk_ripple));
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    root.setBackgroundColor(activity.getResources().getColor(R.color.bg_white));
                } else {
                    root.setBackgroundDrawable(activity.getDrawable(R.drawable.bk_ripple));
                }
            }
        }
    }

    class GroupIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<GroupMember> groupMembers;

        /**
         * Sizes each icon for the member count and places it in its cell. With five members the
         * top two cells each span half the row; aligning the first to the right and the second to
         * the left draws the two icons toward each other. Every other case centres the icon.
         */
        private void layoutIcon(ImageView icon, int position) {
            int iconSize = getIconSize();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
            if (getItemCount() == 5 && position == 0) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (getItemCount() == 5 && position == 1) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            icon.setLayoutParams(layoutParams);
        }


        /**
         * Icon edge in pixels by member count: one member uses group_icon_one, two to four use
         * group_icon_two, and five to nine use group_icon_three. Any other count, such as zero,
         * gives 0.
         */
        public int getIconSize() {
            int iconSize = 0;
            int count = groupMembers.size();
            switch (count) {
                case 1:
                    iconSize = activity.getResources().getDimensionPixelSize(R.dimen.group_icon_one);
                    break;
                case 2:
                case 3:
                case 4:
                    iconSize = activity.getResources().getDimensionPixelSize(R.dimen.group_icon_two);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    iconSize = activity.getResources().getDimensionPixelSize(R.dimen.group_icon_three);
                    break;
            }
            return iconSize;
        }

        /**
         * Cell span, read against getColumnCount's columns. With three members there are 2
         * columns: position 0 spans 2 and fills the top row, and positions 1 and 2 share the
         * second row. With five members there are 6 columns: positions 0 and 1 span 3 each on top,
         * and positions 2 to 4 span 2 each below. All other counts use span 1.
         */
        public int getSpanSize2(int position) {
            int size = 1;
            switch (getItemCount()) {
                case 3:
                    if (position == 0) {
                        size = 2;
                    }
                    break;
                case 5:
                    if (position == 0 || position == 1) {
                        size = 3;
                    } else {
                        size = 2;
                    }
                    break;

            }
            return size;
        }


        /**
         * Keeps at most the first nine members. subList returns a view backed by the caller's
         * list, not a copy. A null list is stored as is, and getItemCount then reports 0.
         */
        public void setMembers(List<GroupMember> groupMembers) {
            if (groupMembers != null && groupMembers.size() > 9) {
                this.groupMembers = groupMembers.subList(0, 9);
            } else {
                this.groupMembers = groupMembers;
            }
        }

        /**
         * Columns by member count: 2 to 4 give 2, and 5 gives 6 so that both halves and thirds
         * fit. 6 to 9 give 3, and 0 or 1 give 1.
         */
        public int getColumnCount() {
            int columnCount = 1;
            switch (getItemCount()) {
                case 2:
                case 3:
                case 4:
                    columnCount = 2;
                    break;
                case 5:
                    columnCount = 6;
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                    columnCount = 3;
                    break;
            }
            return columnCount;
        }


        @Override
        public int getItemCount() {
            return groupMembers == null ? 0 : groupMembers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GroupIconHolder iconHolder = (GroupIconHolder) holder;
            GroupMember groupMember = groupMembers.get(position);
            // Layout params are rebuilt on every bind because icon size and alignment depend on
            // the current member count, not only on the position.
            layoutIcon(iconHolder.icon, position);
            UserInfo userInfo = SessionManager.getUserModule().getUserInfo(groupMember.getUserId());
            String avatarUrl = userInfo.getIcon();
            ImageLoader2.loadWithPlaceholder(activity,avatarUrl,R.drawable.avatar,iconHolder.icon);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GroupIconHolder(inflater.inflate(R.layout.item_group_icon, parent, false));
        }


        class GroupIconHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.icon)
            ImageView icon;

            public GroupIconHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
