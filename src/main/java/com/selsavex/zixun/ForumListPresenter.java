/*
 * Sends the view's current query to one of two post searches and hands the paged result or error
 * to the caller's callback. Both loads read mView.getParams() at call time, so the view must
 * already hold the page it wants before each call.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.post.PostListEntity;

/**
 * Loads pages of forum posts with the query the list names: the home's post list, or a plate's
 * posts sorted by newest or essence.
 */
public class ForumListPresenter extends BasePresenter3<ZixunApiService, ForumListView> {

    public ForumListPresenter(ForumListView view) {
        super(view);
    }

    /** The home's post list. */
    public void loadList(RemoteRequest.ResultCallback2<PostListEntity, Error> callback) {
        request(mRepository.searchPosts(mView.getParams()), callback);
    }

    /** A plate's posts (community_new_id, sort_by). */
    public void loadForumList(RemoteRequest.ResultCallback2<PostListEntity, Error> callback) {
        request(mRepository.searchPostsByCommunity(mView.getParams()), callback);
    }
}
