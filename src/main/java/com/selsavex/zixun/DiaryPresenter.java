package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.api.ContentApi;
import com.selsavex.zixun.model.zx.DairyListBean;

/**
 * Loads the decoration diary list a page at a time, with the query the view names.
 */
public class DiaryPresenter extends BasePresenter3<ContentApi, DiaryView> {

    public DiaryPresenter(DiaryView view) {
        super(view);
    }

    public void fetchDiaryList() {
        request(mRepository.getDiaries(mView.getParams()), new RemoteRequest.ResultCallback2<RecordsBaseEntity<DairyListBean>, Error>() {
            @Override
            public void onRemoteResultSuccess(RecordsBaseEntity<DairyListBean> result) {
                mView.onDataLoaded(result == null ? null : result.getRecords());
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onLoadFailed(error);
            }
        });
    }
}
