package com.selsavex.zixun

import com.google.gson.Gson
import com.selsavex.core.model.TBaseListEntity
import com.selsavex.zixun.model.home.recommend.RecommendAdItemBean
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.model.home.recommend.RecommendItemEntity
import com.selsavex.zixun.model.home.zxstage.ImageBean
import com.selsavex.zixun.source.TaskSource
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Loads the home recommendation feeds: their pages (the first one kept in the cache under the
 * feed's address and parameters), the top label strip, and the rows the feed mixes in: the push
 * and login rows, the brand ads at their places, the hybrid ad and config rows. The ad reports
 * (show and click addresses) are sent as they are.
 */
class RecommendPresenter(view: RecommendContract) : BasePresenter<TaskSource, RecommendContract>(TaskSource(), view) {

    @JvmSuppressWildcards
    interface RecommendApi {
        @POST("index/stream/recommend")
        fun getRecommendPage(@Body params: HashMap<Any, Any?>): Flowable<RecommendItemEntity>

        @GET("index/stream/top")
        fun getTopEntity(): Flowable<RecommendItemEntity>

        /** The brand ads (entity 0, or 104 for third-party ones) with their places in the feed. */
        @POST("index/stream/ads")
        fun getFeedAds(@Body params: HashMap<String, Any?>): Flowable<TBaseListEntity<RecommendAdItemBean>>

        /** The hybrid feed's ad cards (one row of type 103). */
        @POST("index/stream/hybrid/ads")
        fun getHybridAds(@Body params: HashMap<String, Any?>): Flowable<TBaseListEntity<RecommendAdItemBean>>

        /** The hybrid feed's config entries (rows of type 102). */
        @POST("index/stream/hybrid/config")
        fun getHybridConfig(@Body params: HashMap<String, Any?>): Flowable<TBaseListEntity<ImageBean>>
    }

    private val api: RecommendApi by lazy { RetrofitHolder.get().create(RecommendApi::class.java) }

    /** The brand ads placed into the feed, and the hybrid ad cards. */
    var feedAds: MutableList<RecommendAdItemBean>? = null
    var adList: MutableList<RecommendAdItemBean>? = null
    var hybridItems: MutableList<ImageBean>? = null

    private var pageIndex = 0

    /** Whether the brand-ad answer of the current refresh has come, and the first page held until it does. */
    private var feedAdsLoaded = false
    private var pendingRefresh: MutableList<RecommendItemBean>? = null

    fun requestTopEntity(callback: RemoteRequest.ResultCallback2<RecommendItemEntity, Error>) =
            request(api.getTopEntity(), callback)

    fun requestRecommendPage(params: HashMap<Any, Any>, callback: RemoteRequest.ResultCallback2<RecommendItemEntity, Error>) =
            request(api.getRecommendPage(HashMap<Any, Any?>(params)), callback)

    private fun pageParams(page: Int): HashMap<Any, Any?> = HashMap<Any, Any?>(mView.getRequestParams()).apply {
        put("page_index", page)
        put("page_size", PAGE_SIZE)
    }

    /** The first page again, and the rows mixed into it. */
    fun loadRefresh() {
        pageIndex = 0
        feedAdsLoaded = false
        pendingRefresh = null
        val params = pageParams(0)
        request(api.getRecommendPage(params), object : RemoteRequest.ResultCallback2<RecommendItemEntity, Error> {
            override fun onRemoteResultSuccess(result: RecommendItemEntity?) {
                val view = mView ?: return
                val records = result?.records
                if (result != null && !records.isNullOrEmpty()) {
                    CacheManager.getInstance().save(CACHE_URL + Gson().toJson(view.getRequestParams()), Gson().toJson(result))
                }
                val list = records ?: mutableListOf<RecommendItemBean>()
                if (feedAdsLoaded) showRefresh(list) else pendingRefresh = list
            }

            override fun onRemoteResultFail(error: Error?) {
                mView?.onRefreshFailed(error)
            }
        })
        loadFeedAds()
    }

    fun loadFirstPage() = loadRefresh()

    /** After a login the feed is made for the user: the first page again. */
    fun loadLoginItems() = loadRefresh()

    fun loadNextPage() {
        val page = pageIndex + 1
        request(api.getRecommendPage(pageParams(page)), object : RemoteRequest.ResultCallback2<RecommendItemEntity, Error> {
            override fun onRemoteResultSuccess(result: RecommendItemEntity?) {
                pageIndex = page
                mView?.onLoadMoreSuccess(result?.records)
            }

            override fun onRemoteResultFail(error: Error?) {
                mView?.onLoadMoreFailed(error)
            }
        })
    }

    private fun loadFeedAds() {
        request(api.getFeedAds(HashMap<String, Any?>(mView.getStatParams())), object : RemoteRequest.ResultCallback2<TBaseListEntity<RecommendAdItemBean>, Error> {
            override fun onRemoteResultSuccess(result: TBaseListEntity<RecommendAdItemBean>?) {
                feedAds = result?.records ?: result?.result
                finishFeedAds()
            }

            override fun onRemoteResultFail(error: Error?) {
                mView?.onLoadError(error)
                finishFeedAds()
            }
        })
    }

    private fun finishFeedAds() {
        feedAdsLoaded = true
        val list = pendingRefresh ?: return
        pendingRefresh = null
        showRefresh(list)
    }

    private fun showRefresh(list: MutableList<RecommendItemBean>) {
        val view = mView ?: return
        insertAds(list)
        view.onRefreshSuccess(list)
        loadHybridRows()
    }

    private fun loadHybridRows() {
        val params = HashMap<String, Any?>(mView.getBaseParams()).apply { putAll(mView.getStatParams()) }
        request(api.getHybridAds(params), object : RemoteRequest.ResultCallback2<TBaseListEntity<RecommendAdItemBean>, Error> {
            override fun onRemoteResultSuccess(result: TBaseListEntity<RecommendAdItemBean>?) {
                adList = result?.records ?: result?.result
                mView?.updateUiHybridIndexAdCb(adList)
            }

            override fun onRemoteResultFail(error: Error?) {
                mView?.onAdLoadFailed(error)
            }
        })
        request(api.getHybridConfig(params), object : RemoteRequest.ResultCallback2<TBaseListEntity<ImageBean>, Error> {
            override fun onRemoteResultSuccess(result: TBaseListEntity<ImageBean>?) {
                hybridItems = result?.records ?: result?.result
                mView?.updateUIHybridIndexHConfig(hybridItems)
            }

            override fun onRemoteResultFail(error: Error?) {
                mView?.onAdLoadFailed(error)
            }
        })
    }

    /**
     * Puts the push row (type 100) first while notifications are off (PushLoginHelper.shouldShow
     * is false), the login row (type 101) after it while the user is not logged in, and each brand
     * ad (0, or 104 for a third-party one) at its display order.
     */
    fun insertAds(data: MutableList<RecommendItemBean>) {
        var top = 0
        if (!PushLoginHelper.shouldShow()) {
            data.add(top++, RecommendItemBean().apply { entityType = 100 })
        }
        if (DataManage.shouldShowLogin()) {
            data.add(top, RecommendItemBean().apply { entityType = 101 })
        }
        feedAds?.sortedBy { it.displayOrder ?: 0 }?.forEach { ad ->
            val position = ad.displayOrder ?: 0
            if (position in 0..data.size) {
                data.add(position, RecommendItemBean().apply {
                    entityType = if (ad.ad_id.isNullOrEmpty()) 0 else 104
                    adItem = ad
                    title = ad.title ?: ""
                    coverUrl = ad.imageUrl ?: ""
                    displayOrder = position
                    tjjPosition = position
                })
            }
        }
    }

    /** The hybrid ad cards as one row (type 103) at the first card's place. */
    fun fillHybrid(data: MutableList<RecommendItemBean>, ads: List<RecommendAdItemBean>?) {
        if (ads.isNullOrEmpty()) return
        val position = ads[0].displayOrder ?: 0
        if (position in 0..data.size) {
            data.add(position, RecommendItemBean().apply {
                entityType = 103
                cbList = ads
                displayOrder = position
            })
        }
    }

    /** A hybrid config entry as a row (type 102), after the config rows already at the top. */
    fun fillHybrid(data: MutableList<RecommendItemBean>, item: ImageBean?) {
        item ?: return
        val position = data.count { it.entityType == 102 }
        if (position <= data.size) {
            data.add(position, RecommendItemBean().apply {
                entityType = 102
                zxStageItem = item
                coverUrl = item.imageUrl
                link = item.link
                displayOrder = position
            })
        }
    }

    /** Sends the ad's show or click reports; their answers are not read. */
    fun reportUrls(urls: MutableList<String>) {
        register(Flowable.fromIterable(ArrayList(urls))
                .subscribeOn(Schedulers.io())
                .subscribe({ url ->
                    try {
                        reportClient.newCall(Request.Builder().url(url).build()).execute().close()
                    } catch (e: Exception) {
                        Logger.warn("ad report failed: $url")
                    }
                }, { }))
    }

    companion object {
        const val PAGE_SIZE = 20
        /** The feed's address, the cache key's beginning (the request's parameters follow). */
        const val CACHE_URL = "https://zxtt.selsavex.com/index/stream/recommend"
        private val reportClient by lazy { OkHttpClient() }
    }
}
