/*
 * Builds GroupMessage objects for every kind other than 0 passed to MessageFactory.forType. The
 * methods follow GroupMessageFactory step for step but store the target id as the group id instead
 * of the sender uid. Ping, text and privacy messages are addressed to the current session id.
 * Invite and revoke messages leave the receiver unset, fill the group id from their first
 * argument, keep the second as content and the third as peer uid, and start in read state 20.
 */
package com.ixtevo.ff.chat.factory;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.GroupMessage;
import com.ixtevo.ff.session.SessionManager;

public class PrivateMessageFactory extends MessageFactory {

    @Override
    public BaseMessage newPing(long targetId) {
        BaseMessage msg = new GroupMessage();
        msg.setReceiverUid(SessionManager.getImid());
        msg.setGroupId(targetId);
        msg.setReadState(0);
        msg.setKind((short) 4);
        msg.setTimestamp(System.currentTimeMillis());
        return msg;
    }

    @Override
    public BaseMessage newTextMessage(long targetId, String content) {
        BaseMessage msg = new GroupMessage();
        msg.setReceiverUid(SessionManager.getImid());
        msg.setGroupId(targetId);
        msg.setContent(content);
        msg.setReadState(0);
        // 结果未使用
        msg.getContent().getBytes();
        msg.setKind((short) 1);
        msg.setTimestamp(System.currentTimeMillis());
        return msg;
    }

    @Override
    public BaseMessage newInviteMessage(long gid, String body, long senderUid) {
        BaseMessage msg = new GroupMessage();
        msg.setGroupId(gid);
        msg.setContent(body);
        msg.setPeerUid(senderUid);
        msg.setKind((short) 260);
        msg.setTimestamp(System.currentTimeMillis());
        // Read state 20 matches what ChatController.finish sets, so these messages begin in that
        // state.
        msg.setReadState(20);
        return msg;
    }

    @Override
    public BaseMessage newPrivacyMessage(long targetId, String settingJson, boolean readReceipt) {
        BaseMessage msg = new GroupMessage();
        msg.setReceiverUid(SessionManager.getImid());
        msg.setGroupId(targetId);
        msg.setReadState(0);
        msg.setKind((short) 5);
        msg.setTimestamp(System.currentTimeMillis());
        msg.setExtraJson(settingJson);
        msg.setReadTime(readReceipt ? 1L : 0L);
        return msg;
    }

    @Override
    public BaseMessage newRevokeMessage(long originalMsgId, String operatorName, long operatorId) {
        BaseMessage msg = new GroupMessage();
        msg.setGroupId(originalMsgId);
        msg.setContent(operatorName);
        msg.setPeerUid(operatorId);
        msg.setKind((short) 263);
        msg.setTimestamp(System.currentTimeMillis());
        msg.setReadState(20);
        return msg;
    }
}
