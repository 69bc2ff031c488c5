package com.ixtevo.ff.data.api;

/**
 * Match kind codes; zero means no kind is set.
 */
public interface FFWebStruct$MatchType {
        int None = 0;// 无
        int Team = 1;// 团战
        int Single = 2;// 单排
        int Activity = 3;// 活动
    }
