/*
 * Retrofit interface that fetches filter information by GET, with the int version placed into the
 * URL path.
 */
package com.ixtevo.ff.data.api;

import com.ixtevo.ff.data.api.model.FilterWordsCheckBeans;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FilterWordsService {
  @GET("/api/clientapi/getfilterinfo/{version}")
  rx.Observable<FilterWordsCheckBeans.Response> getFilterInfo(@Path("version") int version);
}
