package com.ixtevo.ff.data.api;

import a.a.t;

import b.ab;

import com.ixtevo.ff.data.api.model.CrashUploadBeans;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit API for crash upload.
 *
 */
public interface CrashUploadApi {

    @POST("/crash")
    t<CrashUploadBeans.Response> uploadCrash(@Body ab body);

}
