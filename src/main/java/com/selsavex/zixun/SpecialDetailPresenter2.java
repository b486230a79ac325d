/*
 * Fetches through the ContentApi repository and hands the results to a SpecialDetailView. init and
 * loadData are independent requests that can run in either order, and each one fills its own part
 * of the view.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.api.ContentApi;
import com.selsavex.zixun.model.special.SpecialEntity;
import com.selsavex.zixun.model.video.NVideoAlbumEntity;

/**
 * A video album's page: init asks for the specials recommended under it, loadData for the album
 * with its videos.
 */
public class SpecialDetailPresenter2 extends BasePresenter3<ContentApi, SpecialDetailView> {

    public SpecialDetailPresenter2(SpecialDetailView view) {
        super(view);
    }

    public void init() {
        request(mRepository.getRecommendSpecials(), new RemoteRequest.ResultCallback2<RecordsBaseEntity<SpecialEntity>, Error>() {
            @Override
            public void onRemoteResultSuccess(RecordsBaseEntity<SpecialEntity> result) {
                // Only a non-null result flagged as successful reaches the banner; otherwise the
                // banner is left as it is.
                if (result != null && result.getSuccess()) {
                    mView.showRecommendBanner(result.getRecords());
                }
            }

            // A failed request changes nothing on the page.
            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    public void loadData() {
        // The album id is read from the view when the call is made, so the view must already know
        // its album when loadData runs.
        request(mRepository.getVideoAlbum(mView.getObjectIdNumber()), new RemoteRequest.ResultCallback2<NVideoAlbumEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(NVideoAlbumEntity result) {
                mView.showVideoAlbum(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }
}
