/*
 * Retrofit GET endpoints for place suggestion and place search. Both take every query parameter
 * from the caller's map and parse the reply into the same BaiduSuggestionBeans.Response type.
 */
package com.ixtevo.ff.data.api;

import io.reactivex.Single;

import com.ixtevo.ff.data.api.model.BaiduSuggestionBeans;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PlaceApi {

    @GET("/place/v2/suggestion")
    Single<BaiduSuggestionBeans.Response> getPlaceSuggestion(
            @QueryMap Map<String, String> args
    );
    @GET("/place/v2/search")
    Single<BaiduSuggestionBeans.Response> searchPlace(
            @QueryMap Map<String, String> args
    );
}
