package com.selsavex.zixun.ui.article.presenter;

import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.GoldEntity;
import com.selsavex.zixun.model.ReplyCommentEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.article.ArticleDataSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Thin wrapper: each method sends the given params through one data-source call and hands the
 * result to the callback. Method names do not always match the data-source call names, so read the
 * called method rather than the wrapper's name.
 */
public class CommentPresenter extends BasePresenter<ArticleDataSource, CommentContract.CommentView> {

    public CommentPresenter(CommentContract.CommentView commentView) {
        super(commentView);
    }

    public void loadArticle(HashMap<String, Object> params, String url,
                            TaskSource.ResultCallback listener) {
        executeRequest(repository.fetchArticleInfo(params, url), listener);
    }

    public void loadArticleDetail(HashMap<String, Object> params, TaskSource.ResultCallback<ArticleDetailEntity, Error> listener) {
        executeRequest(repository.fetchArticleDetail(params), listener);
    }

    public void addComment(HashMap params, TaskSource.ResultCallback<BaseEntity, Error> listener) {
        executeRequest(repository.fetchBaseData(params), listener);
    }

    public void deleteComment(HashMap params, TaskSource.ResultCallback<BaseEntity, Error> listener) {
        executeRequest(repository.postCommentAction(params), listener);
    }

    public void publishComment(HashMap params, TaskSource.ResultCallback<CommentItemEntity, Error> listener) {
        executeRequest(repository.loadComments(params), listener);
    }

    /**
     * Publishing a reply goes through loadCommentDetail on the data source.
     */
    public void publishReply(HashMap params, TaskSource.ResultCallback<CommentItemEntity, Error> listener) {
        executeRequest(repository.loadCommentDetail(params), listener);
    }

    public void likeComment(HashMap params, TaskSource.ResultCallback<BaseEntity, Error> listener) {
        executeRequest(repository.submitReport(params), listener);
    }

    public void rewardGold(HashMap params, TaskSource.ResultCallback<GoldEntity, Error> listener) {
        executeRequest(repository.loadGold(params), listener);
    }

    public void loadCommentDetail(HashMap params, TaskSource.ResultCallback<CommentItemEntity, Error> listener) {
        executeRequest(repository.loadHotComments(params), listener);
    }

    /**
     * addCoins and deductCoins call fetchCoinBalance and fetchCoinHistory respectively, the
     * reverse of ArticleDetailPresenter's pairing.
     */
    public void addCoins(HashMap map, TaskSource.ResultCallback<CoinEntity, Error> listener) {
        executeRequest(repository.fetchCoinBalance(map), listener);
    }

    public void deductCoins(HashMap map, TaskSource.ResultCallback<CoinEntity, Error> listener) {
        executeRequest(repository.fetchCoinHistory(map), listener);
    }

    public void loadReplyList(HashMap map, TaskSource.ResultCallback<ReplyCommentEntity, Error> listener) {
        executeRequest(repository.loadCommentReplies(map), listener);
    }
}
