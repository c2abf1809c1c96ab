package com.albevel.expandsales.RetrofitClient;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the ERP web API at the given base URL, which must end with "/".
 * Replies are parsed with Gson and callbacks run on the main thread.
 */
public class RetrofitClientInstance {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Retrofit getRetrofitInstance(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_HANDLER::post)
                .build();
    }
}
