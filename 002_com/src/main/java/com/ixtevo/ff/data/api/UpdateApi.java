/*
 * Retrofit declaration of one form-encoded POST to the service root path, returning the
 * update-check reply as a Single.
 */
package com.ixtevo.ff.data.api;

import io.reactivex.Single;

import com.ixtevo.ff.data.api.model.UpdateBeans;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateApi {

    @FormUrlEncoded
    @POST("/")
    public Single<UpdateBeans.Response> checkUpdate(@FieldMap Map<String, String> params);

}
