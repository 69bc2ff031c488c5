/*
 * Builds the form-field map that signed API requests send. Callers chain put overloads into a
 * key-sorted TreeMap, and each overload decides whether a zero, null or empty value is skipped.
 * buildParams then adds the account type, the device fields collected once by init, the session
 * token and user id when a token exists, and finally an MD5 signature of everything under the key
 * token. init must run first, because it fills the shared commonParams and deviceInfoJson; until
 * then the map is empty and the JSON is null.
 */
package com.ixtevo.ff.data.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.OwnerStorage;
import com.ixtevo.ff.util.Md5Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WebParamsBuilder {

    public static final Gson gson = new Gson();

    /**
     * JSON of brand, imei and model, set by init and null before it runs.
     */
    public static String deviceInfoJson;

    /**
     * Static and shared by every builder; init fills it and buildParams merges it into each
     * request.
     */
    private static final Map<String, String> commonParams = new HashMap<>();

    /**
     * The TreeMap keeps keys in ascending order, which fixes the concatenation order that the
     * signature hashes.
     */
    private Map<String, String> params = new TreeMap<>();

    /**
     * Joins elements with commas, e.g. [1, 2, 3] gives "1,2,3". A null or empty list gives "", and
     * a null element becomes "null".
     */
    public static <T> String joinList(List<T> list) {
        String joined = "";
        if (list != null) {
            boolean isFirst = true;
            for (T elem : list) {
                if (isFirst) {
                    joined = String.valueOf(elem);
                    isFirst = false;
                } else {
                    joined = joined + "," + elem;
                }
            }
        }

        return joined;
    }

    // MD5 over a salt followed by every key and value in map order
    private static String buildSignature(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        sb.append("SIGN_SALT_PLACEHOLDER");

        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey())
                    .append(entry.getValue());
        }

        return Md5Utils.md5OfBytes(sb.toString().getBytes());
    }

    public static void init(Context context) {
        String imei = com.ixtevo.ff.util.DeviceInfo.getImei(context);
        // mid hashes the IMEI followed by the MAC address with its colons removed.
        String mid = Md5Utils.md5OfBytes((imei + com.ixtevo.ff.util.DeviceInfo.getMacAddress(context).replaceAll("(:)", "")).getBytes());

        commonParams.put("sys_id", String.valueOf(0));
        commonParams.put("app_id", "3");
        commonParams.put("channel_id", String.valueOf(com.ixtevo.ff.util.DeviceInfo.getChannel(context)));
        commonParams.put("client_version", String.valueOf(com.ixtevo.ff.util.DeviceInfo.getVersionCode(context)));
        commonParams.put("datap_version_name", com.ixtevo.ff.util.DeviceInfo.getVersionName(context));
        commonParams.put("mid", mid);
        commonParams.put("osver", Build.VERSION.RELEASE);
        // datap_mid is added only if a device token is already set when init runs; a token set
        // later is not picked up.
        if(!TextUtils.isEmpty(FFApplication.deviceToken)){
            commonParams.put("datap_mid", FFApplication.deviceToken);
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setImei(imei);
        deviceInfo.setBrand(Build.BRAND);
        deviceInfo.setModel(Build.MODEL);

        deviceInfoJson = gson.toJson(deviceInfo);
    }

    private String getSignature() {
        return buildSignature(params);
    }

    public WebParamsBuilder put(String key, double value) {
        // Zero counts as absent for the numeric primitive overloads, so a real 0 must go through
        // the Object overload. 0.5 is stored as "0.5".
        if (value != 0) {
            params.put(key, String.valueOf(value));
        }

        return this;
    }

    public WebParamsBuilder put(String key, int value) {
        if (value != 0) {
            params.put(key, String.valueOf(value));
        }

        return this;
    }

    public WebParamsBuilder put(String key, long value) {
        if (value != 0L) {
            params.put(key, String.valueOf(value));
        }

        return this;
    }

    public WebParamsBuilder put(String key, Integer value) {
        // The boxed Integer overload skips only null, so 0 is sent as "0".
        if (value != null) {
            params.put(key, String.valueOf(value));
        }

        return this;
    }

    public WebParamsBuilder put(String key, Object object) {
        // No filtering here: null becomes "null" and 0 becomes "0". Long and other boxed types
        // except Integer resolve to this overload.
        params.put(key, String.valueOf(object));

        return this;
    }

    public WebParamsBuilder put(String key, String value) {
        // Skips both null and empty strings.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, String.valueOf(value));
        }

        return this;
    }

    public <T> WebParamsBuilder put(String key, List<T> list) {
        // Always writes the key, using "" for a null or empty list; putNonEmptyList skips those
        // cases.
        params.put(key, joinList(list));

        return this;
    }

    public <T> WebParamsBuilder putNonEmptyList(String key, List<T> list) {
        if (list != null && list.size() > 0) {
            params.put(key, joinList(list));
        }

        return this;
    }

    public Map buildParams() {
        // 53 is the fallback account type, used when logged out or when the stored value is
        // missing or empty.
        String accountType = String.valueOf(53);

        if (SessionManager.isLoggedIn()) {
            accountType = OwnerStorage.getStringOrDefault("account_type", accountType);
        }

        if (TextUtils.isEmpty(accountType)) {
            accountType = String.valueOf(53);
        }

        return buildParams(accountType);
    }

    public Map buildParams(String accountType) {
        params.put("account_type", accountType);
        // Merged after account_type and after the caller's puts, so a common field with the same
        // key overwrites the earlier value.
        params.putAll(commonParams);

        SessionBeans.AuthBean authBean = SessionManager.getSession();
        if (!TextUtils.isEmpty(authBean.getToken())) {
            // The (Object) casts select the unfiltered overload. The boxed Long also resolves
            // there, so a 0 id would still be sent.
            put("php_token", (Object) authBean.getToken());
            put("user_id", Long.valueOf(authBean.getImid()));
        }

        // Signed after every other field is in place, so the hash covers all of them; the
        // signature itself is stored under token.
        put("token", (Object) getSignature());

        return params;
    }

    /**
     * Gson shape for deviceInfoJson; init fills all three fields.
     */
    public static class DeviceInfo {
        @SerializedName("brand")
        @Expose
        private String brand;

        @SerializedName("imei")
        @Expose
        private String imei;

        @SerializedName("model")
        @Expose
        private String model;

        public String getBrand() {
            return brand;
        }

        public String getImei() {
            return imei;
        }

        public String getModel() {
            return model;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
