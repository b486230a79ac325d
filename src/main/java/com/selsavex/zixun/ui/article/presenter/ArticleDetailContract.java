package com.selsavex.zixun.ui.article.presenter;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

public interface ArticleDetailContract {

    /**
     * The presenter pulls its request parameters from the view through these getters instead of
     * taking them as arguments.
     */
    interface ArticleDetailView extends BaseView {
        String getArticleId();

        HashMap<String, Object> getCoinParams();

        HashMap<String, Object> getActionParams();

        HashMap<String, Object> getVideoParams();

        HashMap<String, Object> getDetailParams();
    }
}
