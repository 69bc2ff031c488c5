/*
 * Checks the IM core end to end between the app's logged-in user and ChatPeer clients on the
 * relay. The app sends through its loader's searchMessages, and peers read what the relay
 * delivers. The app's stored messages and unread total are polled with ChatPeer.waitUntil. Each
 * test logs the app in itself, and loginApp first clears that user's directory, so each test
 * starts with an empty store.
 */
package com.ixtevo.ff.chat;

import static com.ixtevo.ff.chat.ChatPeer.loginApp;
import static com.ixtevo.ff.chat.ChatPeer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.session.SessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * IM core: messages travel between the app's user and others on the relay through the app's own
 * send path and are stored in chat.db per user, counted unread for the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCoreTest {

    @After
    public void tearDown() throws Exception {
        // logoutApp lets the work thread finish first, so stores still pending do not run into the
        // next test.
        ChatPeer.logoutApp();
    }

    /** The newest stored message of the chat with uid (type 0 friend, 1 group), or null. */
    private static BaseMessage latest(long uid, int type) {
        ChatController chat = SessionManager.getChatManager();
        // The thread id comes from the cache facade for the pair of uid and chat type, then goes
        // to findMessageById with the same type.
        return chat.getCache().findMessageById(chat.getCacheFacade().getThreadIdFor(uid, type), type);
    }

    private static long unread() {
        return SessionManager.getChatManager().getCacheFacade().getTotalCount(2);
    }

    @Test
    public void textIsSentAndAnsweredBetweenTwoUsers() throws Exception {
        loginApp(10001);
        try (ChatPeer peer = new ChatPeer(72001)) {
            // peer.next blocks on the socket read for up to the peer's 10 s timeout, skipping
            // other lines until the relay delivers this msg.
            SessionManager.getChatManager().getLoader().searchMessages(72001, "hello", 0);
            JsonObject got = peer.next("msg");
            assertEquals("hello", got.get("text").getAsString());
            assertEquals(10001, got.get("from").getAsLong());
            // stored as sent (read state 4) under the relay's message id
            waitUntil(() -> latest(72001, 0) != null && latest(72001, 0).getReadState() == 4);
            assertEquals(got.get("msgId").getAsLong(), latest(72001, 0).getPeerUid());
            // A message the app sends itself must not count as unread.
            assertEquals(0, unread());

            peer.send("msg", "to", 10001, "group", false, "type", 1, "client", 1, "text", "hi back");
            // The reply is addressed to the app's user with group false, so it lands in the same
            // friend thread with 72001 and adds one unread.
            waitUntil(() -> ChatPeer.stored(72001, 0, "hi back") != null);
            waitUntil(() -> unread() == 1);
            assertTrue(ChatPeer.stored(72001, 0, "hi back").isToOtherUser());
        }
    }

    @Test
    public void textToALoggedOutUserArrivesAtLogin() throws Exception {
        try (ChatPeer peer = new ChatPeer(72002)) {
            peer.send("msg", "to", 10003, "group", false, "type", 1, "client", 1, "text", "see you");
            // Waiting for the relay's ack means the relay holds the message before the app logs in
            // and collects it.
            peer.next("ack");
        }
        loginApp(10003);
        waitUntil(() -> ChatPeer.stored(72002, 0, "see you") != null);
        assertEquals(1, unread());
    }

    @Test
    public void groupTextReachesEveryMember() throws Exception {
        loginApp(10001);
        try (ChatPeer admin = new ChatPeer(72003); ChatPeer member = new ChatPeer(72004)) {
            admin.send("createGroup", "name", "team", "ids", new long[]{10001, 72004});
            long gid = admin.next("createGroup").get("gid").getAsLong();
            // hasGroup turns true once the group made by the admin, with the app's user among its
            // ids, reaches the app.
            waitUntil(() -> SessionManager.getGroupManager().hasGroup(gid));

            SessionManager.getChatManager().getLoader().searchMessages(gid, "to all", 1);
            // Both peers, the admin included, must receive the app's text addressed to gid.
            for (ChatPeer each : new ChatPeer[]{admin, member}) {
                JsonObject got = each.next("msg");
                assertEquals("to all", got.get("text").getAsString());
                assertEquals(gid, got.get("to").getAsLong());
            }
            waitUntil(() -> ChatPeer.stored(gid, 1, "to all").getReadState() == 4);

            member.send("msg", "to", gid, "gid", gid, "group", true, "type", 1, "client", 1, "text", "ok");
            waitUntil(() -> ChatPeer.stored(gid, 1, "ok") != null);
            // The member's reply is stored in the group thread with the member's uid as its
            // receiver uid.
            assertEquals(72004, ChatPeer.stored(gid, 1, "ok").getReceiverUid());
        }
    }
}
