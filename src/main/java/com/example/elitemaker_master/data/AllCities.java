/*
 * Gson target for a city list reply, where the JSON "data" array becomes CitiesData entries
 * returned by getData.
 */
package com.example.elitemaker_master.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCities {

    @SerializedName("data")
    @Expose
    private List<CitiesData> data;

    public List<CitiesData> getData() {
        return data;
    }
}
