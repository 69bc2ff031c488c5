// Stands in for the netbar paths: the list near a point (/lists/get-net-bar-lists: keyword, distance
// from the request's lat/lng, sort option), the detail (/netbar/net-bar-detail; favourites are
// CollectRoutes'),
// the rating comments on the forum server (/comments/netbars, addnetbar, mynetbarcomments) and the
// Baidu place suggestion and search (/place/v2/suggestion, /place/v2/search) on the Baidu host.
package stubs.backend;

import static stubs.backend.Backend.API;
import static stubs.backend.Backend.BAIDU;
import static stubs.backend.Backend.FORUM;
import static stubs.backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class NetbarRoutes {

    /** Sort options of the list: distance, environment, price, hot (most comments), rating. */
    static final int SORT_DISTANCE = 1, SORT_ENVIRONMENT = 2, SORT_PRICE = 3, SORT_HOT = 4, SORT_RATING = 5;

    private NetbarRoutes() {
    }

    static void register() {
        Backend.route(API, "/lists/get-net-bar-lists", NetbarRoutes::list);
        Backend.route(API, "/netbar/net-bar-detail", NetbarRoutes::detail);
        Backend.route(FORUM, "/comments/netbars", NetbarRoutes::comments);
        Backend.route(FORUM, "/comments/addnetbar", NetbarRoutes::addComment);
        Backend.route(FORUM, "/comments/mynetbarcomments", NetbarRoutes::myComment);
        Backend.route(BAIDU, "/place/v2/suggestion", req -> places(req, "result"));
        Backend.route(BAIDU, "/place/v2/search", req -> places(req, "results"));
    }

    private static Store store() {
        return Backend.store();
    }

    private static long id(JsonObject netbar) {
        return netbar.get("Fnetbarid").getAsLong();
    }

    private static List<JsonObject> commentsOf(long netbarId) {
        List<JsonObject> comments = store().list("netbar_comments", row -> row.get("netbar_id").getAsLong() == netbarId);
        comments.sort(Comparator.comparingLong((JsonObject c) -> -c.get("create_time").getAsLong()));
        return comments;
    }

    private static double average(List<JsonObject> comments, String star) {
        return comments.stream().mapToInt(c -> c.get(star).getAsInt()).average().orElse(0);
    }

    /** A netbar as the app reads it: rating from its comments, pictures, hardware, favourite flag. */
    static JsonObject bean(JsonObject netbar, JsonObject viewer) {
        JsonObject bean = netbar.deepCopy();
        List<JsonObject> comments = commentsOf(id(netbar));
        bean.addProperty("total_avg_star", comments.isEmpty() ? netbar.get("Fstar").getAsInt() : (int) Math.round(average(comments, "avg_star")));
        JsonArray images = new JsonArray();
        store().list("netbar_images", row -> row.get("netbar_id").getAsLong() == id(netbar)).forEach(i -> images.add(i.get("url")));
        bean.add("images", images);
        JsonArray hardware = new JsonArray();
        store().list("netbar_hardware", row -> row.get("netbar_id").getAsLong() == id(netbar)).forEach(h -> {
            JsonObject item = h.deepCopy();
            item.remove("netbar_id");
            hardware.add(item);
        });
        bean.addProperty("Fhardware", hardware.size() == 0 ? "" : hardware.toString());
        bean.addProperty("has_collect", viewer != null
                && CollectRoutes.isFavourite(viewer.get("user_id").getAsLong(), "netbar", id(netbar)) ? 1 : 0);
        return bean;
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Object list(Request req) {
        String kw = req.str("kw", "").toLowerCase();
        JsonObject viewer = req.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : store().list("netbars", row -> kw.isEmpty() || text(row, "Fname").toLowerCase().contains(kw)
                || text(row, "Faddress").toLowerCase().contains(kw))) {
            rows.add(bean(n, viewer));
        }
        boolean located = req.str("lat") != null && req.str("lng") != null;
        double lat = located ? Double.parseDouble(req.str("lat")) : 0, lng = located ? Double.parseDouble(req.str("lng")) : 0;
        Comparator<JsonObject> byDistance = Comparator.comparingDouble(
                n -> distance(lat, lng, n.get("Flat").getAsDouble(), n.get("Flon").getAsDouble()));
        Comparator<JsonObject> order;
        switch (req.integer("sort", SORT_DISTANCE)) {
            case SORT_ENVIRONMENT:
                order = Comparator.comparingDouble(n -> -average(commentsOf(id(n)), "env_star"));
                break;
            case SORT_PRICE:
                order = Comparator.comparingDouble(n -> n.get("Fcostmin").getAsDouble());
                break;
            case SORT_HOT:
                order = Comparator.comparingInt(n -> -commentsOf(id(n)).size());
                break;
            case SORT_RATING:
                order = Comparator.comparingInt(n -> -n.get("total_avg_star").getAsInt());
                break;
            default:
                order = located ? byDistance : Comparator.comparingLong(NetbarRoutes::id);
        }
        rows.sort(located ? order.thenComparing(byDistance) : order);
        // The list asks for its page size as "rows".
        req.params.putIfAbsent("size", req.str("rows", "20"));
        return Backend.paged(rows, req);
    }

    private static JsonObject netbar(Request req) {
        JsonObject netbar = store().find("netbars", "Fnetbarid", req.number("netbar_id", -1));
        if (netbar == null) {
            throw new Backend.Fail(Backend.FAILED, "no such netbar");
        }
        return netbar;
    }

    private static JsonObject comment(JsonObject row) {
        JsonObject comment = row.deepCopy();
        JsonObject user = store().user(row.get("user_id").getAsLong());
        if (user != null) {
            comment.add("user_info", AccountRoutes.profile(user, null));
        }
        return comment;
    }

    private static Object detail(Request req) {
        JsonObject netbar = netbar(req);
        List<JsonObject> comments = commentsOf(id(netbar));
        JsonObject data = new JsonObject();
        JsonObject info = bean(netbar, req.user());
        data.add("info", info);
        data.add("total_avg_star", info.get("total_avg_star"));
        data.addProperty("comments_num_txt", String.valueOf(comments.size()));
        JsonArray latest = new JsonArray();
        comments.stream().limit(5).forEach(c -> latest.add(comment(c)));
        data.add("latest_comments", latest);
        data.add("game", Backend.gson.toJsonTree(store().list("games", row -> row.get("Ftype").getAsInt() == 1)));
        JsonObject share = new JsonObject();
        share.add("title", netbar.get("Fname"));
        share.add("description", netbar.get("Faddress"));
        share.addProperty("url", Backend.url(Backend.WEB, "/page/netbar?id=" + id(netbar)));
        share.add("img", netbar.get("Flogo"));
        share.addProperty("id", id(netbar));
        data.add("share", share);
        return Backend.ok(data);
    }

    private static Object comments(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        commentsOf(id(netbar(req))).forEach(c -> rows.add(comment(c)));
        return Backend.paged(rows, req);
    }

    /** A user has one comment per netbar: publishing again replaces it. */
    private static Object addComment(Request req) {
        JsonObject user = req.login();
        long userId = user.get("user_id").getAsLong();
        long netbarId = id(netbar(req));
        if (req.str("content", "").trim().isEmpty() || req.integer("avg_star", 0) < 1) {
            throw new Backend.Fail(Backend.FAILED, "a comment needs text and a rating");
        }
        JsonObject row = new JsonObject();
        for (JsonObject old : store().list("netbar_comments", r -> r.get("netbar_id").getAsLong() == netbarId
                && r.get("user_id").getAsLong() == userId)) {
            row.add("id", old.get("id"));
            store().remove("netbar_comments", old);
        }
        row.addProperty("netbar_id", netbarId);
        row.addProperty("user_id", userId);
        row.addProperty("content", req.str("content"));
        for (String star : new String[]{"avg_star", "env_star", "service_star", "config_star", "speed_star", "price"}) {
            row.addProperty(star, req.integer(star, 0));
        }
        JsonArray img = new JsonArray();
        for (String url : req.str("img", "").split(",")) {
            if (!url.trim().isEmpty()) {
                img.add(url.trim());
            }
        }
        row.add("img", img);
        row.addProperty("create_time", System.currentTimeMillis() / 1000);
        row.addProperty("status", 1);
        store().insert("netbar_comments", "id", row);
        return Backend.ok(comment(row));
    }

    private static Object myComment(Request req) {
        long userId = req.login().get("user_id").getAsLong();
        long netbarId = id(netbar(req));
        List<JsonObject> mine = store().list("netbar_comments", r -> r.get("netbar_id").getAsLong() == netbarId
                && r.get("user_id").getAsLong() == userId);
        return Backend.ok(mine.isEmpty() ? null : comment(mine.get(0)));
    }

    /** Places whose name holds the query, in the asked region ("1" or none: everywhere). */
    private static Object places(Request req, String key) {
        String query = req.str("query", "").toLowerCase();
        String region = req.str("region", "1");
        JsonArray found = new JsonArray();
        // Any ak key is ignored and the status is always 0, and page_num is never read, so every
        // page gives the same first page_size matches; Baidu's own place search checks the key and
        // pages through results with page_num.
        store().list("places", p -> !query.isEmpty() && text(p, "name").toLowerCase().contains(query)
                && ("1".equals(region) || text(p, "city").contains(region))).stream()
                .limit(req.integer("page_size", 10)).forEach(found::add);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.addProperty("message", "ok");
        reply.add(key, found);
        return reply;
    }
}
