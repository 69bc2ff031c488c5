// Stands in for the backend's account paths: /user/* on the auth server (login, register, SMS and
// image codes, password reset, phone binding) and the profile reads /mine/get-user-info and
// /mine/get-multi-user-info on the API server.
package stubs.backend;

import static stubs.backend.Backend.AUTH;
import static stubs.backend.Backend.API;
import static stubs.backend.Backend.FAILED;
import static stubs.backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;

final class AccountRoutes {

    /** Account login (phone or name + password), WeChat (code only) and QQ (openid + token). */
    private static final String ACCOUNT = "53";
    private static final String WECHAT = "54";
    private static final String QQ = "49";

    /** User fields never shown to others. */
    private static final List<String> PRIVATE = Arrays.asList("password", "wechat", "qq", "sms_login");

    private AccountRoutes() {
    }

    static void register() {
        Backend.route(AUTH, "/user/login", AccountRoutes::login);
        Backend.route(AUTH, "/user/reg", AccountRoutes::registerUser);
        Backend.route(AUTH, "/user/sendsms", AccountRoutes::sendSms);
        Backend.route(AUTH, "/user/checkloginauthsms", AccountRoutes::checkLoginSms);
        Backend.route(AUTH, "/user/resetpwdimgcode", AccountRoutes::imageCode);
        Backend.route(AUTH, "/user/resetpwd", AccountRoutes::resetPassword);
        Backend.route(AUTH, "/user/otherbindmobile", AccountRoutes::bindOtherMobile);
        Backend.route(AUTH, "/user/bindaccount", AccountRoutes::bindAccount);
        Backend.route(API, "/mine/get-user-info", AccountRoutes::userInfo);
        Backend.route(API, "/mine/get-multi-user-info", AccountRoutes::multiUserInfo);
    }

    private static Store store() {
        return Backend.store();
    }

    private static Backend.Fail fail(String message) {
        return new Backend.Fail(FAILED, message);
    }

    private static long id(JsonObject user) {
        return user.get("user_id").getAsLong();
    }

    private static Object login(Request req) {
        JsonObject account = accountData(req);
        String uid = text(account, "uid");
        String secret = text(account, "access_token");
        String sys = req.str("account_type", ACCOUNT);
        JsonObject user;
        if (ACCOUNT.equals(sys)) {
            user = store().userByAccount(uid);
            if (user == null || secret.isEmpty() || !secret.equals(text(user, "password"))) {
                throw fail("wrong account or password");
            }
            if (text(user, "mobile").isEmpty()) {
                JsonObject data = new JsonObject();
                data.addProperty("dba_token", store().pend(id(user)));
                return Backend.reply(Backend.BIND_PHONE_FIRST, "bind a phone to this account first", data);
            }
        } else if (WECHAT.equals(sys) || QQ.equals(sys)) {
            // The first third-party login makes an account for that identity.
            String key = WECHAT.equals(sys) ? "wechat" : "qq";
            String identity = WECHAT.equals(sys) ? secret : uid;
            if (identity.isEmpty()) {
                throw fail("no third-party identity");
            }
            user = store().find("users", key, identity);
            if (user == null) {
                user = new JsonObject();
                user.addProperty(key, identity);
                user.addProperty("nickname", key + identity.substring(0, Math.min(6, identity.length())));
                store().insert("users", "user_id", user);
            }
        } else {
            throw fail("unknown account type " + sys);
        }
        if (user.has("sms_login") && user.get("sms_login").getAsBoolean()) {
            JsonObject data = new JsonObject();
            data.addProperty("user_id", id(user));
            data.addProperty("mobile", text(user, "mobile"));
            data.addProperty("php_token", store().pend(id(user)));
            return Backend.reply(Backend.LOGIN_NEEDS_SMS, "enter the code sent to your phone", data);
        }
        return Backend.ok(store().login(id(user)));
    }

    private static JsonObject accountData(Request req) {
        try {
            JsonElement json = JsonParser.parseString(req.str("account_data", "{}"));
            if (json.isJsonObject()) {
                return json.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // falls through to the failure below
        }
        throw fail("bad account_data");
    }

    private static Object registerUser(Request req) {
        JsonObject account = accountData(req);
        String mobile = text(account, "uid");
        String password = text(account, "access_token");
        if (mobile.isEmpty() || password.isEmpty()) {
            throw fail("phone and password are required");
        }
        if (store().userByAccount(mobile) != null) {
            throw fail("this phone is already registered");
        }
        if (!store().takeSms(mobile, text(account, "sms_code"))) {
            throw fail("wrong SMS code");
        }
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("nickname", "user" + mobile.substring(Math.max(0, mobile.length() - 4)));
        if (!req.str("inviter_id", "null").equals("null")) {
            user.addProperty("inviter_id", req.str("inviter_id"));
        }
        store().insert("users", "user_id", user);
        return Backend.ok(store().login(id(user)));
    }

    private static Object sendSms(Request req) {
        String mobile = req.str("mobile", "");
        String type = req.str("sms_type", "");
        if (mobile.isEmpty()) {
            throw fail("phone is required");
        }
        JsonObject owner = store().userByAccount(mobile);
        switch (type) {
            case "login_auth":
                if (owner == null) {
                    throw fail("unknown phone");
                }
                break;
            case "reset_pwd":
                String shown = store().imageCode(req.str("session_key"));
                if (shown == null || !shown.equalsIgnoreCase(req.str("img_code", ""))) {
                    throw fail("wrong image code");
                }
                if (owner == null) {
                    throw fail("unknown phone");
                }
                break;
            case "bind_phone":
                if (store().peekPending(req.str("dba_token")) == null) {
                    throw fail("bind session expired, log in again");
                }
                if (owner != null) {
                    throw fail("this phone is bound to another account");
                }
                break;
            default:
                // registration and rebinding: the phone must be free
                if (owner != null) {
                    throw fail("this phone is already registered");
                }
        }
        store().sendSms(mobile);
        return Backend.ok(null);
    }

    private static Object checkLoginSms(Request req) {
        Long userId = store().peekPending(req.str("auth_token"));
        if (userId == null || userId != req.number("auth_uid", -1)) {
            throw fail("login session expired, log in again");
        }
        if (!store().takeSms(text(store().user(userId), "mobile"), req.str("sms_code"))) {
            throw fail("wrong SMS code");
        }
        store().takePending(req.str("auth_token"));
        return Backend.ok(store().login(userId));
    }

    private static Object imageCode(Request req) {
        String key = store().newCaptcha();
        JsonObject data = new JsonObject();
        data.addProperty("session_key", key);
        data.addProperty("img_url", Backend.url(Backend.WEB, "/img/captcha?key=" + key));
        return Backend.ok(data);
    }

    private static Object resetPassword(Request req) {
        if (store().imageCode(req.str("session_key")) == null) {
            throw fail("image code expired");
        }
        JsonObject user = store().userByAccount(req.str("mobile", ""));
        if (user == null) {
            throw fail("unknown phone");
        }
        if (req.str("new_pwd", "").isEmpty()) {
            throw fail("password is required");
        }
        if (!store().takeSms(text(user, "mobile"), req.str("sms_code"))) {
            throw fail("wrong SMS code");
        }
        user.addProperty("password", req.str("new_pwd"));
        return Backend.ok(null);
    }

    /** A logged-in user moves to another phone; the password must match when the account has one. */
    private static Object bindOtherMobile(Request req) {
        JsonObject user = req.login();
        String mobile = req.str("mobile", "");
        JsonObject owner = store().userByAccount(mobile);
        if (mobile.isEmpty() || owner != null && owner != user) {
            throw fail("this phone is bound to another account");
        }
        String password = text(user, "password");
        if (!password.isEmpty() && !password.equals(req.str("pwd", ""))) {
            throw fail("wrong password");
        }
        if (!store().takeSms(mobile, req.str("sms_code"))) {
            throw fail("wrong SMS code");
        }
        user.addProperty("mobile", mobile);
        if (password.isEmpty() && !req.str("pwd", "").isEmpty()) {
            user.addProperty("password", req.str("pwd"));
        }
        return Backend.ok(store().auth(id(user)));
    }

    /** Binds a phone to the account a 20001 login named by its dba_token, then logs it in. */
    private static Object bindAccount(Request req) {
        Long userId = store().peekPending(req.str("dba_token"));
        String mobile = req.str("mobile", "");
        if (userId == null) {
            throw fail("bind session expired, log in again");
        }
        if (mobile.isEmpty() || store().userByAccount(mobile) != null) {
            throw fail("this phone is bound to another account");
        }
        if (!store().takeSms(mobile, req.str("sms_code"))) {
            throw fail("wrong SMS code");
        }
        store().takePending(req.str("dba_token"));
        store().user(userId).addProperty("mobile", mobile);
        return Backend.ok(store().login(userId));
    }

    /**
     * The profile of user_id (the app's own when logged in, as its user_id then names the session
     * user). A request with a stale php_token gets 999.
     */
    private static Object userInfo(Request req) {
        JsonObject viewer = req.str("php_token") != null ? req.login() : null;
        JsonObject user = store().user(req.number("user_id", 0));
        if (user == null) {
            throw fail("no such user");
        }
        return Backend.ok(profile(user, viewer));
    }

    private static Object multiUserInfo(Request req) {
        JsonObject viewer = req.user();
        JsonArray list = new JsonArray();
        for (String id : req.str("user_ids", "").split(",")) {
            JsonObject user = id.trim().isEmpty() ? null : store().find("users", "user_id", id.trim());
            if (user != null) {
                list.add(profile(user, viewer));
            }
        }
        return Backend.ok(list);
    }

    /**
     * A user as UserBean reads it: the public fields, follow and fan counts from the "attentions"
     * section, and the relation to the viewer (1 following, 2 followed by, 3 both, 4 blacklisted).
     */
    static JsonObject profile(JsonObject user, JsonObject viewer) {
        JsonObject profile = user.deepCopy();
        PRIVATE.forEach(profile::remove);
        long id = id(user);
        int follows = store().list("attentions", a -> isFollow(a) && a.get("user_id").getAsLong() == id).size();
        int fans = store().list("attentions", a -> isFollow(a) && a.get("attention_user_id").getAsLong() == id).size();
        profile.addProperty("attention_num_txt", String.valueOf(follows));
        profile.addProperty("fan_num_txt", String.valueOf(fans));
        profile.addProperty("relation", viewer == null ? 0 : relation(id(viewer), id));
        return profile;
    }

    private static boolean isFollow(JsonObject attention) {
        return !"black".equals(text(attention, "business_type"));
    }

    static int relation(long from, long to) {
        int relation = 0;
        for (JsonObject a : store().list("attentions", a -> true)) {
            long user = a.get("user_id").getAsLong();
            long other = a.get("attention_user_id").getAsLong();
            if (user == from && other == to) {
                relation |= isFollow(a) ? 1 : 4;
            } else if (user == to && other == from && isFollow(a)) {
                relation |= 2;
            }
        }
        return relation >= 4 ? 4 : relation;
    }
}
