/*
 * Holds the single ApiService for the process and creates it on first use. The Retrofit instance
 * behind it uses a plain OkHttpClient, Gson conversion and RxJava 1 call adapters, so every
 * ApiService method returns an Observable.
 */
package com.example.ldb.api;

import com.blankj.utilcode.util.Utils;
import com.example.ldb.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service once, on the base URL of the string resource api_base_url.
 */
public class RetrofitHelper {
    /**
     * Null until the first getService() call, then reused.
     */
    private static ApiService service;

    /**
     * synchronized makes sure that concurrent first calls don't each build their own service.
     */
    public static synchronized ApiService getService() {
        if (service == null) {
            // Retrofit rejects a base URL whose path does not end in "/", so the resource must end
            // with one.
            service = new Retrofit.Builder()
                    .baseUrl(Utils.getApp().getString(R.string.api_base_url))
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
