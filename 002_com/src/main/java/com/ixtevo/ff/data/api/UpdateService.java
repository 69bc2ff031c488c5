/*
 * Retrofit interface for update checks: it form-encodes the given map, POSTs it to the host root
 * path, and emits an UpdateBeans response.
 */
package com.ixtevo.ff.data.api;

import com.ixtevo.ff.data.api.model.UpdateBeans;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateService {
    @FormUrlEncoded
    @POST("/")
    rx.Observable<UpdateBeans.Response> queryUpdate(@FieldMap Map<String, String> paramsMap);
}
