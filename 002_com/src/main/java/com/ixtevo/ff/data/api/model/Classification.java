/*
 * A Gson model of a category, made of a colour, an HTML snippet, an id and a name. The id and the
 * name each accept either a snake_case key or an alternate F-prefixed key, so one class parses
 * both response layouts. For example, {"Fcategoryid":3} and {"classification_id":3} both set
 * classificationId to 3.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Classification {

    /**
     * The colour is stored as the raw string from the response and is never parsed here.
     */
    @Expose
    @SerializedName("classification_color")
    private String classificationColor;
    /**
     * The HTML is kept as received, and this class neither escapes it nor renders it.
     */
    @Expose
    @SerializedName("classification_html")
    private String classificationHtml;
    /**
     * The id is an int, so a missing key under both names leaves it at 0.
     */
    @Expose
    @SerializedName(value = "classification_id", alternate = "Fcategoryid")
    private int classificationId;
    /**
     * The name, like the id, also accepts the alternate "Fcategoryname" key.
     */
    @Expose
    @SerializedName(value = "classification_name", alternate = "Fcategoryname")
    private String classificationName;

    /**
     * 
     * @return
     *     The classificationColor
     */
    public String getClassificationColor() {
        return classificationColor;
    }

    /**
     * 
     * @return
     *     The classificationHtml
     */
    public String getClassificationHtml() {
        return classificationHtml;
    }

    /**
     * 
     * @return
     *     The classificationId
     */
    public int getClassificationId() {
        return classificationId;
    }

    /**
     * 
     * @return
     *     The classificationName
     */
    public String getClassificationName() {
        return classificationName;
    }

    /**
     * 
     * @param classificationColor
     *     The classification_color
     */
    public void setClassificationColor(String classificationColor) {
        this.classificationColor = classificationColor;
    }

    /**
     * 
     * @param classificationHtml
     *     The classification_html
     */
    public void setClassificationHtml(String classificationHtml) {
        this.classificationHtml = classificationHtml;
    }

    /**
     * 
     * @param classificationId
     *     The classification_id
     */
    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    /**
     * 
     * @param classificationName
     *     The classification_name
     */
    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

}
