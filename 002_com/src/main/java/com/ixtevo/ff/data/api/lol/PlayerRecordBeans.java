/*
 * Gson beans for the paged battle-list reply that LolService.battlelist returns.
 */
package com.ixtevo.ff.data.api.lol;

import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlayerRecordBeans {

    public class Response extends ResponseBeans.PagedResponse {
        @Expose
        @SerializedName("data")
        private Data data;

        /**
         * Narrows the return type to Data, so code typed against PagedResponse sees the page
         * fields, while callers here get battle rows without a cast.
         */
        @Override
        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    public class Data extends ResponseBeans.PagedData {
        @Expose
        @SerializedName("battle_list")
        private List<BattleDetailBeans.Battle> battleList = new ArrayList<>();

        public List<BattleDetailBeans.Battle> getBattleList() {
            return battleList;
        }

        /**
         * Returns the same list object as getBattleList, so changes made through either getter
         * show in both.
         */
        @Override
        public List getRows() {
            return battleList;
        }

        public void setBattleList(List<BattleDetailBeans.Battle> battleList) {
            this.battleList = battleList;
        }
    }
}
