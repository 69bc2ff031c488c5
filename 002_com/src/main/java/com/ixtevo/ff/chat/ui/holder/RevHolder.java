/*
 * Base for received rows. After the shared avatar and time-label refresh, it sets the nickname
 * from the user module for the message's receiver uid. If the user module is null, the nickname
 * text is not touched.
 */
package com.ixtevo.ff.chat.ui.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.user.module.UserModule;

public class RevHolder extends ChatHolder {
    @BindView(R.id.text_nick)
    TextView textNick;      //昵称

    public RevHolder(View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void refreshViews(final BaseMessage message) {
        super.refreshViews(message);

        UserModule userMgr = SessionManager.getUserModule();
        if (userMgr != null) {
            long userId = message.getReceiverUid();
            String userName = userMgr.getUserName(userId);
            textNick.setText(userName);
        }
    }
}
