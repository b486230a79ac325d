/*
 * Gives callers the zixun API service, which the shared Retrofit instance creates anew on every
 * call.
 */
package com.selsavex.zixun.api;

import com.selsavex.zixun.RetrofitHolder;

/**
 * Hands out the zixun API as Retrofit makes it.
 */
public final class ApiProvider {

    private ApiProvider() {
    }

    public static ZixunApiService getApiService() {
        return RetrofitHolder.get().create(ZixunApiService.class);
    }
}
