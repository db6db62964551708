/*
 * One order inside a referred-client entry: order id, creation time as text, and an integer price.
 * Gson fills these from order_id, created_at and price, and the getters only read them back.
 */
package com.example.elitemaker_master.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Package {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("price")
    @Expose
    private Integer price;

    public String getOrderId() {
        return orderId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getPrice() {
        return price;
    }
}
