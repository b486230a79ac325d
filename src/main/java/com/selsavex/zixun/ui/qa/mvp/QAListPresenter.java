package com.selsavex.zixun.ui.qa.mvp;

import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.model.qa.QABannerResult;
import com.selsavex.zixun.model.qa.QAListResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter for the Q&A list screen, its recommended users and banner.
 */
public class QAListPresenter extends BasePresenter<WendaSource, QAListContract.QAListView> {

    public QAListPresenter(QAListContract.QAListView view) {
        super(view);
    }

    /**
     * 加载问答列表
     */
    public void loadQAList(TaskSource.ResultCallback<QAListResult, Error> callback) {
        // List parameters such as paging come from the view on every call.
        executeRequest(repository.fetchQAList(view.getQAListParams()), callback);
    }

    /**
     * 加载推荐用户
     * @param callback callback
     */
    public void loadRecommendedUsers(TaskSource.ResultCallback<RecmdUserEntity, Error> callback) {
        // Takes no parameters; the repository decides which users to return.
        executeRequest(repository.fetchRecmdUsers(), callback);
    }

    public void loadQABanner(TaskSource.ResultCallback<QABannerResult, Error> callback){
        executeRequest(repository.fetchQABanner(), callback);
    }
}
