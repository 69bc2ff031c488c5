/*
 * Checks the callbacks UserXiaoMi and IAPXiaoMi report through PluginWrapper's result listener,
 * which setUp points at the results list as "plugin.result" strings. Every test starts from a
 * logged-out XiaoMiWrapper that has run initSdk, so each expected list begins with
 * "UserXiaoMi.initSucess". The MiCommplatform pay answer is switched by reflection within a test
 * and put back in tearDown.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's calls on UserXiaoMi and IAPXiaoMi, with the callbacks they report. */
@RunWith(RobolectricTestRunner.class)
public class XiaoMiPluginsTest {
    private final List<String> results = new ArrayList<>();
    private UserXiaoMi user;
    private IAPXiaoMi iap;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // XiaoMiWrapper keeps its login state in static fields, which would otherwise carry a
        // login from one test into the next.
        XiaoMiWrapper.mLogined = false;
        XiaoMiWrapper.accountInfo = null;
        PluginWrapper.setResultListener((plugin, result) -> results.add(plugin + "." + result));
        user = new UserXiaoMi(activity);
        iap = new IAPXiaoMi(activity);
        user.initSdk(new Hashtable<>());
    }

    @After
    public void tearDown() {
        // The pay answer is static too; restoring CODE_PAY_UNPAID keeps a success or cancel code
        // from leaking into the next test.
        setPayAnswer(MiCommplatform.CODE_PAY_UNPAID);
    }

    private static Hashtable<String, String> product(String amount) {
        Hashtable<String, String> info = new Hashtable<>();
        info.put("orderId", "order-1");
        info.put("userInfo", "player 7");
        // A null amount leaves the key out, for the missing-amount case.
        if (amount != null) {
            info.put("amount", amount);
        }
        return info;
    }

    private void expect(String... callbacks) {
        // Compares the whole ordered list, so an extra or repeated callback also fails.
        assertEquals(Arrays.asList(callbacks), results);
    }

    @Test
    public void initReportsSuccess() {
        assertTrue(XiaoMiWrapper.isInited());
        expect("UserXiaoMi.initSucess");
    }

    @Test
    public void loginStoresTheAccountAndReportsOnce() {
        assertEquals("", user.getSessionID());
        user.login();
        assertTrue(user.isLogined());
        assertEquals(Long.toString(XiaoMiWrapper.getAccountInfo().getUid()), user.getSessionID());
        assertEquals(XiaoMiWrapper.getAccountInfo().getSessionId(), user.getAccessToken());
        // A second login while logged in must not report again: only one loginSucess is expected.
        user.login();
        expect("UserXiaoMi.initSucess", "UserXiaoMi.loginSucess");
    }

    @Test
    public void payBeforeLoginFailsWithoutAskingTheSdk() {
        setPayAnswer(0);
        iap.payForProduct(product("6"));
        expect("UserXiaoMi.initSucess", "IAPXiaoMi.payFail");
    }

    @Test
    public void payAfterLoginEndsAsTheSdkAnswers() {
        user.login();
        // With the default unpaid answer this pay ends in payFail; code 0 then gives paySucess and
        // -18004 gives payCancel.
        iap.payForProduct(product("6"));
        setPayAnswer(0);
        iap.payForProduct(product("6"));
        setPayAnswer(-18004);
        iap.payForProduct(product("6"));
        expect("UserXiaoMi.initSucess", "UserXiaoMi.loginSucess", "IAPXiaoMi.payFail",
                "IAPXiaoMi.paySucess", "IAPXiaoMi.payCancel");
    }

    @Test
    public void missingOrNonNumericAmountFails() {
        user.login();
        setPayAnswer(0);
        // Even with a success answer, a missing amount and the non-integer "6.5" both end in
        // payFail.
        iap.payForProduct(product(null));
        iap.payForProduct(product("6.5"));
        expect("UserXiaoMi.initSucess", "UserXiaoMi.loginSucess", "IAPXiaoMi.payFail", "IAPXiaoMi.payFail");
    }

    /** Test-only: makes the pay stand-in answer with another code (it always answers unpaid). */
    private static void setPayAnswer(int code) {
        try {
            // Writes the private static field by reflection; any lookup or access failure becomes
            // an AssertionError, so the test fails rather than running with the old answer.
            java.lang.reflect.Field f = MiCommplatform.class.getDeclaredField("sPayAnswer");
            f.setAccessible(true);
            f.setInt(null, code);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
