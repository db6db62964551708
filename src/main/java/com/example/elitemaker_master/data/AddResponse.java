/*
 * Gson target for an ad list reply, where the JSON "data" array becomes MyAddData items returned
 * by getData.
 */
package com.example.elitemaker_master.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddResponse {

    @SerializedName("data")
    @Expose
    private List<MyAddData> data;

    public List<MyAddData> getData() {
        return data;
    }
}
