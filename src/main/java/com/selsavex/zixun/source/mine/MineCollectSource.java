package com.selsavex.zixun.source.mine;

import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.model.mine.Collect3DResult;
import com.selsavex.zixun.model.mine.CollectQAListEntity;
import com.selsavex.zixun.model.mine.CollectStatisticsEntity;
import com.selsavex.zixun.model.video.VideoListResult;
import com.selsavex.zixun.source.TaskSource;

import com.selsavex.zixun.model.cases.CaseListEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Each collection list call forwards the caller's map as-is, so paging and filter keys come from
 * the caller.
 */
public class MineCollectSource extends TaskSource {
    /**
     * 获取收藏计数
     */
    public Flowable<CollectStatisticsEntity> fetchCollectStatistics(HashMap map) {
        return getService().getCollectStatistics(map);
    }

    /**
     * 获取收藏的3D列表
     */
    public Flowable<Collect3DResult> fetchCollect3D(HashMap map) {
        return getService().getFavoriteVr(map);
    }

    /**
     * 获取收藏的视频列表
     */
    public Flowable<VideoListResult> fetchVideoCollect(HashMap map) {
        return getService().getFavoriteVideos(map);
    }

    /**
     * 获取收藏的文章列表
     */
    public Flowable<ArticleListEntity> fetchArticleCollect(HashMap map) {
        return getService().getFavoriteNews(map);
    }

    /**
     * 获取收藏的Q&A列表
     */
    public Flowable<CollectQAListEntity> fetchQACollect(HashMap map) {
        return getService().getCollectedQuestions(map);
    }

    /** The design cases the user collected. */
    public Flowable<CaseListEntity> fetchCaseCollect(HashMap map) {
        return getService().listCollectedDesignCases(map);
    }
}
