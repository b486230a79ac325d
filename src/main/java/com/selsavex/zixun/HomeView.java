/*
 * Every method has a default body, so a screen overrides only the callbacks and request parameters
 * it needs. A screen that overrides none of the getters gives the presenter empty id strings, an
 * empty session map and a message map holding just the city.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.home.AdPopupEntity2;
import com.selsavex.zixun.model.home.CHotWordBean;
import com.selsavex.zixun.model.home.IndexPlusEntity;
import com.selsavex.zixun.model.usercenter.MessageUnReadEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What {@link HomePresenter} tells the home screen and its home tab. Each screen overrides the
 * calls it shows; the rest do nothing.
 */
public interface HomeView {

    /** Whether the lucky-draw pop-up may show today. */
    default void onLuckyPopupResult(boolean force) {
    }

    default void onAdPopupLoaded(AdPopupEntity2 entity) {
    }

    /** The version and live-room state the start-up pop-ups depend on have arrived. */
    default void onPopupConfigLoaded() {
    }

    default void onMessageUnRead(MessageUnReadEntity entity) {
    }

    default void onRequestError(Error e) {
    }

    default HashMap<Object, Object> getSessionParams() {
        return new HashMap<>();
    }

    /** The parameters of the advertising pop-up request. */
    default HashMap<String, Object> getMessageParams() {
        // A new map on each call, so entries one request adds never reach the next; the city is
        // read from DataManage at that moment.
        HashMap<String, Object> params = new HashMap<>();
        params.put("city", DataManage.getCity());
        return params;
    }

    default String getAppIndex() {
        return "";
    }

    default String getAdPositionIds() {
        return "";
    }

    default String getExtraAdPositionIds() {
        return "";
    }

    default void setHotWords(ArrayList<CHotWordBean> hotWords) {
    }

    default void onPlusDataLoaded(IndexPlusEntity entity) {
    }
}
