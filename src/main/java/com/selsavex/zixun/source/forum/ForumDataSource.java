package com.selsavex.zixun.source.forum;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.forum.InfoForumCollectResponseEntity;
import com.selsavex.zixun.model.forum.InfoForumCommentResponseEntity;
import com.selsavex.zixun.model.forum.InfoForumResponseEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.quanzi.MessageListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * New instance per caller; all list calls forward caller-built query maps.
 */
public class ForumDataSource extends TaskSource {

    public ForumDataSource() {}

    /**
     * The forum home takes no parameters.
     */
    public Flowable<InfoForumResponseEntity> loadForumHome() {
        return getService().getMyCircleInfo();
    }

    public Flowable<InfoForumCommentResponseEntity> loadForumComments(HashMap baseQuery) {
        return getService().getHistoryNoteComments(baseQuery);
    }

    public Flowable<InfoForumCollectResponseEntity> loadForumCollects(HashMap baseQuery) {
        return getService().getCollectedNotes(baseQuery);
    }

    /**
     * Uses the general post list endpoint.
     */
    public Flowable<PostListEntity> loadForumPosts(HashMap baseQuery) {
        return getService().searchPosts(baseQuery);
    }

    public Flowable<MessageListEntity> loadForumMessages(HashMap baseQuery) {
        return getService().listInteractMessages(baseQuery);
    }

    public Flowable<RecmdUserEntity> loadForumRecommendUsers(HashMap baseQuery) {
        return getService().searchUsers(baseQuery);
    }

    /**
     * Forum actions go through the shared user action endpoint also used by reports and coin
     * actions.
     */
    public Flowable<BaseEntity> loadForumAction(HashMap baseQuery) {
        return getService().postUserAction(baseQuery);
    }
}
