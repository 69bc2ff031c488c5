/*
 * Checks the netbar screens under Robolectric against the Backend store. Location comes from the
 * Baidu LocationClient, set through a system property, and LocationHelper holds the result. setUp
 * resets the store, logs out and clears the cached location; tearDown clears the property and the
 * cached location again and logs out, so a location set by one test does not reach the next. Lists
 * are read through names, which gathers the netbar_name texts of laid-out children, so it reflects
 * only rows on screen. Clicks, list lookups, text reads and waiting come from CharacterJobsTest
 * and FightJobsTest.
 */
package com.ixtevo.ff.ui;

import static com.ixtevo.ff.ui.CharacterJobsTest.click;
import static com.ixtevo.ff.ui.CharacterJobsTest.list;
import static com.ixtevo.ff.ui.CharacterJobsTest.text;
import static com.ixtevo.ff.ui.FightJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.ixtevo.ff.Finger;
import com.ixtevo.ff.R;
import com.ixtevo.ff.location.LocationHelper;
import com.ixtevo.ff.location.LocationManager;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.search.SearchAddressActivity;
import com.ixtevo.ff.ui.search.SearchNetbarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;

/**
 * Netbars on the stand-in backend and the Baidu stand-ins: the list near the current location and
 * its sort options, keyword search, choosing an address, the detail page with favourite, map and
 * route, and a rating comment that then shows in the comment list.
 */
@RunWith(RobolectricTestRunner.class)
public class NetbarJobsTest {
    private Context context;

    @Before
    public void setUp() {
        Backend.start();
        Backend.store().reset();
        context = RuntimeEnvironment.getApplication();
        SessionManager.logout();
        // Starting with no cached location means the list test sees only the location it sets
        // itself.
        LocationHelper.setCachedResult(null);
    }

    @After
    public void tearDown() {
        // The property was set by the list test, and clearing it keeps later tests from starting
        // at that location.
        System.clearProperty(LocationClient.SETTING);
        LocationHelper.setCachedResult(null);
        SessionManager.logout();
    }

    /**
     * Always logs in user 10001 and saves its id and token before the session is restored.
     */
    private static void login() {
        JsonObject auth = Backend.store().login(10001);
        PublicStorage.putLong("imid", 10001L);
        PublicStorage.putString("token", auth.get("php_token").getAsString());
        SessionManager.restoreSession();
    }

    /**
     * The activity is set up through resume and returned. Its controller is dropped, so these
     * screens are never taken through destroy.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Only children that contain a netbar_name view are counted, so header or footer rows are
     * skipped and rows not laid out are missing.
     */
    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.netbar_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void listIsSortedByDistanceFromTheLocationThenByTheChosenOption() throws Exception {
        // Both permissions are granted before LocationManager starts, so it can ask for a location
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        // The LocationClient reads this property as the fix it reports. The test then waits until
        // the street and house number appear joined in currentStreet.
        System.setProperty(LocationClient.SETTING, "31.1946,121.4365,上海市,289,虹桥路,1号");
        LocationManager.getInstance().start(true);
        // The list is opened only after the location is known, because it sorts by distance from
        // it.
        waitUntil(() -> "虹桥路1号".equals(LocationHelper.currentStreet()));

        FragmentActivity host = start(FragmentActivity.class, FragmentActivity.newIntent(context, FragmentActivity.TYPE_NETBAR));
        View root = host.getWindow().getDecorView();
        waitUntil(() -> names(list(root, R.id.recycler_view)).size() == 3);
        // The three seeded netbars in order of distance from the set location.
        assertEquals(java.util.Arrays.asList("Arena Cafe", "Star Netbar", "North Gate"), names(list(root, R.id.recycler_view)));
        assertTrue(((TextView) root.findViewById(R.id.toolbar_title)).getText().toString().contains("虹桥路1号"));

        click(root.findViewById(R.id.tv_sort));
        // getLatestPopupWindow returns the sort menu the click just opened, and its options are
        // found inside its content view.
        View sortWindow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(sortWindow.findViewById(R.id.tv_price));
        // The first name changing shows that the list has reloaded in price order.
        waitUntil(() -> names(list(root, R.id.recycler_view)).get(0).equals("North Gate"));
        assertEquals(java.util.Arrays.asList("North Gate", "Star Netbar", "Arena Cafe"), names(list(root, R.id.recycler_view)));
    }

    @Test
    public void netbarsAreSearchedByKeywordAndAnAddressIsChosen() throws Exception {
        // A plain activity serves only as the context that newIntent needs.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchNetbarActivity search = start(SearchNetbarActivity.class, SearchNetbarActivity.newIntent(from, false));
        EditText input = search.findViewById(R.id.et_input);
        input.setText("arena");
        // Sends the keyboard's search action, which starts the query just as pressing search
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = search.getWindow().getDecorView();
        // Exactly one match, so the keyword does not also match the other netbars.
        waitUntil(() -> names(list(root, R.id.recycler_view)).equals(java.util.Collections.singletonList("Arena Cafe")));
        click(list(root, R.id.recycler_view).getChildAt(0));
        assertEquals(NetbarDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        SearchAddressActivity address = start(SearchAddressActivity.class, new Intent(context, SearchAddressActivity.class));
        EditText where = address.findViewById(R.id.et_input);
        where.setText("nanjing");
        where.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = address.findViewById(R.id.recycler_view_address);
        waitUntil(() -> list(address.getWindow().getDecorView(), R.id.recycler_view_address).getChildCount() == 1);
        // The tap goes to the row's layout_content view, which handles the choice, rather than to
        // the row itself.
        click(found.getChildAt(0).findViewById(R.id.layout_content));
        assertTrue(address.isFinishing());
        // Choosing an address moves LocationHelper's current street and location to that place,
        // and the screen finishes.
        assertEquals("Nanjing Road East", LocationHelper.currentStreet());
        assertEquals(31.2389, LocationHelper.currentLocation().getLatitude(), 1e-6);
    }

    @Test
    public void detailFavouriteGalleryMapAndRoute() throws Exception {
        // The favourite below needs a logged-in user.
        login();
        NetbarDetailActivity detail = start(NetbarDetailActivity.class,
                new Intent(context, NetbarDetailActivity.class).putExtra("netbar_id", 1L));
        waitUntil(() -> "Star Netbar".equals(text(detail, R.id.netbar_name)));
        Finger.tap(detail.findViewById(R.id.menu_favor));
        waitUntil(() -> Backend.store().rows("favourites").size() == 1);

        click(detail.findViewById(R.id.iv_image));
        // The gallery starts from the intent the image tap sent, so it gets that netbar's
        // pictures.
        NetbarGalleryActivity gallery = start(NetbarGalleryActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(2, list(gallery.getWindow().getDecorView(), R.id.recycler_view).getAdapter().getItemCount());

        click(detail.findViewById(R.id.netbar_address));
        NetbarMapActivity map = start(NetbarMapActivity.class, shadowOf(detail).getNextStartedActivity());
        MapView mapView = map.findViewById(R.id.map);
        // The map holds one marker, at the netbar's latitude.
        assertEquals(1, mapView.getMap().getMarkers().size());
        assertEquals(31.2352, mapView.getMap().getMarkers().get(0).getPosition().latitude, 1e-6);
        click(map.findViewById(R.id.layout_route));
        Intent route = shadowOf(map).getNextStartedActivity();
        // The route is sent as a navi URI whose end parameter is latitude and longitude joined by
        // a comma, with the name in endName.
        assertEquals("navi", route.getData().getScheme());
        assertEquals("Star Netbar", route.getData().getQueryParameter("endName"));
        assertEquals("31.2352,121.4753", route.getData().getQueryParameter("end"));
    }

    @Test
    public void aPublishedCommentShowsInTheCommentList() throws Exception {
        login();
        // Opened by id alone, as from a push, and not loaded: its comments still open.
        NetbarDetailActivity unloaded = start(NetbarDetailActivity.class,
                new Intent(context, NetbarDetailActivity.class).putExtra("netbar_id", 99L));
        click(unloaded.findViewById(R.id.tv_total));
        // The id reaches the comment screen under the extra id. getLongExtra returns 0 if the
        // extra is missing.
        assertEquals(99L, shadowOf(unloaded).getNextStartedActivity().getLongExtra("id", 0));

        NetbarDetailActivity detail = start(NetbarDetailActivity.class,
                new Intent(context, NetbarDetailActivity.class).putExtra("netbar_id", 2L));
        waitUntil(() -> "Arena Cafe".equals(text(detail, R.id.netbar_name)));
        click(detail.findViewById(R.id.ib_pen));
        Comment2NetbarActivity write = start(Comment2NetbarActivity.class, shadowOf(detail).getNextStartedActivity());
        // Four stars in each of the five rating rows, which are all set before publishing.
        for (int layout : new int[]{R.id.layout_rate_whole, R.id.layout_rate_service, R.id.layout_rate_environment,
                R.id.layout_rate_hardware, R.id.layout_rate_network}) {
            click(write.findViewById(layout).findViewById(R.id.ib_star4));
        }
        ((EditText) write.findViewById(R.id.post_content)).setText("Clean desks, fast network.");
        ((EditText) write.findViewById(R.id.et_price)).setText("9");
        Finger.tap(write.findViewById(R.id.menu_publish));
        waitUntil(write::isFinishing);
        // Exactly one comment row matches this user, netbar 2 and the content's start, so a
        // publish sent twice would fail.
        assertEquals(1, Backend.store().list("netbar_comments", c -> c.get("user_id").getAsLong() == 10001
                && c.get("netbar_id").getAsLong() == 2 && c.get("content").getAsString().startsWith("Clean")).size());

        click(detail.findViewById(R.id.tv_total));
        NetbarCommentsActivity comments = start(NetbarCommentsActivity.class, shadowOf(detail).getNextStartedActivity());
        View root = comments.getWindow().getDecorView();
        // At least two rows, the new one and what was already there.
        waitUntil(() -> list(root, R.id.recycler_view).getChildCount() >= 2);
        // The new comment is the first child, so the list puts the newest first.
        assertEquals("Clean desks, fast network.",
                ((TextView) list(root, R.id.recycler_view).getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }
}
