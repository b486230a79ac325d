/*
 * Each method has a default, so the host's and the audience's screens override only what they use.
 * Most builders start from buildCommonParams, a webcast_id map, and add their own keys, so
 * overriding it or getRoomIdString changes every map built on it. The user-parameter and playback
 * hooks return null by default, and the presenter then builds a map on its own room id.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;

import com.selsavex.zixun.model.live.LiveBrandEntity;
import com.selsavex.zixun.model.live.LiveHistoryMsgBean;
import com.selsavex.zixun.model.live.LiveIconEntity;
import com.selsavex.zixun.model.live.LiveRoomDetailEntity;
import com.selsavex.zixun.model.live.LiveStatusBean;
import com.selsavex.zixun.model.live.LiveWinningTipsEntity;
import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;
import java.util.List;

/**
 * A live room screen as {@link LiveRoomPresenter} drives it: the parameters its requests carry and
 * the results it shows. The audience's room and the host's room each override what they use; the
 * rest keeps these defaults (the parameters name the room by {@link #getRoomIdString()}).
 */
public interface LiveRoomView extends BaseView {

    // The room and its request parameters.

    default String getRoomIdString() {
        // Empty by default, so a screen that doesn't override it sends requests with an empty room
        // id.
        return "";
    }

    default int getRoleType() {
        return 0;
    }

    default String getLiveDuration() {
        return "";
    }

    default HashMap<Object, Object> getTrackParams() {
        return new HashMap<>();
    }

    default HashMap<Object, Object> buildCommonParams() {
        HashMap<Object, Object> params = new HashMap<>();
        // Keyed webcast_id, while the room and message-list maps use id. The builder a request
        // uses therefore decides which key carries the room.
        params.put("webcast_id", getRoomIdString());
        return params;
    }

    default HashMap<String, Object> buildRoomParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", getRoomIdString());
        return params;
    }

    default HashMap<String, Object> buildUserParams() {
        // By default the audience's viewer-count map is the same id map as buildRoomParams.
        return buildRoomParams();
    }

    default HashMap<Object, Object> buildLiveParams(boolean getList) {
        HashMap<Object, Object> params = buildCommonParams();
        // The flag is sent as 1 or 0: buildLiveParams(true) adds get_list 1 to the common map.
        params.put("get_list", getList ? 1 : 0);
        return params;
    }

    default HashMap<Object, Object> buildGiftParams(int page) {
        // Gift and rank pages share one map: the common keys plus page_index and a fixed page_size
        // of 20.
        return pageParams(page);
    }

    default HashMap<Object, Object> buildRankParams(int page) {
        return pageParams(page);
    }

    default HashMap<Object, Object> buildContentParams(String content) {
        HashMap<Object, Object> params = buildCommonParams();
        params.put("content", content);
        return params;
    }

    default HashMap<Object, Object> buildCommentParams(String content) {
        // The comment map is the content map unless a screen overrides it; sendChatMessage sends
        // it after passing the line to onChatInput.
        return buildContentParams(content);
    }

    default HashMap<Object, Object> buildEntityParams(int type) {
        HashMap<Object, Object> params = new HashMap<>();
        // The entity type is always 35 and the room id is the entity id; only type varies between
        // calls.
        params.put("entity_type", 35);
        params.put("entity_id", getRoomIdString());
        params.put("type", type);
        return params;
    }

    default HashMap<Object, Object> buildEventParams(boolean fromAd) {
        HashMap<Object, Object> params = buildCommonParams();
        // from_ad is sent as a boolean, not as 1 or 0 like get_list.
        params.put("from_ad", fromAd);
        return params;
    }

    default HashMap<Object, Object> buildMessageListParams() {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("id", getRoomIdString());
        // Keyed id rather than webcast_id, with a fixed page size of 20 and no page index.
        params.put("page_size", 20);
        return params;
    }

    /** The host's room builds its own parameters; null leaves the presenter's. */
    default HashMap<Object, Object> createParamsForId(int type) {
        return null;
    }

    default HashMap<Object, Object> createParamsForPage(int direction) {
        return null;
    }

    default HashMap<String, Object> createUserParams() {
        // Null by default; refreshData then sends its own id map.
        return null;
    }

    default HashMap<Object, Object> getPlaybackParams() {
        // Null by default; initView then requests the history by the presenter's room id.
        return null;
    }

    private HashMap<Object, Object> pageParams(int page) {
        HashMap<Object, Object> params = buildCommonParams();
        params.put("page_index", page);
        params.put("page_size", 20);
        return params;
    }

    // Results of the room's requests.

    default void onRoomDetailLoaded(LiveRoomDetailEntity entity) {
    }

    /**
     * The audience's detail callback; the host's room gets onRoomDetailLoaded for the same kind of
     * response.
     */
    default void onDetailLoaded(LiveRoomDetailEntity entity) {
    }

    default void onHistoryLoaded(List<LiveHistoryMsgBean> list) {
    }

    /**
     * onLoadError answers the audience's detail request; onError answers the host's.
     */
    default void onLoadError(String error) {
    }

    default void onError(String error) {
    }

    default void showErrorMessage(String msg) {
    }

    default void showMessage(String msg) {
    }

    default void showTips(String msg) {
    }

    default void showNotice(String msg) {
    }

    default void onNoticeShown(String msg) {
    }

    default void showAnnouncement(String msg) {
    }

    default void onResponseMessage(String msg) {
    }

    /**
     * onNumberChanged carries the host's viewer count from refreshData; onNumberReceived carries
     * the audience's count from bindViews.
     */
    default void onNumberChanged(String num) {
    }

    default void onNumberReceived(String number) {
    }

    default void showNumber(String num) {
    }

    default void showOnlineCount(int count) {
    }

    /**
     * Called after each successful like, as well as on a direct count request.
     */
    default void onSupportCountResponse(String number) {
    }

    default void onPraiseCountChanged(int praiseCount) {
    }

    default void refreshSupportCount() {
    }

    default void onLiveStatusChanged(LiveStatusBean liveStatusBean) {
    }

    default void showLiveStatus(LiveStatusBean bean) {
    }

    /**
     * Called only after the server accepted the status change, with the status that was sent.
     */
    default void onRoomStatusChanged(int status) {
    }

    default void onLiveFinished() {
    }

    default void onLoadFinished() {
    }

    default void onLiveMinuteResponse(String min) {
    }

    default void showCountdown(String min) {
    }

    /**
     * May receive null when the url is empty, the size is not positive or encoding fails.
     */
    default void onBitmapReady(Bitmap bitmap) {
    }

    default void showQrCode(Bitmap bitmap) {
    }

    default void onIconResponse(LiveIconEntity entity) {
    }

    default void showLiveIcon(LiveIconEntity entity) {
    }

    default void onGetLiveBrandResponse(List<LiveBrandEntity.LiveBrandBean> records) {
    }

    default void showBrandList(List<LiveBrandEntity.LiveBrandBean> records) {
    }

    default void onTipsReceived(List<LiveWinningTipsEntity.TipListBean> tipList) {
    }

    default void showWinningTips(List<LiveWinningTipsEntity.TipListBean> tipList) {
    }

    default void onRankResponse(int rank) {
    }

    default void updateRank(int model) {
    }

    default void showCoins(int coin) {
    }

    default void onFollowSuccess() {
    }

    /**
     * Receives the order's type, such as 45 or 77, and only on success.
     */
    default void onReservationSuccess(int type) {
    }

    default void onCouponReservationSuccess() {
    }

    default void onCpcReservationSuccess() {
    }

    default void onLotteryDone() {
    }

    /**
     * The flag is whether the status request succeeded, taken from the response's success.
     */
    default void onConnectStatusResponse(boolean enabled) {
    }

    default void onConnectFinished(boolean byMe) {
    }

    default void updateConnectButton(boolean connected) {
    }

    default void inviteConnect(boolean cancel) {
    }

    default void onJoinChannelSuccess(int uid) {
    }

    default void dialNumber(String number) {
    }

    // The room's own screen parts, set up and reset as the live goes on.

    default void setupRoomViews() {
    }

    default void inflateAudienceLayout() {
    }

    default void addSelfEnterTip() {
    }

    /**
     * Called by sendChatMessage with the unchanged line, before the comment request.
     */
    default void onChatInput(String msg) {
    }

    default void clearChat() {
    }

    default void setChatEnabled(boolean enable) {
    }

    default void hideGiftPanel() {
    }

    default void cleanupShareDialog() {
    }

    default void resetLive() {
    }

    default void refreshLiveRoom() {
    }

    default void refreshLiveState() {
    }

    default void updateLiveTranscoding() {
    }
}
