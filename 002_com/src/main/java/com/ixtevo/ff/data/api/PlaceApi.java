package com.ixtevo.ff.data.api;

import a.a.t;

import com.ixtevo.ff.data.api.model.BaiduSuggestionBeans;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PlaceApi {

    @GET("/place/v2/suggestion")
    t<BaiduSuggestionBeans.Response> getPlaceSuggestion(
            @QueryMap Map<String, String> args
    );
    @GET("/place/v2/search")
    t<BaiduSuggestionBeans.Response> searchPlace(
            @QueryMap Map<String, String> args
    );
}
