package com.selsavex.zixun.ui.mine.contract;

import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.model.mine.Collect3DResult;
import com.selsavex.zixun.model.cases.CaseListEntity;
import com.selsavex.zixun.model.mine.CollectQAListEntity;
import com.selsavex.zixun.model.mine.CollectStatisticsEntity;
import com.selsavex.zixun.model.video.VideoListResult;
import com.selsavex.zixun.source.TaskSource.ResultCallback;
import com.selsavex.zixun.source.mine.MineCollectSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * All five loads share the same getParams() result, so the view must supply whatever keys each
 * endpoint expects.
 */
public class CollectPresenter extends BasePresenter<MineCollectSource, CollectParamsProvider> {
    public CollectPresenter(CollectParamsProvider view) {
        super(view);
    }

    /**
     * The cast to MineCollectSource relies on the repository type that BasePresenter was given.
     */
    public void loadStatistics(ResultCallback<CollectStatisticsEntity, Error> callback) {
        executeRequest(((MineCollectSource) repository).fetchCollectStatistics(view.getParams()), callback);
    }

    public void loadCollect3D(ResultCallback<Collect3DResult, Error> callback) {
        executeRequest(((MineCollectSource) repository).fetchCollect3D(view.getParams()), callback);
    }

    public void loadVideos(ResultCallback<VideoListResult, Error> callback) {
        executeRequest(((MineCollectSource) repository).fetchVideoCollect(view.getParams()), callback);
    }

    public void loadArticles(ResultCallback<ArticleListEntity, Error> callback) {
        executeRequest(((MineCollectSource) repository).fetchArticleCollect(view.getParams()), callback);
    }

    public void loadQuestions(ResultCallback<CollectQAListEntity, Error> callback) {
        executeRequest(((MineCollectSource) repository).fetchQACollect(view.getParams()), callback);
    }

    public void loadCases(ResultCallback<CaseListEntity, Error> callback) {
        executeRequest(((MineCollectSource) repository).fetchCaseCollect(view.getParams()), callback);
    }
}
