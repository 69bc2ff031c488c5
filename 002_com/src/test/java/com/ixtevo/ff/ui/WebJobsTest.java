/*
 * Drives the app's web tab and browser activities under Robolectric against the local Backend
 * server, checking which URL a page loads and what its bridge calls start. Before each test the
 * Backend is started and its store reset, any session is logged out, and "checkin_cancel" is set
 * to today's date; tests that need a user log in with BetJobsTest.login. Pages open through page()
 * or yyg(), which start activities with FightJobsTest.start. WebPages.open then reads the loaded
 * page's HTML over HTTP, and press() calls the djWeb interface's callAppFunc the way the page's
 * onclick would. Started intents are read from the activity's shadow, share sheets are driven by
 * clickShareTarget, and effects that reach the backend later are polled for with waitUntil.
 */
package com.ixtevo.ff.ui;

import static com.ixtevo.ff.ui.BetJobsTest.dialog;
import static com.ixtevo.ff.ui.BetJobsTest.login;
import static com.ixtevo.ff.ui.BetJobsTest.wallet;
import static com.ixtevo.ff.ui.FightJobsTest.start;
import static com.ixtevo.ff.ui.FightJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.ixtevo.ff.Finger;
import com.ixtevo.ff.R;
import com.ixtevo.ff.auth.LoginActivity;
import com.ixtevo.ff.auth.RebindPhoneActivity;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.main.MainActivity;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.share.SharePicDialog;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.baseui.CustomWebView;
import com.ixtevo.ff.ui.fragment.BrowserFragment1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.Backend;

/**
 * Web pages, the JS bridge and share on the stand-ins: the web tab's address, the page's calls on
 * djWeb opening what they name, a share from a page rewarded through its callback, the 404 cover
 * and the screenshot share.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    private Context context;

    /**
     * Resetting the store and logging out keeps rows and sessions from an earlier test out of this
     * one.
     */
    @Before
    public void setUp() {
        Backend.start();
        Backend.store().reset();
        context = RuntimeEnvironment.getApplication();
        SessionManager.logout();
        PublicStorage.putString("checkin_cancel", LocalDate.now().toString());
    }

    @After
    public void tearDown() {
        // Logging out again means the next test, in this class or another, does not start with
        // this test's session.
        SessionManager.logout();
    }

    /**
     * The title is always empty, and tokenType is passed on unchanged; the tests use 0 and 2 here.
     */
    private BrowserTitleActivity page(String url, int tokenType) {
        Intent intent = new Intent(context, BrowserTitleActivity.class);
        intent.putExtra("targetUrl", url);
        intent.putExtra("title", "");
        intent.putExtra("tokenType", tokenType);
        return start(BrowserTitleActivity.class, intent);
    }

    /**
     * Taps the cover image in the grid cell at this position of the latest AlertDialog. Positions
     * count from 0, so 2 is the third target.
     */
    private static void clickShareTarget(int position) {
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        GridView grid = sheet.findViewById(R.id.grid);
        // the sheet's window lays its grid out in its first frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Finger.tap(grid.getChildAt(position).findViewById(R.id.iv_cover));
        // Running what the tap posted means callers see its effects, such as a started share or a
        // dialog, as soon as this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webTabLoadsItsLinkWithTheSessionAndDeviceParameters() throws Exception {
        login(10001);
        MainActivity main = start(MainActivity.class, MainActivity.newIntent(context, 8, false));
        BrowserFragment1 tab = null;
        // If several BrowserFragment1 instances are present, the last one wins; if there are none,
        // tab stays null and the assert below fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BrowserFragment1) {
                tab = (BrowserFragment1) f;
            }
        }
        assertNotNull(tab);
        String loaded = shadowOf((WebView) tab.getView().findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded URL is the assert's message, so a failure shows what was actually loaded.
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:18090/page/yyg"));

        // These parameters are read from the URL the web view actually loaded, so the activity
        // must have added them to POINTS_MALL_URL when tokenType is 2.
        BrowserTitleActivity signed = page(AppConfig.getString("POINTS_MALL_URL"), 2);
        Uri url = Uri.parse(WebPages.open(signed).url);
        // user_id comes from login(10001), and php_token must equal the live session's token. For
        // mid and dev_info, being present is enough.
        assertEquals("3", url.getQueryParameter("app_id"));
        assertEquals("10001", url.getQueryParameter("user_id"));
        assertEquals(SessionManager.getSession().getToken(), url.getQueryParameter("php_token"));
        assertNotNull(url.getQueryParameter("mid"));
        assertNotNull(url.getQueryParameter("dev_info"));
    }

    @Test
    public void pageCallsOnTheBridgeOpenWhatTheyName() throws Exception {
        login(10001);
        // LinkedHashMap keeps the keys in the order they are listed, so the calls are tried, and
        // fail, in that order.
        Map<String, Class<?>> opens = new LinkedHashMap<>();
        opens.put("netbar", NetbarDetailActivity.class);
        opens.put("competition", CompetitionInfoDetailActivity.class);
        opens.put("report", BrowserTitleActivity.class);
        opens.put("fight", FightInfoActivity.class);
        opens.put("activity", BrowserTitleActivity.class);
        opens.put("strategy", StrategyActivity.class);
        opens.put("post", PostActivity0.class);
        opens.put("link", MainActivity.class);
        opens.put("page", BrowserTitleActivity.class);
        opens.put("profile", PersonalDetailsActivity.class);
        opens.put("matches", CompetitionListActivity.class);
        opens.put("fights", FragmentActivity.class);
        opens.put("tab", MainActivity.class);
        opens.put("invite", InviteFriendActivity.class);
        opens.put("image", WebImageGalleryDetailActivity.class);
        for (Map.Entry<String, Class<?>> e : opens.entrySet()) {
            // Each key gets a fresh activity because a press may start another activity.
            // getNextStartedActivity also removes the intent it returns, so earlier presses cannot
            // leak into this check.
            BrowserTitleActivity activity = page(AppConfig.getString("PUSH_ACTIVITY_URL") + "1", 2);
            WebPages.open(activity).press(e.getKey());
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertNotNull(e.getKey(), opened);
            // The call's name is the message, so a failure names the button whose target was
            // wrong.
            assertEquals(e.getKey(), e.getValue().getName(), opened.getComponent().getClassName());
            if (e.getKey().equals("netbar")) {
                // The netbar call must carry netbar_id 1 as a long. The default of 0 makes a
                // missing extra fail this check.
                assertEquals(1L, opened.getLongExtra("netbar_id", 0));
            }
        }

        // The one-yuan page's own calls, which its page fragment answers.
        Map<String, Class<?>> own = new LinkedHashMap<>();
        own.put("login", LoginActivity.class);
        own.put("bind", RebindPhoneActivity.class);
        own.put("home", MainActivity.class);
        own.put("wallet", BrowserTitleActivity.class);
        for (Map.Entry<String, Class<?>> e : own.entrySet()) {
            OneRmbActivity yyg = yyg();
            WebPages.open(yyg).press(e.getKey());
            Intent opened = shadowOf(yyg).getNextStartedActivity();
            assertNotNull(e.getKey(), opened);
            assertEquals(e.getKey(), e.getValue().getName(), opened.getComponent().getClassName());
        }
        // "sign" starts no activity, so the test polls until a fragment tagged SignDialog has been
        // added.
        OneRmbActivity signing = yyg();
        WebPages.open(signing).press("sign");
        waitUntil(() -> signing.getSupportFragmentManager().findFragmentByTag("SignDialog") != null);
        OneRmbActivity yyg = yyg();
        WebPages.open(yyg).press("close");
        assertTrue(yyg.isFinishing());
    }

    /**
     * Unlike page(), this passes the address under "url" and uses tokenType 1. String.replace
     * changes every "mall" in the address, not just one path segment.
     */
    private OneRmbActivity yyg() {
        return start(OneRmbActivity.class, new Intent(context, OneRmbActivity.class)
                .putExtra("url", AppConfig.getString("POINTS_MALL_URL").replace("mall", "yyg")).putExtra("tokenType", 1));
    }

    @Test
    public void pageShareIsRewardedThroughItsCallback() throws Exception {
        login(10001);
        OneRmbActivity yyg = yyg();
        WebPages.open(yyg).press("share");
        clickShareTarget(2);
        // Polls until the wallet of user 10001 shows a score of exactly 1010; any other value
        // keeps it waiting.
        waitUntil(() -> wallet(10001, "score") == 1010);
        assertEquals(1, Backend.store().rows("shares").size());
        // Pressing OK on the dialog must start OneRmbActivity again, which the next line checks.
        BetJobsTest.click(dialog(yyg).getDialog().findViewById(R.id.btn_ok));
        assertEquals(OneRmbActivity.class.getName(), shadowOf(yyg).getNextStartedActivity().getComponent().getClassName());

        // Without the WeChat app the share says so and nothing is posted.
        WebPages.open(yyg).press("share");
        clickShareTarget(0);
        assertEquals(context.getString(R.string.share_wx_not_support),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The share count is still 1, so the failed share posted nothing.
        assertEquals(1, Backend.store().rows("shares").size());
    }

    @Test
    public void missingPageShowsTheCoverAndReloadsOnTap() throws Exception {
        BrowserTitleActivity activity = page("http://127.0.0.1:18090/page/nosuch", 0);
        CustomWebView view = WebPages.webView(activity.getWindow().getDecorView());
        String url = shadowOf(view).getLastLoadedUrl();
        // Robolectric's WebView only records loadUrl and calls no client callbacks. So the test
        // plays a failed load itself, in order: started, error -2
        // (WebViewClient.ERROR_HOST_LOOKUP), then finished.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "not found", url);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        View cover = activity.findViewById(R.id.tv_cover);
        assertEquals(View.VISIBLE, cover.getVisibility());
        BetJobsTest.click(cover);
        // Tapping the cover must hide the web view.
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void screenshotShareReportsTheShare() throws Exception {
        login(10001);
        BrowserTitleActivity activity = page(AppConfig.getString("ABOUT_URL"), 0);
        SharePicDialog.sharePic(activity, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        clickShareTarget(2);
        // The test has no other assertion: it passes once Backend's event_logs holds a row whose
        // event_id is 206.
        waitUntil(() -> Backend.store().find("event_logs", "event_id", 206) != null);
    }
}
