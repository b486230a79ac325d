/*
 * Each call's @Url argument is the whole address, which Retrofit uses in place of its base URL for
 * that one request.
 */
package com.selsavex.zixun;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Requests to outside services by full address on the app's Retrofit: the device's public IP and
 * its city (the splash screen asks both at start).
 */
public interface ComplaintApi {

    @GET
    Call<String> queryIp(@Url String url);

    @GET
    Call<String> queryCityJson(@Url String url);
}
