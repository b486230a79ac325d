/*
 * Passes the request that the repository builds to executeRequest together with the caller's
 * callback, so results and errors go to that callback. loadTopicList pages by pageIndex and
 * pageSize, and getVideoTopicDetail asks for one album by its id.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.video.VideoTopicDetailResult;
import com.selsavex.zixun.model.video.VideoTopicListResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.video.VideoSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Presenter of the video album screens: the albums page by page, and one album's detail with its
 * videos.
 */
public class VideoAlbumsPresenter extends BasePresenter<VideoSource, VideoAlbumsView> {

    public VideoAlbumsPresenter(VideoAlbumsView view) {
        super(view);
    }

    public void loadTopicList(TaskSource.ResultCallback<VideoTopicListResult, Error> callback, int pageIndex, int pageSize) {
        executeRequest(repository.getVideoTopics(pageIndex, pageSize), callback);
    }

    public void getVideoTopicDetail(TaskSource.ResultCallback<VideoTopicDetailResult, Error> callback, String albumId) {
        executeRequest(repository.getVideoTopicDetail(albumId), callback);
    }
}
