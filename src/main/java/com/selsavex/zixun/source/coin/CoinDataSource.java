package com.selsavex.zixun.source.coin;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Abstract, so subclasses supply the rest of the TaskSource contract.
 */
public abstract class CoinDataSource extends TaskSource {

    public CoinDataSource() {
    }

    /**
     * Each loader forwards to the service method named in its body; the names do not pair one to
     * one.
     */
    public Flowable<CoinEntity> loadCoinHistory(HashMap baseQuery) {
        return getService().requestCoinExchange(baseQuery);
    }

    public Flowable<CoinEntity> loadCoinIncome(HashMap baseQuery) {
        return getService().requestCoinHistory(baseQuery);
    }

    public Flowable<CoinEntity> loadCoinExpense(HashMap baseQuery) {
        return getService().requestCoinBalance(baseQuery);
    }

    /**
     * Shares the generic user action endpoint with reports and forum actions.
     */
    public Flowable<BaseEntity> loadCoinActions(HashMap baseQuery) {
        return getService().postUserAction(baseQuery);
    }
}
