package com.selsavex.zixun.ui.forum;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.forum.InfoForumCollectResponseEntity;
import com.selsavex.zixun.model.forum.InfoForumCommentResponseEntity;
import com.selsavex.zixun.model.forum.InfoForumResponseEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.quanzi.MessageListEntity;
import com.selsavex.zixun.source.TaskSource.ResultCallback;
import com.selsavex.zixun.source.forum.ForumDataSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Each method passes one repository request and the caller's callback to executeRequest; no params
 * are checked or added here.
 */
public class CollectPresenter extends BasePresenter<ForumDataSource, ForumContract.CollectView2>{
    public CollectPresenter(ForumContract.CollectView2 view) {
        super(view);
    }

    /**
     * The only load here that takes no params.
     */
    public void loadForumInfo(ResultCallback<InfoForumResponseEntity, Error> callback) {
        executeRequest(repository.loadForumHome(), callback);
    }

    public void loadPostList(HashMap params, ResultCallback<PostListEntity, Error> callback) {
        executeRequest(repository.loadForumPosts(params), callback);
    }

    public void loadMessageList(HashMap params, ResultCallback<MessageListEntity, Error> callback) {
        executeRequest(repository.loadForumMessages(params), callback);
    }

    public void loadComments(HashMap params, ResultCallback<InfoForumCommentResponseEntity, Error> callback) {
        executeRequest(repository.loadForumComments(params), callback);
    }

    /**
     * Used where only the plain BaseEntity result matters.
     */
    public void requestBaseResult(HashMap params, ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.loadForumAction(params), callback);
    }

    public void loadRecmdUsers(HashMap params, ResultCallback<RecmdUserEntity, Error> callback) {
        executeRequest(repository.loadForumRecommendUsers(params), callback);
    }

    public void loadCollectResponse(HashMap params, ResultCallback<InfoForumCollectResponseEntity, Error> callback) {
        executeRequest(repository.loadForumCollects(params), callback);
    }
}
