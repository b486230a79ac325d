package com.selsavex.zixun.ui.home.decoration.presenter

import android.text.TextUtils
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.model.TBaseListEntity
import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.HomeLearnDecorationRepository
import com.selsavex.zixun.HomeLearnDecorationView
import com.selsavex.zixun.Logger
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.article.ArticleListEntity
import com.selsavex.zixun.model.cases.NMoreCaseEntity
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.home.CHotWordBean
import com.selsavex.zixun.model.home.decoration.DecorationTopicListEntity
import com.selsavex.zixun.model.home.decoration.VideoSpecialEntity
import com.selsavex.zixun.model.home.decoration.VideoTag
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.model.home.topic.TopicListEntity
import com.selsavex.zixun.model.meitu.MeituListEntity
import com.selsavex.zixun.model.meitu.MeituListEntity2
import com.selsavex.zixun.model.plate.PlateItemBean
import com.selsavex.zixun.model.quanzi.InteractUnreadEntity
import com.selsavex.zixun.model.raiders.RaidersStageListEntity

class HomeLearnDecorationPresenter(view: HomeLearnDecorationView) : BasePresenter3<HomeLearnDecorationRepository, HomeLearnDecorationView>(view) {

    /**
     * Keyed by the handler's id for singletons, so a newer parked result for the same id replaces
     * the older handler. Other handlers get a nanoTime key and so each keeps its own entry.
     */
    private val notifierCache: HashMap<String, LazyResultHandler<*>> by lazy { HashMap<String, LazyResultHandler<*>>() }
    private var recommendEntity: RecordsBaseEntity<RecommendItemBean>? = null

    // Forwards results while the view is active; otherwise keeps them in notifierCache until dispatchLateResults()
    private inner class LazyResultHandler<R>(val real: RemoteRequest.ResultCallback2<R, Error>, val singleton: Boolean, val id: String) : RemoteRequest.ResultCallback2<R, Error> {

        /**
         * A null success result is stored as null here, so dispatchPending has nothing to replay
         * for it.
         */
        var pendingResult: R? = null
        var lastError: Error? = null

        init {
            // An empty id is still used as a key, so every singleton created with an empty id
            // competes for the same cache slot.
            if (singleton && "" == id) {
                Logger.warn("singleton lazy handler with empty id")
            }
        }

        /**
         * Called before the result is stored in the handler's fields. Because the map holds this
         * handler, the stored fields are still seen when the map is read later.
         */
        private fun cacheForLater() {
            println("late dispatch")
            if (singleton) {
                notifierCache.put(id, this)
            } else {
                notifierCache.put(System.nanoTime().toString(), this)
            }
        }

        override fun onRemoteResultSuccess(t: R) {
            if (mView.isActive) {
                real.onRemoteResultSuccess(t)

            } else {
                cacheForLater()
                pendingResult = t
            }
        }

        /**
         * The error is replayed before the success result. If one handler parked both, the wrapped
         * callback receives both calls in that order. This method does not check mView.isActive
         * again.
         */
        fun dispatchPending() {
            if (null != lastError)
                real.onRemoteResultFail(lastError!!)

            if (null != pendingResult)
                real.onRemoteResultSuccess(pendingResult!!)
        }

        override fun onRemoteResultFail(e: Error?) {
            if (mView.isActive) {
                real.onRemoteResultFail(e)
            } else {
                cacheForLater()
                lastError = e
            }
        }
    }

    /**
     * Holds the list built by load3dPics, or whatever was set through setRecommendEntity. It is
     * null until one of these runs.
     */
    fun getRecommendEntity(): RecordsBaseEntity<RecommendItemBean>? {
        return recommendEntity
    }

    fun setRecommendEntity(recommendEntity: RecordsBaseEntity<RecommendItemBean>?) {
        this.recommendEntity = recommendEntity
    }

    @SuppressWarnings(value = ["unchecked"])
    fun dispatchLateResults() {
        println("dispatch " + notifierCache.size)
        notifierCache.values.forEach {
            (it).dispatchPending()
        }
        notifierCache.clear()
    }

    fun loadHotWords() {
        // The callback is not wrapped in a LazyResultHandler, so hot words are passed to the view
        // even while it is inactive. Failures are ignored.
        execute(mRepository.getHotWords(), object : RemoteRequest.ResultCallback2<TBaseListEntity<CHotWordBean>, Error> {
            override fun onRemoteResultSuccess(result: TBaseListEntity<CHotWordBean>?) {
                mView.showHotWords(result?.result)
            }

            override fun onRemoteResultFail(error: Error?) {
            }
        })
    }

    fun loadCases() {
        execute(mRepository.getCases(mView.cityId),
                LazyResultHandler(object : RemoteRequest.ResultCallback2<NMoreCaseEntity, Error> {
                    override fun onRemoteResultFail(error: Error?) {

                    }

                    override fun onRemoteResultSuccess(result: NMoreCaseEntity?) {
                        if (null == result) {
                            return
                        }
                        // Either a 200 status code or a "success" status is enough for the records
                        // to be shown. Empty or null records are not passed to the view.
                        if (200 == result.statusCode || TextUtils.equals(result.status, "success")) {
                            if (null != result && !result.records.isNullOrEmpty()) {
                                mView.showPics(result.records!!)
                            }
                        }
                    }
                }, true, "meitu_case"))

    }

    fun loadSinglePic() {

        execute(mRepository.getSinglePic(mView.cityId),
                LazyResultHandler(object : RemoteRequest.ResultCallback2<MeituListEntity, Error> {
                    override fun onRemoteResultFail(error: Error?) {
                        error?.let { it.printStackTrace() }
                        mView.showPics(null)
                    }

                    override fun onRemoteResultSuccess(result: MeituListEntity?) {
                        if (result == null) {
                            return
                        }
                        if (true == result?.isSuccess) {
                            if (!result?.records.isNullOrEmpty()) {
                                val entity = ArrayList<MeituListEntity.MeituBean>()
                                result?.records?.let { entity.addAll(it) }
                                mView.showPics(entity)
                            }
                        }
                    }
                }, true, "sigle_pic"))
    }

    fun loadDecorationTopics() {
        execute(mRepository.getDecorationTopics(mView.getStyleId()), LazyResultHandler(object : RemoteRequest.ResultCallback2<DecorationTopicListEntity, Error> {

            override fun onRemoteResultSuccess(entity: DecorationTopicListEntity?) {
                // Because && binds tighter than ||, this reads as (non-null and code 200) or
                // status equals "success". TextUtils.equals returns false for a null status, so a
                // null entity never gets past this check.
                if (null != entity && 200 == entity.statusCode || TextUtils.equals(entity?.status, "success")) {
                    mView.showDecorationTopics(entity?.records ?: null)
                }
            }

            override fun onRemoteResultFail(error: Error?) {

            }
        }, true, "topic_list"))

    }

    fun load3dPics() {
        execute(mRepository.get3DPics(mView.cityId),
                LazyResultHandler(object : RemoteRequest.ResultCallback2<MeituListEntity, Error> {
                    override fun onRemoteResultFail(error: Error?) {
                        error?.let { it.printStackTrace() }
                        mView.showPics(null)
                    }

                    override fun onRemoteResultSuccess(result: MeituListEntity?) {
                        if (result == null) {
                            return
                        }
                        if (true == result?.isSuccess) {
                            // Replaces the stored entity on every successful load. Each picture
                            // becomes a RecommendItemBean with entityType 25. Null records give an
                            // empty list rather than null.
                            recommendEntity = RecordsBaseEntity<RecommendItemBean>()
                            recommendEntity?.totalRecords = result.totalRecords

                            recommendEntity?.records = ArrayList(result.records?.map {
                                val bean = RecommendItemBean()
                                bean.entityType = 25
                                bean.id = it.id.toInt()
                                bean.designId = it.design_id
                                bean.title = it.designName
                                bean.coverUrl = it.thumb
                                // For example, a layout of "A" and a genre of "B" give the label
                                // "A | B".
                                bean.labelStr = it.layout + " | " + it.genre
                                bean.browseCount = it.views.toString()
                                bean.link = it.url
                                bean
                            } ?: emptyList())
                            // Passes the freshly converted list, not the raw MeituListEntity
                            // records.
                            mView.showPics(recommendEntity?.records)
                        }
                    }
                }, true, "3D_pic"))
    }

    fun loadMultiPics() {

        execute(mRepository.getMultiPics(mView.cityId),
                LazyResultHandler(object : RemoteRequest.ResultCallback2<MeituListEntity2, Error> {
                    override fun onRemoteResultFail(error: Error?) {
                        error?.let { it.printStackTrace() }
                        mView.showPics(null)
                    }

                    override fun onRemoteResultSuccess(result: MeituListEntity2?) {
                        if (result == null) {
                            return
                        }
                        if (true == result?.isSuccess) {
                            if (!result?.records.isNullOrEmpty()) {
                                val entity = ArrayList<MeituListEntity2.MeituBean>()
                                // The records are copied into a new ArrayList before being handed
                                // to the view.
                                result?.records?.let { entity?.addAll(it) }
                                mView.showPics(entity)
                            }
                        }
                    }
                }, true, "multi_pic"))
    }

    fun loadVideoSpecials() {
        execute(mRepository.getVideoSpecials(mView.getSpecialId()),
                LazyResultHandler(object : RemoteRequest.ResultCallback2<RecordsBaseEntity<VideoSpecialEntity>, Error> {
                    override fun onRemoteResultFail(error: Error?) {

                    }

                    override fun onRemoteResultSuccess(result: RecordsBaseEntity<VideoSpecialEntity>?) {
                        if (null != result && result.success) {
                            mView.showVideoSpecials(result.records)
                        }
                    }
                }, true, "viddeo_list"))
    }

    fun loadVideoTags() {
        execute(mRepository.getVideoTags(),
                LazyResultHandler(object : RemoteRequest.ResultCallback2<RecordsBaseEntity<VideoTag>, Error> {
                    override fun onRemoteResultFail(error: Error?) {

                    }

                    override fun onRemoteResultSuccess(result: RecordsBaseEntity<VideoTag>?) {
                        if (null != result && true == result?.success) {
                            mView.showVideoTags(result.records)
                        }
                    }
                }, true, "video_tag"))
    }

    fun loadTopics() {
        execute(mRepository.getTopics(mView.getTopicType()),
                LazyResultHandler(object : RemoteRequest.ResultCallback2<TopicListEntity, Error> {
                    override fun onRemoteResultFail(error: Error?) {

                    }

                    override fun onRemoteResultSuccess(result: TopicListEntity?) {
                        if (result == null) {
                            return
                        }
                        // A null or empty list leaves the view unchanged.
                        if (!result?.list.isNullOrEmpty()) {
                            mView.showTopics(result?.list!!)
                        }
                    }
                }, true, "album_list"))
    }

    fun loadPlates() {
        execute(mRepository.getPlates(),
                LazyResultHandler(object : RemoteRequest.ResultCallback2<RecordsBaseEntity<PlateItemBean>, Error> {
                    override fun onRemoteResultFail(error: Error?) {

                    }

                    override fun onRemoteResultSuccess(result: RecordsBaseEntity<PlateItemBean>?) {
                        if (null != result && result.success) {
                            mView.showPlates(result.records)
                        }
                    }
                }, true, "plate_list"))
    }

    fun loadIconsAndBanners() {
        execute(mRepository.getBannerAd(),
                LazyResultHandler(object : RemoteRequest.ResultCallback2<BannerAdEntity, Error> {
                    // On failure, both the icon row and the banner row are hidden.
                    override fun onRemoteResultFail(e1: Error?) {
                        mView.hideIcons()
                        mView.hideBanners()
                    }

                    override fun onRemoteResultSuccess(entity: BannerAdEntity?) {
                        // Icons and banners are decided independently. One can be shown while the
                        // other is hidden, and a null entity hides both.
                        if (null != entity && null != entity.iconList && entity.iconList!!.isNotEmpty()) {
                            mView.showIcons(entity.iconList!!)
                        } else {
                            mView.hideIcons()
                        }
                        if (null != entity && null != entity.bannerList && entity.bannerList!!.isNotEmpty()) {
                            mView.showBanners(entity.bannerList)
                        } else {
                            mView.hideBanners()
                        }
                    }
                }, true, "icon_list"))
    }

    fun loadRaidersStages() {
        execute(mRepository.getRaidersStages(),
                LazyResultHandler(object : RemoteRequest.ResultCallback2<RaidersStageListEntity, Error> {
                    override fun onRemoteResultFail(error: Error?) {

                    }

                    override fun onRemoteResultSuccess(result: RaidersStageListEntity?) {
                        // Unlike the other loaders, this one forwards null when the result or its
                        // list is missing.
                        mView.showRaidersStages(result?.raidersStageList)
                    }
                }, true, "article_list"))
    }

    /**
     * The callback is supplied by the caller and used directly. Results are not parked while the
     * view is inactive, and dispatchLateResults never replays them.
     */
    fun loadInteractUnread(remoteResult: RemoteRequest.ResultCallback2<InteractUnreadEntity, Error>) {
        execute(mRepository.getInteractUnread(mView.getType()), remoteResult)
    }


    fun loadArticleList() {
        execute(mRepository.getArticleList(mView.getAnimationType()),
                LazyResultHandler(object : RemoteRequest.ResultCallback2<ArticleListEntity, Error> {
                    override fun onRemoteResultFail(error: Error?) {

                    }

                    override fun onRemoteResultSuccess(result: ArticleListEntity?) {
                        // Requires a success flag and a non-null list. An empty list is still
                        // forwarded to the view.
                        if (null != result && result.isSuccess && null != result.articleList) {
                            mView.showArticleList(result.articleList)
                        }
                    }

                }, true, "animation_list"))
    }

}
