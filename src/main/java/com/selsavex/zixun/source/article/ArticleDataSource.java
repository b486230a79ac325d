package com.selsavex.zixun.source.article;

import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.GoldEntity;
import com.selsavex.zixun.model.ReplyCommentEntity;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.model.home.VideoListEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ArticleDataSource extends TaskSource {
    public ArticleDataSource() {
    }

    /**
     * Only path reaches the service call; queryMap is accepted but not forwarded.
     */
    public Flowable<ArticleDetailInfo> fetchArticleInfo(HashMap<String, Object> queryMap, String path) {
        return getService().getArticleDetail(path);
    }

    /**
     * Passes queryMap through unchanged; callers build every request parameter.
     */
    public Flowable<ArticleDetailEntity> fetchArticleDetail(HashMap<String, Object> queryMap) {
        return getService().listComments(queryMap);
    }

    /**
     * Overrides the TaskSource hook so shared task code posts through the article endpoint.
     */
    @Override
    public Flowable<BaseEntity> fetchBaseData(HashMap map) {
        return getService().postSupport(map);
    }

    public Flowable<BaseEntity> postCommentAction(HashMap queryMap) {
        return getService().postComment(queryMap);
    }

    public Flowable<CommentItemEntity> loadComments(HashMap queryMap) {
        return getService().getComments(queryMap);
    }

    public Flowable<CommentItemEntity> loadCommentDetail(HashMap queryMap) {
        return getService().getCommentDetail(queryMap);
    }

    /**
     * Reports go through the generic user action endpoint, not a report-specific one.
     */
    public Flowable<BaseEntity> submitReport(HashMap queryMap) {
        return getService().postUserAction(queryMap);
    }

    public Flowable<GoldEntity> loadGold(HashMap queryMap) {
        return getService().supportComment(queryMap);
    }

    public Flowable<CommentItemEntity> loadHotComments(HashMap queryMap) {
        return getService().getHotComments(queryMap);
    }

    /**
     * The coin overrides forward the caller's map as is; an empty map sends no parameters.
     */
    @Override
    public Flowable<CoinEntity> fetchCoinBalance(HashMap map) {
        return getService().requestCoinBalance(map);
    }

    @Override
    public Flowable<CoinEntity> fetchCoinHistory(HashMap map) {
        return getService().requestCoinHistory(map);
    }

    public Flowable<ReplyCommentEntity> loadCommentReplies(HashMap queryMap) {
        return getService().listCommentReplies(queryMap);
    }

    /**
     * Uses the same service call as fetchArticleInfo, with the id given as the path.
     */
    public Flowable<ArticleDetailInfo> fetchArticleInfoById(String id) {
        return getService().getArticleDetail(id);
    }

    @Override
    public Flowable<CoinEntity> exchangeCoin(HashMap map) {
        return getService().requestCoinExchange(map);
    }

    @Override
    public Flowable<BaseEntity> fetchTaskEntity(HashMap map) {
        return getService().postTaskData(map);
    }

    public Flowable<VideoListEntity> loadVideoList(HashMap<String, Object> baseQuery) {
        return getService().getRelatedArticles(baseQuery);
    }

    /** Takes back a support (like) of the article. */
    public Flowable<BaseEntity> cancelArticleAction(HashMap<String, Object> map) {
        return getService().cancelSupport(map);
    }
}
