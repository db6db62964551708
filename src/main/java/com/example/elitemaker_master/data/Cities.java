package com.example.elitemaker_master.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cities {

    @SerializedName("data")
    @Expose
    private List<CitiesData> data;

    public List<CitiesData> getData() {
        return data;
    }

    /** The same city as the top-level CitiesData, under the name CitiesAdapter uses. */
    public static class CitiesData extends com.example.elitemaker_master.data.CitiesData {
    }
}
