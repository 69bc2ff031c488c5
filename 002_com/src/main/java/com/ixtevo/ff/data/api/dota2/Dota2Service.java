/*
 * Declares the Dota 2 player endpoints as a Retrofit interface: each method POSTs the entries of
 * args as form-encoded fields to its path. Each returns an RxJava Single that emits the parsed
 * body once or fails with the network or parse error. List calls share
 * GenericsBeans.PagedResponse, single-object calls share BaseResponse, and bundle reuses
 * BundleResultBeans from the lol package.
 */
package com.ixtevo.ff.data.api.dota2;

import io.reactivex.Single;

import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.lol.BundleResultBeans;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.GenericsBeans;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Dota2Service {

    /**
     * The leading slash resolves each path from the host root of the base URL, dropping any path
     * the base URL carries; Retrofit rejects null keys or values in args.
     */
    @FormUrlEncoded
    @POST("/dota2player/bundle")
    Single<BundleResultBeans.Response> bundle(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/herolist")
    Single<GenericsBeans.PagedResponse<HeroInfo>> herolist(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/heroview")
    Single<GenericsBeans.BaseResponse<Dota2Statistics>> heroview(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/matchlist")
    Single<GenericsBeans.PagedResponse<MatchInfo>> matchList(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/matchview")
    Single<GenericsBeans.BaseResponse<Dota2MatchBeans.Data>> matchview(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/roleview")
    Single<GenericsBeans.BaseResponse<Dota2RoleViewBeans.Data>> roleview(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/searchplayer")
    Single<GenericsBeans.PagedResponse<PlayerInfo>> searchplayer(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/unbundle")
    Single<CommonResponse> unbundle(@FieldMap Map<String, String> args);

}
