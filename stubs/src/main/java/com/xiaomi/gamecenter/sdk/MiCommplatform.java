/*
 * Stand-in for the Xiaomi game SDK's MiCommplatform. Sign-in: the device keeps one account per
 * app id (made at its first login, in the activity's preferences) and each login answers with
 * it and a fresh session id. Pay: no billing service is here, so every payment ends unpaid.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform {
    public static final int CODE_LOGIN_OK = 0;
    /** Answer to every payment: not paid. */
    public static final int CODE_PAY_UNPAID = -1;

    /** Answer of miUniPay; nothing here changes it (only test code may, by reflection). */
    private static int sPayAnswer = CODE_PAY_UNPAID;
    private static MiCommplatform sInstance;
    private final MiAppInfo mAppInfo;

    private MiCommplatform(MiAppInfo appInfo) {
        mAppInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo) {
        sInstance = new MiCommplatform(appInfo);
    }

    /** Null until Init has run. */
    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("mi_accounts", Context.MODE_PRIVATE);
        String key = "uid_" + mAppInfo.getAppId();
        long uid = prefs.getLong(key, 0);
        if (uid == 0) {
            uid = 1 + (new Random().nextLong() >>> 1) % 1000000000L;
            prefs.edit().putLong(key, uid).apply();
        }
        listener.finishLoginProcess(CODE_LOGIN_OK, new MiAccountInfo(uid, UUID.randomUUID().toString()));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        listener.finishPayProcess(sPayAnswer);
    }
}
