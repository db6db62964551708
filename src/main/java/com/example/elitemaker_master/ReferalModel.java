/*
 * Holds one referral order: its id, its creation date text and its price. The constructor sets all
 * three once, there are no setters, and the getters only read them back.
 */
package com.example.elitemaker_master;

public class ReferalModel {

    private String orderId;
    private String createdData;
    private Integer orderPrice;

    public ReferalModel(String orderId, String createdData, Integer orderPrice) {
        this.orderId = orderId;
        this.createdData = createdData;
        this.orderPrice = orderPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCreatedData() {
        return createdData;
    }

    public Integer getOrderPrice() {
        return orderPrice;
    }
}
