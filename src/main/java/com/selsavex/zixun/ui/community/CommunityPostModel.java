package com.selsavex.zixun.ui.community;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

import java.util.HashMap;

/**
 * Data source that maps each request to a single service call and adds no caching or
 * transformation.
 */
public class CommunityPostModel extends TaskSource {

    @Override
    public e_2<CoinEntity> exchangeCoin(HashMap params) {
        return getService().fetchCoin(params);
    }

    public e_2<PostListEntity> requestPostList(HashMap<String, Object> param) {
        return getService().fetchPostList(param);
    }

    public e_2<PostListEntity> requestHotPosts(HashMap<String, Object> param) {
        return getService().fetchHotPosts(param);
    }

    public e_2<PostListEntity> requestFollowPosts(HashMap<String, Object> param) {
        return getService().fetchFollowPosts(param);
    }

    public e_2<BaseEntity> requestDeletePost(final String postId) {
        return getService().deletePost(postId);
    }
}
