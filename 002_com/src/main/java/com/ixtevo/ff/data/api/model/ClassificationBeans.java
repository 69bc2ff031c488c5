/*
 * Models content categories that are read from JSON and passed between Android components.
 * ClassificationData holds the list under "category". Classification carries an id, a name, HTML
 * text and a color, and implements Parcelable so an instance can go into an Intent or Bundle. Only
 * the id and the name cross a Parcel: writeToParcel writes them, and CREATOR reads them back in
 * the same order.
 */
package com.ixtevo.ff.data.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClassificationBeans {

    /**
     * Distinct int codes 0 to 3, one per name; they are plain constants and are not tied to any
     * field below.
     */
    public static final int
            POST = 0,
            ASSIST = 1,
            GOODS = 2,
            PLAYER = 3;

    public class ClassificationData {
        @SerializedName("category")
        @Expose
        ArrayList<Classification> category = new ArrayList<>();

        public ArrayList<Classification> getCategory() {
            return category;
        }

        public void setCategory(ArrayList<Classification> category) {
            this.category = category;
        }
    }

    public static class Classification implements Parcelable {
        public static final Parcelable.Creator<Classification> CREATOR = new Parcelable.Creator<Classification>() {

            @Override
            public Classification createFromParcel(Parcel source) {
                // Reads must follow writeToParcel's order, int then string, or the stream is
                // misread. Html and color are not read, so they come back null after a round trip.
                Classification msg = new Classification();
                msg.setClassificationId(source.readInt());
                msg.setClassificationName(source.readString());
                return msg;
            }

            @Override
            public Classification[] newArray(int size) {
                return new Classification[size];
            }
        };
        /**
         * Gson accepts either "classification_id" or "Fcategoryid", so two reply shapes fill the
         * same field; when writing JSON it uses the first name.
         */
        @SerializedName(value = "classification_id", alternate = "Fcategoryid")
        @Expose
        private int classificationId;
        @SerializedName(value = "classification_name", alternate = "Fcategoryname")
        @Expose
        private String classificationName;
        @SerializedName(value = "classification_html")
        @Expose
        private String classificationHtml;
        @SerializedName(value = "classification_color")
        @Expose
        private String classificationColor;

        public String getClassificationColor() {
            return classificationColor;
        }

        public String getClassificationHtml() {
            return classificationHtml;
        }

        public int getClassificationId() {
            return classificationId;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public void setClassificationColor(String classificationColor) {
            this.classificationColor = classificationColor;
        }

        public void setClassificationHtml(String classificationHtml) {
            this.classificationHtml = classificationHtml;
        }

        public void setClassificationId(int classificationId) {
            this.classificationId = classificationId;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.classificationId);
            dest.writeString(this.classificationName);
        }
    }
}
