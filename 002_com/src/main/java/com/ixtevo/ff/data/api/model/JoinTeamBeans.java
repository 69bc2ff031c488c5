/*
 * Response type with no payload; only inherited ResponseBeans.BaseResponse fields apply.
 */
package com.ixtevo.ff.data.api.model;

public class JoinTeamBeans {

    public class Response extends ResponseBeans.BaseResponse {
    }
}
