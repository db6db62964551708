/*
 * Gson target for a login reply with a string code and message. Because data is typed Object, Gson
 * fills it with generic maps, lists or primitives, whatever shape the JSON holds.
 */
package com.example.elitemaker_master.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponseData {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
