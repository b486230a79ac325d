package com.selsavex.zixun.ui.user.presenter;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.account2.AccountSource;
import com.selsavex.zixun.ui.base.BasePresenter;
import com.selsavex.zixun.ui.user.contract.CheckCodeContract;

import java.util.HashMap;

public class CheckCodePresenter extends BasePresenter<AccountSource,CheckCodeContract.CheckCodeView> {
    public CheckCodePresenter(CheckCodeContract.CheckCodeView view) {
        super(view);
    }

    /**
     * 检查验证码是否通过
     */
    public void checkVerifyCode(HashMap<String, Object> params, TaskSource.ResultCallback<VerifyCodeEntity, Error> callback){
        // Callers build params themselves, unlike PhoneVerifyPresenter which asks the view for
        // them.
        executeRequest(repository.sendVerifyCode(params),callback);
    }

    /**
     * 请求验证码
     */
    public void requestCode(TaskSource.ResultCallback<VerifyCodeEntity, Error> callback){
        // Requests a new code; no parameters are passed.
        executeRequest(repository.requestVerifyCode(),callback);
    }

    /**
     * 检查密码是否正确
     */
    public void checkPassword(HashMap<String, Object> params, TaskSource.ResultCallback<CheckCodePassWordCEntity, Error> callback){
        // The password is checked through the same account repository using caller-built params.
        executeRequest(repository.checkPassword(params),callback);
    }

    /**
     * 改绑手机号
     */
    public void changePhone(HashMap<String, Object> params, TaskSource.ResultCallback<BaseEntity, Error> callback){
        // The phone is rebound through updateAccount; the result is a plain BaseEntity.
        executeRequest(repository.updateAccount(params),callback);
    }
}
