/*
 * Posts form-encoded registration and login requests to the authentication server named by the
 * AUTH_SERVER_URL config value, and returns Rx Observables of the response. registerUser and
 * loginUser each put the sign into an account object, serialize it and the shared device info to
 * JSON strings, and send them as form fields. Registration fixes the uid at "0" and adds the
 * inviter id. Both go through one Retrofit service that getService builds on first use and then
 * reuses.
 */
package com.ixtevo.ff.auth.third;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.ixtevo.ff.config.ConfigReader;
import com.ixtevo.ff.data.api.RequestParams;

import java.util.Map;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

public class ThirdAuthHelper {

    /**
     * Volatile so that a thread which sees this as non-null also sees the fully built service.
     */
    private static volatile service apiService;
    private static final Gson serializer = new Gson();

    private static service getService() {
        // The outer check skips the lock once the service exists; the inner one stops two threads
        // that both saw null from each building an adapter.
        if (apiService == null) {
            synchronized (ThirdAuthHelper.class) {
                if (apiService == null) {
                    apiService = new RestAdapter.Builder()
                            .setLogLevel(RestAdapter.LogLevel.BASIC)
                            .setClient(new OkClient(createSslClient()))
                            .setEndpoint(ConfigReader.getValue("AUTH_SERVER_URL"))
                            .build()
                            .create(service.class);
                }
            }
        }
        return apiService;
    }

    public static Observable<ThirdAuthBeans.Response> registerUser(String inviterId, String bfSign) {
        ThirdAuthBeans.BfAccount account = new ThirdAuthBeans.BfAccount();
        // Registration sends the fixed uid "0", where loginUser sends the caller's uid with the
        // same sign.
        account.setUid("0");
        account.setAccess_token(bfSign);

        RequestParams params = new RequestParams();
        // The account and the device info each go as one JSON-string form field, not as separate
        // fields per property.
        params.put("account_data", (Object) serializer.toJson(account));
        params.put("dev_info", (Object) serializer.toJson(RequestParams.deviceInfo));
        params.put("inviter_id", (Object) inviterId);
        return getService()
                .reg(params.toMap());
    }

    // Client that checks server certificates and host names with the platform defaults.
    private static OkHttpClient createSslClient() {
        return new OkHttpClient();
    }

    public static Observable<ThirdAuthBeans.Response> loginUser(String uid, String bfSign) {
        ThirdAuthBeans.BfAccount account = new ThirdAuthBeans.BfAccount();
        account.setUid(uid);
        account.setAccess_token(bfSign);

        RequestParams params = new RequestParams();
        params.put("account_data", (Object) serializer.toJson(account));
        params.put("dev_info", (Object) serializer.toJson(RequestParams.deviceInfo));
        return getService()
                .login(params.toMap());
    }

    /**
     * Each map entry becomes one field of the form body posted to the given path.
     */
    public interface service {

        @FormUrlEncoded
        @POST("/user/reg")
        Observable<ThirdAuthBeans.Response> reg(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("/user/login")
        Observable<ThirdAuthBeans.Response> login(@FieldMap Map<String, Object> params);
    }
}
