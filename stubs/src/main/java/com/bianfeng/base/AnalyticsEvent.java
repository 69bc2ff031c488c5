/*
 * Stand-in for the Bianfeng BfData analytics SDK's AnalyticsEvent: the event calls and the info
 * classes they carry. Each event is recorded with BaseSdk under the method's name, with its info.
 */
package com.bianfeng.base;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class AnalyticsEvent {

    /** Lists the public fields of an info, for reading recorded events. */
    static String describe(Object o) {
        StringBuilder sb = new StringBuilder("{");
        for (Field f : o.getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                try {
                    sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return sb.append('}').toString();
    }

    public static class UserInfo implements Cloneable {
        private static final UserInfo sShared = new UserInfo();

        public String userName;
        public long userId;
        public String userType;
        public String areaName;
        public int userLev;
        public String vipLev;
        public String leaderRank;

        /** The profile kept across calls, given to updateUserInfo. */
        public static UserInfo sharedUserInfo() {
            return sShared;
        }

        @Override
        protected UserInfo clone() throws CloneNotSupportedException {
            return (UserInfo) super.clone();
        }

        @Override
        public String toString() {
            return describe(this);
        }
    }

    /** What every event carries: the user it is about. */
    public static class Info {
        public UserInfo user = new UserInfo();

        @Override
        public String toString() {
            return describe(this);
        }
    }

    public static class LaunchInfo extends Info {
    }

    public static class LoginInfo extends Info {
        public int type;
        public boolean isUserNew;
    }

    public static class RegisterInfo extends Info {
    }

    public static class PurchaseInfo extends Info {
        public boolean isUserNew;
        public boolean isAreaNew;
        public int payPrice;
        public int cardPrice;
        public int currencyNum;
        public String orderId;
        public int cardRebate;
    }

    public static class CurrencyInfo extends Info {
        public String type;
        public int num;
    }

    public static class ItemInfo extends Info {
        public String type;
        public int itemId;
        public String itemName;
        public int itemNum;
    }

    public static class ButtonInfo extends Info {
        public String btnName;
        public String btnLocation;
    }

    public static void onLaunch(Context context, LaunchInfo info) {
        BaseSdk.record("onLaunch", info);
    }

    public static void onLogin(Context context, LoginInfo info) {
        BaseSdk.record("onLogin", info);
    }

    public static void logout(Context context, LoginInfo info) {
        BaseSdk.record("logout", info);
    }

    public static void onRegister(Context context, RegisterInfo info) {
        BaseSdk.record("onRegister", info);
    }

    public static void onPurchase(Context context, PurchaseInfo info) {
        BaseSdk.record("onPurchase", info);
    }

    public static void consumeCurrencyWithType(Context context, CurrencyInfo info) {
        BaseSdk.record("consumeCurrencyWithType", info);
    }

    public static void getCurrencyWithType(Context context, CurrencyInfo info) {
        BaseSdk.record("getCurrencyWithType", info);
    }

    public static void getItem(Context context, ItemInfo info) {
        BaseSdk.record("getItem", info);
    }

    public static void consumeItem(Context context, ItemInfo info) {
        BaseSdk.record("consumeItem", info);
    }

    public static void onBtnPress(Context context, ButtonInfo info) {
        BaseSdk.record("onBtnPress", info);
    }

    public static void updateUserInfo(UserInfo user) {
        // The shared profile changes later, so what is recorded is its state now.
        try {
            BaseSdk.record("updateUserInfo", user.clone());
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
