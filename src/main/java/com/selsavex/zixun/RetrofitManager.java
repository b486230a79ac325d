/*
 * Keeps one Retrofit over Backend's current base URL and rebuilds it when that URL changes. The
 * whole getter is synchronized, so concurrent callers never build two at once. The slash is
 * appended because Retrofit rejects a base URL whose path does not end in one.
 */
package com.selsavex.zixun;

import backend.Backend;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit for its JSON API: replies read with Gson, calls returned as RxJava
 * Observables.
 */
public class RetrofitManager {
    private static Retrofit retrofit;
    private static String baseUrl;

    /** The Retrofit for the current base URL (made again when the o2o.backend setting changes it). */
    public static synchronized Retrofit getRetrofit() {
        String url = Backend.url(UrlConstants.BASE_URL) + "/";
        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
