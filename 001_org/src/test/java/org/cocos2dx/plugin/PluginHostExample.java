/*
 * Walks through one host session with no assertions, for reading its printed output: every plug-in
 * callback is printed, a payment is tried before and after the user plug-in signs in, four
 * analytics events and a pause/resume pair follow, and every event BaseSdk recorded is printed in
 * order.
 */
package org.cocos2dx.plugin;

import android.app.Activity;

import com.bianfeng.base.BaseSdk;

import java.util.Hashtable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the host game's part: makes the plug-ins with its Activity, signs in, asks to pay and
 * sends analytics events, printing each plug-in callback and what BfData recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHostExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set first, before any plug-in call, so no callback goes unprinted.
        PluginWrapper.setResultListener((plugin, result) -> System.out.println("callback " + plugin + "." + result));
        UserXiaoMi user = new UserXiaoMi(activity);
        IAPXiaoMi iap = new IAPXiaoMi(activity);
        AnalyticsBfData analytics = new AnalyticsBfData(activity);

        Hashtable<String, String> product = new Hashtable<>();
        product.put("orderId", "order-1");
        product.put("userInfo", "player 7");
        product.put("amount", "6");
        System.out.println("pay before login:");
        // No user is signed in yet; XiaoMiPluginsTest expects payFail in this case.
        iap.payForProduct(product);

        user.initSdk(new Hashtable<>());
        user.login();
        System.out.println("logged in: uid " + user.getSessionID() + ", token " + user.getAccessToken());
        System.out.println("pay after login:");
        iap.payForProduct(product);

        analytics.loginEvent(new JSONObject("{\"type\":1,\"userName\":\"ann\",\"userId\":12,\"userLev\":5}"));
        analytics.rechargeEvent(new JSONObject("{\"userId\":12,\"payPrice\":6,\"orderId\":\"order-1\"}"));
        analytics.itemGot(new JSONObject("{\"userId\":12,\"itemId\":42,\"itemName\":\"sword\",\"itemNum\":1}"));
        analytics.customEvent(new JSONObject("{\"eventId\":\"open_box\",\"eventInfo\":\"gold\"}"));
        PluginWrapper.onPause();
        PluginWrapper.onResume();
        // The list also holds the "init" and "onLaunch" entries from the AnalyticsBfData
        // constructor.
        for (BaseSdk.Event event : BaseSdk.getEvents()) {
            System.out.println("analytics " + event);
        }
    }
}
