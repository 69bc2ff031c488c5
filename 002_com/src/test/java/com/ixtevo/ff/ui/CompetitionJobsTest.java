/*
 * Drives competition flows under Robolectric against the Backend store: filtering the list,
 * opening a detail and favouriting it, signing up alone, creating a team, applying to a team,
 * accepting, refusing and dismissing. Each test resets the store and logs out first, then logs in
 * through FightJobsTest.login when it needs a user. Screens are walked by tapping, starting the
 * next activity from the current screen's shadow and handing picker results back with
 * receiveResult. Results are checked both on screen and in the store's enrolls, teams,
 * team_members and favourites rows. Helpers shared with FightJobsTest do the taps, typing, filter
 * picks and waits.
 */
package com.ixtevo.ff.ui;

import static com.ixtevo.ff.ui.FightJobsTest.click;
import static com.ixtevo.ff.ui.FightJobsTest.confirm;
import static com.ixtevo.ff.ui.FightJobsTest.items;
import static com.ixtevo.ff.ui.FightJobsTest.login;
import static com.ixtevo.ff.ui.FightJobsTest.pickFilter;
import static com.ixtevo.ff.ui.FightJobsTest.rows;
import static com.ixtevo.ff.ui.FightJobsTest.start;
import static com.ixtevo.ff.ui.FightJobsTest.startNext;
import static com.ixtevo.ff.ui.FightJobsTest.type;
import static com.ixtevo.ff.ui.FightJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtevo.ff.Finger;
import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.ui.fragment.MeFragment;
import com.ixtevo.ff.ui.base.PageLoaderAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/**
 * Competitions on the stand-in backend: signing up alone, creating a team, a player applying to
 * the team and its captain accepting, and dismissing the team.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitionJobsTest {
    /**
     * Application context, set in setUp; used for intents and for resource strings in the toast
     * checks.
     */
    private Context context;

    @Before
    public void setUp() {
        // No login here: the filter test runs with no user, and the other tests log in themselves.
        Backend.start();
        Backend.store().reset();
        context = RuntimeEnvironment.getApplication();
        SessionManager.logout();
    }

    @After
    public void tearDown() {
        SessionManager.logout();
    }

    /**
     * Opens the detail for that competition id and returns it only once the sign-up button is
     * enabled, so callers can tap it.
     */
    private CompetitionInfoDetailActivity detail(long matchId) throws Exception {
        CompetitionInfoDetailActivity detail = start(CompetitionInfoDetailActivity.class,
                new Intent(context, CompetitionInfoDetailActivity.class).putExtra("id", matchId));
        waitUntil(() -> detail.findViewById(R.id.competition_sign).isEnabled());
        return detail;
    }

    /** Answers the picker the form started for a result with the row the user taps first. */
    private void pickFirst(Activity form, int listId) throws Exception {
        // getNextStartedActivityForResult removes the request from the queue, so each call answers
        // the picker started most recently after the previous answer.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = start(FightJobsTest.classOf(asked.intent), asked.intent);
        // Waits for at least one row before tapping; a picker that never fills fails in waitUntil.
        waitUntil(() -> rows(picker, listId) > 0);
        RecyclerView list = (RecyclerView) picker.findViewById(listId);
        click(list.getChildAt(0));
        // The picker's result code and intent go back to the form under the form's own request, as
        // the framework would deliver them.
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void assertToast(int resId) {
        // Only the latest toast is compared, so an earlier toast in the same flow is not checked
        // here.
        assertEquals(context.getString(resId), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCompetitionFilterWorksAfterThePhoneTurns() throws Exception {
        ActivityController<CompetitionListActivity> shown = Robolectric.buildActivity(CompetitionListActivity.class,
                new Intent(context, CompetitionListActivity.class)).setup();
        // recreate() destroys the activity and builds a new one, as a rotation does; the filter
        // must then reach the new instance's page.
        shown.recreate();
        CompetitionListActivity list = shown.get();
        click(list, R.id.menu_filter);
        // Option 1 of the status filter leaves one competition.
        pickFilter(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), R.id.filter_status, 1);
        RecyclerView rows = (RecyclerView) list.currentFragment().getView().findViewById(R.id.recycler_view);
        waitUntil(() -> items(rows) == 1);
    }

    @Test
    public void theCompetitionListOpensADetailToFavourite() throws Exception {
        login(10001);
        CompetitionListActivity list = start(CompetitionListActivity.class, new Intent(context, CompetitionListActivity.class));
        RecyclerView rows = (RecyclerView) list.currentFragment().getView().findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getChildCount() >= 2);
        click(rows.getChildAt(0));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CompetitionInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first row opens the detail of competition 1.
        assertEquals(1, next.getLongExtra("id", 0));

        // the status filter keeps the competitions still signing up
        click(list, R.id.menu_filter);
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pickFilter(filter, R.id.filter_status, 1);
        waitUntil(() -> items(rows) == 1);
        assertEquals(1, ((CompetitionInfoListBeans.Row) ((PageLoaderAdapter) rows.getAdapter()).getItems().get(0)).getMatchId().longValue());

        // the user taps the "Competitions" tab, which lists the activity that opens its page
        tapTab(list, 1);
        // The tapped tab's fragment may not have a view yet, so the wait checks for the view
        // before counting its rows.
        waitUntil(() -> list.currentFragment().getView() != null
                && items((RecyclerView) list.currentFragment().getView().findViewById(R.id.recycler_view)) == 1);
        RecyclerView activities = (RecyclerView) list.currentFragment().getView().findViewById(R.id.recycler_view);
        waitUntil(() -> activities.getChildCount() > 0);
        click(activities.getChildAt(0));
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(BrowserTitleActivity.class.getName(), next.getComponent().getClassName());
        // The activity row opens a browser screen titled with the activity's name.
        assertEquals("Spring Carnival", next.getStringExtra("title"));

        CompetitionInfoDetailActivity detail = detail(1);
        TabLayout pages = (TabLayout) detail.findViewById(R.id.tab_layout);
        // Competition 1's detail has three tabs, the third titled Ranking.
        assertEquals(3, pages.getTabCount());
        assertEquals("Ranking", pages.getTabAt(2).getText().toString());
        Finger.tap(detail.findViewById(R.id.menu_favor));
        // The favour tap is done when the store has a favourites row of kind match.
        waitUntil(() -> Backend.store().find("favourites", "kind", "match") != null);
    }

    @Test
    public void aPlayerSignsUpAlone() throws Exception {
        login(10001);
        CompetitionInfoDetailActivity detail = detail(2);
        click(detail, R.id.competition_sign);
        MatchSignSingleActivity form = (MatchSignSingleActivity) startNext(detail);

        // Each submit names the first missing item in a toast: the account, then the area, then
        // the QQ field.
        click(form, R.id.create_team_layout);
        assertToast(R.string.choose_account_tip);
        click(form, R.id.match_account);
        pickFirst(form, R.id.rv_list);
        click(form, R.id.create_team_layout);
        assertToast(R.string.choose_area_tip);
        click(form, R.id.match_area);
        pickFirst(form, R.id.rv_list);
        type(form, R.id.user_name, "Alice Wang");
        type(form, R.id.user_id_card, "310101199001010011");
        type(form, R.id.user_phone, "13800000001");
        click(form, R.id.create_team_layout);
        // With name, ID card and phone filled, the extra QQ field from rv_info is the next one
        // asked for.
        assertEquals(context.getString(R.string.input_hint, "QQ"), ShadowToast.getTextOfLatestToast());

        RecyclerView fields = (RecyclerView) form.findViewById(R.id.rv_info);
        waitUntil(() -> fields.getChildCount() == 1);
        EditText qq = (EditText) fields.getChildAt(0).findViewById(R.id.et_value);
        // Focus is put on the QQ field, the text is set, and focus moves to another field, as a
        // user leaves a filled field, before the form is submitted.
        qq.requestFocus();
        qq.setText("12345");
        form.findViewById(R.id.user_name).requestFocus();
        click(form, R.id.create_team_layout);
        waitUntil(form::isFinishing);
        JsonObject enroll = Backend.store().find("enrolls", "user_id", 10001);
        // bind_id and city_id come from the first rows picked in the account and area pickers.
        assertEquals("2", enroll.get("bind_id").getAsString());
        assertEquals("110100", enroll.get("city_id").getAsString());

        // the signed-up competition's row shows on My sports' Competitions page
        MySportsActivity mine = mySports(2);
        // Waits until a title row lies whole on screen before comparing it to the competition's
        // stored name.
        waitUntil(() -> shownRow(mine, R.id.title) != null);
        assertEquals(Backend.store().find("competitions", "match_id", 2).get("match_name").getAsString(),
                shownText(mine, R.id.title));
    }

    /** Opens My sports from the Me tab and taps its page at that index. */
    private static MySportsActivity mySports(int page) throws Exception {
        // Opens the Me tab for user 10001, taps the row at index 26, starts the screen that tap
        // started and switches to the page at that index.
        MeFragment me = MeJobsTest.meTab(10001);
        MeJobsTest.clickRow(me.getView(), 26);
        MySportsActivity mine = start(MySportsActivity.class, shadowOf(me.getActivity()).getNextStartedActivity());
        tapTab(mine, page);
        return mine;
    }

    /** Taps the screen's tab at that index and lets its pager turn to the tab's page. */
    static void tapTab(Activity screen, int index) {
        // The TabLayout's first child holds the tab views in order, so the child at index is the
        // tab to tap; tapAndDraw also draws so the pager moves.
        Finger.tapAndDraw(((ViewGroup) ((TabLayout) screen.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(index));
    }

    /** The view of that id in a row of the screen's shown page, when the row lies whole on the screen. */
    static View shownRow(Activity screen, int id) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
        // Takes the fragment the pager adapter returns for the current page; its view is null
        // until that page has been made, and then no row is found.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.recycler_view);
        Rect shown = new Rect();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts only if its global visible rect is as tall as the row, so rows cut off
            // at the screen edge are skipped; the first such row holding the id wins.
            if (row.findViewById(id) != null && row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight()) {
                return row.findViewById(id);
            }
        }
        // Null when the page has no view, no list, or no whole row holding that id.
        return null;
    }

    /** The text of the view of that id in a row of the screen's shown page that lies whole on the screen. */
    static String shownText(Activity screen, int id) {
        // Throws NullPointerException when no such row is shown, so callers wait for shownRow
        // first.
        return ((TextView) shownRow(screen, id)).getText().toString();
    }

    @Test
    public void aCaptainCreatesATeam() throws Exception {
        login(10001);
        CompetitionInfoDetailActivity detail = detail(1);
        click(detail, R.id.competition_sign);
        // The sign button opens a popup; its create-team entry starts the team form.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sign_create_team));
        MatchSignTeamActivity form = (MatchSignTeamActivity) startNext(detail);

        click(form, R.id.create_team_layout);
        // The first submit asks for the net bar.
        assertToast(R.string.choose_netbar_tip);
        // the round list opens under its row and takes the tapped round
        click(form, R.id.match_round);
        // The round list opens inline; tapping the first round's index sets round 1 on the form.
        click(((RecyclerView) form.findViewById(R.id.recycler_view_round)).getChildAt(0).findViewById(R.id.round_index));
        click(form, R.id.match_netbar);
        pickFirst(form, R.id.recycler_view);
        type(form, R.id.team_name, "Red Dragons");
        click(form, R.id.create_team_layout);
        // With net bar and team name set, the next missing item is the game server.
        assertToast(R.string.choose_game_server_tip);
        click(form, R.id.game_server);
        pickFirst(form, R.id.rv_server);
        type(form, R.id.team_other_contact, "qq 12345");
        type(form, R.id.user_name, "Alice Wang");
        type(form, R.id.user_id_card, "310101199001010011");
        type(form, R.id.user_phone, "13800000001");
        type(form, R.id.user_good_at, "support");
        click(form, R.id.create_team_layout);
        // Submitting shows a ConfirmDialog fragment; the wait ensures it exists before confirm
        // taps it.
        waitUntil(() -> form.getFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        confirm(form);
        waitUntil(form::isFinishing);
        JsonObject team = Backend.store().find("teams", "Fname", "Red Dragons");
        // Net bar and server ids are those of the first rows picked.
        assertEquals(1, team.get("Fnetbarid").getAsInt());
        assertEquals(1, team.get("Fserverid").getAsInt());

        // the team's row shows the round of the form
        AppliedTeamActivity teams = start(AppliedTeamActivity.class,
                new Intent(context, AppliedTeamActivity.class).putExtra("competition_id", 1L));
        RecyclerView list = (RecyclerView) teams.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.round) != null);
        // The applied-team row shows round 1, the round taken from the form.
        assertEquals(context.getString(R.string.round, 1), ((TextView) list.getChildAt(0).findViewById(R.id.round)).getText().toString());

        // the captain's row on My sports' Teams page dismisses the team after its confirm
        MySportsActivity mine = mySports(3);
        waitUntil(() -> shownRow(mine, R.id.team_name) != null);
        assertEquals("Red Dragons", shownText(mine, R.id.team_name));
        click(shownRow(mine, R.id.btn_action));
        confirm(mine);
        // Dismissing removes the team row from the store and then its row from the shown page.
        waitUntil(() -> Backend.store().find("teams", "Fname", "Red Dragons") == null);
        waitUntil(() -> shownRow(mine, R.id.team_name) == null);
    }

    private static void team(long ownerId) {
        // Seeds team 1 of competition 1, owned by ownerId, with the owner as a member of status 1,
        // the same status an accepted applicant gets below.
        JsonObject team = new JsonObject();
        team.addProperty("Ffightteamid", 1);
        team.addProperty("Fmatchid", 1);
        team.addProperty("Fgamesid", 0);
        team.addProperty("Fname", "Red Dragons");
        team.addProperty("Fcontact", "qq 12345");
        team.addProperty("Fnetbarid", 1);
        team.addProperty("Fownerid", ownerId);
        team.addProperty("Fmaxuser", 5);
        team.addProperty("Fchatgroupid", 2001);
        Backend.store().rows("teams").add(team);
        JsonObject captain = new JsonObject();
        captain.addProperty("Ffightteamid", 1);
        captain.addProperty("Fmatchid", 1);
        captain.addProperty("Fuserid", ownerId);
        captain.addProperty("Fstatus", 1);
        Backend.store().rows("team_members").add(captain);
    }

    private static int status(long userId) {
        JsonObject member = Backend.store().find("team_members", "Fuserid", userId);
        // Returns -1 when the user has no member row; it takes the first row for that user,
        // whatever the team.
        return member == null ? -1 : member.get("Fstatus").getAsInt();
    }

    @Test
    public void aPlayerAppliesAndTheCaptainAcceptsThenDismisses() throws Exception {
        team(10001);
        login(10003);
        AppliedTeamActivity teams = start(AppliedTeamActivity.class,
                new Intent(context, AppliedTeamActivity.class).putExtra("competition_id", 1L));
        RecyclerView list = (RecyclerView) teams.findViewById(R.id.recycler_view);
        // Waits until the first row has its action button before tapping it to apply.
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.btn_action) != null);
        click(list.getChildAt(0).findViewById(R.id.btn_action));
        JoinTeamActivity join = (JoinTeamActivity) startNext(teams);
        click(join, R.id.join_team_submit);
        // Submitting with nothing typed asks for the user name first.
        assertToast(R.string.user_name_hint);
        type(join, R.id.user_name, "Carol Li");
        type(join, R.id.user_id_card, "110101199202020022");
        type(join, R.id.user_phone, "13800000003");
        type(join, R.id.user_good_at, "jungle");
        click(join, R.id.join_team_submit);
        waitUntil(join::isFinishing);
        // A new applicant is stored with status 0.
        assertEquals(0, status(10003));
        JsonObject other = new JsonObject();
        other.addProperty("Ffightteamid", 1);
        other.addProperty("Fmatchid", 1);
        other.addProperty("Fuserid", 10002);
        other.addProperty("Fusername", "Bob Zhang");
        other.addProperty("Fstatus", 0);
        // A second pending applicant is added straight to the store so the captain has one left
        // after accepting the first.
        Backend.store().rows("team_members").add(other);

        // Logging out before the next login switches the session to the captain.
        SessionManager.logout();
        login(10001);
        TeamDetailActivity detail = start(TeamDetailActivity.class, new Intent(context, TeamDetailActivity.class)
                .putExtra("team_id", 1L).putExtra("match_id", 1L));
        // The applications button shows once the page knows the user is the captain.
        waitUntil(() -> detail.findViewById(R.id.btn_applications).getVisibility() == android.view.View.VISIBLE);
        click(detail, R.id.btn_applications);
        TeamApplicationActivity applications = (TeamApplicationActivity) startNext(detail);
        RecyclerView applicants = (RecyclerView) applications.findViewById(R.id.recycler_view);
        waitUntil(() -> applicants.getChildCount() > 0 && applicants.getChildAt(0).findViewById(R.id.btn_action) != null);
        click(applicants.getChildAt(0).findViewById(R.id.btn_action));
        confirm(applications);
        // Accepting after the confirm sets the applicant's status to 1.
        waitUntil(() -> status(10003) == 1);
        // the captain refuses the rest at once
        waitUntil(() -> items(applicants) == 1);
        click(applications, R.id.menu_clear);
        confirm(applications);
        // Clearing refuses every remaining applicant: user 10002 gets status 2 and the list
        // empties.
        waitUntil(() -> status(10002) == 2);
        waitUntil(() -> items(applicants) == 0);

        click(detail, R.id.btn_dismiss);
        confirm(detail);
        waitUntil(detail::isFinishing);
        // Dismissing after the confirm finishes the page and removes team 1 from the store.
        assertNull(Backend.store().find("teams", "Ffightteamid", 1));
    }
}
