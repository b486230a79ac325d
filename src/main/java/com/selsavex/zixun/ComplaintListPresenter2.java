/*
 * Makes three independent requests for the praise and complaint home, and each answers through its
 * own success and failure pair on the view. Every answer is dropped when the view is already gone,
 * so the requests need no set order. Only loadData sends parameters, and it reads them from the
 * view at call time.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.TBaseDataEntity;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity;
import com.selsavex.zixun.model.complaint.ComplaintCityEntity;
import com.selsavex.zixun.model.complaint.UserPraiseEntity;

import java.util.HashMap;

/**
 * The praise and complaint home: start loads the filter's cities, loadData the owners' praises,
 * reloadData checks whether the user has shops to write about.
 */
public class ComplaintListPresenter2 extends BasePresenter3<ZixunApiService, ComplaintListView2> {

    public ComplaintListPresenter2(ComplaintListView2 view) {
        super(view);
    }

    public void start() {
        // The cities request carries no parameters. Its answer feeds the filter through
        // onCityLoaded or onCityError.
        request(getApi().getComplaintCities(new HashMap()), new RemoteRequest.ResultCallback2<ComplaintCityEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ComplaintCityEntity result) {
                if (mView != null) {
                    mView.onCityLoaded(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.onCityError(error);
                }
            }
        });
    }

    public void loadData() {
        // mView is read here before any guard, so call this only while the view is attached. The
        // page in getRequestParams picks which praises come back.
        request(getApi().getUserPraiseList(mView.getRequestParams()), new RemoteRequest.ResultCallback2<TBaseDataEntity<UserPraiseEntity>, Error>() {
            @Override
            public void onRemoteResultSuccess(TBaseDataEntity<UserPraiseEntity> result) {
                if (mView != null) {
                    mView.onUserPraiseLoaded(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.onUserPraiseError(error);
                }
            }
        });
    }

    public void reloadData() {
        // A failed check is reported through onCurrentTypeError, not through a callback named for
        // the check.
        request(getApi().checkComplaint(new HashMap()), new RemoteRequest.ResultCallback2<ComplaintCheckEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ComplaintCheckEntity result) {
                if (mView != null) {
                    mView.onCheckLoaded(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    mView.onCurrentTypeError(error);
                }
            }
        });
    }
}
