/*
 * Reply type carrying a single FightInfoBean under the JSON key data, next to the fields that
 * BaseResponse maps.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FightInfoResponse extends ResponseBeans.BaseResponse {

    @Expose
    @SerializedName("data")
    private FightInfoBean data;

    public FightInfoBean getData() {
        return data;
    }

    public void setData(FightInfoBean data) {
        this.data = data;
    }
}
