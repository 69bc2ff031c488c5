/*
 * Gson models of place suggestion and search replies. A Response holds a list of Result places,
 * and each Result has a name, city, district and a Location of lat and lng. Result defines
 * equality by name and point, with a hash on the name, so duplicate places can be found in lists
 * and sets.
 */
package com.ixtevo.ff.data.api.model;

import android.text.TextUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Replies of the Baidu place suggestion and search paths.
 */
public class BaiduSuggestionBeans {

    /**
     * Status 0 is success; the suggestion path sends "result", the search path "results".
     */
    public static class Response extends ResponseBeans.BaseResponse {

        /**
         * The alternate name lets this one field read either key. Starting as an empty list gives
         * a non-null value whenever Gson does not overwrite it.
         */
        @Expose
        @SerializedName(value = "result", alternate = "results")
        private List<Result> result = new ArrayList<>();

        public List<Result> getResult() {
            return result;
        }
    }

    public static class Result {

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("city")
        private String city;

        @Expose
        @SerializedName("district")
        private String district;

        @Expose
        @SerializedName("location")
        private Location location;

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public Location getLocation() {
            return location;
        }

        /** The name with its district, as a result row shows it. */
        public String getShowName() {
            // Name "A" with district "B" gives "A B", and a null or empty district gives the name
            // alone.
            return TextUtils.isEmpty(district) ? name : name + " " + district;
        }

        /** The same place: the same name at the same point. */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Result)) {
                return false;
            }
            Result other = (Result) o;
            // Coordinates must match exactly as doubles. A result with no location equals nothing
            // but itself, not even another result with the same name.
            return TextUtils.equals(name, other.name) && location != null && other.location != null
                    && location.lat == other.location.lat && location.lng == other.location.lng;
        }

        @Override
        public int hashCode() {
            // Hashes the name only, so equal results, which always share a name, share a hash. A
            // null name gives 0.
            return name == null ? 0 : name.hashCode();
        }
    }

    public static class Location {

        @Expose
        @SerializedName("lat")
        private double lat;

        @Expose
        @SerializedName("lng")
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
