/*
 * Declares the form-posted endpoints for competitions, date fights, net bars, teams and the user's
 * profile. Every method is a Retrofit form-encoded POST: the caller-built map becomes the request
 * fields, and the result is an RxJava Observable of the parsed response model. Several endpoints
 * share one response type, and action endpoints such as collecting, joining or creating answer
 * with the generic CommonResponse. The interface is package-private, so it can only be referenced
 * from inside this package.
 */
package com.ixtevo.ff.data.api;

import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.CompetitionInfoDetailBeans;
import com.ixtevo.ff.data.api.model.CompetitionInfoFilterBeans;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.data.api.model.CompetitionReportListBeans;
import com.ixtevo.ff.data.api.model.CompetitionRoundBeans;
import com.ixtevo.ff.data.api.model.CompetitionTeamBeans;
import com.ixtevo.ff.data.api.model.DismissFightBeans;
import com.ixtevo.ff.data.api.model.DismissTeamBeans;
import com.ixtevo.ff.data.api.model.FightInfoResponse;
import com.ixtevo.ff.data.api.model.FightListBeans;
import com.ixtevo.ff.data.api.model.FightManageBeans;
import com.ixtevo.ff.data.api.model.FilterCityBeans;
import com.ixtevo.ff.data.api.model.FilterGamesBeans;
import com.ixtevo.ff.data.api.model.GameServerBeans;
import com.ixtevo.ff.data.api.model.IntegralBeans;
import com.ixtevo.ff.data.api.model.JoinFightBeans;
import com.ixtevo.ff.data.api.model.MyCompetitionBeans;
import com.ixtevo.ff.data.api.model.NetbarInfoDetailBeans;
import com.ixtevo.ff.data.api.model.NetbarListBeans;
import com.ixtevo.ff.data.api.model.OwnerProfileBeans;
import com.ixtevo.ff.data.api.model.StatisticsBeans;
import com.ixtevo.ff.data.api.model.TeamApplicationBeans;
import com.ixtevo.ff.data.api.model.TeamDetailBeans;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

interface FFWebService {
    /**
     * The leading slash makes Retrofit resolve each path against the host root and drop any path
     * part of the base URL. Map entries are sent as form fields exactly as supplied, and a null
     * key or value in the map makes Retrofit fail the call.
     */
    @FormUrlEncoded
    @POST("/match/mymatch")
    rx.Observable<MyCompetitionBeans.Response> getMyMatch(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/score/list")
    rx.Observable<IntegralBeans.Response> getIntegral(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/match/match-detail")
    rx.Observable<CompetitionInfoDetailBeans.Response> geCompetitionInfoDetail(@FieldMap Map<String, String> paramsMap);

    /**
     * This path ends with a slash, and the slash is kept in the request URL as written.
     */
    @FormUrlEncoded
    @POST("/filter/matchInfoList/")
    rx.Observable<CompetitionInfoFilterBeans.Response> geCompetitionInfoFilter(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/lists/get-match-order-lists")
    rx.Observable<CompetitionRoundBeans.Response> geCompetitionRound(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/match/reportlist")
    rx.Observable<CompetitionReportListBeans.Response> geCompetitionReportList(@FieldMap Map<String, String> paramsMap);

    /**
     * Shares CompetitionInfoListBeans with getCollectCompetitionInfoList, so both lists parse into
     * the same model.
     */
    @FormUrlEncoded
    @POST("/lists/get-match-info-lists")
    rx.Observable<CompetitionInfoListBeans.Response> getCompetitionInfoList(@FieldMap Map<String, String> paramsMap);

    /**
     * The four date-fight lists here and below (list, favlist, usercreatelist, joinlist) all
     * decode into FightListBeans.Response.
     */
    @FormUrlEncoded
    @POST("/datefight/list")
    rx.Observable<FightListBeans.Response> getDateFightLists(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/favlist")
    rx.Observable<FightListBeans.Response> getCollectFightInfoList(@FieldMap Map<String, String> paramsMap);

    /**
     * Unlike its neighbours, the fight detail maps straight to the top-level FightInfoResponse
     * model, not to a nested Response class.
     */
    @FormUrlEncoded
    @POST("/datefight/info")
    rx.Observable<FightInfoResponse> getFightInfo(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/userlist")
    rx.Observable<FightManageBeans.Response> fightUserlist(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/usercreatelist")
    rx.Observable<FightListBeans.Response> createdFights(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/joinlist")
    rx.Observable<FightListBeans.Response> joinedFights(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/netbar/net-bar-detail")
    rx.Observable<NetbarInfoDetailBeans.Response> getNetbarInfoDetail(@FieldMap Map<String, String> paramsMap);

    /**
     * General and collected net bar lists both decode into NetbarListBeans.Response.
     */
    @FormUrlEncoded
    @POST("/lists/get-net-bar-lists")
    rx.Observable<NetbarListBeans.Response> getNetbarInfoList(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/match/user-collect-matches")
    rx.Observable<CompetitionInfoListBeans.Response> getCollectCompetitionInfoList(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/netbar/user-collect-lists")
    rx.Observable<NetbarListBeans.Response> getCollectNetbarList(@FieldMap Map<String, String> paramsMap);

    /**
     * The three collect endpoints (match, date fight, net bar) answer with the generic
     * CommonResponse, not a dedicated model.
     */
    @FormUrlEncoded
    @POST("/match/collect-match-detail")
    rx.Observable<CommonResponse> collectCompetition(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/fav")
    rx.Observable<CommonResponse> collectFight(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/netbar/collect")
    rx.Observable<CommonResponse> collectNetbar(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/mine/get-user-info")
    rx.Observable<OwnerProfileBeans.Response> getOwnerInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * Profile writes go to a separate path from getOwnerInfo and yield only CommonResponse.
     */
    @FormUrlEncoded
    @POST("/mine/add-update-user-info")
    rx.Observable<CommonResponse> updateOwnerInfo(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/mine/feedback")
    rx.Observable<CommonResponse> feedback(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/mine/total-num")
    rx.Observable<StatisticsBeans.Response> queryStatistics(@FieldMap Map<String, String> paramsMap);

    /**
     * The interface requires no particular keys for these filter lookups; whatever the caller puts
     * in the map, such as a game id, is what the server receives.
     */
    @FormUrlEncoded
    @POST("/lists/get-all-cities-by-game-id")
    rx.Observable<FilterCityBeans.Response> getAllCitiesByGameId(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/lists/get-game-area-server-lists")
    rx.Observable<GameServerBeans.Response> getAreaServiceListsByGameId(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/activities/get-all-filter-games")
    rx.Observable<FilterGamesBeans.Response> getAllFilterGames(@FieldMap Map<String, String> paramsMap);

    /**
     * Sends the match join request to /match/join and returns only CommonResponse.
     */
    @FormUrlEncoded
    @POST("/match/join")
    rx.Observable<CommonResponse> createSingleTeam(@FieldMap Map<String, String> paramsMap);

    /**
     * Applied-team and own-team lookups both decode into CompetitionTeamBeans.Response.
     */
    @FormUrlEncoded
    @POST("/fightteam/joinmatchlist")
    rx.Observable<CompetitionTeamBeans.Response> getCompetitionAppliedTeam(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/fightteam/myteam")
    rx.Observable<CompetitionTeamBeans.Response> getMyTeam(@FieldMap Map<String, String> paramsMap);

    /**
     * Disbanding a team and cancelling a joined fight each have a dedicated response model instead
     * of CommonResponse.
     */
    @FormUrlEncoded
    @POST("/fightteam/del")
    rx.Observable<DismissTeamBeans.Response> disbandTeam(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/join")
    rx.Observable<JoinFightBeans.Response> joinFight(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/datefight/canceljoined")
    rx.Observable<DismissFightBeans.Response> dismissFights(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/fightteam/info")
    rx.Observable<TeamDetailBeans.Response> getTeamDetail(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/fightteam/create")
    rx.Observable<CommonResponse> createTeam(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/fightteam/apply")
    rx.Observable<CommonResponse> joinTeam(@FieldMap Map<String, String> data);

    /**
     * Lists team applications. The two calls after it act on applications, one through
     * /refuseapplyusers and one through /applystatus, and each returns CommonResponse.
     */
    @FormUrlEncoded
    @POST("/fightteam/applylist")
    rx.Observable<TeamApplicationBeans.Response> getTeamApplication(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/fightteam/refuseapplyusers")
    rx.Observable<CommonResponse> teamApplicationClear(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("/fightteam/applystatus")
    rx.Observable<CommonResponse> teamApplicationApply(@FieldMap Map<String, String> data);

    /**
     * Uses the same form-encoded POST pattern as the rest. A new endpoint is added by declaring
     * another method like this one, and Retrofit generates the implementation at runtime.
     */
    @FormUrlEncoded
    @POST("/datefight/create")
    rx.Observable<CommonResponse> createDateFight(@FieldMap Map<String, String> paramsMap);
}
