/*
 * One ad in an ad list. Gson sets its image reference from the JSON key "ad_image".
 */
package com.example.elitemaker_master.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyAddData {

    @SerializedName("ad_image")
    @Expose
    private String adImage;

    public String getAdImage() {
        return adImage;
    }
}
