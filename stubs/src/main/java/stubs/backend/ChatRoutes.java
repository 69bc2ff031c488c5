// Stands in for the backend's new-friend paths on the API server: /attention/newfriendlist (who
// followed the logged-in user and was not looked at yet, paged) and /attention/setviewed.
package stubs.backend;

import static stubs.backend.Backend.API;
import static stubs.backend.Store.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ChatRoutes {

    private ChatRoutes() {
    }

    static void register() {
        Backend.route(API, "/attention/newfriendlist", ChatRoutes::newFriendList);
        Backend.route(API, "/attention/setviewed", ChatRoutes::setViewed);
    }

    private static List<JsonObject> followers(long userId, long followerId) {
        return Backend.store().list("attentions", a -> a.get("attention_user_id").getAsLong() == userId
                && (followerId == 0 || a.get("user_id").getAsLong() == followerId)
                && !"black".equals(text(a, "business_type")));
    }

    /** Followers of the logged-in user not marked viewed, each with its profile and relation. */
    private static Object newFriendList(Request req) {
        long userId = req.login().get("user_id").getAsLong();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : followers(userId, 0)) {
            if (a.has("viewed")) {
                continue;
            }
            long follower = a.get("user_id").getAsLong();
            JsonObject row = a.deepCopy();
            row.add("attention_user_info", AccountRoutes.profile(Backend.store().user(follower), req.user()));
            row.addProperty("relation", AccountRoutes.relation(userId, follower));
            rows.add(row);
        }
        return Backend.paged(rows, req);
    }

    /** Marks the follower friend_user_id viewed. */
    private static Object setViewed(Request req) {
        long userId = req.login().get("user_id").getAsLong();
        List<JsonObject> rows = followers(userId, req.number("friend_user_id", 0));
        if (rows.isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "no such follower");
        }
        rows.forEach(a -> a.addProperty("viewed", true));
        return Backend.ok(new JsonObject());
    }
}
