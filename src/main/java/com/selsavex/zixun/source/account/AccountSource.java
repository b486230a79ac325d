package com.selsavex.zixun.source.account;

import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.BaseSource;

import io.reactivex.Flowable;

import java.util.HashMap;

public class AccountSource extends BaseSource {

    private static AccountSource accountSource;

    /**
     * Private constructor, so getInstance is the only way to obtain one.
     */
    private AccountSource() {

    }

    /**
     * Double-checked lazy init on the class lock; the field is not volatile.
     */
    public static AccountSource getInstance() {

        if (accountSource == null) {
            synchronized (AccountSource.class) {
                if (accountSource == null) {
                    accountSource = new AccountSource();
                }
            }
        }
        return accountSource;
    }

    public Flowable<VerifyCodeEntity> sendVerifyCode(HashMap<String, Object> params) {

        return getService().sendMobileCode(params);

    }

    /**
     * params is accepted but never forwarded; the request is sent without it.
     */
    public Flowable<VerifyCodeEntity> fetchVerifyCode(HashMap<String, Object> params) {

        return getService().getCaptcha();
    }

    /**
     * Uses the same getLoginInfo endpoint as LoginSource.fetchLoginInfo.
     */
    public Flowable<LoginEntity> loginByVerifyCode(HashMap<String, Object> params) {

        return getService().login(params);
    }

}
