/*
 * Declares the five message builders that both concrete factories implement, and picks one factory
 * by kind.
 */
package com.ixtevo.ff.chat.factory;

import com.ixtevo.ff.chat.message.BaseMessage;

/**
 * Abstract Factory that produces message objects.
 * Concrete factories build private or group variants.
 */
public abstract class MessageFactory {

    public abstract BaseMessage newPing(long targetId);

    public abstract BaseMessage newTextMessage(long targetId, String content);

    public abstract BaseMessage newInviteMessage(long gid, String body, long senderUid);

    public abstract BaseMessage newPrivacyMessage(long targetId, String settingJson, boolean readReceipt);

    public abstract BaseMessage newRevokeMessage(long originalMsgId, String operatorName, long operatorId);

    /**
     * 通过kind区别单聊和群聊
     */
    public static MessageFactory forType(int kind) {
        // Only kind 0 selects GroupMessageFactory; every other value, negatives included, gets a
        // PrivateMessageFactory, and each call allocates a new instance.
        if (kind == 0) {
            return new GroupMessageFactory();
        }
        return new PrivateMessageFactory();
    }
}
