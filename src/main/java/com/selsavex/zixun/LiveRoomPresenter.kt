/*
 * Sends every live-room request through one wrapper that forwards results to the view. It names
 * the room with room(): the id from setRoomId if that is non-empty, otherwise the view's
 * getRoomIdString. Most parameter maps come from the view while it exists, with a map built here
 * on room() only as a fallback. A successful like is followed by a fresh like-count request. The
 * host and audience screens receive the same data through separate callbacks.
 */
package com.selsavex.zixun

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.zixun.api.ApiProvider
import com.selsavex.zixun.api.ZixunApiService
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.live.common.UserSearchInfoBean
import io.reactivex.Flowable
import java.util.Hashtable

/**
 * The presenter of the live rooms, the host's and the audience's: the room's detail and history,
 * its counts and status, the host's switches and the audience's likes, follows and orders. Each
 * request names the room; its result goes to the view (or to the callback given).
 */
class LiveRoomPresenter(view: LiveRoomView) : BasePresenter<ZixunApiService, LiveRoomView>(ApiProvider.getApiService(), view) {

    /** The room the host's screen set; the audience's requests take it from the view. */
    private var roomId: String = ""

    /**
     * Example: after setRoomId(null) the stored id is empty, so the view's id is used; with no
     * view the id is empty too.
     */
    private fun room(): String = if (roomId.isNotEmpty()) roomId else mView?.getRoomIdString() ?: ""

    private fun <T> request(source: Flowable<T>, onResult: (T) -> Unit, onFail: (Error) -> Unit = {}) {
        request(source, object : RemoteRequest.ResultCallback2<T, Error> {
            override fun onRemoteResultSuccess(result: T) = onResult(result)

            override fun onRemoteResultFail(error: Error) = onFail(error)
        })
    }

    // The room.

    fun setRoomId(id: String?) {
        roomId = id ?: ""
    }

    /** The host's room asks for its detail. */
    fun fetchRoomDetail() = loadRoomDetail(room())

    fun loadRoomDetail(id: String?) {
        // A null error message is replaced by a fixed fallback text.
        request(mSource.getLiveRoomDetail(id ?: ""), { mView?.onRoomDetailLoaded(it) },
            { mView?.onError(it.message ?: "直播间加载失败") })
    }

    /** The audience's room asks for its detail. */
    fun initRoom(id: String?) {
        request(mSource.getLiveRoomDetail(id ?: ""), { mView?.onDetailLoaded(it) },
            { mView?.onLoadError(it.message ?: "直播间加载失败") })
    }

    /** The audience's room asks again for its icons (orders, ads, datagram). */
    fun loadRoom(id: String?) {
        request(mSource.getLiveIcon(hashMapOf("webcast_id" to (id ?: ""))), { mView?.onIconResponse(it) })
    }

    /** The host's room shows its chat history once it is set up. */
    fun initView() {
        // getPlaybackParams returns null by default, so unless the host's screen overrides it, the
        // history is requested by id room(). Only a successful response reaches the view.
        request(mSource.getLiveHistory(mView?.getPlaybackParams() ?: hashMapOf<Any?, Any?>("id" to room())),
            { if (it.success) mView?.onHistoryLoaded(it.records) })
    }

    fun fetchHistory() {
        // Unlike initView, this uses the view's message-list map (id and page size 20), with no
        // room() fallback while the view exists.
        request(mSource.getLiveHistory(mView?.buildMessageListParams() ?: hashMapOf<Any, Any?>()),
            { if (it.success) mView?.onHistoryLoaded(it.records) })
    }

    /** The host's public room: how many watch it. */
    fun refreshData() {
        // createUserParams is null by default, so the count is requested with id room() unless the
        // host's screen builds its own map.
        request(mSource.getLiveViewerCount(mView?.createUserParams() ?: hashMapOf<String?, Any?>("id" to room())),
            { entity -> entity.result?.count?.let { mView?.onNumberChanged(it) } })
    }

    /** The audience's room: the number of viewers the room shows. */
    fun bindViews() {
        // The audience's map defaults to buildRoomParams, an id map on the view's room id.
        request(mSource.getLiveViewerCount(mView?.buildUserParams() ?: hashMapOf<String, Any>()),
            { entity -> entity.result?.count?.let { mView?.onNumberReceived(it) } })
    }

    /** The viewer joined: the room's viewer count goes up by one, of this kind. */
    fun updateCount(type: Int) {
        request(mSource.reportLiveEvent(commonParams().apply { put("name", "JOIN"); put("type", type) }), {})
    }

    fun startStream() {
        // Only fetches the room's status and passes its result to showLiveStatus.
        request(mSource.getLiveStatus(commonParams()), { entity -> mView?.showLiveStatus(entity.result) })
    }

    fun stopStream() {
        request(mSource.reportLiveEvent(commonParams().apply { put("name", "LEAVE") }), {})
    }

    fun queryUsers(params: Map<String, Any>, callback: RemoteRequest.ResultCallback2<RecordsBaseEntity<UserSearchInfoBean>, Error>) {
        // The caller's callback receives the raw result or failure; the view is not involved.
        request(mSource.searchLiveUsers(params), callback)
    }

    fun searchUsers(params: Map<String, Any>, callback: RemoteRequest.ResultCallback2<RecordsBaseEntity<UserSearchInfoBean>, Error>) =
        queryUsers(params, callback)

    /** The room's QR code, drawn here for the host's share card and watermark. */
    fun setQrCode(url: String, size: Int) {
        // An empty url, or a size of 0 or less, gives a null bitmap without encoding. The result
        // reaches the view synchronously, on the thread that called setQrCode.
        mView?.onBitmapReady(if (url.isEmpty() || size <= 0) null else qrCode(url, size))
    }

    // The host.

    fun sendHeartbeat() {
        request(mSource.sendLiveHeartbeat(hashMapOf("id" to room())), {})
    }

    fun setConnectEnabled(id: String?, enabled: Boolean, init: Boolean) {
        // A null id falls back to room(). The flags are sent as 1 or 0, so enabled=true and
        // init=false send enabled 1 and init 0. Only a failure reaches the view.
        request(mSource.switchLiveConnect(hashMapOf("id" to (id ?: room()), "enabled" to (if (enabled) 1 else 0), "init" to (if (init) 1 else 0))),
            { result -> if (!result.isSuccess) mView?.showErrorMessage(result.message ?: "连麦设置失败") })
    }

    fun updateInvitationStatus(type: Int) {
        request(mSource.updateLiveInvitation(hashMapOf("id" to room(), "type" to type)), {})
    }

    /** The host's live changed its status (7: ended). */
    fun updateStatus(status: Int) {
        // The view learns of the new status only after the server accepts it; on failure it gets
        // the server's message instead.
        request(mSource.updateLiveStatus(hashMapOf("id" to room(), "status" to status)),
            { result -> if (result.isSuccess) mView?.onRoomStatusChanged(status) else mView?.showErrorMessage(result.message ?: "") })
    }

    // The audience.

    fun requestSupportCount() {
        request(mSource.getLiveSupportCount(commonParams()), { entity -> entity.result?.count?.let { mView?.onSupportCountResponse(it) } })
    }

    fun like() {
        // A successful like is followed by a fresh count request, so the count shown comes from
        // the server.
        request(mSource.likeLive(commonParams()), { if (it.isSuccess) requestSupportCount() })
    }

    fun follow(targetId: String, type: String) {
        request(mSource.attend(hashMapOf("attention_id" to targetId, "type" to type)),
            { if (it.isSuccess) mView?.onFollowSuccess() else mView?.showMessage(it.message ?: "") })
    }

    /** A chat line: sent to the room's channel by the view, and kept with the room's comments. */
    fun sendChatMessage(message: String) {
        // The view gets the line before the comment request goes out, so the chat shows it whether
        // or not the request succeeds.
        mView?.onChatInput(message)
        request(mSource.addLiveComment(mView?.buildCommentParams(message) ?: hashMapOf<Any, Any?>()), {})
    }

    /** A status line sent to the room's channel (6: the viewer left the advertised room). */
    fun sendStatusMessage(status: Int) {
        request(mSource.reportLiveEvent(commonParams().apply { put("name", "STATUS"); put("status", status) }), {})
    }

    fun requestBrands(id: String?) {
        request(mSource.getLiveBrands(hashMapOf("webcast_id" to (id ?: room()))),
            { entity -> mView?.onGetLiveBrandResponse(entity.records) })
    }

    fun requestConnectStatus(id: String?) {
        request(mSource.getLiveConnectStatus(hashMapOf("id" to (id ?: room()))),
            { mView?.onConnectStatusResponse(it.isSuccess) })
    }

    /** The viewer asks to co-host with the room's host. */
    fun callBroadcaster(id: String?) {
        // Sends kind 0 to the invitation request; only a failure is shown, with the server's
        // message.
        request(mSource.updateLiveInvitation(hashMapOf("id" to (id ?: room()), "type" to 0)),
            { if (!it.isSuccess) mView?.showMessage(it.message ?: "") })
    }

    /** An order form of the room (45 designer, 77 brand). */
    fun submitReservation(params: HashMap<Any, Any>, type: Int) {
        request(mSource.submitLiveReservation(params.apply { put("type", type) }),
            { if (it.isSuccess) mView?.onReservationSuccess(type) else mView?.showMessage(it.message ?: "") })
    }

    /** A shop's order form: the room's coupons, or the ad's (cpc) order. */
    fun submitShopReservation(cpc: Boolean) {
        // cpc selects kind 61 and the cpc success callback; otherwise kind 29 and the coupon
        // callback. A failure shows the server's message.
        request(mSource.submitLiveReservation(commonParams().apply { put("type", if (cpc) 61 else 29) }), {
            if (!it.isSuccess) mView?.showMessage(it.message ?: "")
            else if (cpc) mView?.onCpcReservationSuccess() else mView?.onCouponReservationSuccess()
        })
    }

    fun reportLiveEvent(params: HashMap<String, String>) {
        // The caller's keys are added last, so a key that matches a common one, such as
        // webcast_id, replaces it.
        request(mSource.reportLiveEvent(commonParams().apply { putAll(params) }), {})
    }

    /** The ad's click report addresses. */
    fun reportUrls(urls: List<String>) {
        // Empty addresses are skipped; each remaining one gets its own AD_CLICK request on a map
        // built for it.
        urls.filter { it.isNotEmpty() }.forEach { request(mSource.reportLiveEvent(commonParams().apply { put("name", "AD_CLICK"); put("url", it) }), {}) }
    }

    /**
     * While a view exists, the room is named by the view's buildCommonParams (by default
     * webcast_id from getRoomIdString), not by setRoomId.
     */
    private fun commonParams(): HashMap<Any, Any> = mView?.buildCommonParams() ?: hashMapOf("webcast_id" to room())

    private fun qrCode(content: String, size: Int): Bitmap? {
        return try {
            val hints = Hashtable<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            hints[EncodeHintType.MARGIN] = 1
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
            // The matrix is read row by row: pixel i is column i % size, row i / size, so with
            // size 200 pixel 450 is column 50, row 2. Set modules become opaque black and the rest
            // opaque white.
            val pixels = IntArray(size * size) { i -> if (matrix.get(i % size, i / size)) -0x1000000 else -0x1 }
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            null
        }
    }
}
