/*
 * Gson models for a list of games used as selectable FilterGridView items. Response holds the list
 * under data, and Datum maps id, type, logo and name along with a selected flag, and can be
 * serialized. DatumFilterCompare matches two entries by game id.
 */
package com.ixtevo.ff.data.api.model;

import com.ixtevo.ff.ui.baseui.FilterGridView;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public interface FilterGamesBeans {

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

    public class Datum implements FilterGridView.Selectable, Serializable {

        /**
         * gameId is a primitive long, so a missing Fgameid reads as 0, and all entries lacking it
         * share that id in sameId.
         */
        @Expose
        @SerializedName("Fgameid")
        private long gameId;
        @Expose
        @SerializedName("Ftype")
        private int gameType;
        @Expose
        @SerializedName("Flogo")
        private String logo;
        @Expose
        @SerializedName("Fname")
        private String title;
        @Expose
        @SerializedName("selected")
        private boolean selected;


        public Datum() {
        }

        /**
         * Sets only id, title and selection; gameType stays 0 and logo stays null.
         */
        public Datum(long id, String title, boolean selected) {
            this.gameId = id;
            this.selected = selected;
            this.title = title;
        }

        public long getGameId() {
            return gameId;
        }

        public int getGameType() {
            return gameType;
        }

        public String getLogo() {
            return logo;
        }

        /**
         * The title comes from the Fname key and is what Selectable.getTitle reports.
         */
        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        public void setGameId(long gameId) {
            this.gameId = gameId;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /*
        Fgameid 游戏id
        Ftype 游戏类型
        Fname 游戏名称
        Flogo 游戏logo
        */

    class DatumFilterCompare implements FilterGridView.IdMatcher<Datum> {

        /**
         * Primitive ids compare with ==. Example: ids 5 and 5 match, 5 and 6 do not, and a null
         * argument always gives false.
         */
        @Override
        public boolean sameId(Datum first, Datum second) {
            return first != null && second != null && first.getGameId() == second.getGameId();
        }
    }
}
