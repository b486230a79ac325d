package com.selsavex.zixun.ui.cases.presenter;

import com.selsavex.zixun.model.cases.CaseListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.cases.CaseDataSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter that lists the user's own cases using filters supplied by the view.
 */
public class MyCaseListPresenter extends BasePresenter<CaseDataSource, CaseFilterContract.CaseFilterView> {
    public MyCaseListPresenter(CaseFilterContract.CaseFilterView view) {
        super(view);
    }

    public void loadMyCases(TaskSource.ResultCallback<CaseListEntity,Error> resultCallback){
        // Filter params are read from the view at call time, so the current view state decides the
        // query.
        executeRequest(repository.loadCaseFilterList(view.getFilterParams()),resultCallback);
    }


}
