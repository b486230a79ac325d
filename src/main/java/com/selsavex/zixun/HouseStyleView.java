/*
 * HouseStylePresenter reads getName and getParams to build its requests and answers through
 * showLabels, showRecords and onLoadFinished; it copies the getParams map per request, so the view
 * may keep and update one map.
 */
package com.selsavex.zixun;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.model.home.IndexLabelEntity;
import com.selsavex.zixun.model.home.recommend.RecommendItemBean;

import java.util.HashMap;

/**
 * A home channel of one kind of house (style, layout or room): its name, the request of its next
 * page (the chosen label as key), and the labels and pages the presenter loaded for it.
 */
public interface HouseStyleView extends BaseView {

    /** The channel's name (风格, 户型 or 空间). */
    String getName();

    /** page_index and key (the chosen label) of the next page. */
    HashMap<Object, Object> getParams();

    String getAppIndex();

    /**
     * entity is null when the label request failed.
     */
    void showLabels(IndexLabelEntity entity);

    /** A page of items; null when the request failed. */
    void showRecords(RecordsBaseEntity<RecommendItemBean> entity);

    /** A request ended, whatever its result. */
    void onLoadFinished();

    BaseFragment2<? extends BasePresenter<?, ?>> getBaseFragment();

    /** The channel is shown the first time: its labels and first page load. */
    void loadData();
}
