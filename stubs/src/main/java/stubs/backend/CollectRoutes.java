// Stands in for the backend's favourites on the API server: the favourite switches of strategies
// (/raider/collect), posts (/match/collectpost, /interflow/collectpost), competitions
// (/match/collect-match-detail), date-fights (/datefight/fav) and netbars (/netbar/collect), and
// the lists of the user's favourites that the collections screen shows.
package stubs.backend;

import static stubs.backend.Backend.API;
import static stubs.backend.Store.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

final class CollectRoutes {

    /** Store section of favourites: {user_id, kind, target_id}. */
    static final String SECTION = "favourites";

    private CollectRoutes() {
    }

    static void register() {
        Backend.route(API, "/raider/collect", req -> collect(req, "raider", "raider_id"));
        Backend.route(API, "/match/collectpost", req -> collect(req, "match_post", "match_id"));
        Backend.route(API, "/interflow/collectpost", req -> collect(req, "post", "id"));
        Backend.route(API, "/match/collect-match-detail", req -> collect(req, "match", "match_id"));
        Backend.route(API, "/datefight/fav", req -> collect(req, "fight", "fight_id"));
        Backend.route(API, "/netbar/collect", req -> collect(req, "netbar", "netbar_id"));
        Backend.route(API, "/raider/collectlist", req -> list(req, "raider", "strategies", "Freportid",
                r -> ForumRoutes.present(ForumRoutes.RAIDER, r, req)));
        Backend.route(API, "/match/collectpostlist", CollectRoutes::postList);
        Backend.route(API, "/match/user-collect-matches", req -> list(req, "match", "competitions", "match_id", CompetitionRoutes::row));
        Backend.route(API, "/datefight/favlist", req -> list(req, "fight", "fights", "Ffightid", r -> FightRoutes.fight(r, req.user())));
        Backend.route(API, "/netbar/user-collect-lists", req -> list(req, "netbar", "netbars", "Fnetbarid",
                r -> NetbarRoutes.bean(r, req.user())));
    }

    private static List<JsonObject> favourites(long userId, String kind) {
        return Backend.store().list(SECTION, f -> text(f, "user_id").equals(String.valueOf(userId))
                && text(f, "kind").equals(kind));
    }

    /** Whether the user has favourited the item. */
    static boolean isFavourite(long userId, String kind, Object id) {
        return favourites(userId, kind).stream().anyMatch(f -> text(f, "target_id").equals(String.valueOf(id)));
    }

    /** collect_type add|cancel. */
    private static Object collect(Request req, String kind, String idParam) {
        long userId = req.login().get("user_id").getAsLong();
        String id = req.str(idParam, "");
        if (id.isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "no " + idParam);
        }
        boolean add = "add".equals(req.str("collect_type", ""));
        if (add && !isFavourite(userId, kind, id)) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("kind", kind);
            row.addProperty("target_id", id);
            Backend.store().rows(SECTION).add(row);
        } else if (!add) {
            favourites(userId, kind).stream().filter(f -> text(f, "target_id").equals(id))
                    .forEach(f -> Backend.store().remove(SECTION, f));
        }
        return Backend.ok(null);
    }

    /** The favourited rows of a section, newest favourite first, each in the fields of its own list. */
    private static List<JsonObject> rows(long userId, String kind, String section, String idKey, UnaryOperator<JsonObject> present) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> favourites = favourites(userId, kind);
        for (int i = favourites.size() - 1; i >= 0; i--) {
            JsonObject row = Backend.store().find(section, idKey, text(favourites.get(i), "target_id"));
            if (row != null) {
                row = present.apply(row);
                row.addProperty("has_collect", 1);
                rows.add(row);
            }
        }
        return rows;
    }

    private static Object list(Request req, String kind, String section, String idKey, UnaryOperator<JsonObject> present) {
        return Backend.paged(rows(req.login().get("user_id").getAsLong(), kind, section, idKey, present), req);
    }

    /** Favourited info posts (from_user 0) and player posts (from_user 1). */
    private static Object postList(Request req) {
        long userId = req.login().get("user_id").getAsLong();
        List<JsonObject> rows = rows(userId, "match_post", "reports", "id", r -> ForumRoutes.present(ForumRoutes.REPORT, r, req));
        rows.forEach(r -> r.addProperty("from_user", 0));
        List<JsonObject> posts = rows(userId, "post", "posts", "id", r -> ForumRoutes.present(ForumRoutes.POST, r, req));
        rows.addAll(posts);
        return Backend.paged(rows, req);
    }
}
