package com.selsavex.zixun.source.coinlevel;

import com.selsavex.zixun.model.coin.CoinAboutLevelSvrEntity;
import com.selsavex.zixun.source.BaseSource;

import io.reactivex.Flowable;

/**
 * One shared instance is created lazily through getInstance.
 */
public class CoinLevelDataSource extends BaseSource {
    private static CoinLevelDataSource instance;

    private CoinLevelDataSource() {
    }

    /**
     * The lock is taken only on first use; later calls return the stored instance without locking.
     */
    public static CoinLevelDataSource getInstance() {
        if (instance == null) {
            synchronized (CoinLevelDataSource.class) {
                if (instance == null) {
                    instance = new CoinLevelDataSource();
                }
            }
        }
        return instance;
    }

    public Flowable<CoinAboutLevelSvrEntity> loadCoinLevel() {
        return getService().getAboutLevel();
    }
}
