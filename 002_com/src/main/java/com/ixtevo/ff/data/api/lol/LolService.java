/*
 * Retrofit declarations for the player endpoints: each method sends the map's entries as
 * form-encoded POST fields to its path and returns a Single that emits the parsed response type or
 * an error.
 */
package com.ixtevo.ff.data.api.lol;

import io.reactivex.Single;

import com.ixtevo.ff.data.api.model.CommonResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LolService {

    /**
     * Paths start with a slash, so Retrofit resolves them against the host root of the base URL
     * and drops any path that the base URL carries.
     */
    @FormUrlEncoded
    @POST("/player/battlelist")
    Single<PlayerRecordBeans.Response> battlelist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/player/battleview")
    Single<BattleDetailBeans.Response> battleview(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/player/bundle")
    Single<BundleResultBeans.Response> bundle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/player/roleview")
    Single<PlayerBeans.Response> roleview(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/player/tgppic")
    Single<TgppicBeans.Response> tgppic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/player/unbundle")
    Single<CommonResponse> unbundle(@FieldMap Map<String, String> params);
}
