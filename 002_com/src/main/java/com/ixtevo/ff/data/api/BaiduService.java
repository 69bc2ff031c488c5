/*
 * Retrofit interface for place lookups: both methods send GET requests with caller-supplied query
 * parameters and emit the same suggestion response model as an RxJava Observable.
 */
package com.ixtevo.ff.data.api;

import com.ixtevo.ff.data.api.model.BaiduSuggestionBeans;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface BaiduService {
  @GET("/place/v2/suggestion")
  rx.Observable<BaiduSuggestionBeans.Response> getSuggestion(@QueryMap Map<String, String> paramsMap);

  @GET("/place/v2/search")
  rx.Observable<BaiduSuggestionBeans.Response> getSearch(@QueryMap Map<String, String> paramsMap);
}
