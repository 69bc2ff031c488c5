/*
 * Drives the chat screens under Robolectric while a ChatPeer, connected as another user id, sends
 * messages or commands and reads with next what the app sent it. Each test logs the app in with
 * loginApp and opens screens through open, so tearDown can wind each one down and then log out.
 * The tests check lists, dialogs, the clipboard, notifications and the thread and group stores.
 * Replies come in on other threads, so steps wait with waitUntil. The row helpers idle the main
 * looper first because adapter updates are posted there, and view also waits for the rows to stop
 * rebinding before a finger touches one.
 */
package com.ixtevo.ff.chat;

import static com.ixtevo.ff.chat.ChatPeer.loginApp;
import static com.ixtevo.ff.chat.ChatPeer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView.OnScrollListener;

import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.chat.message.ConversationItem;
import com.ixtevo.ff.chat.ui.ChatDetailActivity;
import com.ixtevo.ff.chat.ui.ImageGalleryActivity;
import com.ixtevo.ff.group.ui.GroupSettingActivity;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.NewFriendActivity;
import com.ixtevo.ff.ui.baseui.SwitchView;
import com.ixtevo.ff.receiver.NetworkReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubs.backend.Backend;
import android.support.v7.widget.RecyclerView;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtevo.ff.Finger;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat screens from the message centre on, with a second user on the relay.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    /**
     * Controllers in the order open started them. tearDown unwinds each one, and the voice test
     * takes the last one to pause and resume its chat. Screens built straight through Robolectric
     * are not kept here, and the test that builds them closes them itself.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> each : opened) {
            // Pause, stop, destroy is the lifecycle order back from the resumed state that setup
            // leaves, so each screen gets its usual shutdown calls.
            each.pause().stop().destroy();
        }
        // Runs only after every kept screen is destroyed, so no kept screen is still open on the
        // session that logs out.
        ChatPeer.logoutApp();
    }

    /** Starts the screen as the app does and keeps it to close after the test. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume, so the screen has its views and listeners before
        // the test touches it; every screen opened here is added to opened.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Total unread count from the chat cache facade. The tests expect 0 once a chat is open or has
     * been opened, and 25 after 25 unread texts from one peer.
     */
    private static long unread() {
        return SessionManager.getChatManager().getCacheFacade().getTotalCount(2);
    }

    /**
     * Carries the same extras the chat notification's intent does, uid and thread_type. These
     * tests pass 0 with a user id and 1 with a group id.
     */
    private static Intent chatIntent(long uid, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("thread_type", type);
        return intent;
    }

    private ChattingActivity openChat(long uid, int type) {
        return open(ChattingActivity.class, chatIntent(uid, type));
    }

    /** A group the admin makes with this user and 72109, once the app knows it. */
    private static long squad(ChatPeer admin) throws Exception {
        // The admin peer sends createGroup and takes gid from the relay's createGroup reply. The
        // helper then waits for the app's group manager, so a group chat opened right after finds
        // the group. The members are the admin, 10001 and 72109, three in all, which the settings
        // test counts.
        admin.send("createGroup", "name", "squad", "ids", new long[]{10001, 72109});
        long gid = admin.next("createGroup").get("gid").getAsLong();
        waitUntil(() -> SessionManager.getGroupManager().hasGroup(gid));
        return gid;
    }

    /** The text shown in row i of a list, found under id. */
    private static String text(RecyclerView list, int i, int id) {
        // Idles the main looper first so posted binds land. The row must then be laid out, or
        // findViewHolderForAdapterPosition gives null and the cast fails.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString();
    }

    /** The remind time the thread store keeps for a thread: the thread list pins it while set. */
    private static long storedRemindTime(long uid, int type) {
        // Scans every thread the store loads and matches both uid and thread type. It gives -1
        // when none matches, a value that fails both the > 0 and the == 0 checks, so a missing
        // thread cannot pass either.
        for (ConversationItem each : SessionManager.getChatManager().getCache().getThreadStore().loadAllThreads()) {
            if (each.getUid() == uid && each.getThreadType() == type) {
                return each.getRemindTime();
            }
        }
        return -1;
    }

    @Test
    public void messageCentreListsChatsWithUnreadAndOpensThem() throws Exception {
        loginApp(10001);
        // The peer closes before the centre opens. The wait on the stored message makes sure the
        // thread is already in storage, so the centre lists exactly one.
        try (ChatPeer peer = new ChatPeer(72101)) {
            peer.send("msg", "to", 10001, "group", false, "type", 1, "client", 1, "text", "hello");
            waitUntil(() -> ChatPeer.stored(72101, 0, "hello") != null);
        }
        MessageActivity centre = open(MessageActivity.class, null);
        RecyclerView threads = centre.findViewById(R.id.thread_list_view);
        waitUntil(() -> threads.getAdapter().getItemCount() == 1);
        assertEquals("hello", text(threads, 0, R.id.content));
        assertEquals("1", text(threads, 0, R.id.unread));

        Finger.tap(threads.findViewHolderForAdapterPosition(0).itemView);
        // Robolectric records the start instead of showing the screen, so the test checks that the
        // recorded intent names the sender and then opens it itself.
        Intent openedIntent = shadowOf(centre).getNextStartedActivity();
        assertEquals(72101, openedIntent.getLongExtra("uid", 0));
        open(ChattingActivity.class, openedIntent);
        // Opening the chat reads the thread, bringing the total unread count to 0.
        waitUntil(() -> unread() == 0);

        Finger.hold(threads.findViewHolderForAdapterPosition(0).itemView);
        // Holding a thread row brings up an item dialog; item 0 removes the thread, and the
        // centre's list empties.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> threads.getAdapter().getItemCount() == 0);
    }

    @Test
    public void chatSendsAndReceivesTextAndHoldsBackFilteredWords() throws Exception {
        loginApp(10001);
        // The filter must hold cheat before the first send, so the test waits for the word list to
        // load.
        waitUntil(() -> FilterWordsManager.getInstance().isNeedFilter("cheat"));
        try (ChatPeer peer = new ChatPeer(72102)) {
            ChattingActivity chat = openChat(72102, 0);
            RecyclerView list = chat.findViewById(R.id.list);
            EditText input = chat.findViewById(R.id.edit_input);
            input.setText("you cheat");
            Finger.tap(chat.findViewById(R.id.tv_send));
            // The filtered text gets the send_filter toast. The first message the peer then reads
            // is hello, so the filtered one never reached it.
            assertEquals(chat.getString(R.string.send_filter), ShadowToast.getTextOfLatestToast());

            input.setText("hello");
            Finger.tap(chat.findViewById(R.id.tv_send));
            JsonObject got = peer.next("msg");
            assertEquals("hello", got.get("text").getAsString());
            waitUntil(() -> list.getAdapter().getItemCount() == 1);
            // Own messages are bound into the right-hand text view, and incoming ones, as in the
            // next step, into the left.
            assertEquals("hello", text(list, 0, R.id.msg_content_text_right));

            peer.send("msg", "to", 10001, "group", false, "type", 1, "client", 1, "text", "hi");
            waitUntil(() -> list.getAdapter().getItemCount() == 2);
            assertEquals("hi", text(list, 1, R.id.msg_content_text_left));
            // Stays 0 because the message arrives while its chat is open.
            assertEquals(0, unread());

            // a picture emoji is typed as its code and shown as the picture
            Finger.tap(chat.findViewById(R.id.btn_emoji));
            shadowOf(Looper.getMainLooper()).idle();
            // The smiley area's first child is the pager, its first child is a GridView page, and
            // that page's first cell is the first emoji.
            ViewGroup pager = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.chatting_grid_smiley)).getChildAt(0);
            Finger.tap(((GridView) pager.getChildAt(0)).getChildAt(0));
            assertEquals("[e1]", input.getText().toString());
            // [e1] is 4 characters, and exactly one ImageSpan covers them, which is how the code
            // shows as a picture.
            assertEquals(1, input.getText().getSpans(0, 4, ImageSpan.class).length);
            Finger.tap(chat.findViewById(R.id.tv_send));
            // What goes out is the code text, not the picture.
            assertEquals("[e1]", peer.next("msg").get("text").getAsString());
        }
    }

    /** The message shown in row i of a chat. */
    private static BaseMessage row(RecyclerView list, int i) {
        // Idles first like text, then reads the message that the ChatHolder in that row is bound
        // to.
        shadowOf(Looper.getMainLooper()).idle();
        return ((com.ixtevo.ff.chat.ui.holder.ChatHolder) list.findViewHolderForAdapterPosition(i)).getMessage();
    }

    /**
     * The view under id in row i, once the list has stopped changing: a late answer (the peer's
     * profile, say) rebinds the rows, which takes a finger's touch off the row it was on.
     */
    private static View view(RecyclerView list, int i, int id) throws InterruptedException {
        // A one-element array lets the anonymous observer count while the variable itself stays
        // effectively final.
        int[] changes = {0};
        RecyclerView.AdapterDataObserver counter = new RecyclerView.AdapterDataObserver() {
            // Only onChanged is counted, so whole-list change notices mark the list busy while
            // range notices do not.
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        list.getAdapter().registerAdapterDataObserver(counter);
        int quiet = 0;
        // Each round runs 100 ms of looper time and sleeps 20 ms for background threads, and quiet
        // counts rounds in a row with no change. With changes in rounds 0 and 1 and none after,
        // quiet reaches 5 after round 6, so the loop runs seven rounds. After 100 rounds it
        // returns regardless, with no assertion.
        for (int round = 0; quiet < 5 && round < 100; round++) {
            int seen = changes[0];
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
            quiet = seen == changes[0] ? quiet + 1 : 0;
        }
        // Unregistered before returning so the counter does not stay on the adapter across calls.
        list.getAdapter().unregisterAdapterDataObserver(counter);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    @Test
    public void pictureIsPickedSentReceivedAndOpened() throws Exception {
        loginApp(10001);
        // Write permission and mounted external storage let the picture path write its files. The
        // picture is a real 400 by 300 JPEG in the cache directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (ChatPeer peer = new ChatPeer(72103)) {
            ChattingActivity chat = openChat(72103, 0);
            RecyclerView list = chat.findViewById(R.id.list);
            // More opens the extra panel, whose album button starts the picker for a result.
            Finger.tap(chat.findViewById(R.id.btn_more));
            Finger.tap(chat.findViewById(R.id.btn_album));
            Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
            ArrayList<String> paths = new ArrayList<>();
            paths.add(picture.getPath());
            // The picker's answer is fed back under PICK_PATH with the one file's path, which
            // sends the picture.
            shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PICK_PATH", paths));
            JsonObject got = peer.next("msg");
            // Pictures go out as type 5, the type the peer uses below to send one back.
            assertEquals(5, got.get("type").getAsInt());
            // Read state 4 is what a sent message reaches here; the resend test shows 3 alongside
            // the error indicator.
            waitUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).getReadState() == 4);

            // The peer sends the same JPEG bytes, Base64 encoded, with a file name and the file's
            // size.
            peer.send("msg", "to", 10001, "group", false, "type", 5, "client", 2, "file", "cat.jpg", "size", picture.length(),
                    "data", Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(picture.toPath())));
            waitUntil(() -> list.getAdapter().getItemCount() == 2);
            // Clears the starts recorded so far, the picker among them, so the next one read is
            // the gallery.
            shadowOf(chat).clearNextStartedActivities();
            // view waits for rebinding to stop so the tap lands on the picture in row 1.
            Finger.tap(view(list, 1, R.id.ttmsg_item_pic_left));
            Intent gallery = shadowOf(chat).getNextStartedActivity();
            assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
            open(ImageGalleryActivity.class, gallery);
            // The gallery's chatItem extra is the tapped message, and the wait ends once a file
            // exists at the media path built from its extra JSON.
            BaseMessage item = (BaseMessage) gallery.getSerializableExtra("chatItem");
            waitUntil(() -> new File(com.ixtevo.ff.chat.message.ChatUtil.buildMediaPath(item.getExtraJson(), true)).exists());
        }
    }

    @Test
    public void voiceIsRecordedSentAndPlayed() throws Exception {
        loginApp(10001);
        // Recording needs the audio permission as well as storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (ChatPeer peer = new ChatPeer(72104)) {
            ChattingActivity chat = openChat(72104, 0);
            RecyclerView list = chat.findViewById(R.id.list);
            // The audio button switches the input to the hold-to-talk area.
            Finger.tap(chat.findViewById(R.id.btn_audio));
            View press = chat.findViewById(R.id.layout_input_audio);
            long down = SystemClock.uptimeMillis();
            // A down at (10,10) starts the hold. The up below reuses its down time, so the two
            // events form one gesture.
            press.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
            // the recording began: the popup shows the time left
            shadowOf(Looper.getMainLooper()).idle();
            View recording = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            waitUntil(() -> recording.findViewById(R.id.layout_recoding).getVisibility() == View.VISIBLE);
            // Holds for about 1.2 s of real time, after which the sent message's content reads 2.
            Thread.sleep(1200);
            press.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
            JsonObject got = peer.next("msg");
            // Voice goes out as type 4.
            assertEquals(4, got.get("type").getAsInt());
            waitUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).getReadState() == 4);
            assertEquals("2", row(list, 0).getContent());

            // 16000 zero bytes with playtime 1 make a voice message that the test later waits to
            // start and then stop playing.
            peer.send("msg", "to", 10001, "group", false, "type", 4, "client", 3, "file", "v.vce", "size", 16000,
                    "playtime", 1, "data", Base64.getEncoder().encodeToString(new byte[16000]));
            waitUntil(() -> list.getAdapter().getItemCount() == 2);
            // A chat opened over this one, from a member's page, and closed again.
            ActivityController<?> first = opened.get(opened.size() - 1);
            // The kept controller is this test's chat, the last one open added. It is stopped
            // while a chat with 72199 is built and destroyed, then brought back. The tap below
            // checks that playback still works in it after the other chat closed.
            first.pause().stop();
            Robolectric.buildActivity(ChattingActivity.class, chatIntent(72199, 0)).setup().pause().stop().destroy();
            first.restart().resume();
            Finger.tap(view(list, 1, R.id.msg_content_audio_left));
            // Waits for playing to start, then for it to end.
            waitUntil(() -> com.ixtevo.ff.chat.ui.text.VoicePlayManager.getInstance().isPlaying(row(list, 1)));
            waitUntil(() -> !com.ixtevo.ff.chat.ui.text.VoicePlayManager.getInstance().isPlaying(row(list, 1)));
        }
    }

    @Test
    public void longPressCopiesDeletesAndReportsAMessage() throws Exception {
        loginApp(10001);
        try (ChatPeer peer = new ChatPeer(72105)) {
            // Each send is waited on in storage before the next, so the chat opens with both rows
            // in this order.
            peer.send("msg", "to", 10001, "group", false, "type", 1, "client", 1, "text", "spam here");
            waitUntil(() -> ChatPeer.stored(72105, 0, "spam here") != null);
            peer.send("msg", "to", 10001, "group", false, "type", 1, "client", 2, "text", "more");
            waitUntil(() -> ChatPeer.stored(72105, 0, "more") != null);
            ChattingActivity chat = openChat(72105, 0);
            RecyclerView list = chat.findViewById(R.id.list);
            waitUntil(() -> list.getAdapter().getItemCount() == 2);

            // Holding a received message opens an item dialog, where item 0 copies the text to the
            // clipboard.
            Finger.hold(view(list, 0, R.id.msg_content_layout_left));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("spam here", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            Finger.hold(view(list, 0, R.id.msg_content_layout_left));
            // Item 2 opens the report dialog fragment, and idling commits it so its view exists.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            View report = chat.getFragmentManager().findFragmentByTag("ReportDialog").getView();
            Finger.tap(report.findViewById(R.id.rb_ads));
            Finger.tap(report.findViewById(R.id.btn_ok));
            // Choosing the ads reason and OK sends the report; the success toast comes once the
            // reply arrives.
            waitUntil(() -> (chat.getString(R.string.report_succed)).equals(ShadowToast.getTextOfLatestToast()));

            // Item 1 on the second row deletes that message, leaving the first.
            Finger.hold(view(list, 1, R.id.msg_content_layout_left));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            waitUntil(() -> list.getAdapter().getItemCount() == 1);
            assertEquals("spam here", row(list, 0).getContent());
        }
    }

    @Test
    public void failedTextIsResentAfterTheLinkComesBack() throws Exception {
        loginApp(10001);
        try (ChatPeer peer = new ChatPeer(72106)) {
            ChattingActivity chat = openChat(72106, 0);
            RecyclerView list = chat.findViewById(R.id.list);
            // SessionManager's instance is the app's connectivity listener, obtained by calling
            // getInstance through reflection. Calling it with false takes the session offline
            // without changing Robolectric's network state.
            NetworkReceiver.ConnectivityListener network = ReflectionHelpers.callStaticMethod(SessionManager.class, "getInstance");
            network.onConnectivityChanged(false);
            waitUntil(() -> !SessionManager.getConnectionManager().isLoggedIn());
            ((EditText) chat.findViewById(R.id.edit_input)).setText("are you there");
            Finger.tap(chat.findViewById(R.id.tv_send));
            // A text sent offline ends in read state 3 with its error indicator shown.
            waitUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).getReadState() == 3);
            assertEquals(View.VISIBLE, view(list, 0, R.id.error_indicator).getVisibility());

            // the network is back: the session logs in again
            network.onConnectivityChanged(true);
            waitUntil(() -> SessionManager.getConnectionManager().isLoggedIn());
            // Tapping the indicator asks whether to resend, and the positive button sends the text
            // again.
            Finger.tap(view(list, 0, R.id.error_indicator));
            Finger.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            shadowOf(Looper.getMainLooper()).idle();
            // The first message the peer reads is this one, so the offline try never reached it.
            assertEquals("are you there", peer.next("msg").get("text").getAsString());
            waitUntil(() -> row(list, 0).getReadState() == 4);
        }
    }

    @Test
    public void blockingTheSenderAddsThemToTheBlacklist() throws Exception {
        // The store is reset so rows left by earlier tests cannot satisfy the attentions check
        // below.
        Backend.start();
        Backend.store().reset();
        loginApp(10001);
        try (ChatPeer peer = new ChatPeer(10003)) {
            peer.send("msg", "to", 10001, "group", false, "type", 1, "client", 1, "text", "buy now");
            waitUntil(() -> ChatPeer.stored(10003, 0, "buy now") != null);
        }
        ChattingActivity chat = openChat(10003, 0);
        // The block bar shows in the chat with this sender.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layout_block).getVisibility());
        Finger.tap(chat.findViewById(R.id.tv_black));
        // Confirming adds an attentions row from 10001 to 10003 with business_type black, after
        // which the bar hides.
        Finger.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> !Backend.store().list("attentions", a -> a.get("user_id").getAsLong() == 10001
                && a.get("attention_user_id").getAsLong() == 10003
                && "black".equals(a.get("business_type").getAsString())).isEmpty());
        assertEquals(View.GONE, chat.findViewById(R.id.layout_block).getVisibility());
    }

    @Test
    public void earlierMessagesLoadAtTheTop() throws Exception {
        loginApp(10001);
        try (ChatPeer peer = new ChatPeer(72107)) {
            // 25 texts go out with client ids 1 to 25. The wait ends only when the last one is
            // stored and all 25 count as unread.
            for (int i = 1; i <= 25; i++) {
                peer.send("msg", "to", 10001, "group", false, "type", 1, "client", i, "text", "m" + i);
            }
            waitUntil(() -> ChatPeer.stored(72107, 0, "m25") != null && unread() == 25);
        }
        // read once, then opened again
        Robolectric.buildActivity(ChattingActivity.class, chatIntent(72107, 0)).setup().destroy();
        waitUntil(() -> unread() == 0);
        ChattingActivity chat = openChat(72107, 0);
        RecyclerView list = chat.findViewById(R.id.list);
        // 20 messages and the loading row
        assertEquals(21, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        List<OnScrollListener> listeners = ReflectionHelpers.getField(list, "mScrollListeners");
        // Robolectric runs no real scroll, so at the top the test calls the list's first scroll
        // listener, taken from RecyclerView's private mScrollListeners, with the idle state, and
        // the earlier messages load. The 20 shown plus 5 earlier ones, with the loading row gone,
        // give 25.
        listeners.get(0).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        // all 25, and no loading row any more
        waitUntil(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void chatDetailClearsTheHistory() throws Exception {
        loginApp(10001);
        try (ChatPeer peer = new ChatPeer(72111)) {
            peer.send("msg", "to", 10001, "group", false, "type", 1, "client", 1, "text", "old news");
            waitUntil(() -> ChatPeer.stored(72111, 0, "old news") != null);
        }
        ChattingActivity chat = openChat(72111, 0);
        RecyclerView list = chat.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The detail menu starts ChatDetailActivity. Its clear item empties the chat still open
        // beneath it and removes the message from storage.
        Finger.tap(chat.findViewById(R.id.menu_detail));
        ChatDetailActivity detail = open(ChatDetailActivity.class, shadowOf(chat).getNextStartedActivity());
        Finger.tap(detail.findViewById(R.id.layout_clear));
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(null, ChatPeer.stored(72111, 0, "old news"));
    }

    @Test
    public void groupSettingsShowMembersAndLeaveTheGroup() throws Exception {
        loginApp(10001);
        try (ChatPeer admin = new ChatPeer(72108)) {
            long gid = squad(admin);
            ChattingActivity chat = openChat(gid, 1);
            // the group's name and member count fit the toolbar beside its settings item
            assertEquals(1, ((TextView) chat.findViewById(R.id.toolbar_title)).getLineCount());
            Finger.tap(chat.findViewById(R.id.menu_chat_group_info));
            Intent settingsIntent = shadowOf(chat).getNextStartedActivity();
            GroupSettingActivity settings = open(GroupSettingActivity.class, settingsIntent);
            RecyclerView members = settings.findViewById(R.id.recycler_view_member);
            // Three members: the admin, 10001 and 72109.
            waitUntil(() -> members.getAdapter().getItemCount() == 3);

            // the pin switch pins the group thread in the thread store; the screen shows it again
            SwitchView top = settings.findViewById(R.id.chat_set_top);
            assertTrue(!top.isChecked());
            Finger.tap(top);
            assertTrue(top.isChecked());
            assertTrue(storedRemindTime(gid, 1) > 0);
            // A second settings screen opened from the same intent reads the pin back from
            // storage, and untapping it there sets the remind time to 0.
            SwitchView shown = open(GroupSettingActivity.class, settingsIntent).findViewById(R.id.chat_set_top);
            assertTrue(shown.isChecked());
            Finger.tap(shown);
            assertEquals(0, storedRemindTime(gid, 1));
            shadowOf(Looper.getMainLooper()).idle(); // ends the tap's debounce before the next tap

            // Exit shows a dialog, which the idle brings up. Its OK leaves the group: the screen
            // finishes, the group manager drops the group, and the admin gets a userExit carrying
            // this user's id.
            Finger.tap(settings.findViewById(R.id.group_exit));
            shadowOf(Looper.getMainLooper()).idle();
            Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
            waitUntil(settings::isFinishing);
            assertTrue(!SessionManager.getGroupManager().hasGroup(gid));
            assertEquals(10001, admin.next("userExit").get("uid").getAsLong());
        }
    }

    @Test
    public void aMemberKickedOutOfTheGroupLeavesItsChatAndSettings() throws Exception {
        loginApp(10001);
        try (ChatPeer admin = new ChatPeer(72108)) {
            // A new group with the same admin; the kick sent through the relay must close both the
            // chat and its settings screen.
            long gid = squad(admin);
            ChattingActivity chat = openChat(gid, 1);
            Finger.tap(chat.findViewById(R.id.menu_chat_group_info));
            GroupSettingActivity settings = open(GroupSettingActivity.class, shadowOf(chat).getNextStartedActivity());
            admin.send("kick", "gid", gid, "ids", new long[]{10001});
            waitUntil(() -> chat.isFinishing() && settings.isFinishing());
            assertTrue(!SessionManager.getGroupManager().hasGroup(gid));
        }
    }

    @Test
    public void friendRequestCardMarksNewFriendsWhoAreListed() throws Exception {
        Backend.start();
        Backend.store().reset();
        // Logs in as 10002; the sender here is 10001.
        loginApp(10002);
        MessageActivity centre = open(MessageActivity.class, null);
        try (ChatPeer system = new ChatPeer(10001)) {
            // Type and format 255 carry a JSON card in the text, and this card makes the centre
            // show iv_new_friend and store new_friend.
            system.send("msg", "to", 10002, "group", false, "type", 255, "format", 255, "client", 1,
                    "text", "{\"opt_type\":2,\"title\":\"New friend\",\"content\":\"alice follows you\",\"uid\":10001}");
            waitUntil(() -> centre.findViewById(R.id.iv_new_friend).getVisibility() == View.VISIBLE);
        }
        // Read with a false default, so only a stored true passes. At the later check the true
        // default means only a stored false passes, and opening the new friend list sets that
        // false.
        assertTrue(PublicStorage.getBooleanOrDefault("new_friend", false));
        Finger.tap(centre.findViewById(R.id.layout_new_friend));
        NewFriendActivity friends = open(NewFriendActivity.class, shadowOf(centre).getNextStartedActivity());
        RecyclerView list = friends.findViewById(R.id.recycler_view);
        // The adapter may be set only after the list loads, hence the null check.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        assertTrue(!PublicStorage.getBooleanOrDefault("new_friend", true));
    }

    @Test
    public void messageInTheBackgroundNotifiesAndOpensItsChat() throws Exception {
        // No chat screen is open when the message comes, so it arrives as a notification.
        loginApp(10001);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        try (ChatPeer peer = new ChatPeer(72110)) {
            peer.send("msg", "to", 10001, "group", false, "type", 1, "client", 1, "text", "ping");
            waitUntil(() -> chatNotification(nm) != null);
        }
        Intent tap = chatNotification(nm);
        assertEquals(ChattingActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(72110, tap.getLongExtra("uid", 0));
        assertEquals(0, tap.getIntExtra("thread_type", -1));
        RecyclerView list = open(ChattingActivity.class, tap).findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
        // Opening the chat the notification leads to takes that notification away.
        assertEquals(null, chatNotification(nm));
    }

    /** The screen the chat notification opens, among the app's notifications (pushes too). */
    private static Intent chatNotification(NotificationManager nm) {
        // Reads each notification's content intent and returns the first one that starts
        // ChattingActivity, skipping others such as pushes. It returns null when there is none,
        // which the tests use both to wait for the notification and to see it gone.
        for (Notification each : shadowOf(nm).getAllNotifications()) {
            Intent tap = shadowOf(each.contentIntent).getSavedIntent();
            if (ChattingActivity.class.getName().equals(tap.getComponent().getClassName())) {
                return tap;
            }
        }
        return null;
    }
}
