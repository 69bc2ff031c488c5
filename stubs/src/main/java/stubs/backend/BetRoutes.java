// Stands in for the betting and guessing paths of the API server: guesses on matches (/guess/*, paid
// in points), sessions staked in diamonds on the player's next game (/bet/*), the recharge record
// (/app/rechargerecord); and, on the web host, the wallet page the bet tab opens (it starts a recharge
// order that the page pays through the app) and the page the pay returns to.
package stubs.backend;

import static stubs.backend.Backend.API;
import static stubs.backend.Backend.WEB;
import static stubs.backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BetRoutes {

    private BetRoutes() {
    }

    static void register() {
        Backend.route(API, "/guess/games", BetRoutes::games);
        Backend.route(API, "/guess/list", BetRoutes::matches);
        Backend.route(API, "/guess/one", BetRoutes::one);
        Backend.route(API, "/guess/vote", BetRoutes::vote);
        Backend.route(API, "/guess/my", BetRoutes::myGuesses);
        Backend.route(API, "/bet/choiceofends", BetRoutes::choice);
        Backend.route(API, "/bet/recentjoinlist", BetRoutes::recentJoins);
        Backend.route(API, "/bet/order", BetRoutes::order);
        Backend.route(API, "/bet/checkbetapp", BetRoutes::check);
        Backend.route(API, "/bet/betrecord", BetRoutes::betRecord);
        Backend.route(API, "/bet/getauthrole", BetRoutes::roles);
        Backend.route(API, "/bet/bindauthtime", BetRoutes::bindRole);
        Backend.route(API, "/app/rechargerecord", BetRoutes::rechargeRecord);
        Backend.route(WEB, "/bet/wallet", BetRoutes::walletPage);
        Backend.route(WEB, "/bet/paid", BetRoutes::paidPage);
    }

    private static Store store() {
        return Backend.store();
    }

    private static long id(JsonObject row, String key) {
        return row.get(key).getAsLong();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The user's points and diamonds, made empty on first use. */
    static JsonObject wallet(JsonObject user) {
        JsonObject wallet = store().find("bet_wallets", "user_id", id(user, "user_id"));
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("user_id", id(user, "user_id"));
            wallet.addProperty("score", 0);
            wallet.addProperty("diamonds", 0);
            store().rows("bet_wallets").add(wallet);
        }
        return wallet;
    }

    private static void add(JsonObject row, String key, long delta) {
        row.addProperty(key, id(row, key) + delta);
    }

    // ---- guesses ----

    private static Object games(Request req) {
        return Backend.ok(store().rows("guess_games"));
    }

    /** Betting is open while the match has status 0 and its close time is ahead. */
    private static boolean open(JsonObject match) {
        return id(match, "match_status") == 0 && id(match, "close_time") > now();
    }

    /** The match as the app reads it: seconds left to bet, and the viewer's result when it is over. */
    private static JsonObject matchView(JsonObject match, JsonObject viewer) {
        JsonObject view = match.deepCopy();
        view.addProperty("match_timestamp", open(match) ? id(match, "close_time") - now() : 0);
        long lucre = 0;
        for (JsonObject join : joins(match, viewer).values()) {
            lucre += id(join, "lucre");
        }
        view.addProperty("final_lucre", lucre);
        return view;
    }

    /** The viewer's guesses on a match, summed per team: bet_num, is_win, lucre, odds. */
    private static Map<Long, JsonObject> joins(JsonObject match, JsonObject viewer) {
        Map<Long, JsonObject> joins = new LinkedHashMap<>();
        if (viewer == null) {
            return joins;
        }
        for (JsonObject guess : store().list("guesses", g -> id(g, "user_id") == id(viewer, "user_id")
                && id(g, "match_id") == id(match, "id"))) {
            long team = id(guess, "team_id");
            JsonObject join = joins.computeIfAbsent(team, t -> {
                JsonObject j = new JsonObject();
                boolean teamA = t == id(match, "team_a_id");
                j.addProperty("bet_team", text(match, teamA ? "team_a" : "team_b"));
                j.addProperty("odds", match.get(teamA ? "odds_a" : "odds_b").getAsDouble());
                j.addProperty("bet_num", 0);
                return j;
            });
            add(join, "bet_num", id(guess, "num"));
        }
        for (Map.Entry<Long, JsonObject> e : joins.entrySet()) {
            JsonObject join = e.getValue();
            long num = id(join, "bet_num");
            boolean over = id(match, "match_status") == 3;
            long winner = id(match, "score_a") > id(match, "score_b") ? id(match, "team_a_id")
                    : id(match, "score_b") > id(match, "score_a") ? id(match, "team_b_id") : 0;
            boolean win = over && e.getKey() == winner;
            join.addProperty("is_win", win ? 1 : 0);
            join.addProperty("lucre", !over ? 0 : win ? Math.round(num * join.get("odds").getAsDouble()) - num : -num);
        }
        return joins;
    }

    /**
     * One page of matches of a game (gid 0: all) from today on ("future", soonest first) or before
     * today ("prev", pages taken latest first, each page in time order as the list shows it);
     * data also carries today's date.
     */
    private static Object matches(Request req) {
        long gid = req.number("gid", 0);
        String today = LocalDate.now().toString();
        boolean prev = "prev".equals(req.str("timeline", "future"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store().list("guess_matches", m -> (gid == 0 || id(m, "gid") == gid)
                && (text(m, "match_date").compareTo(today) < 0) == prev)) {
            rows.add(matchView(m, req.user()));
        }
        Comparator<JsonObject> byTime = Comparator.comparingLong(m -> id(m, "close_time"));
        rows.sort(prev ? byTime.reversed() : byTime);
        JsonObject reply = Backend.paged(rows, req);
        if (prev) {
            JsonArray page = reply.getAsJsonObject("data").getAsJsonArray("rows");
            JsonArray inTimeOrder = new JsonArray();
            for (int i = page.size() - 1; i >= 0; i--) {
                inTimeOrder.add(page.get(i));
            }
            reply.getAsJsonObject("data").add("rows", inTimeOrder);
        }
        reply.getAsJsonObject("data").addProperty("date", today);
        return reply;
    }

    private static JsonObject match(long id) {
        JsonObject match = store().find("guess_matches", "id", id);
        if (match == null) {
            throw new Backend.Fail(Backend.FAILED, "no such match");
        }
        return match;
    }

    /** A match with the viewer's guesses on it (join, by team id) and points (user.score). */
    private static JsonObject detail(JsonObject match, JsonObject viewer) {
        JsonObject data = new JsonObject();
        data.add("match", matchView(match, viewer));
        JsonObject join = new JsonObject();
        joins(match, viewer).forEach((team, j) -> join.add(String.valueOf(team), j));
        data.add("join", join);
        JsonObject user = new JsonObject();
        user.addProperty("score", viewer == null ? 0 : id(wallet(viewer), "score"));
        data.add("user", user);
        return data;
    }

    private static Object one(Request req) {
        return Backend.ok(detail(match(req.number("id", 0)), req.user()));
    }

    /** Puts num points on a team of an open match; the points leave the user's score. */
    private static Object vote(Request req) {
        JsonObject user = req.boundUser();
        JsonObject match = match(req.number("matchid", 0));
        long team = req.number("team", 0);
        long num = req.number("num", 0);
        if (!open(match)) {
            throw new Backend.Fail(Backend.FAILED, "betting on this match has closed");
        }
        if (team != id(match, "team_a_id") && team != id(match, "team_b_id")) {
            throw new Backend.Fail(Backend.FAILED, "no such team in this match");
        }
        JsonObject wallet = wallet(user);
        if (num <= 0 || num > id(wallet, "score")) {
            throw new Backend.Fail(Backend.FAILED, "not enough points");
        }
        add(wallet, "score", -num);
        add(match, team == id(match, "team_a_id") ? "bet_total_a" : "bet_total_b", num);
        JsonObject guess = new JsonObject();
        guess.addProperty("user_id", id(user, "user_id"));
        guess.addProperty("match_id", id(match, "id"));
        guess.addProperty("team_id", team);
        guess.addProperty("num", num);
        store().rows("guesses").add(guess);
        return Backend.ok(detail(match, user));
    }

    /** The matches the user guessed on, latest first, each with the guesses per team. */
    private static Object myGuesses(Request req) {
        JsonObject user = req.login();
        Set<Long> ids = new LinkedHashSet<>();
        store().list("guesses", g -> id(g, "user_id") == id(user, "user_id")).forEach(g -> ids.add(id(g, "match_id")));
        List<JsonObject> rows = new ArrayList<>();
        for (long matchId : ids) {
            JsonObject match = match(matchId);
            JsonObject view = matchView(match, user);
            JsonObject row = new JsonObject();
            row.addProperty("mid", matchId);
            row.addProperty("title", text(match, "team_a") + " vs " + text(match, "team_b"));
            row.addProperty("time_show", text(match, "match_time"));
            row.addProperty("close_time", id(match, "close_time"));
            row.add("match_status", match.get("match_status"));
            row.add("match_status_show", match.get("match_status_show"));
            row.add("final_lucre", view.get("final_lucre"));
            JsonArray items = new JsonArray();
            joins(match, user).values().forEach(items::add);
            row.add("items", items);
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(r -> -id(r, "close_time")));
        return Backend.paged(rows, req);
    }

    // ---- sessions staked in diamonds ----

    /** The user's game account chosen for betting in a game, or null. */
    private static JsonObject boundRole(JsonObject user, long gameId) {
        if (user == null) {
            return null;
        }
        List<JsonObject> roles = store().list("bet_roles", r -> id(r, "user_id") == id(user, "user_id")
                && id(r, "game_id") == gameId && r.get("bound").getAsBoolean());
        return roles.isEmpty() ? null : roles.get(0);
    }

    /** The bet tab: bound account, sessions, rules, number of players, diamonds and wallet page. */
    private static Object choice(Request req) {
        JsonObject user = req.user();
        JsonObject config = store().rows("bet_config").get(0).getAsJsonObject();
        JsonObject data = new JsonObject();
        JsonObject role = boundRole(user, req.number("game_id", 7));
        if (role != null) {
            JsonObject info = role.deepCopy();
            info.addProperty("icon_url", Backend.url(WEB, "/img/role/" + id(role, "id") + ".png"));
            data.add("role_info", info);
        }
        data.add("sessions", store().rows("bet_sessions"));
        data.add("odds", config.get("odds"));
        data.add("gamerules", config.get("gamerules"));
        Set<Long> players = new LinkedHashSet<>();
        store().list("bet_orders", o -> true).forEach(o -> players.add(id(o, "user_id")));
        data.addProperty("join_num", String.valueOf(players.size()));
        if (user != null) {
            data.addProperty("shengzuan", String.valueOf(id(wallet(user), "diamonds")));
        }
        data.addProperty("my_wallet_url", Backend.url(WEB, text(config, "wallet_path")));
        return Backend.ok(data);
    }

    /** The latest ten orders of all players as lines of the feed. */
    private static Object recentJoins(Request req) {
        List<JsonObject> orders = store().list("bet_orders", o -> true);
        orders.sort(Comparator.comparingLong(o -> -id(o, "id")));
        JsonArray feed = new JsonArray();
        for (JsonObject o : orders.subList(0, Math.min(10, orders.size()))) {
            long result = id(o, "result");
            String what = result == -1 ? "joined " + text(o, "goods_gname")
                    : result == 1 ? "won " + text(o, "prize_num") + " diamonds"
                    : result == 2 ? "got " + text(o, "goods_quantity") + " diamonds back"
                    : "lost " + text(o, "goods_quantity") + " diamonds";
            JsonObject line = new JsonObject();
            line.addProperty("join_list_html", "<font color='#ff6060'>" + text(o, "game_role_name") + "</font> " + what);
            feed.add(line);
        }
        return Backend.ok(feed);
    }

    /**
     * Stakes a session on the next game of the bound, verified account; has_joined 1 when the
     * session is already staked and still open. The stake leaves the user's diamonds.
     */
    private static Object order(Request req) {
        JsonObject user = req.boundUser();
        JsonObject role = boundRole(user, req.number("game_id", 7));
        if (role == null || id(role, "auth_status") != 1) {
            throw new Backend.Fail(Backend.FAILED, "choose a verified game account first");
        }
        JsonObject session = store().find("bet_sessions", "id", req.number("good_id", 0));
        if (session == null || id(session, "is_lock") == 1) {
            throw new Backend.Fail(Backend.FAILED, "this session is not open");
        }
        JsonObject data = new JsonObject();
        if (!store().list("bet_orders", o -> id(o, "user_id") == id(user, "user_id")
                && id(o, "good_id") == id(session, "id") && id(o, "result") == -1).isEmpty()) {
            data.addProperty("has_joined", 1);
            return Backend.ok(data);
        }
        JsonObject wallet = wallet(user);
        if (id(wallet, "diamonds") < id(session, "quantity")) {
            throw new Backend.Fail(Backend.FAILED, "not enough diamonds");
        }
        add(wallet, "diamonds", -id(session, "quantity"));
        JsonObject order = new JsonObject();
        order.addProperty("user_id", id(user, "user_id"));
        order.addProperty("good_id", id(session, "id"));
        order.addProperty("game_role_name", text(role, "name"));
        order.addProperty("goods_quantity", text(session, "quantity"));
        order.addProperty("order_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        order.addProperty("result", -1);
        order.addProperty("prize_num", 0);
        order.add("odds", store().rows("bet_config").get(0).getAsJsonObject().get("odds"));
        order.add("goods_gname", session.get("gname"));
        order.add("goods_icon", session.get("icon"));
        store().insert("bet_orders", "id", order);
        data.addProperty("has_joined", 0);
        return Backend.ok(data);
    }

    /** How the user's staked sessions stand. */
    private static Object check(Request req) {
        JsonObject user = req.login();
        long open = store().list("bet_orders", o -> id(o, "user_id") == id(user, "user_id") && id(o, "result") == -1).size();
        JsonObject data = new JsonObject();
        data.addProperty("status_txt", open == 0 ? "No session waiting" : open + " session(s) wait for your next game");
        return Backend.ok(data);
    }

    private static Object betRecord(Request req) {
        JsonObject user = req.login();
        List<JsonObject> orders = store().list("bet_orders", o -> id(o, "user_id") == id(user, "user_id"));
        orders.sort(Comparator.comparingLong(o -> -id(o, "id")));
        return Backend.paged(orders, req);
    }

    /** The user's game accounts of a game, to choose the one to bet with. */
    private static Object roles(Request req) {
        JsonObject user = req.login();
        JsonArray list = new JsonArray();
        for (JsonObject r : store().list("bet_roles", r -> id(r, "user_id") == id(user, "user_id")
                && id(r, "game_id") == req.number("game_id", 7))) {
            JsonObject c = new JsonObject();
            c.add("id", r.get("id"));
            c.add("game_account", r.get("name"));
            c.addProperty("show_msg", text(r, "server_name") + (id(r, "auth_status") == 1 ? ", verified" : ", not verified"));
            list.add(c);
        }
        return Backend.ok(list);
    }

    /** Chooses the account (id) of a game the user bets with. */
    private static Object bindRole(Request req) {
        JsonObject user = req.login();
        long gameId = req.number("game_id", 7);
        List<JsonObject> roles = store().list("bet_roles", r -> id(r, "user_id") == id(user, "user_id") && id(r, "game_id") == gameId);
        if (roles.stream().noneMatch(r -> id(r, "id") == req.number("id", 0))) {
            throw new Backend.Fail(Backend.FAILED, "no such game account");
        }
        roles.forEach(r -> r.addProperty("bound", id(r, "id") == req.number("id", 0)));
        return Backend.ok(null);
    }

    /** The user's paid recharges, latest first. */
    private static Object rechargeRecord(Request req) {
        JsonObject user = req.login();
        List<JsonObject> rows = store().list("recharges", r -> id(r, "user_id") == id(user, "user_id") && r.get("paid").getAsBoolean());
        rows.sort(Comparator.comparing((JsonObject r) -> text(r, "paid_time")).reversed());
        return Backend.paged(rows, req);
    }

    // ---- wallet pages ----

    private static Backend.Raw html(String title, String body) {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title>\n"
                + "<script>function call(name, data) { window.djWeb.callAppFunc(name, JSON.stringify(data)); }</script>\n"
                + "</head>\n<body><h1>" + title + "</h1>\n" + body + "</body></html>\n";
        return new Backend.Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The diamonds of the user the page address names (php_token, user_id), and a new recharge
     * order of 10 diamonds for 1.00 that the buttons pay with Alipay or WeChat.
     */
    private static Object walletPage(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return html("Wallet", "<button id=\"login\" onclick='call(\"showLogin\", {\"jump\": \""
                    + Backend.url(WEB, "/bet/wallet") + "\"})'>Log in</button>\n");
        }
        long userId = id(user, "user_id");
        String orderNo = "R" + userId + "-" + (store().list("recharges", r -> true).size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("user_id", userId);
        order.addProperty("order_no", orderNo);
        order.addProperty("total_price", "1.00");
        order.addProperty("paid_time", "");
        order.addProperty("Fbalance", "");
        order.addProperty("paid", false);
        store().rows("recharges").add(order);
        JsonObject info = new JsonObject();
        info.addProperty("order_no", orderNo);
        JsonObject alipay = new JsonObject();
        alipay.addProperty("cb_url", Backend.url(WEB, "/bet/paid"));
        alipay.addProperty("args", "out_trade_no=\"" + orderNo + "\"&subject=\"10 diamonds\"&total_fee=\"1.00\"");
        alipay.add("info", info);
        JsonObject args = new JsonObject();
        args.addProperty("appid", "YOUR_WECHAT_APP_ID");
        args.addProperty("partnerid", "1000000001");
        args.addProperty("prepayid", "wx" + orderNo);
        args.addProperty("package", "Sign=WXPay");
        args.addProperty("noncestr", Backend.md5(orderNo).substring(0, 16));
        args.addProperty("timestamp", String.valueOf(now()));
        args.addProperty("sign", Backend.md5(orderNo + now()));
        JsonObject wxpay = new JsonObject();
        wxpay.add("cb_url", alipay.get("cb_url"));
        wxpay.add("args", args);
        wxpay.add("info", info);
        return html("Wallet", "<p id=\"diamonds\">" + id(wallet(user), "diamonds") + " diamonds</p>\n"
                + "<button id=\"alipay\" onclick='call(\"aliPay\", " + alipay + ")'>Pay 1.00 with Alipay</button>\n"
                + "<button id=\"wxpay\" onclick='call(\"wxPay\", " + wxpay + ")'>Pay 1.00 with WeChat</button>\n");
    }

    /** Where a pay returns (order_no): whether the order is paid. */
    private static Object paidPage(Request req) {
        JsonObject order = store().find("recharges", "order_no", req.str("order_no", ""));
        String state = order == null ? "No such order" : order.get("paid").getAsBoolean() ? "Paid" : "Not paid";
        return html("Order " + req.str("order_no", ""), "<p id=\"state\">" + state + "</p>\n");
    }
}
