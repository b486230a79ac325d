/*
 * Gives the presenter the id of the article it loads.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * A screen showing an article or its comments: the presenter asks it for the article it is about.
 */
public interface ArticleCommentView extends BaseView {

    String getTargetId();
}
