/*
 * enqueue first reads the JSON stored under the request's full URL. It hands the parsed copy to
 * onGetCache on the calling thread before the request starts, but only when caching is on and a
 * result type is set. When the response arrives, the body is stored only if caching is on and the
 * reply succeeded with a body; the callback is always told. A failure passes straight through and
 * leaves the stored copy alone.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit call whose good responses are kept (as JSON, by request URL) when caching is on: the
 * kept copy is handed to the callback first, then the request runs and refreshes it.
 */
public class CacheCall<T> {
    private static final String STORE = "cache_call";

    private final Call<T> call;
    private final Gson gson = new Gson();
    private boolean cacheEnabled;
    /**
     * The class Gson parses the stored JSON into. Without it nothing is read back, though
     * responses are still stored.
     */
    private Class<?> resultType;

    public CacheCall(Call<T> call) {
        this.call = call;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setResultType(Class<?> resultType) {
        this.resultType = resultType;
    }

    @SuppressWarnings("unchecked")
    public void enqueue(final CacheCallback<T> callback) {
        final String key = call.request().url().toString();
        final SharedPreferences store = AppContext.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
        if (cacheEnabled && resultType != null) {
            String json = store.getString(key, null);
            if (json != null) {
                callback.onGetCache((T) gson.fromJson(json, resultType));
            }
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                if (cacheEnabled && response.isSuccessful() && response.body() != null) {
                    store.edit().putString(key, gson.toJson(response.body())).apply();
                }
                callback.onResponse(c, response);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                callback.onFailure(c, t);
            }
        });
    }
}
