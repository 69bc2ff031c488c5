/*
 * Builds chat messages and routes each one by direction: 0 goes down the private path, any other
 * value down the group path. There are two pipelines. dispatchMessage ends in SaveMessageTask,
 * which stores the message, updates its thread, notifies and posts an event. dispatchNewMessage
 * ends in SendMessageTask, which hands the message to ChatHandler. On the private path, a peer
 * with an empty nickname has its user info fetched first, and the task is posted only when that
 * fetch ends. The group path asks for group info but posts its task at once. No state is kept
 * here; everything is reached through SessionManager.
 */
package com.ixtevo.ff.chat.manager;

import android.text.TextUtils;

import com.ixtevo.ff.chat.cache.ChatCacheFacade;
import com.ixtevo.ff.chat.cache.ChatEventPoster;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.GroupMessage;
import com.ixtevo.ff.chat.message.PrivateMessage;
import com.ixtevo.ff.chat.factory.MessageFactory;
import com.ixtevo.ff.chat.handler.ChatHandler;
import com.ixtevo.ff.chat.storage.ChatDataManager;
import com.ixtevo.ff.group.manager.GroupManager;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.user.module.UserModule;
import com.ixtevo.ff.d.BackWorkCenter;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

public class MessageSender {

    /**
     * For example, a direction of 1 or -1 takes the group path.
     */
    private void dispatchMessage(BaseMessage msg) {
        if (msg.getDirection() == 0) {
            sendPrivateMessage(msg);
        } else {
            sendGroupMessage(msg);
        }
    }

    private void sendPrivateMessage(final BaseMessage msg) {
        final UserModule userModule = SessionManager.getUserModule();
        // load the peer's user info first when it is missing
        if (userModule != null && TextUtils.isEmpty(userModule.getUserInfo(msg.getReceiverUid()).getNickname())) {
            userModule.fetchUserInfoObservable(msg.getReceiverUid())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            BackWorkCenter.getInstance().getWorkThread().post(new SaveMessageTask(msg));
                        }
                    }).subscribe(userModule.createUserInfoCallback(), Functions.emptyConsumer());
        } else {
            BackWorkCenter.getInstance().getWorkThread().post(new SaveMessageTask(msg));
        }
    }

    private void sendGroupMessage(BaseMessage msg) {
        GroupManager groupManager = SessionManager.getGroupManager();
        if (groupManager != null) {
            // The task below is posted without waiting on this call.
            groupManager.fetchGroupInfoIfMissing(msg.getGroupId());
        }
        BackWorkCenter.getInstance().getWorkThread().post(new SaveMessageTask(msg));
    }

    /**
     * Same direction split as dispatchMessage, but both branches end in SendMessageTask instead of
     * SaveMessageTask.
     */
    private void dispatchNewMessage(BaseMessage msg) {
        if (msg.getDirection() == 0) {
            sendNewPrivateMessage(msg);
        } else {
            sendNewGroupMessage(msg);
        }
    }

    /**
     * Mirrors sendPrivateMessage, including waiting for the user-info fetch, but posts
     * SendMessageTask.
     */
    private void sendNewPrivateMessage(final BaseMessage msg) {
        final UserModule userModule = SessionManager.getUserModule();
        // load the peer's user info first when it is missing
        if (userModule != null && TextUtils.isEmpty(userModule.getUserInfo(msg.getReceiverUid()).getNickname())) {
            userModule.fetchUserInfoObservable(msg.getReceiverUid())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            BackWorkCenter.getInstance().getWorkThread().post(new SendMessageTask(msg));
                        }
                    }).subscribe(userModule.createUserInfoCallback(), Functions.emptyConsumer());
        } else {
            BackWorkCenter.getInstance().getWorkThread().post(new SendMessageTask(msg));
        }
    }

    /**
     * Mirrors sendGroupMessage but posts SendMessageTask.
     */
    private void sendNewGroupMessage(BaseMessage msg) {
        GroupManager groupManager = SessionManager.getGroupManager();
        if (groupManager != null) {
            groupManager.fetchGroupInfoIfMissing(msg.getGroupId());
        }
        BackWorkCenter.getInstance().getWorkThread().post(new SendMessageTask(msg));
    }

    public void receiveFile(int direction, long senderUid, long peerUid,
                                     long timestamp, short kind,
                                     short status, int readState,
                                     String content, String remarkId) {
        // The sender is the session's own imid and the receiver is the senderUid argument. Kind is
        // fixed at 5 and read state at 20.
        BaseMessage msg = new PrivateMessage();
        msg.setSenderUid(SessionManager.getImid());
        msg.setReceiverUid(senderUid);
        msg.setContent(content);
        msg.setPeerUid(peerUid);
        msg.setKind((short) 5);
        // Input is in seconds: 1700 becomes 1,700,000 ms.
        msg.setTimestamp(1000L * timestamp);
        msg.setReadState(20);
        msg.setExtraJson(remarkId);
        dispatchNewMessage(msg);
    }

    public void receiveGroupStream(long groupId, long receiverUid, long peerUid,
                                        int burnMode, long timestamp, String remarkId) {

        // Content is burnMode as text (3 becomes "3"), kind is 4 and expire time is 1, unlike the
        // text and file builders, which leave it unset.
        BaseMessage msg = new GroupMessage();
        msg.setGroupId(groupId);
        msg.setReceiverUid(receiverUid);
        msg.setContent(String.valueOf(burnMode));
        msg.setPeerUid(peerUid);
        msg.setKind((short) 4);
        msg.setTimestamp(1000L * timestamp);
        msg.setReadState(20);
        msg.setExtraJson(remarkId);
        msg.setExpireTime(1L);
        dispatchNewMessage(msg);
    }

    public void receiveSound(long senderUid, long peerUid, long timestamp, int burnMode, String remarkId) {
        // Private form of receiveGroupStream: same content, kind 4 and expire time 1, but with the
        // sender and receiver set as in receiveFile.
        BaseMessage msg = new PrivateMessage();
        msg.setSenderUid(SessionManager.getImid());
        msg.setReceiverUid(senderUid);
        msg.setContent(String.valueOf(burnMode));
        msg.setPeerUid(peerUid);
        msg.setKind((short) 4);
        msg.setTimestamp(1000L * timestamp);
        msg.setReadState(20);
        msg.setExtraJson(remarkId);
        msg.setExpireTime(1L);
        dispatchNewMessage(msg);
    }

    public void receiveGroupText(long groupId, long receiverUid, long peerUid,
                                        long timestamp, short kind, short status,
                                        int readState, String content) {
        // Group text: kind is fixed at 1 and no extra JSON is set.
        BaseMessage msg = new GroupMessage();
        msg.setGroupId(groupId);
        msg.setReceiverUid(receiverUid);
        msg.setContent(content);
        msg.setPeerUid(peerUid);
        msg.setKind((short) 1);
        msg.setTimestamp(1000L * timestamp);
        msg.setReadState(20);
        dispatchNewMessage(msg);
    }

    public void receiveGroupFile(long groupId, long receiverUid, long peerUid,
                                       long timestamp, short kind, short status,
                                       int readState, String content, String remarkId) {
        // Group counterpart of receiveFile, with kind 5 and remarkId stored as extra JSON.
        BaseMessage msg = new GroupMessage();
        msg.setGroupId(groupId);
        msg.setReceiverUid(receiverUid);
        msg.setContent(content);
        msg.setPeerUid(peerUid);
        msg.setKind((short) 5);
        msg.setTimestamp(1000L * timestamp);
        msg.setReadState(20);
        msg.setExtraJson(remarkId);
        dispatchNewMessage(msg);
    }

    public void receiveText(long senderUid, long peerUid,
                                      long timestamp, short kind, short status,
                                      int readState, String content) {
        // Private text: kind is fixed at 1, with the same sender and receiver setup as
        // receiveFile.
        BaseMessage msg = new PrivateMessage();
        msg.setSenderUid(SessionManager.getImid());
        msg.setReceiverUid(senderUid);
        msg.setContent(content);
        msg.setPeerUid(peerUid);
        msg.setKind((short) 1);
        msg.setTimestamp(1000L * timestamp);
        msg.setReadState(20);
        dispatchNewMessage(msg);
    }

    public void sendNotify(long peerId, String content, int threadCategory) {
        // A peer id of 0 or null/empty content builds nothing.
        if(peerId == 0 || TextUtils.isEmpty(content)){
            return;
        }

        MessageFactory factory = MessageFactory.forType(threadCategory);
        // A revoke message with a delay of 0 goes to the save pipeline, not to ChatHandler.
        BaseMessage msg = factory.newRevokeMessage(peerId, content, 0L);
        dispatchMessage(msg);
    }

    /**
     * Same checks as sendNotify; delay is passed to the factory.
     */
    public void sendSystemMessage(long peerId, String content,
                                  int threadCategory, long delay) {
        if(peerId == 0 || TextUtils.isEmpty(content)){
            return;
        }

        MessageFactory factory = MessageFactory.forType(threadCategory);
        // Uses the invite builder instead of the revoke one, but still goes to the save pipeline.
        BaseMessage msg = factory.newInviteMessage(peerId, content, delay);
        dispatchMessage(msg);
    }

    public void receiveCustom(long senderUid, long peerUid,
                                          long timestamp, short kind, short status,
                                          int readState, String content) {
        // Unlike the other receive builders, this one keeps the caller's kind and also sets the
        // caller's status.
        BaseMessage msg = new PrivateMessage();
        msg.setSenderUid(SessionManager.getImid());
        msg.setReceiverUid(senderUid);
        msg.setContent(content);
        msg.setPeerUid(peerUid);
        msg.setKind(kind);
        msg.setStatus(status);
        msg.setTimestamp(1000L * timestamp);
        msg.setReadState(20);
        dispatchNewMessage(msg);
    }

    /**
     * Saves a message locally on the work thread. It does nothing when there is no ChatController,
     * for example after SessionManager stops providing one.
     */
    private class SaveMessageTask implements Runnable {

        BaseMessage message;

        public SaveMessageTask(BaseMessage message) {
            this.message = message;
        }

        @Override
        public void run() {
            ChatController chatManager = SessionManager.getChatManager();
            if (chatManager != null) {
                ChatCacheFacade cacheFacade = chatManager.getCacheFacade();
                ChatDataManager chatCacheManager = chatManager.getCache();
                // Duplicate guard: a nonzero peer uid proceeds only if no stored message matches
                // its conversation id, peer uid and direction. A peer uid of 0 always proceeds.
                if (message.getPeerUid() == 0L
                        || chatCacheManager.findMessageByMsgId(
                        message.getConversationId(),
                        message.getPeerUid(),
                        message.getDirection()) == null) {
                    // Steps in order: prepare, cache in the facade, fill the id in storage, write
                    // the thread synced from this message, notify, then post the update event.
                    cacheFacade.prepareMessage(message);
                    cacheFacade.cacheMessage(message);
                    chatCacheManager.fillMessageId(message);
                    chatCacheManager.updateThread(cacheFacade.syncThread(message));
                    SessionManager.getChatManager().getNotifier().notifyMessage(message);
                    ChatEventPoster.postItemUpdated(message);
                }
            }
        }
    }

    /**
     * Hands the message to a new ChatHandler, whose handle call runs on the work thread.
     */
    private class SendMessageTask implements Runnable {

        BaseMessage message;

        public SendMessageTask(BaseMessage msg) {
            this.message = msg;
        }

        @Override
        public void run() {
            new ChatHandler(message).handle();
        }
    }
}
