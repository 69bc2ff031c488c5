/*
 * Retrofit interface that POSTs a prebuilt OkHttp request body as a crash report and emits the
 * parsed response.
 */
package com.ixtevo.ff.data.api;

import okhttp3.RequestBody;

import com.ixtevo.ff.data.api.model.CrashUploadBeans;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CrashUploadService {
  @POST("/crash")
  rx.Observable<CrashUploadBeans.Response> uploadCrash(@Body RequestBody crashMessage);
}
