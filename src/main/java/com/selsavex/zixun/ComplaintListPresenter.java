/*
 * Sends the complaint check and the list request through the api service. The check's answer goes
 * to the view and is dropped if the view is gone. A list page goes to the caller's callback
 * instead, with no such guard, so the caller decides what happens when the view has left.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity;
import com.selsavex.zixun.model.complaint.ComplaintListEntity;
import com.selsavex.zixun.source.TaskSource;

import java.util.HashMap;

/**
 * Loads pages of complaints or praises with the view's parameters, and checks whether the user
 * has shops to write a complaint about.
 */
public class ComplaintListPresenter extends BasePresenter3<ZixunApiService, ComplaintListView> {

    public ComplaintListPresenter(ComplaintListView view) {
        super(view);
    }

    /** The view hears onCheckResult, or onError when the check fails. */
    public void checkComplaint() {
        request(getApi().checkComplaint(new HashMap()), new RemoteRequest.ResultCallback2<ComplaintCheckEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ComplaintCheckEntity result) {
                // A null view means the screen has gone, and the answer is dropped.
                if (mView != null) {
                    mView.onCheckResult(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.onError(error);
                }
            }
        });
    }

    /**
     * getComplaintList and loadComplaintList both make exactly the same call as loadList.
     */
    public void getComplaintList(TaskSource.ResultCallback<ComplaintListEntity, Error> callback) {
        loadList(callback);
    }

    public void loadComplaintList(TaskSource.ResultCallback<ComplaintListEntity, Error> callback) {
        loadList(callback);
    }

    /** One page of the list, as the view's getRequestParams names it. */
    public void loadList(final TaskSource.ResultCallback<ComplaintListEntity, Error> callback) {
        // The params are read from the view when the request is made, so the view must already
        // hold the page and filters it wants when this is called.
        request(getApi().getComplaintList(mView.getRequestParams()), new RemoteRequest.ResultCallback2<ComplaintListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ComplaintListEntity result) {
                callback.onRemoteResultSuccess(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                callback.onRemoteResultFail(error);
            }
        });
    }
}
