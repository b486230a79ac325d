package com.selsavex.zixun.source.account;

import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.BaseSource;

import io.reactivex.e_2;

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

    public e_2<VerifyCodeEntity> sendVerifyCode(HashMap<String, Object> params) {

        return getService().sendVerifyCode(params);

    }

    /**
     * params is accepted but never forwarded; the request is sent without it.
     */
    public e_2<VerifyCodeEntity> fetchVerifyCode(HashMap<String, Object> params) {

        return getService().getVerifyCode();
    }

    /**
     * Uses the same getLoginInfo endpoint as LoginSource.fetchLoginInfo.
     */
    public e_2<LoginEntity> loginByVerifyCode(HashMap<String, Object> params) {

        return getService().getLoginInfo(params);
    }

}
