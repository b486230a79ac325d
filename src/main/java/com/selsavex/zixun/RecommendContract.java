/*
 * Describes a home recommendation feed to RecommendPresenter: the parameter maps its requests
 * carry and the callbacks for each answer. The parameter defaults build on one another:
 * getRequestParams copies getBaseParams, whose only field is app_index, and getTrackTag falls back
 * to getTrackPageName. The presenter calls showLoading-free callbacks in this order on a refresh:
 * the first page, then the hybrid ad cards and config entries.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.home.recommend.RecommendAdItemBean;
import com.selsavex.zixun.model.home.recommend.RecommendItemBean;
import com.selsavex.zixun.model.home.zxstage.ImageBean;

import java.util.HashMap;
import java.util.List;

/**
 * A recommendation feed of the home screen: the parameters of its requests and what the
 * presenter loaded for it (first pages, next pages, the hybrid ad and config rows, failures). A
 * feed overrides the ones it shows.
 */
public interface RecommendContract extends BaseView {

    /** The entry (app index) the feed was opened from, sent with its requests and events. */
    String getAppIndex();

    /** The page name the feed's events are tracked under. */
    default String getTrackPageName() {
        return "index_recommend";
    }

    default String getTrackTag() {
        return getTrackPageName();
    }

    default String getPageCode() {
        // Empty by default, so getStatParams sends page_code as an empty string unless the feed
        // overrides this.
        return "";
    }

    default String getPageSource() {
        return "";
    }

    /** The fields every request of the feed carries. */
    default HashMap<String, Object> getBaseParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("app_index", getAppIndex());
        return map;
    }

    /** The fields of the feed's page requests (the presenter adds page_index and page_size). */
    default HashMap<Object, Object> getRequestParams() {
        // A new map on every call, so fields one request adds never show up in the next.
        return new HashMap<>(getBaseParams());
    }

    /** The statistics fields the ad requests carry. */
    default HashMap<String, Object> getStatParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_code", getPageCode());
        map.put("page_source", getPageSource());
        return map;
    }

    /** Whether the feed may show its first page now. */
    default boolean isFirstPageReady() {
        // Always ready unless the feed overrides it.
        return true;
    }

    default void showLoading() {
    }

    /**
     * Gets the first page with the push, login and brand-ad rows already inserted into it.
     */
    default void onRefreshSuccess(List<RecommendItemBean> result) {
    }

    default void onRefreshFailed(Error e) {
    }

    default void onLoadMoreSuccess(List<RecommendItemBean> result) {
    }

    default void onLoadMoreFailed(Error e) {
    }

    /**
     * The presenter calls this when the brand-ad request fails; the first page still shows, only
     * without ads.
     */
    default void onLoadError(Error e) {
    }

    /** The ad cards (row type 103) of the hybrid feed arrived. */
    default void updateUiHybridIndexAdCb(List<RecommendAdItemBean> result) {
    }

    /**
     * Called when either hybrid request fails, the ad cards or the config entries, each on its
     * own.
     */
    default void onAdLoadFailed(Error error) {
    }

    /** The config entries (rows of type 102) of the hybrid feed arrived. */
    default void updateUIHybridIndexHConfig(List<ImageBean> result) {
    }
}
