package com.ixtevo.ff.data.api;

import b.bd;

import com.ixtevo.ff.data.api.model.CrashUploadBeans$Response;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Uploads a crash report, sending the given body as the raw POST payload.
 */
public interface CrashUploadService {
  @POST("/crash")
  rx.j<CrashUploadBeans$Response> uploadCrash(@Body bd crashMessage);
}
