// Stands in for the backend paths of the app shell: nav config (/app/nav), start image (/app/start),
// push polling (/push/android), daily sign-in (/award/checksign, /award/sign) on the API server; the
// update check on the update server; the sensitive-word list (/app/getfilterinfo, its file on the web
// host); crash reports (/crash) and usage events (/logs/eventlog).
package stubs.backend;

import static stubs.backend.Backend.API;
import static stubs.backend.Backend.CRASH;
import static stubs.backend.Backend.FILTER_WORDS;
import static stubs.backend.Backend.LOG;
import static stubs.backend.Backend.UPDATE;
import static stubs.backend.Backend.WEB;
import static stubs.backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

final class ShellRoutes {

    private ShellRoutes() {
    }

    static void register() {
        Backend.route(API, "/app/nav", ShellRoutes::nav);
        Backend.route(API, "/app/start", ShellRoutes::startImage);
        Backend.route(API, "/push/android", ShellRoutes::push);
        Backend.route(API, "/award/checksign", ShellRoutes::checkSign);
        Backend.route(API, "/award/sign", ShellRoutes::sign);
        Backend.route(UPDATE, "/", ShellRoutes::update);
        Backend.route(FILTER_WORDS, "/app/getfilterinfo", ShellRoutes::filterInfo);
        Backend.route(WEB, "/filter/*", ShellRoutes::filterFile);
        Backend.route(CRASH, "/crash", ShellRoutes::crash);
        Backend.route(CRASH, "/crash/*", ShellRoutes::crashReport);
        Backend.route(LOG, "/logs/eventlog", ShellRoutes::eventLog);
    }

    private static Store store() {
        return Backend.store();
    }

    /** The app settings row of the seed (nav version, push interval, sign-in rewards, ...). */
    private static JsonObject app() {
        return store().rows("app").get(0).getAsJsonObject();
    }

    private static Object nav(Request req) {
        JsonObject start = new JsonObject();
        start.addProperty("index_id", app().get("nav_version").getAsInt());
        JsonObject data = new JsonObject();
        data.add("start", start);
        data.add("nav", store().rows("nav"));
        data.add("my", store().rows("nav_my"));
        return Backend.ok(data);
    }

    /** The newest start image of the asked system. */
    private static Object startImage(Request req) {
        List<JsonObject> images = store().list("start_images", row -> text(row, "sys_id").equals(req.str("sys_id", "0")));
        images.sort(Comparator.comparingLong(row -> -row.get("Fsourceid").getAsLong()));
        return Backend.ok(images.isEmpty() ? null : images.get(0));
    }

    /** The pushes this device (mid) has not had yet; they count as delivered once answered. */
    private static Object push(Request req) {
        String mid = req.str("mid", "");
        JsonArray pending = new JsonArray();
        for (JsonObject push : store().list("pushes", row -> true)) {
            JsonObject delivered = new JsonObject();
            delivered.addProperty("mid", mid);
            delivered.addProperty("id", push.get("id").getAsLong());
            if (!store().rows("push_delivered").contains(delivered)) {
                store().rows("push_delivered").add(delivered);
                pending.add(push);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("pull_time", app().get("push_pull_time").getAsInt());
        data.add("response", pending);
        data.addProperty("version", req.str("api_version", ""));
        return Backend.ok(data);
    }

    private static boolean signed(long userId, LocalDate day) {
        return !store().list("signs", row -> row.get("user_id").getAsLong() == userId
                && text(row, "day").equals(day.toString())).isEmpty();
    }

    /** Days signed in a row up to the given day. */
    private static int streak(long userId, LocalDate day) {
        int days = 0;
        while (signed(userId, day.minusDays(days))) {
            days++;
        }
        return days;
    }

    /**
     * Where the user stands in the reward cycle: the days signed in a row, counted from 1 to the
     * cycle length; a full cycle starts again the next day.
     */
    private static int cycleDays(long userId, LocalDate today) {
        int cycle = app().getAsJsonArray("sign_rewards").size();
        if (signed(userId, today)) {
            return (streak(userId, today) - 1) % cycle + 1;
        }
        return streak(userId, today.minusDays(1)) % cycle;
    }

    private static Object checkSign(Request req) {
        JsonObject user = req.user();
        long userId = user == null ? 0 : user.get("user_id").getAsLong();
        LocalDate today = LocalDate.now();
        JsonObject data = new JsonObject();
        data.add("list", app().getAsJsonArray("sign_rewards"));
        data.addProperty("days", user == null ? 0 : cycleDays(userId, today));
        data.addProperty("rules", text(app(), "sign_rules"));
        data.addProperty("sign", user != null && signed(userId, today));
        data.addProperty("time", System.currentTimeMillis() / 1000);
        return Backend.ok(data);
    }

    /** Signs today in (once) and answers the day reached with that day's reward. */
    private static Object sign(Request req) {
        long userId = req.login().get("user_id").getAsLong();
        LocalDate today = LocalDate.now();
        if (!signed(userId, today)) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("day", today.toString());
            store().rows("signs").add(row);
        }
        int days = cycleDays(userId, today);
        int code = app().getAsJsonArray("sign_rewards").get(days - 1).getAsInt();
        JsonObject reward = store().find("sign_rewards", "code", code);
        JsonObject data = new JsonObject();
        data.addProperty("days", days);
        data.addProperty("name", text(reward, "name"));
        data.addProperty("signed", true);
        data.addProperty("type", reward.get("type").getAsInt());
        data.addProperty("url", text(reward, "url"));
        return Backend.ok(data);
    }

    /** The newest release for the client's system and category above its version, if any. */
    private static Object update(Request req) {
        long current = req.number("current_version", 0);
        List<JsonObject> newer = store().list("app_versions", row -> text(row, "Fostype").equals(req.str("os_type", "0"))
                && text(row, "Fcid").equals(req.str("category_id", "0"))
                && row.get("Fisdelete").getAsInt() == 0
                && row.get("Fnewver").getAsLong() > current);
        newer.sort(Comparator.comparingLong(row -> -row.get("Fnewver").getAsLong()));
        return Backend.ok(newer.isEmpty() ? null : newer.get(0));
    }

    /** The newest word list: its version and where to fetch it. */
    private static Object filterInfo(Request req) {
        JsonArray lists = store().rows("filter_words");
        JsonObject newest = lists.get(lists.size() - 1).getAsJsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("ver", newest.get("ver").getAsInt());
        data.addProperty("fileurl", Backend.url(WEB, "/filter/" + newest.get("ver").getAsInt()));
        return Backend.ok(data);
    }

    /** /filter/{ver}: the words of that list, one a line. */
    private static Object filterFile(Request req) {
        JsonObject list = store().find("filter_words", "ver", req.path.substring("/filter/".length()));
        if (list == null) {
            return new Backend.Raw(404, "text/plain", new byte[0]);
        }
        StringBuilder words = new StringBuilder();
        for (JsonElement word : list.getAsJsonArray("words")) {
            words.append(word.getAsString()).append('\n');
        }
        return new Backend.Raw(200, "text/plain; charset=utf-8", words.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps the report; the reply (not the usual envelope) is result 0 and where the report is. */
    private static Object crash(Request req) {
        JsonObject row = new JsonObject();
        row.addProperty("report", new String(req.body, StandardCharsets.UTF_8));
        store().insert("crashes", "id", row);
        JsonObject reply = new JsonObject();
        reply.addProperty("result", 0);
        reply.addProperty("msg", Backend.url(CRASH, "/crash/" + row.get("id").getAsLong()));
        return reply;
    }

    /** /crash/{id}: a report as it was sent. */
    private static Object crashReport(Request req) {
        JsonObject row = store().find("crashes", "id", req.path.substring("/crash/".length()));
        return row == null ? new Backend.Raw(404, "text/plain", new byte[0])
                : new Backend.Raw(200, "text/plain; charset=utf-8", Store.text(row, "report").getBytes(StandardCharsets.UTF_8));
    }

    private static Object eventLog(Request req) {
        JsonObject row = new JsonObject();
        row.addProperty("event_id", req.integer("event_id", 0));
        row.addProperty("extra_data", req.str("extra_data", ""));
        row.addProperty("mid", req.str("mid", ""));
        store().insert("event_logs", "id", row);
        return Backend.ok(null);
    }
}
