/*
 * Message hub that shows the chat thread list and two badges, one for new comment replies and one
 * for new friends. onCreate ties the thread layout to this activity and registers it with the
 * event bus, and onDestroy unregisters it. Every onResume refreshes the chat queue, resets both
 * badges from stored state and redraws the thread list. Event-bus subscribers running on the main
 * thread update the badges while the screen is open.
 */
package com.ixtevo.ff.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.event.NewFriendEvent;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.ui.ThreadLayout;
import com.ixtevo.ff.data.api.ForumHelper;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity2 {
    @BindView(R.id.thread_layout)
    ThreadLayout threadLayout;
    @BindView(R.id.iv_new_comment)
    ImageView ivNewComment;
    @BindView(R.id.iv_new_friend)
    ImageView ivNewFriend;

    /**
     * The badge is visible only while ForumHelper reports a pending comment notification; it is
     * called from onResume and on every NewsUpdateEvent.
     */
    private void updateCommentBadge() {
        boolean hasNew = ForumHelper.hasCommentNotify();
        ivNewComment.setVisibility(hasNew ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.layout_comment)
    void onCommentClick() {
        Intent intent = new Intent(this, ReplyNotificationListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        setTitle(R.string.message_title);

        threadLayout.setActivity(this);
        threadLayout.registerBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This pairs with registerBus in onCreate, so the layout receives events only during the
        // activity's lifetime.
        threadLayout.unregisterBus();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewFriendEvent event) {
        ivNewFriend.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForumHelper.NewsUpdateEvent event) {
        updateCommentBadge();
    }

    @OnClick(R.id.layout_new_friend)
    void onNewFriendClick() {
        NewFriendActivity.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The chat manager can be null, so its queue is refreshed only when one exists.
        ChatController chatManager = SessionManager.getChatManager();
        if (chatManager != null)
            chatManager.getNotifier().cancelNotification();

        updateCommentBadge();
        // The flag defaults to false, so the badge stays hidden until something stores true under
        // "new_friend".
        if (PublicStorage.getBooleanOrDefault("new_friend", false)) {
            ivNewFriend.setVisibility(View.VISIBLE);
        } else {
            ivNewFriend.setVisibility(View.GONE);
        }

        // The list is redrawn after the queue refresh, so it reflects the refreshed state.
        threadLayout.notifyChanged();
    }
}
