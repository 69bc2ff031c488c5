package com.ixtevo.ff.data.api;

/**
 * Team application states; minus two means the user never applied.
 */
public interface FFWebStruct$TeamJoinStatus {
        int Joining = 0;// 申请中
        int Joined = 1;// 已通过
        int Refused = 2;// 已拒绝
        int JoinNull = -2; // 没有申请过
    }
