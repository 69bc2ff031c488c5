/*
 * Stand-in for the QQ open SDK's Tencent entry point. There is no QQ client here: a login ends at
 * once with an error to its listener; a share is taken at once. A result that does come back through
 * onActivityResult (extra "key_response", a JSON text) completes the listener with it.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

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
        noClient(listener);
        return -1;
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

    private void noClient(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ is not installed", "app " + appId));
        }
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
