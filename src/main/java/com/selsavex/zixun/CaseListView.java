/*
 * Every method has a default, so a screen overrides only what it shows. CaseListPresenter reads
 * the two getters and calls the rest. Without overrides, the next request sends an empty filter
 * and the hooks do nothing.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.model.home.LabelCategory;
import com.selsavex.zixun.model.home.recommend.RecommendItemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A case list screen: the filter and page of its next request, and what the presenter loaded for
 * it (a page of cases, the label categories of the filter, or a failed request). A screen
 * overrides the ones it shows.
 */
public interface CaseListView extends BaseView {

    /** page_index, page_size, label_info_list and sort of the next page. */
    default Map<Object, Object> getListParams() {
        return new HashMap<>();
    }

    /** The entry (app index) the list was opened from. */
    default String getAppIndex() {
        return "";
    }

    /** A page of cases; null when the request failed. */
    default void showRecommendList(RecordsBaseEntity<RecommendItemBean> res) {
    }

    /**
     * Called right after showRecommendList, with the same page.
     */
    default void onRecordsLoaded(RecordsBaseEntity<RecommendItemBean> res) {
    }

    /**
     * Called when a page request fails, before onLoadError.
     */
    default void onLoadMoreFailed() {
    }

    default void onLoadError() {
    }

    /** The label categories of the filter. */
    default void updateLabels(List<LabelCategory> list) {
    }

    /**
     * Called right after updateLabels, with its own copy of the same list.
     */
    default void showLabelCategories(List<LabelCategory> labelCategories) {
    }

    /** Loads the filter's labels and the first page. */
    default void loadLabelsAndList() {
    }

    default void dismissPopup() {
    }
}
