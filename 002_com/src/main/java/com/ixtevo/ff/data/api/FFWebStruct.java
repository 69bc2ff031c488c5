/*
 * Groups the integer codes exchanged with the web API as constants inside nested interfaces, so
 * each code set is referenced by name, for example MatchType.Team.
 */
package com.ixtevo.ff.data.api;

public class FFWebStruct {

public interface TeamJoinStatus {
        int Joining = 0;// 申请中
        int Joined = 1;// 已通过
        int Refused = 2;// 已拒绝
        /**
         * This negative value sits outside the 0 to 2 range used by the real application states.
         */
        int JoinNull = -2; // 没有申请过
    }

public interface MatchType {
        int None = 0;// 无
        int Team = 1;// 团战
        int Single = 2;// 单排
        int Activity = 3;// 活动
    }

public interface CompetitionStatus {
        int CompetitionStatusSigning = 1;// 报名中
        int CompetitionStatusSignFinish = 2;// 报名结束
        int CompetitionStatusEnd = 3;// 比赛结束
        int CompetitionStatusSigned = 4;// 已报名
    }

public interface TeamUserType {
        int Common = 1;// 普通成员
        int Leader = 99;// 队长
    }

/**
 * Zero is the only success code defined here; any other status value has no named constant.
 */
public interface ResponseStatus {
        int ResponseStatusSuccess = 0;
    }

public interface MatchStyle {
        int Online = 1;// 网络赛
        int Offline = 2;// 线下赛
    }
}
