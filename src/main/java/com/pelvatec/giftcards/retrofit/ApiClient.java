package com.pelvatec.giftcards.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileNotFoundException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    /**
     * The String converter comes before Gson, so that Call<String> bodies stay raw text; callbacks
     * run on the main thread.
     */
    public static Retrofit getClient(Context context, String baseUrl) throws FileNotFoundException {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
