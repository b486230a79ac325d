package com.selsavex.zixun.source.account2;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.MergeAccountEntity;
import com.selsavex.zixun.model.account.MergeResultEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

import java.util.HashMap;

/**
 * Account calls forwarded as is; verification codes, passwords and merge parameters travel only in
 * the caller's map.
 */
public class AccountSource extends TaskSource {

    public e_2<VerifyCodeEntity> sendVerifyCode(HashMap queryMap) {
        return getService().sendVerifyCode(queryMap);
    }

    public e_2<MergeAccountEntity> mergeAccount(HashMap queryMap) {
        return getService().mergeAccount(queryMap);
    }

    public e_2<MergeResultEntity> getMergeResult(HashMap queryMap) {
        return getService().getMergeResult(queryMap);
    }

    /**
     * Unlike sendVerifyCode this takes no parameters, so nothing from the caller is sent with the
     * request.
     */
    public e_2<VerifyCodeEntity> requestVerifyCode() {
        return getService().requestVerifyCode();
    }

    public e_2<CheckCodePassWordCEntity> checkPassword(HashMap queryMap) {
        return getService().checkPassword(queryMap);
    }

    public e_2<BaseEntity> updateAccount(HashMap queryMap) {
        return getService().updateAccount(queryMap);
    }

}
