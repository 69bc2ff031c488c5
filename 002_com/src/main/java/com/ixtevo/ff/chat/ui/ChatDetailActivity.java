/*
 * Shows the other user's name and avatar from the user module, opens their home page on a tap,
 * asks the chat manager to clear the chat with them, and shows a toast when a ChatEntry event
 * arrives.
 */
package com.ixtevo.ff.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.model.ChatEntry;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.BaseActivity2;
import com.ixtevo.ff.ui.HomePageActivity;
import com.ixtevo.ff.util.ImageLoader2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Menu of a private chat: the other user (opens their home page) and clearing the chat history.
 */
public class ChatDetailActivity extends BaseActivity2 implements View.OnClickListener {
    private long targetUid;

    /**
     * The uid travels as the "uid" extra, which onCreate reads back with 0 as the default.
     */
    public static void start(Activity activity, long targetUid) {
        Intent intent = new Intent(activity, ChatDetailActivity.class);
        intent.putExtra("uid", targetUid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);
        targetUid = getIntent().getLongExtra("uid", 0);
        setTitle(R.string.chat_detail_title);
        ((TextView) findViewById(R.id.text_nick)).setText(SessionManager.getUserModule().getUserName(targetUid));
        ImageLoader2.loadAvatar(this, SessionManager.getUserModule().getUserInfo(targetUid).getIcon(),
                (ImageView) findViewById(R.id.avatar_icon));
        findViewById(R.id.layout_user).setOnClickListener(this);
        findViewById(R.id.layout_clear).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ChatController chatManager = SessionManager.getChatManager();
        if (v.getId() == R.id.layout_user) {
            startActivity(HomePageActivity.createIntent(this, targetUid));
        } else if (chatManager != null) {
            chatManager.clearUnread(chatManager.getCacheFacade().getThreadIdFor(targetUid, 0), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEntry event) {
        // Shown for every ChatEntry event delivered here, whichever chat it concerns.
        Toast.makeText(this, R.string.chat_detail_cleared, Toast.LENGTH_SHORT).show();
    }
}
