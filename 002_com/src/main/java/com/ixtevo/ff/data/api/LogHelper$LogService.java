package com.ixtevo.ff.data.api;

import com.ixtevo.ff.data.api.model.CommonResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Event log endpoint, sent with the fields event_id and extra_data.
 */
public interface LogHelper$LogService {
    @FormUrlEncoded
    @POST("/logs/eventlog")
    rx.j<CommonResponse> eventLog(@FieldMap Map<String, String> paramsMap);
  }
