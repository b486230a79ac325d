package com.selsavex.zixun.ui.warm.mvp;

import com.selsavex.zixun.model.warm.WarmHomeListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.warm.WarmSource;
import com.selsavex.zixun.ui.base.BasePresenter;

public class WarmHomePresenter extends BasePresenter<WarmSource, WarmHomeContract.WarmHomeView> {

    public WarmHomePresenter(WarmHomeContract.WarmHomeView view) {
        super(view);
    }

    /**
     * Fetches the warm home list from the repository; the result or Error goes to resultCallback.
     */
    public void loadList(TaskSource.ResultCallback<WarmHomeListEntity, Error> resultCallback){
        executeRequest(repository.getWarmHome(),resultCallback);
    }

}
