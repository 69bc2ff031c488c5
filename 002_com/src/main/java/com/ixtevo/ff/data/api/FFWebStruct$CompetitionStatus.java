package com.ixtevo.ff.data.api;

/**
 * Competition state codes from the server.
 */
public interface FFWebStruct$CompetitionStatus {
        int CompetitionStatusSigning = 1;// 报名中
        int CompetitionStatusSignFinish = 2;// 报名结束
        int CompetitionStatusEnd = 3;// 比赛结束
        int CompetitionStatusSigned = 4;// 已报名
    }
