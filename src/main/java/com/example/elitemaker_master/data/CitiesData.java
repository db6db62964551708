/*
 * One city as Gson reads it from JSON, with the id, name and two timestamp strings mapped from
 * their snake_case keys. Only the name has a getter.
 */
package com.example.elitemaker_master.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CitiesData {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * The no-argument constructor lets Gson, and subclasses such as Cities.CitiesData, create an
     * instance before any field is set.
     */
    public CitiesData() {
    }

    public CitiesData(Integer id, String name, String createdAt, String updatedAt) {
        this.id = id;
        this.name = name;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getName() {
        return name;
    }
}
