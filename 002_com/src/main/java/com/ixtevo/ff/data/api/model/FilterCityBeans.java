/*
 * Gson models for a list of city entries that also act as selectable FilterGridView items.
 * Response holds the list under data, and Datum reports the city name as its title and carries a
 * selected flag. DatumFilterCompare decides when two entries share a city id.
 */
package com.ixtevo.ff.data.api.model;

import com.ixtevo.ff.ui.baseui.FilterGridView;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public interface FilterCityBeans {

    public class Response extends ResponseBeans.BaseResponse {

        @Expose
        @SerializedName("data")
        private List<Datum> data = new ArrayList<>();

        public List<Datum> getData() {
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }
    }

    public class Datum implements FilterGridView.Selectable {

        @Expose
        @SerializedName("city_id")
        private Long cityId;
        @Expose
        @SerializedName("city_name")
        private String cityName;
        /**
         * selected is mapped from JSON as well, so a reply may preset it; setSelected from
         * Selectable writes it afterwards.
         */
        @Expose
        @SerializedName("selected")
        private boolean selected;


        public Datum() {
        }

        /**
         * The long id is autoboxed into the Long field, so entries built here never have a null
         * id.
         */
        public Datum(long id, String title, boolean selected) {
            this.cityId = id;
            this.cityName = title;
            this.selected = selected;
        }

        public Long getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        @Override
        public String getTitle() {
            return getCityName();
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        public void setCityId(Long cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public class DatumFilterCompare implements FilterGridView.IdMatcher<Datum> {

        /**
         * Example: ids 12 and 12 held in separate Long objects match, two null ids also match, and
         * a null Datum on either side never does.
         */
        @Override
        public boolean sameId(Datum first, Datum second) {
            // boxed ids are compared by value
            return first != null && second != null
                    && (first.getCityId() == null ? second.getCityId() == null : first.getCityId().equals(second.getCityId()));
        }
    }
}
