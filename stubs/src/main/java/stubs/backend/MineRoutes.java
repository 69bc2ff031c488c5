// Stands in for the backend's "mine" paths on the API server: the Me tab counts
// (/mine/total-num), profile edits (/mine/add-update-user-info), feedback (/mine/feedback) and the
// points record (/score/list).
package stubs.backend;

import static stubs.backend.Backend.API;
import static stubs.backend.Store.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MineRoutes {

    /** Form fields of the profile edit and the user fields they set. */
    private static final String[][] PROFILE_FIELDS = {
            {"nick_name", "nickname"}, {"sex", "sex"}, {"city", "city"}, {"user_icon", "icon"}};

    private MineRoutes() {
    }

    static void register() {
        Backend.route(API, "/mine/total-num", MineRoutes::totalNum);
        Backend.route(API, "/mine/add-update-user-info", MineRoutes::updateUserInfo);
        Backend.route(API, "/mine/feedback", MineRoutes::feedback);
        Backend.route(API, "/score/list", MineRoutes::scoreList);
    }

    private static long id(JsonObject user) {
        return user.get("user_id").getAsLong();
    }

    private static boolean ofUser(JsonObject row, String key, long userId) {
        return text(row, key).equals(String.valueOf(userId));
    }

    /** The user's fights, enrolments, favourites and points. */
    private static Object totalNum(Request req) {
        long userId = id(req.login());
        Store store = Backend.store();
        int score = 0;
        for (JsonObject row : store.list("scores", r -> ofUser(r, "user_id", userId))) {
            score += row.get("score").getAsInt();
        }
        JsonObject data = new JsonObject();
        data.addProperty("date_fight", store.list("fights", f -> ofUser(f, "Fownerid", userId)).size());
        data.addProperty("match", store.list("enrolls", r -> ofUser(r, "user_id", userId)).size());
        data.addProperty("order", store.list("orders", r -> ofUser(r, "user_id", userId)).size());
        data.addProperty("collect", store.list(CollectRoutes.SECTION, r -> ofUser(r, "user_id", userId)).size());
        data.addProperty("score", score);
        return Backend.ok(data);
    }

    /** Sets the profile fields the request names; an empty nickname is refused. */
    private static Object updateUserInfo(Request req) {
        JsonObject user = req.login();
        if (req.params.containsKey("nick_name") && req.str("nick_name").trim().isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "nickname is empty");
        }
        for (String[] field : PROFILE_FIELDS) {
            if (req.params.containsKey(field[0])) {
                user.addProperty(field[1], req.str(field[0]));
            }
        }
        return Backend.ok(null);
    }

    private static Object feedback(Request req) {
        JsonObject user = req.login();
        if (req.str("content", "").trim().isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "feedback is empty");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", id(user));
        row.addProperty("content", req.str("content"));
        Backend.store().insert("feedbacks", "id", row);
        return Backend.ok(null);
    }

    /** The user's point records, newest first. */
    private static Object scoreList(Request req) {
        long userId = id(req.login());
        List<JsonObject> rows = new ArrayList<>(Backend.store().list("scores", r -> ofUser(r, "user_id", userId)));
        rows.sort((a, b) -> text(b, "Fcreatetime").compareTo(text(a, "Fcreatetime")));
        return Backend.paged(rows, req);
    }
}
