/*
 * Builds one cached Retrofit service for the auth server and exposes static helpers that fill a
 * WebParamsBuilder with form fields and call the matching endpoint. Every helper returns an
 * Observable subscribed on Schedulers.io(). Retrofit sends nothing until the caller subscribes,
 * and each subscription sends the request again. The three login helpers share the login endpoint
 * and the same account_data shape, differing only in the system id passed to buildParams and in
 * the uid they send. Helpers that take no system id call the no-argument buildParams, and the
 * server decides how to handle the missing value.
 */
package com.ixtevo.ff.auth.third;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.data.api.ApiServices;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.GenericsBeans;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ThirdAuthApi {

    /**
     * Every method posts a form-encoded body built from the given map. The paths begin with a
     * slash, so Retrofit resolves them against the host of the base URL and drops any path segment
     * in that URL.
     */
    public interface AuthService {
        /**
         * 登录
         */
        @FormUrlEncoded
        @POST("/user/login")
        Observable<ThirdAuthBeans.Response> login(@FieldMap Map<String, Object> params);

        /**
         * 注册
         */
        @FormUrlEncoded
        @POST("/user/reg")
        Observable<ThirdAuthBeans.Response> register(@FieldMap Map<String, Object> params);

        /**
         * 读取图形验证码
         */
        @FormUrlEncoded
        @POST("/user/resetpwdimgcode")
        Observable<GenericsBeans.BaseResponse<ThirdAuthBeans.ImgCaptcha>> getImgCaptcha(@FieldMap Map<String, Object> params);

        /**
         * 请求发送短信验证码
         */
        @FormUrlEncoded
        @POST("/user/sendsms")
        Observable<CommonResponse> sendSms(@FieldMap Map<String, Object> params);

        /**
         * 重置密码
         */
        @FormUrlEncoded
        @POST("/user/resetpwd")
        Observable<CommonResponse> resetPwd(@FieldMap Map<String, Object> params);

        /**
         * 绑定手机号
         */
        @FormUrlEncoded
        @POST("/user/otherbindmobile")
        Observable<ThirdAuthBeans.Response> bindMobile(@FieldMap Map<String, Object> params);

        /**
         * 绑定账号
         */
        @FormUrlEncoded
        @POST("/user/bindaccount")
        Observable<ThirdAuthBeans.Response> bindAccount(@FieldMap Map<String, Object> params);

        /**
         * 检验登录短信验证码
         */
        @FormUrlEncoded
        @POST("/user/checkloginauthsms")
        Observable<ThirdAuthBeans.Response> checkLoginAuthSms(@FieldMap Map<String, Object> params);



    }

    /**
     * volatile makes sure a thread that sees the field as non-null also sees a fully built
     * service. The double-checked locking below depends on this.
     */
    private static volatile AuthService authService;

    /**
     * The first caller builds the service under the class lock, and the second null check stops a
     * thread that was waiting on the lock from building another one. Every later call returns the
     * cached instance without locking.
     */
    private static AuthService getAuthService() {
        if (authService == null) {
            synchronized (ThirdAuthApi.class) {
                if (authService == null) {
                    // The base URL is read from AppConfig under AUTH_SERVER_URL once, at first
                    // use, so a later change to that value has no effect. The service shares
                    // ApiServices' HTTP client and the Gson instance WebParamsBuilder uses.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(AppConfig.getString("AUTH_SERVER_URL"))
                            .client(ApiServices.getInstance().getClient())
                            .addConverterFactory(GsonConverterFactory.create(WebParamsBuilder.gson))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    authService = retrofit.create(AuthService.class);
                }
            }
        }

        return authService;
    }

    /**
     * account_data is the Gson JSON of a BfAccount holding the uid and the token. 49 is passed as
     * the system id to buildParams.
     */
    public static Observable<ThirdAuthBeans.Response> loginWithBfAccount(String bfUid, String bfToken) {
        ThirdAuthBeans.BfAccount bfAccount = new ThirdAuthBeans.BfAccount();
        bfAccount.setUid(bfUid);
        bfAccount.setAccess_token(bfToken);

        String sysId = String.valueOf(49);
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("account_data", (Object) WebParamsBuilder.gson.toJson(bfAccount));
        builder.put("dev_info", (Object) WebParamsBuilder.deviceInfoJson);

        // The request is subscribed on Schedulers.io(), so callers choose only
        // where results are observed.
        return getAuthService().login(builder.buildParams(sysId))
            .subscribeOn(Schedulers.io());
    }

    /**
     * Identical to loginWithBfAccount except that the system id is 53.
     */
    public static Observable<ThirdAuthBeans.Response> loginViaBfAccount(String bfUid, String bfToken) {
        ThirdAuthBeans.BfAccount bfAccount = new ThirdAuthBeans.BfAccount();
        bfAccount.setUid(bfUid);
        bfAccount.setAccess_token(bfToken);

        String sysId = String.valueOf(53);
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("account_data", (Object) WebParamsBuilder.gson.toJson(bfAccount));
        builder.put("dev_info", (Object) WebParamsBuilder.deviceInfoJson);

        return getAuthService().login(builder.buildParams(sysId))
            .subscribeOn(Schedulers.io());
    }

    /**
     * Sends an empty uid with the token under system id 54.
     */
    public static Observable<ThirdAuthBeans.Response> loginWithAccessToken(String token) {
        ThirdAuthBeans.BfAccount bfAccount = new ThirdAuthBeans.BfAccount();
        bfAccount.setUid("");
        bfAccount.setAccess_token(token);

        String sysId = String.valueOf(54);
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("account_data", (Object) WebParamsBuilder.gson.toJson(bfAccount));
        builder.put("dev_info", (Object) WebParamsBuilder.deviceInfoJson);

        return getAuthService().login(builder.buildParams(sysId))
            .subscribeOn(Schedulers.io());
    }

    /**
     * The account is bound from the phone, the SMS code and the dba_token, and no system id goes
     * to buildParams.
     */
    public static Observable<ThirdAuthBeans.Response> bindAccount(String phone, String code, String criticalToken) {
        WebParamsBuilder builder = new WebParamsBuilder();

        builder.put("dev_info", (Object) WebParamsBuilder.deviceInfoJson);
        builder.put("mobile", (Object) phone);
        builder.put("sms_code", (Object) code);
        builder.put("dba_token", (Object) criticalToken);

        return getAuthService().bindAccount(builder.buildParams())
            .subscribeOn(Schedulers.io());
    }

    /**
     * BfAccount is reused here: uid carries the phone, access_token carries the password and
     * sms_code carries the code. The system id is 53, the same value loginViaBfAccount uses, and
     * the invitation goes in as inviter_id.
     */
    public static Observable<ThirdAuthBeans.Response> registerWithAccount(String phone, String code, String pwd, String invitation) {
        ThirdAuthBeans.BfAccount bfAccount = new ThirdAuthBeans.BfAccount();
        bfAccount.setUid(phone);
        bfAccount.setAccess_token(pwd);
        bfAccount.setSms_code(code);

        String sysId = String.valueOf(53);
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("account_data", (Object) WebParamsBuilder.gson.toJson(bfAccount));
        builder.put("inviter_id", (Object) invitation);
        builder.put("dev_info", (Object) WebParamsBuilder.deviceInfoJson);

        return getAuthService().register(builder.buildParams(sysId))
            .subscribeOn(Schedulers.io());
    }

    /**
     * Posts the mobile number, SMS code and password to the bind-mobile endpoint, with no system
     * id.
     */
    public static Observable<ThirdAuthBeans.Response> bindOtherMobile(String mobile, String smsCode, String pwd) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("mobile", (Object) mobile);
        builder.put("sms_code", (Object) smsCode);
        builder.put("pwd", (Object) pwd);

        return getAuthService().bindMobile(builder.buildParams())
            .subscribeOn(Schedulers.io());
    }

    /**
     * Here sys_id is sent as an ordinary field with value 0 instead of through buildParams, and
     * the uid goes in as a Long.
     */
    public static Observable<ThirdAuthBeans.Response> checkLoginAuthSms(long authUid, String token, String smsCode) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("auth_uid", Long.valueOf(authUid));
        builder.put("auth_token", (Object) token);
        builder.put("sms_code", (Object) smsCode);
        builder.put("sys_id", (Object) Integer.valueOf(0));

        return getAuthService().checkLoginAuthSms(builder.buildParams())
            .subscribeOn(Schedulers.io());
    }

    /**
     * No fields are added, so the body holds only what buildParams adds by default. The result
     * carries a generic BaseResponse wrapping an ImgCaptcha.
     */
    public static Observable<GenericsBeans.BaseResponse<ThirdAuthBeans.ImgCaptcha>> fetchImgCaptcha() {
        WebParamsBuilder builder = new WebParamsBuilder();
        return getAuthService().getImgCaptcha(builder.buildParams())
            .subscribeOn(Schedulers.io());
    }

    /**
     * The caller chooses the SMS purpose through sms_type. The two helpers below fix it to
     * reset_pwd and bind_phone.
     */
    public static Observable<CommonResponse> sendSmsCode(String phone, String type, String pwd) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("mobile", (Object) phone);
        builder.put("pwd", pwd);
        builder.put("sms_type", (Object) type);

        return getAuthService().sendSms(builder.buildParams())
            .subscribeOn(Schedulers.io());
    }

    /**
     * Uses the same sendsms endpoint as sendSmsCode, with sms_type fixed to reset_pwd and with
     * session_key and img_code added.
     */
    public static Observable<CommonResponse> sendResetPwdSms(String phone, String pwd, String sessionKey, String code) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("mobile", (Object) phone);
        builder.put("pwd", pwd);
        builder.put("sms_type", (Object) "reset_pwd");
        builder.put("session_key", sessionKey);
        builder.put("img_code", code);

        return getAuthService().sendSms(builder.buildParams())
            .subscribeOn(Schedulers.io());
    }

    /**
     * The new password goes in as new_pwd, along with the SMS code and session_key.
     */
    public static Observable<CommonResponse> resetPassword(String phone, String code, String pwd, String sessionKey) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("mobile", (Object) phone);
        builder.put("sms_code", (Object) code);
        builder.put("new_pwd", (Object) pwd);
        builder.put("session_key", (Object) sessionKey);

        return getAuthService().resetPwd(builder.buildParams())
            .subscribeOn(Schedulers.io());
    }

    /**
     * sms_type is fixed to bind_phone, and dba_token is the same field name that bindAccount
     * sends.
     */
    public static Observable<CommonResponse> sendBindPhoneCode(String phone, String criticalToken) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("mobile", (Object) phone);
        builder.put("sms_type", (Object) "bind_phone");
        builder.put("dba_token", (Object) criticalToken);

        return getAuthService().sendSms(builder.buildParams())
            .subscribeOn(Schedulers.io());
    }
}
