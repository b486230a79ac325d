package com.selsavex.zixun.ui.zx.presenter

import com.selsavex.core.model.TBaseListEntity
import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.FilterEvent
import com.selsavex.zixun.Logger
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ZxRepository
import com.selsavex.zixun.ZxView
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.home.CHotWordBean
import com.selsavex.zixun.model.zx.BannerBean
import com.selsavex.zixun.model.zx.ZxTagEntity

class ZxPresenterB(view: ZxView) : BasePresenter3<ZxRepository, ZxView>(view) {
    internal var tagEntity: ZxTagEntity? = null

    /**
     * These loads start during construction, so their results may arrive before the view is ready
     * and go through LazyResultHandler.
     */
    init {
        loadTag()
        loadIconList()
        loadBanners()
    }

    internal val notifierCache: HashMap<String, LazyResultHandler<*>> by lazy {
        HashMap<String, LazyResultHandler<*>>()
    }

    fun loadHotWords() {
        request(mRepository.getHotWords(), object : RemoteRequest.ResultCallback2<TBaseListEntity<CHotWordBean>, Error> {
            override fun onRemoteResultSuccess(entity: TBaseListEntity<CHotWordBean>?) {
                entity?.let { mView.showHotWords(it.result) }
            }

            override fun onRemoteResultFail(e1: Error?) {

            }
        })
    }

    fun loadIconList() {
        request(mRepository.getBannerAd(), LazyResultHandler(object : RemoteRequest.ResultCallback2<BannerAdEntity, Error> {
            override fun onRemoteResultFail(e1: Error?) {
                mView.hideKingList()
            }

            override fun onRemoteResultSuccess(entity: BannerAdEntity?) {
                // A null or empty icon list hides the icon row instead of showing an empty one.
                if (entity != null && entity.iconList != null && entity.iconList!!.isNotEmpty()) mView.showKingIcons((entity.iconList ?: throw NullPointerException()).map { it.toServiceIcon() }.toMutableList())
                else mView.hideKingList()
            }
        }, true, "icon_list"))
    }

    fun loadBanners() {
        request(mRepository.getBanners(), LazyResultHandler(object : RemoteRequest.ResultCallback2<BannerBean, Error> {
            override fun onRemoteResultSuccess(bean: BannerBean?) {
                // Banners hide on missing or empty records, but banner and company rank are still
                // applied on their own.
                if (bean?.records == null || bean.records!!.isEmpty()) mView.hideBanners() else mView.showBanners(bean.records)
                bean?.banner?.let { mView.showTopBanner(it) }
                bean?.company_rank?.let { mView.showBottomBanner(it) }

            }

            override fun onRemoteResultFail(e1: Error?) {

            }

        }, true, "banners"))
    }

    fun loadBannerAd() {
        request(mRepository.getBannerAd(), object : RemoteRequest.ResultCallback2<BannerAdEntity, Error> {

            override fun onRemoteResultSuccess(entity: BannerAdEntity?) {
                if (null != entity && entity.bannerList != null && entity.bannerList!!.isNotEmpty())
                    // Only the first entry of the banner list is shown.
                    mView.onBannerAd(entity.bannerList?.get(0))
            }

            override fun onRemoteResultFail(e1: Error?) {

            }
        })
    }

    // Holds results that arrive before the view is ready until dispatchNotifiers() is called
    @Suppress("UNCHECKED_CAST")
    inner class LazyResultHandler<R>(private val real: RemoteRequest.ResultCallback2<R, Error>, private val singleton: Boolean, private val id: String) : RemoteRequest.ResultCallback2<R, Error> {
        init {
            if (singleton && id == "") {
                Logger.w("singleton lazy handler with empty id")
            }
        }

        /**
         * Only the latest result and error are kept; a later callback before dispatch overwrites
         * the earlier one.
         */
        private var result: R? = null
        private var error: Error? = null

        override fun onRemoteResultSuccess(o: R) {
            if (mView.isPaused()) {
                real.onRemoteResultSuccess(o)
            } else {
                // A singleton handler is registered under its id, so a newer request with the same
                // id replaces the older one in the cache.
                cacheForLateDispatch()
                result = o
            }
        }

        /**
         * The error is delivered before the result, so if both were cached the success callback
         * runs last.
         */
        fun dispatchPending() {
            error?.let {
                real.onRemoteResultFail(it)
            }
            result?.let {
                real.onRemoteResultSuccess(it)
            }
        }

        private fun cacheForLateDispatch() {
            println("late dispatch")
            if (singleton) {
                notifierCache[id] = this
            } else {
                // Non-singleton handlers get a nanoTime key so several pending handlers can
                // coexist.
                notifierCache[System.nanoTime().toString()] = this
            }
        }

        override fun onRemoteResultFail(e1: Error?) {
            if (mView.isPaused()) {
                real.onRemoteResultFail(e1)
            } else {
                cacheForLateDispatch()
                error = e1
            }
        }

    }

    fun dispatchNotifiers() {
        println("dispatch ${notifierCache.size}")
        notifierCache.values.forEach {
            it.dispatchPending()
        }
        // Clearing after dispatch ensures each cached handler is delivered at most once.
        notifierCache.clear()
    }

    fun reloadAll() {
        loadIconList()
        loadBanners()
        loadBannerAd()
    }

    fun refresh() {
        loadIconList()
        loadBanners()
        loadBannerAd()
        // Unlike reloadAll, refresh also posts a FilterEvent.
        EventBus2.getInstance().post(FilterEvent(false))
    }

    fun loadTag() {
        request(mRepository.getTag(mView.getCityTag()), object : RemoteRequest.ResultCallback2<ZxTagEntity, Error> {
            override fun onRemoteResultFail(e1: Error?) {

            }

            override fun onRemoteResultSuccess(entity: ZxTagEntity?) {
                // The entity is stored even when null, so a later null result clears an earlier
                // tag.
                tagEntity = entity
                tagEntity?.let { mView.setupTabs(it) }
            }
        })
    }

    fun checkComplaint() {
        mView.showProgress()
        request(mRepository.getComplaintCheck(), object : RemoteRequest.ResultCallback2<ComplaintCheckEntity, Error> {

            override fun onRemoteResultSuccess(entity: ComplaintCheckEntity?) {
                mView.dismissProgress()
                mView.onComplaintCheck(entity)
            }

            override fun onRemoteResultFail(e1: Error?) {
                mView.dismissProgress()
                mView.onError(e1)
            }

        })
    }

}
