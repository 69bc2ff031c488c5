/*
 * Gson model for one recharge record: order number, total price, paid time and balance, all kept
 * as server strings. The balance key is Fbalance with a capital F, and Gson matches keys case by
 * case.
 */
package com.ixtevo.ff.data.api.bet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderInfo {
    @Expose
    @SerializedName("order_no")
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    @Expose
    @SerializedName("total_price")
    private String totalPrice;

    public String getTotalPrice() {
        return totalPrice;
    }

    @Expose
    @SerializedName("paid_time")
    private String paidTime;

    public String getPaidTime() {
        return paidTime;
    }

    @Expose
    @SerializedName("Fbalance")
    private String fBalance;

    public String getFBalance() {
        return fBalance;
    }
}
