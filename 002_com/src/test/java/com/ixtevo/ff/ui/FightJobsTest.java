/*
 * Drives the fight screens end to end under Robolectric against the in-process Backend, whose
 * store is reset before every test and then edited or read directly to set up and check rows. Each
 * test builds activities with start, acts through Finger taps followed by idling the main looper,
 * and polls with waitUntil because backend answers can land after a tap returns. The static
 * helpers (login, start, click, waitUntil and the row counters) are also imported by
 * ForumJobsTest, so changing how they behave changes both classes.
 */
package com.ixtevo.ff.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixtevo.ff.Finger;
import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.third.ThirdAuthBeans;
import com.ixtevo.ff.data.api.NavManager;
import com.ixtevo.ff.data.api.model.FilterGamesBeans;
import com.ixtevo.ff.data.api.model.GameServerBean;
import com.ixtevo.ff.data.api.model.NetbarBean;
import com.ixtevo.ff.main.MainActivity;
import com.ixtevo.ff.service.SignChecker;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.lany.picker.numberpicker.NumberPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.backend.Backend;
import stubs.im.ImRelay;

/**
 * The home tab and the date-fights on the stand-in backend: hot fights on the home feed, creating
 * a fight, joining it as another user, and the owner kicking a member and dismissing the fight.
 */
@RunWith(RobolectricTestRunner.class)
public class FightJobsTest {
    /**
     * Application context set in setUp, used to build intents and to read string resources for
     * toast checks.
     */
    private Context context;

    @Before
    public void setUp() {
        Backend.start();
        // Resetting returns the store to its seed, so rows added or removed by an earlier test
        // cannot shift counts such as the two open fights the tests expect.
        Backend.store().reset();
        context = RuntimeEnvironment.getApplication();
        // SessionManager is static, so each test starts logged out and logs in only where it needs
        // a user.
        SessionManager.logout();
    }

    @After
    public void tearDown() {
        // Logging out again keeps one test's session from leaking into the next test's static
        // SessionManager.
        SessionManager.logout();
    }

    /**
     * Polls up to 200 rounds, each advancing the main looper clock by 100 ms and sleeping 20 ms of
     * real time so other threads can post back; that caps a wait at about 20 s of looper time and
     * 4 s of wall time. The final assertTrue fails the test if the condition never held, and an
     * exception from the condition propagates.
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /**
     * Sets the text directly, without key events; the cast fails if the id is not an EditText.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(View view) {
        Finger.tap(view);
        // idle runs only tasks already due, so handlers posted by the tap run before the caller
        // checks, while delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the positive button of the app's confirm dialog. */
    static void confirm(Activity activity) {
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ConfirmDialog");
        // Makes a missing dialog fail here with a clear assertion instead of a
        // NullPointerException on the next line.
        assertNotNull(dialog);
        // The button lives in the dialog's own window, so it is looked up there rather than in the
        // activity.
        click(dialog.getDialog().findViewById(R.id.btn_ok));
    }

    /**
     * Logs the user in on the backend, stores the id and the returned php_token in PublicStorage,
     * and only after both puts asks SessionManager to restore the session.
     */
    static void login(long userId) {
        JsonObject auth = Backend.store().login(userId);
        PublicStorage.putLong("imid", userId);
        PublicStorage.putString("token", auth.get("php_token").getAsString());
        SessionManager.restoreSession();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the create, start, postCreate, resume and visible steps, so the returned
        // activity is on screen and laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen the activity asked for, as the system would. */
    static Activity startNext(Activity from) {
        // getNextStartedActivity consumes the recorded intent, so calling it twice returns the one
        // after it, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(classOf(next), next);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Needs an explicit component; the intent's class name is loaded reflectively and a
            // missing class becomes an IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static int rows(Activity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // Counts every adapter row, headers and footers included, and gives 0 before an adapter is
        // set so callers can poll from the start.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Rows of a paged list: the loading-more row is not one. */
    static int items(RecyclerView list) {
        // The cast fails on a list whose adapter is not a PageLoaderAdapter; before an adapter is
        // set the count is 0.
        return list.getAdapter() == null ? 0 : ((com.ixtevo.ff.ui.base.PageLoaderAdapter) list.getAdapter()).getItems().size();
    }

    /**
     * Counts the data rows of a screen's recycler_view, which is the fight list, the my-sports
     * list or, on the manage screen, the member list.
     */
    static int fights(Activity activity) {
        return items((RecyclerView) activity.findViewById(R.id.recycler_view));
    }

    private static int members(long fightId) {
        // Reads the store, not the screen: the number of fight_members rows whose Ffightid equals
        // the given id.
        return Backend.store().list("fight_members", m -> m.get("Ffightid").getAsLong() == fightId).size();
    }

    @Test
    public void homeShowsTheHotFightsAndLeadsToTheFightList() throws Exception {
        // the user put today's sign-in off
        SignChecker.getInstance().requestSignCheck();
        // The sign request answers later, and getSignData is read on the next line, so the wait
        // has to come first.
        waitUntil(() -> SignChecker.getInstance().getSignData() != null);
        PublicStorage.putString("checkin_cancel", SignChecker.getInstance().getSignData().getTimeStr());
        NavManager.init(context);
        // MainActivity is started only after the nav items have loaded.
        waitUntil(() -> NavManager.getNavItems() != null);
        MainActivity main = start(MainActivity.class, MainActivity.newIntent(context, 17, false));
        // carousel, nav, hot header, the two open fights of the seed and the "more" row
        waitUntil(() -> rows(main, R.id.recycler_view) == 6);
        // The guide is closed by the click below, so the test waits until sports_guide is stored
        // as 1 before tapping.
        waitUntil(() -> PublicStorage.getIntegerOrDefault("sports_guide", 0) == 1);

        // the user closes the guide; the header then lies over the list's own nav row
        click(main, R.id.ib_kown);
        View header = main.findViewById(R.id.layout_sports_header);
        click(header.findViewById(R.id.layout_fight));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The fight entry must ask for FragmentActivity with type extra 1; the default 0 of
        // getIntExtra makes a missing extra fail.
        assertEquals(FragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        click(header.findViewById(R.id.layout_competition));
        // The earlier intent was consumed, so this call sees the one the competition entry
        // recorded.
        assertEquals(CompetitionListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCreatedFightShowsInTheFightList() throws Exception {
        // The list is opened while logged out and shows the two seeded fights; the login
        // afterwards only affects the form.
        FragmentActivity list = start(FragmentActivity.class, FragmentActivity.newIntent(context, FragmentActivity.TYPE_FIGHT));
        waitUntil(() -> fights(list) == 2);
        login(10001);

        NewFightActivity form = start(NewFightActivity.class, new Intent(context, NewFightActivity.class));
        // Each submit with a required field empty shows that field's own toast; the test fills the
        // fields in the order the form checks them: subject, game, time, netbar, number, contact.
        click(form, R.id.btn_action);
        assertEquals(context.getString(R.string.new_fight_subject_empty), ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_subject, "Weekend 5v5");
        click(form, R.id.btn_action);
        assertEquals(context.getString(R.string.new_fight_game_empty), ShadowToast.getTextOfLatestToast());

        click(form, R.id.layout_game);
        // Builds the result the game picker would return: a game datum plus the server row with
        // server_id 1 read from the store and mapped to GameServerBean through Gson.
        Intent picked = new Intent();
        picked.putExtra(GameServerActivity.KEY_GAME, new FilterGamesBeans.Datum(1, "League of Legends", false));
        picked.putExtra(GameServerActivity.KEY_SERVER, new Gson().fromJson(
                Backend.store().find("game_servers", "server_id", 1).toString(), GameServerBean.class));
        // receiveResult pairs the result with the intent the form started, so the picker's intent
        // is fetched and consumed here.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, picked);
        click(form, R.id.btn_action);
        assertEquals(context.getString(R.string.new_fight_time_empty), ShadowToast.getTextOfLatestToast());

        click(form, R.id.layout_datetime);
        // The date picker is a popup window, found as the latest one the application showed.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((NumberPicker) picker.getContentView().findViewById(R.id.day_picker)).setValue(2);
        click(picker.getContentView().findViewById(R.id.btn_ok));
        click(form, R.id.btn_action);
        assertEquals(context.getString(R.string.new_fight_netbar_empty), ShadowToast.getTextOfLatestToast());

        click(form, R.id.layout_netbar);
        picked = new Intent();
        // Netbar row 2 from the store, checked again below as the fight's Fnetbarid.
        picked.putExtra("netbar", new Gson().fromJson(Backend.store().find("netbars", "Fnetbarid", 2).toString(), NetbarBean.class));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, picked);
        click(form, R.id.btn_action);
        assertEquals(context.getString(R.string.new_fight_number_empty), ShadowToast.getTextOfLatestToast());

        click(form, R.id.layout_number);
        picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((NumberPicker) picker.getContentView().findViewById(R.id.number)).setValue(4);
        click(picker.getContentView().findViewById(R.id.btn_ok));
        click(form, R.id.btn_action);
        assertEquals(context.getString(R.string.new_fight_contact_empty), ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_contact, "13800000001");
        click(form, R.id.btn_action);
        // The form finishes only after the backend accepted the fight, so the store is checked
        // after this wait.
        waitUntil(form::isFinishing);
        JsonObject fight = Backend.store().find("fights", "Ftitle", "Weekend 5v5");
        assertEquals(4, fight.get("Fmaxuser").getAsInt());
        assertEquals(2, fight.get("Fnetbarid").getAsInt());
        // The list opened before the form refreshes from two fights to three.
        waitUntil(() -> fights(list) == 3);
    }

    /** Taps the row at that position of a filter window's grid and submits the window. */
    static void pickFilter(PopupWindow filter, int gridId, int position) {
        RecyclerView grid = (RecyclerView) filter.getContentView().findViewById(gridId);
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the position must
        // be on screen in the grid.
        click(grid.findViewHolderForAdapterPosition(position).itemView);
        click(filter.getContentView().findViewById(R.id.filter_submit));
    }

    @Test
    public void theFightListShowsOnlyMineWhenFiltered() throws Exception {
        login(10001);
        FragmentActivity list = start(FragmentActivity.class, FragmentActivity.newIntent(context, FragmentActivity.TYPE_FIGHT));
        waitUntil(() -> fights(list) == 2);
        click(list, R.id.menu_filter);
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView games = (RecyclerView) filter.getContentView().findViewById(R.id.filter_game);
        // The game grid counts as loaded once it has one row more than the games table.
        waitUntil(() -> games.getAdapter().getItemCount() == Backend.store().rows("games").size() + 1);
        // Organizer row 2 narrows the two seeded fights to one for user 10001.
        pickFilter(filter, R.id.filter_organizer, 2);
        waitUntil(() -> fights(list) == 1);
    }

    @Test
    public void anotherUserJoinsAFightAndItsChatGroup() throws Exception {
        // The IM relay must run before SessionManager.login, which waits below for the connection
        // to log in.
        ImRelay.start();
        // joining needs a bound phone, which Carol's seeded account lacks
        Backend.store().user(10003).addProperty("mobile", "13900000003");
        // A full SessionManager login, unlike the login helper, so the connection manager and the
        // group manager come up for the chat step.
        SessionManager.login(new Gson().fromJson(Backend.store().login(10003), ThirdAuthBeans.Data.class));
        waitUntil(() -> SessionManager.getConnectionManager().isLoggedIn());
        FightInfoActivity info = start(FightInfoActivity.class, FightInfoActivity.newIntent(context, 1));
        // The join button is enabled once the fight detail has loaded.
        waitUntil(() -> info.findViewById(R.id.btn_join).isEnabled());
        click(info, R.id.btn_join);
        confirm(info);
        // Fight 1 goes from one member row to two once the join is accepted.
        waitUntil(() -> members(1) == 2);

        click(info, R.id.tv_chat_group_layout);
        // peekNextStartedActivity leaves the intent in place, so the next line can still consume
        // it.
        waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(1001, shadowOf(info).getNextStartedActivity().getLongExtra("uid", 0));
        // Joining the fight also puts the user into chat group 1001.
        waitUntil(() -> SessionManager.getGroupManager().hasGroup(1001));

        MySportsActivity mine = start(MySportsActivity.class, new Intent(context, MySportsActivity.class));
        waitUntil(() -> fights(mine) == 1);
    }

    @Test
    public void theOwnerKicksAMemberAndDismissesTheFight() throws Exception {
        // Adds user 10003 to fight 1 straight in the store, giving the owner a second member to
        // kick.
        JsonObject member = new JsonObject();
        member.addProperty("Ffightid", 1);
        member.addProperty("user_id", 10003);
        Backend.store().rows("fight_members").add(member);
        login(10001);
        FightInfoActivity info = start(FightInfoActivity.class, FightInfoActivity.newIntent(context, 1));
        waitUntil(() -> info.findViewById(R.id.btn_join).isEnabled());
        // For the owner the same button opens the manage screen instead of joining.
        click(info, R.id.btn_join);
        FightManageActivity manage = (FightManageActivity) startNext(info);
        waitUntil(() -> fights(manage) == 2);

        RecyclerView list = (RecyclerView) manage.findViewById(R.id.recycler_view);
        // Taps only the first row whose kick icon exists and is visible, then stops.
        for (int i = 0; i < list.getChildCount(); i++) {
            View kick = list.getChildAt(i).findViewById(R.id.iv_kick);
            if (kick != null && kick.getVisibility() == View.VISIBLE) {
                click(kick);
                break;
            }
        }
        // The kick reason is picked in the ReportDialog fragment, whose buttons sit in its view.
        DialogFragment dialog = (DialogFragment) manage.getFragmentManager().findFragmentByTag("ReportDialog");
        click(dialog.getView().findViewById(R.id.kick_reason2));
        click(dialog.getView().findViewById(R.id.btn_ok));
        waitUntil(() -> fights(manage) == 1);
        // Both the manage list and the store drop to one member.
        assertEquals(1, members(1));

        click(manage, R.id.btn_dismiss);
        // the open dialog's arguments can be kept as the app goes to the background
        Parcel kept = Parcel.obtain();
        // Writing the arguments to a Parcel throws if any value cannot be parcelled, so this line
        // checks them.
        manage.getFragmentManager().findFragmentByTag("ConfirmDialog").getArguments().writeToParcel(kept, 0);
        kept.recycle();
        confirm(manage);
        waitUntil(manage::isFinishing);
        // Dismissing removes the fight row and all its member rows.
        assertNull(Backend.store().find("fights", "Ffightid", 1));
        assertEquals(0, members(1));
    }

    @Test
    public void aFightThatFillsOrGoesMeanwhileIsNotJoined() throws Exception {
        // A bound phone is put on user 10003 before logging in, so the join is not refused for
        // lacking one.
        Backend.store().user(10003).addProperty("mobile", "13900000003");
        login(10003);
        FightInfoActivity info = start(FightInfoActivity.class, FightInfoActivity.newIntent(context, 1));
        waitUntil(() -> info.findViewById(R.id.btn_join).isEnabled());
        assertEquals("Ionia-Ionia", ((TextView) info.findViewById(R.id.tv_server)).getText().toString());
        // Four members are added after the screen loaded, so its join button is still enabled
        // while the backend now finds the fight full.
        for (long user = 20001; user <= 20004; user++) {
            JsonObject member = new JsonObject();
            member.addProperty("Ffightid", 1);
            member.addProperty("user_id", user);
            Backend.store().rows("fight_members").add(member);
        }
        click(info, R.id.btn_join);
        confirm(info);
        // String.valueOf keeps the check from failing on a null toast text while the answer is
        // pending.
        waitUntil(() -> "the fight is full".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        waitUntil(() -> !info.findViewById(R.id.btn_join).isEnabled());

        FightInfoActivity other = start(FightInfoActivity.class, FightInfoActivity.newIntent(context, 2));
        waitUntil(() -> other.findViewById(R.id.btn_join).isEnabled());
        assertEquals("China-China", ((TextView) other.findViewById(R.id.tv_server)).getText().toString());
        // Fight 2 is removed after its screen loaded, so the join reaches a fight that no longer
        // exists and the screen finishes with the canceled toast.
        Backend.store().remove("fights", Backend.store().find("fights", "Ffightid", 2));
        click(other, R.id.btn_join);
        confirm(other);
        waitUntil(other::isFinishing);
        assertEquals(context.getString(R.string.fight_join_canceled), ShadowToast.getTextOfLatestToast());
    }
}
