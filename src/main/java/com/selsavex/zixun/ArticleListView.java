/*
 * Declares the parameters ArticleListPresenter sends and the two outcomes it reports. By default
 * the request carries no parameters at all.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.article.ArticleEntity;

import java.util.HashMap;
import java.util.List;

/** A page that lists articles (or videos) a page at a time, as ArticleListPresenter fills it. */
public interface ArticleListView {

    /** The list request's parameters; a page adds its paging and filter keys to these. */
    default HashMap<Object, Object> getRequestParams() {
        return new HashMap<>();
    }

    /** A page of the list arrived (null or empty when there is no more). */
    void onArticlesLoaded(List<ArticleEntity> list);

    /**
     * Called when the request fails; the error itself is not passed on.
     */
    void onLoadError();
}
