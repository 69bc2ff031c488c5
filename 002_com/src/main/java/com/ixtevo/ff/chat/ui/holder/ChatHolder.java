/*
 * Base view holder for chat rows that may have a time label and an avatar. The constructor binds
 * views through ButterKnife, which uses the generated binding for the holder's runtime class, so
 * subclass fields are already set when subclass constructors continue after super. bindMessage
 * stores the message, asks the user module to fetch a profile that is still incomplete, then calls
 * refreshViews. Subclasses extend refreshViews by calling super first, so the avatar and time
 * label are updated before their own content.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.HomePageActivity;
import com.ixtevo.ff.user.module.UserInfo;
import com.ixtevo.ff.util.DateFormatter;
import com.ixtevo.ff.util.ImageLoader2;

public class ChatHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_past_time)
    TextView tvPastTime;       //时间标签
    @BindView(R.id.avatar_icon)
    ImageView avatarIcon;      //头像

    /**
     * Context used for image loading, time formatting and starting activities from click handlers.
     */
    protected final Activity activity;

    /**
     * showPastTime reads this field rather than a parameter, so refreshViews relies on bindMessage
     * having set it first.
     */
    BaseMessage message;

    public ChatHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    public void bindMessage(BaseMessage msg) {
        message = msg;
        loadSenderInfo(msg);
        refreshViews(msg);
    }

    public BaseMessage getMessage() {
        return message;
    }

    /**
     * Looks up cached info for the message's receiver uid and asks the user module to request that
     * user whenever the nickname or the icon is empty.
     */
    public void loadSenderInfo(BaseMessage message) {
        long userId = message.getReceiverUid();
        UserInfo userInfo = SessionManager.getUserModule().getUserInfo(userId);
        if (TextUtils.isEmpty(userInfo.getNickname()) || TextUtils.isEmpty(userInfo.getIcon())) {
            SessionManager.getUserModule().requestUser(userId);
        }
    }

    /**
     * The label is shown only when getDeleted() is a non-null TRUE. A null or false flag sets it
     * to GONE, so a recycled row drops an old time. Nothing happens when the layout has no
     * tv_past_time view.
     */
    protected void showPastTime() {
        if (tvPastTime != null) {
            if (message != null && message.getDeleted() != null && message.getDeleted()) {
                tvPastTime.setVisibility(View.VISIBLE);
                tvPastTime.setText(DateFormatter.formatChatTime(activity, message.getTimestamp()));
            } else {
                tvPastTime.setVisibility(View.GONE);
            }
        }
    }

    public void refreshViews(final BaseMessage message) {
        if (avatarIcon != null) {

            // The click handler looks the user info up again at click time, so the owner check
            // uses current data; tapping the owner's own avatar opens nothing.
            final long uid = message.getReceiverUid();
            String avatarIconUrl = SessionManager.getUserModule().getUserInfo(uid).getIcon();
            ImageLoader2.loadAvatar(activity, avatarIconUrl, avatarIcon);
            avatarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfo userInfo = SessionManager.getUserModule().getUserInfo(message.getReceiverUid());
                    if (!userInfo.isOwner()) {
                        Intent intent = HomePageActivity.createIntent(activity, message.getReceiverUid());
                        activity.startActivity(intent);
                    }
                }
            });
        }
        showPastTime();
    }
}
