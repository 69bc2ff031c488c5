package com.ixtevo.ff.data.api;

import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.CompetitionInfoDetailBeans$Response;
import com.ixtevo.ff.data.api.model.CompetitionInfoFilterBeans$Response;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans$Response;
import com.ixtevo.ff.data.api.model.CompetitionReportListBeans$Response;
import com.ixtevo.ff.data.api.model.CompetitionRoundBeans$Response;
import com.ixtevo.ff.data.api.model.CompetitionTeamBeans$Response;
import com.ixtevo.ff.data.api.model.DismissFightBeans$Response;
import com.ixtevo.ff.data.api.model.DismissTeamBeans$Response;
import com.ixtevo.ff.data.api.model.FightInfoResponse;
import com.ixtevo.ff.data.api.model.FightListBeans$Response;
import com.ixtevo.ff.data.api.model.FightManageBeans$Response;
import com.ixtevo.ff.data.api.model.FilterCityBeans$Response;
import com.ixtevo.ff.data.api.model.FilterGamesBeans$Response;
import com.ixtevo.ff.data.api.model.GameServerBeans$Response;
import com.ixtevo.ff.data.api.model.IntegralBeans$Response;
import com.ixtevo.ff.data.api.model.JoinFightBeans$Response;
import com.ixtevo.ff.data.api.model.MyCompetitionBeans$Response;
import com.ixtevo.ff.data.api.model.NetbarInfoDetailBeans$Response;
import com.ixtevo.ff.data.api.model.NetbarListBeans$Response;
import com.ixtevo.ff.data.api.model.OwnerProfileBeans$Response;
import com.ixtevo.ff.data.api.model.StatisticsBeans$Response;
import com.ixtevo.ff.data.api.model.TeamApplicationBeans$Response;
import com.ixtevo.ff.data.api.model.TeamDetailBeans$Response;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Form-encoded POST endpoints of the main web API; each map entry becomes one form field, so keys
 * must match the server's field names.
 */
interface FFWebService {
    @FormUrlEncoded
    @POST("/match/mymatch")
    rx.j<MyCompetitionBeans$Response> getMyMatch(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/score/list")
    rx.j<IntegralBeans$Response> getIntegral(@FieldMap Map<String, String> paramsMap);

    /**
     * The "ge" prefix on these method names is kept as is; callers reference them by these exact
     * names.
     */
    @FormUrlEncoded
    @POST("/match/match-detail")
    rx.j<CompetitionInfoDetailBeans$Response> geCompetitionInfoDetail(@FieldMap Map<String, String> paramsMap);

    /**
     * The path ends with a slash, unlike the others, so it resolves to a different URL than
     * without one.
     */
    @FormUrlEncoded
    @POST("/filter/matchInfoList/")
    rx.j<CompetitionInfoFilterBeans$Response> geCompetitionInfoFilter(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/lists/get-match-order-lists")
    rx.j<CompetitionRoundBeans$Response> geCompetitionRound(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/match/reportlist")
    rx.j<CompetitionReportListBeans$Response> geCompetitionReportList(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/lists/get-match-info-lists")
    rx.j<CompetitionInfoListBeans$Response> getCompetitionInfoList(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/list")
    rx.j<FightListBeans$Response> getDateFightLists(@FieldMap Map<String, String> paramsMap);

    /**
     * Returns the same list type as the date fight list, so one adapter can show both.
     */
    @FormUrlEncoded
    @POST("/datefight/favlist")
    rx.j<FightListBeans$Response> getCollectFightInfoList(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/info")
    rx.j<FightInfoResponse> getFightInfo(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/userlist")
    rx.j<FightManageBeans$Response> fightUserlist(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/usercreatelist")
    rx.j<FightListBeans$Response> createdFights(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/joinlist")
    rx.j<FightListBeans$Response> joinedFights(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/netbar/net-bar-detail")
    rx.j<NetbarInfoDetailBeans$Response> getNetbarInfoDetail(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/lists/get-net-bar-lists")
    rx.j<NetbarListBeans$Response> getNetbarInfoList(@FieldMap Map<String, String> paramsMap);

    /**
     * Reuses the competition list response type, so favourites render like the normal competition
     * list.
     */
    @FormUrlEncoded
    @POST("/match/user-collect-matches")
    rx.j<CompetitionInfoListBeans$Response> getCollectCompetitionInfoList(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/netbar/user-collect-lists")
    rx.j<NetbarListBeans$Response> getCollectNetbarList(@FieldMap Map<String, String> paramsMap);

    /**
     * Favourite toggles only return the common response; check its status against the success
     * code.
     */
    @FormUrlEncoded
    @POST("/match/collect-match-detail")
    rx.j<CommonResponse> collectCompetition(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/fav")
    rx.j<CommonResponse> collectFight(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/netbar/collect")
    rx.j<CommonResponse> collectNetbar(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/mine/get-user-info")
    rx.j<OwnerProfileBeans$Response> getOwnerInfo(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/mine/add-update-user-info")
    rx.j<CommonResponse> updateOwnerInfo(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/mine/feedback")
    rx.j<CommonResponse> feedback(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/mine/total-num")
    rx.j<StatisticsBeans$Response> queryStatistics(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/lists/get-all-cities-by-game-id")
    rx.j<FilterCityBeans$Response> getAllCitiesByGameId(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/lists/get-game-area-server-lists")
    rx.j<GameServerBeans$Response> getAreaServiceListsByGameId(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/activities/get-all-filter-games")
    rx.j<FilterGamesBeans$Response> getAllFilterGames(@FieldMap Map<String, String> paramsMap);

    /**
     * Joining a match as a single player goes through the match join path, not the team create
     * path.
     */
    @FormUrlEncoded
    @POST("/match/join")
    rx.j<CommonResponse> createSingleTeam(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/fightteam/joinmatchlist")
    rx.j<CompetitionTeamBeans$Response> getCompetitionAppliedTeam(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/fightteam/myteam")
    rx.j<CompetitionTeamBeans$Response> getMyTeam(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/fightteam/del")
    rx.j<DismissTeamBeans$Response> disbandTeam(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/join")
    rx.j<JoinFightBeans$Response> joinFight(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/canceljoined")
    rx.j<DismissFightBeans$Response> dismissFights(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/fightteam/info")
    rx.j<TeamDetailBeans$Response> getTeamDetail(@FieldMap Map<String, String> paramsMap);

    /**
     * Team calls name their map parameter data, but it is sent as form fields like the others.
     */
    @FormUrlEncoded
    @POST("/fightteam/create")
    rx.j<CommonResponse> createTeam(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/fightteam/apply")
    rx.j<CommonResponse> joinTeam(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/fightteam/applylist")
    rx.j<TeamApplicationBeans$Response> getTeamApplication(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/fightteam/refuseapplyusers")
    rx.j<CommonResponse> teamApplicationClear(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/fightteam/applystatus")
    rx.j<CommonResponse> teamApplicationApply(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/datefight/create")
    rx.j<CommonResponse> createDateFight(@FieldMap Map<String, String> paramsMap);
}
