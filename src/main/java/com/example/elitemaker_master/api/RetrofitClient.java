/*
 * Builds one Retrofit instance on first use and returns it to every caller, so all services share
 * the same OkHttp client, timeouts and lenient Gson converter.
 */
package com.example.elitemaker_master.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retro;
    /**
     * Passed with TimeUnit.SECONDS, so each of the three timeouts is 3000 seconds, which is 50
     * minutes.
     */
    private static final int TIME_OUT = 3000;
    public static final String BASEURL = "https://shop-api.example/";

    /**
     * The base URL comes from the shop.api.url system property when it is set, else from BASEURL,
     * and Retrofit rejects a base URL that does not end in a slash.
     */
    public static Retrofit getClientRetro() {


        // The client is built only on the first call. Later calls return the cached instance, so
        // setting the system property afterwards has no effect.
        if (retro == null) {

            // 1. OkHttpClient
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
            builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
            builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
            //2.HttpLoggingInterceptor
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // requests carry passwords in their bodies, so nothing is logged
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            builder.addInterceptor(interceptor);


            //3.Gson
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            //Retro
            retro = new Retrofit.Builder()
                    .baseUrl(System.getProperty("shop.api.url", BASEURL))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(builder.build())
                    .build();
        }


        return retro;
    }


}
