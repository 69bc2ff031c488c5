package com.ixtevo.ff.data.api;

/**
 * Member role codes; the leader is 99, not the next value after common.
 */
public interface FFWebStruct$TeamUserType {
        int Common = 1;// 普通成员
        int Leader = 99;// 队长
    }
