package com.selsavex.zixun.source.withdraw;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.bank.BankCardBindSvrEntity;
import com.selsavex.zixun.model.bank.BankSearchSvrEntity;
import com.selsavex.zixun.model.withdraw.WithdrawPageSvrEntity;
import com.selsavex.zixun.source.BaseSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * One shared instance serves page loading, bank search, card binding and withdraw requests; each
 * method only forwards to getService().
 */
public class WithdrawDataSource extends BaseSource {

    private static WithdrawDataSource instance;

    private WithdrawDataSource() {
    }

    /**
     * The null check is repeated inside the lock so threads racing on first use still end up with
     * one instance.
     */
    public static WithdrawDataSource getInstance() {
        if (null == instance) {
            synchronized (WithdrawDataSource.class) {
                if (null == instance) {
                    instance = new WithdrawDataSource();
                }
            }
        }
        return instance;
    }


    public Flowable<WithdrawPageSvrEntity> getWithdrawPage() {
        return getService().getCashCenter();
    }

    public Flowable<BankSearchSvrEntity> searchBank(HashMap params) {
        return getService().checkBankCard(params);
    }

    public Flowable<BankCardBindSvrEntity> bindBankCard(HashMap params) {
        return getService().bindBankCard(params);
    }

    public Flowable<BaseEntity> requestWithdraw(HashMap params) {
        return getService().chargeCash(params);
    }

}
