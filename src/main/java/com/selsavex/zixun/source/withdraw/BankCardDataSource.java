package com.selsavex.zixun.source.withdraw;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.source.BaseSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Holds one shared instance; submitWithdraw passes the caller's map straight to getService().
 */
public class BankCardDataSource extends BaseSource {

    private static BankCardDataSource instance;

    private BankCardDataSource() {
    }

    /**
     * Lazily creates the single instance; the inner null check stops a thread that waited on the
     * lock from creating another.
     */
    public static BankCardDataSource getInstance() {
        if (null == instance) {
            synchronized (BankCardDataSource.class) {
                if (null == instance) {
                    instance = new BankCardDataSource();
                }
            }
        }
        return instance;
    }

    public Flowable<BaseEntity> submitWithdraw(HashMap params) {
        return getService().chargeCash(params);
    }

    public Flowable<BaseEntity> unbindBankCard(HashMap params) {
        return getService().unbindBankCard(params);
    }

}
