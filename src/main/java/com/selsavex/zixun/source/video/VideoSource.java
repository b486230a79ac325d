package com.selsavex.zixun.source.video;

import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.model.video.NVideoAlbumEntity;
import com.selsavex.zixun.model.video.VideoBannerResult;
import com.selsavex.zixun.model.video.VideoListResult;
import com.selsavex.zixun.model.video.VideoRecommendManResult;
import com.selsavex.zixun.model.video.VideoSpeciaResult;
import com.selsavex.zixun.model.video.VideoTopicDetailResult;
import com.selsavex.zixun.model.video.VideoTopicListResult;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 描述: 视频的DataSource
 */

public class VideoSource extends TaskSource{

    public Flowable<VideoListResult> getVideoList(HashMap paramMap) {
        return getService().searchVideoArticles(paramMap);
    }

    public Flowable<VideoSpeciaResult> getSpecialVideos(HashMap paramMap) {
        return getService().getRandomSpecials(paramMap);
    }

    /**
     * Banners and recommended people take no parameters; list calls forward the caller's map
     * unchanged.
     */
    public Flowable<VideoBannerResult> getVideoBanners() {
        return getService().getVideoBanner();
    }

    public Flowable<VideoRecommendManResult> getRecommendVideoMen() {
        return getService().getRecommendVideoUsers();
    }

    /**
     * 视频专辑列表，一页一页
     */
    public Flowable<VideoTopicListResult> getVideoTopics(int pageIndex, int pageSize) {
        return getService().getVideoTopicList(pageIndex, pageSize);
    }

    public Flowable<VideoTopicDetailResult> getVideoTopicDetail(String topicId) {
        return getService().getVideoTopicDetail(topicId);
    }

    /**
     * 视频合集（竖屏专辑）
     */
    public Flowable<TBaseEntity<NVideoAlbumEntity>> getVideoAlbum(long albumId) {
        return getService().getVideoAlbum(albumId);
    }
}
