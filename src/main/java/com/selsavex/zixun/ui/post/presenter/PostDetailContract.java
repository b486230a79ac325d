/*
 * Declares what a post detail page supplies: ids, and one parameter map per request.
 * PostInteractionPresenter reads these maps from the view at call time rather than storing them.
 */
package com.selsavex.zixun.ui.post.presenter;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * What a page of a post's detail gives its presenter: the post, the comment it is to find, and
 * the parameters of its requests.
 */
public interface PostDetailContract {

    interface DetailView extends BaseView {

        /**
         * The id of the post the page shows.
         */
        String getPostId();

        /** The id of the comment the page is to find, if any. */
        String getPostType();

        /** A page of the post's comments. */
        HashMap getArticleParams();

        /**
         * PostInteractionPresenter never reads this map; its coin request takes params as an
         * argument instead.
         */
        HashMap getCoinParams();

        /** Whether the user follows the post's author. */
        HashMap getAttentionParams();

        /** The post, as the user collects it. */
        HashMap getSignParams();

        /** The option the user votes for. */
        HashMap getVoteParams();
    }
}
