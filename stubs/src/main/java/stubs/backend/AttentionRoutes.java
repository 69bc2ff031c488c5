// Stands in for the backend's follow paths on the API server: /attention/relation (follow, unfollow,
// block, unblock), /attention/attentionlist (whom a user follows, paged) and /attention/fanlist
// (who follows a user, paged).
package stubs.backend;

import static stubs.backend.Backend.API;
import static stubs.backend.Store.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AttentionRoutes {

    private AttentionRoutes() {
    }

    static void register() {
        Backend.route(API, "/attention/relation", AttentionRoutes::relation);
        Backend.route(API, "/attention/attentionlist", AttentionRoutes::attentionList);
        Backend.route(API, "/attention/fanlist", AttentionRoutes::fanList);
    }

    /** attention_type add|cancel of business_type attention|black; data {relation} after it. */
    private static Object relation(Request req) {
        JsonObject me = req.login();
        long userId = me.get("user_id").getAsLong();
        long other = req.number("attention_user_id", 0);
        if (other == userId || Backend.store().user(other) == null) {
            throw new Backend.Fail(Backend.FAILED, "no such user");
        }
        String type = req.str("business_type", "attention");
        List<JsonObject> rows = Backend.store().list("attentions", a -> a.get("user_id").getAsLong() == userId
                && a.get("attention_user_id").getAsLong() == other && text(a, "business_type").equals(type));
        if ("add".equals(req.str("attention_type", "")) && rows.isEmpty()) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("attention_user_id", other);
            row.addProperty("business_type", type);
            Backend.store().rows("attentions").add(row);
        } else if ("cancel".equals(req.str("attention_type", ""))) {
            rows.forEach(row -> Backend.store().remove("attentions", row));
        }
        JsonObject data = new JsonObject();
        data.addProperty("relation", AccountRoutes.relation(userId, other));
        return Backend.ok(data);
    }

    /** The users search_user_id follows, each with its profile and its relation to the viewer. */
    private static Object attentionList(Request req) {
        JsonObject viewer = req.user();
        long userId = req.number("search_user_id", viewer == null ? 0 : viewer.get("user_id").getAsLong());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Backend.store().list("attentions", a -> a.get("user_id").getAsLong() == userId
                && !"black".equals(text(a, "business_type")))) {
            long other = a.get("attention_user_id").getAsLong();
            JsonObject row = a.deepCopy();
            row.add("attention_user_info", AccountRoutes.profile(Backend.store().user(other), viewer));
            row.addProperty("relation", viewer == null ? 0 : AccountRoutes.relation(viewer.get("user_id").getAsLong(), other));
            rows.add(row);
        }
        return Backend.paged(rows, req);
    }

    /** The users who follow search_user_id, each with its profile and its relation to the viewer. */
    private static Object fanList(Request req) {
        JsonObject viewer = req.user();
        long userId = req.number("search_user_id", viewer == null ? 0 : viewer.get("user_id").getAsLong());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : Backend.store().list("attentions", a -> a.get("attention_user_id").getAsLong() == userId
                && !"black".equals(text(a, "business_type")))) {
            long other = a.get("user_id").getAsLong();
            JsonObject row = a.deepCopy();
            row.add("attention_user_info", AccountRoutes.profile(Backend.store().user(other), viewer));
            row.addProperty("relation", viewer == null ? 0 : AccountRoutes.relation(viewer.get("user_id").getAsLong(), other));
            rows.add(row);
        }
        return Backend.paged(rows, req);
    }
}
