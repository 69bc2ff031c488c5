// Stands in for the backend's home feed and date-fight paths on the API server: /vs/list, the
// /datefight/* paths but the favourites (CollectRoutes), the game filter and the game servers.
// Fights and their members live in the store ("fights", "fight_members").
package stubs.backend;

import static stubs.backend.Backend.API;
import static stubs.backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubs.im.ImRelay;

final class FightRoutes {
    /** FightType: online, or offline at a netbar; FightStatus: check-in, started. */
    static final int ONLINE = 1;
    static final int OFFLINE = 2;
    static final int CHECKIN = 1;
    static final int STARTED = 2;
    static final int FIGHT_FULL = 1024;
    static final int FIGHT_GONE = 1025;

    private FightRoutes() {
    }

    static void register() {
        Backend.route(API, "/vs/list", FightRoutes::home);
        Backend.route(API, "/datefight/list", FightRoutes::list);
        Backend.route(API, "/datefight/joinlist", FightRoutes::joinList);
        Backend.route(API, "/datefight/usercreatelist", FightRoutes::createdList);
        Backend.route(API, "/datefight/info", req -> Backend.ok(fight(fightOf(req, "fight_id"), req.user())));
        Backend.route(API, "/datefight/create", FightRoutes::create);
        Backend.route(API, "/datefight/join", FightRoutes::join);
        Backend.route(API, "/datefight/userlist", FightRoutes::userList);
        Backend.route(API, "/datefight/refuseuser", FightRoutes::refuse);
        Backend.route(API, "/datefight/canceljoined", FightRoutes::dismiss);
        Backend.route(API, "/datefight/joinchatgroup", FightRoutes::joinChatGroup);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    static long id(JsonObject row, String key) {
        return row.get(key).getAsLong();
    }

    static long userId(JsonObject user) {
        return user == null ? 0 : id(user, "user_id");
    }

    /** A csv parameter ("1,2") as its numbers; none when absent. */
    static List<String> csv(Request req, String key) {
        String value = req.str(key, "");
        return value.isEmpty() ? new ArrayList<>() : Arrays.asList(value.split(","));
    }

    /** "rows" is the page size of some lists. */
    static Request sized(Request req) {
        if (!req.params.containsKey("size") && req.params.containsKey("rows")) {
            req.params.put("size", req.str("rows"));
        }
        return req;
    }

    static JsonObject netbar(long netbarId) {
        return Backend.store().find("netbars", "Fnetbarid", netbarId);
    }

    private static JsonObject fightOf(Request req, String key) {
        JsonObject fight = Backend.store().find("fights", "Ffightid", req.number(key, 0));
        if (fight == null) {
            throw new Backend.Fail(Backend.FAILED, "no such fight");
        }
        return fight;
    }

    private static List<JsonObject> members(JsonObject fight) {
        long fightId = id(fight, "Ffightid");
        return Backend.store().list("fight_members", m -> id(m, "Ffightid") == fightId);
    }

    private static boolean isMember(JsonObject fight, long userId) {
        return members(fight).stream().anyMatch(m -> id(m, "user_id") == userId);
    }

    /** Check-in until the start time, then started. */
    private static int processStatus(JsonObject fight) {
        return text(fight, "Fstarttime").compareTo(now()) > 0 ? CHECKIN : STARTED;
    }

    /** A fight as FightInfoBean reads it, seen by the viewer (null when logged out). */
    static JsonObject fight(JsonObject row, JsonObject viewer) {
        JsonObject fight = row.deepCopy();
        JsonObject game = Backend.store().find("games", "Fgameid", text(row, "Fgameid"));
        if (game != null) {
            JsonObject server = Backend.store().find("game_servers", "server_id", text(row, "Fserverid"));
            JsonObject bean = server == null ? new JsonObject() : server.deepCopy();
            bean.addProperty("Fname", text(game, "Fname"));
            bean.addProperty("Flogo", text(game, "Flogo"));
            bean.addProperty("Fbanner", text(game, "Flogo"));
            fight.add("game", bean);
        }
        JsonObject netbar = netbar(row.has("Fnetbarid") ? id(row, "Fnetbarid") : 0);
        if (netbar != null) {
            fight.add("netbar", netbar);
        }
        JsonObject owner = Backend.store().user(id(row, "Fownerid"));
        if (owner != null) {
            fight.add("owner", AccountRoutes.profile(owner, viewer));
        }
        JsonArray users = new JsonArray();
        for (JsonObject m : members(row)) {
            JsonObject user = Backend.store().user(id(m, "user_id"));
            if (user != null) {
                users.add(AccountRoutes.profile(user, viewer));
            }
        }
        fight.add("users", users);
        fight.addProperty("Fjoinedcount", members(row).size());
        long viewerId = userId(viewer);
        fight.addProperty("join_status", viewer != null && isMember(row, viewerId) ? 1 : 0);
        fight.addProperty("is_fav", CollectRoutes.isFavourite(viewerId, "fight", id(row, "Ffightid")) ? 1 : 0);
        fight.addProperty("process_status", processStatus(row));
        JsonObject share = new JsonObject();
        share.addProperty("title", text(row, "Ftitle"));
        share.addProperty("description", text(row, "Fdetail"));
        share.addProperty("url", Backend.url(Backend.WEB, "/page/fight?id=" + text(row, "Ffightid")));
        share.addProperty("img", game == null ? "" : text(game, "Flogo"));
        share.addProperty("id", id(row, "Ffightid"));
        fight.add("share", share);
        return fight;
    }

    private static List<JsonObject> fights(List<JsonObject> rows, JsonObject viewer) {
        List<JsonObject> fights = new ArrayList<>();
        rows.sort(Comparator.comparing((JsonObject f) -> text(f, "Fstarttime")).reversed());
        for (JsonObject row : rows) {
            fights.add(fight(row, viewer));
        }
        return fights;
    }

    /** Hot fights still taking members, the most joined first, and the open competitions. */
    private static Object home(Request req) {
        JsonObject viewer = req.user();
        List<JsonObject> open = Backend.store().list("fights", f -> processStatus(f) == CHECKIN);
        open.sort(Comparator.comparing((JsonObject f) -> -members(f).size()));
        JsonArray datefight = new JsonArray();
        for (JsonObject row : open.subList(0, Math.min(5, open.size()))) {
            datefight.add(fight(row, viewer));
        }
        JsonArray match = new JsonArray();
        for (JsonObject row : CompetitionRoutes.matches(req, m -> true)) {
            match.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("datefight", datefight);
        data.add("match", match);
        return Backend.ok(data);
    }

    /** Filtered by game_id (csv), author_type ("self": mine, "user": other players') and date_status (reg, started). */
    private static Object list(Request req) {
        JsonObject viewer = req.user();
        List<String> games = csv(req, "game_id");
        String author = req.str("author_type", "");
        String date = req.str("date_status", "");
        if ("self".equals(author) && viewer == null) {
            req.login();
        }
        long viewerId = userId(viewer);
        List<JsonObject> rows = Backend.store().list("fights", f -> (games.isEmpty() || games.contains(text(f, "Fgameid")))
                && (!"self".equals(author) || id(f, "Fownerid") == viewerId)
                && (!"user".equals(author) || id(f, "Fownerid") != viewerId)
                && (!"reg".equals(date) || processStatus(f) == CHECKIN)
                && (!"started".equals(date) || processStatus(f) == STARTED));
        return Backend.paged(fights(rows, viewer), req);
    }

    /** The fights the user joined that someone else made. */
    private static Object joinList(Request req) {
        JsonObject me = req.login();
        long meId = userId(me);
        List<JsonObject> rows = Backend.store().list("fights", f -> id(f, "Fownerid") != meId && isMember(f, meId));
        return Backend.paged(fights(rows, me), sized(req));
    }

    private static Object createdList(Request req) {
        JsonObject me = req.login();
        List<JsonObject> rows = Backend.store().list("fights", f -> id(f, "Fownerid") == userId(me));
        return Backend.paged(fights(rows, me), sized(req));
    }

    private static Object create(Request req) {
        JsonObject me = req.boundUser();
        String title = req.str("Ftitle", "").trim();
        int type = req.integer("Ftype", OFFLINE);
        int max = req.integer("Fmaxuser", 0);
        if (title.isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "the subject is empty");
        } else if (Backend.store().find("games", "Fgameid", req.str("Fgameid", "")) == null) {
            throw new Backend.Fail(Backend.FAILED, "no such game");
        } else if (req.str("Fstarttime", "").compareTo(now()) <= 0) {
            throw new Backend.Fail(Backend.FAILED, "the start time has passed");
        } else if (max < 2) {
            throw new Backend.Fail(Backend.FAILED, "a fight needs two members at least");
        } else if (type == OFFLINE && netbar(req.number("Fnetbarid", 0)) == null) {
            throw new Backend.Fail(Backend.FAILED, "no such netbar");
        }
        JsonObject row = new JsonObject();
        row.addProperty("Ftitle", title);
        row.addProperty("Fgameid", req.number("Fgameid", 0));
        row.addProperty("Fserverid", req.number("Fserverid", 0));
        row.addProperty("Fareaid", req.number("Fareaid", 0));
        row.addProperty("Fgroupid", req.number("Fgroupid", 0));
        row.addProperty("Fownerid", userId(me));
        if (type == OFFLINE) {
            row.addProperty("Fnetbarid", req.number("Fnetbarid", 0));
        }
        row.addProperty("Fmaxuser", max);
        row.addProperty("Fstarttime", req.str("Fstarttime"));
        row.addProperty("Fcreatetime", now());
        row.addProperty("Fstatus", 1);
        row.addProperty("Ftype", type);
        row.addProperty("Fdetail", req.str("Fdetail", ""));
        row.addProperty("Fcontact", req.str("Fcontact", ""));
        Backend.store().insert("fights", "Ffightid", row);
        row.addProperty("Fchatgroupid", 1000 + id(row, "Ffightid"));
        addMember(row, userId(me));
        JsonObject data = new JsonObject();
        data.addProperty("Ffightid", id(row, "Ffightid"));
        return Backend.ok(data);
    }

    private static void addMember(JsonObject fight, long userId) {
        JsonObject member = new JsonObject();
        member.addProperty("Ffightid", id(fight, "Ffightid"));
        member.addProperty("user_id", userId);
        member.addProperty("Ftime", now());
        Backend.store().rows("fight_members").add(member);
    }

    /** 1024: the fight is full; 1025: it was dismissed. */
    private static Object join(Request req) {
        JsonObject me = req.boundUser();
        JsonObject fight = Backend.store().find("fights", "Ffightid", req.number("fight_id", 0));
        if (fight == null) {
            throw new Backend.Fail(FIGHT_GONE, "the fight was dismissed");
        } else if (isMember(fight, userId(me))) {
            throw new Backend.Fail(Backend.FAILED, "already joined");
        } else if (processStatus(fight) != CHECKIN) {
            throw new Backend.Fail(Backend.FAILED, "the fight has started");
        } else if (members(fight).size() >= fight.get("Fmaxuser").getAsInt()) {
            throw new Backend.Fail(FIGHT_FULL, "the fight is full");
        }
        addMember(fight, userId(me));
        return Backend.ok(null);
    }

    /** The members of a fight, for its owner. */
    private static Object userList(Request req) {
        JsonObject me = req.login();
        JsonObject fight = fightOf(req, "fight_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : members(fight)) {
            JsonObject user = Backend.store().user(id(m, "user_id"));
            if (user != null) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", id(user, "user_id"));
                row.addProperty("nickname", text(user, "nickname"));
                row.addProperty("icon", text(user, "icon"));
                rows.add(row);
            }
        }
        return Backend.paged(rows, req);
    }

    private static JsonObject ownFight(Request req, String key) {
        JsonObject me = req.login();
        JsonObject fight = fightOf(req, key);
        if (id(fight, "Fownerid") != userId(me)) {
            throw new Backend.Fail(Backend.FAILED, "not your fight");
        }
        return fight;
    }

    /** The owner sends a member away, with a reason (reason_id). */
    private static Object refuse(Request req) {
        JsonObject fight = ownFight(req, "datefight_id");
        long other = req.number("refuse_user_id", 0);
        List<JsonObject> member = Backend.store().list("fight_members", m -> id(m, "Ffightid") == id(fight, "Ffightid")
                && id(m, "user_id") == other);
        if (other == id(fight, "Fownerid") || member.isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "not a member");
        }
        Backend.store().remove("fight_members", member.get(0));
        return Backend.ok(null);
    }

    /** The owner dismisses the fight: it goes with its members. */
    private static Object dismiss(Request req) {
        JsonObject fight = ownFight(req, "fight_id");
        long fightId = id(fight, "Ffightid");
        Backend.store().list("fight_members", m -> id(m, "Ffightid") == fightId).forEach(m -> Backend.store().remove("fight_members", m));
        Backend.store().remove("fights", fight);
        return Backend.ok(null);
    }

    /** Members of the fight may enter its chat group, which the IM relay then has them in. */
    private static Object joinChatGroup(Request req) {
        JsonObject me = req.login();
        JsonObject fight = fightOf(req, "datefight_id");
        if (!isMember(fight, userId(me))) {
            throw new Backend.Fail(Backend.FAILED, "join the fight first");
        }
        long group = id(fight, "Fchatgroupid");
        ImRelay.joinGroup(group, text(fight, "Ftitle"), id(fight, "Fownerid"), userId(me));
        JsonObject data = new JsonObject();
        data.addProperty("chatgroup_id", group);
        data.addProperty("datefight_id", id(fight, "Ffightid"));
        data.addProperty("user_id", userId(me));
        return Backend.ok(data);
    }
}
