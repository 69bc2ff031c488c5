package com.ixtevo.ff.data.api;

/**
 * Whether a match is played online or offline.
 */
public interface FFWebStruct$MatchStyle {
        int Online = 1;// 网络赛
        int Offline = 2;// 线下赛
    }
