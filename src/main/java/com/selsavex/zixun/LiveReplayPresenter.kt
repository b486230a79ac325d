/*
 * Wraps BasePresenter.request in a lambda form whose failure handler does nothing by default, and
 * sends each replay request with parameters the view builds. loadData serves the replay screen
 * through showRoomDetail. start serves a replay page: the detail, the icons, the brands when
 * asked, and both counts. Without a view, loadData and start stop at once, but the other requests
 * still go out with an empty map.
 */
package com.selsavex.zixun

import com.selsavex.zixun.api.ApiProvider
import com.selsavex.zixun.api.ZixunApiService
import io.reactivex.Flowable

/**
 * Presenter of a live's replay: the room's detail for the replay screen, and for a replay page
 * its icons, counts, brands, follows, likes and orders.
 */
class LiveReplayPresenter(view: LiveReplayView) : BasePresenter<ZixunApiService, LiveReplayView>(ApiProvider.getApiService(), view) {

    /**
     * Adapts two lambdas to the callback interface; failures are ignored unless onFail is given.
     */
    private fun <T> request(source: Flowable<T>, onResult: (T) -> Unit, onFail: (Error) -> Unit = {}) {
        request(source, object : RemoteRequest.ResultCallback2<T, Error> {
            override fun onRemoteResultSuccess(result: T) = onResult(result)

            override fun onRemoteResultFail(error: Error) = onFail(error)
        })
    }

    /** The replay screen: the room's detail picks its page. */
    fun loadData() {
        // The id comes from getLiveRoomId, which also works for a page that overrides only
        // getRoomId.
        val view = mView ?: return
        request(mSource.getLiveRoomDetail(view.getLiveRoomId()), { mView?.showRoomDetail(it) },
            { mView?.onError(it.message ?: "") })
    }

    /** A public replay page starts: the room, its icons, brands and counts. */
    fun start(brandAction: Int) {
        val view = mView ?: return
        request(mSource.getLiveRoomDetail(view.getRoomId()), { mView?.onRoomDetail(it) }, { mView?.onError(it.message ?: "") })
        // The three follow-up requests are sent at once, not after the detail returns.
        requestData()
        handleAction(brandAction)
        refresh()
    }

    /** The page's icons (orders, ads, datagram). */
    fun requestData() {
        request(mSource.getLiveIcon(mView?.buildBaseParams() ?: hashMapOf<Any, Any>()), { mView?.onIconLoaded(it) })
    }

    /** 5 and 6 ask for the room's brands again. */
    fun handleAction(action: Int) {
        if (action == 5 || action == 6) {
            request(mSource.getLiveBrands(mView?.buildBaseParams() ?: hashMapOf<Any, Any>()),
                { entity -> mView?.setBrandList(entity.records) })
        }
    }

    fun refresh() {
        // Kind 5 asks for the viewer count and kind 0 for the like count, both on the room's
        // entity. A missing count is skipped.
        request(mSource.getLiveViewerCount(mView?.buildEntityParams(5) ?: hashMapOf<Any, Any>()),
            { entity -> entity.result?.count?.let { mView?.updateViewerCount(it) } })
        request(mSource.getLiveSupportCount(mView?.buildEntityParams(0) ?: hashMapOf<Any, Any>()),
            { entity -> entity.result?.count?.let { mView?.setBadgeCount(it) } })
    }

    fun heartbeat() {
        request(mSource.sendLiveHeartbeat(mView?.buildRoomParams() ?: hashMapOf<String, Any>()), {})
    }

    fun like() {
        // A successful like refreshes both counts, not only the likes.
        request(mSource.likeLive(mView?.buildEntityParams(0) ?: hashMapOf<Any, Any>()), { if (it.isSuccess) refresh() })
    }

    fun follow(targetId: String, type: String) {
        request(mSource.attend(hashMapOf("attention_id" to targetId, "type" to type)),
            { if (it.isSuccess) mView?.onFollowSuccess() else mView?.showMessage(it.message ?: "") })
    }

    /** The room asks its viewers to follow it: the pop-up shows the host's follower count. */
    fun showPopup(roomId: String) {
        // Kind 3 is read as the follower count. "120" becomes 120; text that is not a whole
        // number, such as "abc", is skipped, and the pop-up text stays as it was.
        request(mSource.getLiveViewerCount(hashMapOf("entity_type" to 35, "entity_id" to roomId, "type" to 3)),
            { entity -> entity.result?.count?.toIntOrNull()?.let { mView?.setFollowerText(it) } })
    }

    fun reportUrls(urls: List<String>) {
        // Empty addresses are dropped. Each remaining address gets its own request and its own
        // map, carrying name AD_SHOW and its url.
        urls.filter { it.isNotEmpty() }.forEach { url ->
            request(mSource.reportLiveEvent((mView?.buildBaseParams() ?: hashMapOf<Any, Any>()).apply {
                put("name", "AD_SHOW"); put("url", url)
            }), {})
        }
    }

    /** An order of the room's shop, or of its ad (cpc). */
    fun requestReservation(cpc: Boolean) {
        // The same type goes into the request (via buildAdParams) and into onReservationResult, so
        // the success dialog matches the order: cpc gives 61, otherwise 29.
        val type = if (cpc) 61 else 29
        request(mSource.submitLiveReservation(mView?.buildAdParams(cpc) ?: hashMapOf<Any, Any>()),
            { if (it.isSuccess) mView?.onReservationResult(type) else mView?.showMessage(it.message ?: "") })
    }

    /** An order form of the page (45 designer, 77 brand). */
    fun submitOrder(params: HashMap<Any, Any>, type: Int) {
        // The caller's map is changed in place: it gains the type key before it is sent.
        request(mSource.submitLiveReservation(params.apply { put("type", type) }),
            { if (it.isSuccess) mView?.onReservationResult(type) else mView?.showMessage(it.message ?: "") })
    }
}
