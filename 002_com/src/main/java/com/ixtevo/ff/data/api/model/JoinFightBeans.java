package com.ixtevo.ff.data.api.model;

/**
 * Reply of joining a fight.
 */
public class JoinFightBeans {

    public static class Response extends ResponseBeans.BaseResponse {
    }
}
