/*
 * Holds the JSON body of the shop details endpoint, which Gson maps onto these fields by their
 * snake_case keys. With no no-argument constructor, Gson creates instances without running the
 * constructor and fills the fields by reflection.
 */
package com.example.elitemaker_master.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopDetails {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Earnings and wallet are kept as the strings the server sends, so callers must parse them
     * before doing arithmetic.
     */
    @SerializedName("total_earnings")
    @Expose
    private String totalEarnings;
    @SerializedName("wallet")
    @Expose
    private String wallet;
    /**
     * Declared as Integer, so a missing key leaves it null rather than zero, and the annotation
     * must match the server's key exactly, spelling included.
     */
    @SerializedName("refferals_count")
    @Expose
    private Integer refferalsCount;

    /**
     * The arguments come in the order code then success, which differs from the order the fields
     * are declared in.
     */
    public ShopDetails(String code, String success, String totalEarnings, String wallet, Integer refferalsCount) {
        this.code = code;
        this.success = success;
        this.totalEarnings = totalEarnings;
        this.wallet = wallet;
        this.refferalsCount = refferalsCount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(String totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public Integer getRefferalsCount() {
        return refferalsCount;
    }

    public void setRefferalsCount(Integer refferalsCount) {
        this.refferalsCount = refferalsCount;
    }

    /**
     * Prints every field, with null values shown as null, and the order starts with code rather
     * than following the declaration order.
     */
    @Override
    public String toString() {
        return "ShopDetails{" +
                "code='" + code + '\'' +
                ", success='" + success + '\'' +
                ", totalEarnings='" + totalEarnings + '\'' +
                ", wallet='" + wallet + '\'' +
                ", refferalsCount=" + refferalsCount +
                '}';
    }
}
