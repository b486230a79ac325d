package com.selsavex.zixun;

import com.selsavex.zixun.model.home.recommend.RecommendItemBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A paged list of recommended items (a label's items): it names the page it wants and shows what
 * arrives.
 */
public interface RecommendListView extends BaseView2 {

    /** The query of the next page (page_index, key). */
    HashMap<Object, Object> getRequestParams();

    /** Ends the refresh or load-more in progress. */
    void dismissLoading();

    /** Shows a page; null or empty when there are no more. */
    void renderList(ArrayList<RecommendItemBean> result);
}
