/*
 * Exercises AnalyticsBfData the way a host game calls it: each test hands one event method a JSON
 * object, then reads the newest entry of BaseSdk.getEvents() to check the event name and the
 * decoded record. Construction itself records "init" then "onLaunch", and PluginWrapper's
 * lifecycle calls add entries of their own. The tests pin down the value conversions: numeric
 * strings become ints, fractions are cut, numbers become strings where a string is expected, and a
 * value that cannot be converted ends decoding while the event is still sent.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bianfeng.base.AnalyticsEvent;
import com.bianfeng.base.BaseSdk;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's event calls on AnalyticsBfData, each with its JSON, as BfData records them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsBfDataTest {
    private AnalyticsBfData analytics;

    @Before
    public void setUp() {
        // Robolectric builds and resumes a real Activity for the constructor; a fresh
        // AnalyticsBfData per test leaves its constructor's events as the newest ones when each
        // test starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        analytics = new AnalyticsBfData(activity);
    }

    private static JSONObject json(String text) throws Exception {
        // Lets the JSON literals use single quotes; every apostrophe becomes a double quote, so no
        // value here can contain one.
        return new JSONObject(text.replace('\'', '"'));
    }

    /** The last recorded event, checked to have the given name. */
    private static Object last(String name) {
        // Takes the final entry, so it throws an index error if nothing was recorded; the name
        // check catches reading an event left by an earlier call.
        List<BaseSdk.Event> events = BaseSdk.getEvents();
        BaseSdk.Event event = events.get(events.size() - 1);
        assertEquals(name, event.name);
        return event.data;
    }

    @Test
    public void createInitsTheSdkThenReportsLaunchAndPassesLifecycle() {
        List<BaseSdk.Event> events = BaseSdk.getEvents();
        // The constructor in setUp records "init" then "onLaunch", which puts "init" second from
        // the end.
        assertEquals("init", events.get(events.size() - 2).name);
        last("onLaunch");
        PluginWrapper.onResume();
        last("onResume");
        PluginWrapper.onPause();
        last("onPause");
    }

    @Test
    public void loginAndLogoutEvents() throws Exception {
        String login = "{'type':2,'userName':'ann','userId':12,'userType':'qq','areaName':'s1',"
                + "'userLev':5,'vipLev':'v3','isUserNew':true}";
        analytics.loginEvent(json(login));
        AnalyticsEvent.LoginInfo info = (AnalyticsEvent.LoginInfo) last("onLogin");
        assertEquals(2, info.type);
        assertTrue(info.isUserNew);
        assertEquals("ann", info.user.userName);
        assertEquals(12, info.user.userId);
        assertEquals("qq", info.user.userType);
        assertEquals("s1", info.user.areaName);
        assertEquals(5, info.user.userLev);
        assertEquals("v3", info.user.vipLev);

        // The id arrives as the string "12" and is expected back as the int 12.
        analytics.logoutEvent(json("{'userId':'12'}"));
        info = (AnalyticsEvent.LoginInfo) last("logout");
        assertEquals(12, info.user.userId);
    }

    @Test
    public void registerEvent() throws Exception {
        analytics.registerEvent(json("{'userName':'ann','userId':12,'userType':'qq','areaName':'s1','userLev':5}"));
        AnalyticsEvent.RegisterInfo info = (AnalyticsEvent.RegisterInfo) last("onRegister");
        assertEquals("ann", info.user.userName);
        assertEquals(12, info.user.userId);
        assertEquals("s1", info.user.areaName);
        // userLev 5 was sent, but the register record keeps 0.
        assertEquals(0, info.user.userLev);
    }

    @Test
    public void rechargeEvent() throws Exception {
        analytics.rechargeEvent(json("{'userId':12,'leaderRank':'r1','isUserNew':false,'isAreaNew':true,"
                + "'payPrice':6.9,'cardPrice':6,'currencyNum':60,'orderId':1001,'cardRebate':10}"));
        AnalyticsEvent.PurchaseInfo info = (AnalyticsEvent.PurchaseInfo) last("onPurchase");
        assertEquals("r1", info.user.leaderRank);
        assertTrue(info.isAreaNew);
        // payPrice 6.9 is expected as 6, so the fraction is cut, while the number 1001 for orderId
        // comes back as the string "1001".
        assertEquals(6, info.payPrice);
        assertEquals(6, info.cardPrice);
        assertEquals(60, info.currencyNum);
        assertEquals("1001", info.orderId);
        assertEquals(10, info.cardRebate);
    }

    @Test
    public void currencyEvents() throws Exception {
        analytics.yuanbaoExpendEvent(json("{'userId':12,'type':'shop','num':30}"));
        AnalyticsEvent.CurrencyInfo info = (AnalyticsEvent.CurrencyInfo) last("consumeCurrencyWithType");
        assertEquals("shop", info.type);
        assertEquals(30, info.num);

        analytics.yuanbaoGot(json("{'userId':12,'type':'task','num':5}"));
        info = (AnalyticsEvent.CurrencyInfo) last("getCurrencyWithType");
        assertEquals("task", info.type);
        assertEquals(5, info.num);
    }

    @Test
    public void itemEvents() throws Exception {
        analytics.itemGot(json("{'userId':12,'type':'drop','itemId':'42','itemName':'sword','itemNum':1}"));
        AnalyticsEvent.ItemInfo info = (AnalyticsEvent.ItemInfo) last("getItem");
        assertEquals("drop", info.type);
        // itemId is sent as the string "42" and read as the int 42; the consumeItem call below
        // leaves out userId and is still recorded.
        assertEquals(42, info.itemId);
        assertEquals("sword", info.itemName);
        assertEquals(1, info.itemNum);

        analytics.consumeItem(json("{'type':'use','itemId':7,'itemNum':2}"));
        info = (AnalyticsEvent.ItemInfo) last("consumeItem");
        assertEquals(7, info.itemId);
        assertEquals(2, info.itemNum);
    }

    @Test
    public void customEvents() throws Exception {
        analytics.customEvent(json("{'eventId':'open_box','eventInfo':'gold'}"));
        assertEquals("gold", last("open_box"));
        analytics.customEvent(json("{'eventId':'quit','eventInfo':''}"));
        // An empty eventInfo is recorded as null data, and with no eventId nothing is recorded, so
        // the event count stays the same.
        assertNull(last("quit"));
        int count = BaseSdk.getEvents().size();
        analytics.customEvent(json("{'eventInfo':'lost'}"));
        assertEquals(count, BaseSdk.getEvents().size());
    }

    @Test
    public void updateUserInfoKeepsEarlierFields() throws Exception {
        analytics.updateUserInfo(json("{'userName':'ann','userId':12,'userLev':3,'vipLev':'v1'}"));
        // The second update sets userLev to 4; the JSON null for vipLev leaves "v1", and the
        // absent name and id keep their earlier values.
        analytics.updateUserInfo(json("{'userLev':4,'vipLev':null}"));
        AnalyticsEvent.UserInfo user = (AnalyticsEvent.UserInfo) last("updateUserInfo");
        assertEquals("ann", user.userName);
        assertEquals(12, user.userId);
        assertEquals(4, user.userLev);
        assertEquals("v1", user.vipLev);
    }

    @Test
    public void badValueStopsDecodingButTheEventIsStillSent() throws Exception {
        analytics.registerEvent(json("{'userName':'ann','userId':'x','userType':'qq'}"));
        AnalyticsEvent.RegisterInfo info = (AnalyticsEvent.RegisterInfo) last("onRegister");
        assertEquals("ann", info.user.userName);
        // userName, read before userId, is kept; the bad userId 'x' leaves 0 and ends decoding, so
        // userType stays null although it was given.
        assertEquals(0, info.user.userId);
        assertNull(info.user.userType);

        analytics.itemGot(json("{'itemId':'4.5','itemName':'sword'}"));
        AnalyticsEvent.ItemInfo item = (AnalyticsEvent.ItemInfo) last("getItem");
        // '4.5' cannot become an int, so itemId stays 0 and itemName, read after it, is never set.
        assertEquals(0, item.itemId);
        assertNull(item.itemName);
    }
}
