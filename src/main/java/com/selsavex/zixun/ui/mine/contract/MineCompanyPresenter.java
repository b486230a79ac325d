package com.selsavex.zixun.ui.mine.contract;

import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.model.mine.MyWangPuListEntity;
import com.selsavex.zixun.model.mine.MyWomCompanyListEntity;
import com.selsavex.zixun.source.TaskSource.ResultCallback;
import com.selsavex.zixun.source.mine.MineSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Each load reads view.getParams() when it is called, so the parameters must already reflect the
 * page wanted.
 */
public class MineCompanyPresenter extends BasePresenter<MineSource, MineParamsProvider> {

    public MineCompanyPresenter(MineParamsProvider view) {
        super(view);
    }

    /**
     * The repository field is cast to MineSource, which relies on BasePresenter holding that
     * source type.
     */
    public void loadCompanyList(ResultCallback<MyWomCompanyListEntity, Error> callback) {
        executeRequest(((MineSource) repository).fetchWomCompanyList(view.getParams()), callback);
    }

    public void loadRecmdUsers(ResultCallback<RecmdUserEntity, Error> callback) {
        executeRequest(((MineSource) repository).fetchRecmdUsers(view.getParams()), callback);
    }

    public void loadWangPuList(ResultCallback<MyWangPuListEntity, Error> callback) {
        executeRequest(((MineSource) repository).fetchWangPuList(view.getParams()), callback);
    }
}
