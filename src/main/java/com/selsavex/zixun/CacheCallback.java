/*
 * CacheCall calls onGetCache at most once per enqueue, synchronously, before onResponse or
 * onFailure can arrive.
 */
package com.selsavex.zixun;

import retrofit2.Callback;

/**
 * The callback of a {@link CacheCall}: besides the response, it is handed the stored copy of the
 * last good response, when there is one, before the request returns.
 */
public interface CacheCallback<T> extends Callback<T> {
    void onGetCache(T cache);
}
