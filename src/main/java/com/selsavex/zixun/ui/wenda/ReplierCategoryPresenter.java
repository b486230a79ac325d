package com.selsavex.zixun.ui.wenda;

import com.selsavex.zixun.model.wenda.ReplierCategoryListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter for the replier category list, binding the wenda source to a refresh view.
 */
public class ReplierCategoryPresenter extends BasePresenter<WendaSource, RefreshContract.View2> {

    public ReplierCategoryPresenter(RefreshContract.View2 view) {
        super(view);
    }

    public void getReplierCategoryList(TaskSource.ResultCallback<ReplierCategoryListEntity, Error> callback) {
        executeRequest(repository.getReplierCategories(), callback);
    }

    /**
     * Only asks the view to reload; no cached data is touched here.
     */
    public void clearCache() {
        view.reload();
    }
}
