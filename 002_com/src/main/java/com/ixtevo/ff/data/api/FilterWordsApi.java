/*
 * Retrofit declaration of a single form-encoded POST to /app/getfilterinfo, whose fields come from
 * a prebuilt map and whose reply arrives as one Single.
 */
package com.ixtevo.ff.data.api;

import io.reactivex.Single;

import com.ixtevo.ff.data.api.model.FilterWordsCheckBeans;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FilterWordsApi {

    @FormUrlEncoded
    @POST("/app/getfilterinfo")
    public Single<FilterWordsCheckBeans.Response> getFilterInfo(@FieldMap Map<String, String> params);
}
