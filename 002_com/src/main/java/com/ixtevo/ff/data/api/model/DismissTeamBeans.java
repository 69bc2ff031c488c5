/*
 * Response type with no fields of its own, so only what BaseResponse maps is read.
 */
package com.ixtevo.ff.data.api.model;

public class DismissTeamBeans {

    public class Response extends ResponseBeans.BaseResponse {
    }
}
