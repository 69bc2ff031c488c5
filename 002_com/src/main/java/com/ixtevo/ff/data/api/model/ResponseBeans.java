package com.ixtevo.ff.data.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply envelope every server call returns: "status" (0 is success), "error_msg" {"error"} and,
 * in the subclasses, "data".
 */
public class ResponseBeans {

    /**
     * The server's message of a failed reply, or the given text when it sent none.
     */
    public static String error(BaseResponse response, String defaultText) {
        if (response != null && response.getErrorMsg() != null
                && !TextUtils.isEmpty(response.getErrorMsg().getError())) {
            return response.getErrorMsg().getError();
        }
        return defaultText;
    }

    public static class BaseResponse {

        @Expose
        @SerializedName("status")
        private int status;

        @Expose
        @SerializedName("error_msg")
        private ErrorMsg errorMsg;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public ErrorMsg getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(ErrorMsg errorMsg) {
            this.errorMsg = errorMsg;
        }
    }

    /**
     * A reply whose "data" is one page of rows; each subclass declares its own data.
     */
    public static abstract class PagedResponse extends BaseResponse {

        public abstract PagedData getData();
    }

    /**
     * One page of rows: "total" counts the rows of all pages; each subclass declares its rows.
     */
    public static abstract class PagedData {

        @Expose
        @SerializedName("total")
        private int total;

        public abstract List getRows();

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
