/*
 * Wraps ZixunApiService calls as Flowables. Each method fetches the service again through
 * getService and passes the request map through unchanged. A subclass may override getService or a
 * single request to send it elsewhere.
 */
package com.selsavex.zixun.source;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;

import java.util.HashMap;

import io.reactivex.Flowable;

/**
 * Base of the repositories the presenters request through: the zixun API, the shared requests a
 * subclass may route to its own endpoint (base data and info, coins, task data), and the callback
 * a request's result is handed to.
 */
public class TaskSource {

    public ZixunApiService getService() {
        return ApiProvider.getApiService();
    }

    /**
     * fetchBaseData and fetchBaseInfo both post to postUserAction; only a subclass override tells
     * them apart.
     */
    public Flowable<BaseEntity> fetchBaseData(HashMap<String, Object> map) {
        return getService().postUserAction(map);
    }

    public Flowable<BaseEntity> fetchBaseInfo(HashMap<String, Object> map) {
        return getService().postUserAction(map);
    }

    public Flowable<BaseEntity> fetchTaskEntity(HashMap<String, Object> map) {
        return getService().postTaskData(map);
    }

    public Flowable<CoinEntity> exchangeCoin(HashMap<String, Object> map) {
        return getService().requestCoinExchange(map);
    }

    public Flowable<CoinEntity> fetchCoinBalance(HashMap<String, Object> map) {
        return getService().requestCoinBalance(map);
    }

    public Flowable<CoinEntity> fetchCoinHistory(HashMap<String, Object> map) {
        return getService().requestCoinHistory(map);
    }

    /**
     * T is the type handed over on success and E the type on failure, both chosen by each caller.
     */
    public interface ResultCallback<T, E> {
        void onRemoteResultSuccess(T result);

        void onRemoteResultFail(E error);
    }
}
