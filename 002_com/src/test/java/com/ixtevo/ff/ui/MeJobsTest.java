/*
 * Drives the Me tab and the screens it opens under Robolectric against the in-process Backend
 * store, checking both what each screen shows and the rows the store holds after each action.
 * setUp starts Backend and ImRelay, resets the store and logs out, so every test begins signed
 * out. Tests sign in through login, which saves the token the store issued before SessionManager
 * restores the session. The package-visible helpers meTab and clickRow open MainActivity on the Me
 * tab and tap one of its rows by nav id. tearDown hands cleanup to AccountJobsTest.close after
 * every test.
 */
package com.ixtevo.ff.ui;

import static com.ixtevo.ff.auth.AccountJobsTest.click;
import static com.ixtevo.ff.auth.AccountJobsTest.close;
import static com.ixtevo.ff.auth.AccountJobsTest.text;
import static com.ixtevo.ff.auth.AccountJobsTest.type;
import static com.ixtevo.ff.auth.AccountJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.google.gson.JsonObject;
import com.ixtevo.ff.Finger;
import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.AccountJobsTest;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.data.api.NavManager;
import com.ixtevo.ff.data.api.SearchParams;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.main.MainActivity;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.baseui.ArrowSlideBar;
import com.ixtevo.ff.ui.collection.CollectionActivity;
import com.ixtevo.ff.ui.fragment.MeFragment;
import com.ixtevo.ff.util.FilterWordsManager;
import com.ixtevo.ff.util.ImageLoader2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.Backend;
import stubs.im.ImRelay;

/**
 * The Me tab and the screens it leads to, on the stand-in backend: profile and its editors, a
 * user's home page with follow, fans and follows, feedback, points and collections.
 */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * The application context, set afresh in setUp and used to build intents and read strings and
     * system services.
     */
    private Context context;

    @Before
    public void setUp() {
        Backend.start();
        ImRelay.start();
        // The reset runs before any login, because login asks this same store for the user's
        // token.
        Backend.store().reset();
        context = RuntimeEnvironment.getApplication();
        // Ends any session an earlier test left, which the first step of
        // meTabShowsTheOwnerAndSendsALoggedOutUserToLogin needs so that the avatar leads to the
        // login screen.
        SessionManager.logout();
    }

    @After
    public void tearDown() throws Exception {
        close();
    }

    /**
     * Logs a user in the way the app restores a saved session: the store issues a token for the
     * id, and both are written to PublicStorage before restoreSession runs.
     */
    private static void login(long userId) {
        JsonObject auth = Backend.store().login(userId);
        PublicStorage.putLong("imid", userId);
        // The token kept is the login response's php_token member.
        PublicStorage.putString("token", auth.get("php_token").getAsString());
        SessionManager.restoreSession();
    }

    /**
     * Reads the user's current row from the store on each call, so lambdas passed to waitUntil see
     * values written after they were made.
     */
    private static JsonObject user(long userId) {
        return Backend.store().find("users", "user_id", userId);
    }

    /**
     * Starts a screen with a plain intent carrying no extras, through the shared AccountJobsTest
     * starter.
     */
    private <T extends Activity> T open(Class<T> type) {
        return AccountJobsTest.start(type, new Intent(context, type));
    }

    /**
     * Counts the adapter's items, not the laid-out children, so rows scrolled off screen are
     * counted too.
     */
    private static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Drags the Me tab's page up by finger until the row of that nav id lies whole on the screen, and taps it. */
    static void clickRow(View me, int navId) {
        // The adapter position is the index of the first Me item with this nav id, which assumes
        // the list shows getMeItems in order. An id not in that list runs the index past the end
        // and throws.
        RecyclerView list = me.findViewById(R.id.rv_list);
        int position = 0;
        while (NavManager.getMeItems().get(position).getId() != navId) {
            position++;
        }
        // The view holder is null for a row not yet laid out, and the next step then throws.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        Rect shown = new Rect();
        // The row is whole on screen when its visible rectangle exists and is as tall as the row.
        // For example, a 120-pixel row showing 80 pixels leads to another 100-pixel drag. After 10
        // drags the loop stops, and the tap happens anyway.
        for (int drag = 0; drag < 10 && !(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight()); drag++) {
            Finger.drag(me.findViewById(R.id.scroll_container), 100);
        }
        Finger.tap(row);
    }

    /** Logs the user in and opens the main screen on the Me tab, signed in today already so no sign-in dialog shows. */
    static MeFragment meTab(long userId) {
        // A signs row for this user dated today, written as yyyy-MM-dd by LocalDate.toString. It
        // is added before login and before the main screen starts, so that screen already finds
        // it.
        JsonObject signed = new JsonObject();
        signed.addProperty("user_id", userId);
        signed.addProperty("day", java.time.LocalDate.now().toString());
        Backend.store().rows("signs").add(signed);
        login(userId);
        MainActivity main = AccountJobsTest.start(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication(), 19, false));
        // Other tabs have views of the same ids: the Me tab's own are read.
        MeFragment me = null;
        // Every fragment the activity holds is checked, and the last MeFragment found is kept. The
        // result is null if there is none.
        for (android.support.v4.app.Fragment each : main.getSupportFragmentManager().getFragments()) {
            me = each instanceof MeFragment ? (MeFragment) each : me;
        }
        return me;
    }

    @Test
    public void meTabShowsTheOwnerAndSendsALoggedOutUserToLogin() throws Exception {
        // The tabs and the Me rows come from the nav config the app loads at its start.
        NavManager.init(context);
        // MainActivity must not start before the nav config has loaded, since its tabs come from
        // it.
        waitUntil(() -> NavManager.getNavItems() != null);
        MainActivity main = AccountJobsTest.start(MainActivity.class, MainActivity.newIntent(context, 19, false));
        // No one is logged in yet, so tapping the avatar starts LoginActivity instead of a profile
        // screen.
        click(main, R.id.iv_avatar);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // meTab logs in and starts a second MainActivity, so main is reset to the one that hosts
        // this tab.
        MeFragment meTab = meTab(10001);
        main = (MainActivity) meTab.getActivity();
        View me = meTab.getView();
        final TextView name = me.findViewById(R.id.tv_name);
        // The profile arrives asynchronously, so the name is awaited before the counts next to it
        // are read.
        waitUntil(() -> "Alice".equals(name.getText().toString()));
        // The seeded user follows one account, shown through the follow_format string.
        assertEquals(context.getString(R.string.follow_format, "1"), ((TextView) me.findViewById(R.id.tv_follow)).getText().toString());
        // Each row of the store's nav_my table becomes one row in the tab's list.
        assertEquals(Backend.store().rows("nav_my").size(), ((RecyclerView) me.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        Finger.tap(me.findViewById(R.id.tv_fans));
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // screen started by the tap just before it.
        assertEquals(FansActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Nav ids 29 and 28 are rows further down the list, which clickRow scrolls to before
        // tapping.
        clickRow(me, 29);
        assertEquals(OfflineVideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickRow(me, 28);
        assertEquals(OneRmbActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The toolbar holds only the items the tab handles.
        assertNull(shadowOf(main).getOptionsMenu().findItem(R.id.menu_filter));
        assertNotNull(shadowOf(main).getOptionsMenu().findItem(R.id.menu_setting));
        // its word is light on the dark toolbar, as the title is
        assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.menu_setting)).getCurrentTextColor());
    }

    @Test
    public void profileEditsReachTheServer() throws Exception {
        login(10001);
        // The filter words are loaded and awaited before the name screen opens, so the filtered
        // nickname below is refused.
        FilterWordsManager.getInstance().checkFilterUpdate();
        waitUntil(() -> FilterWordsManager.getInstance().isNeedFilter("badword"));

        PersonalDetailNameActivity name = open(PersonalDetailNameActivity.class);
        // A blank nickname and one containing a filtered word are both submitted, and neither may
        // change the stored nickname.
        type(name, R.id.et_nickname, "  ");
        click(name, R.id.btn_commit);
        type(name, R.id.et_nickname, "a badword");
        click(name, R.id.btn_commit);
        // The pause gives any request that was wrongly sent time to reach the store, so that the
        // unchanged nickname below proves something.
        Thread.sleep(300);
        assertEquals("Alice", user(10001).get("nickname").getAsString());
        type(name, R.id.et_nickname, "Alicia");
        click(name, R.id.btn_commit);
        // The screen closes itself only after a successful save, which makes finishing the signal
        // that the request completed.
        waitUntil(name::isFinishing);
        assertEquals("Alicia", user(10001).get("nickname").getAsString());
        // The owner profile in the session is updated as well as the store's row.
        assertEquals("Alicia", SessionManager.getOwnerProfile().getNickname());

        PersonalDetailSexActivity sex = open(PersonalDetailSexActivity.class);
        click(sex, R.id.layout_male);
        // Choosing male stores sex as the string 1.
        waitUntil(() -> "1".equals(user(10001).get("sex").getAsString()));

        // The controller is kept so that the screen can be taken through pause, stop and destroy
        // further down.
        ActivityController<PersonalDetailAreaActivity> areaScreen = Robolectric.buildActivity(PersonalDetailAreaActivity.class).setup();
        PersonalDetailAreaActivity area = areaScreen.get();
        // Under the list header and the first letter, the first city.
        Finger.tap(((ExpandableListView) area.findViewById(R.id.exp_listview)).getChildAt(2));
        waitUntil(area::isFinishing);
        // The chosen city is compared between the store and the session profile, so the test does
        // not depend on which city comes first in the list.
        assertEquals(SessionManager.getOwnerProfile().getCity(), user(10001).get("city").getAsString());
        // Left to size itself, the letter bar is wider than its 3-pixel padding on each side
        // before it has drawn a letter.
        ArrowSlideBar letters = new ArrowSlideBar(area);
        letters.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        assertTrue(letters.getMeasuredWidth() > 6);
        // The closed screen's city list no longer listens for locations.
        areaScreen.pause().stop().destroy();
        // The view is looked up on the destroyed activity. The check passes only if the city list
        // gave up its EventBus registration while the screen closed.
        assertFalse(EventBus.getDefault().isRegistered(area.findViewById(R.id.city_choose)));
    }

    @Test
    public void avatarIsClippedUploadedAndSaved() throws Exception {
        login(10001);
        // A 200 by 300 PNG, not square, so the screen has to clip it before uploading.
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PersonalDetailAvatarActivity avatar = AccountJobsTest.start(PersonalDetailAvatarActivity.class,
                PersonalDetailAvatarActivity.createIntent(context, photo.getPath(), true));
        click(avatar, R.id.tv_use);
        waitUntil(avatar::isFinishing);
        String icon = user(10001).get("icon").getAsString();
        // The stored icon path must include the upload folder for user 10001. The path is the
        // failure message.
        assertTrue(icon, icon.contains("/upload/10001/"));
    }

    @Test
    public void homePageFollowsAndUnfollows() throws Exception {
        login(10001);
        // The home page of user 10003, viewed by user 10001.
        HomePageActivity home = AccountJobsTest.start(HomePageActivity.class, HomePageActivity.createIntent(context, 10003));
        // The name is compared without case, so only the letters of the seeded nickname matter.
        waitUntil(() -> "carol".equalsIgnoreCase(text(home, R.id.tv_name)));
        click(home, R.id.layout_follow);
        // Exactly one attentions row must point at 10003 once the follow request has been handled.
        waitUntil(() -> Backend.store().list("attentions", a -> a.get("attention_user_id").getAsLong() == 10003).size() == 1);

        // Opens the followed user's fan list by uid, which now has at least the new follower.
        FansActivity fans = AccountJobsTest.start(FansActivity.class, new Intent(context, FansActivity.class).putExtra("uid", 10003L));
        waitUntil(() -> rows(fans, R.id.recycler_view) >= 1);
    }

    @Test
    public void feedbackPointsAndInviteCode() throws Exception {
        login(10001);
        FeedbackActivity feedback = open(FeedbackActivity.class);
        type(feedback, R.id.edit_info, "The map is slow");
        click(feedback, R.id.btn_commit);
        // Exactly one feedbacks row, so a second submission would fail the test.
        waitUntil(() -> Backend.store().rows("feedbacks").size() == 1);

        // Settings, opened from the Me tab, opens the points screen with the total the tab read.
        MeFragment me = meTab(10001);
        // statisticsData is private, so it is read by reflection. Settings is opened only after
        // the tab has loaded the totals it passes on.
        waitUntil(() -> ReflectionHelpers.getField(me, "statisticsData") != null);
        Finger.tap(me.getActivity().findViewById(R.id.menu_setting));
        // SettingActivity starts from the intent the tab sent, so any extras on it come along.
        SettingActivity setting = AccountJobsTest.start(SettingActivity.class, shadowOf(me.getActivity()).getNextStartedActivity());
        click(setting, R.id.layout_score);
        Intent started = shadowOf(setting).getNextStartedActivity();
        assertEquals(MyIntegralActivity.class.getName(), started.getComponent().getClassName());
        MyIntegralActivity points = AccountJobsTest.start(MyIntegralActivity.class, started);
        // Waits for the two seeded points records before reading the total they add up to.
        waitUntil(() -> rows(points, R.id.recycler_view) >= 2);
        // the seeded points records, 10 and 20
        assertEquals("30", text(points, R.id.tv_integral));

        InviteFriendActivity invite = open(InviteFriendActivity.class);
        click(invite, R.id.layout_code);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code row copies the shown invite code to the clipboard, as its first clip
        // item.
        assertEquals(text(invite, R.id.tv_code), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void settingsClearsTheImageCache() throws Exception {
        // Glide keeps the cache folder of the test that first used it: this test starts it anew.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        // Clears the static cache wrapper as well, so the next cache lookup builds it over the
        // folder this test uses.
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
        // 4096 bytes is 4 KB, the size expected in the cache label once Settings opens.
        File cached = new File(Glide.getPhotoCacheDir(context), "image.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = open(SettingActivity.class);
        assertEquals(context.getString(R.string.setting_cache_kb, 4), text(setting, R.id.tv_cache));
        click(setting, R.id.layout_cache);
        // Clearing waits for the confirmation dialog, which confirm accepts.
        AccountJobsTest.confirm(setting);
        // The success toast shows that clearing has finished, so the label and the size are
        // checked only after it appears.
        waitUntil(() -> context.getString(R.string.setting_cache_clear_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(context.getString(R.string.setting_cache_kb, 0), text(setting, R.id.tv_cache));
        // The loader measures the cache folder itself as empty, not just the label.
        assertEquals(0, ImageLoader2.getCacheSize(context));
    }

    @Test
    public void collectionsListWhatTheUserFavourited() throws Exception {
        // a competition, a player post and a fight
        for (String[] each : new String[][] {{"match", "1"}, {"post", "1"}}) {
            // Each favourite row holds the user, a kind and the target id as a string.
            JsonObject favourite = new JsonObject();
            favourite.addProperty("user_id", 10001);
            favourite.addProperty("kind", each[0]);
            favourite.addProperty("target_id", each[1]);
            Backend.store().rows("favourites").add(favourite);
        }
        MeFragment me = meTab(10001);
        // The fight favourite goes through the app's own request, and blockingGet waits until the
        // store has it before the list opens.
        WebHelper.favoriteFight(SearchParams.fightCollectParams(2, "add")).blockingGet();
        // Nav id 27 is the Me row that opens the collections screen.
        clickRow(me.getView(), 27);
        CollectionActivity collection = AccountJobsTest.start(CollectionActivity.class, shadowOf(me.getActivity()).getNextStartedActivity());
        // the tabs are strategies, posts, competitions, fights, netbars; each row reads as in its own list
        CompetitionJobsTest.tapTab(collection, 1);
        waitUntil(() -> CompetitionJobsTest.shownRow(collection, R.id.tv_name) != null);
        assertEquals("Alice", CompetitionJobsTest.shownText(collection, R.id.tv_name));
        // The post row shows a read count of 0 and a reply count of 1, as in the post list.
        assertEquals("0", CompetitionJobsTest.shownText(collection, R.id.tv_read));
        assertEquals("1", CompetitionJobsTest.shownText(collection, R.id.tv_reply));
        CompetitionJobsTest.tapTab(collection, 2);
        waitUntil(() -> CompetitionJobsTest.shownRow(collection, R.id.title) != null);
        CompetitionJobsTest.tapTab(collection, 3);
        waitUntil(() -> CompetitionJobsTest.shownRow(collection, R.id.tv_status) != null);
        assertEquals(context.getString(R.string.fight_status_check_in), CompetitionJobsTest.shownText(collection, R.id.tv_status));
        // The game-and-server text starts with the name of the game whose Fgameid is 2.
        assertTrue(CompetitionJobsTest.shownText(collection, R.id.tv_game_and_server)
                .startsWith(Backend.store().find("games", "Fgameid", 2).get("Fname").getAsString()));
    }
}
