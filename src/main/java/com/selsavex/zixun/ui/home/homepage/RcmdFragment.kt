package com.selsavex.zixun.ui.home.homepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.CacheManager
import com.selsavex.zixun.CommonParams
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ExposureEvent
import com.selsavex.zixun.HouseInfoUpdatedEvent
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.LoginDialog
import com.selsavex.zixun.LoginSuccessEvent
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ObjectInfoUtil
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.PushLoginHelper
import com.selsavex.zixun.RecommendContract
import com.selsavex.zixun.RecommendPresenter
import com.selsavex.zixun.RefreshDoneEvent
import com.selsavex.zixun.RefreshEvent
import com.selsavex.zixun.RefreshEvent2
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ScrollEvent
import com.selsavex.zixun.ScrollToTopEvent
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.TabTopEvent
import com.selsavex.zixun.TopEvent
import com.selsavex.zixun.WebLinkOpener
import com.selsavex.zixun.model.home.recommend.RecommendAdItemBean
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.model.home.recommend.RecommendItemEntity
import com.selsavex.zixun.model.home.zxstage.ImageBean
import com.selsavex.zixun.ui.home.HomeActivity
import com.selsavex.zixun.ui.home.homepage.adapter.CRecommendListAdapter
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_new_recommend_c.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RcmdFragment : BaseMvpFragment<RecommendPresenter>(), RecommendContract, HomeScrollHandler, CoroutineScope by MainScope() {

    internal val mAdapter: CRecommendListAdapter by lazy(RcmdFragmentMAdapterClosure2)
    private val scrollThreshold = (ScreenUtils2.threshold() * 2)
    private val mHasExposureTrackItems: MutableList<RecommendItemBean> by lazy(RcmdFragmentMHasExposureTrackItemsClosure2)
    private var refreshRequested = false
    internal var dataLoaded = false
    internal var scrollOffset = 0

    private var pullHolder: PtrHolder? = null

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_new_recommend_c
    }

    override fun initViews() {
        setupRecyclerView()
        readCacheData()
    }

    suspend fun getDataFromCache(): RecommendItemEntity? {
        return withContext(Dispatchers.IO) {
            // The cache key is the endpoint plus the JSON of the current request params. A change
            // in params misses the cache.
            val url = "https://zxtt.selsavex.com/index/stream/recommend" + Gson().toJson(this@RcmdFragment.requestParams)
            val data: String? = CacheManager.getInstance().load(url)
            try {
                // Gson returns null for null input, so a missing cache entry gives null. A
                // malformed entry is caught and also gives null.
                val resultBean: RecommendItemEntity? = Gson().fromJson(data, RecommendItemEntity::class.java)
                return@withContext resultBean
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
            return@withContext null
        }
    }

    private fun readCacheData() {
        launch {
            val result = getDataFromCache()
            // Cached rows are only shown if the network result has not filled the list yet. A late
            // cache read never overwrites fresh data.
            if (this@RcmdFragment.mAdapter.data.isNullOrEmpty()) {
                this@RcmdFragment.mAdapter.setList(result?.records)
            }
        }
    }

    private fun setupRecyclerView() {
        refresh_layout?.setPtrHandler(RcmdRefreshHandler())

        val rv = recycler_view
        rv.layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv.itemAnimator = null
        rv.setItemViewCacheSize(15)
        rv.isDrawingCacheEnabled = true
        rv.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        rv.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Cleared so onResume does not rebuild rows while the next page is loading.
                this@RcmdFragment.dataLoaded = false
                loadMoreData()
            }
        })
        mAdapter.loadMoreModule.setLoadMoreView(JiaLoadMoreView())
        // Load more stays off until a refresh finishes, whether it succeeds or fails. This
        // prevents a next-page request before the first page.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mAdapter.setOnItemClickListener { _, view, position ->
            if (JsonUtils.isFastClick()) return@setOnItemClickListener
            // The position comes from the click and indexes the adapter data directly.
            val item: RecommendItemBean = mAdapter.data[position]
            val param = ObjectInfo()
            ObjectInfoUtil.putPosition(param, position.toString())
            when (item.getItemType()) {
                5, 24, 33 -> {
                    val shareView = view
                    WebLinkOpener.openWithShare(context, item.link, shareView, "sharedItem", item.coverUrl)
                    param.putObjectId("${item.id}")
                    ObjectInfoUtil.putTitle(param, if (item.itemType == 25) item.userName else item.title)
                    param.putEntity("${item.itemType}")
                    ObjectInfoUtil.putPage(param, this.appIndex)
                    this@RcmdFragment.tracker.click("index_item_click", trackPageName, param)
                }
                4, 25, 34, 35, 36, 102 -> {
                    WebLinkOpener.open(context, item.link)
                    param.putObjectId("${item.id}")
                    ObjectInfoUtil.putTitle(param, if (item.itemType == 25) item.userName else item.title)
                    param.putEntity("${item.itemType}")
                    ObjectInfoUtil.putPage(param, this.appIndex)
                    this@RcmdFragment.tracker.click("index_item_click", trackPageName, param)
                }
                0 -> {
                    WebLinkOpener.open(context, item.adItem?.address)
                    param.putObjectId("${item.adItem?.id}")
                    ObjectInfoUtil.putTitle(param, item.title)
                    param.putEntity("${item.itemType}")
                    ObjectInfoUtil.putPage(param, this.appIndex)
                    this@RcmdFragment.tracker.click("index_brand_recommend", trackPageName, param)
                }
                104 -> {
                    val adId = item.adItem?.address
                    WebLinkOpener.open(context, adId)

                    val click = item.adItem?.click_urls
                    if (click?.isNotEmpty() == true) {
                        val urls = click.map {
                            // Each click URL gets the item's tjjPosition appended as a pos
                            // parameter before reporting.
                            it + "&pos=" + item.tjjPosition
                        }
                        presenter.reportUrls(urls as MutableList<String>)
                    }

                    param.putObjectId(item.adItem?.ad_id)
                    ObjectInfoUtil.putTitle(param, item.title)
                    param.putEntity("${item.itemType}")
                    ObjectInfoUtil.putPage(param, this.appIndex)
                    this@RcmdFragment.tracker.click("index_brand_recommend", trackPageName, param)
                }
                100 -> {
                    ObjectInfoUtil.putPage(param, this.appIndex)
                    this@RcmdFragment.tracker.click("index_push_click", trackPageName, param)
                    PushLoginHelper.launch(activity)
                    // Push and login rows return early. They open their own flows and report their
                    // own click events.
                    return@setOnItemClickListener
                }
                101 -> {
                    ObjectInfoUtil.putPage(param, this.appIndex)
                    this@RcmdFragment.tracker.click("index_login_click", trackPageName, param)
                    LoginDialog.create().show(childFragmentManager, "quick_login")
                    return@setOnItemClickListener
                }
            }
        }
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Every non-zero vertical move updates the running offset. That offset drives the
                // home and back-to-top tab switch.
                if (Math.abs(dy) > 0) {
                    EventBus2.getInstance().post(ScrollEvent())
                    scrollOffset += dy
                    handleScrollEvent()
                    // Exposure is only tracked on small steps under 80 px. Fast flings skip it,
                    // and positions are checked again as the scroll slows.
                    if (Math.abs(dy) < 80) {
                        trackVisibleItems()
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        })
    }

    override fun onResume() {
        super.onResume()
        refreshLoginItems()
        refreshPushItems()
    }

    private fun refreshLoginItems() {
        // Skipped while a request is in flight (dataLoaded false). Rebuilding the list then would
        // race with the incoming result.
        if (!dataLoaded) return
        val res = mAdapter.data.filter {
            it.itemType == 101
        }
        // The list is rebuilt when no login row exists and login should show, or when one exists
        // and it should not. Either way the presenter decides the final rows.
        if (DataManage.shouldShowLogin()) {
            if (res.isEmpty()) {
                insertPushLoginYywCpcAdsAndNotify()
            }
        } else {
            if (res.isNotEmpty()) {
                insertPushLoginYywCpcAdsAndNotify()
            }
        }
    }

    private fun refreshPushItems() {
        if (!dataLoaded) return
        val res = mAdapter.data.filter {
            it.itemType == 100
        }
        // Push rows (type 100) are rebuilt when they exist and PushLoginHelper.shouldShow holds, or
        // when none exist and it does not.
        if (PushLoginHelper.shouldShow()) {
            if (res.isNotEmpty()) {
                insertPushLoginYywCpcAdsAndNotify()
            }
        } else {
            if (res.isEmpty()) {
                insertPushLoginYywCpcAdsAndNotify()
            }
        }
    }



    private fun insertPushLoginYywCpcAdsAndNotify(list: List<RecommendItemBean>? = null) {
        // Inserted rows are stripped before the presenter inserts them again. Because of this,
        // repeated calls never stack duplicates of the push, login or ad rows.
        mAdapter.data.removeAll(RcmdFragmentInsertPushLoginYywCpcAdsAndNotifyClosure)
        presenter.insertAds(mAdapter.data)

        // With no page given, the whole list is redrawn. This is the path used by refresh on
        // resume.
        if (list.isNullOrEmpty()) {
            mAdapter.notifyDataSetChanged()
        } else {
            // The page was already appended before this call. The position of its first bean marks
            // where the change starts, measured after the inserted rows were put back.
            val startPos = mAdapter.data.indexOf(list[0])
            // Counts from startPos through the last row. For example, with 30 rows and startPos
            // 20, rows 20 to 29 are redrawn, so 10 items.
            val itemCount = mAdapter.data.size - 1 - startPos + 1
            mAdapter.notifyItemRangeChanged(startPos, itemCount)
        }
    }

    override fun dealRxBusEvent(event: Any?) {
        when (event) {
            is ScrollToTopEvent -> {
                if (event.smooth) {
                    recycler_view?.smoothScrollToPosition(0)
                } else {
                    recycler_view?.scrollToPosition(0)
                    // An instant jump resets the offset by hand, since it produces no onScrolled
                    // delta to bring it back. A smooth scroll reduces it through onScrolled.
                    this@RcmdFragment.scrollOffset = 0
                    handleScrollEvent()
                }
            }
            is RefreshEvent -> {
                // A bus-driven refresh clears the flag, so no refresh tip is shown. Only
                // pull-to-refresh sets it.
                refreshRequested = false
                resetAndRequest()
                // Posted right after the request starts, not when it completes.
                EventBus2.getInstance().post(RefreshDoneEvent())
            }

            is RefreshEvent2 -> {
                refreshLoginItems()
                // Marked as loading before the request, so onResume does not rebuild in between.
                dataLoaded = false
                requestFirstPage()
            }
            is LoginSuccessEvent, is HouseInfoUpdatedEvent -> {
                dataLoaded = false
                requestLoginRefresh()
            }
        }
    }

    override fun doRefresh(holder: PtrHolder) {
        pullHolder = holder
        refreshRequested = true
        // Cleared on pull so items shown again after refresh are reported as new exposures.
        this@RcmdFragment.mHasExposureTrackItems.clear()
        resetAndRequest()
    }

    private fun resetAndRequest() {
        // The order matters. Load more is disabled and dataLoaded cleared before the request, so
        // neither a page load nor an onResume rebuild overlaps the refresh.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        dataLoaded = false
        requestRefresh()
    }

    /**
     * Takes the smallest valid position from the per-span array. Negative entries mean that span
     * has no visible item and are ignored. For example, [-1, 3] gives 3, [4, 2] gives 2, and two
     * negatives give -1. Only the first two entries are read, matching the two spans set on the
     * layout manager.
     */
    private fun findMinPosition(positions: IntArray): Int {
        var min = -1
        if (positions[0] > -1 && positions[1] > -1) {
            min = Math.min(positions[0], positions[1])
        } else if (positions[0] > -1 && positions[1] < 0) {
            min = positions[0]
        } else if (positions[0] < 0 && positions[1] > -1) {
            min = positions[1]
        }
        return min
    }

    /**
     * Mirror of findMinPosition, taking the largest valid position. For example, [7, -1] gives 7.
     */
    private fun findMaxPosition(positions: IntArray): Int {
        var max = -1
        if (positions[0] > -1 && positions[1] > -1) {
            max = Math.max(positions[0], positions[1])
        } else if (positions[0] > -1 && positions[1] < 0) {
            max = positions[0]
        } else if (positions[0] < 0 && positions[1] > -1) {
            max = positions[1]
        }
        return max
    }

    override fun updateUiHybridIndexAdCb(result: MutableList<RecommendAdItemBean>?) {
        if (result?.isNullOrEmpty() == false) {
            // Old hybrid ad rows are removed before refilling, so repeated callbacks do not
            // duplicate them.
            mAdapter.data.removeAll(RcmdFragmentUpdateUiHybridIndexAdCbClosure)
            presenter.fillHybrid(mAdapter.data, presenter.adList)
            mAdapter.notifyDataSetChanged()
        }
        // Set even when the result is empty, so the rebuilds on resume are re-enabled.
        dataLoaded = true
    }

    override fun onAdLoadFailed(error: Error?) {
        dataLoaded = true
    }

    override fun updateUIHybridIndexHConfig(result: MutableList<ImageBean>?) {
        if (result?.isNullOrEmpty() == false) {
            mAdapter.data.removeAll(RcmdFragmentUpdateUIHybridIndexHConfigClosure)
            // Reads the first two hybrid entries, index 0 and 1.
            presenter.fillHybrid(mAdapter.data, presenter.hybridItems?.get(0))
            presenter.fillHybrid(mAdapter.data, presenter.hybridItems?.get(1))
            mAdapter.notifyDataSetChanged()
        }
        dataLoaded = true
    }

    private fun currentTabName(): String? {
        val context = context
        if (context is HomeActivity) {
            return context.getHomeTabText()
        }
        return null
    }



    override fun onRefreshSuccess(result: MutableList<RecommendItemBean>?) {
        pullHolder?.refreshComplete()
        // Load more is re-enabled only after the first page is in place.
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.setList(result)
        if (refreshRequested) {
            ObjectInfoUtil.showRefreshTip(context)
            refreshRequested = false
        }
        if (MyApp.getInstance().isRunning) {
            // Posted so the layout has run and visible positions reflect the new list.
            recycler_view?.post {
                trackVisibleItems()
            }
        }
        dataLoaded = true
    }

    override fun onLoadMoreSuccess(result: MutableList<RecommendItemBean>?) {
        mAdapter.loadMoreModule.isEnableLoadMore = true
        if (!result.isNullOrEmpty()) {
            // The new page is appended first, and the inserted rows are then rebuilt from the
            // combined list.
            mAdapter.data.addAll(result)
            insertPushLoginYywCpcAdsAndNotify(result)
            if (MyApp.getInstance().isRunning) {
                this.trackVisibleItems()
            }
        }
        ViewUtils.refreshList(mAdapter, result)
        dataLoaded = true
    }

    internal fun trackVisibleItems() {
        val rv = recycler_view ?: return
        val layoutManager = rv.layoutManager ?: return
        val layoutManager2 = layoutManager as StaggeredGridLayoutManager

        val intArrayFirst = layoutManager2.findFirstVisibleItemPositions(null)
        val intArrayLast = layoutManager2.findLastVisibleItemPositions(null)

        val firstVisiblePosition = findMinPosition(intArrayFirst)
        var lastVisiblePosition = findMaxPosition(intArrayLast)
        // The load-more footer can be visible past the last data row, so the range is clamped to
        // the data.
        if (lastVisiblePosition >= mAdapter.data.size) {
            lastVisiblePosition = mAdapter.data.size - 1
        }
        if (firstVisiblePosition > -1 && lastVisiblePosition > -1 && firstVisiblePosition <= lastVisiblePosition) {
            for (i in firstVisiblePosition..lastVisiblePosition) {
                if (i < mAdapter.data.size) {
                    val item = mAdapter.getItem(i)
                    val entityType = item.entityType
                    // Only these entity types are tracked. Other types are never recorded as
                    // exposed.
                    if (entityType in 0..36 || entityType in 100..104) {
                        // Each bean is tracked once until the set is cleared on pull refresh.
                        if (!this.mHasExposureTrackItems.contains(item)) {
                            when (item.entityType) {
                                104 -> {
                                    // A type 104 ad is matched by ad_id and displayOrder, not by
                                    // instance. Its show URLs are reported once per slot even if
                                    // the list is rebuilt with new beans.
                                    val existing = this.mHasExposureTrackItems.firstOrNull {
                                        it.adItem?.ad_id == item.adItem?.ad_id && it.displayOrder == item.displayOrder
                                    }

                                    if (item.entityType == 104 && existing == null) {
                                        val showUrls = item.adItem?.show_urls
                                        if (showUrls?.isNotEmpty() == true) {
                                            val urls = showUrls.map {
                                                // Each report URL gets the item's tjjPosition
                                                // appended as a pos parameter.
                                                it + "&pos=" + item.tjjPosition
                                            }
                                            presenter.reportUrls(urls as MutableList<String>)
                                        }
                                    }
                                    trackCbListExposure(item)
                                }
                                103 -> {
                                    trackCbListExposure(item)
                                }
                                else -> {
                                    trackItemExposure(item)
                                }
                            }
                            // Recorded after tracking, so the same bean is skipped on later scroll
                            // callbacks.
                            this@RcmdFragment.mHasExposureTrackItems.add(item)
                        }
                    }
                }
            }
        }
    }

    private fun trackItemExposure(item: RecommendItemBean) {
        val param = ObjectInfo()

        when (item.entityType) {
            0 -> {
                param.putObjectId("${item.adItem?.id}")
                ObjectInfoUtil.putName(param, item.adItem?.title)
            }
            104 -> {
                param.putObjectId(item.adItem?.ad_id)
                ObjectInfoUtil.putName(param, item.adItem?.title)
            }
            else -> {
                param.putObjectId("${item.id}")
                ObjectInfoUtil.putName(param, if (item.entityType == 25) item.userName else item.title)
            }
        }
        ObjectInfoUtil.putPage(param, this.appIndex)
        ObjectInfoUtil.putPosition(param, "${mAdapter.data.indexOf(item)}")
        param.putEntity("${item.entityType}")
        tracker.exposure(trackPageName, param)
    }

    private fun trackCbListExposure(item: RecommendItemBean) {
        if (item.cbList != null) {
            for (cb in item.cbList!!) {
                val param = ObjectInfo().putObjectId("${cb.id}")
                ObjectInfoUtil.putName(param, cb.title)
                ObjectInfoUtil.putPage(param, this.appIndex)
                ObjectInfoUtil.putPosition(param, "${mAdapter.data.indexOf(item)}")
                tracker.exposure(trackPageName, param.putEntity("${item.entityType}"))
            }
        }
    }

    override fun onLoadError(e: Error?) {
        dataLoaded = true
    }

    override fun onLoadMoreFailed(e: Error?) {
        // Re-enabled before loadMoreFail, so the footer's retry can fire onLoadMore again.
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.loadMoreFail()
        dataLoaded = true
    }

    override fun onRefreshFailed(e: Error?) {
        pullHolder?.refreshComplete()
        mAdapter.loadMoreModule.isEnableLoadMore = true
        // The failure leaves existing rows as they are and shows the empty state through the
        // helper.
        ObjectInfoUtil.showEmptyState(mAdapter)
        dataLoaded = true
    }


    internal fun handleScrollEvent() {
        // The switch happens at twice ScreenUtils2.threshold(). For example, a threshold of 500
        // switches the tab once the offset passes 1000 px in either direction.
        if (Math.abs(scrollOffset) > scrollThreshold) {
            if (currentTabName() == getString(R.string.home)) {
                if (MyApp.getInstance().isRunning) {
                    println("$TAG 去改成回顶部")
                    EventBus2.getInstance().post(TabTopEvent(true))
                    EventBus2.getInstance().post(TopEvent(true))
                }
            }
        } else {
            // The tab switches back only if it currently shows the back-to-top text. This avoids
            // posting the same state on every small scroll.
            if (currentTabName() == getString(R.string.txt_goto_top)) {
                println("$TAG 首页")
                EventBus2.getInstance().post(TabTopEvent(false))
                EventBus2.getInstance().post(TopEvent(false))
            }
        }

        // The exposure event uses a larger bound, three times the threshold.
        if (MyApp.getInstance().isRunning && Math.abs(scrollOffset) > ScreenUtils2.threshold() * 3) {
            EventBus2.getInstance().post(ExposureEvent())
        }
    }

    override fun getStatParams(): HashMap<String, Any?> {
        val map = super<RecommendContract>.getStatParams()
        map.putAll(CommonParams.statParams(context))
        val area = DataManage.areaCode()
        // A fragment tagged "sh" always reports "shanghai". Any other tag reports the stored area
        // code.
        map["areaflag"] = if (tag == "sh") "shanghai" else area
        return map
    }

    override fun getRequestParams(): HashMap<Any, Any?> {
        val map = super<RecommendContract>.getRequestParams()
        map["tuijian_type"] = DataManage.recommendType()
        return map
    }

    override fun getBaseParams(): HashMap<String, Any?> {
        val map = super<RecommendContract>.getBaseParams()
        map.putAll(CommonParams.baseParams(context))
        return map
    }

    private fun requestFirstPage() {
        this.presenter.loadFirstPage()
    }

    private fun requestLoginRefresh() {
        this.presenter.loadLoginItems()
    }

    internal fun loadMoreData() {
        this.presenter.loadNextPage()
    }

    private fun requestRefresh() {
        this.presenter.loadRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        presenter = RecommendPresenter(this)
        // The presenter must exist before the first request, which goes through resetAndRequest.
        resetAndRequest()
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope, which stops a pending cache read from touching the adapter after
        // destroy.
        cancel()
    }

    override fun canDoRefresh(): Boolean {
        // Returns the negation of PtrDefaultHandler.isAtTop for the list.
        return !PtrDefaultHandler.canChildScrollUp(recycler_view)
    }

    companion object {
        private const val TAG = "RcmdFragment"

        fun newInstance(): RcmdFragment {
            return RcmdFragment()
        }
    }

    override fun getPageCode(): String {
        return "22"
    }

    override fun getPageSource(): String {
        return "29"
    }
    override fun getTrackPageName(): String {
        return "index_recommend"
    }

}
