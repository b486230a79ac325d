package com.selsavex.zixun.source.withdraw;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.withdraw.CoinExchangePageSvrEntity;
import com.selsavex.zixun.source.BaseSource;

import io.reactivex.Flowable;

import java.util.HashMap;

public class CoinDataSource extends BaseSource {

    private static CoinDataSource instance;

    private CoinDataSource() {
    }

    /**
     * Lazily creates the single instance; the check repeats inside the lock so a thread that
     * waited does not build a second one.
     */
    public static CoinDataSource getInstance() {
        if (null == instance) {
            synchronized (CoinDataSource.class) {
                if (null == instance) {
                    instance = new CoinDataSource();
                }
            }
        }
        return instance;
    }

    public Flowable<CoinExchangePageSvrEntity> getCoinExchangePage() {
        return getService().getCoinExchangePage();
    }

    /**
     * The params map goes to the service as given; no keys are added or checked here.
     */
    public Flowable<BaseEntity> exchangeCoin(HashMap params) {
        return getService().exchangeCoin(params);
    }

}
