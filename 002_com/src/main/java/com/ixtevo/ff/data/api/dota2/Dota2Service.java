package com.ixtevo.ff.data.api.dota2;

import a.a.t;

import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.lol.BundleResultBeans;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.data.api.model.GenericsBeans;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for Dota 2 player data. Each is a form-encoded POST whose fields come from
 * the given map, and each returns the t wrapper.
 */
public interface Dota2Service {

    @FormUrlEncoded
    @POST("/dota2player/bundle")
    t<BundleResultBeans.Response> bundle(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/herolist")
    t<GenericsBeans.PagedResponse<HeroInfo>> herolist(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/heroview")
    t<GenericsBeans.BaseResponse<Dota2Statistics>> heroview(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/matchlist")
    t<GenericsBeans.PagedResponse<MatchInfo>> matchList(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/matchview")
    t<GenericsBeans.BaseResponse<Dota2MatchBeans.Data>> matchview(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/roleview")
    t<GenericsBeans.BaseResponse<Dota2RoleViewBeans.Data>> roleview(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/searchplayer")
    t<GenericsBeans.PagedResponse<PlayerInfo>> searchplayer(@FieldMap Map<String, String> args);


    @FormUrlEncoded
    @POST("/dota2player/unbundle")
    t<CommonResponse> unbundle(@FieldMap Map<String, String> args);

}
