package com.selsavex.zixun.source.coindetail;

import com.selsavex.zixun.model.coin.CoinDetailSvrEntity;
import com.selsavex.zixun.source.BaseSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * One shared instance, created the first time getInstance is called.
 */
public class CoinDetailDataSource extends BaseSource {
    private static CoinDetailDataSource instance;

    private CoinDetailDataSource() {
    }

    public static CoinDetailDataSource getInstance() {
        if (instance == null) {
            synchronized (CoinDetailDataSource.class) {
                if (instance == null) {
                    instance = new CoinDetailDataSource();
                }
            }
        }
        return instance;
    }

    /**
     * The query map is passed straight to the service; callers choose paging and filters.
     */
    public Flowable<CoinDetailSvrEntity> loadCoinDetail(HashMap<String, Object> stringObjectHashMap) {
        return getService().getCoinHistory(stringObjectHashMap);
    }
}
