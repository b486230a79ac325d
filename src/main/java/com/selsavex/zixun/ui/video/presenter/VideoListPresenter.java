package com.selsavex.zixun.ui.video.presenter;

import com.selsavex.zixun.model.video.VideoBannerResult;
import com.selsavex.zixun.model.video.VideoListResult;
import com.selsavex.zixun.model.video.VideoRecommendManResult;
import com.selsavex.zixun.model.video.VideoSpeciaResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.video.VideoSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Thin pass-through: each call hands one repository request to executeRequest with the caller's
 * callback.
 */
public class VideoListPresenter extends BasePresenter<VideoSource, VideoListContract.VideoListView> {

    public VideoListPresenter(VideoListContract.VideoListView view) {
        super(view);
    }

    public void loadBanner(TaskSource.ResultCallback<VideoBannerResult, Error> callback) {
        executeRequest(repository.getVideoBanners(), callback);
    }

    /**
     * params carries page_index and page_size as built by the fragment.
     */
    public void loadVideoList(HashMap params, TaskSource.ResultCallback<VideoListResult, Error> callback) {
        executeRequest(repository.getVideoList(params), callback);
    }

    public void loadSpecialList(HashMap params, TaskSource.ResultCallback<VideoSpeciaResult, Error> callback) {
        executeRequest(repository.getSpecialVideos(params), callback);
    }

    public void loadRecommend(TaskSource.ResultCallback<VideoRecommendManResult, Error> callback) {
        executeRequest(repository.getRecommendVideoMen(), callback);
    }
}
