package com.selsavex.zixun.ui.post;

import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.model.post.NoteItem;
import com.selsavex.zixun.model.post.PostEntityResult;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.post.VoteResponseEntity;
import com.selsavex.zixun.model.quanzi.CommunityListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Thin pass-through to the service from TaskSource. Each call returns the service's stream
 * unchanged.
 */
public class PostRepository extends TaskSource {

    public Flowable<CommunityListEntity> getCommunityList() {
        return getService().getCommunityList();
    }

    /**
     * params is passed through untyped, so the keys and values are whatever the service call
     * expects.
     */
    public Flowable<VoteResponseEntity> vote(HashMap params) {
        return getService().createVote(params);
    }

    public Flowable<PostListEntity> getPostList(HashMap paramMap) {
        return getService().createPost(paramMap);
    }

    public Flowable<PostEntityResult> getPostDetail(String id) {
        return getService().getPostDraft(id);
    }

    public Flowable<TBaseEntity<NoteItem>> submitNote(HashMap params) {
        return getService().saveDiaryNote(params);
    }
}
