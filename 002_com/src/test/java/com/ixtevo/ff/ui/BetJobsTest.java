/*
 * Drives the betting and guessing screens against the Backend stub, checking both what each screen
 * shows and what the stub's store records afterwards. Each test starts from a reset store and a
 * logged-out session, calls login when it needs a user, and opens screens with
 * FightJobsTest.start. Because requests answer on background threads, checks poll with waitUntil.
 * The helpers read the bet wallet straight from the store, tap a view and drain the main looper,
 * and find the app's ConfirmDialog fragment, so each test can compare the screen's outcome with
 * the rows the store holds.
 */
package com.ixtevo.ff.ui;

import static com.ixtevo.ff.ui.FightJobsTest.start;
import static com.ixtevo.ff.ui.FightJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtevo.ff.Finger;
import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.main.MainActivity;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.OwnerStorage;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;
import com.ixtevo.ff.ui.fragment.GambleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.Backend;

/**
 * Betting and guessing on the stand-in backend: the bet tab stakes a session in diamonds, the
 * wallet's pay ends unpaid, the records list what the user did, a guess spends points and shows
 * in my guesses; the checks on points and closed matches.
 */
@RunWith(RobolectricTestRunner.class)
public class BetJobsTest {
    /**
     * The application context, set in setUp, used to build intents and to read the string
     * resources that displayed text is compared with.
     */
    private Context context;

    @Before
    public void setUp() {
        // The stub is started before reset so that store() has a store to clear; reset puts back
        // the seeded rows that the fixed numbers asserted below depend on.
        Backend.start();
        Backend.store().reset();
        context = RuntimeEnvironment.getApplication();
        // Logging out here means a test that never calls login runs as a guest, which
        // betTabActionsAskForLoginFirst relies on.
        SessionManager.logout();
        // The day's sign-in offer counts as put off, so the main screen opens on its tab.
        PublicStorage.putString("checkin_cancel", LocalDate.now().toString());
    }

    @After
    public void tearDown() {
        // Logs out again so that a session restored by login does not carry into the next test.
        SessionManager.logout();
    }

    /**
     * Logs a user in without the login screen: the store issues the auth object, the user id and
     * its php_token are written to PublicStorage, and only then is restoreSession called, so the
     * session is built from the values just stored. The sign-in offer is put off again, this time
     * in OwnerStorage.
     */
    static void login(long userId) {
        JsonObject auth = Backend.store().login(userId);
        PublicStorage.putLong("imid", userId);
        PublicStorage.putString("token", auth.get("php_token").getAsString());
        SessionManager.restoreSession();
        OwnerStorage.putString("checkin_cancel", LocalDate.now().toString());
    }

    /**
     * Reads a counter such as diamonds or score from the user's bet_wallets row, so tests check
     * what the backend recorded rather than what the screen shows; a missing row or key throws.
     */
    static long wallet(long userId, String key) {
        return Backend.store().find("bet_wallets", "user_id", userId).get(key).getAsLong();
    }

    /**
     * Idling runs the tasks that the tap posted to the main looper, so the screen has reacted
     * before the next check; work on background threads still needs waitUntil.
     */
    static void click(View view) {
        Finger.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns 0 while no adapter is set, so waitUntil can keep polling before the first page has
     * arrived.
     */
    static int rows(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.getAdapter() == null ? 0 : ((PageLoaderAdapter) list.getAdapter()).getDataCount();
    }

    /** The app's result or confirm dialog, once shown. */
    static DialogFragment dialog(Activity activity) throws Exception {
        // The dialog is added only after its request answers, so this polls until the
        // ConfirmDialog fragment exists, then looks it up again to return it.
        waitUntil(() -> activity.getFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("ConfirmDialog");
    }

    /** The main screen on the bet tab, its config loaded. */
    private GambleFragment betTab() throws Exception {
        // The loop keeps the last GambleFragment among the support fragments; the test fails if
        // there is none.
        MainActivity main = start(MainActivity.class, MainActivity.newIntent(context, 16, false));
        GambleFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GambleFragment) {
                tab = (GambleFragment) f;
            }
        }
        assertNotNull(tab);
        View root = tab.getView();
        // Once tv_tip is GONE the tab's config has loaded, so the name, diamond count and session
        // list are filled.
        waitUntil(() -> root.findViewById(R.id.tv_tip).getVisibility() == View.GONE);
        return tab;
    }

    @Test
    public void betTabStakesASessionOnceAndTheDiamondsPayForIt() throws Exception {
        // User 10001 starts with 120 diamonds; the join costs 10, so after it the wallet holds
        // 110.
        login(10001);
        GambleFragment tab = betTab();
        View root = tab.getView();
        assertEquals("AliceInArena", text(root, R.id.tv_name));
        assertEquals("120", text(root, R.id.tv_shengzuan));
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.rv_screen)).getAdapter().getItemCount());

        click(root.findViewById(R.id.btn_join));
        DialogFragment result = dialog(tab.getActivity());
        assertEquals(context.getString(R.string.gamble_result_success), text(result.getDialog().getWindow().getDecorView(), R.id.tv_result));
        assertEquals(110, wallet(10001, "diamonds"));

        // The refresh button asks how the staked session stands.
        click(result.getDialog().findViewById(R.id.btn_ok));
        // The status text comes from a request, so it is polled for; it reports one waiting
        // session because one stake was placed.
        waitUntil(() -> text(result.getDialog().getWindow().getDecorView(), R.id.tv_status).contains("1 session(s) wait"));
        click(result.getDialog().findViewById(R.id.btn_cancel));

        // A second join on the same session is refused as already betted and leaves the diamonds
        // at 110, so a session is staked once.
        click(root.findViewById(R.id.btn_join));
        DialogFragment again = dialog(tab.getActivity());
        assertEquals(context.getString(R.string.gamble_result_betted), text(again.getDialog().getWindow().getDecorView(), R.id.tv_result));
        assertEquals(110, wallet(10001, "diamonds"));

        // The participations link queues an intent on the activity; starting that activity should
        // list exactly the one stake.
        click(root.findViewById(R.id.tv_participates));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        GambleParticipatesActivity participates = start(GambleParticipatesActivity.class, next);
        waitUntil(() -> rows(participates) == 1);
    }

    @Test
    public void betTabActionsAskForLoginFirst() throws Exception {
        // No login here, so the tab runs as a guest: the diamonds are hidden, join opens
        // LoginActivity, and no bet_orders row is written for user 10001.
        GambleFragment tab = betTab();
        View root = tab.getView();
        assertEquals(View.GONE, root.findViewById(R.id.tv_shengzuan).getVisibility());
        click(root.findViewById(R.id.btn_join));
        assertEquals(LoginActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Backend.store().list("bet_orders", o -> o.get("user_id").getAsLong() == 10001).isEmpty());
    }

    @Test
    public void rechargeHistoryListsThePaidRecharges() throws Exception {
        login(10001);
        GambleFragment tab = betTab();
        // The recharge record entry opens GambleRechargeActivity, whose list is expected to hold
        // one row.
        click(tab.getView().findViewById(R.id.recharge_record));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(GambleRechargeActivity.class.getName(), next.getComponent().getClassName());
        GambleRechargeActivity history = start(GambleRechargeActivity.class, next);
        waitUntil(() -> rows(history) == 1);
    }

    @Test
    public void walletPayEndsUnpaid() throws Exception {
        login(10001);
        GambleFragment tab = betTab();
        // Tapping the diamond count opens the wallet page; its html carries the new recharge's
        // order number, starting with R, which is captured for the store check at the end.
        click(tab.getView().findViewById(R.id.tv_shengzuan));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        BrowserNoTitleActivity wallet = start(BrowserNoTitleActivity.class, next);
        WebPages.Page page = WebPages.open(wallet);
        Matcher order = Pattern.compile("\"order_no\":\"(R[^\"]+)\"").matcher(page.html);
        assertTrue(order.find());

        // WeChat pay is reported as unsupported, and Alipay ends with the pay-failed message;
        // either way the recharge row must stay unpaid.
        page.press("wxpay");
        waitUntil(() -> WebPages.shows(wallet, context.getString(R.string.pay_wx_not_support)));

        page.press("alipay");
        waitUntil(() -> WebPages.shows(wallet, context.getString(R.string.pay_fail)));
        assertFalse(Backend.store().find("recharges", "order_no", order.group(1)).get("paid").getAsBoolean());
    }

    @Test
    public void guessListShowsUpcomingAndPastMatches() throws Exception {
        // No login is needed to view the guess list.
        GambleListActivity list = start(GambleListActivity.class, new Intent(context, GambleListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Three matches, each under its own date.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 6);
        // The full count is kept so that the effect of the filter can be checked as a difference.
        int all = rows.getAdapter().getItemCount();

        // The toolbar opens a popup of three game entries; the first, all games, starts out
        // selected.
        click(list.findViewById(R.id.toolbar));
        RecyclerView games = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        waitUntil(() -> games.getAdapter().getItemCount() == 3);
        // The chosen entry, all games at first, shows its name and is marked.
        TextView chosen = games.getChildAt(0).findViewById(R.id.tv_title);
        assertTrue(chosen.isShown() && chosen.isSelected() && chosen.getText().length() > 0);
        click(games.getChildAt(2));
        // Picking the third entry removes 4 rows; for example, 6 rows at first leave 2.
        waitUntil(() -> rows.getAdapter().getItemCount() == all - 4);
    }

    @Test
    public void placedGuessSpendsPointsAndShowsInMyGuesses() throws Exception {
        login(10001);
        GambleDetailActivity detail = start(GambleDetailActivity.class, GambleDetailActivity.createIntentById(context, 1));
        // tv_bet_left becomes visible once match 1 has loaded and is open for guesses.
        waitUntil(() -> detail.findViewById(R.id.tv_bet_left).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.layout_bet_left));
        ((EditText) detail.findViewById(R.id.et_bet_now)).setText("100");
        click(detail.findViewById(R.id.btn_bet));
        waitUntil(() -> Backend.store().find("guesses", "match_id", 1) != null);
        // Guessing 100 of the user's 1000 points leaves 900 and raises side a's total to 1600, so
        // that side held 1500 before.
        assertEquals(900, wallet(10001, "score"));
        assertEquals(1600, Backend.store().find("guess_matches", "id", 1).get("bet_total_a").getAsLong());

        MyGambleListActivity mine = start(MyGambleListActivity.class, new Intent(context, MyGambleListActivity.class));
        // My guesses is expected to hold 2 rows; the first row's title is then read.
        waitUntil(() -> rows(mine) == 2);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        assertEquals("Red Dragons vs Blue Owls", text(list.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void guessNeedsEnoughPointsAndAnOpenMatch() throws Exception {
        login(10001);
        GambleDetailActivity detail = start(GambleDetailActivity.class, GambleDetailActivity.createIntentById(context, 1));
        waitUntil(() -> detail.findViewById(R.id.tv_bet_left).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.layout_bet_left));
        ((EditText) detail.findViewById(R.id.et_bet_now)).setText("5000");
        click(detail.findViewById(R.id.btn_bet));
        dialog(detail);
        assertNull(Backend.store().find("guesses", "match_id", 1));
        assertEquals(1000, wallet(10001, "score"));

        // Match 2 is closed: its status shows bet-end, the left bet text is invisible, tapping
        // that side opens no amount field, and no guess on match 2 is stored.
        GambleDetailActivity closed = start(GambleDetailActivity.class, GambleDetailActivity.createIntentById(context, 2));
        waitUntil(() -> text(closed.findViewById(android.R.id.content), R.id.tv_status2)
                .equals(context.getString(R.string.gamble_status_bet_end)));
        assertEquals(View.INVISIBLE, closed.findViewById(R.id.tv_bet_left).getVisibility());
        click(closed.findViewById(R.id.layout_bet_left));
        assertNull(closed.findViewById(R.id.et_bet_now));
        assertFalse(Backend.store().list("guesses", g -> g.get("match_id").getAsLong() == 2).size() > 0);
    }
}
