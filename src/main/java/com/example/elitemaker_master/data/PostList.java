/*
 * Gson target for a reply that wraps one shop profile. It holds a string code and message beside a
 * Data object under "data", whose missing keys stay null.
 */
package com.example.elitemaker_master.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostList {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
