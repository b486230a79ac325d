package com.selsavex.zixun

import android.graphics.Bitmap
import com.selsavex.zixun.model.live.LiveBrandEntity
import com.selsavex.zixun.model.live.LiveHistoryMsgBean
import com.selsavex.zixun.model.live.LiveIconEntity
import com.selsavex.zixun.model.live.LiveRoomDetailEntity
import com.selsavex.zixun.model.live.LiveStatusBean
import com.selsavex.zixun.model.live.LiveWinningTipsEntity
import com.selsavex.zixun.ui.base.BaseView

/**
 * A live room screen as [LiveRoomPresenter] drives it: the parameters its requests carry and the
 * results it shows. The audience's room and the host's room each override what they use; the rest
 * keeps these defaults (the parameters name the room by [getRoomIdString]).
 */
interface LiveRoomView : BaseView {

    // The room and its request parameters.

    fun getRoomIdString(): String = ""

    fun getRoleType(): Int = 0

    fun getLiveDuration(): String = ""

    fun getTrackParams(): HashMap<Any, Any> = hashMapOf()

    fun buildCommonParams(): HashMap<Any, Any> = hashMapOf("webcast_id" to getRoomIdString())

    fun buildRoomParams(): HashMap<String, Any> = hashMapOf("id" to getRoomIdString())

    fun buildUserParams(): HashMap<String, Any> = hashMapOf("id" to getRoomIdString())

    fun buildLiveParams(getList: Boolean): HashMap<Any, Any> =
        buildCommonParams().apply { put("get_list", if (getList) 1 else 0) }

    fun buildGiftParams(page: Int): HashMap<Any, Any> =
        buildCommonParams().apply { put("page_index", page); put("page_size", 20) }

    fun buildRankParams(page: Int): HashMap<Any, Any> =
        buildCommonParams().apply { put("page_index", page); put("page_size", 20) }

    fun buildContentParams(content: String): HashMap<Any, Any> =
        buildCommonParams().apply { put("content", content) }

    fun buildCommentParams(content: String): HashMap<Any, Any?> =
        hashMapOf("webcast_id" to getRoomIdString(), "content" to content)

    fun buildEntityParams(type: Int): HashMap<Any, Any?> =
        hashMapOf("entity_type" to 35, "entity_id" to getRoomIdString(), "type" to type)

    fun buildEventParams(fromAd: Boolean): HashMap<Any, Any?> =
        hashMapOf("webcast_id" to getRoomIdString(), "from_ad" to fromAd)

    fun buildMessageListParams(): HashMap<Any, Any?> =
        hashMapOf("id" to getRoomIdString(), "page_size" to 20)

    fun createParamsForId(type: Int): HashMap<Any?, Any?>? = null

    fun createParamsForPage(direction: Int): HashMap<Any?, Any?>? = null

    fun createUserParams(): HashMap<String?, Any?>? = null

    fun getPlaybackParams(): HashMap<Any?, Any?>? = null

    // Results of the room's requests.

    fun onRoomDetailLoaded(entity: LiveRoomDetailEntity) {}

    fun onDetailLoaded(entity: LiveRoomDetailEntity) {}

    fun onHistoryLoaded(list: MutableList<LiveHistoryMsgBean>?) {}

    fun onLoadError(error: String) {}

    fun onError(error: String) {}

    fun showErrorMessage(msg: String) {}

    fun showMessage(msg: String) {}

    fun showTips(msg: String) {}

    fun showNotice(msg: String) {}

    fun onNoticeShown(msg: String) {}

    fun showAnnouncement(msg: String) {}

    fun onResponseMessage(msg: String) {}

    fun onNumberChanged(num: String) {}

    fun onNumberReceived(number: String) {}

    fun showNumber(num: String) {}

    fun showOnlineCount(count: Int) {}

    fun onSupportCountResponse(number: String) {}

    fun onPraiseCountChanged(praiseCount: Int) {}

    fun refreshSupportCount() {}

    fun onLiveStatusChanged(liveStatusBean: LiveStatusBean?) {}

    fun showLiveStatus(bean: LiveStatusBean?) {}

    fun onRoomStatusChanged(status: Int) {}

    fun onLiveFinished() {}

    fun onLoadFinished() {}

    fun onLiveMinuteResponse(min: String) {}

    fun showCountdown(min: String) {}

    fun onBitmapReady(bitmap: Bitmap?) {}

    fun showQrCode(bitmap: Bitmap?) {}

    fun onIconResponse(entity: LiveIconEntity) {}

    fun showLiveIcon(entity: LiveIconEntity) {}

    fun onGetLiveBrandResponse(records: List<LiveBrandEntity.LiveBrandBean>) {}

    fun showBrandList(records: MutableList<LiveBrandEntity.LiveBrandBean>) {}

    fun onTipsReceived(tipList: MutableList<LiveWinningTipsEntity.TipListBean>) {}

    fun showWinningTips(tipList: MutableList<LiveWinningTipsEntity.TipListBean>) {}

    fun onRankResponse(rank: Int) {}

    fun updateRank(model: Int) {}

    fun showCoins(coin: Int) {}

    fun onFollowSuccess() {}

    fun onReservationSuccess(type: Int) {}

    fun onCouponReservationSuccess() {}

    fun onCpcReservationSuccess() {}

    fun onLotteryDone() {}

    fun onConnectStatusResponse(enabled: Boolean) {}

    fun onConnectFinished(byMe: Boolean) {}

    fun updateConnectButton(connected: Boolean) {}

    fun inviteConnect(cancel: Boolean) {}

    fun onJoinChannelSuccess(uid: Int) {}

    fun dialNumber(number: String) {}

    // The room's own screen parts, set up and reset as the live goes on.

    fun setupRoomViews() {}

    fun inflateAudienceLayout() {}

    fun addSelfEnterTip() {}

    fun onChatInput(msg: String) {}

    fun clearChat() {}

    fun setChatEnabled(enable: Boolean) {}

    fun hideGiftPanel() {}

    fun cleanupShareDialog() {}

    fun resetLive() {}

    fun refreshLiveRoom() {}

    fun refreshLiveState() {}

    fun updateLiveTranscoding() {}
}
