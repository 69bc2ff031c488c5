package com.ixtevo.ff.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.EventLogger;
import com.ixtevo.ff.dialog.SignDialog;
import com.ixtevo.ff.receiver.AlarmReceiver;
import com.ixtevo.ff.receiver.BootReceiver;
import com.ixtevo.ff.service.CoreService;
import com.ixtevo.ff.service.PushChecker;
import com.ixtevo.ff.service.SignChecker;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.CompetitionInfoDetailActivity;
import com.ixtevo.ff.ui.FragmentActivity;
import com.ixtevo.ff.ui.NotifyCenterActivity;
import com.ixtevo.ff.ui.fragment.FightFragment;
import com.ixtevo.ff.ui.fragment.ForumInformationFragment;
import com.ixtevo.ff.update.UpdateChecker;
import com.ixtevo.ff.util.CrashHandler;
import com.ixtevo.ff.util.FilterWordsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.Callable;

import stubs.backend.Backend;

/**
 * The shell's jobs on the stand-in servers: start, push, notification centre, sign-in, update,
 * word list, crash report, usage events, alarm and boot, the fragment host.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    private Context context;

    @Before
    public void setUp() {
        Backend.start();
        Backend.store().reset();
        context = RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper while background requests answer, until the condition holds. */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static void login(long userId) {
        JsonObject auth = Backend.store().login(userId);
        PublicStorage.putLong("imid", userId);
        PublicStorage.putString("token", auth.get("php_token").getAsString());
        SessionManager.restoreSession();
    }

    @Test
    public void startReachesMainWithTheTabsOfTheNavConfig() throws Exception {
        PublicStorage.putInteger("is_guide_showed", 7);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = StartApp.waitForNextActivity(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup tabs = main.findViewById(R.id.container);
        assertEquals(Backend.store().rows("nav").size(), tabs.getChildCount());
        for (int i = 0; i < tabs.getChildCount(); i++) {
            JsonObject item = Backend.store().rows("nav").get(i).getAsJsonObject();
            assertEquals(item.get("title").getAsString(), ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        assertEquals(17, main.bottomMenuLayout.getCurIndexId());
    }

    @Test
    public void firstStartShowsTheGuide() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("com.ixtevo.ff.ui.GuideActivity", StartApp.waitForNextActivity(welcome).getComponent().getClassName());
    }

    @Test
    public void pushBecomesANotificationThatOpensItsScreen() throws Exception {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PushChecker.getInstance().checkNow();
        waitUntil(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(2, tap.getIntExtra("push_type", -1));
        assertTrue(PublicStorage.getBooleanOrDefault("push_new", false));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CompetitionInfoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2L, opened.getLongExtra("id", 0));
        assertFalse(PublicStorage.getBooleanOrDefault("push_new", true));

        // Delivered once: the next poll brings nothing new.
        PushChecker.getInstance().checkNow();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        NotifyCenterActivity center = Robolectric.buildActivity(NotifyCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void signInMarksTheDaySigned() throws Exception {
        login(10001);
        SignChecker.getInstance().requestSignCheck();
        waitUntil(() -> SignChecker.getInstance().getSignData() != null);
        assertFalse(SignChecker.getInstance().getSignData().getSign());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignDialog dialog = (SignDialog) main.getSupportFragmentManager().findFragmentByTag("SignDialog");
        assertNotNull(dialog);
        dialog.onSignInBtnClick();
        waitUntil(() -> !Backend.store().list("signs", row -> row.get("user_id").getAsLong() == 10001).isEmpty());
        JsonElement day = Backend.store().rows("signs").get(0).getAsJsonObject().get("day");
        assertEquals(LocalDate.now().toString(), day.getAsString());

        SignChecker.getInstance().requestSignCheck();
        waitUntil(() -> SignChecker.getInstance().getSignData() != null);
        assertTrue(SignChecker.getInstance().getSignData().getSign());
        assertEquals(1, SignChecker.getInstance().getSignData().getDays());
    }

    @Test
    public void updateCheckFindsTheNewerRelease() throws Exception {
        JsonObject release = Backend.store().rows("app_versions").get(0).getAsJsonObject().deepCopy();
        release.addProperty("Fnewver", 99);
        release.addProperty("Fforce", 1);
        Backend.store().rows("app_versions").add(release);
        UpdateChecker.getInstance().checkUpdate(context, true);
        waitUntil(() -> UpdateChecker.getInstance().getUpdateData() != null);
        assertEquals(99, UpdateChecker.getInstance().getUpdateData().getFnewver());
        assertTrue(UpdateChecker.getInstance().shouldForceUpdate(context));
    }

    @Test
    public void newerWordListIsDownloaded() throws Exception {
        FilterWordsManager.getInstance().checkFilterUpdate();
        waitUntil(() -> PublicStorage.getIntegerOrDefault("filter_words_version", 1) == 2);
        assertTrue(FilterWordsManager.getInstance().isNeedFilter("no cheat here"));
    }

    @Test
    public void crashIsReportedAndTheAppRestarts() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashHandler.getInstance().install(context);
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        waitUntil(() -> Backend.store().rows("crashes").size() == 1);
        assertTrue(Backend.store().rows("crashes").get(0).getAsJsonObject().get("report").getAsString().contains("boom"));

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void usageEventIsLogged() throws Exception {
        EventLogger.reportEvent(100);
        waitUntil(() -> Backend.store().find("event_logs", "event_id", 100) != null);
    }

    @Test
    public void alarmAndBootStartTheCoreService() {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AlarmReceiver.scheduleAlarm(context);
        assertEquals(300000, shadowOf(am).getNextScheduledAlarm().interval);

        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent service = shadowOf((Application) context).getNextStartedService();
        assertEquals(CoreService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void fragmentActivityShowsTheListItsTypeNames() {
        FragmentActivity fights = Robolectric.buildActivity(FragmentActivity.class, FragmentActivity.newIntent(context, 1)).setup().get();
        assertTrue(fights.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FightFragment);
        FragmentActivity news = Robolectric.buildActivity(FragmentActivity.class, FragmentActivity.createIntent(context, 4)).setup().get();
        assertTrue(news.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ForumInformationFragment);
    }
}
