/*
 * Gson model for one row of the paged betRecord response. Quantity, time and odds stay as server
 * strings, while result and prize number are ints. Absent keys leave the strings null and the ints
 * zero.
 */
package com.ixtevo.ff.data.api.bet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BetRecord {
    @Expose
    @SerializedName("game_role_name")
    private String gameRoleName;

    public String getGameRoleName() {
        return gameRoleName;
    }

    @Expose
    @SerializedName("goods_quantity")
    private String goodsQuantity;

    public String getGoodsQuantity() {
        return goodsQuantity;
    }

    @Expose
    @SerializedName("order_time")
    private String orderTime;

    public String getOrderTime() {
        return orderTime;
    }

    @Expose
    @SerializedName("result")
    private int result;

    public int getResult() {
        return result;
    }

    @Expose
    @SerializedName("prize_num")
    private int prizeNum;

    public int getPrizeNum() {
        return prizeNum;
    }

    @Expose
    @SerializedName("odds")
    private String odds;

    public String getOdds() {
        return odds;
    }

    /**
     * Here the goods name comes from goods_gname; in GoodsItem the name comes from gname.
     */
    @Expose
    @SerializedName("goods_gname")
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    @Expose
    @SerializedName("goods_icon")
    private String goodsIcon;

    public String getGoodsIcon() {
        return goodsIcon;
    }
}
