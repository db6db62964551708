/*
 * One referred-client entry. Its JSON key "package" is a Java keyword, so the field is named
 * packages and holds Package orders.
 */
package com.example.elitemaker_master.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("package")
    @Expose
    private List<Package> packages;

    public List<Package> getPackage() {
        return packages;
    }
}
