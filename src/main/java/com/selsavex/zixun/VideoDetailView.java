/*
 * Every method has a default, so a screen implements only what it shows: both params methods
 * default to a new empty map on each call, and the show and update callbacks default to doing
 * nothing.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.effectpic.DetailRecommendLiveEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * A video detail screen as {@link VideoDetailPresenter} drives it: the live room recommended
 * beside the video, and the results of the viewer's actions on it. Each screen overrides what it
 * shows.
 */
public interface VideoDetailView extends BaseView {

    /** The page's statistics sent with its requests. */
    default HashMap<Object, Object> getStatisticParams() {
        // VideoDetailPresenter.loadData sends this map as its request params, so a screen that
        // overrides it decides what goes with the live-room request.
        return new HashMap<>();
    }

    default HashMap<Object, Object> getExtraParams() {
        return new HashMap<>();
    }

    default void showLiveRecommend(DetailRecommendLiveEntity entity) {
    }

    default void onCoinUpdated(CoinEntity coinEntity, boolean reward) {
    }

    default void onEntityUpdated(BaseEntity entity, boolean reward) {
    }

    default void onPageRefresh() {
    }
}
