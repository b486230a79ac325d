/*
 * Runs several independent requests for the home screen and keeps the version, the live room
 * status and the per-tab advertising pop-ups so the view can read them later. The start-up chain
 * runs the version check first, then the live room check whatever the outcome, then calls
 * onPopupConfigLoaded; the advertising pop-ups load alongside. Requests go out either as Retrofit
 * calls through ApiClient or as RxJava streams run on the io thread, delivered on the main thread
 * and kept as the base presenter's disposables.
 */
package com.selsavex.zixun

import com.selsavex.core.mvp.BasePresenter
import com.selsavex.zixun.api.ApiProvider
import com.selsavex.zixun.model.BLiveRoomStatusBean
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.VersionBean
import com.selsavex.zixun.model.home.AdPopupEntity
import com.selsavex.zixun.model.home.AdPopupEntity2
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.home.SuspensionAdEntity
import io.reactivex.Flowable
import com.selsavex.zixun.source.home.HomeExtraDataSource
import com.selsavex.zixun.util.BLiveRoomManager
import com.selsavex.zixun.util.UpdateCheckManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The home screen's requests: the start-up pop-up chain (new version, then live room, then
 * advertising), unread messages, the notification task and the push subscription.
 */
class HomePresenter(view: HomeView) : BasePresenter<HomeExtraDataSource, HomeView>(HomeExtraDataSource.getInstance(), view) {

    /**
     * Null until its check answers or a setter replaces it.
     */
    private var versionBean: VersionBean? = null
    private var liveRoomStatus: BLiveRoomStatusBean? = null
    /**
     * Empty until a pop-up response succeeds; a response without a map resets it to empty.
     */
    private var adPopups: Map<Int, AdPopupEntity> = emptyMap()

    fun getVersionBean(): VersionBean? = versionBean

    fun setVersionBean(bean: VersionBean?) {
        versionBean = bean
    }

    fun getLiveRoomStatus(): BLiveRoomStatusBean? = liveRoomStatus

    fun setLiveRoomStatus(status: BLiveRoomStatusBean?) {
        liveRoomStatus = status
    }

    /** The advertising pop-up of each tab, by tab position. */
    fun getAdPopups(): Map<Int, AdPopupEntity> = adPopups

    /** Version first, then the live room; the view hears once both are known. The ads load beside. */
    fun requestInitialData() {
        // All three outcomes go on to the live room check, so onPopupConfigLoaded is called even
        // when the version request fails.
        UpdateCheckManager.instance.enqueueCheck(object : UpdateCheckManager.UpdateCheckCallback {
            override fun onVersionReceived(versionBean: VersionBean?) {
                this@HomePresenter.versionBean = versionBean
                loadLiveStatus { mView.onPopupConfigLoaded() }
            }

            // A failure keeps any earlier versionBean.
            override fun onRequestFailed() {
                loadLiveStatus { mView.onPopupConfigLoaded() }
            }

            override fun onResponseError() {
                loadLiveStatus { mView.onPopupConfigLoaded() }
            }
        })
        // Started beside the version check without waiting for it, so onAdPopupLoaded may come
        // before or after onPopupConfigLoaded.
        requestPopupStatus()
    }

    /** The city changed: the advertising pop-ups are asked for again. */
    fun reloadData() {
        requestPopupStatus()
    }

    fun requestPopupStatus() {
        ApiClient.instance.getAdPopups(mView.getMessageParams()).enqueue(object : Callback<AdPopupEntity2> {
            override fun onFailure(call: Call<AdPopupEntity2>, t: Throwable) {
                mView.onRequestError(Error(t))
            }

            override fun onResponse(call: Call<AdPopupEntity2>, response: Response<AdPopupEntity2>) {
                val entity = response.body()
                // An unsuccessful status or an empty body is dropped: neither the map nor the view
                // changes, and onRequestError is not called.
                if (response.isSuccessful && entity != null) {
                    adPopups = entity.eventAdMap ?: emptyMap()
                    mView.onAdPopupLoaded(entity)
                }
            }
        })
    }

    fun requestLiveStatus() {
        // Refreshes only the stored status; the view is told nothing.
        loadLiveStatus {}
    }

    private fun loadLiveStatus(then: () -> Unit) {
        BLiveRoomManager.instance.fetchRoomStatus(object : BLiveRoomManager.StatusCallback {
            override fun onStatusLoaded(status: BLiveRoomStatusBean?) {
                // Stored before the continuation runs, so onPopupConfigLoaded can read it through
                // getLiveRoomStatus.
                liveRoomStatus = status
                then()
            }
        })
    }

    fun requestUnreadMessage() {
        // A signed-out user sends no request and gets no callback.
        if (!DataManage.isLogin()) {
            return
        }
        addDisposable(mSource.loadUnreadMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView.onMessageUnRead(it) }, { mView.onRequestError(Error(it)) }))
    }

    /** Reports a finished task (e.g. 12: notifications turned on); it is reported once. */
    fun reportTask(params: HashMap<Any, Any>) {
        addDisposable(ApiProvider.getApiService().operateTask(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a successful answer marks the task reported; an unsuccessful answer or
                    // a failure leaves it unmarked.
                    if (it.isSuccess) {
                        DataManage.setNotifyTaskReported(true)
                    }
                }, { mView.onRequestError(Error(it)) }))
    }

    /** The user turned notifications on: the server is told to push to this device. */
    fun doSubscription() {
        // The answer body is ignored, and only a failure reaches the view.
        ApiClient.instance.updatePushSwitch(1).enqueue(object : Callback<BaseEntity> {
            override fun onFailure(call: Call<BaseEntity>, t: Throwable) {
                mView.onRequestError(Error(t))
            }

            override fun onResponse(call: Call<BaseEntity>, response: Response<BaseEntity>) {
            }
        })
    }

    /** The home tab's first data: the search words. */
    fun requestInitData() {
        loadRecommend()
    }

    /** The words the search box cycles through. */
    fun loadRecommend() {
        addDisposable(ApiProvider.getApiService().getHomeHotWords(mView.getAppIndex())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView.setHotWords(it.records ?: it.result) }, { mView.onRequestError(Error(it)) }))
    }

    fun loadBannerAds(callback: RemoteRequest.ResultCallback2<BannerAdEntity, Error>) {
        deliver(ApiProvider.getApiService().getBannerAds(mView.getAdPositionIds()), callback)
    }

    fun loadSuspensionAds(callback: RemoteRequest.ResultCallback2<SuspensionAdEntity, Error>) {
        deliver(ApiProvider.getApiService().getSuspensionAds(mView.getExtraAdPositionIds()), callback)
    }

    /** The entries of the "+" menu. */
    fun loadPlusData() {
        addDisposable(ApiProvider.getApiService().getIndexPlus(mView.getAppIndex())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView.onPlusDataLoaded(it) }, { mView.onRequestError(Error(it)) }))
    }

    /**
     * Runs the Flowable on the io thread and answers the caller's callback on the main thread, not
     * the view. A failure's Throwable is wrapped in an Error, and the subscription is kept for
     * disposal with the presenter.
     */
    private fun <T> deliver(source: Flowable<T>, callback: RemoteRequest.ResultCallback2<T, Error>) {
        addDisposable(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onRemoteResultSuccess(it) }, { callback.onRemoteResultFail(Error(it)) }))
    }
}
