/*
 * Checks jobs that run around the app's screens, each against Backend with a store reset before
 * every test and the write-storage permission granted. Some jobs begin when the app starts, such
 * as the start image fetch and the push poll, so tests wait for their effects with waitUntil,
 * which advances the main looper and sleeps while background replies come in. tearDown waits for
 * PushChecker's poll to end before logging out, so the poll cannot answer into the next test's
 * reset store. Screens are built with Robolectric and driven with Finger. Results are read from
 * the store's tables, PublicStorage, shadows of the system services and recorded intents.
 */
package com.ixtevo.ff.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtevo.ff.Finger;
import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.EventLogger;
import com.ixtevo.ff.dialog.SignDialog;
import com.ixtevo.ff.receiver.AlarmReceiver;
import com.ixtevo.ff.receiver.BootReceiver;
import com.ixtevo.ff.service.CoreService;
import com.ixtevo.ff.service.PushChecker;
import com.ixtevo.ff.service.SignChecker;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.startimage.StartImageManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.CompetitionInfoDetailActivity;
import com.ixtevo.ff.ui.FragmentActivity;
import com.ixtevo.ff.ui.NotifyCenterActivity;
import com.ixtevo.ff.ui.SettingActivity;
import com.ixtevo.ff.ui.fragment.BrowserFragment1;
import com.ixtevo.ff.ui.fragment.FightFragment;
import com.ixtevo.ff.ui.fragment.ForumFragment;
import com.ixtevo.ff.ui.fragment.GambleFragment;
import com.ixtevo.ff.ui.fragment.MeFragment;
import com.ixtevo.ff.ui.fragment.SportsFragment;
import com.ixtevo.ff.ui.fragment.StrategyListFragment;
import com.ixtevo.ff.update.UpdateChecker;
import com.ixtevo.ff.util.BadgeUtils;
import com.ixtevo.ff.util.CrashHandler;
import com.ixtevo.ff.util.FilterWordsManager;
import com.ixtevo.ff.util.Md5Utils;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.backend.Backend;

/**
 * The shell's jobs on the stand-in servers: start and tabs, push, notification centre, sign-in,
 * update, word list, crash report, usage events, connectivity, alarm and boot, the fragment host,
 * shortcut, launcher badge, night mode. (The first run through the guide is StartApp's path.)
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    /**
     * The application context, used for system services, broadcasts and started services.
     */
    private Context context;

    @Before
    public void setUp() {
        Backend.start();
        Backend.store().reset();
        context = RuntimeEnvironment.getApplication();
        // The user let the app write to storage on an earlier run.
        shadowOf((Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // The start's push poll answers within its own test, not after the next test's reset.
        waitUntil(() -> {
            // PushChecker keeps its poll in the private field subscription, and a null or disposed
            // subscription means no poll is pending.
            Disposable poll = ReflectionHelpers.getField(PushChecker.getInstance(), "subscription");
            return poll == null || poll.isDisposed();
        });
        SessionManager.logout();
    }

    /** Runs the main looper while background requests answer, until the condition holds. */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Runs at most 200 rounds, 20 s of looper time and 4 s of sleep. The final call asserts,
        // so a condition that is still false fails the test.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /**
     * Logs in on the store to get a token and stores it with the user id the way a login leaves
     * them. It then restores the session and fetches the profile, which the sign test waits for.
     */
    private static void login(long userId) {
        JsonObject auth = Backend.store().login(userId);
        PublicStorage.putLong("imid", userId);
        PublicStorage.putString("token", auth.get("php_token").getAsString());
        SessionManager.restoreSession();
        SessionManager.refreshProfile();
    }

    @Test
    public void startReachesMainWithTheTabsOfTheNavConfig() throws Exception {
        // With is_guide_showed at 7, the test expects the welcome screen to lead to MainActivity
        // rather than the guide.
        PublicStorage.putInteger("is_guide_showed", 7);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // StartApp's helper returns the intent the welcome screen starts next.
        Intent next = StartApp.waitForNextActivity(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup tabs = main.findViewById(R.id.container);
        // One tab per nav row, each titled as its row, in row order.
        assertEquals(Backend.store().rows("nav").size(), tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            JsonObject item = Backend.store().rows("nav").get(i).getAsJsonObject();
            assertEquals(item.get("title").getAsString(), ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        // The home tab, id 17, is selected at start.
        assertEquals(17, main.bottomMenuLayout.getCurIndexId());

        // Each tab opens its screen: 17 home, 18 forum, 16 betting, 19 me, other ids a web page.
        List<Class<?>> screens = Arrays.asList(SportsFragment.class, ForumFragment.class, GambleFragment.class,
                BrowserFragment1.class, MeFragment.class);
        // screens lines up with the tabs by index, so the loop expects the seeded nav's tabs in
        // this order, five at most.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            Finger.tap(tabs.getChildAt(i));
            // Idling lets the fragment transaction for the tapped tab run before the current
            // fragment is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getCurrentFragment();
            assertEquals(screens.get(i), shown.getClass());
            assertTrue(shown.isVisible());
        }
    }

    @Test
    public void startImageShowsOnTheNextStart() throws Exception {
        // The app's start fetched it.
        waitUntil(() -> StartImageManager.getInstance().getCachedImagePath() != null
                && new File(StartImageManager.getInstance().getCachedImagePath()).length() > 0);
        // The wait ends once the cached file has bytes, and only a welcome screen built after that
        // shows the image.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(((ImageView) welcome.findViewById(R.id.iv_start)).getDrawable());
    }

    @Test
    public void pushBecomesANotificationThatOpensItsScreen() throws Exception {
        // The app's start polls.
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification comes from the start's poll; its tap intent carries push_type
        // 2, and push_new is set.
        waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(2, tap.getIntExtra("push_type", -1));
        assertTrue(PublicStorage.getBooleanOrDefault("push_new", false));

        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class, tap).setup();
        // Built with the tap's intent, MainActivity goes on to the competition detail with id 2.
        Intent opened = shadowOf(shown.get()).getNextStartedActivity();
        assertEquals(CompetitionInfoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2L, opened.getLongExtra("id", 0));
        // turning the phone doesn't open it again
        shown.recreate();
        // After recreate no new start is recorded, and push_new is cleared.
        assertNull(shadowOf(shown.get()).getNextStartedActivity());
        assertFalse(PublicStorage.getBooleanOrDefault("push_new", true));

        // Delivered once: the next poll brings nothing new.
        PushChecker.getInstance().checkNow();
        // There is no condition to wait on, since the check is that nothing comes: half a second
        // for the poll, then one run of the looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        NotifyCenterActivity center = Robolectric.buildActivity(NotifyCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.recycler_view);
        // The newest push heads the centre's list with the first pushes row's body, and tapping it
        // starts a screen with the same push_type.
        TextView newest = list.getChildAt(0).findViewById(R.id.system_notify_content);
        assertEquals(Backend.store().rows("pushes").get(0).getAsJsonObject().get("body").getAsString(), newest.getText().toString());
        Finger.tap(list.getChildAt(0).findViewById(R.id.system_notify_layout));
        assertEquals(2, shadowOf(center).getNextStartedActivity().getIntExtra("push_type", -1));
    }

    @Test
    public void reconnectingPollsForPushes() throws Exception {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 1);
        // A copy of the delivered push with id 3 is a new push for the next poll to return.
        JsonObject push = Backend.store().rows("pushes").get(0).getAsJsonObject().deepCopy();
        push.addProperty("id", 3);
        Backend.store().rows("pushes").add(push);

        // The session's receiver, registered as in this test's process.
        ReflectionHelpers.setStaticField(SessionManager.class, "_sessionManager", null);
        SessionManager.restoreSession();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The online network info is kept, the active network is set to a disconnected Wi-Fi, and
        // the change is broadcast. Putting the network back and broadcasting again is the
        // reconnect that must poll and bring push 3.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(cm).setActiveNetworkInfo(online);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> shadowOf(n.contentIntent).getSavedIntent().getIntExtra("push_id", 0) == 3));
    }

    @Test
    public void signInMarksTheDaySigned() throws Exception {
        login(10001);
        // The profile refresh started by login must land first, and a non-null mobile marks that
        // it has.
        waitUntil(() -> SessionManager.getOwnerProfile().getMobile() != null);
        SignChecker.getInstance().requestSignCheck();
        waitUntil(() -> SignChecker.getInstance().getSignData() != null);
        // Before signing, the check reports the day as not signed.
        assertFalse(SignChecker.getInstance().getSignData().getSign());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The MainActivity built now shows the SignDialog fragment.
        SignDialog dialog = (SignDialog) main.getSupportFragmentManager().findFragmentByTag("SignDialog");
        assertNotNull(dialog);
        Finger.tap(dialog.getView().findViewById(R.id.sign_in_btn));
        waitUntil(() -> !Backend.store().list("signs", row -> row.get("user_id").getAsLong() == 10001).isEmpty());
        JsonElement day = Backend.store().rows("signs").get(0).getAsJsonObject().get("day");
        // The signs row for 10001 holds today's date in ISO form, as LocalDate prints it.
        assertEquals(LocalDate.now().toString(), day.getAsString());

        SignChecker.getInstance().requestSignCheck();
        waitUntil(() -> SignChecker.getInstance().getSignData() != null);
        // A fresh check now reports the day signed, with a count of 1 day.
        assertTrue(SignChecker.getInstance().getSignData().getSign());
        assertEquals(1, SignChecker.getInstance().getSignData().getDays());
    }

    @Test
    public void updateIsFoundDownloadedAndOffered() throws Exception {
        byte[] apk = "release 99".getBytes(StandardCharsets.UTF_8);
        // The release to find is version 99, whose link serves the uploaded bytes and whose md5 is
        // theirs, so the download can be matched against it.
        Backend.store().putUpload("/upload/ff-99.apk", apk);
        JsonObject release = Backend.store().rows("app_versions").get(0).getAsJsonObject().deepCopy();
        release.addProperty("Fnewver", 99);
        release.addProperty("Flink", Backend.url(Backend.WEB, "/upload/ff-99.apk"));
        release.addProperty("Fmd5", Md5Utils.md5OfBytes(apk));
        Backend.store().rows("app_versions").add(release);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The settings' "check update" (a check whose answer came after an earlier test's end never
        // arrives: that check is over).
        ReflectionHelpers.setField(UpdateChecker.getInstance(), "checking", false);
        // The wait ends on the first dialog with an OK button, the update offer. The found version
        // is 99, and the settings screen shows the update mark.
        Finger.tap(settings.findViewById(R.id.layout_update));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        assertEquals(99, UpdateChecker.getInstance().getUpdateData().getFnewver());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_update).getVisibility());
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));

        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // OK starts the download; notification 200, once its intent has the APK MIME type, offers
        // the install.
        waitUntil(() -> shadowOf(nm).getNotification(200) != null && "application/vnd.android.package-archive"
                .equals(shadowOf(shadowOf(nm).getNotification(200).contentIntent).getSavedIntent().getType()));
        // The new release is not forced.
        assertFalse(UpdateChecker.getInstance().shouldForceUpdate(context));
    }

    @Test
    public void newerWordListIsDownloaded() throws Exception {
        // A stored version of 1 makes the server's list newer. The wait needs both the stored
        // version 2 and the new list's word cheat in use.
        PublicStorage.putInteger("filter_words_version", 1);
        FilterWordsManager.getInstance().checkFilterUpdate();
        // the version is stored just before the words are read again
        waitUntil(() -> PublicStorage.getIntegerOrDefault("filter_words_version", 1) == 2
                && FilterWordsManager.getInstance().isNeedFilter("no cheat here"));
    }

    @Test
    public void crashIsReportedAndTheAppRestarts() throws Exception {
        // Clears the default handler so install starts from none. The test then hands the
        // exception to the handler itself, so no thread dies.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashHandler.getInstance().install(context);
        IllegalStateException boom = new IllegalStateException("boom");
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), boom);
        // One crashes row whose report text holds the exception message.
        waitUntil(() -> Backend.store().rows("crashes").size() == 1);
        assertTrue(Backend.store().rows("crashes").get(0).getAsJsonObject().get("report").getAsString().contains("boom"));
        // The same crash once the wait between reports is over is known by its hash: not sent again.
        waitUntil(() -> PublicStorage.getIntegerOrDefault("last_post_crash_time", 0) != 0);
        // Zeroing the stored time ends the wait between reports, so only the hash can hold back
        // the second one.
        PublicStorage.putInteger("last_post_crash_time", 0);
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), boom);
        // A fixed 20 rounds, 2 s of looper time and 1 s of sleep, since the check is that no
        // report comes.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, Backend.store().rows("crashes").size());

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The handled crash leaves an alarm whose intent starts WelcomeActivity, the restart.
        Intent restart = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void usageEventIsLogged() throws Exception {
        EventLogger.reportEvent(100);
        // The event is read back from event_logs by its id.
        waitUntil(() -> Backend.store().find("event_logs", "event_id", 100) != null);
    }

    @Test
    public void alarmAndBootStartTheCoreService() {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AlarmReceiver.scheduleAlarm(context);
        // The alarm repeats every 300000 ms, which is five minutes.
        assertEquals(300000, shadowOf(am).getNextScheduledAlarm().interval);

        // The boot receiver is called directly with the boot action and starts CoreService.
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent service = shadowOf((Application) context).getNextStartedService();
        assertEquals(CoreService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void fragmentActivityShowsTheListItsTypeNames() {
        // newIntent and createIntent both carry the type; the fight and strategy types put their
        // list fragment in content_frame.
        FragmentActivity fights = Robolectric.buildActivity(FragmentActivity.class, FragmentActivity.newIntent(context, FragmentActivity.TYPE_FIGHT)).setup().get();
        assertTrue(fights.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FightFragment);
        FragmentActivity strategies = Robolectric.buildActivity(FragmentActivity.class, FragmentActivity.createIntent(context, FragmentActivity.TYPE_STRATEGY)).setup().get();
        assertTrue(strategies.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof StrategyListFragment);
    }

    @Test
    public void shortcutTipInstallsTheLauncherShortcut() {
        // With the tip flag set, MainActivity shows the shortcut alert. Its positive button sends
        // the install broadcast, the last one recorded, whose target is WelcomeActivity.
        PublicStorage.putBoolean("is_show_shortcut_tip", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Finger.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf((Application) context).getBroadcastIntents();
        Intent install = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(WelcomeActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void launcherBadgeShowsTheCount() {
        ShadowBuild.setBrand("samsung");
        // The brand cache is cleared before the call so the brand set above is read, and after it
        // so later tests do not keep that choice.
        ReflectionHelpers.setStaticField(BadgeUtils.class, "samsungCache", null);
        BadgeUtils.updateBadge(context, 120);
        ReflectionHelpers.setStaticField(BadgeUtils.class, "samsungCache", null);
        List<Intent> sent = shadowOf((Application) context).getBroadcastIntents();
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        // A count of 120 is sent as 99, the most the badge takes.
        assertEquals(99, badge.getIntExtra("badge_count", 0));
        assertEquals(WelcomeActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void nightModeSwitchRestartsTheMainScreen() {
        PublicStorage.putBoolean("is_night_mode", false);
        // Opens at index 19, the me tab, whose toolbar holds the switch.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(context, 19, false)).setup();
        MainActivity main = controller.get();
        // the toolbar's home button: the day/night switch
        Toolbar bar = main.getCurrentFragment().getView().findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                Finger.tap(bar.getChildAt(i));
                break;
            }
        }
        // The tap stores night mode, sets AppCompat's default to night, starts MainActivity again
        // with saved_index 19 and finishes this screen.
        assertTrue(PublicStorage.getBooleanOrDefault("is_night_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(19, shadowOf(main).getNextStartedActivity().getIntExtra("saved_index", 0));
        assertTrue(main.isFinishing());
        // AppCompat's default night mode is process-wide, so both settings go back to day for
        // later tests.
        PublicStorage.putBoolean("is_night_mode", false);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // The finished screen goes, as on a phone, so its image loads cannot answer into the next test.
        controller.pause().stop().destroy();
    }
}
