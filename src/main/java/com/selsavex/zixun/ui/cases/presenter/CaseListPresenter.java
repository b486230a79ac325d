package com.selsavex.zixun.ui.cases.presenter;

import com.selsavex.zixun.model.cases.CaseAlbumResultEntity;
import com.selsavex.zixun.model.cases.CaseListEntity;
import com.selsavex.zixun.model.cases.CaseListLabelEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.cases.CaseDataSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Presenter for the case list screen; each load hands its request and callback to executeRequest
 * from the base class.
 */
public class CaseListPresenter extends BasePresenter<CaseDataSource, CaseListContract.CaseListView> {


    public CaseListPresenter(CaseListContract.CaseListView view) {
        super(view);
    }


    public void loadLabels(TaskSource.ResultCallback<CaseListLabelEntity,Error> resultCallback){
        executeRequest(getRepository().loadCaseLabels(),resultCallback);
    }

    public void loadAlbums(TaskSource.ResultCallback<CaseAlbumResultEntity,Error> resultCallback){
        executeRequest(getRepository().loadCaseAlbums(),resultCallback);
    }

    /**
     * The params map goes to the repository as given; this method does not check or copy it.
     */
    public void loadCaseList(HashMap<String,Object> params, TaskSource.ResultCallback<CaseListEntity,Error> resultCallback){
        executeRequest(getRepository().loadCaseList(params),resultCallback);
    }

}
