/*
 * Appends device, app, session and display-mode query parameters to a given URL and returns the
 * rebuilt string. A null or empty input comes back unchanged. Otherwise the private builder reads
 * device data, stored account settings, the current session and the night-mode flag at call time,
 * so each call reflects the current state. The encrypt flag only decides whether the session token
 * is added.
 */
package com.ixtevo.ff.data.api;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.OwnerStorage;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.util.AppVersionUtils;
import com.ixtevo.ff.util.DeviceInfo;
import com.ixtevo.ff.util.Md5Utils;

import java.net.URLEncoder;

public class UrlBuilder {

    public static String buildUrl(String url) {
        return buildUrl(url, false);
    }

    public static String buildUrl(String url, boolean encrypt) {
        // Null and empty strings skip the rebuild, so buildUrl(null) returns null.
        if (!TextUtils.isEmpty(url)) {
            return buildWebViewUrl(url, encrypt);
        }
        return url;
    }

    private static String buildWebViewUrl(String url, boolean encrypt) {
        String imei = DeviceInfo.getImei(FFApplication.getInstance());
        // The mid is the MD5 of the IMEI text followed by the MAC address with its colons removed;
        // for example, aa:bb:cc becomes aabbcc before hashing.
        String sourceMidString = imei +
                DeviceInfo.getMacAddress(FFApplication.getInstance()).replaceAll("(:)", "");
        byte[] sourceMIdBytes = sourceMidString.getBytes();
        String mId = Md5Utils.md5OfBytes(sourceMIdBytes);

        Uri.Builder builder = Uri.parse(url).buildUpon();
        // 53 is the fallback account type. It is used when no one is logged in, and again when the
        // stored value is empty.
        String accountType = String.valueOf(53);
        if (SessionManager.isLoggedIn()) {
            accountType = OwnerStorage.getStringOrDefault("account_type", accountType);
        }
        if (TextUtils.isEmpty(accountType)) {
            accountType = String.valueOf(53);
        }
        builder.appendQueryParameter("account_type", accountType)
                .appendQueryParameter("sys_id", String.valueOf(0)) // 设备平台
                .appendQueryParameter("app_id", "3") // 应用编号
                .appendQueryParameter("channel_id",
                        String.valueOf(DeviceInfo.getChannel(FFApplication.getInstance()))) // 获取渠道Id
                .appendQueryParameter("client_version",
                        String.valueOf(DeviceInfo.getVersionCode(FFApplication.getInstance()))); // 版本号
        if (!TextUtils.isEmpty(FFApplication.datapMid)) {
            builder.appendQueryParameter("datap_mid", FFApplication.datapMid); // 大数据平台mid
        }
        builder.appendQueryParameter("client_version_name",
                AppVersionUtils.getVersionName(FFApplication.getInstance())) // 版本号名称
                .appendQueryParameter("datap_version_name",
                        DeviceInfo.getVersionName(FFApplication.getInstance()))
                .appendQueryParameter("mid", mId)
                .appendQueryParameter("osver", Build.VERSION.RELEASE);
        // 设备信息
        WebParamsBuilder.DeviceInfo deviceInfo = new WebParamsBuilder.DeviceInfo();
        deviceInfo.setImei(imei);
        deviceInfo.setBrand(Build.BRAND);
        deviceInfo.setModel(Build.MODEL);
        // The device info is turned into JSON by the shared Gson and URL-encoded here, before
        // appendQueryParameter applies its own encoding.
        builder.appendQueryParameter("dev_info",
                URLEncoder.encode(WebParamsBuilder.gson.toJson(deviceInfo)));
        // 用户信息
        SessionBeans.AuthBean authBean = SessionManager.getSession();
        // getSession's result is used directly, so it must return a non-null bean even when no one
        // is logged in.
        builder.appendQueryParameter("user_id", String.valueOf(authBean.getImid()));
        // The token goes into the URL only when encrypt is true; the one-argument buildUrl always
        // passes false.
        if (encrypt) {
            String token = authBean.getToken();
            builder.appendQueryParameter("php_token", token);
        }
        // 日夜间模式
        boolean isNightMode = PublicStorage.getBooleanOrDefault("is_night_mode", false);
        // The parameter is added only in night mode; day mode sends nothing, not a 0.
        if (isNightMode) {
            builder.appendQueryParameter("night_mode", "1");
        }
        return builder.build().toString();
    }
}
