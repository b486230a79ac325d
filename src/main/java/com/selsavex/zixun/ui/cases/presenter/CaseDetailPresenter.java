package com.selsavex.zixun.ui.cases.presenter;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.cases.CaseDetailEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.cases.CaseDataSource;
import com.selsavex.zixun.ui.base.BasePresenter;
import com.selsavex.zixun.ui.cases.LeftMsgContract;

import java.util.HashMap;

/**
 * Presenter for case detail; like and collect share one parameter builder so both send the same
 * entity key.
 */
public class CaseDetailPresenter extends BasePresenter<CaseDataSource, LeftMsgContract.View2> {
    public CaseDetailPresenter(LeftMsgContract.View2 view) {
        super(view);
    }

    public void loadDetail(String caseId, TaskSource.ResultCallback<CaseDetailEntity,Error> resultCallback){
        executeRequest(getRepository().loadCaseDetail(caseId),resultCallback);
    }

    public void likeCase(String caseId, TaskSource.ResultCallback<BaseEntity,Error> resultCallback){

        executeRequest(getRepository().likeEntity(buildEntityParams(caseId)),resultCallback);
    }
    public void collectCase(String caseId, TaskSource.ResultCallback<BaseEntity,Error> resultCallback){
        executeRequest(getRepository().collectEntity(buildEntityParams(caseId)),resultCallback);
    }

    /**
     * Both like and collect send this map, so any change here affects both requests.
     */
    private HashMap<String, Object> buildEntityParams(String caseId) {
        HashMap<String, Object> entityParams = new HashMap<>();
        entityParams.put("entity_id", caseId);
        // The entity_type value 24 is fixed here; like and collect both depend on it being the
        // same.
        entityParams.put("entity_type", 24);
        return entityParams;
    }
}
