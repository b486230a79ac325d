package com.selsavex.zixun.source.account2;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.user.UserLabelEntity;
import com.selsavex.zixun.source.BaseSource;
import com.selsavex.zixun.source.home.HomeExtraDataSource;

import io.reactivex.Flowable;

/**
 * Lazily created singleton; the constructor is private so getInstance() is the only way to obtain
 * it.
 */
public class AccountLabelSource extends BaseSource {

    private static AccountLabelSource instance;

    private AccountLabelSource() {
    }

    public static AccountLabelSource getInstance() {
        // Double-checked locking, but the field is not volatile and the lock is held on
        // HomeExtraDataSource.class, not this class.
        if (instance == null) {
            synchronized (HomeExtraDataSource.class) {
                if (instance == null) {
                    instance = new AccountLabelSource();
                }
            }
        }
        return instance;
    }

    public Flowable<BaseEntity> saveUserLabel(UserLabelEntity r) {
        return getService().submitUserLabel(r);
    }

}
