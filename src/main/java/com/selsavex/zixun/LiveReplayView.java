/*
 * Every method has a default, so a screen overrides only the id and callbacks it needs. All the
 * parameter builders name the room through getRoomId, which is empty unless overridden. The
 * presenter calls these builders on each request, so an override takes effect from the next
 * request.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.live.LiveBrandEntity;
import com.selsavex.zixun.model.live.LiveIconEntity;
import com.selsavex.zixun.model.live.LiveRoomDetailEntity;
import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;
import java.util.List;

/**
 * A live replay as {@link LiveReplayPresenter} drives it: the replay screen picks the portrait or
 * landscape page from the room's detail, and the page shows the room's counts, icons, brands and
 * orders. Each overrides what it shows.
 */
public interface LiveReplayView extends BaseView {

    /** The room id of the replay screen. */
    default String getLiveRoomId() {
        // A replay screen that overrides only getRoomId gets the same id here.
        return getRoomId();
    }

    /** The room id of a replay page. */
    default String getRoomId() {
        return "";
    }

    /**
     * Keyed id, unlike the webcast_id of buildBaseParams; the heartbeat uses this map.
     */
    default HashMap<String, Object> buildRoomParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getRoomId());
        return params;
    }

    default HashMap<Object, Object> buildBaseParams() {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("webcast_id", getRoomId());
        return params;
    }

    /** An order of the room's shop (29) or of its ad (61). */
    default HashMap<Object, Object> buildAdParams(boolean isAd) {
        // Built on buildBaseParams, so overriding that method also changes the order map.
        HashMap<Object, Object> params = buildBaseParams();
        params.put("type", isAd ? 61 : 29);
        return params;
    }

    default HashMap<Object, Object> buildEntityParams(int goodsId) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("entity_type", 35);
        params.put("entity_id", getRoomId());
        // The argument is the kind of count: the presenter passes 5 for viewers, and 0 for likes
        // and for the like itself.
        params.put("type", goodsId);
        return params;
    }

    /**
     * Results are no-ops by default, so a screen ignores any result it doesn't override.
     */
    default void showRoomDetail(LiveRoomDetailEntity entity) {
    }

    default void onRoomDetail(LiveRoomDetailEntity entity) {
    }

    default void onIconLoaded(LiveIconEntity entity) {
    }

    default void setBrandList(List<LiveBrandEntity.LiveBrandBean> records) {
    }

    default void updateViewerCount(String numUsers) {
    }

    default void setBadgeCount(String count) {
    }

    default void setFollowerText(int followerCount) {
    }

    default void onFollowSuccess() {
    }

    default void onReservationResult(int type) {
    }

    default void showMessage(String msg) {
    }

    default void onError(String error) {
    }

    default void onLotteryClick() {
    }

    default void onPrizeClick() {
    }
}
