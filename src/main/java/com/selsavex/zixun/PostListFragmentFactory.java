/*
 * Creates the profile posts tab with the user id stored under user_id in its arguments. Rows are
 * shown in a post list adapter that starts with no data. Each page is loaded by passing the base
 * fragment's parameters to the presenter. The paging callback is handed this fragment and only has
 * to pull the record list out of each reply.
 */
package com.selsavex.zixun;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.ui.home.quanzi.adapter.PostListAdapter;
import com.selsavex.zixun.ui.qjaccount.base.BaseInfoFragment;
import com.selsavex.zixun.ui.qjaccount.base.InfoPageCallback;

import java.util.List;

/** The posts tab of a user's profile, page by page. */
public class PostListFragmentFactory extends BaseInfoFragment<PostItemBean> {

    public static PostListFragmentFactory newInstance(String userId) {
        PostListFragmentFactory fragment = new PostListFragmentFactory();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new PostListAdapter(null);
    }

    @Override
    public void loadData() {
        presenter.loadPosts(getParams(), new InfoPageCallback<PostListEntity, PostItemBean>(this) {
            @Override
            protected List<PostItemBean> rows(PostListEntity result) {
                return result.getRecords();
            }
        });
    }
}
