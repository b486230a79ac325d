package com.selsavex.zixun.ui.home.homepage

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonSyntaxException
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.zixun.AppBarExpandEvent
import com.selsavex.zixun.BaseFragment
import com.selsavex.zixun.BonusEvent
import com.selsavex.zixun.CitySelectedEvent
import com.selsavex.zixun.CityDataEvent
import com.selsavex.zixun.DefaultPtrHandler
import com.selsavex.zixun.DensityUtil
import com.selsavex.zixun.GsonHelper
import com.selsavex.zixun.HomeRefreshEvent
import com.selsavex.zixun.HttpManager
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.MapUtils
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.NavigatorHelper
import com.selsavex.zixun.NotificationHelper
import com.selsavex.zixun.PairUtils
import com.selsavex.zixun.QuickLoginDialog
import com.selsavex.zixun.RecommendPresenter
import com.selsavex.zixun.RecommendView
import com.selsavex.zixun.RemoteCallback
import com.selsavex.zixun.RxBus
import com.selsavex.zixun.ScreenUtils
import com.selsavex.zixun.ShowTopEvent
import com.selsavex.zixun.TopButtonEvent
import com.selsavex.zixun.UserSession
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
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

class CRcmdFragment : BaseFragment<RecommendPresenter?>(), RecommendView, HomeScrollHandler, CoroutineScope {

    companion object {
        fun newInstance(): CRcmdFragment {
            return CRcmdFragment()
        }
    }

    private val mainScope: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    private var pageIndex = 0
    fun getPageIndex(): Int {
        return pageIndex
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    private var firstPage = true
    internal var lastClickTime = 0L
    internal var scrollOffset = 0

    private var ptrHolder: PtrHolder? = null
    fun getPtrHolder(): PtrHolder? {
        return ptrHolder
    }

    internal val mAdapter: CRecommendListAdapter by lazy(CRcmdFragmentMAdapterClosure2)

    override fun canDoRefresh(): Boolean {
        return !DefaultPtrHandler.canPullDown(this.recycler_view)
    }

    internal var lastInsertTime = 0L

    private val mObservableList: MutableList<RecommendItemBean> by lazy(CRcmdFragmentMObservableListClosure2)

    override fun dealRxBusEvent(busEvent: Any?) {
        if (busEvent is AppBarExpandEvent) {
            if (busEvent.isExpand) {
                this.recycler_view?.smoothScrollToPosition(0)
            } else {
                this.recycler_view?.scrollToPosition(0)
                scrollOffset = 0
                checkScrollToTop()
            }
            return
        }

        if (busEvent is CitySelectedEvent) {
            this.firstPage = true
            // The page flag is set to true first, so the response replaces the list instead of
            // appending a page.
            reloadAll()
            RxBus.getInstance().post(HomeRefreshEvent())

            return
        }

        if (busEvent is CityDataEvent) {
            if (busEvent.isCityChanged) {
                refreshLoginItem()
            }
            resetRecommendData()
            refreshPresenterState()
            // Setting dataLoaded to false stops the login and push refreshes until the next list
            // response.
            dataLoaded = false
            return
        }
    }

    override fun doRefresh(holder: PtrHolder) {
        this.firstPage = true
        this.ptrHolder = holder
        reloadAll()
    }

    fun getParams(): HashMap<Any, Any> {
        val pairKeyValue = PairUtils.pairOf("tuijian_type", UserSession.getTuijianType())
        return MapUtils.toHashMap(pairKeyValue)
    }

    override fun initData() {
        reloadAll()
    }

    private val mAllOtherDataList: MutableList<RecommendItemBean> by lazy(CRcmdFragmentMAllOtherDataListClosure2)
    internal val mInsertDataList: MutableList<RecommendItemBean> by lazy(CRcmdFragmentMInsertDataListClosure2)
    internal var zxStageList: List<RecommendItemBean>? = null
    internal var carouselBean: RecommendItemBean? = null
    internal var dataLoaded = false

    override fun initViews() {
        readCacheData()
        this.refresh_layout?.setPtrHandler(EmptyRefreshHandler())
        this.recycler_view.layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        this.recycler_view.itemAnimator = null
        this.recycler_view.setItemViewCacheSize(15)
        this.recycler_view.isDrawingCacheEnabled = true
        this.recycler_view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        mAdapter.bindToRecyclerView(this.recycler_view)
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Load-more clears the first-page flag so the response is appended. doRefresh and
                // a city change set it again.
                setFirstPage(false)
                loadRecommendList()
            }
        }, this.recycler_view)
        mAdapter.setLoadMoreView(JiaLoadMoreView())
        // Load-more stays off until a first page with records has arrived.
        mAdapter.setEnableLoadMore(false)
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A tap within 500 ms of the previous one is dropped, and the timer restarts. A
                // burst of quick taps therefore keeps being ignored until a 500 ms pause.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    lastClickTime = System.currentTimeMillis();
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // The click handler switches on itemType, while the list builders set entityType.
                // Types not listed in the when are ignored.
                val dataBean = mAdapter.data[position] as RecommendItemBean;
                val info = ObjectInfo();
                DensityUtil.setPosition(info, position.toString())
                when (dataBean.itemType) {
                    0 -> {
                        LinkOpener.open(context, dataBean.adItem?.address)
                        info.putObjectId(dataBean.adItem?.id.toString())
                        DensityUtil.setObjectName(info, dataBean.title)
                        info.putEntity("0")
                        DensityUtil.setAppIndex(info, getAppIndex())
                        mAnalyticsTracker.track("index_brand_recommend", info)
                    }
                    4, 5, 24, 25, 33, 34, 35, 36, 102 -> {
                        LinkOpener.open(context, dataBean.link)
                        info.putObjectId(dataBean.id.toString())
                        // Type 25 rows report the user name instead of the title, as trackItem
                        // does.
                        DensityUtil.setObjectName(info, if (dataBean.itemType == 25) dataBean.userName else dataBean.title)
                        info.putEntity(dataBean.itemType.toString())
                        DensityUtil.setAppIndex(info, getAppIndex())
                        mAnalyticsTracker.track("index_item_click", info)
                    }
                    100 -> {
                        DensityUtil.setAppIndex(info, getAppIndex())
                        mAnalyticsTracker.track("index_push_click", info)
                        NavigatorHelper.openPushSetting(activity)
                    }
                    101 -> {
                        DensityUtil.setAppIndex(info, getAppIndex())
                        mAnalyticsTracker.track("index_login_click", info)
                        QuickLoginDialog.newInstance().show(childFragmentManager, "quick_login")
                    }
                }
            }
        }

        this.recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // dy is zero on layout passes. Only real scrolls move the offset and fire the
                // bonus event.
                if (abs(dy) > 0) {
                    RxBus.getInstance().post(BonusEvent())
                    // scrollOffset is the sum of dy values. It drifts if the list is scrolled
                    // other than by the user, so the collapse branch of dealRxBusEvent resets it
                    // after jumping to the top.
                    scrollOffset += dy
                    checkScrollToTop()

                    // Exposure is reported only on small scroll steps. A fling's large steps skip
                    // reporting until the scroll slows down.
                    if (abs(dy) < 80) {
                        reportVisibleItems()
                    }
                }
            }
        })
        presenter = RecommendPresenter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels mainScope, stopping the cache read if the fragment is destroyed before it
        // finishes.
        cancel()
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_new_recommend_c
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        refreshLoginItem()
        refreshPushItem()
    }


    override fun getAppIndex(): String {
        return UserSession.readAppIndex()
    }


    override fun getEventName(): String {
        return "index_recommend"
    }

    fun handleItemCount(itemCount: Int) {
    }

    fun handleAdList(adList: List<RecommendAdItemBean>?) {
    }


    override fun buildCarouselBean(cbList: ArrayList<RecommendAdItemBean>?) {
        // A null or empty list clears carouselBean, so no carousel row is inserted.
        if (cbList.isNullOrEmpty()) {
            carouselBean = null
            return
        }
        val dataBean = RecommendItemBean()
        dataBean.entityType = 103
        dataBean.title = "轮播"
        dataBean.cbList = cbList
        carouselBean = dataBean
    }

    internal fun buildRecommendList(adList: List<RecommendAdItemBean>?) {
        mAllOtherDataList.clear()
        var dataBean: RecommendItemBean = RecommendItemBean()
        dataBean.entityType = 100
        dataBean.title = "推送"
        mAllOtherDataList.add(dataBean)
        dataBean = RecommendItemBean()
        dataBean.entityType = 101
        dataBean.title = "登录"
        mAllOtherDataList.add(dataBean)
        if (!adList.isNullOrEmpty()) {
            var i = 0;
            adList.forEach {
                when (i++) {
                    0 -> {
                        dataBean = RecommendItemBean();
                        // A type of 0 marks an ad. filterRecommendList always keeps it, and the
                        // click handler opens its adItem address.
                        dataBean.entityType = 0;
                        dataBean.adItem = it;
                        // The first ad goes in front of the push and login entries, at index 0.
                        // The second goes at index 2, between the push and login entries. Every
                        // further ad is appended after them.
                        mAllOtherDataList.add(0, dataBean)
                    }
                    1 -> {
                        dataBean = RecommendItemBean();
                        dataBean.entityType = 0;
                        dataBean.adItem = it;
                        mAllOtherDataList.add(2, dataBean);
                    }
                    else -> {
                        dataBean = RecommendItemBean();
                        dataBean.entityType = 0;
                        dataBean.adItem = it;
                        mAllOtherDataList.add(dataBean);
                    }
                }
            }
        }
        mInsertDataList.clear()
        mInsertDataList.addAll(filterRecommendList())
        assignDisplayOrder(mInsertDataList)
    }


    private fun trackItem(dataBean: RecommendItemBean) {
        val info = ObjectInfo()
        if (dataBean.entityType == 0) {
            info.putObjectId(dataBean.adItem?.id.toString())
            DensityUtil.setObjectTitle(info, dataBean.adItem?.title)
        } else {
            info.putObjectId(dataBean.id.toString())
            DensityUtil.setObjectTitle(info, if (dataBean.entityType == 25) dataBean.userName else dataBean.title)
        }
        DensityUtil.setAppIndex(info, getAppIndex())
        DensityUtil.setPosition(info, mAdapter.data.indexOf(dataBean).toString())
        info.putEntity(dataBean.entityType.toString())

        mAnalyticsTracker.trackExposure(getEventName(), info)
    }

    private fun trackCarouselItems(dataBean: RecommendItemBean) {
        dataBean.cbList?.forEach {
            val info = ObjectInfo().putObjectId("${it.id}")
            DensityUtil.setObjectTitle(info, it.title)
            DensityUtil.setAppIndex(info, getAppIndex())
            DensityUtil.setPosition(info, mAdapter.data.indexOf(dataBean).toString())
            mAnalyticsTracker.trackExposure(getEventName(), info.putEntity(dataBean.entityType.toString()))
        }
    }

    private fun filterRecommendList(): List<RecommendItemBean> {
        val result = ArrayList<RecommendItemBean>()
        val iterator = mAllOtherDataList.iterator()
        while (iterator.hasNext()) {
            val dataBean = iterator.next()
            when (dataBean.entityType) {
                0 -> {
                    result.add(dataBean)
                }
                100 -> {
                    if (!isNotificationEnabled()) {
                        result.add(dataBean)
                    }
                }
                101 -> {
                    if (!UserSession.isLogin()) {
                        result.add(dataBean)
                    }
                }
            }
        }
        return result
    }

    private fun assignDisplayOrder(list: List<RecommendItemBean>) {
        var index = 1
        list.forEach {
            // displayOrder is a 1-based slot spaced ten apart: the first item gets 5, the second
            // 15, the third 25, so one inserted item falls among every ten records.
            it.displayOrder = index++ * 10 - 5
        }
    }

    internal fun adjustDisplayOrder(list: List<RecommendItemBean>) {
        val temp = ArrayList<RecommendItemBean>()
        mAdapter.data.forEach {
            it as RecommendItemBean
            if (it.itemType == 102 || it.itemType == 103) {
                temp.add(it)
            }
        }
        if (!temp.isNullOrEmpty()) {
            val i = temp.size
            list.forEach {
                // Stage and carousel entries (types 102 and 103) sit at the top of the adapter
                // list. Pending slots move down by their count so a planned slot keeps the same
                // position among the records.
                it.displayOrder += i
            }
        }
    }

    internal fun reportVisibleItems() {
        val manager = this.recycler_view?.layoutManager ?: return
        // This cast holds because initViews sets a two-span WrapStaggeredLayoutManager.
        val layoutManager = manager as StaggeredGridLayoutManager
        val firstPositions = layoutManager.findFirstVisibleItemPositions(null)
        val lastPositions = layoutManager.findLastVisibleItemPositions(null)
        val firstPosition = getMinFirstPosition(firstPositions)
        var lastPosition = getMaxLastPosition(lastPositions)
        if (lastPosition >= mAdapter.data.size) {
            lastPosition = mAdapter.data.size - 1
        }
        // Both positions are -1 when no item is laid out. lastPosition is clamped, because the
        // layout can still report rows that were just removed from the data.
        if (firstPosition > -1 && lastPosition > -1 && firstPosition <= lastPosition) {
            for (i in firstPosition..lastPosition) {
                if (i >= mAdapter.data.size) continue
                val itik = mAdapter.getItem(i) as? RecommendItemBean ?: continue
                val type = itik.entityType
                if ((type in 0..36) || type == 100 || type == 101 || type == 102 || type == 103) {
                    // mObservableList is never cleared here, so each item bean reports exposure at
                    // most once. Beans that come back from a reload are new objects and report
                    // again.
                    if (!mObservableList.contains(itik)) {
                        mObservableList.add(itik)
                        if (itik.entityType == 103) {
                            trackCarouselItems(itik)
                        } else {
                            trackItem(itik)
                        }
                    }
                }
            }
        }
    }

    // Smallest valid position over both spans, or -1 if neither span has one
    fun getMinFirstPosition(positions: IntArray): Int {
        // The indexes 0 and 1 assume exactly two spans, as set in initViews.
        var result = -1
        if (positions[0] > -1 && positions[1] > -1) {
            result = Math.min(positions[0], positions[1])
        } else if (positions[0] > -1 && positions[1] < 0) {
            result = positions[0]
        } else if (positions[0] < 0 && positions[1] > -1) {
            result = positions[1]
        }
        return result
    }

    // Largest valid position over both spans, or -1 if neither span has one
    fun getMaxLastPosition(positions: IntArray): Int {
        var result = -1
        if (positions[0] > -1 && positions[1] > -1) {
            result = Math.max(positions[0], positions[1])
        } else if (positions[0] > -1 && positions[1] < 0) {
            result = positions[0]
        } else if (positions[0] < 0 && positions[1] > -1) {
            result = positions[1]
        }
        return result
    }

    /**
     * A login entry is rebuilt only when it disagrees with the session: it is present while logged
     * in, or absent while logged out. Nothing runs before the first list load finishes.
     */
    fun refreshLoginItem() {
        if (dataLoaded) {
            val loginItems = ArrayList<RecommendItemBean>()
            mAdapter.data.forEach {
                it as RecommendItemBean
                if (101 == it.itemType) {
                    loginItems.add(it)
                }
            }
            if (UserSession.isLogin()) {
                if (loginItems.isNotEmpty()) {
                    insertPendingItems()
                }
            } else if (loginItems.isEmpty()) {
                insertPendingItems()
            }
        }
    }

    /**
     * This follows the same rule as refreshLoginItem, driven by whether notifications are enabled.
     */
    fun refreshPushItem() {
        if (dataLoaded) {
            val pushItems = ArrayList<RecommendItemBean>()
            mAdapter.data.forEach {
                it as RecommendItemBean
                if (100 == it.itemType) {
                    pushItems.add(it)
                }
            }
            if (isNotificationEnabled()) {
                if (pushItems.isNotEmpty()) {
                    insertPendingItems()
                }
            } else if (pushItems.isEmpty()) {
                insertPendingItems()
            }
        }
    }

    fun resetRecommendData() {
        zxStageList = null
        carouselBean = null
        mAdapter.data.removeAll(CRcmdFragmentAddOrDelZxClosure)
        scheduleInsertZxAndCb()
        mAdapter.notifyDataSetChanged()
    }

    fun refreshPresenterState() {
        presenter.refreshState()
    }

    fun buildZxStageList(imgList: List<ImageBean>?) {
        val list = ArrayList<ImageBean>()
        // A null or empty image list leaves no stage rows; scheduleInsertZxAndCb then inserts only
        // the carousel, if there is one.
        if (imgList.isNullOrEmpty()) {
            zxStageList = null
            return
        } else {
            // At most two stage entries are kept: the first image and the last image. A one-image
            // list yields a single entry.
            list.add(imgList[0])
            if (imgList.size > 1) {
                list.add(imgList[imgList.size - 1])
            }
        }
        val result = ArrayList<RecommendItemBean>(list.size)
        list.forEachIndexed { index, it ->
            val dataBean = RecommendItemBean()
            dataBean.entityType = 102
            dataBean.title = when (index) {
                0 -> {
                    "齐家保"
                }
                1 -> {
                    when (it.type) {
                        0 -> "装修新手指南"
                        1 -> "新手上路"
                        else -> "其他"
                    }
                }
                else -> {
                    "其他"
                }
            }
            dataBean.zxStageItem = it
            result.add(dataBean)
        }
        zxStageList = result
    }

    internal fun checkScrollToTop() {
        // The threshold is twice the screen width, computed once when the fragment is created.
        if (abs(scrollOffset) > pageThreshold) {
            // The event is posted only when the tab label is the one being replaced, so repeated
            // scrolls do not post it again.
            if (getCurrentHomeTab() == getString(R.string.home)) {
                if (MyApp.getInstance().isTopEnabled()) {
                    println(tag + " 去改成回顶部")
                    RxBus.getInstance().post(ShowTopEvent(true))
                    RxBus.getInstance().post(TopButtonEvent(true))
                }
            }

        } else {
            if (getCurrentHomeTab() == getString(R.string.txt_goto_top)) {
                println(tag + " 首页")
                RxBus.getInstance().post(ShowTopEvent(false))
                RxBus.getInstance().post(TopButtonEvent(false))
            }
        }
    }

    private val pageThreshold = ScreenUtils.getScreenWidth() * 2

    private fun reloadAll() {
        dataLoaded = false
        loadHomeAdList()
        loadRecommendList()
        refreshPresenterState()
    }

    internal val mInsertHandler: Handler by lazy(CRcmdFragmentMInsertHandlerClosure2)

    internal fun scheduleInsertZxAndCb() {
        // This starts the three-second window that run() measures. Calling the method again
        // restarts the window.
        lastInsertTime = System.currentTimeMillis()
        // Only a runnable posted with postDelayed and message code 0 would be removed here. The
        // retry posted below remains queued, so a second schedule can leave two polling loops
        // running.
        mInsertHandler.removeMessages(0)
        mInsertHandler.post(object : Runnable {
            override fun run() {
                val interval = System.currentTimeMillis() - lastInsertTime
                // Past three seconds, whatever stage and carousel data exists is inserted, even if
                // only one of the two arrived. Before then the runnable waits for both, checking
                // again every 200 ms.
                if (interval > 3000) {
                    if (!zxStageList.isNullOrEmpty() && carouselBean != null) {
                        mAdapter.data.removeAll(CRcmdFragmentInsertZxAndCBRunClosure1x1)
                        mAdapter.data.addAll(0, zxStageList!!)
                        mAdapter.data.add(1, carouselBean)
                        // Rows were removed and inserted, so the whole list is redrawn.
                        mAdapter.notifyDataSetChanged()
                    } else if (!zxStageList.isNullOrEmpty()) {
                        mAdapter.data.removeAll(CRcmdFragmentInsertZxAndCBRunClosure1x2)
                        // If there are two stage entries, the second goes at index 2, after the
                        // first stage entry and the first record.
                        if (zxStageList?.size == 2) {
                            mAdapter.data.add(0, zxStageList?.get(0))
                            mAdapter.data.add(if (mAdapter.data.size > 1) {
                                2
                            } else {
                                1
                            }, zxStageList?.get(1))
                        } else {
                            mAdapter.data.addAll(0, zxStageList!!)
                        }
                        mAdapter.notifyDataSetChanged()
                    } else if (carouselBean != null) {
                        mAdapter.data.removeAll(CRcmdFragmentInsertZxAndCBRunClosure1x3)
                        // The carousel goes second when the list has content and first when it is
                        // empty.
                        mAdapter.data.add(if (mAdapter.data.size > 0) 1 else 0, carouselBean)
                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    if (!zxStageList.isNullOrEmpty() && carouselBean != null) {
                        mAdapter.data.removeAll(CRcmdFragmentInsertZxAndCBRunClosure1x4)
                        mAdapter.data.addAll(0, zxStageList!!)
                        mAdapter.data.add(1, carouselBean)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        mInsertHandler.postDelayed(this, 200)
                    }
                }
            }
        })

    }

    private fun isNotificationEnabled(): Boolean {
        return NotificationHelper.from(MyApp.getInstance().applicationContext).areNotificationsEnabled()
    }


    fun setFirstPage(newValue: Boolean) {
        firstPage = newValue
    }

    fun isFirstPage(): Boolean {
        return firstPage
    }

    private fun getCurrentHomeTab(): String? {
        return (context as? HomeActivity?)?.currentTab
    }

    private fun readCacheData() {
        launch {
            val cacheData = getDataFromCache()
            // The cached page fills the list before the network reply, which replaces it on a
            // first page. Parse errors give null, and the list is left empty.
            mAdapter.setNewData(cacheData?.records)
        }
    }

    suspend fun getDataFromCache(): RecommendItemEntity? {
        return withContext(Dispatchers.IO) {
            var url = "https://recommend.example/index/stream/recommend"
            // The cache key is the stream URL followed by the JSON of the request parameters, so a
            // different tuijian_type reads a different entry.
            url += GsonHelper().toJson(getParams())
            val cacheData = HttpManager.getInstance().get(url)
            try {
                return@withContext GsonHelper().fromJson(cacheData, RecommendItemEntity::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
            return@withContext null
        }
    }

    /**
     * 获取列表
     */
    internal fun loadRecommendList() {
        presenter.getRecommendList(getParams(), object : RemoteCallback.ResultCallback<RecommendItemEntity, Error>() {
            override fun onRemoteResultSuccess(remoteData: RecommendItemEntity?) {
                refresh_layout?.isRefreshing
                refresh_layout?.refreshComplete()
                getPtrHolder()?.refreshComplete()
                mAdapter.loadMoreComplete();
                // A first page with no records leaves the old list on screen, but dataLoaded still
                // becomes true below.
                if (isFirstPage()) {
                    setPageIndex(0)
                    handleItemCount(0)
                    val emptyList = remoteData?.records
                    if (emptyList != null && emptyList.isNotEmpty() && remoteData != null) {
                        val removeItems = remoteData.records;
                        if (removeItems != null) {
                            val toRemove = CRecommendListAdapter.filterRecords(removeItems)
                            if (!toRemove.isNullOrEmpty()) {
                                // filterRecords picks records to drop before they reach the
                                // adapter. The response list itself is changed in place.
                                removeItems.removeAll(toRemove)
                            }
                            mAdapter.data.clear()
                            mAdapter.data.addAll(removeItems)
                            insertReadyItems()
                            mAdapter.notifyDataSetChanged()
                            // The list was replaced, so stage and carousel rows are put back
                            // through the delayed insert.
                            scheduleInsertZxAndCb()
                            mAdapter.setEnableLoadMore(true)
                            // The check is posted so it runs after layout, when the visible
                            // positions reflect the new data.
                            recycler_view?.post { reportVisibleItems() }
                        }
                    }
                } else {
                    val emptyList = remoteData?.records
                    if (emptyList == null || emptyList.isEmpty()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        setPageIndex(getPageIndex() + 1)
                        if (remoteData != null) {
                            val insertItems = remoteData.records;
                            if (insertItems != null) {
                                val toRemove = CRecommendListAdapter.filterRecords(insertItems)
                                if (!toRemove.isNullOrEmpty()) {
                                    insertItems.removeAll(toRemove)
                                }
                                val preSize = mAdapter.data.size
                                mAdapter.data.addAll(insertItems)
                                // Slots are shifted by the stage and carousel count before
                                // placing, and this runs on every page. The shift adds up each
                                // time items remain pending.
                                adjustDisplayOrder(mInsertDataList)
                                insertReadyItems()
                                mAdapter.notifyItemRangeInserted(preSize, mAdapter.data.size - preSize)
                            }
                        }
                        reportVisibleItems();
                        if (getPageIndex() == 1) {
                            handleItemCount(mAdapter.data.size)
                        }
                    }
                }
                // This marks the first load as done even when the page brought nothing new, which
                // allows the login and push refreshes.
                dataLoaded = true
            }

            override fun onRemoteResultFail(error: Error?) {
                refresh_layout?.isRefreshing
                refresh_layout?.refreshComplete()
                getPtrHolder()?.refreshComplete()
                // On failure the refresh and load-more spinners still stop, and dataLoaded is set
                // so the screen is not stuck waiting.
                mAdapter.loadMoreComplete()
                dataLoaded = true
            }
        })
    }

    private fun loadHomeAdList() {
        presenter.getHomeAdList(object : RemoteCallback.ResultCallback<RecordsBaseEntity<RecommendAdItemBean>, Error>() {
            override fun onRemoteResultSuccess(remoteData: RecordsBaseEntity<RecommendAdItemBean>?) {
                handleAdList(remoteData?.records);
                buildRecommendList(remoteData?.records)
                // If the list arrived before the ads, the old inserted rows are swapped for the
                // new set. Otherwise the list response places them through insertReadyItems.
                if (dataLoaded) {
                    mAdapter.data.removeAll(CRcmdFragmentGetHomeRecommendAdListOnRemoteResultSuccessClosure1x1)
                    insertReadyItems()
                    mAdapter.notifyDataSetChanged()
                    scheduleInsertZxAndCb()
                }
            }

            override fun onRemoteResultFail(error: Error?) {
            }
        })

    }

    fun insertReadyItems() {
        if (!mInsertDataList.isNullOrEmpty()) {
            val toDeleted = ArrayList<RecommendItemBean>()
            mInsertDataList.forEach {
                // An item is placed only when the list already reaches its slot. Later slots stay
                // in mInsertDataList until a further page makes the list long enough.
                if (it.displayOrder <= mAdapter.data.size) {
                    toDeleted.add(it)
                }
            }
            if (toDeleted.isNotEmpty()) {
                toDeleted.forEach {
                    // displayOrder is 1-based, so slot 5 becomes list index 4. Items are inserted
                    // in ascending order, so each earlier insert has already shifted the later
                    // slots by one, which the spacing of ten absorbs.
                    mAdapter.data.add(it.displayOrder - 1, it);
                }
                mInsertDataList.removeAll(toDeleted)
            }
        }
    }


    override fun getEventCategoryId(): String {
        return "29"
    }

    override fun getEventChannelId(): String {
        return "22"
    }

    /**
     * Pending items are rebuilt from mAllOtherDataList with fresh slots. Items whose slots are
     * already within the list are placed at once, and the rest wait for later pages.
     */
    private fun insertPendingItems() {
        mAdapter.data.removeAll(CRcmdFragmentInsertOtherDataByLoginPushChangedClosure)
        mInsertDataList.clear()
        mInsertDataList.addAll(filterRecommendList())
        assignDisplayOrder(mInsertDataList)
        val toDeleted = ArrayList<RecommendItemBean>()
        mInsertDataList.forEach {
            if (it.displayOrder <= mAdapter.data.size) {
                toDeleted.add(it)
            }
        }
        if (toDeleted.isNotEmpty()) {
            toDeleted.forEach {
                mAdapter.data.add(it.displayOrder - 1, it);
            }
            mInsertDataList.removeAll(toDeleted)
        }
        mAdapter.notifyDataSetChanged()
    }
}
