/*
 * Builds the form parameter maps used by the API calls. Most methods start a new WebParamsBuilder,
 * add their own keys and return buildParams(), so their maps also carry whatever the builder
 * contributes. The two map-search methods instead fill plain HashMaps with fixed values. The
 * location-based methods read the current latitude and longitude each time they are called.
 */
package com.ixtevo.ff.data.api;

import com.ixtevo.ff.location.LocationHelper;
import com.ixtevo.ff.location.LocationInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 构造各接口的请求参数 */
public class SearchParams {

    public static Map pageParams(int page) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("page", page);
        return builder.buildParams();
    }


    /**
     * page and size are chained on one builder, and game_id goes through putNonEmptyList rather
     * than put.
     */
    public static Map build(int page, int size, List<Long> gameIds) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("page", page).put("size", size).putNonEmptyList("game_id", gameIds);
        return builder.buildParams();
    }

    /**
     * Produces the same single-key map as fightTeamIdParams.
     */
    public static Map fightTeamInfoParams(long fightTeamId) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("fightteam_id", fightTeamId);
        return builder.buildParams();
    }

    /**
     * count is cast to Object before put, as page and size are in matchPageParams, while the id
     * stays a long.
     */
    public static Map matchCountParams(long matchId, int count) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("match_id", matchId);
        builder.put("count", (Object) count);
        return builder.buildParams();
    }

    public static Map matchPageParams(long matchId, int page, int size) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("match_id", matchId);
        builder.put("page", (Object) page);
        builder.put("size", (Object) size);
        return builder.buildParams();
    }

    /**
     * Sends the enrollment form under F-prefixed keys. The string fields are cast to Object, and
     * the five ids are passed as long values.
     */
    public static Map enrollParams(long matchId, long gamesId, long netbarId, String name, String contact,
                                   long areaId, long serverId, long groupId, String username, String mobile,
                                   String cardId, String userAbility) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("Fmatchid", matchId);
        builder.put("Fgamesid", gamesId);
        builder.put("Fnetbarid", netbarId);
        builder.put("Fname", (Object) name);
        builder.put("Fcontact", (Object) contact);
        builder.put("Fareaid", areaId);
        builder.put("Fserverid", serverId);
        builder.put("Fgroupid", groupId);
        builder.put("Fusername", (Object) username);
        builder.put("Fmobile", (Object) mobile);
        builder.put("Fcardid", (Object) cardId);
        builder.put("Fuserability", (Object) userAbility);
        return builder.buildParams();
    }

    /**
     * collect_type is sent as given by the caller.
     */
    public static Map netbarCollectParams(long netbarId, String collectType) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("netbar_id", netbarId);
        builder.put("collect_type", (Object) collectType);
        return builder.buildParams();
    }

    /**
     * userAbility (what the applicant says they are good at) is sent under the key Fuserability.
     */
    public static Map fightTeamApplyParams(long fightteamId, String username, String mobile, String cardId, String userAbility) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("Ffightteamid", fightteamId);
        builder.put("Fusername", (Object) username);
        builder.put("Fmobile", (Object) mobile);
        builder.put("Fcardid", (Object) cardId);
        builder.put("Fuserability", (Object) userAbility);
        return builder.buildParams();
    }

    /**
     * Reads the current location when called, so the coordinates reflect the moment the map is
     * built. page and rows are boxed Integers, not int.
     */
    public static Map locationPageParams(Integer page, Integer rows) {
        LocationInfo info = LocationHelper.currentLocation();
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("page", page).put("rows", rows).put("lat", info.getLatitude()).put("lng", info.getLongitude());
        return builder.buildParams();
    }

    // 赛事筛选
    public static Map matchFilterParams(Integer page, Integer rows, List<Long> gameIds,
                                    List<Long> cityIds, List<Long> matchIds, List<Long> netbarIds,
                                    List<Integer> processStatus, Integer style, List<Integer> type) {
        // Each list filter goes through putNonEmptyList and style through plain put. The list keys
        // are plural (game_ids), unlike the game_id key used by build.
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("page", page).put("rows", rows)
                .putNonEmptyList("game_ids", gameIds)
                .putNonEmptyList("city_ids", cityIds)
                .putNonEmptyList("match_ids", matchIds)
                .putNonEmptyList("netbar_ids", netbarIds)
                .putNonEmptyList("process_status", processStatus)
                .put("style", style)
                .putNonEmptyList("type", type);
        return builder.buildParams();
    }

    /**
     * Plain HashMap, so none of the builder's parameters are added. query carries the name, and
     * region, output and ak are fixed strings.
     */
    public static Map mapQueryParams(String name) {
        Map map = new HashMap();
        map.put("query", name);
        map.put("region", "1");
        map.put("output", "json");
        map.put("ak", "YOUR_MAP_API_AK");
        return map;
    }

    /**
     * Same page, rows and coordinates as locationPageParams, plus the keyword under kw.
     */
    public static Map mapKeywordParams(String keyword, Integer page, Integer rows) {
        LocationInfo info = LocationHelper.currentLocation();
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("page", page).put("rows", rows).put("lat", info.getLatitude()).put("lng", info.getLongitude()).put("kw", keyword);
        return builder.buildParams();
    }

    /**
     * Like mapQueryParams but queries the location text and adds page_size 20, all values as
     * strings.
     */
    public static Map mapPlaceSearchParams(String location) {
        Map map = new HashMap();
        map.put("query", location);
        map.put("region", "1");
        map.put("output", "json");
        map.put("page_size", "20");
        map.put("ak", "YOUR_MAP_API_AK");
        return map;
    }

    /**
     * Only match_id, passed as a long.
     */
    public static Map matchIdParams(long matchId) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("match_id", matchId);
        return builder.buildParams();
    }

    /**
     * Same keys as matchIdParams plus collect_type, matching the shape of netbarCollectParams.
     */
    public static Map matchCollectParams(long matchId, String collectType) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("match_id", matchId);
        builder.put("collect_type", (Object) collectType);
        return builder.buildParams();
    }

    public static Map fightTeamIdParams(long fightTeamId) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("fightteam_id", fightTeamId);
        return builder.buildParams();
    }

    /**
     * Keyed by fight_id rather than match_id or netbar_id, with the same collect_type field.
     */
    public static Map fightCollectParams(long fightId, String collectType) {
        WebParamsBuilder builder = new WebParamsBuilder();
        builder.put("fight_id", fightId);
        builder.put("collect_type", (Object) collectType);
        return builder.buildParams();
    }
}
