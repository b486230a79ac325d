package com.selsavex.zixun.ui.user.presenter;

import com.selsavex.zixun.model.account.MergeAccountEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.account2.AccountSource;
import com.selsavex.zixun.ui.base.BasePresenter;
import com.selsavex.zixun.ui.user.contract.PhoneVerifyContract;

public class PhoneVerifyPresenter extends BasePresenter<AccountSource,PhoneVerifyContract.PhoneVerifyView> {
    public PhoneVerifyPresenter(PhoneVerifyContract.PhoneVerifyView view) {
        super(view);
    }

    /**
     * 校验验证码
     */
    public void verifyCode(TaskSource.ResultCallback<VerifyCodeEntity, Error> callback){
        // Despite its name, sendVerifyCode here submits the entered code for checking.
        executeRequest(repository.sendVerifyCode(view.getVerifyParams()),callback);
    }

    /**
     * 合并账号
     */
    public void mergeAccount(TaskSource.ResultCallback<MergeAccountEntity,Error> callback){
        // Merge parameters come from the view at the moment of the call.
        executeRequest(repository.mergeAccount(view.getMergeParams()),callback);
    }

    public void requestVerifyCode(TaskSource.ResultCallback<VerifyCodeEntity, Error> callback){
        // Takes no parameters, unlike the checking request.
        executeRequest(repository.requestVerifyCode(),callback);
    }

}
