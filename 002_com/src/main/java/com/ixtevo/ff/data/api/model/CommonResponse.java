package com.ixtevo.ff.data.api.model;

/**
 * A reply whose only content is its status and message.
 */
public class CommonResponse extends ResponseBeans.BaseResponse {
}
