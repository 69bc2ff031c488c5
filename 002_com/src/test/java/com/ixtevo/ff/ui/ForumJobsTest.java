/*
 * Drives the forum screens under Robolectric against the in-process Backend, reusing login, start
 * and waitUntil from FightJobsTest. Screens are reached as a user would reach them: MainActivity's
 * forum tab opens a list, a tapped row records an intent, and next starts the recorded activity
 * after checking its class. setUp resets the store, logs out, marks today's sign-in as closed and
 * loads the nav items; tests then log in after opening a list, act through the screens, and read
 * the posts, comments, favourites and tipoffs rows to check what was sent.
 */
package com.ixtevo.ff.ui;

import static com.ixtevo.ff.ui.FightJobsTest.login;
import static com.ixtevo.ff.ui.FightJobsTest.start;
import static com.ixtevo.ff.ui.FightJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixtevo.ff.Finger;
import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.third.ThirdAuthBeans;
import com.ixtevo.ff.data.api.NavManager;
import com.ixtevo.ff.main.MainActivity;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.util.FilterWordsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;
import stubs.im.ImRelay;

/**
 * The forum tab on the stand-in backend: a player post with an image, another user's comment on
 * it, the author's reply notifications and comment badge, an info post's more menu (favour and
 * share), a report, and the checks made before a post is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.store().reset();
        context = RuntimeEnvironment.getApplication();
        SessionManager.logout();
        // The daily sign-in dialog is the shell's; here it counts as closed for today.
        PublicStorage.putString("checkin_cancel", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        NavManager.init(context);
        // fromForumTab builds MainActivity, which needs the nav items loaded first.
        waitUntil(() -> NavManager.getNavItems() != null);
    }

    @After
    public void tearDown() {
        SessionManager.logout();
    }

    /** Starts the activity the given one asked for last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with both class names when the screen asked for something else, before trying to
        // start it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * Same as FightJobsTest's click by id; that class's View overload is used for views outside
     * the activity, such as rows and popups.
     */
    static void click(Activity activity, int id) {
        Finger.tap(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    /** Swipes the list to its row at position, as a finger does, and taps the row. */
    static void clickRow(RecyclerView list, int position) {
        // Scrolling first lays the row out; otherwise findViewHolderForAdapterPosition can return
        // null and the tap throws.
        swipeTo(list, position);
        Finger.tap(list.findViewHolderForAdapterPosition(position).itemView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Brings the row at position onto the screen; the window lays the list out in its next frame. */
    static void swipeTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Advancing the looper 50 ms lets the next frame lay the list out at its new scroll
        // position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private List<JsonObject> posts(String title) {
        // Matches titles exactly against the posts table in the store.
        return Backend.store().list("posts", p -> title.equals(p.get("title").getAsString()));
    }

    /** Taps an entry of the forum tab and opens the screen it asks for; the main screen goes to the back. */
    static <T extends Activity> T fromForumTab(Context context, int entryId, Class<T> type) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(context, 18, false)).setup();
        click(main.get(), entryId);
        // Pausing and stopping main sends it to the back before the next screen starts, as the
        // system would.
        main.pause().stop();
        return next(main.get(), type);
    }

    /** The player posts list, from the forum tab. */
    private FragmentActivity openPlayerPosts() {
        return fromForumTab(context, R.id.layout_communication, FragmentActivity.class);
    }

    private CreatePostActivity openCreatePost(long userId) {
        FragmentActivity posts = openPlayerPosts();
        // Logging in after the list opens means the list loaded anonymously, while the post is
        // sent as the given user.
        login(userId);
        click(posts, R.id.create_post);
        return next(posts, CreatePostActivity.class);
    }

    private void send(CreatePostActivity create, String title, String content) {
        ((EditText) create.findViewById(R.id.post_title)).setText(title);
        ((EditText) create.findViewById(R.id.post_content)).setText(content);
        click(create, R.id.menu_post_send);
    }

    @Test
    public void playerCreatesAPostWithAnImage() throws Exception {
        CreatePostActivity create = openCreatePost(10001);
        // Writes a real 64 by 48 PNG into the cache, so the picked path points at an existing file
        // the upload can read.
        File photo = new File(context.getCacheDir(), "post.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Hands the picked path straight to onActivityResult under PICK_PATH with request code 1,
        // without running a picker.
        create.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PICK_PATH", picked));
        // the first send shows the tag guide, which its button closes; the next send posts
        send(create, "Duo for tonight?", "Ranked at nine.");
        // Lets 300 ms of looper time pass so the tag guide is shown before its button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        click(create, R.id.btn);
        click(create, R.id.menu_post_send);
        waitUntil(create::isFinishing);
        JsonObject post = posts("Duo for tonight?").get(0);
        assertEquals(10001, post.get("user_id").getAsLong());
        // The stored image URL must contain the uploading user's folder; the post JSON is the
        // failure message.
        assertTrue(post.toString(), post.getAsJsonArray("img").get(0).getAsString().contains("/upload/10001/"));
    }

    /** Position of the row showing the text, swiping down the list to find it; -1 if none. */
    static int rowWithText(RecyclerView list, String text) throws Exception {
        // Checks each row in turn, scrolling to it first, and rereads the item count each round so
        // rows loaded during the search are covered.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            swipeTo(list, i);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // A row that is still not laid out after the scroll is skipped rather than failing.
            if (row != null && texts(row.itemView).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** All the text a view shows, its children's included. */
    static String texts(android.view.View view) {
        // Buttons and other TextView subclasses end the recursion with their text; other leaf
        // views give an empty string.
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each child's text ends with a newline, so a search string without one cannot
                // match across two views.
                all.append(texts(group.getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }

    /** A player post opened from the player posts list by a logged-in user. */
    private PostActivity1 openPlayerPost(long userId, String title) throws Exception {
        FragmentActivity posts = openPlayerPosts();
        login(userId);
        RecyclerView list = list(posts);
        // The list loads after the screen opens, so the row is searched again until it appears.
        waitUntil(() -> rowWithText(list, title) >= 0);
        clickRow(list, rowWithText(list, title));
        return next(posts, PostActivity1.class);
    }

    @Test
    public void anotherPlayersCommentReachesTheAuthorsReplies() throws Exception {
        // User 10002 opens the post so the comment comes from someone other than 10001, who reads
        // the replies below.
        PostActivity1 post = openPlayerPost(10002, "Who plays support?");
        // The reply field is tapped before text is set, as a user focuses it.
        click(post, R.id.et_reply);
        ((EditText) post.findViewById(R.id.et_reply)).setText("Count me in");
        click(post, R.id.tv_publish);
        waitUntil(() -> !Backend.store().list("comments", c -> "Count me in".equals(c.get("txt").getAsString())).isEmpty());

        // Switching to 10001 makes the message screen show that user's reply notifications.
        login(10001);
        MessageActivity messages = start(MessageActivity.class, new Intent(context, MessageActivity.class));
        click(messages, R.id.layout_comment);
        ReplyNotificationListActivity replies = next(messages, ReplyNotificationListActivity.class);
        waitUntil(() -> rowWithText(list(replies), "Count me in") >= 0);

        // the author answers inline, then opens the post quoted in the row
        android.view.View row = list(replies).findViewHolderForAdapterPosition(rowWithText(list(replies), "Count me in")).itemView;
        FightJobsTest.click(row.findViewById(R.id.tv_reply));
        ((EditText) replies.findViewById(R.id.et_reply)).setText("Welcome aboard");
        click(replies, R.id.tv_publish);
        waitUntil(() -> context.getString(R.string.action_commit_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject answer = Backend.store().find("comments", "txt", "Welcome aboard");
        // The answer is stored as from 10001 to 10002, the player who wrote the comment.
        assertEquals(10001, answer.get("uid").getAsLong());
        assertEquals(10002, answer.get("tuid").getAsLong());
        FightJobsTest.click(row.findViewById(R.id.layout_post));
        PostActivity1 quoted = next(replies, PostActivity1.class);
        // The quoted post opens with the original comment among its rows.
        waitUntil(() -> rowWithText(list(quoted), "Count me in") >= 0);
    }

    @Test
    public void theAuthorIsToldOfAnotherPlayersComment() throws Exception {
        ImRelay.start();
        // A full SessionManager login with the IM relay running, so notifications can reach the
        // message screen.
        SessionManager.login(new Gson().fromJson(Backend.store().login(10001), ThirdAuthBeans.Data.class));
        waitUntil(() -> SessionManager.getConnectionManager().isLoggedIn());
        MessageActivity messages = start(MessageActivity.class, new Intent(context, MessageActivity.class));
        // The new-comment badge is hidden before anyone comments.
        assertEquals(android.view.View.GONE, messages.findViewById(R.id.iv_new_comment).getVisibility());

        // another player comments on the author's post from another device
        String token = Backend.store().login(10002).get("php_token").getAsString();
        // The comment is sent straight to the backend's forum URL with 10002's token, outside the
        // app, and openStream is enough to send the request.
        new URL(Backend.url(Backend.FORUM, "/comments/addnote?pid=1&txt=Interested&user_id=10002&php_token=" + token)).openStream().close();
        // The badge shows once the notification for the comment reaches the open message screen.
        waitUntil(() -> messages.findViewById(R.id.iv_new_comment).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void anInfoPostIsFavouredAndSharedFromItsMoreMenu() throws Exception {
        FragmentActivity infos = fromForumTab(context, R.id.layout_information, FragmentActivity.class);
        login(10001);
        RecyclerView list = list(infos);
        waitUntil(() -> rowWithText(list, "Spring finals schedule") >= 0);
        clickRow(list, rowWithText(list, "Spring finals schedule"));
        PostActivity0 post = next(infos, PostActivity0.class);
        click(post, R.id.menu_more);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        FightJobsTest.click(menu.getContentView().findViewById(R.id.menu_favor));
        // favorState turns 1 once the backend has accepted the favour.
        waitUntil(() -> post.favorState == 1);
        JsonObject favourite = Backend.store().find("favourites", "kind", "match_post");
        // The favourite is stored with kind match_post and target_id 1, the opened info post.
        assertEquals("1", favourite.get("target_id").getAsString());
        assertFalse(menu.isShowing());
        // the detail answer carries a share, so the menu offers Share, which opens the share sheet
        waitUntil(() -> post.shareModel != null);
        click(post, R.id.menu_more);
        FightJobsTest.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_share));
        // The share sheet is an AlertDialog whose grid must be on screen.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.grid).isShown());
    }

    @Test
    public void aCommentIsReported() throws Exception {
        PostActivity1 post = openPlayerPost(10001, "Who plays support?");
        waitUntil(() -> post.shareModel != null); // a player post offers Share too
        RecyclerView comments = list(post);
        waitUntil(() -> rowWithText(comments, "I can play support.") >= 0);
        // Holding the comment opens a list dialog; its second entry starts the report.
        Finger.hold(comments.findViewHolderForAdapterPosition(rowWithText(comments, "I can play support.")).itemView);
        FightJobsTest.click(ShadowAlertDialog.getLatestAlertDialog().getListView().getChildAt(1));
        android.app.DialogFragment report = (android.app.DialogFragment) post.getFragmentManager().findFragmentByTag("ReportDialog");
        FightJobsTest.click(report.getDialog().findViewById(R.id.rb_ads));
        // Finger.tap is not followed by idling here; the waitUntil below advances the looper
        // instead.
        Finger.tap(report.getDialog().findViewById(R.id.btn_ok));
        waitUntil(() -> context.getString(R.string.report_succed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Backend.store().rows("tipoffs").size());
        JsonObject tipOff = Backend.store().rows("tipoffs").get(0).getAsJsonObject();
        assertEquals("1", tipOff.get("content_id").getAsString());
        // One tipoff for content 1, with choice_id 2 for the ads reason picked above.
        assertEquals(2, tipOff.get("choice_id").getAsInt());
    }

    @Test
    public void aPostNeedsATitleABodyAndNoFilteredWord() throws Exception {
        // The guide flag is set in advance, so the first send here posts instead of showing the
        // tag guide.
        PublicStorage.putInteger("create_post_guide", 1);
        FilterWordsManager.getInstance().checkFilterUpdate();
        // The filter words load asynchronously; the wait ends once the word used below is
        // filtered.
        waitUntil(() -> FilterWordsManager.getInstance().isNeedFilter("badword"));
        CreatePostActivity create = openCreatePost(10001);
        MenuItem sendItem = shadowOf(create).getOptionsMenu().findItem(R.id.menu_post_send);
        ((EditText) create.findViewById(R.id.post_title)).setText("  ");
        ((EditText) create.findViewById(R.id.post_content)).setText("Body only");
        // A title of only spaces counts as empty, so send stays disabled.
        assertFalse(sendItem.isEnabled());
        ((EditText) create.findViewById(R.id.post_title)).setText("Title only");
        ((EditText) create.findViewById(R.id.post_content)).setText("");
        assertFalse(sendItem.isEnabled());

        send(create, "A badword inside", "Body");
        assertEquals(context.getString(R.string.send_filter), ShadowToast.getTextOfLatestToast());
        // A filtered word blocks the send with a toast, but the send item stays enabled for
        // another try.
        assertTrue(sendItem.isEnabled());
        // Gives any request time to reach the store before checking that no post was saved.
        Thread.sleep(300);
        assertTrue(posts("A badword inside").isEmpty());
    }
}
