/*
 * Gson target that keeps only the string "code" of a reply, and Gson skips the other keys.
 */
package com.example.elitemaker_master.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
