/*
 * Retrofit multipart upload: sends one file part plus sign, uid, cfg and ipn as named parts in a
 * single POST, and emits an UploadResponse.
 */
package com.ixtevo.ff.data.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MediaService {
  @Multipart
  @POST("/graph/index.php") rx.Observable<UploadResponse> upload(
      @Part MultipartBody.Part file,
      @Part("sign") RequestBody sign,
      @Part("uid") RequestBody uid,
      @Part("cfg") RequestBody cfg,
      @Part("ipn") RequestBody ipn);
}
