/*
 * Retrofit endpoint that POSTs a caller-built crash report body to /crash and emits the parsed
 * reply once.
 */
package com.ixtevo.ff.data.api;

import io.reactivex.Single;

import okhttp3.RequestBody;

import com.ixtevo.ff.data.api.model.CrashUploadBeans;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit API for crash upload.
 *
 */
public interface CrashUploadApi {

    @POST("/crash")
    Single<CrashUploadBeans.Response> uploadCrash(@Body RequestBody body);

}
