/*
 * Models a reply that lists cities, each with an id, a name, an open flag, coordinates and several
 * text labels. Response holds the list under "data". CityInfo is a plain holder whose identity
 * comes only from its id and name. Sets and list lookups therefore treat two entries with the same
 * pair as one city, even when their other fields differ.
 */
package com.ixtevo.ff.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityBeans {
    public static class Response implements Serializable {
        @SerializedName("data")
        @Expose
        private List<CityInfo> data = new ArrayList<>();

        public List<CityInfo> getData() {
            return data;
        }

        public void setData(List<CityInfo> data) {
            this.data = data;
        }
    }

    public static class CityInfo {
        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("isOpen")
        @Expose
        private Boolean isOpen;
        @SerializedName("rank")
        @Expose
        private String rank;
        @SerializedName("lng")
        @Expose
        private Double lng;
        @SerializedName("lat")
        @Expose
        private Double lat;
        @SerializedName("onlineTime")
        @Expose
        private Integer onlineTime;
        @SerializedName("locationId")
        @Expose
        private String locationId;
        @SerializedName("pinyin")
        @Expose
        private String pinyin;
        @SerializedName("acronym")
        @Expose
        private String acronym;
        @SerializedName("divisionStr")
        @Expose
        private String divisionStr;

        public String getAcronym() {
            return acronym;
        }

        public String getDivisionStr() {
            return divisionStr;
        }

        public Integer getId() {
            return id;
        }

        public Boolean getIsOpen() {
            return isOpen;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public String getLocationId() {
            return locationId;
        }

        public String getName() {
            return name;
        }

        public Integer getOnlineTime() {
            return onlineTime;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getRank() {
            return rank;
        }

        public void setAcronym(String acronym) {
            this.acronym = acronym;
        }

        public void setDivisionStr(String divisionStr) {
            this.divisionStr = divisionStr;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsOpen(Boolean open) {
            isOpen = open;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }

        public void setLocationId(String locationId) {
            this.locationId = locationId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnlineTime(Integer onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }


        /**
         * Two CityInfo objects are equal when their classes match and both id and name match, with
         * null matching only null. Coordinates, pinyin and the other fields are ignored, so id 7
         * with name "A" equals another id 7 with name "A" even if their lat and lng differ.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Using getClass rather than instanceof means a subclass of CityInfo is never equal to
            // a plain CityInfo.
            if (o == null || getClass() != o.getClass()) return false;

            CityInfo cityInfo = (CityInfo) o;

            if (id != null ? !id.equals(cityInfo.id) : cityInfo.id != null) return false;
            return !(name != null ? !name.equals(cityInfo.name) : cityInfo.name != null);

        }

        /**
         * Hashes the same two fields that equals reads, so equal objects always share a hash. For
         * example, id 5 with a null name gives 31 * 5 + 0 = 155, and a null id with a null name
         * gives 0.
         */
        @Override
        public int hashCode() {
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }
    }
}
