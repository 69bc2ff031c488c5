/*
 * Handles kind 255 messages by reading a card payload from the message text before finishing. Opt
 * type 2 sets the stored new_friend flag and posts a NewFriendEvent. Opt type 3 asks the chat
 * manager to send a system message to the payload's uid. Whatever the payload, execute ends in
 * finish.
 */
package com.ixtevo.ff.chat.handler.controller;

import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ChatUtil;
import com.ixtevo.ff.chat.message.MessageExtras;
import com.ixtevo.ff.chat.event.NewFriendEvent;
import com.ixtevo.ff.chat.handler.ChatCallback;
import com.ixtevo.ff.chat.ui.text.ChatMessageUtils;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import org.greenrobot.eventbus.EventBus;

public class FriendRequestController extends ChatController {

    public FriendRequestController(BaseMessage event, ChatCallback success) {
        super(event, success);
    }


    /**
     * 处理会话结果
     * 根据消息类型执行不同的处理逻辑
     */
    private void handleResult() {
        // 获取卡片消息内容
        MessageExtras.CardPayload cardPayload = ChatUtil.parseCardPayload(ChatMessageUtils.getContentText(message));
        // A null payload skips both branches, and so does any opt type other than 2 or 3.
        if(cardPayload != null) {
            // 处理好友被邀请类型
            if(cardPayload.getOptType().intValue() == 2) {
				PublicStorage.putBoolean("new_friend", Boolean.valueOf(true));
				/* 通知UI刷新 */
				EventBus.getDefault().post(new NewFriendEvent());
                // 处理好友接受类型
            } else if(cardPayload.getOptType().intValue() == 3) {
                com.ixtevo.ff.chat.manager.ChatController mgr = SessionManager.getChatManager();
                // Skipped when there is no chat manager or the uid is 0, so no message goes to an
                // empty target.
                if (mgr != null && cardPayload.getUid() != 0) {
                    // 接受好友请求后发送通知
                    mgr.getMessageSender().sendSystemMessage(cardPayload.getUid(), FFApplication.getInstance().getString(R.string.invite_success_notify), 0, 0L);
                }
            }
        }
    }

    @Override
    public boolean execute() {
        handleResult();
        return finish();
    }
}
