package com.ixtevo.ff.chat.message.send.prep;

import com.ixtevo.ff.chat.cache.ChatCacheFacade;
import com.ixtevo.ff.chat.cache.ChatEventPoster;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.session.SessionManager;

/**
 * The local side of sending one message: run stores it and shows it in its chat, setSending saves
 * and redraws a change of its sending state, cancel saves the final state once the send ended.
 * Does nothing after logout, when there is no chat manager.
 */
public class PrepTask {
    BaseMessage message;

    public PrepTask(BaseMessage message) {
        this.message = message;
    }

    public void run() {
        ChatController chatManager = SessionManager.getChatManager();
        if (chatManager != null && message != null) {
            ChatCacheFacade facade = chatManager.getCacheFacade();
            facade.prepareMessage(message);
            facade.cacheMessage(message);
            chatManager.getCache().fillMessageId(message);
            chatManager.getCache().updateThread(facade.syncThread(message));
            ChatEventPoster.postItemUpdated(message);
        }
    }

    /**
     * A message not stored yet is stored now.
     */
    public void setSending(boolean immediately) {
        ChatController chatManager = SessionManager.getChatManager();
        if (chatManager != null && message != null) {
            if (message.getMsgId() == 0) {
                run();
            } else {
                chatManager.getCache().updateMessage(message);
                ChatEventPoster.postItemSelected(message);
            }
        }
    }

    public void cancel() {
        ChatController chatManager = SessionManager.getChatManager();
        if (chatManager != null && message != null && message.getMsgId() != 0) {
            chatManager.getCache().updateMessage(message);
            chatManager.getCacheFacade().refreshThreadState(message);
            chatManager.getCacheFacade().removeMessage(message);
            ChatEventPoster.postItemSelected(message);
        }
    }

    public void release() {
        message = null;
    }
}
