package com.selsavex.zixun.source.withdraw;

import com.selsavex.zixun.model.withdraw.record.WithdrawRecordSvrEntity;
import com.selsavex.zixun.source.BaseSource;

import io.reactivex.Flowable;

public class WithdrawRecordDataSource extends BaseSource {

    private static WithdrawRecordDataSource instance;

    private WithdrawRecordDataSource() {
    }

    /**
     * Same lazy single instance as the other data sources; the repeated check under the lock keeps
     * it to one.
     */
    public static WithdrawRecordDataSource getInstance() {
        if (null == instance) {
            synchronized (WithdrawRecordDataSource.class) {
                if (null == instance) {
                    instance = new WithdrawRecordDataSource();
                }
            }
        }
        return instance;
    }

    /**
     * Takes no parameters, so every call sends the same request.
     */
    public Flowable<WithdrawRecordSvrEntity> getWithdrawRecords() {
        return getService().getCashHistory();
    }
}
