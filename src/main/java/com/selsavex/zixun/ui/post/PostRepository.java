package com.selsavex.zixun.ui.post;

import com.selsavex.zixun.model.post.PostEntityResult;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.post.VoteResponseEntity;
import com.selsavex.zixun.model.quanzi.CommunityListEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

import java.util.HashMap;

/**
 * Thin pass-through to the service from TaskSource. Each call returns the service's stream
 * unchanged.
 */
public class PostRepository extends TaskSource {

    public e_2<CommunityListEntity> getCommunityList() {
        return getService().getCommunityList();
    }

    /**
     * params is passed through untyped, so the keys and values are whatever the service call
     * expects.
     */
    public e_2<VoteResponseEntity> vote(HashMap params) {
        return getService().vote(params);
    }

    public e_2<PostListEntity> getPostList(HashMap paramMap) {
        return getService().getPostList(paramMap);
    }

    public e_2<PostEntityResult> getPostDetail(String id) {
        return getService().getPostDetail(id);
    }
}
