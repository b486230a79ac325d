/*
 * Each call reads its ids and parameters from the view at that moment and sends one request
 * through a post source the presenter builds itself. The post detail, comment count, community
 * list and share report each arrive at their own callback. Nothing is cached, so calling a method
 * again repeats its request.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.post.PostDetailEntity;
import com.selsavex.zixun.model.quanzi.CommunityListEntity;
import com.selsavex.zixun.model.task_center.CoinResult;
import com.selsavex.zixun.source.post.PostSource;

/**
 * Loads a post's detail, the count of its comments and the communities it may be moved to, and
 * reports its shares; each result reaches its callback on the main thread.
 */
public class PostDetailPresenter extends BasePresenter<PostSource, PostDetailView> {

    public PostDetailPresenter(PostDetailView view) {
        super(new PostSource(), view);
    }

    public void loadPostDetail(RemoteRequest.ResultCallback2<PostDetailEntity, Error> callback) {
        request(mSource.fetchPostDetail(mView.getEntityId(), mView.getCommentId()), callback);
    }

    public void loadCommentCount(RemoteRequest.ResultCallback2<ArticleDetailEntity, Error> callback) {
        request(mSource.fetchArticleDetail(mView.buildCommentListParams()), callback);
    }

    public void loadCommunities(RemoteRequest.ResultCallback2<CommunityListEntity, Error> callback) {
        request(mSource.fetchCommunityList(), callback);
    }

    public void shareCredit(RemoteRequest.ResultCallback2<CoinResult, Error> callback) {
        request(mSource.fetchTaskOperate(mView.buildSocialParams()), callback);
    }
}
