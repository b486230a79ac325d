/*
 * Every method forwards one repository request to executeRequest with the caller's callback and
 * keeps no state. Parameters come from two sources. The article, favorite, unfavorite, vote and
 * attention requests read a fresh map from the view each time they run. Support, support-cancel
 * and comment-delete take their map from the caller, and the tip requests take none. Because the
 * view is asked at call time, its maps must be ready before any of those methods is called.
 */
package com.selsavex.zixun.ui.post.presenter;

import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.community.NoteBannerResultEntity;
import com.selsavex.zixun.model.post.AttentionEntity;
import com.selsavex.zixun.model.post.VoteResponseEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.model.task_center.SignTipsEntity;
import com.selsavex.zixun.model.task_center.TaskTipsEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.post.PostSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * The requests of a post's detail pages: its comments, supporting and collecting it, supporting
 * and deleting comments, voting, following its author, and the tips and banners shown with it.
 */
public class PostInteractionPresenter extends BasePresenter<PostSource, PostDetailContract.DetailView> {

    /**
     * The view given here is the one whose getter maps the view-backed requests below read.
     */
    public PostInteractionPresenter(PostDetailContract.DetailView view) {
        super(view);
    }

    /**
     * Sends getArticleParams, which the contract describes as a page of comments, so the page
     * fetched is whatever that map holds.
     */
    public void loadArticleInfo(TaskSource.ResultCallback<ArticleDetailEntity, Error> callback) {
        executeRequest(repository.fetchArticleDetail(view.getArticleParams()), callback);
    }

    /** Collects the post. */
    public void loadSignStatus(TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.fetchPostFavorite(view.getSignParams()), callback);
    }

    /** Takes the post out of the user's collection. */
    public void signIn(TaskSource.ResultCallback<BaseEntity, Error> callback) {
        // Uses the same getSignParams map as loadSignStatus, so one map has to serve both
        // collecting and uncollecting.
        executeRequest(repository.fetchPostUnfavorite(view.getSignParams()), callback);
    }

    /** Supports the post or comment that params name. */
    public void requestCoins(HashMap params, TaskSource.ResultCallback<CoinEntity, Error> callback) {
        executeRequest(repository.fetchSupportCoin(params), callback);
    }

    /** Takes the support back. */
    public void submitComment(HashMap params, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.fetchSupportCancel(params), callback);
    }

    /** Deletes the comment that params name. */
    public void submitInteraction(HashMap params, TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.fetchCommentDelete(params), callback);
    }

    /**
     * Sends getVoteParams. The reply is typed VoteResponseEntity, unlike the plain BaseEntity of
     * the cancel and delete calls.
     */
    public void loadVoteStatus(TaskSource.ResultCallback<VoteResponseEntity, Error> callback) {
        executeRequest(repository.fetchVotePoll(view.getVoteParams()), callback);
    }

    /**
     * Sends getAttentionParams and returns an AttentionEntity rather than a bare BaseEntity.
     */
    public void requestAttention(TaskSource.ResultCallback<AttentionEntity, Error> callback) {
        executeRequest(repository.fetchAttention(view.getAttentionParams()), callback);
    }

    /**
     * Takes no parameters, so the tips fetched do not depend on the post.
     */
    public void requestSignTips(TaskSource.ResultCallback<SignTipsEntity, Error> callback) {
        executeRequest(repository.fetchSignTips(), callback);
    }

    /**
     * Like requestSignTips, this takes no parameters.
     */
    public void requestTaskTips(TaskSource.ResultCallback<TaskTipsEntity, Error> callback) {
        executeRequest(repository.fetchTaskTips(), callback);
    }

    /**
     * The only request keyed by an explicit post id argument; it does not consult
     * view.getPostId().
     */
    public void requestNoteBanner(String postId, TaskSource.ResultCallback<NoteBannerResultEntity, Error> callback) {
        executeRequest(repository.fetchNoteBanner(postId), callback);
    }
}
