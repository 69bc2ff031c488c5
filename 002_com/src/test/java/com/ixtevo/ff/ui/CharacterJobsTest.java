/*
 * Runs the character screens end to end under Robolectric against the Backend store. Each test
 * starts from a reset store and a session for user 10001. It starts screens from intents, taps
 * views with Finger and drains the main looper so handlers run before the checks. Screens started
 * by another screen are read from that screen's shadow and built by hand, and their results are
 * handed back with receiveResult, so the test wires each bind, search and page chain step by step.
 * Checks cover both the shown text and the player_bindings rows counted by bindings.
 */
package com.ixtevo.ff.ui;

import static com.ixtevo.ff.ui.FightJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtevo.ff.Finger;
import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.dota2.Dota2RoleViewBeans;
import com.ixtevo.ff.data.api.dota2.Trends;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.chart.RadarChart;
import com.ixtevo.ff.ui.chart.RadarData;
import com.ixtevo.ff.ui.dota2.Dota2CharacterActivity;
import com.ixtevo.ff.ui.dota2.Dota2CharacterSearchActivity;
import com.ixtevo.ff.ui.dota2.Dota2HeroActivity;
import com.ixtevo.ff.ui.dota2.Dota2HeroListActivity;
import com.ixtevo.ff.ui.dota2.Dota2MatchActivity;
import com.ixtevo.ff.ui.dota2.Dota2MatchListActivity;
import com.ixtevo.ff.ui.fragment.MeFragment;
import com.ixtevo.ff.ui.lol.LolCharacterActivity;
import com.ixtevo.ff.ui.lol.LolMatchActivity;
import com.ixtevo.ff.ui.lol.LolMatchListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import stubs.backend.Backend;

/**
 * Game characters on the stand-in backend: binding a LoL and a Dota 2 character, the character
 * list, the LoL and Dota 2 pages and their match, hero and record pages, unbinding.
 */
@RunWith(RobolectricTestRunner.class)
public class CharacterJobsTest {
    /**
     * Application context from RuntimeEnvironment, set in setUp; used to build intents and to read
     * string resources for comparisons.
     */
    private Context context;

    @Before
    public void setUp() {
        // The Backend is started and reset before the login so the token is issued against fresh
        // data; logout clears any session a previous test left, and the id and token are written
        // to PublicStorage before restoreSession is called.
        Backend.start();
        Backend.store().reset();
        context = RuntimeEnvironment.getApplication();
        SessionManager.logout();
        // The login answer carries the token under php_token, which is stored as the session
        // token.
        JsonObject auth = Backend.store().login(10001);
        PublicStorage.putLong("imid", 10001L);
        PublicStorage.putString("token", auth.get("php_token").getAsString());
        SessionManager.restoreSession();
    }

    @After
    public void tearDown() {
        // Leaves no session behind for the next test class or method.
        SessionManager.logout();
    }

    /**
     * Taps and then idles the main looper, so the click handler and anything it posts have run
     * before the caller checks the screen.
     */
    static void click(View view) {
        Finger.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if it is not
     * in the layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list once its window has laid out the rows it holds. */
    static RecyclerView list(View root, int id) {
        // Callers poll this inside waitUntil, so each poll idles the looper again and sees rows
        // added since the last one.
        shadowOf(Looper.getMainLooper()).idle();
        return root.findViewById(id);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so it
        // is laid out before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent next(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the one started after it, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static long bindings(String uid) {
        // Counts bindings of that uid to user 10001, the logged-in user: 0 means unbound and 1
        // bound once, so a duplicate bind would show as 2.
        return Backend.store().list("player_bindings", b -> b.get("uid").getAsString().equals(uid)
                && b.get("user_id").getAsLong() == 10001).size();
    }

    private PlayerInfo bindLol(String name, int areaId) {
        // The (Object) cast picks the put overload that takes an Object for the name.
        Map<String, String> params = new WebParamsBuilder().put("name", (Object) name).put("areaid", areaId).buildParams();
        // Binds through the web API without any screen; blockingGet waits for the reply, and the
        // player is then added to the session so later screens list it.
        PlayerInfo info = WebHelper.bundleAccount(params).blockingGet().getData();
        SessionManager.addPlayer(info);
        return info;
    }

    /** Picks the game in the given row of the game list and the first of its servers. */
    private void chooseGame(BindGameCharacterActivity bind, int game, int serverCount) throws Exception {
        // The game list is opened for a result; its request intent is kept, because the bind
        // screen's answer is delivered under it.
        click(bind.findViewById(R.id.tv_game));
        Intent chooseGame = next(bind);
        GameListActivity games = start(GameListActivity.class, chooseGame);
        // Waits until the row at index game exists: for game 0 at least one row, for game 1 at
        // least two.
        waitUntil(() -> list(games.getWindow().getDecorView(), R.id.rv_game).getChildCount() > game);
        click(list(games.getWindow().getDecorView(), R.id.rv_game).getChildAt(game));
        GameServerActivity servers = start(GameServerActivity.class, next(games));
        // The server list must show exactly serverCount rows before the first one is tapped.
        waitUntil(() -> list(servers.getWindow().getDecorView(), R.id.rv_server).getChildCount() == serverCount);
        click(list(servers.getWindow().getDecorView(), R.id.rv_server).getChildAt(0));
        // The server screen's result is handed to the bind screen as the answer to its own
        // game-list request.
        shadowOf(bind).receiveResult(chooseGame, Activity.RESULT_OK, shadowOf(servers).getResultIntent());
    }

    @Test
    public void bindALolCharacterThenListAndOpenItThenBindADota2PlayerFromTheList() throws Exception {
        BindGameCharacterActivity bind = start(BindGameCharacterActivity.class, new Intent(context, BindGameCharacterActivity.class));
        // Row 0 of the game list with two servers; the first server's name ends up in the game
        // field.
        chooseGame(bind, 0, 2);
        assertEquals("League of Legends Ionia-Telecom-Ionia", text(bind, R.id.tv_game));

        ((EditText) bind.findViewById(R.id.et_name)).setText("Nobody");
        click(bind.findViewById(R.id.btn_bind));
        // The unknown name must leave the store untouched; the wait gives the request time to come
        // back.
        Thread.sleep(300);
        assertEquals(0, bindings("U1001"));
        ((EditText) bind.findViewById(R.id.et_name)).setText("sunrise");
        click(bind.findViewById(R.id.btn_bind));
        waitUntil(bind::isFinishing);
        // A known name, typed in lower case, finishes the bind screen with RESULT_OK and makes
        // that character the current player.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(1, bindings("U1001"));
        assertEquals("U1001", SessionManager.getCurrentPlayer().getUid());

        GameCharacterListActivity characters = start(GameCharacterListActivity.class,
                GameCharacterListActivity.createIntent(context, SessionManager.getPlayers(), true));
        RecyclerView rows = list(characters.getWindow().getDecorView(), R.id.rv_list);
        // Two items: the bound character and the bind-more row.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Sunrise", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_character_name)).getText().toString());
        click(rows.getChildAt(0));
        assertEquals(LolCharacterActivity.class.getName(), next(characters).getComponent().getClassName());

        // The bind-more row opens the bind screen again; a Dota 2 name there goes through the player search.
        View bindMore = rows.getChildAt(1);
        assertEquals(context.getString(R.string.bind_game_character_bind_more),
                ((TextView) bindMore.findViewById(R.id.tv_bind_tip)).getText().toString());
        click(bindMore);
        Intent bindAgain = next(characters);
        BindGameCharacterActivity more = start(BindGameCharacterActivity.class, bindAgain);
        // Row 1 of the game list with a single server.
        chooseGame(more, 1, 1);
        ((EditText) more.findViewById(R.id.et_name)).setText("sand");
        click(more.findViewById(R.id.btn_bind));
        // For this game the bind button starts the player search instead of binding directly.
        Intent searchIntent = next(more);
        Dota2CharacterSearchActivity search = start(Dota2CharacterSearchActivity.class, searchIntent);
        waitUntil(() -> list(search.getWindow().getDecorView(), R.id.rv_list).getChildCount() == 1);
        click(list(search.getWindow().getDecorView(), R.id.rv_list).getChildAt(0));
        Intent pageIntent = next(search);
        Dota2CharacterActivity page = start(Dota2CharacterActivity.class, pageIntent);
        click(page.findViewById(R.id.btn_action));
        waitUntil(page::isFinishing);
        // Each result is passed back one screen at a time: the page's code to the search, the
        // search's code to the bind screen, and that screen's code to the list.
        shadowOf(search).receiveResult(pageIntent, shadowOf(page).getResultCode(), null);
        shadowOf(more).receiveResult(searchIntent, shadowOf(search).getResultCode(), null);
        // The bind screen finishes once the search's result reaches it.
        assertTrue(more.isFinishing());
        shadowOf(characters).receiveResult(bindAgain, shadowOf(more).getResultCode(), null);
        assertEquals(1, bindings("120001"));
        assertEquals(1, bindings("U1001"));
        // The list now has three rows: both characters and the bind-more row.
        assertEquals(3, list(characters.getWindow().getDecorView(), R.id.rv_list).getChildCount());
    }

    @Test
    public void lolPagesShowTheServerDataAndUnbindRemovesTheCharacter() throws Exception {
        bindLol("Sunrise", 1);
        // opened by its card on the Me tab; the answer lands before the first layout makes the tabs,
        // as on a fast network
        MeFragment me = MeJobsTest.meTab(10001);
        click(me.getView().findViewById(R.id.layout_character));
        // Only create runs here, so the page's data can arrive before the later lifecycle steps
        // and its first layout.
        ActivityController<LolCharacterActivity> opening = Robolectric.buildActivity(LolCharacterActivity.class,
                next(me.getActivity())).create();
        LolCharacterActivity page = opening.get();
        // tv_tip turning GONE is the mark that the page has its answer; the lifecycle is completed
        // only after that.
        waitUntil(() -> page.findViewById(R.id.tv_tip).getVisibility() == View.GONE);
        opening.start().postCreate(null).resume().visible();
        waitUntil(() -> "3".equals(text(page, R.id.tv_times)));
        assertEquals("Gold II", text(page, R.id.tv_tier));
        assertEquals(" 7.0/3.0/6.7", text(page, R.id.tv_kda2));
        RecyclerView records = list(page.getWindow().getDecorView(), R.id.rv_records);
        // The adapter holds one item beyond the three records.
        assertEquals(3, records.getAdapter().getItemCount() - 1);
        assertEquals("Normal", ((TextView) records.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        CompetitionJobsTest.tapTab(page, 1);
        assertEquals("2", text(page, R.id.best_wins));

        // a second character's page shows none of the first one's figures while its own answer is on the way
        PlayerInfo second = bindLol("Moonfall", 2);
        LolCharacterActivity other;
        // The start and the first check run while this thread holds the store's monitor; the new
        // page must not show the first character's count of 3 then.
        synchronized (Backend.store()) {
            other = start(LolCharacterActivity.class, LolCharacterActivity.createIntent(context, second, true));
            assertFalse("3".equals(text(other, R.id.tv_times)));
        }
        // The second character's own answer shows 0, and the first page keeps its 3.
        waitUntil(() -> "0".equals(text(other, R.id.tv_times)));
        assertEquals("3", text(page, R.id.tv_times));

        LolMatchListActivity matches = start(LolMatchListActivity.class, LolMatchListActivity.newIntent(context, "U1001", 1));
        waitUntil(() -> list(matches.getWindow().getDecorView(), R.id.recycler_view).getAdapter().getItemCount() >= 3);

        LolMatchActivity match = start(LolMatchActivity.class, LolMatchActivity.newIntent(context, "U1001", 1, 5001));
        // Waits for one detail row in the upper side panel before reading that side's score line.
        waitUntil(() -> list(match.findViewById(R.id.side_upper), R.id.rv_detail).getAdapter().getItemCount() == 1);
        assertEquals("8/3/10", ((TextView) match.findViewById(R.id.side_upper).findViewById(R.id.tv_kda)).getText().toString());
        assertTrue(text(match, R.id.tv_begin).endsWith("20:10"));

        // The unbind menu item opens a confirm dialog; idling shows it before its OK button is
        // looked up.
        Finger.tap(page.findViewById(R.id.menu_unbound));
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitUntil(page::isFinishing);
        assertEquals(0, bindings("U1001"));
        assertEquals(1, SessionManager.getPlayers().size());
        // Only the second character, U1002, is left in the session after the unbind.
        assertEquals("U1002", SessionManager.getPlayers().get(0).getUid());
    }

    @Test
    public void dota2PlayerIsFoundBoundAndShown() throws Exception {
        Dota2CharacterSearchActivity search = start(Dota2CharacterSearchActivity.class,
                Dota2CharacterSearchActivity.createIntent(context, "sand"));
        // The search for "sand" yields one player; tapping it opens the character page offering a
        // bind.
        waitUntil(() -> list(search.getWindow().getDecorView(), R.id.rv_list).getChildCount() == 1);
        click(list(search.getWindow().getDecorView(), R.id.rv_list).getChildAt(0));
        Dota2CharacterActivity bind = start(Dota2CharacterActivity.class, next(search));
        click(bind.findViewById(R.id.btn_action));
        // Binding finishes the page, stores one binding and makes Sandstorm the current player.
        waitUntil(bind::isFinishing);
        assertEquals(1, bindings("120001"));
        PlayerInfo player = SessionManager.getCurrentPlayer();
        assertEquals("Sandstorm", player.getName());

        Dota2CharacterActivity page = start(Dota2CharacterActivity.class, Dota2CharacterActivity.createIntent(context, player, false, true));
        // The page counts as loaded once the MMR shows 4350.
        waitUntil(() -> "4350".equals(text(page, R.id.tv_mmr)));
        assertEquals("67", text(page, R.id.tv_win_value));
        // a bound player is not offered for binding
        assertFalse(page.findViewById(R.id.btn_action).isShown());
        // A load without trends hides the trend chart, and a later one with trends shows it again.
        Dota2RoleViewBeans.Data loaded = EventBus.getDefault().getStickyEvent(Dota2RoleViewBeans.Data.class);
        Trends.Data trends = loaded.getTrends();
        View trendChart = page.findViewById(R.id.layout_dota2_line_chart);
        loaded.setTrends(null);
        EventBus.getDefault().post(loaded);
        assertEquals(View.GONE, trendChart.getVisibility());
        loaded.setTrends(trends);
        EventBus.getDefault().post(loaded);
        assertEquals(View.VISIBLE, trendChart.getVisibility());

        Dota2HeroListActivity heroes = start(Dota2HeroListActivity.class, new Intent(context, Dota2HeroListActivity.class).putExtra("uid", "120001"));
        // Two heroes plus one more item in the adapter.
        waitUntil(() -> list(heroes.getWindow().getDecorView(), R.id.recycler_view).getAdapter().getItemCount() == 2 + 1);

        Dota2HeroActivity hero = start(Dota2HeroActivity.class, Dota2HeroActivity.createIntent(context, "120001", 1, "Anti-Mage"));
        waitUntil(() -> "100%".equals(text(hero, R.id.tv_win_value)));

        Dota2MatchListActivity matchList = start(Dota2MatchListActivity.class, new Intent(context, Dota2MatchListActivity.class).putExtra("uid", "120001"));
        waitUntil(() -> list(matchList.getWindow().getDecorView(), R.id.recycler_view).getAdapter().getItemCount() == 3);

        Dota2MatchActivity match = start(Dota2MatchActivity.class, Dota2MatchActivity.createIntent(context, "120001", "9001"));
        waitUntil(() -> "Ranked All Pick".equals(text(match, R.id.tv_mode)));
        assertEquals("21:00", text(match, R.id.tv_time));
        View sandstorm = list(match.findViewById(R.id.side_upper), R.id.rv_detail).getChildAt(0);
        // The KDA text is built from the same string resource with 9.5f, so the expected text
        // follows the resource's format.
        assertEquals(context.getString(R.string.game_record_detail_player_kda, 9.5f),
                ((TextView) sandstorm.findViewById(R.id.tv_kda)).getText().toString());
    }

    @Test
    public void radarChartDrawsTypesAndDataSetAfterItsLayout() {
        RadarChart chart = new RadarChart(context);
        // Laid out to 400 by 400 before types and data are set, so drawing runs with a real size.
        chart.layout(0, 0, 400, 400);
        chart.setTypes(new String[]{"a", "b", "c"});
        RadarData data = new RadarData();
        data.setValues(new ArrayList<>(Arrays.asList(10f, 50f, 90f)));
        chart.setData(data);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        // A new data object replaces the one drawn before.
        RadarData next = new RadarData();
        next.setValues(new ArrayList<>(Arrays.asList(20f, 30f, 40f)));
        chart.setData(next);
        chart.draw(canvas);
        // Reads the painter's data field by reflection: after the second setData and draw it must
        // hold the newer object, not the first.
        assertSame(next, ReflectionHelpers.getField(ReflectionHelpers.getField(chart, "dataPainter"), "data"));
    }
}
