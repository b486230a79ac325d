/*
 * Builds each request from the ZixunApiService that ApiProvider supplies and hands it to request()
 * with a callback. Only loadData feeds the view itself: it shows the recommended live room on
 * success and null on failure. The list, designer and topic methods pass their results straight to
 * the caller's callback. The params maps go to the API as the caller gives them.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.model.designer.DesignerVerifyEntity;
import com.selsavex.zixun.model.effectpic.DetailRecommendLiveEntity;
import com.selsavex.zixun.model.video.VideoListResult;
import com.selsavex.zixun.model.video.VideoTopicDetailResult;

import java.util.HashMap;

/**
 * Presenter of the video detail screens: the videos a detail pages through (a user's, a
 * special's, or those next to a video), an album's topic, the designer behind a video, and the
 * live room recommended beside it.
 */
public class VideoDetailPresenter extends BasePresenter<ZixunApiService, VideoDetailView> {

    public VideoDetailPresenter(VideoDetailView view) {
        super(ApiProvider.getApiService(), view);
    }

    /** The live room recommended beside the video. */
    public void loadData() {
        // mView is read once into a local to build the params; with no view an empty map is sent
        // in place of the page's statistics.
        VideoDetailView view = mView;
        HashMap params = view == null ? new HashMap() : view.getStatisticParams();
        request(mSource.getRecommendLive(params), new RemoteRequest.ResultCallback2<DetailRecommendLiveEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(DetailRecommendLiveEntity result) {
                // The view is checked again when the response is delivered, since that happens
                // after the request and mView can change in between.
                if (mView != null) {
                    mView.showLiveRecommend(result);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                if (mView != null) {
                    // A failure still calls the view, with null, so while a view is set every load
                    // ends in exactly one showLiveRecommend call.
                    mView.showLiveRecommend(null);
                }
            }
        });
    }

    /** A user's videos, page by page. */
    public void requestArticleList(HashMap params, RemoteRequest.ResultCallback2<ArticleListEntity, Error> callback) {
        request(mSource.listVideoArticles(params), callback);
    }

    /** The videos next to one (its id), page by page. */
    public void requestVideoList(HashMap params, RemoteRequest.ResultCallback2<VideoListResult, Error> callback) {
        request(mSource.searchVideoArticles(params), callback);
    }

    /** The videos of a special channel, page by page. */
    public void requestSpecialVideos(HashMap params, RemoteRequest.ResultCallback2<VideoListResult, Error> callback) {
        request(mSource.listSpecialVideoArticles(params), callback);
    }

    /** Whether the designer behind a video takes orders. */
    public void requestDesignerVerify(String designerId, RemoteRequest.ResultCallback2<DesignerVerifyEntity, Error> callback) {
        request(mSource.verifyDesigner(designerId), callback);
    }

    /** An album's topic and its videos. */
    public void loadTopicDetail(RemoteRequest.ResultCallback2 callback, String topicId) {
        // The raw callback is cast unchecked to the detail type, so callers must build it for
        // VideoTopicDetailResult.
        request(mSource.getVideoTopicDetail(topicId), (RemoteRequest.ResultCallback2<VideoTopicDetailResult, Error>) callback);
    }
}
