/*
 * Profile of one shop account as the server sends it in a reply's "data" object: a numeric id and
 * status, and strings for name, email, image, contact, address, city, country and wallet. Gson
 * fills each field from its JSON key, and the getters only read the fields back. Any key missing
 * from the reply leaves its field null.
 */
package com.example.elitemaker_master.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("contact")
    @Expose
    private String contact;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * The wallet is kept as the server's string rather than a number, so callers parse it
     * themselves if they need arithmetic.
     */
    @SerializedName("wallet")
    @Expose
    private String wallet;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getContact() {
        return contact;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public Integer getStatus() {
        return status;
    }

    public String getWallet() {
        return wallet;
    }
}
