package com.ixtevo.ff.chat;

import static com.ixtevo.ff.chat.ChatPeer.loginApp;
import static com.ixtevo.ff.chat.ChatPeer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtevo.ff.R;
import com.ixtevo.ff.chat.ui.ChattingActivity;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.MessageActivity;
import com.ixtevo.ff.util.FilterWordsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat screens from the message centre on, with a second user on the relay.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    @After
    public void tearDown() throws Exception {
        ChatPeer.logoutApp();
    }

    private static long unread() {
        return SessionManager.getChatManager().getSender().getTotalCount(2);
    }

    private static ChattingActivity openChat(long uid, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("thread_type", type);
        return Robolectric.buildActivity(ChattingActivity.class, intent).setup().get();
    }

    /** The text shown in row i of a list, found under id. */
    private static String text(RecyclerView list, int i, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void messageCentreListsChatsWithUnreadAndOpensThem() throws Exception {
        loginApp(10001);
        try (ChatPeer peer = new ChatPeer(72101)) {
            peer.send("msg", "to", 10001, "group", false, "type", 1, "client", 1, "text", "hello");
            waitUntil(() -> unread() == 1);
        }
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView threads = centre.findViewById(R.id.thread_list_view);
        waitUntil(() -> threads.getAdapter().getItemCount() == 1);
        assertEquals("hello", text(threads, 0, R.id.content));
        assertEquals("1", text(threads, 0, R.id.unread));

        threads.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(centre).getNextStartedActivity();
        assertEquals(72101, opened.getLongExtra("uid", 0));
        Robolectric.buildActivity(ChattingActivity.class, opened).setup();
        waitUntil(() -> unread() == 0);

        threads.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> threads.getAdapter().getItemCount() == 0);
    }

    @Test
    public void chatSendsAndReceivesTextAndHoldsBackFilteredWords() throws Exception {
        loginApp(10001);
        waitUntil(() -> FilterWordsManager.getInstance().isNeedFilter("cheat"));
        try (ChatPeer peer = new ChatPeer(72102)) {
            ChattingActivity chat = openChat(72102, 0);
            RecyclerView list = chat.findViewById(R.id.list);
            EditText input = chat.findViewById(R.id.edit_input);
            input.setText("you cheat");
            chat.findViewById(R.id.tv_send).performClick();
            assertEquals(chat.getString(R.string.send_filter), ShadowToast.getTextOfLatestToast());

            input.setText("hello");
            chat.findViewById(R.id.tv_send).performClick();
            JsonObject got = peer.next("msg");
            assertEquals("hello", got.get("text").getAsString());
            waitUntil(() -> list.getAdapter().getItemCount() == 1);
            assertEquals("hello", text(list, 0, R.id.msg_content_text_right));

            peer.send("msg", "to", 10001, "group", false, "type", 1, "client", 1, "text", "hi");
            waitUntil(() -> list.getAdapter().getItemCount() == 2);
            assertEquals("hi", text(list, 1, R.id.msg_content_text_left));
            assertEquals(0, unread());
        }
    }
}
