/*
 * Drives each account job as a user would, through the app's own screens: type fills fields, click
 * and Finger.tap press buttons, and waitUntil runs the main looper while background requests to
 * Backend and the IM relay answer. Screens opened with start go into one shared static list, and
 * close pauses, stops and destroys them after every test. setUp resets the backend store and logs
 * out first, so no session or queued post carries over between tests. Each job is checked both on
 * the screens and in the backend's records and SessionManager's state.
 */
package com.ixtevo.ff.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtevo.ff.Finger;
import com.ixtevo.ff.R;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.OwnerStorage;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.ui.FightInfoActivity;
import com.ixtevo.ff.ui.PersonalDetailsActivity;
import com.ixtevo.ff.ui.SettingActivity;
import com.ixtevo.ff.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.backend.Backend;
import stubs.im.ImRelay;

/**
 * The account jobs through their screens on the stand-in backend: login (with the SMS check and
 * the phone binding the server may ask for), register, forgotten password, phone rebinding, QQ and
 * WeChat login, logout and the stale session.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The application context, taken again in each setUp and used to build intents and read string
     * resources.
     */
    private Context context;

    @Before
    public void setUp() {
        Backend.start();
        ImRelay.start();
        // Resetting the store undoes the accounts, phones and passwords that earlier tests changed
        // in it.
        Backend.store().reset();
        context = RuntimeEnvironment.getApplication();
        // Logging out here drops any session that an earlier test or a restored preference left,
        // so each test starts logged out.
        SessionManager.logout();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, even a failed one, so screens are destroyed whatever
        // the outcome.
        close();
    }

    /** Closes the screens the test started and logs out, leaving nothing for the main thread. */
    public static void close() throws Exception {
        // Settling first lets requests still in flight post their results before the screens they
        // target are destroyed.
        settle();
        for (ActivityController<? extends Activity> controller : started) {
            // Each screen goes through pause, stop and destroy in the order a screen takes when it
            // is closed.
            controller.pause().stop().destroy();
        }
        // The list is static, so without clearing it the next test would destroy these controllers
        // a second time.
        started.clear();
        // The logout comes after the screens are gone, and the second settle delivers whatever the
        // logout itself posts.
        SessionManager.logout();
        settle();
    }

    /**
     * Delivers what background requests still post to the main thread: a post left queued when a
     * test ends keeps EventBus from posting to the main thread in the tests after it.
     */
    public static void settle() throws Exception {
        // Twenty rounds of 100 ms of looper time and 50 ms of real sleep give roughly two seconds
        // of looper time and one second of wall time. The loop always runs the full count, even
        // when nothing is queued.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is 20 s of wall time, not looper time, because the answers come from real
        // background threads.
        long end = System.currentTimeMillis() + 20000;
        // Each round advances the main looper 100 ms so posted results are delivered, then sleeps
        // 20 ms so network threads can run.
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so one met just at the deadline still
        // passes, and one that never holds fails the test instead of hanging it.
        assertTrue(condition.call());
    }

    /**
     * Sets the text directly rather than typing keys; the view must be an EditText or the cast
     * throws.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // Finger.tap asserts that the view is shown, at least 48 dp high and on screen before
        // touching it, so a click can fail for a layout reason.
        Finger.tap(activity.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the record straight from the backend store by user_id, to check what the server saved
     * rather than what the app shows.
     */
    private static JsonObject user(long userId) {
        return Backend.store().find("users", "user_id", userId);
    }

    /**
     * Holds every controller from start, and those the tests add by hand, until close destroys
     * them.
     */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts the screen; it is closed when the test ends, as the screens listen on the bus. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Robolectric's setup runs create, start, post-create, resume and visible, so the returned
        // screen is live and laid out before the test types into it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private LoginActivity login() {
        return start(LoginActivity.class, LoginActivity.createIntent(context, null, false));
    }

    /** Taps the positive button of the app's confirm dialog. */
    public static void confirm(Activity activity) {
        Fragment dialog = activity.getFragmentManager().findFragmentByTag("ConfirmDialog");
        // Fails with a clear assertion when the screen has not shown the dialog, rather than with
        // a NullPointerException on getDialog.
        assertNotNull(dialog);
        Finger.tap(((DialogFragment) dialog).getDialog().findViewById(R.id.btn_ok));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The positive button's text of the confirm dialog the screen shows, or null. */
    private static String dialogButton(Activity activity) {
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ConfirmDialog");
        // Returns null both when the fragment is absent and when its dialog is not built yet, so
        // waitUntil can poll it without throwing.
        return dialog == null || dialog.getDialog() == null ? null : ((TextView) dialog.getDialog().findViewById(R.id.btn_ok)).getText().toString();
    }

    @Test
    public void accountLoginChecksThePasswordAndStartsTheSession() throws Exception {
        LoginActivity login = login();
        type(login, R.id.mobile, "alice");
        type(login, R.id.password, "abc");
        // The short password is checked right after the click, with no waiting, and the session
        // must still be logged out.
        click(login, R.id.btn_login);
        assertFalse(SessionManager.isLoggedIn());

        type(login, R.id.password, "wrong123");
        click(login, R.id.btn_login);
        // Waiting for the login button to be enabled again lets the server's answer to the wrong
        // password arrive before the assertion.
        waitUntil(() -> login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(SessionManager.isLoggedIn());

        type(login, R.id.password, "alice123");
        click(login, R.id.btn_login);
        // The right password finishes the screen; the session then holds the account's id and the
        // stored account type.
        waitUntil(login::isFinishing);
        assertEquals(10001L, SessionManager.getImid());
        assertEquals("53", OwnerStorage.getString("account_type"));
    }

    @Test
    public void loginThatNeedsSmsAsksForTheCode() throws Exception {
        LoginActivity login = login();
        type(login, R.id.mobile, "bob");
        type(login, R.id.password, "bob123");
        click(login, R.id.btn_login);
        // This account's login makes the app show the code dialog, so the test waits for that
        // fragment to appear.
        waitUntil(() -> login.getFragmentManager().findFragmentByTag("VerificationCodeDialog") != null);
        DialogFragment dialog = (DialogFragment) login.getFragmentManager().findFragmentByTag("VerificationCodeDialog");
        // The mobile is read from the backend record, so the test does not depend on the seeded
        // number.
        String mobile = user(10002).get("mobile").getAsString();

        Finger.tap(dialog.getDialog().findViewById(R.id.tv_send_code));
        // smsCode stays null until the app asks for a code, so this waits for the send request to
        // reach the backend, where the code is then read.
        waitUntil(() -> Backend.store().smsCode(mobile) != null);
        ((EditText) dialog.getDialog().findViewById(R.id.et_code)).setText(Backend.store().smsCode(mobile));
        Finger.tap(dialog.getDialog().findViewById(R.id.btn_ok));
        // Login completes only after the code is accepted; the session's id then becomes the
        // account's 10002.
        waitUntil(() -> SessionManager.getImid() == 10002L);
    }

    @Test
    public void registerMakesAnAccountAndLogsIn() throws Exception {
        LoginActivity login = login();
        click(login, R.id.btn_register);
        // The register button only records the next intent; the test builds RegistActivity from it
        // and adds the controller to started so close destroys it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<RegistActivity> screen = Robolectric.buildActivity(RegistActivity.class, next).setup();
        started.add(screen);
        RegistActivity regist = screen.get();

        type(regist, R.id.mobile, "2390000");
        click(regist, R.id.tv_send_code);
        // A seven-digit number fails the screen's phone check, which shows the invalid-phone tip
        // instead of sending a code.
        assertEquals(context.getString(R.string.tip_invalid_phone), text(regist, R.id.tv_tip_invalid));

        type(regist, R.id.mobile, "13900000009");
        type(regist, R.id.password, "secret99");
        click(regist, R.id.tv_send_code);
        waitUntil(() -> Backend.store().smsCode("13900000009") != null);
        type(regist, R.id.et_code, Backend.store().smsCode("13900000009"));
        click(regist, R.id.btn_register);
        // The user switches away while the session starts; the screen closes once they are back.
        screen.pause().stop();
        waitUntil(() -> SessionManager.isLoggedIn());
        settle();
        // The session starts while the screen is stopped, yet the screen finishes only when it
        // comes back: isFinishing is false after settling and true after restart and resume.
        assertFalse(regist.isFinishing());
        screen.restart().resume();
        assertTrue(regist.isFinishing());
        // The backend must hold the new account under its mobile, with the typed password and the
        // same id as the session.
        JsonObject created = Backend.store().userByAccount("13900000009");
        assertEquals("secret99", created.get("password").getAsString());
        assertEquals(created.get("user_id").getAsLong(), SessionManager.getImid());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        ForgetActivity forget = start(ForgetActivity.class, ForgetActivity.createIntent(context, "13800000001", false));
        // ForgetActivity loads an image-code session on start; reading its private sessionKey by
        // reflection lets the test ask the backend for the matching image code, so renaming that
        // field breaks this test.
        Field key = ForgetActivity.class.getDeclaredField("sessionKey");
        key.setAccessible(true);
        waitUntil(() -> key.get(forget) != null);
        type(forget, R.id.password, "newpass1");
        type(forget, R.id.et_code, Backend.store().imageCode((String) key.get(forget)));
        click(forget, R.id.tv_send_sms);
        waitUntil(() -> Backend.store().smsCode("13800000001") != null);
        type(forget, R.id.sms, Backend.store().smsCode("13800000001"));
        click(forget, R.id.btn_action);
        waitUntil(forget::isFinishing);
        assertEquals("newpass1", user(10001).get("password").getAsString());
        // A successful reset finishes the screen, stores the new password and sends the user on to
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountWithoutPhoneBindsOneAtLogin() throws Exception {
        LoginActivity login = login();
        type(login, R.id.mobile, "carol");
        type(login, R.id.password, "carol123");
        click(login, R.id.btn_login);
        // For an account without a phone, the login answer leads to a confirm dialog; confirming
        // it records an intent for LoginBindPhoneActivity.
        waitUntil(() -> login.getFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        confirm(login);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginBindPhoneActivity.class.getName(), next.getComponent().getClassName());

        LoginBindPhoneActivity bind = start(LoginBindPhoneActivity.class, next);
        type(bind, R.id.mobile, "13900000003");
        click(bind, R.id.tv_send_code);
        waitUntil(() -> Backend.store().smsCode("13900000003") != null);
        type(bind, R.id.code, Backend.store().smsCode("13900000003"));
        click(bind, R.id.btn_action);
        waitUntil(bind::isFinishing);
        // Binding finishes the screen with the session logged in as 10003 and the new mobile saved
        // on that user.
        assertEquals(10003L, SessionManager.getImid());
        assertEquals("13900000003", user(10003).get("mobile").getAsString());
    }

    @Test
    public void qqLoginThenBindAPhoneFromPersonalDetails() throws Exception {
        // A system property stays set for the rest of the JVM, so later tests in the same run see
        // this QQ account too.
        System.setProperty("stubs.qq.account", "qq-user-1");
        LoginActivity login = login();
        click(login, R.id.btn_login_qq);
        waitUntil(login::isFinishing);
        // The QQ login creates a user with a qq field; the first such user is the one this test
        // made.
        JsonObject qqUser = Backend.store().list("users", u -> u.has("qq")).get(0);
        assertEquals(qqUser.get("user_id").getAsLong(), SessionManager.getImid());
        assertEquals("49", OwnerStorage.getString("account_type"));

        // Without a phone, joining a fight answers 20023: the app asks to bind one.
        FightInfoActivity fight = start(FightInfoActivity.class, FightInfoActivity.newIntent(context, 1));
        // Join is enabled only once the fight info has loaded, so the click waits for that.
        waitUntil(() -> fight.findViewById(R.id.btn_join).isEnabled());
        click(fight, R.id.btn_join);
        confirm(fight);
        // After the first confirm, the join's answer brings a second dialog whose positive button
        // reads bind_phone; confirming it records an intent for RebindPhoneActivity.
        waitUntil(() -> context.getString(R.string.bind_phone).equals(dialogButton(fight)));
        confirm(fight);
        assertEquals(RebindPhoneActivity.class.getName(), shadowOf(fight).getNextStartedActivity().getComponent().getClassName());
        // No fight_members row exists for the QQ user, so the join did not go through.
        assertNull(Backend.store().find("fight_members", "user_id", qqUser.get("user_id").getAsLong()));

        PersonalDetailsActivity details = start(PersonalDetailsActivity.class, new Intent(context, PersonalDetailsActivity.class));
        click(details, R.id.layout_mobile);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(RebindPhoneActivity.class.getName(), next.getComponent().getClassName());
        RebindPhoneActivity rebind = start(RebindPhoneActivity.class, next);
        type(rebind, R.id.mobile, "13900000004");
        type(rebind, R.id.password, "qqpass1");
        click(rebind, R.id.tv_send_code);
        waitUntil(() -> Backend.store().smsCode("13900000004") != null);
        type(rebind, R.id.code, Backend.store().smsCode("13900000004"));
        click(rebind, R.id.btn_action);
        waitUntil(rebind::isFinishing);
        // Both the backend record and the session must show the mobile bound from personal
        // details.
        assertEquals("13900000004", qqUser.get("mobile").getAsString());
        assertEquals("13900000004", SessionManager.getSession().getMobile());
    }

    @Test
    public void weChatLoginComesBackThroughTheEntryScreen() throws Exception {
        LoginActivity login = login();
        // What the WeChat app sends back after the user agrees: a SendAuth response to the entry
        // screen of this app, built by the SDK's own message channel, with WeChat's token.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        resp.state = "firefly_login";
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        // Sending through MMessageActV2 builds the intent with the same extras the SDK writes, and
        // it is recorded as the application's next started activity.
        MMessageActV2.send(context, args);
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // The entry screen handles the response and finishes at once, so isFinishing is already
        // true right after start.
        assertTrue(start(WXEntryActivity.class, fromWeChat).isFinishing());
        waitUntil(login::isFinishing);
        // The WeChat code the response carried is saved on the logged-in user as its wechat field.
        assertEquals("54", OwnerStorage.getString("account_type"));
        assertEquals("wx-code-1", Backend.store().find("users", "user_id", SessionManager.getImid()).get("wechat").getAsString());
    }

    @Test
    public void logoutFromSettingsAndStaleSessionGoToLogin() throws Exception {
        // Logging in on the backend and writing imid and token to PublicStorage lets
        // restoreSession rebuild the session without the login screen.
        JsonObject auth = Backend.store().login(10001);
        PublicStorage.putLong("imid", 10001L);
        PublicStorage.putString("token", auth.get("php_token").getAsString());
        SessionManager.restoreSession();
        SettingActivity settings = start(SettingActivity.class, new Intent(context, SettingActivity.class));
        click(settings, R.id.btn_logout);
        confirm(settings);
        waitUntil(() -> !SessionManager.isLoggedIn());

        // A session the server no longer knows answers 999: the screen logs out and opens login.
        Backend.store().login(10001);
        PublicStorage.putLong("imid", 10001L);
        PublicStorage.putString("token", "stale");
        SessionManager.restoreSession();
        // Personal details must be open before refreshProfile, because the test checks the next
        // activity that this screen starts.
        PersonalDetailsActivity details = start(PersonalDetailsActivity.class, new Intent(context, PersonalDetailsActivity.class));
        SessionManager.refreshProfile();
        waitUntil(() -> !SessionManager.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
