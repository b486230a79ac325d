package com.selsavex.zixun.source.coinintro;

import com.selsavex.zixun.model.coin.CoinIntroSvrEntity;
import com.selsavex.zixun.source.BaseSource;

import io.reactivex.Flowable;

/**
 * One shared instance, created the first time getInstance is called.
 */
public class CoinIntroDataSource extends BaseSource {
    private static CoinIntroDataSource instance;

    private CoinIntroDataSource() {
    }

    /**
     * The inner check keeps a second instance from being built when two threads race.
     */
    public static CoinIntroDataSource getInstance() {
        if (instance == null) {
            synchronized (CoinIntroDataSource.class) {
                if (instance == null) {
                    instance = new CoinIntroDataSource();
                }
            }
        }
        return instance;
    }

    public Flowable<CoinIntroSvrEntity> loadCoinIntro() {
        return getService().getCoinLevelIntro();
    }
}
