/*
 * Supplies the post detail presenter with what it sends: the post and comment ids, and the
 * parameter maps of the comment-count and share requests.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * The post detail screen, as its presenter asks it for the post and its requests' parameters.
 */
public interface PostDetailView extends BaseView {

    String getEntityId();

    /** The comment the screen is to find, if any. */
    String getCommentId();

    /** The first page of the post's comments in the chosen order, for their count. */
    HashMap buildCommentListParams();

    /** The post, as a shared post's task is reported. */
    HashMap buildSocialParams();
}
