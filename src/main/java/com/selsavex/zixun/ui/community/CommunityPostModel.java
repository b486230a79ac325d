package com.selsavex.zixun.ui.community;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Data source that maps each request to a single service call and adds no caching or
 * transformation.
 */
public class CommunityPostModel extends TaskSource {

    @Override
    public Flowable<CoinEntity> exchangeCoin(HashMap params) {
        return getService().requestCoinExchange(params);
    }

    public Flowable<PostListEntity> requestPostList(HashMap<String, Object> param) {
        return getService().searchPostsByCommunity(param);
    }

    public Flowable<PostListEntity> requestHotPosts(HashMap<String, Object> param) {
        return getService().searchRecommendPostsByCommunity(param);
    }

    public Flowable<PostListEntity> requestFollowPosts(HashMap<String, Object> param) {
        return getService().searchPosts(param);
    }

    public Flowable<BaseEntity> requestDeletePost(final String postId) {
        return getService().deletePost(postId);
    }
}
