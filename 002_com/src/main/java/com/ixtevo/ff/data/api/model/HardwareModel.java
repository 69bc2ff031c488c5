package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a netbar's hardware list: a part and what it is.
 */
public class HardwareModel {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("value")
    private String vaule;

    public String getName() {
        return name;
    }

    public String getVaule() {
        return vaule;
    }
}
