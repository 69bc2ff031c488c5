package com.ixtevo.ff.data.api;

import b.ar;
import b.bd;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Multipart upload: the file part carries its own headers, and the other four named parts are sent
 * as form parts.
 */
public interface MediaService {
  @Multipart
  @POST("/graph/index.php") rx.j<UploadResponse> upload(
      @Part ar file,
      @Part("sign") bd sign,
      @Part("uid") bd uid,
      @Part("cfg") bd cfg,
      @Part("ipn") bd ipn);
}
