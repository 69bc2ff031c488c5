// Stands in for the backend's competition, sign-up and team paths on the API server: the match
// lists and rounds, /match/match-detail, /match/mymatch, the /enroll/* paths and the /fightteam/*
// paths. Competitions and their rounds come from the seed; sign-ups ("enrolls"), teams ("teams")
// and their members and applications ("team_members", Fstatus 0 applying, 1 member, 2 refused)
// live in the store.
package stubs.backend;

import static stubs.backend.Backend.API;
import static stubs.backend.FightRoutes.csv;
import static stubs.backend.FightRoutes.id;
import static stubs.backend.FightRoutes.now;
import static stubs.backend.FightRoutes.sized;
import static stubs.backend.FightRoutes.userId;
import static stubs.backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubs.im.ImRelay;

final class CompetitionRoutes {
    /** Info.Ftype of a team competition; team members and applications by Fstatus. */
    static final int TEAM = 1;
    static final int APPLYING = 0;
    static final int MEMBER = 1;
    static final int REFUSED = 2;

    private CompetitionRoutes() {
    }

    static void register() {
        Backend.route(API, "/lists/get-match-info-lists", CompetitionRoutes::list);
        Backend.route(API, "/lists/get-match-order-lists", CompetitionRoutes::rounds);
        Backend.route(API, "/match/match-detail", CompetitionRoutes::detail);
        Backend.route(API, "/match/mymatch", CompetitionRoutes::myMatches);
        Backend.route(API, "/enroll/bindlist", req -> Backend.ok(Backend.store().list("game_accounts",
                a -> id(a, "user_id") == userId(req.login()) && text(a, "Fgameid").equals(text(matchOf(req), "game_ids")))));
        Backend.route(API, "/enroll/location", CompetitionRoutes::areas);
        Backend.route(API, "/enroll/enroll", CompetitionRoutes::enroll);
        Backend.route(API, "/fightteam/joinmatchlist", CompetitionRoutes::teams);
        Backend.route(API, "/fightteam/myteam", CompetitionRoutes::myTeams);
        Backend.route(API, "/fightteam/info", CompetitionRoutes::team);
        Backend.route(API, "/fightteam/create", CompetitionRoutes::createTeam);
        Backend.route(API, "/fightteam/apply", CompetitionRoutes::apply);
        Backend.route(API, "/fightteam/applylist", CompetitionRoutes::applications);
        Backend.route(API, "/fightteam/applystatus", CompetitionRoutes::answer);
        Backend.route(API, "/fightteam/refuseapplyusers", CompetitionRoutes::refuseAll);
        Backend.route(API, "/fightteam/del", CompetitionRoutes::dismissTeam);
        Backend.route(API, "/fightteam/joinchatgroup", CompetitionRoutes::joinChatGroup);
    }

    private static JsonObject matchOf(Request req) {
        JsonObject match = Backend.store().find("competitions", "match_id", req.number("match_id", 0));
        if (match == null) {
            throw new Backend.Fail(Backend.FAILED, "no such competition");
        }
        return match;
    }

    private static JsonArray numbers(String csv) {
        JsonArray numbers = new JsonArray();
        for (String each : csv.split(",")) {
            if (!each.trim().isEmpty()) {
                numbers.add(new JsonPrimitive(Long.parseLong(each.trim())));
            }
        }
        return numbers;
    }

    /** A competition as CompetitionInfoListBeans.Row reads it. */
    static JsonObject row(JsonObject match) {
        JsonObject row = match.deepCopy();
        row.addProperty("game_ids", match.get("game_ids").getAsLong());
        row.add("city_ids", numbers(text(match, "city_ids")));
        row.add("netbar_ids", numbers(text(match, "netbar_ids")));
        row.addProperty("match_title", text(match, "match_name"));
        row.addProperty("match_style", match.get("Ftype").getAsInt());
        return row;
    }

    static List<JsonObject> matches(Request req, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject match : Backend.store().list("competitions", filter)) {
            rows.add(row(match));
        }
        return rows;
    }

    /** Filtered by process_status (status_id), type (match_type), game_ids and match_ids, all csv. */
    private static Object list(Request req) {
        List<String> status = csv(req, "process_status");
        List<String> types = csv(req, "type");
        List<String> games = csv(req, "game_ids");
        List<String> ids = csv(req, "match_ids");
        return Backend.paged(matches(req, m -> (status.isEmpty() || status.contains(text(m, "status_id")))
                && (types.isEmpty() || types.contains(text(m, "match_type")))
                && (games.isEmpty() || games.contains(text(m, "game_ids")))
                && (ids.isEmpty() || ids.contains(text(m, "match_id")))), sized(req));
    }

    private static boolean enrolled(long matchId, long userId) {
        return !Backend.store().list("enrolls", e -> id(e, "match_id") == matchId && id(e, "user_id") == userId).isEmpty()
                || !Backend.store().list("team_members", m -> id(m, "Fmatchid") == matchId && id(m, "Fuserid") == userId
                && m.get("Fstatus").getAsInt() == MEMBER).isEmpty();
    }

    /** apply_status: 1 open, 2 closed (status 3), 4 signed up by the viewer. */
    private static Object rounds(Request req) {
        JsonObject match = matchOf(req);
        long matchId = id(match, "match_id");
        JsonObject game = Backend.store().find("games", "Fgameid", text(match, "game_ids"));
        JsonObject viewer = req.user();
        JsonObject data = new JsonObject();
        data.addProperty("game_id", match.get("game_ids").getAsLong());
        data.addProperty("game_name", text(game, "Fname"));
        data.addProperty("game_logo", text(game, "Flogo"));
        data.addProperty("game_type", game == null ? 0 : game.get("Ftype").getAsInt());
        data.addProperty("match_id", matchId);
        data.addProperty("match_title", text(match, "match_name"));
        data.addProperty("match_logo", text(match, "img_url"));
        int apply = viewer != null && enrolled(matchId, userId(viewer)) ? 4 : "3".equals(text(match, "status_id")) ? 2 : 1;
        data.addProperty("apply_status", apply);
        JsonArray docs = new JsonArray();
        for (JsonObject round : Backend.store().list("competition_rounds", r -> id(r, "match_id") == matchId)) {
            JsonObject doc = round.deepCopy();
            JsonArray netbars = new JsonArray();
            numbers(text(round, "netbar_ids")).forEach(n -> {
                JsonObject netbar = FightRoutes.netbar(n.getAsLong());
                if (netbar != null) {
                    netbars.add(netbar);
                }
            });
            doc.add("info", netbars);
            docs.add(doc);
        }
        data.add("docs", docs);
        return Backend.ok(data);
    }

    private static Object detail(Request req) {
        JsonObject match = matchOf(req);
        long matchId = id(match, "match_id");
        JsonObject viewer = req.user();
        JsonObject info = new JsonObject();
        info.addProperty("Fmatchid", matchId);
        info.addProperty("Fgameid", match.get("game_ids").getAsLong());
        info.addProperty("Ftime", text(match, "start_time"));
        info.addProperty("Ftype", match.get("Ftype").getAsInt());
        JsonArray users = new JsonArray();
        for (JsonObject e : Backend.store().list("enrolls", e -> id(e, "match_id") == matchId)) {
            users.add(AccountRoutes.profile(Backend.store().user(id(e, "user_id")), viewer));
        }
        for (JsonObject m : Backend.store().list("team_members", m -> id(m, "Fmatchid") == matchId
                && m.get("Fstatus").getAsInt() == MEMBER)) {
            users.add(AccountRoutes.profile(Backend.store().user(id(m, "Fuserid")), viewer));
        }
        info.addProperty("Fjoinedcount", users.size());
        info.addProperty("has_collect", CollectRoutes.isFavourite(userId(viewer), "match", matchId) ? 1 : 0);
        info.addProperty("detail_url", Backend.url(Backend.WEB, "/page/match?id=" + matchId));
        info.addProperty("rank_url", Backend.url(Backend.WEB, "/page/rank?id=" + matchId));
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("award", match.has("award") ? match.get("award") : new JsonArray());
        data.add("user", users);
        data.addProperty("need_update", 0);
        data.add("dynamic_fields", match.has("dynamic_fields") ? match.get("dynamic_fields") : new JsonArray());
        JsonObject share = new JsonObject();
        share.addProperty("title", text(match, "match_name"));
        share.addProperty("url", text(info, "detail_url"));
        share.addProperty("img", text(match, "img_url"));
        share.addProperty("id", matchId);
        data.add("share", share);
        return Backend.ok(data);
    }

    /** The competitions the user signed up for, alone or in a team. */
    private static Object myMatches(Request req) {
        long me = userId(req.login());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject match : Backend.store().list("competitions", m -> enrolled(id(m, "match_id"), me))) {
            JsonObject row = new JsonObject();
            row.addProperty("Fmatchid", id(match, "match_id"));
            row.addProperty("Ftitle", text(match, "match_name"));
            row.addProperty("Flogo", text(match, "img_url"));
            row.addProperty("Fstarttime", text(match, "start_time"));
            row.addProperty("Fendtime", text(match, "end_time"));
            row.addProperty("Fprocess_status", match.get("status_id").getAsInt());
            row.addProperty("Fprocess_desc", text(match, "status_desc"));
            row.addProperty("Ftype", match.get("Ftype").getAsInt());
            row.addProperty("Fgameid", match.get("game_ids").getAsLong());
            rows.add(row);
        }
        return Backend.paged(rows, sized(req));
    }

    /** The cities of the competition's netbars. */
    private static Object areas(Request req) {
        JsonObject match = matchOf(req);
        JsonArray areas = new JsonArray();
        List<String> seen = new ArrayList<>();
        numbers(text(match, "netbar_ids")).forEach(n -> {
            JsonObject netbar = FightRoutes.netbar(n.getAsLong());
            if (netbar != null && !seen.contains(text(netbar, "Fcityid"))) {
                seen.add(text(netbar, "Fcityid"));
                JsonObject area = new JsonObject();
                area.addProperty("id", netbar.get("Fcityid").getAsLong());
                area.addProperty("name", text(netbar, "city_name"));
                areas.add(area);
            }
        });
        return Backend.ok(areas);
    }

    /** Single sign-up: name, id card, phone, the bound game account (bind_id), netbar and city. */
    private static Object enroll(Request req) {
        JsonObject me = req.boundUser();
        JsonObject match = matchOf(req);
        long matchId = id(match, "match_id");
        if (enrolled(matchId, userId(me))) {
            throw new Backend.Fail(Backend.FAILED, "already signed up");
        } else if (req.str("username", "").isEmpty() || req.str("identifier", "").isEmpty() || req.str("mobile", "").isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "name, id card and phone are needed");
        } else if (Backend.store().list("game_accounts", a -> id(a, "id") == req.number("bind_id", 0)
                && id(a, "user_id") == userId(me)).isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "choose one of your game accounts");
        }
        JsonObject row = new JsonObject();
        row.addProperty("match_id", matchId);
        row.addProperty("user_id", userId(me));
        for (String key : new String[]{"username", "identifier", "mobile", "bind_id", "Fnetbarid", "city_id"}) {
            row.addProperty(key, req.str(key, ""));
        }
        row.addProperty("Ftime", now());
        Backend.store().rows("enrolls").add(row);
        return Backend.ok(null);
    }

    private static JsonObject teamOf(Request req, String key) {
        JsonObject team = Backend.store().find("teams", "Ffightteamid", req.number(key, 0));
        if (team == null) {
            throw new Backend.Fail(Backend.FAILED, "no such team");
        }
        return team;
    }

    private static List<JsonObject> teamMembers(JsonObject team, int status) {
        return Backend.store().list("team_members", m -> id(m, "Ffightteamid") == id(team, "Ffightteamid")
                && m.get("Fstatus").getAsInt() == status);
    }

    private static JsonObject membership(JsonObject team, long userId) {
        List<JsonObject> rows = Backend.store().list("team_members", m -> id(m, "Ffightteamid") == id(team, "Ffightteamid")
                && id(m, "Fuserid") == userId && m.get("Fstatus").getAsInt() != REFUSED);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A member or applicant as TeamMemberBean reads it. */
    private static JsonObject member(JsonObject row, JsonObject viewer) {
        JsonObject member = row.deepCopy();
        JsonObject user = Backend.store().user(id(row, "Fuserid"));
        if (user != null) {
            member.add("user", AccountRoutes.profile(user, viewer));
        }
        return member;
    }

    /** A team as CompetitionTeamBeans.Row and TeamDetailBeans.Data read it; join_status -1 is none. */
    private static JsonObject team(JsonObject row, JsonObject viewer) {
        JsonObject team = row.deepCopy();
        team.addProperty("Fjoinedcount", teamMembers(row, MEMBER).size());
        long viewerId = userId(viewer);
        team.addProperty("is_owner", id(row, "Fownerid") == viewerId ? 1 : 0);
        JsonObject mine = viewer == null ? null : membership(row, viewerId);
        team.addProperty("join_status", mine == null ? -1 : mine.get("Fstatus").getAsInt());
        JsonObject owner = Backend.store().user(id(row, "Fownerid"));
        JsonObject ownerRow = membership(row, id(row, "Fownerid"));
        if (owner != null && ownerRow != null) {
            JsonObject leader = AccountRoutes.profile(owner, viewer);
            ownerRow.entrySet().forEach(e -> leader.add(e.getKey(), e.getValue()));
            team.add("owner", leader);
        }
        JsonObject match = Backend.store().find("competitions", "match_id", text(row, "Fmatchid"));
        if (match != null) {
            JsonObject m = new JsonObject();
            m.addProperty("Fmatchid", id(match, "match_id"));
            m.addProperty("Ftitle", text(match, "match_name"));
            m.addProperty("Flogo", text(match, "img_url"));
            m.addProperty("Fstarttime", text(match, "start_time"));
            team.add("match", m);
        }
        JsonObject netbar = FightRoutes.netbar(row.has("Fnetbarid") ? id(row, "Fnetbarid") : 0);
        if (netbar != null) {
            team.add("netbar", netbar);
        }
        return team;
    }

    private static Object teams(Request req) {
        JsonObject viewer = req.user();
        long matchId = req.number("match_id", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : Backend.store().list("teams", t -> id(t, "Fmatchid") == matchId)) {
            rows.add(team(row, viewer));
        }
        return Backend.paged(rows, sized(req));
    }

    /** The teams the user leads or belongs to. */
    private static Object myTeams(Request req) {
        JsonObject me = req.login();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : Backend.store().list("teams", t -> {
            JsonObject mine = membership(t, userId(me));
            return mine != null && mine.get("Fstatus").getAsInt() == MEMBER;
        })) {
            rows.add(team(row, me));
        }
        return Backend.paged(rows, sized(req));
    }

    private static Object team(Request req) {
        JsonObject viewer = req.user();
        JsonObject row = teamOf(req, "fightteam_id");
        JsonObject team = team(row, viewer);
        JsonArray members = new JsonArray();
        for (JsonObject m : teamMembers(row, MEMBER)) {
            members.add(member(m, viewer));
        }
        team.add("members", members);
        return Backend.ok(team);
    }

    private static JsonObject addMember(JsonObject team, JsonObject user, Request req, int status) {
        JsonObject member = new JsonObject();
        member.addProperty("Ffightteamid", id(team, "Ffightteamid"));
        member.addProperty("Fmatchid", id(team, "Fmatchid"));
        member.addProperty("Fgamesid", id(team, "Fgamesid"));
        member.addProperty("Fuserid", userId(user));
        for (String key : new String[]{"Fusername", "Fmobile", "Fcardid", "Fuserability"}) {
            member.addProperty(key, req.str(key, ""));
        }
        member.addProperty("Fstatus", status);
        member.addProperty("Fteamrole", id(team, "Fownerid") == userId(user) ? "leader" : "member");
        member.addProperty("Ftime", now());
        return Backend.store().insert("team_members", "Fapplyid", member);
    }

    /** The captain makes a team for a round (Fgamesid) of a team competition, at a netbar. */
    private static Object createTeam(Request req) {
        JsonObject me = req.login();
        JsonObject match = Backend.store().find("competitions", "match_id", req.number("Fmatchid", 0));
        if (match == null || match.get("Ftype").getAsInt() != TEAM) {
            throw new Backend.Fail(Backend.FAILED, "no such team competition");
        } else if (req.str("Fname", "").trim().isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "the team name is empty");
        } else if (FightRoutes.netbar(req.number("Fnetbarid", 0)) == null) {
            throw new Backend.Fail(Backend.FAILED, "no such netbar");
        } else if (enrolled(id(match, "match_id"), userId(me))) {
            throw new Backend.Fail(Backend.FAILED, "already signed up");
        }
        JsonObject team = new JsonObject();
        team.addProperty("Fmatchid", id(match, "match_id"));
        team.addProperty("Fgamesid", req.number("Fgamesid", 0));
        team.addProperty("Fgameid", match.get("game_ids").getAsLong());
        team.addProperty("Fname", req.str("Fname").trim());
        team.addProperty("Fcontact", req.str("Fcontact", ""));
        team.addProperty("Fnetbarid", req.number("Fnetbarid", 0));
        team.addProperty("Fareaid", req.number("Fareaid", 0));
        team.addProperty("Fserverid", req.number("Fserverid", 0));
        team.addProperty("Fgroupid", req.number("Fgroupid", 0));
        team.addProperty("Fownerid", userId(me));
        team.addProperty("Fmaxuser", match.has("team_max") ? match.get("team_max").getAsInt() : 5);
        team.addProperty("Fstatus", 1);
        team.addProperty("Fcreatetime", now());
        Backend.store().insert("teams", "Ffightteamid", team);
        team.addProperty("Fchatgroupid", 2000 + id(team, "Ffightteamid"));
        addMember(team, me, req, MEMBER);
        return Backend.ok(null);
    }

    private static Object apply(Request req) {
        JsonObject me = req.login();
        JsonObject team = teamOf(req, "Ffightteamid");
        if (membership(team, userId(me)) != null) {
            throw new Backend.Fail(Backend.FAILED, "already applied");
        } else if (enrolled(id(team, "Fmatchid"), userId(me))) {
            throw new Backend.Fail(Backend.FAILED, "already signed up");
        } else if (teamMembers(team, MEMBER).size() >= team.get("Fmaxuser").getAsInt()) {
            throw new Backend.Fail(Backend.FAILED, "the team is full");
        } else if (req.str("Fusername", "").isEmpty() || req.str("Fmobile", "").isEmpty()) {
            throw new Backend.Fail(Backend.FAILED, "name and phone are needed");
        }
        addMember(team, me, req, APPLYING);
        return Backend.ok(null);
    }

    private static JsonObject ownTeam(Request req, String key) {
        JsonObject me = req.login();
        JsonObject team = teamOf(req, key);
        if (id(team, "Fownerid") != userId(me)) {
            throw new Backend.Fail(Backend.FAILED, "not your team");
        }
        return team;
    }

    private static Object applications(Request req) {
        JsonObject team = ownTeam(req, "fightteam_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : teamMembers(team, APPLYING)) {
            rows.add(member(m, req.user()));
        }
        return Backend.paged(rows, sized(req));
    }

    /** status 1 accepts the applicant (other_user_id), 2 refuses. */
    private static Object answer(Request req) {
        JsonObject team = ownTeam(req, "fightteam_id");
        int status = req.integer("status", 0);
        JsonObject applicant = membership(team, req.number("other_user_id", 0));
        if (applicant == null || applicant.get("Fstatus").getAsInt() != APPLYING || (status != MEMBER && status != REFUSED)) {
            throw new Backend.Fail(Backend.FAILED, "no such application");
        } else if (status == MEMBER && teamMembers(team, MEMBER).size() >= team.get("Fmaxuser").getAsInt()) {
            throw new Backend.Fail(Backend.FAILED, "the team is full");
        }
        applicant.addProperty("Fstatus", status);
        applicant.addProperty("Fjointime", now());
        return Backend.ok(null);
    }

    /** Refuses the listed applicants (other_user_ids csv). */
    private static Object refuseAll(Request req) {
        JsonObject team = ownTeam(req, "fightteam_id");
        List<String> ids = csv(req, "other_user_ids");
        for (JsonObject m : teamMembers(team, APPLYING)) {
            if (ids.contains(text(m, "Fuserid"))) {
                m.addProperty("Fstatus", REFUSED);
            }
        }
        return Backend.ok(null);
    }

    private static Object dismissTeam(Request req) {
        JsonObject team = ownTeam(req, "fightteam_id");
        Backend.store().list("team_members", m -> id(m, "Ffightteamid") == id(team, "Ffightteamid"))
                .forEach(m -> Backend.store().remove("team_members", m));
        Backend.store().remove("teams", team);
        return Backend.ok(null);
    }

    private static Object joinChatGroup(Request req) {
        JsonObject me = req.login();
        JsonObject team = teamOf(req, "fightteam_id");
        JsonObject mine = membership(team, userId(me));
        if (mine == null || mine.get("Fstatus").getAsInt() != MEMBER) {
            throw new Backend.Fail(Backend.FAILED, "join the team first");
        }
        long group = id(team, "Fchatgroupid");
        ImRelay.joinGroup(group, text(team, "Fname"), id(team, "Fownerid"), userId(me));
        JsonObject data = new JsonObject();
        data.addProperty("user_id", userId(me));
        data.addProperty("group_id", group);
        data.addProperty("join_status", "joined");
        return Backend.ok(data);
    }
}
