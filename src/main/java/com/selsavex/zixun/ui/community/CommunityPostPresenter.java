package com.selsavex.zixun.ui.community;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Presenter for the community post lists; each call hands its request to executeRequest with the
 * caller's callback.
 */
public class CommunityPostPresenter extends BasePresenter<CommunityPostModel, PostListContract.PostListView> {

    public CommunityPostPresenter(PostListContract.PostListView view) {
        super(view);
    }

    /**
     * The params map is passed to the repository unchanged, so paging and filter keys come from
     * the caller.
     */
    public void loadPostList(final HashMap<String, Object> params,
                             final TaskSource.ResultCallback<PostListEntity, Error> callback) {
        executeRequest(repository.requestPostList(params), callback);

    }

    public void loadHotPosts(final HashMap<String, Object> params,
                             final TaskSource.ResultCallback<PostListEntity, Error> callback){
        executeRequest(repository.requestHotPosts(params), callback);
    }

    public void loadFollowPosts(final HashMap<String, Object> params,
                                final TaskSource.ResultCallback<PostListEntity, Error> callback){
        executeRequest(repository.requestFollowPosts(params), callback);
    }

    /**
     * Deleting a post needs only its id; the result is a BaseEntity rather than a list.
     */
    public void deletePost(final String postId, final TaskSource.ResultCallback<BaseEntity, Error> callback) {
        executeRequest(repository.requestDeletePost(postId), callback);
    }
}
