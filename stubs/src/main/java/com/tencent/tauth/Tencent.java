/*
 * Stand-in for the QQ open SDK's Tencent entry point. A login signs in the QQ account of this device
 * (system property "stubs.qq.account", else the device build) and answers with its openid and a new
 * access token. There is no QQ client to share to: a share is taken at once. A result that does
 * come back through onActivityResult (extra "key_response", a JSON text) completes the listener
 * with it.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Tencent {
    private final String appId;
    private String accessToken;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String account = System.getProperty("stubs.qq.account", Build.FINGERPRINT);
        try {
            openId = md5(appId + "/" + account);
            accessToken = md5(UUID.randomUUID().toString());
            JSONObject answer = new JSONObject();
            answer.put("ret", 0);
            answer.put("openid", openId);
            answer.put("access_token", accessToken);
            answer.put("expires_in", "7776000");
            listener.onComplete(answer);
        } catch (JSONException | NoSuchAlgorithmException e) {
            listener.onError(new UiError(-4, e.getMessage(), account));
        }
        return 0;
    }

    private static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        shared(activity, Constants.REQUEST_QQ_SHARE, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        shared(activity, Constants.REQUEST_QZONE_SHARE, listener);
    }

    /**
     * A share is taken at once: {"ret":0} comes back, on the main thread, to the listener or, with
     * none, to the activity's onActivityResult, as the QQ client returns it.
     */
    private void shared(final Activity activity, final int requestCode, final IUiListener listener) {
        final Intent data = new Intent().putExtra(Constants.KEY_RESPONSE, "{\"ret\":0}");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    onActivityResultData(requestCode, Activity.RESULT_OK, data, listener);
                    return;
                }
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, requestCode, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra(Constants.KEY_RESPONSE);
        if (resultCode != Activity.RESULT_OK || response == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad response", response));
        }
        return true;
    }
}
