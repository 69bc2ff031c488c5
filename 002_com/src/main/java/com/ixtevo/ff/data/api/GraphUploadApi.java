/*
 * Describes the multipart image upload to /graph/index.php and the reply it yields. The file goes
 * as one part, alongside four text parts named sign, uid, cfg and ipn. Gson fills GraphResponse
 * from the reply's code, error_msg and data, and data holds a FileData with the file field.
 */
package com.ixtevo.ff.data.api;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** 上传接口 */
public interface GraphUploadApi {

    /**
     * 上传图片
     */
    @Multipart
    @POST("/graph/index.php")
    Single<GraphResponse> uploadGraph(
            @Part MultipartBody.Part file,
            @Part("sign") RequestBody sign,
            @Part("uid") RequestBody uid,
            @Part("cfg") RequestBody cfg,
            @Part("ipn") RequestBody ipn
    );

    public class GraphResponse {

        /**
         * The Expose and SerializedName annotations map the JSON keys code, data and error_msg
         * onto these private fields.
         */
        @Expose
        @SerializedName(value = "code")
        private Integer code;

        @Expose
        @SerializedName(value = "data")
        private FileData data;

        @Expose
        @SerializedName(value = "error_msg")
        private String errorMsg;

        public Integer getCode() {
            return code;
        }

        /** The post image upload reads the code under this name. */
        public int getStatus() {
            // Unboxes code, so it throws NullPointerException when the reply had no code, while
            // getCode returns null.
            return code;
        }

        public FileData getData() {
            return data;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    public class FileData {

        @Expose
        @SerializedName(value = "file")
        private String file;

        public String getFile() {
            return file;
        }

        /** The upload callers read the file's address under this name. */
        public String getUrl() {
            // Returns the same file value as getFile.
            return file;
        }
    }

    class GraphException extends Exception {

    }
}
