/*
 * Gson model for one netbar record, which is also Serializable for Java serialization. Most fields
 * accept either the F-prefixed key or an alternate key, so one class parses payloads that use
 * either naming; Gson writes the first name when serializing. Two getters compute values: getPics
 * falls back to the logo when no images arrived, and getPricePerHour turns the two cost bounds
 * into a label built from the application's string resources.
 */
package com.ixtevo.ff.data.api.model;

import com.ixtevo.ff.R;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.util.Defaults;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NetbarBean implements Serializable {

    @Expose
    @SerializedName(value = "Faddress", alternate = "address")
    private String Faddress;

    /**
     * Primitive long, so an absent key leaves 0 rather than null, and 0 cannot be told apart from
     * a missing city id.
     */
    @Expose
    @SerializedName(value = "Fcityid", alternate = "city_id")
    private long Fcityid;

    @Expose
    @SerializedName("Fcontact")
    private String Fcontact;

    @Expose
    @SerializedName(value = "Fcostmax", alternate = "cost_max")
    private Double Fcostmax;

    @Expose
    @SerializedName(value = "Fcostmin", alternate = "cost_min")
    private Double Fcostmin;

    @Expose
    @SerializedName("Fhardware")
    private String Fhardware;

    /**
     * Public, so it can be changed without going through setFlat. It is filled from "Flat", "lan"
     * or "lat".
     */
    @Expose
    @SerializedName(value = "Flat", alternate = {"lan", "lat"})
    public Double Flat;

    @Expose
    @SerializedName(value = "Flogo", alternate = {"logo", "icon"})
    private String Flogo;

    @Expose
    @SerializedName(value = "Flon", alternate = "lon")
    private Double Flon;

    @Expose
    @SerializedName(value = "Fname", alternate = "netbar_name")
    private String Fname;

    /**
     * Matches "Fnetbarid", "netbar_id" or a bare "id". Like Fcityid, it reads 0 when none of them
     * is present.
     */
    @Expose
    @SerializedName(value = "Fnetbarid", alternate = {"netbar_id", "id"})
    private long Fnetbarid;

    /**
     * Public Float that stays null when absent, unlike avgStar below, which is a primitive int
     * that reads 0.
     */
    @Expose
    @SerializedName(value = "Fstar", alternate = "star")
    public Float Fstar;

    @Expose
    @SerializedName(value = "Fupdatetime", alternate = "update_time")
    private String Fupdatetime;

    /**
     * Boxed Integer, so a missing has_collect key stays null, and unboxing it then throws.
     */
    @Expose
    @SerializedName("has_collect")
    private Integer hasCollect;

    /**
     * Read from total_avg_star, the same key that NetbarInfoDetailBeans.Data reads at its own
     * level.
     */
    @Expose
    @SerializedName("total_avg_star")
    private int avgStar;

    @Expose
    @SerializedName("city_name")
    private String cityName;

    /**
     * Starts empty, and getPics treats an empty list as having no images.
     */
    @Expose
    @SerializedName("images")
    private ArrayList<String> pics = new ArrayList<>();

    public int getAvgStar() {
        return avgStar;
    }

    public String getCityName() {
        return cityName;
    }

    public String getFaddress() {
        return Faddress;
    }

    public long getFcityid() {
        return Fcityid;
    }

    public String getFcontact() {
        return Fcontact;
    }

    public Double getFcostmax() {
        return Fcostmax;
    }

    public Double getFcostmin() {
        return Fcostmin;
    }

    public String getFhardware() {
        return Fhardware;
    }

    public Double getFlat() {
        return Flat;
    }

    public String getFlogo() {
        return Flogo;
    }

    public Double getFlon() {
        return Flon;
    }

    public String getFname() {
        return Fname;
    }

    public long getFnetbarid() {
        return Fnetbarid;
    }

    public Float getFstar() {
        return Fstar;
    }

    public String getFupdatetime() {
        return Fupdatetime;
    }

    public Integer getHasCollect() {
        return hasCollect;
    }

    /**
     * Only an empty, non-null list triggers the fallback. Flogo is appended to the stored list
     * itself, so the change persists and later calls see that one element. Flogo is added as it
     * stands, even when null. If setPics stored null, null is returned.
     */
    public ArrayList<String> getPics() {
        if (pics != null && pics.size() == 0) {
            pics.add(Flogo);
        }
        return pics;
    }

    /**
     * Builds the hourly price label. When both bounds come out of Defaults.doubleOrZero as 0, it
     * returns the netbar_no_price resource. Otherwise it joins the two results with a hyphen and
     * passes that text as the format argument of netbar_price.
     */
    public String getPricePerHour() {
        if (Defaults.doubleOrZero(getFcostmin()) == 0 && Defaults.doubleOrZero(getFcostmax()) == 0) {
            return FFApplication.getInstance().getString(R.string.netbar_no_price);
        } else {
            // String.valueOf on a double always keeps a decimal part, so results 5 and 8 give
            // "5.0-8.0". If only one result is 0, the range still shows it, as in "0.0-10.0".
            String priceRange = String.valueOf(Defaults.doubleOrZero(getFcostmin())) +
                    "-" + String.valueOf(Defaults.doubleOrZero(getFcostmax()));
            return FFApplication.getInstance().getString(R.string.netbar_price, priceRange);
        }
    }

    public void setAvgStar(int avgStar) {
        this.avgStar = avgStar;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setFaddress(String faddress) {
        Faddress = faddress;
    }

    public void setFcityid(long fcityid) {
        Fcityid = fcityid;
    }

    public void setFcontact(String fcontact) {
        Fcontact = fcontact;
    }

    public void setFcostmax(Double fcostmax) {
        Fcostmax = fcostmax;
    }

    public void setFcostmin(Double fcostmin) {
        Fcostmin = fcostmin;
    }

    public void setFhardware(String fhardware) {
        Fhardware = fhardware;
    }

    public void setFlat(Double flat) {
        Flat = flat;
    }

    public void setFlogo(String flogo) {
        Flogo = flogo;
    }

    public void setFlon(Double flon) {
        Flon = flon;
    }

    public void setFname(String fname) {
        Fname = fname;
    }

    public void setFnetbarid(long fnetbarid) {
        Fnetbarid = fnetbarid;
    }

    public void setFstar(Float fstar) {
        Fstar = fstar;
    }

    public void setFupdatetime(String fupdatetime) {
        Fupdatetime = fupdatetime;
    }

    public void setHasCollect(Integer hasCollect) {
        this.hasCollect = hasCollect;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }
}
