package com.selsavex.zixun.ui.user.presenter;

import com.selsavex.zixun.model.account.MergeResultEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.account2.AccountSource;
import com.selsavex.zixun.ui.base.BasePresenter;
import com.selsavex.zixun.ui.user.contract.MergeAccountContract;

public class MergeAccountPresenter extends BasePresenter<AccountSource,MergeAccountContract.MergeAccountView> {
    public MergeAccountPresenter(MergeAccountContract.MergeAccountView view) {
        super(view);
    }

    /**
     * Parameters are read from the view at call time, so the view must have them ready before
     * merge is called.
     */
    public void merge(TaskSource.ResultCallback<MergeResultEntity,Error> callback){
        executeRequest(repository.getMergeResult(view.getMergeParams()),callback);
    }

}
