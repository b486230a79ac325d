/*
 * Drives the end-of-live screen in two steps. loadDetail fetches the room's detail and passes it
 * to the view. When the view calls onResultReady, the viewer count is fetched with parameters the
 * view builds. Both requests report failures through the view's onError, with the error's message.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.live.LiveRoomDetailEntity;
import com.selsavex.zixun.model.live.LiveStatisticsNumEntity;

/**
 * Presenter of the live's end screen: the room's detail until it reports the live ended, then the
 * number of viewers.
 */
public class LiveFinishPresenter extends BasePresenter<ZixunApiService, LiveFinishView> {

    public LiveFinishPresenter(LiveFinishView view) {
        super(ApiProvider.getApiService(), view);
    }

    public void loadDetail(String roomId) {
        // This request does not start the count request; that waits until onResultReady is called.
        request(mSource.getLiveRoomDetail(roomId), new RemoteRequest.ResultCallback2<LiveRoomDetailEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(LiveRoomDetailEntity result) {
                mView.onDetailLoaded(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onError(error.getMessage());
            }
        });
    }

    /** The room's detail is final: its viewer count follows. */
    public void onResultReady() {
        request(mSource.getLiveViewerCount(mView.buildRequestParams()), new RemoteRequest.ResultCallback2<LiveStatisticsNumEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(LiveStatisticsNumEntity result) {
                // A response without a result body leaves the shown number unchanged and reports
                // no error.
                if (result.getResult() != null) {
                    mView.onNumberChanged(result.getResult().getCount());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onError(error.getMessage());
            }
        });
    }
}
