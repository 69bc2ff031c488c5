/*
 * Builds PrivateMessage objects for the path MessageFactory.forType takes when kind is 0. Each
 * method creates a fresh message, stamps it with the current wall-clock time and sets a kind code
 * that ChatHandlerFactory later uses to pick a controller and an action. Ping, text and privacy
 * messages use the session id from SessionManager as receiver and the target id as sender. Invite
 * and revoke messages instead put their first argument in the receiver uid and start in read state
 * 20, the value ChatController.finish assigns.
 */
package com.ixtevo.ff.chat.factory;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.PrivateMessage;
import com.ixtevo.ff.session.SessionManager;

public class GroupMessageFactory extends MessageFactory {

    @Override
    public BaseMessage newPing(long targetId) {
        BaseMessage msg = new PrivateMessage();
        msg.setReceiverUid(SessionManager.getImid());
        msg.setSenderUid(targetId);
        msg.setReadState(0);
        // Kind 4 is what ChatHandlerFactory maps to ForwardController and ImageAction.
        msg.setKind((short) 4);
        msg.setTimestamp(System.currentTimeMillis());
        return msg;
    }

    @Override
    public BaseMessage newTextMessage(long targetId, String content) {
        BaseMessage msg = new PrivateMessage();
        msg.setReceiverUid(SessionManager.getImid());
        msg.setSenderUid(targetId);
        msg.setContent(content);
        msg.setReadState(0);
        msg.setKind((short) 1);
        msg.setTimestamp(System.currentTimeMillis());
        return msg;
    }

    @Override
    public BaseMessage newInviteMessage(long gid, String body, long senderUid) {
        BaseMessage msg = new PrivateMessage();
        msg.setReceiverUid(gid);
        msg.setContent(body);
        msg.setPeerUid(senderUid);
        msg.setKind((short) 260);
        msg.setTimestamp(System.currentTimeMillis());
        msg.setReadState(20);
        return msg;
    }

    @Override
    public BaseMessage newPrivacyMessage(long targetId, String settingJson, boolean readReceipt) {
        BaseMessage msg = new PrivateMessage();
        msg.setReceiverUid(SessionManager.getImid());
        msg.setSenderUid(targetId);
        msg.setReadState(0);
        msg.setKind((short) 5);
        msg.setTimestamp(System.currentTimeMillis());
        msg.setExtraJson(settingJson);
        // Read time carries the receipt choice as a flag: 1 when requested, 0 when not.
        msg.setReadTime(readReceipt ? 1L : 0L);
        return msg;
    }

    @Override
    public BaseMessage newRevokeMessage(long originalMsgId, String operatorName, long operatorId) {
        BaseMessage msg = new PrivateMessage();
        msg.setReceiverUid(originalMsgId);
        msg.setContent(operatorName);
        msg.setPeerUid(operatorId);
        msg.setKind((short) 263);
        msg.setTimestamp(System.currentTimeMillis());
        msg.setReadState(20);
        return msg;
    }
}
