// Stands in for the game-character paths: the LoL data server (/player/roleview, battlelist,
// battleview, bundle, unbundle, tgppic), the Dota 2 player paths of the API server (/dota2player/*),
// the characters bound to a user (/player/bundlinglistall), the game list
// (/activities/get-all-filter-games) and the servers of a game (/lists/get-game-area-server-lists).
// Statistics, hero usage, trends and best records are computed from the stored battles and matches.
package stubs.backend;

import static stubs.backend.Backend.API;
import static stubs.backend.Backend.LOL;
import static stubs.backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CharacterRoutes {

    static final int GAME_LOL = 7;
    static final int GAME_DOTA2 = 2;
    /** Status of a bind of a character that another account has bound. */
    static final int BOUND_ELSEWHERE = 412;

    private CharacterRoutes() {
    }

    static void register() {
        Backend.route(LOL, "/player/roleview", CharacterRoutes::lolRoleView);
        Backend.route(LOL, "/player/battlelist", CharacterRoutes::lolBattleList);
        Backend.route(LOL, "/player/battleview", CharacterRoutes::lolBattleView);
        Backend.route(LOL, "/player/bundle", CharacterRoutes::lolBind);
        Backend.route(LOL, "/player/unbundle", CharacterRoutes::unbind);
        Backend.route(LOL, "/player/tgppic", req -> Backend.ok(object("url_prefix", Backend.url(Backend.WEB, "/img/lol/"))));
        Backend.route(API, "/player/bundlinglistall", CharacterRoutes::boundPlayers);
        Backend.route(API, "/activities/get-all-filter-games", req -> Backend.ok(store().rows("games")));
        Backend.route(API, "/lists/get-game-area-server-lists", req -> Backend.ok(store().list("game_servers",
                s -> text(s, "Fgameid").equals(req.str("game_id", req.str("game_ids", ""))))));
        Backend.route(API, "/dota2player/searchplayer", CharacterRoutes::dota2Search);
        Backend.route(API, "/dota2player/bundle", CharacterRoutes::dota2Bind);
        Backend.route(API, "/dota2player/unbundle", CharacterRoutes::unbind);
        Backend.route(API, "/dota2player/roleview", CharacterRoutes::dota2RoleView);
        Backend.route(API, "/dota2player/herolist", req -> Backend.paged(heroUsage(req), req));
        Backend.route(API, "/dota2player/heroview", CharacterRoutes::dota2HeroView);
        Backend.route(API, "/dota2player/matchlist", req -> Backend.paged(dota2Matches(req), req));
        Backend.route(API, "/dota2player/matchview", CharacterRoutes::dota2MatchView);
    }

    private static Store store() {
        return Backend.store();
    }

    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, Backend.gson.toJsonTree(value));
        return o;
    }

    private static int integer(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsInt() : 0;
    }

    // ---- bindings ----

    /** The server name of a LoL area, or of the single Dota 2 area. */
    private static String serverName(String gameId, long areaId) {
        for (JsonObject s : store().list("game_servers", row -> text(row, "Fgameid").equals(gameId))) {
            if (s.get("area_id").getAsLong() == areaId) {
                return text(s, "server_name");
            }
        }
        return "";
    }

    private static JsonObject lolPlayer(String qquin, long areaId) {
        List<JsonObject> found = store().list("lol_players",
                row -> text(row, "qquin").equals(qquin) && row.get("area_id").getAsLong() == areaId);
        if (found.isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "no such character");
        }
        return found.get(0);
    }

    private static JsonObject dota2Player(String accountId) {
        JsonObject player = store().find("dota2_players", "account_id", accountId);
        if (player == null) {
            throw new Backend.Fail(Backend.FAILED, "no such player");
        }
        return player;
    }

    /** The PlayerInfo the app keeps of a character. */
    private static JsonObject playerInfo(int gameId, String uid, long areaId) {
        JsonObject info = new JsonObject();
        if (gameId == GAME_LOL) {
            JsonObject p = lolPlayer(uid, areaId);
            for (String key : new String[]{"qquin", "name", "icon_id", "level", "tier", "tier_name", "queue",
                    "queue_name", "auth_status", "mark_img_url"}) {
                if (p.has(key)) {
                    info.add(key, p.get(key));
                }
            }
            info.addProperty("server_name", serverName("1", areaId));
        } else {
            JsonObject p = dota2Player(uid);
            for (String key : new String[]{"name", "icon_url", "solo_mmr", "estimated_mmr", "auth_status", "mark_img_url"}) {
                if (p.has(key)) {
                    info.add(key, p.get(key));
                }
            }
            info.addProperty("qquin", uid);
            info.addProperty("server_name", serverName("2", areaId));
            List<JsonObject> matches = playerMatches(uid, null);
            info.addProperty("match_num", String.valueOf(matches.size()));
            info.addProperty("win_rate", winRate(matches, m -> true));
            info.addProperty("rank_win_rate", winRate(matches, m -> integer(m, "game_mode") == 22));
        }
        info.addProperty("game_id", gameId);
        info.addProperty("area_id", areaId);
        return info;
    }

    private static Object boundPlayers(Request req) {
        long userId = req.number("Fuid", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store().list("player_bindings", row -> row.get("user_id").getAsLong() == userId)) {
            rows.add(0, playerInfo(integer(b, "game_id"), text(b, "uid"), b.get("area_id").getAsLong()));
        }
        return Backend.paged(rows, req);
    }

    private static Object bind(Request req, int gameId, String uid, long areaId) {
        long userId = req.login().get("user_id").getAsLong();
        JsonObject info = playerInfo(gameId, uid, areaId);
        for (JsonObject b : store().list("player_bindings", row -> integer(row, "game_id") == gameId
                && text(row, "uid").equals(uid) && row.get("area_id").getAsLong() == areaId)) {
            if (b.get("user_id").getAsLong() != userId) {
                throw new Backend.Fail(BOUND_ELSEWHERE, "this character is bound to another account");
            }
            return Backend.ok(info);
        }
        JsonObject binding = new JsonObject();
        binding.addProperty("user_id", userId);
        binding.addProperty("game_id", gameId);
        binding.addProperty("uid", uid);
        binding.addProperty("area_id", areaId);
        store().rows("player_bindings").add(binding);
        return Backend.ok(info);
    }

    /** A LoL character is bound by its name on a server area. */
    private static Object lolBind(Request req) {
        long areaId = req.number("areaid", 0);
        String name = req.str("name", "");
        List<JsonObject> found = store().list("lol_players",
                row -> text(row, "name").equalsIgnoreCase(name) && row.get("area_id").getAsLong() == areaId);
        if (found.isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "no character of that name on this server");
        }
        return bind(req, GAME_LOL, text(found.get(0), "qquin"), areaId);
    }

    private static Object dota2Bind(Request req) {
        return bind(req, GAME_DOTA2, dota2Player(req.str("account_id", "")).get("account_id").getAsString(), req.number("areaid", 1));
    }

    /** Unbinds the LoL (qquin, areaid) or Dota 2 (account_id) character of the logged-in user. */
    private static Object unbind(Request req) {
        long userId = req.login().get("user_id").getAsLong();
        String uid = req.str("qquin", req.str("account_id", ""));
        long areaId = req.number("areaid", 1);
        for (JsonObject b : store().list("player_bindings", row -> row.get("user_id").getAsLong() == userId
                && text(row, "uid").equals(uid) && row.get("area_id").getAsLong() == areaId)) {
            store().remove("player_bindings", b);
            return Backend.ok(null);
        }
        throw new Backend.Fail(Backend.FAILED, "this character is not bound");
    }

    // ---- LoL ----

    /** The record of one character in a battle, or null. */
    private static JsonObject record(JsonObject battle, String qquin) {
        for (JsonElement r : battle.getAsJsonArray("gamer_records")) {
            if (text(r.getAsJsonObject(), "qquin").equals(qquin)) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** A battle as one character saw it: champion, result and flag from that character's record. */
    private static JsonObject battleOf(JsonObject battle, String qquin, boolean withRecords) {
        JsonObject view = battle.deepCopy();
        if (!withRecords) {
            view.remove("gamer_records");
        }
        JsonObject record = record(battle, qquin);
        if (record != null) {
            for (String key : new String[]{"champion_id", "win", "ext_flag", "ext_flag_name"}) {
                if (record.has(key)) {
                    view.add(key, record.get(key));
                }
            }
            JsonObject champion = store().find("lol_champions", "champion_id", integer(record, "champion_id"));
            if (champion != null) {
                view.add("champion_cname", champion.get("champion_cname"));
                view.add("champion_title", champion.get("champion_title"));
            }
        }
        return view;
    }

    /** The battles of a character, newest first, optionally of some champions only. */
    private static List<JsonObject> lolBattles(String qquin, long areaId, String championIds) {
        List<String> champions = championIds == null || championIds.isEmpty() ? null : Arrays.asList(championIds.split(","));
        List<JsonObject> battles = new ArrayList<>();
        for (JsonObject b : store().list("lol_battles", row -> row.get("area_id").getAsLong() == areaId)) {
            JsonObject record = record(b, qquin);
            if (record != null && (champions == null || champions.contains(text(record, "champion_id")))) {
                battles.add(battleOf(b, qquin, false));
            }
        }
        battles.sort(Comparator.comparing((JsonObject b) -> text(b, "battle_time")).reversed());
        return battles;
    }

    private static Object lolRoleView(Request req) {
        String qquin = req.str("qquin", "");
        long areaId = req.number("areaid", 0);
        JsonObject player = lolPlayer(qquin, areaId);
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject b : store().list("lol_battles", row -> row.get("area_id").getAsLong() == areaId)) {
            JsonObject r = record(b, qquin);
            if (r != null) {
                r = r.deepCopy();
                r.addProperty("game_id", b.get("game_id").getAsLong());
                records.add(r);
            }
        }
        JsonObject kda = new JsonObject();
        Map<Integer, JsonObject> champions = new LinkedHashMap<>();
        int wins = 0, kills = 0, deaths = 0, assists = 0;
        for (JsonObject r : records) {
            boolean win = integer(r, "win") == 1;
            wins += win ? 1 : 0;
            kills += integer(r, "champions_killed");
            deaths += integer(r, "num_deaths");
            assists += integer(r, "assists");
            JsonObject c = champions.computeIfAbsent(integer(r, "champion_id"), id -> {
                JsonObject champion = store().find("lol_champions", "champion_id", id);
                JsonObject used = champion == null ? object("champion_id", id) : champion.deepCopy();
                used.addProperty("use_num", 0);
                used.addProperty("win_num", 0);
                return used;
            });
            c.addProperty("use_num", integer(c, "use_num") + 1);
            c.addProperty("win_num", integer(c, "win_num") + (win ? 1 : 0));
            c.addProperty("used_exp_value", integer(c, "use_num") * 100);
        }
        kda.addProperty("use_num", records.size());
        kda.addProperty("win_num", wins);
        kda.addProperty("k_num", kills);
        kda.addProperty("d_num", deaths);
        kda.addProperty("a_num", assists);
        List<JsonObject> championList = new ArrayList<>(champions.values());
        championList.sort(Comparator.comparingInt((JsonObject c) -> -integer(c, "use_num")));

        JsonArray best = new JsonArray();
        String[][] items = {{"champions_killed", "Most kills"}, {"assists", "Most assists"}, {"gold_earned", "Most gold"}};
        for (String[] item : items) {
            records.stream().max(Comparator.comparingInt(r -> integer(r, item[0]))).ifPresent(r -> {
                JsonObject record = new JsonObject();
                record.addProperty("champion_id", integer(r, "champion_id"));
                record.addProperty("value", String.valueOf(integer(r, item[0])));
                record.addProperty("game_id", r.get("game_id").getAsLong());
                record.addProperty("item_name", item[1]);
                best.add(record);
            });
        }

        JsonObject data = new JsonObject();
        data.add("player_info", playerInfo(GAME_LOL, qquin, areaId));
        data.add("champion_list", Backend.gson.toJsonTree(championList));
        List<JsonObject> battles = lolBattles(qquin, areaId, null);
        data.add("battle_list", Backend.gson.toJsonTree(battles.subList(0, Math.min(10, battles.size()))));
        data.add("recent_kda", kda);
        data.add("best_record", best);
        for (String key : new String[]{"mean_data", "rank_page_url", "recent_position"}) {
            if (player.has(key)) {
                data.add(key, player.get(key));
            }
        }
        return Backend.ok(data);
    }

    private static Object lolBattleList(Request req) {
        List<JsonObject> battles = lolBattles(req.str("qquin", ""), req.number("areaid", 0), req.str("champion_ids", ""));
        int size = req.size();
        int from = Math.min(battles.size(), (req.page() - 1) * size);
        return Backend.ok(object("battle_list", battles.subList(from, Math.min(battles.size(), from + size))));
    }

    private static Object lolBattleView(Request req) {
        JsonObject battle = store().find("lol_battles", "game_id", req.number("game_id", -1));
        if (battle == null) {
            throw new Backend.Fail(Backend.FAILED, "no such battle");
        }
        return Backend.ok(battleOf(battle, req.str("qquin", ""), true));
    }

    // ---- Dota 2 ----

    private interface MatchFilter {
        boolean test(JsonObject match);
    }

    /** The player's line in a match, with the hero and the team's result; null if not in it. */
    private static JsonObject line(JsonObject match, String accountId) {
        for (String team : new String[]{"team_radiant", "team_dire"}) {
            for (JsonElement p : match.getAsJsonObject(team).getAsJsonArray("players")) {
                if (text(p.getAsJsonObject(), "account_id").equals(accountId)) {
                    JsonObject line = p.getAsJsonObject().deepCopy();
                    line.addProperty("win", integer(match.getAsJsonObject(team), "win"));
                    return line;
                }
            }
        }
        return null;
    }

    private static JsonObject hero(int heroId) {
        JsonObject hero = store().find("dota2_heroes", "hero_id", heroId);
        return hero == null ? object("hero_id", heroId) : hero;
    }

    /** MatchInfo rows of a player, newest first, optionally of some heroes only. */
    private static List<JsonObject> playerMatches(String accountId, List<String> heroIds) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject m : store().list("dota2_matches", row -> true)) {
            JsonObject line = line(m, accountId);
            if (line == null || heroIds != null && !heroIds.contains(text(line, "hero_id"))) {
                continue;
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"match_id", "start_time", "game_mode", "game_mode_name"}) {
                info.add(key, m.get(key));
            }
            for (String key : new String[]{"hero_id", "win", "kills", "deaths", "assists", "gold_per_min",
                    "xp_per_min", "last_hits", "denies"}) {
                info.addProperty(key, integer(line, key));
            }
            info.add("hero_icon", hero(integer(line, "hero_id")).get("hero_icon"));
            info.addProperty("kda", (integer(line, "kills") + integer(line, "assists")) / (float) Math.max(1, integer(line, "deaths")));
            matches.add(info);
        }
        matches.sort(Comparator.comparing((JsonObject m) -> text(m, "start_time")).reversed());
        return matches;
    }

    /** Percent of won matches among those the filter takes, as a whole number. */
    private static String winRate(List<JsonObject> matches, MatchFilter filter) {
        int count = 0, wins = 0;
        for (JsonObject m : matches) {
            if (filter.test(m)) {
                count++;
                wins += integer(m, "win") == 1 ? 1 : 0;
            }
        }
        return String.valueOf(count == 0 ? 0 : Math.round(100.0 * wins / count));
    }

    private static List<String> heroIds(Request req) {
        String ids = req.str("hero_ids", "");
        return ids.isEmpty() ? null : Arrays.asList(ids.split(","));
    }

    private static List<JsonObject> dota2Matches(Request req) {
        return playerMatches(dota2Player(req.str("account_id", "")).get("account_id").getAsString(), heroIds(req));
    }

    /** HeroInfo rows: the heroes a player used, most used first. */
    private static List<JsonObject> heroUsage(Request req) {
        Map<Integer, List<JsonObject>> byHero = new LinkedHashMap<>();
        for (JsonObject m : dota2Matches(req)) {
            byHero.computeIfAbsent(integer(m, "hero_id"), id -> new ArrayList<>()).add(m);
        }
        List<JsonObject> heroes = new ArrayList<>();
        for (Map.Entry<Integer, List<JsonObject>> e : byHero.entrySet()) {
            JsonObject hero = hero(e.getKey()).deepCopy();
            hero.addProperty("use_num", e.getValue().size());
            hero.addProperty("win_rate", winRate(e.getValue(), m -> true) + "%");
            heroes.add(hero);
        }
        heroes.sort(Comparator.comparingInt((JsonObject h) -> -integer(h, "use_num")));
        return heroes;
    }

    private static Object dota2Search(Request req) {
        String keyword = req.str("keyword", "").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store().list("dota2_players", row -> text(row, "account_id").equals(keyword)
                || !keyword.isEmpty() && text(row, "name").toLowerCase().contains(keyword))) {
            rows.add(playerInfo(GAME_DOTA2, text(p, "account_id"), 1));
        }
        return Backend.paged(rows, req);
    }

    /** The x, y points of one figure over the given matches, oldest first. */
    private static JsonObject trend(List<JsonObject> matches) {
        JsonObject trend = new JsonObject();
        for (String key : new String[]{"kills", "deaths", "assists", "kda", "gold_per_min", "xp_per_min", "last_hits", "denies"}) {
            JsonArray points = new JsonArray();
            for (int i = 0; i < matches.size(); i++) {
                JsonObject point = new JsonObject();
                point.addProperty("x", i + 1);
                point.addProperty("y", matches.get(matches.size() - 1 - i).get(key).getAsFloat());
                points.add(point);
            }
            trend.add(key, points);
        }
        return trend;
    }

    private static Object dota2RoleView(Request req) {
        String accountId = req.str("account_id", "");
        JsonObject player = dota2Player(accountId);
        List<JsonObject> matches = playerMatches(accountId, null);
        JsonObject data = new JsonObject();
        data.add("player_info", playerInfo(GAME_DOTA2, accountId, 1));
        data.addProperty("has_open_public", integer(player, "has_open_public"));
        data.add("match_list", Backend.gson.toJsonTree(matches.subList(0, Math.min(5, matches.size()))));
        List<JsonObject> heroes = heroUsage(req);
        data.add("hero_list", Backend.gson.toJsonTree(heroes.subList(0, Math.min(3, heroes.size()))));
        if (player.has("radar_map")) {
            data.add("radar_map", player.get("radar_map"));
        }
        if (!matches.isEmpty()) {
            JsonObject mean = new JsonObject();
            mean.addProperty("mean_gpm", (float) matches.stream().mapToInt(m -> integer(m, "gold_per_min")).average().orElse(0));
            mean.addProperty("mean_xppm", (float) matches.stream().mapToInt(m -> integer(m, "xp_per_min")).average().orElse(0));
            mean.addProperty("mean_lasthits", (int) matches.stream().mapToInt(m -> integer(m, "last_hits")).average().orElse(0));
            data.add("mean_data", mean);
            JsonObject trends = new JsonObject();
            trends.add("20", trend(matches.subList(0, Math.min(20, matches.size()))));
            trends.add("100", trend(matches.subList(0, Math.min(100, matches.size()))));
            data.add("trends", trends);
        }
        JsonArray best = new JsonArray();
        String[][] items = {{"kills", "Most kills"}, {"gold_per_min", "Highest GPM"}, {"last_hits", "Most last hits"}};
        for (String[] item : items) {
            matches.stream().max(Comparator.comparingInt(m -> integer(m, item[0]))).ifPresent(m -> {
                JsonObject record = new JsonObject();
                for (String key : new String[]{"hero_id", "hero_icon", "match_id", "start_time", "win"}) {
                    record.add(key, m.get(key));
                }
                record.add("start_time_show", m.get("start_time"));
                record.addProperty("value", String.valueOf(integer(m, item[0])));
                record.addProperty("item_name", item[1]);
                best.add(record);
            });
        }
        data.add("best_record", best);
        return Backend.ok(data);
    }

    private static Object dota2HeroView(Request req) {
        String heroId = req.str("hero_id", "");
        List<JsonObject> matches = playerMatches(dota2Player(req.str("account_id", "")).get("account_id").getAsString(),
                Arrays.asList(heroId));
        List<JsonObject> heroes = heroUsage(req);
        int rank = 0;
        for (int i = 0; i < heroes.size(); i++) {
            if (text(heroes.get(i), "hero_id").equals(heroId)) {
                rank = i + 1;
            }
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("match_num", matches.size());
        stats.addProperty("win_rate", winRate(matches, m -> true) + "%");
        stats.addProperty("rank_win_rate", winRate(matches, m -> integer(m, "game_mode") == 22) + "%");
        stats.addProperty("rank", rank);
        stats.addProperty("with_games", 0);
        stats.addProperty("with_rate", "0%");
        stats.addProperty("against_games", 0);
        stats.addProperty("against_rate", "0%");
        return Backend.ok(stats);
    }

    private static Object dota2MatchView(Request req) {
        JsonObject match = store().find("dota2_matches", "match_id", req.str("match_id", ""));
        if (match == null) {
            throw new Backend.Fail(Backend.FAILED, "no such match");
        }
        JsonObject data = match.deepCopy();
        for (String team : new String[]{"team_radiant", "team_dire"}) {
            int kills = 0;
            for (JsonElement p : data.getAsJsonObject(team).getAsJsonArray("players")) {
                JsonObject player = p.getAsJsonObject();
                player.add("hero_icon", hero(integer(player, "hero_id")).get("hero_icon"));
                for (String slot : new String[]{"item_0", "item_1", "item_2", "item_3", "item_4", "item_5", "backpack_0", "backpack_1", "backpack_2"}) {
                    player.addProperty(slot, integer(player, slot));
                }
                if (!player.has("ability_upgrades_arr")) {
                    player.add("ability_upgrades_arr", new JsonArray());
                }
                kills += integer(player, "kills");
            }
            data.getAsJsonObject(team).addProperty("kills", kills);
        }
        return Backend.ok(data);
    }
}
