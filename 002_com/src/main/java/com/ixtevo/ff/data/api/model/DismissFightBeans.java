package com.ixtevo.ff.data.api.model;

/**
 * Reply of leaving a fight or refusing one of its members.
 */
public class DismissFightBeans {

    public static class Response extends ResponseBeans.BaseResponse {
    }
}
