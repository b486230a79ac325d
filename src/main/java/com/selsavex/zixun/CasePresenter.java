/*
 * The detail request goes through CaseDataSource's loader, while collect and uncollect call its
 * service directly. All three hand their call to the base request helper along with the given
 * listener.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.source.cases.CaseDataSource;

import java.util.HashMap;

/**
 * Loads a case's detail and collects or uncollects the designer's other cases shown on it; each
 * answer reaches the listener as its result, a failure as the error.
 */
public class CasePresenter extends BasePresenter<CaseDataSource, CaseContract.CaseView> {

    public CasePresenter(CaseContract.CaseView view) {
        super(new CaseDataSource(), view);
    }

    public void loadDetail(String caseId, RemoteCallback.RemoteResultListener listener) {
        request(mSource.loadCaseDetail(caseId), listener);
    }

    public void collectCase(String caseId, RemoteCallback.RemoteResultListener listener) {
        request(mSource.getService().collectItem(caseParams(caseId)), listener);
    }

    public void uncollectCase(String caseId, RemoteCallback.RemoteResultListener listener) {
        request(mSource.getService().cancelCollect(caseParams(caseId)), listener);
    }

    /**
     * Collect and uncollect send this same body: the case id as entity_id and entity_type 24. A
     * new map is built on every call.
     */
    private HashMap<String, Object> caseParams(String caseId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity_id", caseId);
        params.put("entity_type", 24);
        return params;
    }
}
