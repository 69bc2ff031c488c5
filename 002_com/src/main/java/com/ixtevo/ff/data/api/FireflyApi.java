package com.ixtevo.ff.data.api;

import io.reactivex.Single;

import com.ixtevo.ff.data.api.model.CheckSignBeans;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.CompetitionInfoDetailBeans;
import com.ixtevo.ff.data.api.model.CompetitionInfoListBeans;
import com.ixtevo.ff.data.api.model.CompetitionRoundBeans;
import com.ixtevo.ff.data.api.model.CompetitionTeamBeans;
import com.ixtevo.ff.data.api.model.DismissFightBeans;
import com.ixtevo.ff.data.api.model.DismissTeamBeans;
import com.ixtevo.ff.data.api.model.FightInfoResponse;
import com.ixtevo.ff.data.api.model.FightJoinChatGroupBeans;
import com.ixtevo.ff.data.api.model.FightListBeans;
import com.ixtevo.ff.data.api.model.FightManageBeans;
import com.ixtevo.ff.data.api.model.FilterGamesBeans;
import com.ixtevo.ff.data.api.model.FollowBeans;
import com.ixtevo.ff.data.api.model.FollowListBeans;
import com.ixtevo.ff.data.api.model.ForumBeans;
import com.ixtevo.ff.data.api.model.GameServerBean;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.IntegralBeans;
import com.ixtevo.ff.data.api.model.JoinFightBeans;
import com.ixtevo.ff.data.api.model.MatchJoinChatGroupBeans;
import com.ixtevo.ff.data.api.model.MyCompetitionBeans;
import com.ixtevo.ff.data.api.model.NetbarInfoDetailBeans;
import com.ixtevo.ff.data.api.model.NetbarListBeans;
import com.ixtevo.ff.data.api.model.OwnerProfileBeans;
import com.ixtevo.ff.data.api.model.PushDataBeans;
import com.ixtevo.ff.data.api.model.RaiderRecommendListBeans;
import com.ixtevo.ff.data.api.model.SignBeans;
import com.ixtevo.ff.data.api.model.SportsBeans;
import com.ixtevo.ff.data.api.model.StartImageBeans;
import com.ixtevo.ff.data.api.model.StatisticsBeans;
import com.ixtevo.ff.data.api.model.TeamApplicationBeans;
import com.ixtevo.ff.data.api.model.TeamDetailBeans;
import com.ixtevo.ff.data.api.model.UserInfoListBeans;
import com.ixtevo.ff.data.api.model.VideoListBeans;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** 业务接口 */
interface FireflyApi {

    /** 约战列表 */
    @FormUrlEncoded
    @POST("/datefight/list")
    Single<FightListBeans.Response> listDateFights(@FieldMap Map<String, String> params);

    /** 获取所有筛选游戏列表 */
    @FormUrlEncoded
    @POST("/activities/get-all-filter-games")
    Single<FilterGamesBeans.Response> getAllFilterGames(@FieldMap Map<String, String> params);

    /** 获取服务器信息 */
    @FormUrlEncoded
    @POST("/lists/get-game-area-server-lists")
    Single<GenericsBeans.BaseResponse<ArrayList<GameServerBean>>> getGameAreaServers(@FieldMap Map<String, String> params);

    /** 发起约战 */
    @FormUrlEncoded
    @POST("/datefight/create")
    Single<CommonResponse> createDateFight(@FieldMap Map<String, String> params);

    /** 报名约战 */
    @FormUrlEncoded
    @POST("/datefight/join")
    Single<JoinFightBeans.Response> joinDateFight(@FieldMap Map<String, String> params);

    /** 我参与的约战列表 */
    @FormUrlEncoded
    @POST("/datefight/joinlist")
    Single<FightListBeans.Response> listJoinedDateFights(@FieldMap Map<String, String> params);

    /** 我发布的约战列表 */
    @FormUrlEncoded
    @POST("/datefight/usercreatelist")
    Single<FightListBeans.Response> listUserCreatedDateFights(@FieldMap Map<String, String> params);

    /** 取消参与约战 */
    @FormUrlEncoded
    @POST("/datefight/canceljoined")
    Single<DismissFightBeans.Response> cancelJoinedDateFight(@FieldMap Map<String, String> params);

    /** 拒绝某个玩家参与 */
    @FormUrlEncoded
    @POST("/datefight/refuseuser")
    Single<DismissFightBeans.Response> refuseDateFightUser(@FieldMap Map<String, String> params);

    /** 约战信息 */
    @FormUrlEncoded
    @POST("/datefight/info")
    Single<FightInfoResponse> getDateFightInfo(@FieldMap Map<String, String> params);

    /** 约战管理 */
    @FormUrlEncoded
    @POST("/datefight/userlist")
    Single<GenericsBeans.PagedResponse<FightManageBeans.Row>> listDateFightUsers(@FieldMap Map<String, String> params);

    /** 获取用户信息 */
    @FormUrlEncoded
    @POST("/mine/get-user-info")
    Single<OwnerProfileBeans.Response> getUserInfo(@FieldMap Map<String, String> params);

    /** 修改用户信息 */
    @FormUrlEncoded
    @POST("/mine/add-update-user-info")
    Single<CommonResponse> updateUserInfo(@FieldMap Map<String, String> params);

    /** 获取收藏赛事列表 */
    @FormUrlEncoded
    @POST("/match/user-collect-matches")
    Single<CompetitionInfoListBeans.Response> listCollectedMatches(@FieldMap Map<String, String> params);

    /** 获取收藏约战列表 */
    @FormUrlEncoded
    @POST("/datefight/favlist")
    Single<FightListBeans.Response> listFavoriteDateFights(@FieldMap Map<String, String> params);

    /** 获取收藏网吧列表 */
    @FormUrlEncoded
    @POST("/netbar/user-collect-lists")
    Single<NetbarListBeans.Response> listCollectedNetbars(@FieldMap Map<String, String> params);

    /** 获取我绑定的游戏角色列表 */
    @FormUrlEncoded
    @POST("/player/bundlinglistall")
    Single<GenericsBeans.PagedResponse<PlayerInfo>> listBoundPlayers(@FieldMap Map<String, String> params);

    /** 获取我的收藏帖子 */
    @FormUrlEncoded
    @POST("/raider/collectlist")
    Single<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> listCollectedRaiders(@FieldMap Map<String, String> params);

    /** 赛事精彩盘面 */
    @FormUrlEncoded
    @POST("/match/collectpostlist")
    Single<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> listCollectedMatchPosts(@FieldMap Map<String, String> params);

    /** 获取用户发帖，约战 */
    @FormUrlEncoded
    @POST("/mine/total-num")
    Single<StatisticsBeans.Response> getTotalNum(@FieldMap Map<String, String> params);

    /** 获取积分列表 */
    @FormUrlEncoded
    @POST("/score/list")
    Single<IntegralBeans.Response> listScores(@FieldMap Map<String, String> params);

    /** 发送反馈 */
    @FormUrlEncoded
    @POST("/mine/feedback")
    Single<CommonResponse> sendFeedback(@FieldMap Map<String, String> params);

    /** 获取多用户信息 */
    @FormUrlEncoded
    @POST("/mine/get-multi-user-info")
    Single<UserInfoListBeans.Response> getMultiUserInfo(@FieldMap Map<String, String> params);

    /** 获取约战聊天群 */
    @FormUrlEncoded
    @POST("/datefight/joinchatgroup")
    Single<FightJoinChatGroupBeans.Response> getDateFightChatGroup(@FieldMap Map<String, String> params);

    /** 获取战队聊天群 */
    @FormUrlEncoded
    @POST("/fightteam/joinchatgroup")
    Single<MatchJoinChatGroupBeans.Response> getTeamChatGroup(@FieldMap Map<String, String> params);

    /** 获取推送数据 */
    @FormUrlEncoded
    @POST("/push/android")
    Single<PushDataBeans.Response> getPushData(@FieldMap Map<String, String> params);

    /** 体育赛事列表 */
    @FormUrlEncoded
    @POST("/vs/list")
    Single<SportsBeans.Response> listVersusMatches(@FieldMap Map<String, String> params);

    /** 获取导航配置 */
    @FormUrlEncoded
    @POST("/app/nav")
    Single<GenericsBeans.BaseResponse<NavManager.NavConfig>> getNavConfig(@FieldMap Map<String, String> params);

    /** 获取火拼推荐列表 */
    @FormUrlEncoded
    @POST("/recommend/raider")
    Single<RaiderRecommendListBeans.Response> listRecommendedRaiders(@FieldMap Map<String, String> params);

    /** 获取竞技视频列表 */
    @FormUrlEncoded
    @POST("/raider/videolist")
    Single<VideoListBeans.VideoListResponse> listRaiderVideos(@FieldMap Map<String, String> params);

    /** 获取视频分类 */
    @FormUrlEncoded
    @POST("/raider/categorylist")
    Single<VideoListBeans.VideoCategoryResponse> listRaiderVideoCategories(@FieldMap Map<String, String> params);

    /** 检测签到 */
    @FormUrlEncoded
    @POST("/award/checksign")
    Single<CheckSignBeans.Response> checkSign(@FieldMap Map<String, String> params);

    /** 签到 */
    @FormUrlEncoded
    @POST("/award/sign")
    Single<SignBeans.Response> sign(@FieldMap Map<String, String> params);

    /** 获取启动页图片url */
    @FormUrlEncoded
    @POST("/app/start")
    Single<StartImageBeans.Response> getStartImage(@FieldMap Map<String, String> params);

    /** 获取关注关系 */
    @FormUrlEncoded
    @POST("/attention/relation")
    Single<FollowBeans.Response> getFollowRelation(@FieldMap Map<String, String> params);

    /** 获取关注列表 */
    @FormUrlEncoded
    @POST("/attention/attentionlist")
    Single<FollowListBeans.Response> listFollowing(@FieldMap Map<String, String> params);

    /** 获取粉丝列表 */
    @FormUrlEncoded
    @POST("/attention/fanlist")
    Single<FollowListBeans.Response> listFans(@FieldMap Map<String, String> params);

    /** 获取新朋友列表 */
    @FormUrlEncoded
    @POST("/attention/newfriendlist")
    Single<FollowListBeans.Response> listNewFriends(@FieldMap Map<String, String> params);

    /** 设置新朋友列表已读 */
    @FormUrlEncoded
    @POST("/attention/setviewed")
    Single<FollowListBeans.Response> setFriendsViewed(@FieldMap Map<String, String> params);

    /** 获取网吧列表 */
    @FormUrlEncoded
    @POST("/lists/get-net-bar-lists")
    Single<NetbarListBeans.Response> listNetbars(@FieldMap Map<String, String> params);

    /** 网吧详细信息 */
    @FormUrlEncoded
    @POST("/netbar/net-bar-detail")
    Single<NetbarInfoDetailBeans.Response> getNetbarDetail(@FieldMap Map<String, String> params);

    /** 获取赛事列表信息 */
    @FormUrlEncoded
    @POST("/lists/get-match-info-lists")
    Single<CompetitionInfoListBeans.Response> listMatchInfos(@FieldMap Map<String, String> params);

    /** 获取赛事排期列表信息 */
    @FormUrlEncoded
    @POST("/lists/get-match-order-lists")
    Single<CompetitionRoundBeans.Response> listMatchOrders(@FieldMap Map<String, String> params);

    /**
     * 获取赛事详情
     */
    @FormUrlEncoded
    @POST("/match/match-detail")
    Single<CompetitionInfoDetailBeans.Response> getMatchDetail(@FieldMap Map<String, String> params);

    /**
     * 获取我的赛事
     */
    @FormUrlEncoded
    @POST("/match/mymatch")
    Single<MyCompetitionBeans.Response> listMyMatches(@FieldMap Map<String, String> params);

    /**
     * 获取报名可用的绑定角色
     */
    @FormUrlEncoded
    @POST("/enroll/bindlist")
    Single<GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Character>> listBoundCharacters(@FieldMap Map<String, String> params);

    /**
     * 赛事报名
     */
    @FormUrlEncoded
    @POST("/enroll/enroll")
    Single<CommonResponse> enrollMatch(@FieldMap Map<String, String> params);

    /**
     * 获取报名地区
     */
    @FormUrlEncoded
    @POST("/enroll/location")
    Single<GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Area>> listEnrollAreas(@FieldMap Map<String, String> params);

    /** 获取战队参加的赛事列表 */
    @FormUrlEncoded
    @POST("/fightteam/joinmatchlist")
    Single<CompetitionTeamBeans.Response> listTeamJoinedMatches(@FieldMap Map<String, String> params);

    /** 获取战队信息 */
    @FormUrlEncoded
    @POST("/fightteam/info")
    Single<TeamDetailBeans.Response> getTeamInfo(@FieldMap Map<String, String> params);

    /**
     * 创建团队
     */
    @FormUrlEncoded
    @POST("/fightteam/create")
    Single<CommonResponse> createTeam(@FieldMap Map<String, String> params);

    /**
     * 申请加入战队
     */
    @FormUrlEncoded
    @POST("/fightteam/apply")
    Single<CommonResponse> applyToTeam(@FieldMap Map<String, String> params);

    /**
     * 解散战队
     */
    @FormUrlEncoded
    @POST("/fightteam/del")
    Single<DismissTeamBeans.Response> deleteTeam(@FieldMap Map<String, String> params);

    /**
     * 我的战队
     */
    @FormUrlEncoded
    @POST("/fightteam/myteam")
    Single<CompetitionTeamBeans.Response> getMyTeam(@FieldMap Map<String, String> params);

    /**
     * 获取战队申请列表
     */
    @FormUrlEncoded
    @POST("/fightteam/applylist")
    Single<TeamApplicationBeans.Response> listTeamApplications(@FieldMap Map<String, String> params);

    /**
     * 战队申请状态
     */
    @FormUrlEncoded
    @POST("/fightteam/applystatus")
    Single<CommonResponse> getTeamApplicationStatus(@FieldMap Map<String, String> params);

    /**
     * 批量拒绝申请
     */
    @FormUrlEncoded
    @POST("/fightteam/refuseapplyusers")
    Single<CommonResponse> refuseTeamApplicants(@FieldMap Map<String, String> params);

    /** 网吧收藏 */
    @FormUrlEncoded
    @POST("/netbar/collect")
    Single<CommonResponse> collectNetbar(@FieldMap Map<String, String> params);

    /** 赛事收藏接口 */
    @FormUrlEncoded
    @POST("/match/collect-match-detail")
    Single<CommonResponse> collectMatch(@FieldMap Map<String, String> params);

    /** 约战收藏接口 */
    @FormUrlEncoded
    @POST("/datefight/fav")
    Single<CommonResponse> favoriteDateFight(@FieldMap Map<String, String> params);

    /** 帖子收藏 */
    @FormUrlEncoded
    @POST("/raider/collect")
    Single<CommonResponse> collectRaider(@FieldMap Map<String, String> params);

    /** 赛事精彩盘面 */
    @FormUrlEncoded
    @POST("/match/collectpost")
    Single<CommonResponse> collectMatchPost(@FieldMap Map<String, String> params);

    /** 冲浪区收藏 */
    @FormUrlEncoded
    @POST("/interflow/collectpost")
    Single<CommonResponse> collectInterflowPost(@FieldMap Map<String, String> params);

    /** 赛事战报列表 */
    @FormUrlEncoded
    @POST("/match/reportlist")
    Single<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> listMatchReports(@FieldMap Map<String, String> params);
}
