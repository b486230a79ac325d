/*
 * Sends the replay's requests through BasePresenter.request, each with a callback that forwards
 * the result to the view. start fetches the room's detail and then its banner without waiting
 * between them. loadVideo fetches the viewer count, and fetchSupport fetches the like count;
 * sendLike fetches the like count again after a successful like. Only the room's detail reports
 * failures; the banner and counts fail silently, leaving the view as it was.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.live.LiveAdEntity;
import com.selsavex.zixun.model.live.LiveRoomDetailEntity;
import com.selsavex.zixun.model.live.LiveStatisticsNumEntity;

/**
 * Presenter of a live's replay: the room and its banner, then its viewer count once the video
 * plays, and its like count (refreshed and after a like).
 */
public class LivePlayBackPresenter extends BasePresenter<ZixunApiService, LivePlayBackContract.LiveView> {

    public LivePlayBackPresenter(LivePlayBackContract.LiveView view) {
        super(ApiProvider.getApiService(), view);
    }

    /** The room, and the banner shown over its replay. */
    public void start() {
        request(mSource.getLiveRoomDetail(mView.getLiveRoomId()), new RemoteRequest.ResultCallback2<LiveRoomDetailEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(LiveRoomDetailEntity result) {
                mView.onRoomDetailLoaded(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.onRoomDetailError(error.getMessage());
            }
        });
        // Sent without waiting for the room's detail, so the banner may arrive first. Its
        // parameters come from the view alone.
        request(mSource.getLiveAd(mView.getExtraParams()), new RemoteRequest.ResultCallback2<LiveAdEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(LiveAdEntity result) {
                mView.onBannerLoaded(result.getInfo());
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    /** The replay video is shown: how many watched the live. */
    public void loadVideo() {
        request(mSource.getLiveViewerCount(mView.getTypedEntityParams()), new RemoteRequest.ResultCallback2<LiveStatisticsNumEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(LiveStatisticsNumEntity result) {
                // A response with no result body is dropped, so the view keeps its previous count.
                if (result.getResult() != null) {
                    mView.onViewerCountChanged(result.getResult().getCount());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    /**
     * A refresh re-reads only the like count; the viewer count is fetched once per loadVideo.
     */
    public void startRefresh() {
        fetchSupport();
    }

    public void fetchSupport() {
        // Uses the entity map without a kind of count, the same map that sendLike sends.
        request(mSource.getLiveSupportCount(mView.getEntityParams()), new RemoteRequest.ResultCallback2<LiveStatisticsNumEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(LiveStatisticsNumEntity result) {
                if (result.getResult() != null) {
                    mView.onSupportCountChanged(result.getResult().getCount());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    public void sendLike() {
        request(mSource.likeLive(mView.getEntityParams()), new RemoteRequest.ResultCallback2<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                // Only a successful like re-reads the count, so the number shown is the server's
                // count after the like.
                if (result.isSuccess()) {
                    fetchSupport();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }
}
