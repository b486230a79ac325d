package com.selsavex.zixun.ui.wenda.fragment;

import com.selsavex.zixun.model.wenda.ReplierListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.wenda2.WendaSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Loads replier pages for a ReplierView.
 */
public class ReplierListPresenter extends BasePresenter<WendaSource, ReplierContract.ReplierView> {

    public ReplierListPresenter(ReplierContract.ReplierView view) {
        super(view);

    }

    public void loadReplierList(TaskSource.ResultCallback<ReplierListEntity, Error> callback) {
        // The parameters are read from the view at call time, so the request reflects the view's
        // current page index.
        executeRequest(repository.getReplierList(view.getParams()), callback);
    }

}
