package com.selsavex.zixun.ui.article.presenter;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * Contract for comment screens; the view needs nothing beyond BaseView.
 */
public interface CommentContract {

    interface CommentView extends BaseView {

    }
}
