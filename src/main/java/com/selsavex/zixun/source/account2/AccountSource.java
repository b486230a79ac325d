package com.selsavex.zixun.source.account2;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.MergeAccountEntity;
import com.selsavex.zixun.model.account.MergeResultEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Account calls forwarded as is; verification codes, passwords and merge parameters travel only in
 * the caller's map.
 */
public class AccountSource extends TaskSource {

    public Flowable<VerifyCodeEntity> sendVerifyCode(HashMap queryMap) {
        return getService().sendMobileCode(queryMap);
    }

    public Flowable<MergeAccountEntity> mergeAccount(HashMap queryMap) {
        return getService().applyMergeAccount(queryMap);
    }

    public Flowable<MergeResultEntity> getMergeResult(HashMap queryMap) {
        return getService().mergeAccount(queryMap);
    }

    /**
     * Unlike sendVerifyCode this takes no parameters, so nothing from the caller is sent with the
     * request.
     */
    public Flowable<VerifyCodeEntity> requestVerifyCode() {
        return getService().getCaptcha();
    }

    public Flowable<CheckCodePassWordCEntity> checkPassword(HashMap queryMap) {
        return getService().validatePassword(queryMap);
    }

    public Flowable<BaseEntity> updateAccount(HashMap queryMap) {
        return getService().updateMobileWithCode(queryMap);
    }

}
