/*
 * Wraps each backend call the app makes in a static method that returns an RxJava Single. Each
 * method either takes a ready parameter map or builds one with WebParamsBuilder, picks a service
 * from the ApiServices singleton, and subscribes on the io scheduler. Many chains also pass the
 * response to authErrorHandler, which posts session events on the default EventBus, and the follow
 * calls then pass it on to FollowHelper callbacks. The four @WebRequest methods do not call their
 * service directly: they pack their map and a hand-built JoinPoint into an AroundClosure and run
 * it through WebReqFilterInternal, while the matching ...Body method holds the service call.
 */
package com.ixtevo.ff.data.api;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.ixtevo.ff.data.api.bet.BetCheck;
import com.ixtevo.ff.data.api.bet.BetRecord;
import com.ixtevo.ff.data.api.bet.BetModels;
import com.ixtevo.ff.data.api.bet.GuessDetail;
import com.ixtevo.ff.data.api.bet.GuessGame;
import com.ixtevo.ff.data.api.bet.GuessHistory;
import com.ixtevo.ff.data.api.bet.JoinList;
import com.ixtevo.ff.data.api.bet.JoinStatus;
import com.ixtevo.ff.data.api.bet.MatchDateGroup;
import com.ixtevo.ff.data.api.bet.OrderInfo;
import com.ixtevo.ff.data.api.dota2.Dota2MatchBeans;
import com.ixtevo.ff.data.api.dota2.Dota2RoleViewBeans;
import com.ixtevo.ff.data.api.dota2.Dota2Service;
import com.ixtevo.ff.data.api.dota2.Dota2Statistics;
import com.ixtevo.ff.data.api.dota2.HeroInfo;
import com.ixtevo.ff.data.api.dota2.MatchInfo;
import com.ixtevo.ff.data.api.lol.BattleDetailBeans;
import com.ixtevo.ff.data.api.lol.BundleResultBeans;
import com.ixtevo.ff.data.api.lol.LolService;
import com.ixtevo.ff.data.api.lol.PlayerBeans;
import com.ixtevo.ff.data.api.lol.PlayerRecordBeans;
import com.ixtevo.ff.data.api.lol.TgppicBeans;
import com.ixtevo.ff.data.api.model.AssistRaiderListBeans;
import com.ixtevo.ff.data.api.model.BaiduSuggestionBeans;
import com.ixtevo.ff.data.api.model.CheckSignBeans;
import com.ixtevo.ff.data.api.model.ClassificationBeans;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.CompetitionInfoDetailBeans;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.data.api.model.CompetitionRoundBeans;
import com.ixtevo.ff.data.api.model.CompetitionTeamBeans;
import com.ixtevo.ff.data.api.model.CrashUploadBeans;
import com.ixtevo.ff.data.api.model.DismissFightBeans;
import com.ixtevo.ff.data.api.model.DismissTeamBeans;
import com.ixtevo.ff.data.api.model.FightInfoResponse;
import com.ixtevo.ff.data.api.model.FightJoinChatGroupBeans;
import com.ixtevo.ff.data.api.model.FightListBeans;
import com.ixtevo.ff.data.api.model.FightManageBeans;
import com.ixtevo.ff.data.api.model.FilterGamesBeans;
import com.ixtevo.ff.data.api.model.FilterWordsCheckBeans;
import com.ixtevo.ff.data.api.model.FollowBeans;
import com.ixtevo.ff.data.api.model.FollowListBeans;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.GameServerBean;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.IntegralBeans;
import com.ixtevo.ff.data.api.model.JoinFightBeans;
import com.ixtevo.ff.data.api.model.MatchJoinChatGroupBeans;
import com.ixtevo.ff.data.api.model.MyCompetitionBeans;
import com.ixtevo.ff.data.api.model.NetbarCommentBean;
import com.ixtevo.ff.data.api.model.NetbarInfoDetailBeans;
import com.ixtevo.ff.data.api.model.NetbarListBeans;
import com.ixtevo.ff.data.api.model.OwnerProfileBeans;
import com.ixtevo.ff.data.api.model.PushDataBeans;
import com.ixtevo.ff.data.api.model.QuickCommentBean;
import com.ixtevo.ff.data.api.model.RaiderRecommendListBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.data.api.model.SignBeans;
import com.ixtevo.ff.data.api.model.SportsBeans;
import com.ixtevo.ff.data.api.model.StartImageBeans;
import com.ixtevo.ff.data.api.model.StatisticsBeans;
import com.ixtevo.ff.data.api.model.TeamApplicationBeans;
import com.ixtevo.ff.data.api.model.TeamDetailBeans;
import com.ixtevo.ff.data.api.model.UpdateBeans;
import com.ixtevo.ff.data.api.model.UserInfoListBeans;
import com.ixtevo.ff.data.api.model.VideoListBeans;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.util.FollowHelper;
import com.ixtevo.ff.util.Md5Utils;
import com.ixtevo.ff.weaving.WebReqFilterInternal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state: every member is static, and the only shared field is authErrorHandler.
 * Class initialization finishes before any static method body runs, so that field is already set
 * when the chains below reference it, even though it is declared last.
 */
public class WebHelper {

    // 源类型
    public enum SourceType {
        STRATEGY(1),          // 攻略
        OFFICIAL(2),          // 官方
        USER(3);              // 用户

        /**
         * The 0 initializer is replaced by the constructor for each of the three constants, so
         * getCode returns 1, 2 or 3 and never 0.
         */
        private int code = 0;

        SourceType(int code) {
            this.code = code;
        }

        /**
         * deleteComment sends this value as its from parameter; for example, SourceType.OFFICIAL
         * goes out as 2.
         */
        public int getCode() {
            return code;
        }
    }

    /**
     * Puts no parameters of its own into the builder, and the result is not passed to
     * authErrorHandler, so a 999 or 20023 status from this call posts no session event.
     */
    public static Single<CheckSignBeans.Response> checkSign() {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        return getWebService().checkSign(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Unlike checkSign, a login or session status from sign posts a session event. For any chain
     * that adds authErrorHandler, the response type must extend ResponseBeans.BaseResponse,
     * because doOnSuccess takes a Consumer of a supertype of the emitted value. subscribeOn moves
     * the subscription onto an io thread, so results arrive there unless the caller switches
     * threads with observeOn.
     */
    public static Single<SignBeans.Response> signIn() {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        return getWebService().sign(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Uses the separate update service and forwards the caller's map as given, with no builder
     * step and no auth check.
     */
    public static Single<UpdateBeans.Response> getUpdateInfo(Map<String, String> params) {
        return ApiServices.getInstance().getUpdateService()
                .checkUpdate(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Both Baidu calls forward the caller's map unchanged to the Baidu service and differ only in
     * the endpoint method they call; neither checks the auth status.
     */
    public static Single<BaiduSuggestionBeans.Response> getBaiduSuggestions(Map<String, String> params) {
        return ApiServices.getInstance().getBaiduService()
                .getPlaceSuggestion(params)
                .subscribeOn(Schedulers.io());
    }

    public static Single<BaiduSuggestionBeans.Response> searchBaiduPlaces(Map<String, String> params) {
        return ApiServices.getInstance().getBaiduService()
                .searchPlace(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Only current_version is added to the builder. The request goes to the filter words service
     * rather than the main API, and it has no auth check.
     */
    public static Single<FilterWordsCheckBeans.Response> getFilterWordsCheck(int currentVersion) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("current_version", currentVersion);
        return ApiServices.getInstance().getFilterWordsService()
                .getFilterInfo(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The size is fixed at 1000, and only page and type come from the caller. The (Object) casts
     * choose the put overload that takes Object for these int values.
     */
    public static Single<GenericsBeans.BaseResponse<ClassificationBeans.ClassificationData>> getClassificationData(int page, int type) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("page", (Object) page)
                .put("type", (Object) type)
                .put("size", (Object) 1000);
        return getForumService().getClassificationList(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The parameter names differ from the argument names: id goes out as matchid, and type goes
     * out as num. The response is not checked for auth errors.
     */
    public static Single<GenericsBeans.BaseResponse<GuessDetail>> placeBet(int id, int team, int type) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("matchid", (Object) id)
                .put("team", (Object) team)
                .put("num", (Object) type);
        return ApiServices.getInstance().getBetService().guessVote(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Like the other map-taking methods, this adds nothing to the caller's map, so the caller must
     * supply every parameter the endpoint needs.
     */
    public static Single<StatisticsBeans.Response> getStatistics(Map<String, String> params) {
        return getWebService().getTotalNum(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * The boxed id is passed to put as it is, so a null classification id reaches the builder
     * unchanged; page is cast to Object.
     */
    public static Single<VideoListBeans.VideoListResponse> getVideoList(int page, Integer id) {
        WebParamsBuilder params = new WebParamsBuilder();
        params.put("page", (Object) page)
                .put("classification_id", id);
        return getWebService().listRaiderVideos(params.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Pages are fixed at 20 items. gid, timeline and page come from the caller, and the bet
     * service is used with no auth check.
     */
    public static Single<GenericsBeans.BaseResponse<MatchDateGroup>> getGuessList(int gameId, String timeline, int page) {
        WebParamsBuilder params = new WebParamsBuilder();
        params.put("gid", (Object) gameId)
                .put("timeline", (Object) timeline)
                .put("page", (Object) page)
                .put("size", (Object) 20);
        return ApiServices.getInstance().getBetService().guessList(params.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * No parameters of its own and no auth check; only what buildParams produces from an empty
     * builder is sent.
     */
    public static Single<VideoListBeans.VideoCategoryResponse> getVideoCategories() {
        WebParamsBuilder params = new WebParamsBuilder();
        return getWebService().listRaiderVideoCategories(params.buildParams())
                .subscribeOn(Schedulers.io());
    }

    public static Single<FightListBeans.Response> getFightList(Map<String, String> params) {
        return getWebService().listDateFights(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Shares the response type with getFightList, getJoinedFights and getCreatedFights, so one
     * list screen can render any of them.
     */
    public static Single<FightListBeans.Response> getFavoriteFights(Map<String, String> params) {
        return getWebService().listFavoriteDateFights(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<IntegralBeans.Response> getIntegral(Map<String, String> params) {
        return getWebService().listScores(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<NetbarListBeans.Response> getNetbarListByFilter(Map<String, String> params) {
        return getWebService().listNetbars(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<NetbarInfoDetailBeans.Response> getNetbarInfo(Map<String, String> params) {
        return getWebService().getNetbarDetail(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Builds an empty parameter set, but unlike getVideoCategories it does check the response for
     * auth errors.
     */
    public static Single<FilterGamesBeans.Response> getFilterGames() {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        return getWebService().getAllFilterGames(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<NetbarListBeans.Response> getCollectedNetbars(Map<String, String> params) {
        return getWebService().listCollectedNetbars(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * This is the only paged forum-item list here that skips authErrorHandler.
     */
    public static Single<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> getMatchReports(Map<String, String> params) {
        return getWebService().listMatchReports(params)
                .subscribeOn(Schedulers.io());
    }

    public static Single<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> getCollectedRaiders(Map<String, String> params) {
        return getWebService().listCollectedRaiders(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * areaid is fixed at 1 and size at 20. The hero id list is handed to put whole, so its
     * encoding is left to WebParamsBuilder.
     */
    public static Single<GenericsBeans.PagedResponse<MatchInfo>> getMatchList(String accountId, List<Integer> heroIds, int page) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("account_id", (Object) accountId)
                .put("areaid", (Object) 1)
                .put("hero_ids", heroIds)
                .put("page", (Object) page)
                .put("size", (Object) 20);

        return getDota2Service().matchList(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> getCollectedMatchPosts(Map<String, String> params) {
        return getWebService().listCollectedMatchPosts(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * The paged PlayerInfo response here matches searchPlayer, although this call goes to the main
     * API service and not to the Dota2 service.
     */
    public static Single<GenericsBeans.PagedResponse<PlayerInfo>> getBoundPlayers(Map<String, String> params) {
        return getWebService().listBoundPlayers(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<CompetitionInfoListBeans.Response> getCollectedCompetitions(Map<String, String> params) {
        return getWebService().listCollectedMatches(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Binds through the LOL service with the caller's map; getBundleResult does the same binding
     * through the Dota2 service.
     */
    public static Single<BundleResultBeans.Response> bundleAccount(Map<String, String> params) {
        return getLolService().bundle(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * This overload takes a map and uses the LOL service. The String overload further down builds
     * its own parameters and uses the Dota2 service, so the argument type decides the backend.
     */
    public static Single<CommonResponse> unbindAccount(Map<String, String> params) {
        return getLolService().unbundle(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * page and size are put without the Object cast, so these go to the int overload of put. The
     * page size is fixed at 20.
     */
    public static Single<GenericsBeans.PagedResponse<OrderInfo>> getRechargeRecords(int page) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("page", page)
                .put("size", 20);
        return ApiServices.getInstance().getBetService().rechargeRecord(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Same paging as getRechargeRecords, pointed at the bet-record endpoint.
     */
    public static Single<GenericsBeans.PagedResponse<BetRecord>> getBetRecords(int page) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("page", page)
                .put("size", 20);
        return ApiServices.getInstance().getBetService().betRecord(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<CompetitionRoundBeans.Response> getCompetitionRounds(Map<String, String> params) {
        return getWebService().listMatchOrders(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<CompetitionInfoDetailBeans.Response> getCompetitionDetail(Map<String, String> params) {
        return getWebService().getMatchDetail(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * The gameId argument is sent under the key match_id.
     */
    public static Single<GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Character>> getCompetitionCharacters(long gameId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("match_id", gameId);
        return getWebService().listBoundCharacters(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * api_version is always the string "1.1", and the response is not checked for auth errors.
     */
    public static Single<PushDataBeans.Response> getPushData() {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("api_version", (Object) "1.1");
        return getWebService().getPushData(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends an empty builder to the bet service's recent-join list with no auth check.
     */
    public static Single<GenericsBeans.ListResponse<JoinList>> getRecentJoins() {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        return ApiServices.getInstance().getBetService().recentJoinList(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    public static Single<GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Area>> getAreaInfo(Map<String, String> params) {
        return getWebService().listEnrollAreas(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * The four relation calls share one endpoint and differ only in two fields: attention_type is
     * add or cancel, and business_type is attention or black. For example, cancelFollow sends
     * cancel with attention. doOnSuccess callbacks run in the order they are chained, so
     * authErrorHandler sees the response before FollowHelper.FollowCallback, which gets the target
     * userId.
     */
    public static Single<FollowBeans.Response> cancelFollow(long userId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("attention_user_id", userId)
                .put("attention_type", (Object) "cancel")
                .put("business_type", (Object) "attention");
        return getWebService().getFollowRelation(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler)
                .doOnSuccess(new FollowHelper.FollowCallback(userId));
    }

    /**
     * Same as cancelFollow except that attention_type is add.
     */
    public static Single<FollowBeans.Response> addFollow(long userId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("attention_user_id", userId)
                .put("attention_type", (Object) "add")
                .put("business_type", (Object) "attention");
        return getWebService().getFollowRelation(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler)
                .doOnSuccess(new FollowHelper.FollowCallback(userId));
    }

    /**
     * Sends add with business_type black, on the same endpoint and with the same callbacks as the
     * follow calls.
     */
    public static Single<FollowBeans.Response> addBlacklist(long userId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("attention_user_id", userId)
                .put("attention_type", (Object) "add")
                .put("business_type", (Object) "black");
        return getWebService().getFollowRelation(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler)
                .doOnSuccess(new FollowHelper.FollowCallback(userId));
    }

    /**
     * Sends cancel with business_type black; this is the reverse of addBlacklist.
     */
    public static Single<FollowBeans.Response> removeBlacklist(long userId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("attention_user_id", userId)
                .put("attention_type", (Object) "cancel")
                .put("business_type", (Object) "black");
        return getWebService().getFollowRelation(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler)
                .doOnSuccess(new FollowHelper.FollowCallback(userId));
    }

    /**
     * search_user_id names the user whose list is read, so it need not be the signed-in user.
     * Every page goes through FollowHelper.followListCallback after the auth check.
     */
    public static Single<FollowListBeans.Response> getFollowList(long userId, int page) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("search_user_id", userId)
                .put("page", (Object) page);
        return getWebService().listFollowing(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler)
                .doOnSuccess(FollowHelper.followListCallback);
    }

    /**
     * Mirrors getFollowList but calls the fans endpoint; both feed
     * FollowHelper.followListCallback.
     */
    public static Single<FollowListBeans.Response> getFollowers(long userId, int page) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("search_user_id", userId)
                .put("page", (Object) page);
        return getWebService().listFans(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler)
                .doOnSuccess(FollowHelper.followListCallback);
    }

    /**
     * Only page is sent, with no user id, and no follow callback is attached.
     */
    public static Single<FollowListBeans.Response> getNewFriends(int page) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("page", (Object) page);
        return getWebService().listNewFriends(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * The server's reply is read as a FollowListBeans.Response, the same type as the friend list
     * calls.
     */
    public static Single<FollowListBeans.Response> markNewFriendViewed(long friendId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("friend_user_id", friendId);
        return getWebService().setFriendsViewed(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<CompetitionInfoListBeans.Response> getCompetitionList(Map<String, String> params) {
        return getWebService().listMatchInfos(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<CommonResponse> sendFeedback(Map<String, String> params) {
        return getWebService().sendFeedback(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    @WebRequest
    public static Single<CommonResponse> createTeam(Map<String, String> params) {
        // The array holds params first and the join point second; the join point also carries
        // params as its only argument.
        return filtered(new MapRequestB(new Object[]{params, webRequestJoinPoint("createTeam", params)}));
    }

    /**
     * Holds the createTeam service call itself, with the io scheduler and the auth check. It is
     * package-private and takes the JoinPoint as a second argument.
     */
    static Single<CommonResponse> createTeamBody(Map<String, String> params, JoinPoint joinPoint) {
        return getWebService().createTeam(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Same pattern as createTeam, built with MapRequestC and the method name joinTeam.
     */
    @WebRequest
    public static Single<CommonResponse> joinTeam(Map<String, String> params) {
        return filtered(new MapRequestC(new Object[]{params, webRequestJoinPoint("joinTeam", params)}));
    }

    /**
     * Service call for joinTeam, made through the applyToTeam endpoint.
     */
    static Single<CommonResponse> joinTeamBody(Map<String, String> params, JoinPoint joinPoint) {
        return getWebService().applyToTeam(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<DismissTeamBeans.Response> dismissTeam(Map<String, String> params) {
        return getWebService().deleteTeam(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<CompetitionTeamBeans.Response> getMyTeams(Map<String, String> params) {
        return getWebService().getMyTeam(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<TeamApplicationBeans.Response> getTeamApplications(Map<String, String> params) {
        return getWebService().listTeamApplications(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<TeamDetailBeans.Response> getTeamDetail(Map<String, String> params) {
        return getWebService().getTeamInfo(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Forwards the map to the service method named getTeamApplicationStatus. Whatever the status
     * change involves is carried in the caller's params.
     */
    public static Single<CommonResponse> setTeamApplicationStatus(Map<String, String> params) {
        return getWebService().getTeamApplicationStatus(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<CommonResponse> refuseTeamApplicants(Map<String, String> params) {
        return getWebService().refuseTeamApplicants(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Each collect call forwards its map to the matching collect endpoint and returns only a
     * CommonResponse; the call itself keeps no record of what was collected.
     */
    public static Single<CommonResponse> collectInterflowPost(Map<String, String> params) {
        return getWebService().collectInterflowPost(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<CommonResponse> collectNetbar(Map<String, String> params) {
        return getWebService().collectNetbar(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<CommonResponse> collectCompetition(Map<String, String> params) {
        return getWebService().collectMatch(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<CommonResponse> favoriteFight(Map<String, String> params) {
        return getWebService().favoriteDateFight(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<CommonResponse> collectRaider(Map<String, String> params) {
        return getWebService().collectRaider(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<CommonResponse> collectMatchPost(Map<String, String> params) {
        return getWebService().collectMatchPost(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<CompetitionTeamBeans.Response> getCompetitionTeamInfo(Map<String, String> params) {
        return getWebService().listTeamJoinedMatches(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * putNonEmptyList is used for user_ids instead of put, so the list goes through the builder's
     * own non-empty handling. The response is not checked for auth errors.
     */
    public static Single<UserInfoListBeans.Response> getUserInfoList(List<Long> userIds) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.putNonEmptyList("user_ids", userIds);
        return getWebService().getMultiUserInfo(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * sys_id is fixed at 0 and is the only parameter added here.
     */
    public static Single<StartImageBeans.Response> getStartImage() {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("sys_id", (Object) 0);
        return getWebService().getStartImage(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The comment-thread id goes to the forum service as a separate argument from the query map.
     */
    public static Single<ForumBeans.CommentPageResponse> getCommentPage(String id, Map<String, String> params) {
        return getForumService().getCommentPage(id, params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Takes the item id as a separate argument, like getCommentPage; getRaiderItem instead puts
     * raider_id into the map and calls a different forum endpoint.
     */
    public static Single<GenericsBeans.BaseResponse<ForumBeans.RaiderItem>> getRaiderDetail(String id, Map<String, String> params) {
        return getForumService().getRaiderItem(id, params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<GenericsBeans.BaseResponse<ForumBeans.CommentItem>> getForumCommentItem(String id, Map<String, String> params) {
        return getForumService().getCommentItem(id, params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<GenericsBeans.PagedResponse<ForumBeans.NotifyItem>> getReplyNotifications(Map<String, String> params) {
        return getForumService().getReplyToMeList(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Sends raider_id through the long overload of put and skips the auth check.
     */
    public static Single<GenericsBeans.BaseResponse<ForumBeans.RaiderItem>> getRaiderItem(long raiderId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("raider_id", raiderId);

        return getForumService().getRaiderView(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    public static Single<CommonResponse> saveInterflowPost(Map<String, String> params) {
        return getForumService().saveInterflow(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Uses the same raider_id key as getRaiderItem, but calls the main API's recommendation list.
     */
    public static Single<RaiderRecommendListBeans.Response> getRaiderRecommendations(long raiderId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("raider_id", raiderId);

        return getWebService().listRecommendedRaiders(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This and getRaiderItemsByKind both forward the caller's map; they differ only in the forum
     * endpoint, getInterflowList or getInterflowHisList.
     */
    public static Single<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> getRaiderItemsByTag(Map<String, String> params) {
        return getForumService().getInterflowList(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> getRaiderItemsByKind(Map<String, String> params) {
        return getForumService().getInterflowHisList(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Adding a comment returns the single saved NetbarCommentBean in a BaseResponse, while
     * getNetbarComments returns a paged list.
     */
    public static Single<GenericsBeans.BaseResponse<NetbarCommentBean>> addNetbarComments(Map<String, String> params) {
        return getForumService().addNetbarComment(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<GenericsBeans.PagedResponse<NetbarCommentBean>> getNetbarComments(Map<String, String> params) {
        return getForumService().getNetbarComments(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<GenericsBeans.BaseResponse<NetbarCommentBean>> getMyNetbarComment(Map<String, String> params) {
        return getForumService().getMyNetbarComments(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Only page is added, and this forum call has no auth check.
     */
    public static Single<AssistRaiderListBeans.Response> getAssistRaiderList(int page) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("page", (Object) page);

        return getForumService().getAssistRaiderList(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Always asks for page 1 with size 1000, so it returns a single page.
     */
    public static Single<GenericsBeans.PagedResponse<QuickCommentBean>> getQuickComments() {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("page", (Object) 1)
                .put("size", (Object) 1000);

        return getForumService().getQuickCommentList(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The next four LOL calls forward the caller's map unchanged to the LOL service endpoints
     * roleview, battleview, battlelist and tgppic.
     */
    public static Single<PlayerBeans.Response> getPlayerRoleView(Map<String, String> params) {
        return getLolService().roleview(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<BattleDetailBeans.Response> getBattleDetail(Map<String, String> params) {
        return getLolService().battleview(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<PlayerRecordBeans.Response> getPlayerBattleList(Map<String, String> params) {
        return getLolService().battlelist(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<TgppicBeans.Response> getTgpPic(Map<String, String> params) {
        return getLolService().tgppic(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Player search goes through the Dota2 service and returns the same paged PlayerInfo type as
     * getBoundPlayers.
     */
    public static Single<GenericsBeans.PagedResponse<PlayerInfo>> searchPlayer(Map<String, String> params) {
        return getDota2Service().searchplayer(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * The three report calls build the same six fields and differ only in the key for id:
     * raider_id here, post_id or note_id in the others. userId is sent as culprit_user_id and
     * relationId as choice_id.
     */
    public static Single<ResponseBeans.BaseResponse> reportForumContent(long userId, long id, int type, String contentId, String reportContent, int relationId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("culprit_user_id", userId)
                .put("raider_id", id)
                .put("type", (Object) type)
                .put("content_id", (Object) contentId)
                .put("content", (Object) reportContent)
                .put("choice_id", (Object) relationId);
        return getForumService().reportRaider(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Same fields as reportForumContent, with id sent as post_id and the forum reportPost
     * endpoint.
     */
    public static Single<ResponseBeans.BaseResponse> reportPost(long userId, long id, int type, String contentId, String reportContent, int relationId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("culprit_user_id", userId)
                .put("post_id", id)
                .put("type", (Object) type)
                .put("content_id", (Object) contentId)
                .put("content", (Object) reportContent)
                .put("choice_id", (Object) relationId);
        return getForumService().reportPost(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Same fields again, with id sent as note_id and the reportNote endpoint.
     */
    public static Single<ResponseBeans.BaseResponse> reportNote(long userId, long id, int type, String contentId, String reportContent, int relationId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("culprit_user_id", userId)
                .put("note_id", id)
                .put("type", (Object) type)
                .put("content_id", (Object) contentId)
                .put("content", (Object) reportContent)
                .put("choice_id", (Object) relationId);
        return getForumService().reportNote(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Pages are fixed at 20, and no auth check is attached.
     */
    public static Single<GenericsBeans.PagedResponse<GuessHistory>> getMyGuesses(int page) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("page", (Object) page)
                .put("size", (Object) 20);
        return ApiServices.getInstance().getBetService().guessMy(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The Dota2 calls from here on all put the caller's account_id with areaid fixed at 1; each
     * then adds only its own extra keys.
     */
    public static Single<BundleResultBeans.Response> getBundleResult(String accountId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("account_id", (Object) accountId)
                .put("areaid", (Object) 1);

        return getDota2Service().bundle(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * The Dota2 version of unbindAccount. It is picked when the argument is a String account id,
     * while the Map overload unbinds through the LOL service.
     */
    public static Single<CommonResponse> unbindAccount(String accountId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("account_id", (Object) accountId)
                .put("areaid", (Object) 1);

        return getDota2Service().unbundle(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Adds hero_id to the account pair to fetch the statistics for one hero.
     */
    public static Single<GenericsBeans.BaseResponse<Dota2Statistics>> getHeroStatistics(String accountId, int heroId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("account_id", (Object) accountId)
                .put("areaid", (Object) 1)
                .put("hero_id", (Object) heroId);

        return getDota2Service().heroview(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Uses the same keys as getMatchList, but the page size here is 30 instead of 20.
     */
    public static Single<GenericsBeans.PagedResponse<HeroInfo>> getHeroList(String accountId, List<Integer> heroIds, int page) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("account_id", (Object) accountId)
                .put("areaid", (Object) 1)
                .put("hero_ids", heroIds)
                .put("page", (Object) page)
                .put("size", (Object) 30);

        return getDota2Service().herolist(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<GenericsBeans.BaseResponse<Dota2RoleViewBeans.Data>> getRoleView(String accountId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("account_id", (Object) accountId)
                .put("areaid", (Object) 1);

        return getDota2Service().roleview(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * matchId is a String and is sent as match_id next to the account pair.
     */
    public static Single<GenericsBeans.BaseResponse<Dota2MatchBeans.Data>> getMatchDetail(String accountId, String matchId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("account_id", (Object) accountId)
                .put("areaid", (Object) 1)
                .put("match_id", (Object) matchId);

        return getDota2Service().matchview(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * from is the SourceType code, and del_type is 2 when the comment's vlv is 1 and 3 otherwise.
     * For example, an OFFICIAL comment with vlv 2 sends from=2 and del_type=3. source_id is the id
     * argument and doc_id is the comment's own id. commentItem must not be null, since its fields
     * are read before any request is made.
     */
    public static Single<ResponseBeans.BaseResponse> deleteComment(SourceType type, long id, ForumBeans.CommentItem commentItem) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("from", (Object) type.getCode())
                .put("del_type", (Object) (commentItem.getVlv() == 1 ? 2 : 3))
                .put("source_id", id)
                .put("doc_id", (Object) commentItem.getId());
        return getForumService().deleteReport(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<FightInfoResponse> getFightInfo(Map<String, String> params) {
        return getWebService().getDateFightInfo(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<FightListBeans.Response> getJoinedFights(Map<String, String> params) {
        return getWebService().listJoinedDateFights(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<FightListBeans.Response> getCreatedFights(Map<String, String> params) {
        return getWebService().listUserCreatedDateFights(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * The two ids go in separate put calls rather than a chain, as datefight_id and chatgroup_id.
     */
    public static Single<FightJoinChatGroupBeans.Response> joinFightChatGroup(long fightId, long chatGroupId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("datefight_id", fightId);
        paramsBuilder.put("chatgroup_id", chatGroupId);

        return getWebService().getDateFightChatGroup(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * The matchId argument is sent as fightteam_id, not as a match key.
     */
    public static Single<MatchJoinChatGroupBeans.Response> joinChatGroupMatch(long matchId, long chatGroupId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("fightteam_id", matchId);
        paramsBuilder.put("chatgroup_id", chatGroupId);

        return getWebService().getTeamChatGroup(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * fightId is boxed, so a null Long reaches put unchanged as fight_id.
     */
    public static Single<JoinFightBeans.Response> joinFight(Long fightId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("fight_id", fightId);

        return getWebService().joinDateFight(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * game_id and good_id go to the bet service's betOrder endpoint, with the auth check.
     */
    public static Single<GenericsBeans.BaseResponse<JoinStatus>> placeBetOrder(long gameId, long goodId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("game_id", gameId);
        paramsBuilder.put("good_id", goodId);

        return ApiServices.getInstance().getBetService().betOrder(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Fetches a single guess by id from the bet service, with no auth check.
     */
    public static Single<GenericsBeans.BaseResponse<GuessDetail>> getGuess(int id) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("id", (Object) id);
        return ApiServices.getInstance().getBetService().guessOne(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * game_id and id go to the bet service's bindAuthTime endpoint, and the reply is read only as
     * a CommonResponse.
     */
    public static Single<CommonResponse> getGoodsState(long gameId, String id) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("game_id", gameId);
        paramsBuilder.put("id", (Object) id);
        return ApiServices.getInstance().getBetService().bindAuthTime(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    public static Single<SportsBeans.Response> getSportsList(Map<String, String> params) {
        return getWebService().listVersusMatches(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<GenericsBeans.ListResponse<GuessGame>> getGuessGames() {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        return ApiServices.getInstance().getBetService().guessGames(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reads characters from the bet service's getAuthRole endpoint. It returns the same type as
     * getCompetitionCharacters, which sends match_id to the main API instead.
     */
    public static Single<GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Character>> getGameCharacters(long gameId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("game_id", gameId);
        return ApiServices.getInstance().getBetService().getAuthRole(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * game_id is always PlayerInfo.GAME_LOL, so this returns choice info for that game only.
     */
    public static Single<GenericsBeans.BaseResponse<BetModels.ChoiceInfo>> getGameConfig() {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("game_id", (Object) PlayerInfo.GAME_LOL);
        return ApiServices.getInstance().getBetService().betChoiceOfEnds(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Sends game_id only and does not check auth status.
     */
    public static Single<GenericsBeans.BaseResponse<BetCheck>> checkBetApp(long gameId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("game_id", gameId);
        return ApiServices.getInstance().getBetService().checkBetApp(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same pattern as createTeam, built with MapRequestD and the method name createDateFight.
     */
    @WebRequest
    public static Single<CommonResponse> createDateFight(Map<String, String> params) {
        return filtered(new MapRequestD(new Object[]{params, webRequestJoinPoint("createDateFight", params)}));
    }

    /**
     * Service call for createDateFight, with the io scheduler and the auth check.
     */
    static Single<CommonResponse> createDateFightBody(Map<String, String> params, JoinPoint joinPoint) {
        return getWebService().createDateFight(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Same pattern as createTeam, built with MapRequestA and the method name updateOwnerInfo.
     */
    @WebRequest
    public static Single<CommonResponse> updateOwnerInfo(Map<String, String> params) {
        return filtered(new MapRequestA(new Object[]{params, webRequestJoinPoint("updateOwnerInfo", params)}));
    }

    /**
     * Service call for updateOwnerInfo, made through the updateUserInfo endpoint.
     */
    static Single<CommonResponse> updateOwnerInfoBody(Map<String, String> params, JoinPoint joinPoint) {
        return getWebService().updateUserInfo(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Sends user_id through the long overload of put and reads the user info endpoint.
     */
    public static Single<OwnerProfileBeans.Response> getOwnerProfile(long userId) {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("user_id", userId);
        return getWebService().getUserInfo(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * rate is fixed at 3, and the response is not checked for auth errors.
     */
    public static Single<GenericsBeans.BaseResponse<NavManager.NavConfig>> getNavConfig() {
        WebParamsBuilder paramsBuilder = new WebParamsBuilder();
        paramsBuilder.put("rate", (Object) 3);
        return getWebService().getNavConfig(paramsBuilder.buildParams())
                .subscribeOn(Schedulers.io());
    }

    public static Single<CommonResponse> enrollCompetition(Map<String, String> params) {
        return getWebService().enrollMatch(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<MyCompetitionBeans.Response> getMyCompetitions(Map<String, String> params) {
        return getWebService().listMyMatches(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * The crash text is sent as the whole text/plain request body to the crash service, with no
     * parameter map and no auth check.
     */
    public static Single<CrashUploadBeans.Response> uploadCrash(String content) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), content);
        return ApiServices.getInstance().getCrashService()
                .uploadCrash(body)
                .subscribeOn(Schedulers.io());
    }

    public static Single<DismissFightBeans.Response> cancelJoinedFight(Map<String, String> params) {
        return getWebService().cancelJoinedDateFight(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<DismissFightBeans.Response> refuseFightUser(Map<String, String> params) {
        return getWebService().refuseDateFightUser(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<GenericsBeans.PagedResponse<FightManageBeans.Row>> getFightManageRows(Map<String, String> params) {
        return getWebService().listDateFightUsers(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    public static Single<GenericsBeans.BaseResponse<ArrayList<GameServerBean>>> getGameServerList(Map<String, String> params) {
        return getWebService().getGameAreaServers(params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(authErrorHandler);
    }

    /**
     * Sends a multipart request with the photo file, a digest sign, and the id, type and a name as
     * extra parts. The response is not checked for auth errors.
     */
    public static Single<GraphUploadApi.GraphResponse> uploadPhoto(String filePath, long id, int type) {
        // The path is not checked here. OkHttp reads a file body only when the request is written,
        // so a missing or unreadable file fails the Single at request time, not in this method.
        File photo = new File(filePath);
        RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), photo);
        // The file goes in the form field photo under the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("photo", photo.getName(), photoBody);

        // The empty start value is always replaced, since both branches below assign a format.
        String signFormat = "";
        // Only type 2 selects the first format; every other type, including 0 or negative values,
        // uses the second.
        if (type == 2) {
            signFormat = "%dSIGN_SALT_PLACEHOLDER_A%d";
        } else {
            signFormat = "%dSIGN_SALT_PLACEHOLDER_B%d";
        }
        // type is put before the fixed text and id after it; for example, type 2 and id 15 give
        // "2", then the first format's text, then "15". The bytes of that string are hashed, so
        // the server must build the same string to match the sign.
        String md5 = Md5Utils.md5OfBytes(String.format(signFormat, type, id).getBytes());

        // The sign goes as plain text, while the id and type are sent as their decimal strings
        // under an application/json media type. The last part is the literal text photo.
        RequestBody sign = RequestBody.create(MediaType.parse("text/plain"), md5);
        RequestBody userIdBody = RequestBody.create(MediaType.parse("application/json"), String.valueOf(id));
        RequestBody keyBody = RequestBody.create(MediaType.parse("application/json"), String.valueOf(type));
        RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), "photo");

        return ApiServices.getInstance().getUploadFaceService()
                .uploadGraph(body, sign, userIdBody, keyBody, nameBody)
                .subscribeOn(Schedulers.io());
    }

    /**
     * What AspectJ weaves around a @WebRequest method: WebReqFilterInternal runs first and goes on
     * to the method's body (the closure) only when no field holds a filtered word.
     */
    private static Single<CommonResponse> filtered(AroundClosure body) {
        try {
            // The cast is unchecked, so filter must return the closure's Single for the chain to
            // work.
            return (Single<CommonResponse>) WebReqFilterInternal.getInstance().filter(body.linkClosureAndJoinPoint(65536));
        } catch (Throwable e) {
            // Catching Throwable means a failure inside the filter, or inside the wrapped body,
            // reaches subscribers through onError instead of escaping from the @WebRequest method.
            return Single.error(e);
        }
    }

    /**
     * Builds a fresh JoinPoint on every call, describing execution of a WebHelper method that
     * takes one Map named params and returns a Single.
     */
    private static JoinPoint webRequestJoinPoint(String method, Map<String, String> params) {
        Factory factory = new Factory("WebHelper.java", WebHelper.class);
        // The method name is the only part of the signature that changes between callers; the
        // declaring type, parameter type, parameter name and return type are fixed.
        JoinPoint.StaticPart part = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("9", method,
                "com.ixtevo.ff.data.api.WebHelper", "java.util.Map", "params", "", "io.reactivex.Single"), 0);
        // this and target are null because the described methods are static, and params is the
        // only join point argument.
        return Factory.makeJP(part, null, null, params);
    }

    /**
     * Every session event here is posted to this default EventBus instance, so subscribers must
     * register on EventBus.getDefault to receive them.
     */
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /**
     * Each service getter asks the ApiServices singleton on every call; nothing is cached in this
     * class.
     */
    private static FireflyApi getWebService() {
        return ApiServices.getInstance().getApiService();
    }

    private static Dota2Service getDota2Service() {
        return ApiServices.getInstance().getDota2Service();
    }

    private static LolService getLolService() {
        return ApiServices.getInstance().getLolService();
    }

    private static ForumHelper.ForumApi getForumService() {
        return ApiServices.getInstance().getForumService();
    }

    // Posts a session event when the server reports that login is required (999) or the session is invalid (20023)
    private static Consumer<ResponseBeans.BaseResponse> authErrorHandler = new Consumer<ResponseBeans.BaseResponse>() {
        @Override
        public void accept(ResponseBeans.BaseResponse response) {
            // Statuses other than 999 and 20023, including success, are ignored. In every case the
            // response is still passed on to the subscriber unchanged, because doOnSuccess only
            // observes it. The post happens on the thread that emits the response, and EventBus
            // then delivers it to each subscriber according to that subscriber's thread mode.
            if (response.getStatus() == 999) {
                getEventBus().post(new SessionBeans.AuthRequiredBean());
            } else if (response.getStatus() == 20023) {
                getEventBus().post(new SessionBeans.SessionErrorBean());
            }
        }
    };

}
