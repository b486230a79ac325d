/*
 * Wires the encyclopedia view to the repository that BasePresenter3 supplies and makes a single
 * fetch. Whatever the outcome, the fetch closes the view's progress.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ContentApi;
import com.selsavex.zixun.model.decorationpedia.DecorationPediaEntity;

/**
 * Loads the decoration encyclopedia for its screen; the screen's progress ends either way.
 */
public class DecorationPediaPresenter extends BasePresenter3<ContentApi, DecorationPediaView> {

    public DecorationPediaPresenter(DecorationPediaView view) {
        super(view);
    }

    public void fetchDecorationPedia() {
        request(mRepository.getDecorationPedia(), new RemoteRequest.ResultCallback2<DecorationPediaEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(DecorationPediaEntity result) {
                // Progress is dismissed before the data is shown, so onDetailLoaded runs with the
                // dialog already closed.
                mView.dismissProgress();
                mView.onDetailLoaded(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // On failure the view gets no error callback and keeps whatever it showed.
                mView.dismissProgress();
            }
        });
    }
}
