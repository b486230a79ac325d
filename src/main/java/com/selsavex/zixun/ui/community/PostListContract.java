package com.selsavex.zixun.ui.community;

import com.selsavex.zixun.ui.base.BaseView;

public interface PostListContract {
    /**
     * Adds nothing to BaseView. PostListFragment implements it to type itself as a post-list view.
     */
    interface PostListView extends BaseView {

    }
}
