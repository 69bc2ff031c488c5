package com.ixtevo.ff.chat.handler.action;

import com.ixtevo.ff.chat.cache.ChatCacheFacade;
import com.ixtevo.ff.chat.cache.ChatEventPoster;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ConversationItem;
import com.ixtevo.ff.chat.storage.ChatDataManager;
import com.ixtevo.ff.session.SessionManager;

/**
 * Handles sending and storing a single message.
 * Specialized subclasses (TextAction, ImageAction, FileAction) delegate to this
 * base for the common sequence.
 */
public class ChatAction {

    /**
     * Set once in the constructor, and never cleared by reset().
     */
    private BaseMessage message;

    public ChatAction(BaseMessage msg) {
        this.message = msg;
    }

    public void send() {
        SessionManager.getChatManager().getCacheFacade().refreshThreadState(message);
    }

    /**
     * No-op hook, called before the controller executes.
     */
    public void destroy() {
        // empty
    }

    public boolean handle() {
        ChatCacheFacade cacheFacade = SessionManager.getChatManager().getCacheFacade();
        ChatDataManager persistenceManager = SessionManager.getChatManager().getCache();
        // Prepares the message, caches it, then assigns its id. Later steps use the id that
        // is filled in here.
        cacheFacade.prepareMessage(message);
        cacheFacade.cacheMessage(message);
        persistenceManager.fillMessageId(message);
        // The returned conversation is persisted last, after the message has been queued and the
        // added event posted.
        ConversationItem conversation = cacheFacade.syncThread(message);
        SessionManager.getChatManager().getNotifier().notifyMessage(message);
        ChatEventPoster.postMessageRevoked(message);

        return persistenceManager.updateThread(conversation);
    }
}
