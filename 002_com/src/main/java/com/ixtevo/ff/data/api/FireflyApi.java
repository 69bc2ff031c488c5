package com.ixtevo.ff.data.api;

import a.a.t;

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
    t<FightListBeans.Response> listDateFights(@FieldMap Map<String, String> params);

    /** 获取所有筛选游戏列表 */
    @FormUrlEncoded
    @POST("/activities/get-all-filter-games")
    t<FilterGamesBeans.Response> getAllFilterGames(@FieldMap Map<String, String> params);

    /** 获取服务器信息 */
    @FormUrlEncoded
    @POST("/lists/get-game-area-server-lists")
    t<GenericsBeans.BaseResponse<ArrayList<GameServerBean>>> getGameAreaServers(@FieldMap Map<String, String> params);

    /** 发起约战 */
    @FormUrlEncoded
    @POST("/datefight/create")
    t<CommonResponse> createDateFight(@FieldMap Map<String, String> params);

    /** 报名约战 */
    @FormUrlEncoded
    @POST("/datefight/join")
    t<JoinFightBeans.Response> joinDateFight(@FieldMap Map<String, String> params);

    /** 我参与的约战列表 */
    @FormUrlEncoded
    @POST("/datefight/joinlist")
    t<FightListBeans.Response> listJoinedDateFights(@FieldMap Map<String, String> params);

    /** 我发布的约战列表 */
    @FormUrlEncoded
    @POST("/datefight/usercreatelist")
    t<FightListBeans.Response> listUserCreatedDateFights(@FieldMap Map<String, String> params);

    /** 取消参与约战 */
    @FormUrlEncoded
    @POST("/datefight/canceljoined")
    t<DismissFightBeans.Response> cancelJoinedDateFight(@FieldMap Map<String, String> params);

    /** 拒绝某个玩家参与 */
    @FormUrlEncoded
    @POST("/datefight/refuseuser")
    t<DismissFightBeans.Response> refuseDateFightUser(@FieldMap Map<String, String> params);

    /** 约战信息 */
    @FormUrlEncoded
    @POST("/datefight/info")
    t<FightInfoResponse> getDateFightInfo(@FieldMap Map<String, String> params);

    /** 约战管理 */
    @FormUrlEncoded
    @POST("/datefight/userlist")
    t<GenericsBeans.PagedResponse<FightManageBeans.Row>> listDateFightUsers(@FieldMap Map<String, String> params);

    /** 获取用户信息 */
    @FormUrlEncoded
    @POST("/mine/get-user-info")
    t<OwnerProfileBeans.Response> getUserInfo(@FieldMap Map<String, String> params);

    /** 修改用户信息 */
    @FormUrlEncoded
    @POST("/mine/add-update-user-info")
    t<CommonResponse> updateUserInfo(@FieldMap Map<String, String> params);

    /** 获取收藏赛事列表 */
    @FormUrlEncoded
    @POST("/match/user-collect-matches")
    t<CompetitionInfoListBeans.Response> listCollectedMatches(@FieldMap Map<String, String> params);

    /** 获取收藏约战列表 */
    @FormUrlEncoded
    @POST("/datefight/favlist")
    t<FightListBeans.Response> listFavoriteDateFights(@FieldMap Map<String, String> params);

    /** 获取收藏网吧列表 */
    @FormUrlEncoded
    @POST("/netbar/user-collect-lists")
    t<NetbarListBeans.Response> listCollectedNetbars(@FieldMap Map<String, String> params);

    /** 获取我绑定的游戏角色列表 */
    @FormUrlEncoded
    @POST("/player/bundlinglistall")
    t<GenericsBeans.PagedResponse<PlayerInfo>> listBoundPlayers(@FieldMap Map<String, String> params);

    /** 获取我的收藏帖子 */
    @FormUrlEncoded
    @POST("/raider/collectlist")
    t<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> listCollectedRaiders(@FieldMap Map<String, String> params);

    /** 赛事精彩盘面 */
    @FormUrlEncoded
    @POST("/match/collectpostlist")
    t<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> listCollectedMatchPosts(@FieldMap Map<String, String> params);

    /** 获取用户发帖，约战 */
    @FormUrlEncoded
    @POST("/mine/total-num")
    t<StatisticsBeans.Response> getTotalNum(@FieldMap Map<String, String> params);

    /** 获取积分列表 */
    @FormUrlEncoded
    @POST("/score/list")
    t<IntegralBeans.Response> listScores(@FieldMap Map<String, String> params);

    /** 发送反馈 */
    @FormUrlEncoded
    @POST("/mine/feedback")
    t<CommonResponse> sendFeedback(@FieldMap Map<String, String> params);

    /** 获取多用户信息 */
    @FormUrlEncoded
    @POST("/mine/get-multi-user-info")
    t<UserInfoListBeans.Response> getMultiUserInfo(@FieldMap Map<String, String> params);

    /** 获取约战聊天群 */
    @FormUrlEncoded
    @POST("/datefight/joinchatgroup")
    t<FightJoinChatGroupBeans.Response> getDateFightChatGroup(@FieldMap Map<String, String> params);

    /** 获取战队聊天群 */
    @FormUrlEncoded
    @POST("/fightteam/joinchatgroup")
    t<MatchJoinChatGroupBeans.Response> getTeamChatGroup(@FieldMap Map<String, String> params);

    /** 获取推送数据 */
    @FormUrlEncoded
    @POST("/push/android")
    t<PushDataBeans.Response> getPushData(@FieldMap Map<String, String> params);

    /** 体育赛事列表 */
    @FormUrlEncoded
    @POST("/vs/list")
    t<SportsBeans.Response> listVersusMatches(@FieldMap Map<String, String> params);

    /** 获取导航配置 */
    @FormUrlEncoded
    @POST("/app/nav")
    t<GenericsBeans.BaseResponse<NavManager.NavConfig>> getNavConfig(@FieldMap Map<String, String> params);

    /** 获取火拼推荐列表 */
    @FormUrlEncoded
    @POST("/recommend/raider")
    t<RaiderRecommendListBeans.Response> listRecommendedRaiders(@FieldMap Map<String, String> params);

    /** 获取竞技视频列表 */
    @FormUrlEncoded
    @POST("/raider/videolist")
    t<VideoListBeans.VideoListResponse> listRaiderVideos(@FieldMap Map<String, String> params);

    /** 获取视频分类 */
    @FormUrlEncoded
    @POST("/raider/categorylist")
    t<VideoListBeans.VideoCategoryResponse> listRaiderVideoCategories(@FieldMap Map<String, String> params);

    /** 检测签到 */
    @FormUrlEncoded
    @POST("/award/checksign")
    t<CheckSignBeans.Response> checkSign(@FieldMap Map<String, String> params);

    /** 签到 */
    @FormUrlEncoded
    @POST("/award/sign")
    t<SignBeans.Response> sign(@FieldMap Map<String, String> params);

    /** 获取启动页图片url */
    @FormUrlEncoded
    @POST("/app/start")
    t<StartImageBeans.Response> getStartImage(@FieldMap Map<String, String> params);

    /** 获取关注关系 */
    @FormUrlEncoded
    @POST("/attention/relation")
    t<FollowBeans.Response> getFollowRelation(@FieldMap Map<String, String> params);

    /** 获取关注列表 */
    @FormUrlEncoded
    @POST("/attention/attentionlist")
    t<FollowListBeans.Response> listFollowing(@FieldMap Map<String, String> params);

    /** 获取粉丝列表 */
    @FormUrlEncoded
    @POST("/attention/fanlist")
    t<FollowListBeans.Response> listFans(@FieldMap Map<String, String> params);

    /** 获取新朋友列表 */
    @FormUrlEncoded
    @POST("/attention/newfriendlist")
    t<FollowListBeans.Response> listNewFriends(@FieldMap Map<String, String> params);

    /** 设置新朋友列表已读 */
    @FormUrlEncoded
    @POST("/attention/setviewed")
    t<FollowListBeans.Response> setFriendsViewed(@FieldMap Map<String, String> params);

    /** 获取网吧列表 */
    @FormUrlEncoded
    @POST("/lists/get-net-bar-lists")
    t<NetbarListBeans.Response> listNetbars(@FieldMap Map<String, String> params);

    /** 网吧详细信息 */
    @FormUrlEncoded
    @POST("/netbar/net-bar-detail")
    t<NetbarInfoDetailBeans.Response> getNetbarDetail(@FieldMap Map<String, String> params);

    /** 获取赛事列表信息 */
    @FormUrlEncoded
    @POST("/lists/get-match-info-lists")
    t<CompetitionInfoListBeans.Response> listMatchInfos(@FieldMap Map<String, String> params);

    /** 获取赛事排期列表信息 */
    @FormUrlEncoded
    @POST("/lists/get-match-order-lists")
    t<CompetitionRoundBeans.Response> listMatchOrders(@FieldMap Map<String, String> params);

    /**
     * 获取赛事详情
     */
    @FormUrlEncoded
    @POST("/match/match-detail")
    t<CompetitionInfoDetailBeans.Response> getMatchDetail(@FieldMap Map<String, String> params);

    /**
     * 获取我的赛事
     */
    @FormUrlEncoded
    @POST("/match/mymatch")
    t<MyCompetitionBeans.Response> listMyMatches(@FieldMap Map<String, String> params);

    /**
     * 获取报名可用的绑定角色
     */
    @FormUrlEncoded
    @POST("/enroll/bindlist")
    t<GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Character>> listBoundCharacters(@FieldMap Map<String, String> params);

    /**
     * 赛事报名
     */
    @FormUrlEncoded
    @POST("/enroll/enroll")
    t<CommonResponse> enrollMatch(@FieldMap Map<String, String> params);

    /**
     * 获取报名地区
     */
    @FormUrlEncoded
    @POST("/enroll/location")
    t<GenericsBeans.ListResponse<CompetitionInfoDetailBeans.Area>> listEnrollAreas(@FieldMap Map<String, String> params);

    /** 获取战队参加的赛事列表 */
    @FormUrlEncoded
    @POST("/fightteam/joinmatchlist")
    t<CompetitionTeamBeans.Response> listTeamJoinedMatches(@FieldMap Map<String, String> params);

    /** 获取战队信息 */
    @FormUrlEncoded
    @POST("/fightteam/info")
    t<TeamDetailBeans.Response> getTeamInfo(@FieldMap Map<String, String> params);

    /**
     * 创建团队
     */
    @FormUrlEncoded
    @POST("/fightteam/create")
    t<CommonResponse> createTeam(@FieldMap Map<String, String> params);

    /**
     * 申请加入战队
     */
    @FormUrlEncoded
    @POST("/fightteam/apply")
    t<CommonResponse> applyToTeam(@FieldMap Map<String, String> params);

    /**
     * 解散战队
     */
    @FormUrlEncoded
    @POST("/fightteam/del")
    t<DismissTeamBeans.Response> deleteTeam(@FieldMap Map<String, String> params);

    /**
     * 我的战队
     */
    @FormUrlEncoded
    @POST("/fightteam/myteam")
    t<CompetitionTeamBeans.Response> getMyTeam(@FieldMap Map<String, String> params);

    /**
     * 获取战队申请列表
     */
    @FormUrlEncoded
    @POST("/fightteam/applylist")
    t<TeamApplicationBeans.Response> listTeamApplications(@FieldMap Map<String, String> params);

    /**
     * 战队申请状态
     */
    @FormUrlEncoded
    @POST("/fightteam/applystatus")
    t<CommonResponse> getTeamApplicationStatus(@FieldMap Map<String, String> params);

    /**
     * 批量拒绝申请
     */
    @FormUrlEncoded
    @POST("/fightteam/refuseapplyusers")
    t<CommonResponse> refuseTeamApplicants(@FieldMap Map<String, String> params);

    /** 网吧收藏 */
    @FormUrlEncoded
    @POST("/netbar/collect")
    t<CommonResponse> collectNetbar(@FieldMap Map<String, String> params);

    /** 赛事收藏接口 */
    @FormUrlEncoded
    @POST("/match/collect-match-detail")
    t<CommonResponse> collectMatch(@FieldMap Map<String, String> params);

    /** 约战收藏接口 */
    @FormUrlEncoded
    @POST("/datefight/fav")
    t<CommonResponse> favoriteDateFight(@FieldMap Map<String, String> params);

    /** 帖子收藏 */
    @FormUrlEncoded
    @POST("/raider/collect")
    t<CommonResponse> collectRaider(@FieldMap Map<String, String> params);

    /** 赛事精彩盘面 */
    @FormUrlEncoded
    @POST("/match/collectpost")
    t<CommonResponse> collectMatchPost(@FieldMap Map<String, String> params);

    /** 冲浪区收藏 */
    @FormUrlEncoded
    @POST("/interflow/collectpost")
    t<CommonResponse> collectInterflowPost(@FieldMap Map<String, String> params);

    /** 赛事战报列表 */
    @FormUrlEncoded
    @POST("/match/reportlist")
    t<GenericsBeans.PagedResponse<ForumBeans.RaiderItem>> listMatchReports(@FieldMap Map<String, String> params);
}
