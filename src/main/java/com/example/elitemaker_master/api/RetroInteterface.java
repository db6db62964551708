/*
 * Declares the shop app's HTTP endpoints, from whose annotations Retrofit builds an
 * implementation, with paths resolved against RetrofitClient's base URL. Form posts send a map as
 * url-encoded fields, multipart posts send a map of text parts plus one file part, and the GETs
 * with a path parameter put the shop id into the URL. Each method returns a Call that runs once,
 * either with execute or with enqueue.
 */
package com.example.elitemaker_master.api;

import com.example.elitemaker_master.data.AddResponse;
import com.example.elitemaker_master.data.AllCities;
import com.example.elitemaker_master.data.Cities;
import com.example.elitemaker_master.data.LoginResponseData;
import com.example.elitemaker_master.data.MyRefferedClient;
import com.example.elitemaker_master.data.PostList;
import com.example.elitemaker_master.data.ProfileResponce;
import com.example.elitemaker_master.data.RecivedAmountResponse;
import com.example.elitemaker_master.data.Shop;
import com.example.elitemaker_master.data.ShopDetails;
import com.example.elitemaker_master.data.User;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RetroInteterface {
    /**
     * Each map key becomes a part name with its RequestBody as the content, and the file part
     * carries its own name and filename.
     */
    @Multipart
    @POST("api/signup-shop")
    Call<User> registerUser(
            @PartMap HashMap<String, RequestBody> lst,
            @Part MultipartBody.Part file
    );

    @FormUrlEncoded
    @POST("api/login-shop")
    Call<PostList> loginUser(
            @FieldMap HashMap<String, Object> param
    );

    @FormUrlEncoded
    @POST("api/forgot-shop-password")
    Call<LoginResponseData> forgotPassword(@FieldMap HashMap<String, Object> param);

    /**
     * Retrofit URL-encodes the id before putting it into the path.
     */
    @GET("api/get-details/{id}")
    Call<ShopDetails> shopDetails(@Path("id") String id);

    @GET("api/get-order-shop_id/{id}")
    Call<MyRefferedClient> refferedOrder(@Path("id") String id);

    @GET("api/get-cities")
    Call<Cities> getCities();


    /**
     * Calls the same endpoint as getCities; only the type Gson maps the response into is
     * different.
     */
    @GET("api/get-cities")
    Call<AllCities> CityShow();

    @GET("api/shop/{id}")
    Call<Shop> shopProfile(@Path("id") String id);

    /**
     * Updates the shop with plain form fields only; updateProfileNew below posts to the same path
     * as multipart when a file is sent with the fields.
     */
    @FormUrlEncoded
    @POST("api/update-shop/{id}")
    Call<ProfileResponce> updateProfile(
            @Path("id") String id,
            @FieldMap HashMap<String, String> lst);

    @Multipart
    @POST("api/update-shop/{id}")
    Call<ProfileResponce> updateProfileNew(
            @Path("id") String id,
            @PartMap HashMap<String, RequestBody> lst,
            @Part MultipartBody.Part file
    );

    @GET("api/get-ads")
    Call<AddResponse> AddShow();

    @GET("api/recieved-payment/{id}")
    Call<RecivedAmountResponse> receivedAmount(@Path("id") String id);
}
