package com.selsavex.m7.api;

import android.content.Context;

import com.selsavex.zixun.AppContext;
import com.selsavex.zixun.RetrofitManager;

/**
 * Static accessors so callers get the app context and the REST service without holding references
 * themselves.
 */
public class Injection {
    public static Context provideContext() {
        return AppContext.getContext();
    }

    public static ApiService provideRESTfulApi() {
        return RetrofitManager.getRetrofit().create(ApiService.class);
    }

}
