package com.selsavex.zixun.ui.home.homepage

import android.view.View

import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonSyntaxException
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.BaseFragment
import com.selsavex.zixun.BonusEvent
import com.selsavex.zixun.CitySelectedEvent
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.DefaultPtrHandler
import com.selsavex.zixun.GsonHelper
import com.selsavex.zixun.HomeRefreshEvent
import com.selsavex.zixun.HttpManager
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.NavigatorHelper
import com.selsavex.zixun.QuickLoginDialog
import com.selsavex.zixun.RecommendPresenter
import com.selsavex.zixun.RecommendView
import com.selsavex.zixun.RemoteCallback
import com.selsavex.zixun.RxBus
import com.selsavex.zixun.ScreenUtils
import com.selsavex.zixun.ShowTopEvent
import com.selsavex.zixun.TopButtonEvent
import com.selsavex.zixun.AppBarExpandEvent
import com.selsavex.zixun.CityDataEvent
import com.selsavex.zixun.putAppIndex
import com.selsavex.zixun.putName
import com.selsavex.zixun.putPosition
import com.selsavex.zixun.putTitle
import com.selsavex.zixun.model.home.recommend.RecommendAdItemBean
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.model.home.recommend.RecommendItemEntity
import com.selsavex.zixun.ui.home.HomeActivity
import com.selsavex.zixun.ui.home.homepage.adapter.NRecommendListAdapter
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

import kotlinx.android.synthetic.main.fragment_new_recommend.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

class NRcmdFragment : BaseFragment<RecommendPresenter>(), RecommendView, HomeScrollHandler, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    
    override fun canDoRefresh(): Boolean {
        return !DefaultPtrHandler.canChildScrollUp(recycler_view)
    }

    override fun getChannelId(): String {
        return "22"
    }

    override fun getPageId(): String {
        return "index_recommend"
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_new_recommend
    }

    override fun getPageName(): String? {
        return super.getPageName()
    }

    companion object {
        fun newInstance(): NRcmdFragment {
            return  NRcmdFragment()
        }
    }

    // 注入协程调用域
    private val scope = MainScope()
    // 自用对象
    private val mAdapter: NRecommendListAdapter by lazy(NRcmdFragmentMAdapterClosure2)
    private val mObservableList: MutableList<RecommendItemBean> by lazy(NRcmdFragmentMObservableListClosure2)
    private val mAllOtherDataList: MutableList<RecommendItemBean> by lazy(NRcmdFragmentMAllOtherDataListClosure2)
    private val mInsertDataList: MutableList<RecommendItemBean> by lazy(NRcmdFragmentMInsertDataListClosure2)
    
    // 加载业务数据处理
    private var dataLoaded: Boolean = false
    var pendingRecords: ArrayList<RecommendItemBean>? = null
    private var needRefresh: Boolean = false
    var refreshHolder: PtrHolder? = null
        private set
    
    // 常量 and 变量
    var pageIndex = 0
    private var lastClickTime: Long = 0
    private var scrollOffset = 0
    var first = true
    
    // 滚动触发置顶阈值（屏幕高度的2倍）
    private val scrollThreshold = ScreenUtils.getScreenHeight() * 2
    override fun initViews() {
        // 优先读取缓存数据
        readCacheData()
        
        refresh_layout?.setPtrHandler(RefreshHandler())
        recycler_view.layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        
        // With no item animator, the notifyDataSetChanged calls used for splicing rows redraw the
        // list without animation.
        recycler_view.itemAnimator = null
        
        recycler_view.setItemViewCacheSize(15)
        recycler_view.isDrawingCacheEnabled = true
        recycler_view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        
        mAdapter.bindToRecyclerView(recycler_view)
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            first = false
            loadRecommendData()
        }, recycler_view)
        mAdapter.setLoadMoreView(JiaLoadMoreView())
        // Load-more stays off until the first non-empty page has been shown, so the initial empty
        // list cannot trigger a page request.
        mAdapter.setEnableLoadMore(false)
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, pos: Int) {
                // Taps within 500 ms of the previous tap are ignored. The clock is still reset
                // here, so a steady stream of quick taps keeps being ignored until a 500 ms gap
                // appears.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    lastClickTime = System.currentTimeMillis()
                    return
                }
                lastClickTime = System.currentTimeMillis()
                val item = mAdapter.data[pos]
                val objectInfo = ObjectInfo()
                objectInfo.putPosition(pos.toString())
                when (item.itemType) {
                    // Content types open item.link. Type 25 reports userName as its title and the
                    // others report title. Types not listed here, apart from 0, 100 and 101, do
                    // nothing on click.
                    4, 5, 24, 25, 33, 34, 35, 36 -> {
                        LinkOpener.open(context, item.link)
                        objectInfo.putObjectId(item.id.toString())
                        objectInfo.putTitle(if (item.itemType == 25) item.userName else item.title)
                        objectInfo.putEntity(item.itemType.toString())
                        objectInfo.putAppIndex(getAppIndex())
                        tracker.track("index_item_click", objectInfo)
                    }
                    0 -> {
                        LinkOpener.open(context, item.adItem?.address)
                        objectInfo.putObjectId(item.adItem?.id.toString())
                        objectInfo.putTitle(item.title)
                        objectInfo.putEntity(0.toString())
                        objectInfo.putAppIndex(getAppIndex())
                        tracker.track("index_brand_recommend", objectInfo)
                    }

                    100 -> {
                        objectInfo.putAppIndex(getAppIndex())
                        tracker.track("index_push_click", objectInfo)
                        NavigatorHelper.openPushSettings(activity)
                    }
                    101 -> {
                        objectInfo.putAppIndex(getAppIndex())
                        tracker.track("index_login_click", objectInfo)
                        QuickLoginDialog.newInstance()
                                .show(childFragmentManager, "quick_login")
                    }
                }
            }
        }
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                 if(Math.abs(dy)>0){
                     RxBus.getInstance().post(BonusEvent())
                     
                     // 记录滚动偏移量
                     scrollOffset += dy
                     updateTopButtonState()
                     // 仅在非大幅滚动时上报可见区域曝光
                     if(Math.abs(dy) < 80){
                         reportVisibleItems()
                     }
                 }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        })
        presenter = RecommendPresenter(this)
    }
    
    override fun dealRxBusEvent(event: Any?) {
        when(event){
            is AppBarExpandEvent ->{
                if(event.isExpanded){
                    recycler_view?.smoothScrollToPosition(0)
                }else{
                    recycler_view?.scrollToPosition(0)
                    
                    // 重置滚动偏移量
                    scrollOffset = 0
                    
                    // 更新置顶按钮状态
                    updateTopButtonState()
                }
            }
            is CitySelectedEvent ->{
                //重新选择城市
                first = true
                reloadData()
                RxBus.getInstance().post(HomeRefreshEvent())
            }
            is CityDataEvent ->{
                if(event.isChanged()){
                    updateLoginCard()
                }
                // This clears the flag after the city-data check, so later onResume calls do
                // nothing until the next recommend response sets it again.
                needRefresh = false
            }
        }
    }
    
    override fun doRefresh(holder: PtrHolder) {
        this.first = true
        this.refreshHolder = holder // 保存引用
        reloadData()
    }
    
    override fun initData() {
        reloadData()
    }
    
    fun getParams(): java.util.HashMap<Any, Any> {
        return hashMapOf<Any, Any>("tuijian_type" to DataManage.getRecommendType())
    }
    
    
    override fun getAppIndex(): String = DataManage.readAppIndex()
    
    override fun onAdLoaded(adItem: ArrayList<RecommendAdItemBean>?) {
        super.onAdLoaded(adItem)
    }
    
    private fun reportItemExposure(item: RecommendItemBean) {
        val objectInfo = ObjectInfo()
        if (item.entityType == 0) {
            objectInfo.putObjectId(item.adItem?.id.toString())
            objectInfo.putName(item.adItem?.title)
        } else {
            objectInfo.putObjectId(item.id.toString())
            objectInfo.putName(if (item.entityType == 25) item.userName else item.title)
        }
        objectInfo.putAppIndex(getAppIndex())
        objectInfo.putPosition(mAdapter.data.indexOf(item).toString())
        objectInfo.putEntity(item.entityType.toString())
        tracker.trackExposure(getPageId(), objectInfo)
    }
    
    private fun updateLoginCard() {
        // updateLoginCard rebuilds only when the card's presence disagrees with the state: a login
        // card is still shown after login, or none is shown while logged out. The same pattern
        // applies to the notification check below.
        if (!needRefresh) return
        val findAll = mAdapter.data.filter { 101 == it.itemType }
        if (DataManage.isLoggedIn()) {
            if (!findAll.isEmpty()) insertOtherDataByLoginPushChanged()
        } else {
            if (findAll.isEmpty()) insertOtherDataByLoginPushChanged()
        }
    }
    
    private fun updateNotifyCard() {
        if (!needRefresh) return
        val findAll = mAdapter.data.filter { 100 == it.itemType }
        if (isNotificationEnabled) {
            if (!findAll.isEmpty()) insertOtherDataByLoginPushChanged()
        } else {
            if (findAll.isEmpty()) insertOtherDataByLoginPushChanged()
        }
    }
    
    override fun onResume() {
        super.onResume()
        updateLoginCard()
        updateNotifyCard()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the MainScope stops the pending cache read, so it cannot write into the
        // adapter after destroy.
        cancel()
    }
    
    private val isNotificationEnabled: Boolean
        get() = NotificationManagerCompat.from(MyApp.getInstance().applicationContext).areNotificationsEnabled()
    
    /**
     * 根据滚动距离更新"回到顶部"按钮的状态
     *
     * 1. 滚动距离绝对值超过阈值（scrollThreshold）时：
     *    - 当前标签为首页且开启了回顶部功能，则切换为回顶部
     * 2. 否则：
     *    - 当前标签为回顶部时，切回首页
     */
    private fun updateTopButtonState() {
        // The threshold is twice the screen height. On a 2000 px screen, the button switches to
        // "back to top" after a net scroll of more than 4000 px.
        if (abs(scrollOffset) > scrollThreshold) {
            // 当前标签为首页且开启了回顶部功能
            if (currentTabName == getString(R.string.home) && MyApp.getInstance()!!.isScrollTopEnabled) {
                // 发布事件：显示置顶按钮
                println("${this@NRcmdFragment.TAG} 去改成回顶部")
                RxBus.getInstance().post(ShowTopEvent(true))
                RxBus.getInstance().post(TopButtonEvent(true))
            }
        } else {
            // 当滚动未达到阈值时，检查当前标签是否为回顶部
            if (currentTabName == getString(R.string.txt_goto_top)) {
                println("${this@NRcmdFragment.TAG} 首页")
                RxBus.getInstance().post(ShowTopEvent(false))
                // 发布事件：隐藏置顶按钮
                RxBus.getInstance().post(TopButtonEvent(false))
            }
        }
    }
    
    /**
     * 上报当前可见 item 的曝光（使用 StaggeredGridLayoutManager）
     */
    private fun reportVisibleItems() {
        val recyclerView = recycler_view ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        // This cast relies on the WrapStaggeredLayoutManager set in initViews, which is a
        // StaggeredGridLayoutManager subclass.
        val staggeredManager = layoutManager as StaggeredGridLayoutManager
        val intArrayFirst = staggeredManager.findFirstVisibleItemPositions(null)
        val intArrayLast = staggeredManager.findLastVisibleItemPositions(null)
        val first = getMinVisiblePosition(intArrayFirst)
        val last = getMaxVisiblePosition(intArrayLast)
        // The last visible position is clamped to the last data index, because footer views such
        // as the load-more row can report positions beyond the data.
        val lastIndex = if (last >= mAdapter.data.size) mAdapter.data.size - 1 else last
        if (first <= -1 || lastIndex <= -1) return
        if (first > lastIndex) return
        for (pos in first..lastIndex) {
            if (pos < 0 || pos >= mAdapter.data.size) continue
            val item = mAdapter.getItem(pos)
            if (item != null) {
                // 仅上报 0..36 及推送、登录类型，每项只上报一次
                val type = item.entityType
                // mObservableList is never cleared in this class, so each item instance is
                // reported at most once for the life of the fragment, including across refreshes.
                if ((type in 0..36 || type == 100 || type == 101) && !mObservableList.contains(item)) {
                    mObservableList.add(item)
                    reportItemExposure(item)
                }
            }
        }
    }
    
    private fun getMinVisiblePosition(firstVisibleItemPositions: IntArray): Int {
        var firstArray = -1
        // Both helpers read indexes 0 and 1 only, which matches the 2-span layout set in
        // initViews. A span that reports -1 is skipped, and the result is -1 when neither span has
        // a visible item.
        if (firstVisibleItemPositions[0] > -1 && firstVisibleItemPositions[1] > -1) {
            // 返回最小值
            firstArray = Math.min(firstVisibleItemPositions[0], firstVisibleItemPositions[1])
        } else if (firstVisibleItemPositions[0] > -1 && firstVisibleItemPositions[1] < 0) {
            firstArray = firstVisibleItemPositions[0]
        } else if (firstVisibleItemPositions[0] < 0 && firstVisibleItemPositions[1] > -1) {
            firstArray = firstVisibleItemPositions[1]
        }
        return firstArray
    }
    
    private fun getMaxVisiblePosition(lastVisibleItemPositions: IntArray): Int {
        var firstArray = -1
        if (lastVisibleItemPositions[0] > -1 && lastVisibleItemPositions[1] > -1) {
            // 返回最大值
            firstArray = Math.max(lastVisibleItemPositions[0], lastVisibleItemPositions[1])
        } else if (lastVisibleItemPositions[0] > -1 && lastVisibleItemPositions[1] < 0) {
            firstArray = lastVisibleItemPositions[0]
        } else if (lastVisibleItemPositions[0] < 0 && lastVisibleItemPositions[1] > -1) {
            firstArray = lastVisibleItemPositions[1]
        }
        return firstArray
    }
    
    /**
     * 从缓存中读取数据
     */
    private fun readCacheData() {
        launch {
            // The cached feed is read on the IO dispatcher and shown on Main only while the list
            // is still empty. A null, empty or unparsable cache leaves the list as it is.
            val beanEntity = getDataFromCache()
            val cachedRecords = beanEntity?.records
            if (mAdapter.data.isEmpty() && !cachedRecords.isNullOrEmpty()) {
                mAdapter.setNewData(cachedRecords)
            }
        }
    }
    
    /**
     * 重新加载数据
     */
    fun reloadData() {
        // While needRefresh is false, updateLoginCard, updateNotifyCard and the ad callback's
        // re-insert do nothing. It becomes true only once the recommend request has returned, with
        // success or failure, so the cards are not rebuilt against a list that is still being
        // replaced.
        needRefresh = false		// 所有请求返回前暂不刷新推送/登录卡片
        loadRecords() 	// 直播数据
        getHomeRecommendAdList() 	// 广告
        loadRecommendData() 	// 推荐列表
    }
    
    /**
     * 请求推荐列表（首次加载或加载更多）
     */
    private fun loadRecommendData() {
        presenter.requestRecommend(getParams(), object : RemoteCallback.ResultCallback<RecommendItemEntity, Error>() {
            override fun onRemoteResultFail(e: Error) {
                if (refresh_layout?.isRefreshing == true) {}
                refresh_layout?.refreshComplete()
                refreshHolder?.refreshComplete()
                mAdapter.loadMoreComplete()
                // needRefresh is set on failure as well, so the push and login cards can still be
                // updated on the next resume.
                needRefresh = true
            }
            
            override fun onRemoteResultSuccess(result: RecommendItemEntity?) {
                if (refresh_layout?.isRefreshing == true) {}
                refresh_layout?.refreshComplete()
                refreshHolder?.refreshComplete()
                mAdapter.loadMoreComplete()
                if (first) {
                    pageIndex = 0
                    onPageLoaded(pageIndex)
                    val records = result?.records
                    if (records != null && !records.isEmpty()) {
                        result?.records?.let {
                            val duplicates = NRecommendListAdapter.collectDuplicates(it)
                            if (!duplicates.isNullOrEmpty()) it.removeAll(duplicates)
                        }
                        // A first-page or refresh load replaces the whole list in place. It only
                        // does this when the response has records, so an empty or failed refresh
                        // keeps the rows already on screen.
                        mAdapter.data.clear()
                        mAdapter.data.addAll(records)
                        insertInsertDataItems()
                        // This runs after the insert cards are placed, so their display slots
                        // count from the start of the recommend records, and live rows then shift
                        // everything down by their count.
                        insertLiveData()
                        mAdapter.notifyDataSetChanged()
                        mAdapter.setEnableLoadMore(true)
                        // 首次数据加载完成后立即上报可见区域
                        recycler_view?.post { reportVisibleItems() }
                    }
                } else {
                    val records = result?.records
                    if (records != null && !records.isEmpty()) {
                        // pageIndex counts only successful non-empty load-more pages. An empty
                        // page ends load-more and leaves the count unchanged.
                        pageIndex++
                        result?.records?.let {
                            val duplicates = NRecommendListAdapter.collectDuplicates(it)
                            if (!duplicates.isNullOrEmpty()) it.removeAll(duplicates)
                            // The old size is taken before the append, so the range notify covers
                            // the new records together with any insert or live rows they bring in.
                            // insertLiveData can shift rows, which makes the range approximate.
                            val itemCount = mAdapter.data.size
                            mAdapter.data.addAll(records)
                            insertInsertDataItems()
                            insertLiveData()
                            mAdapter.notifyItemRangeInserted(itemCount, mAdapter.data.size - itemCount)
                        }
                        reportVisibleItems()
                        // onPageLoaded is given the page number on a first load but the item count
                        // after the first load-more, as the shown calls pass it.
                        if (pageIndex == 1) {
                            onPageLoaded(mAdapter.data.size)
                        }
                    } else {
                        mAdapter.loadMoreEnd()
                    }
                }
                needRefresh = true
            }
        })
    }

    fun getHomeRecommendAdList() {
        presenter.requestAdList(object : RemoteCallback.ResultCallback<RecordsBaseEntity<RecommendAdItemBean>, Error>() {
            override fun onRemoteResultSuccess(result: RecordsBaseEntity<RecommendAdItemBean>?) {
                onAdItemsLoaded(result?.records)
                setupRecommendList(result?.records)
                dataLoaded = true
                // If the recommend list arrived before the ads, its rows are already laid out, so
                // the rows this filter removes are taken out and the freshly built insert items
                // are spliced back in. If the ads arrived first, the later recommend success runs
                // insertInsertDataItems itself.
                if (needRefresh) {
                    mAdapter.data.removeAll(NRcmdFragmentGetHomeRecommendAdListOnRemoteResultSuccessClosure1x1)
                    insertInsertDataItems()
                    insertLiveData()
                    mAdapter.notifyDataSetChanged()
                }
            }
            
            override fun onRemoteResultFail(e: Error) {
            
            }
        })
    }

    fun loadRecords() {
        presenter.requestRecordList(object : RemoteCallback.ResultCallback<RecommendItemEntity, Error>() {
            override fun onRemoteResultSuccess(result: RecommendItemEntity?) {
                result?.records?.let { pendingRecords = it }
                dataLoaded = true
                insertLiveData()
                mAdapter.notifyDataSetChanged()
            }
            
            override fun onRemoteResultFail(e: Error) {
            
            }
        })
    }
    
    private val currentTabName: String? get() = (context as? HomeActivity)?.currentTabName
    
    /**
     * 构建推送、登录及广告等额外展示项
     */
    private fun setupRecommendList(adItem: List<RecommendAdItemBean>?) {
        mAllOtherDataList.clear()
        // 首先添加推送项(默认第一项)
        mAllOtherDataList.add(RecommendItemBean().also {
            it.entityType = 100
            it.title = "推送"
        })
        // 添加登录项
        mAllOtherDataList.add(RecommendItemBean().also {
            it.entityType = 101
            it.title = "登录"
        })
        // 将广告列表转换为 RecommendItemBean：第一条放在最前，第二条放在下标 2，其余追加
        adItem?.forEachIndexed { index, item ->
            when (index) {
                0 -> mAllOtherDataList.add(0, RecommendItemBean().also {
                    it.entityType = 0
                    it.adItem = item
                })
                // This index only exists because index 0 has already run and the list then holds 3
                // items. Indexes come in ascending order from forEachIndexed, so that always holds
                // here.
                1 -> mAllOtherDataList.add(2, RecommendItemBean().also {
                    it.entityType = 0
                    it.adItem = item
                })
                else -> mAllOtherDataList.add(RecommendItemBean().also {
                    it.entityType = 0
                    it.adItem = item
                })
            }
        }
        // 构建 insert 显示列表：只把未登录/未开启推送的项放入 insert
        mInsertDataList.clear()
        mInsertDataList.addAll(buildDisplayList())
        resetDisplayOrder(mInsertDataList) // 为插入项设置位置
    }
    
    /**
     * 根据当前登录和推送开关状态，构建 insert 显示列表
     * 广告项始终加入；推送项仅在未开启通知时加入；登录项仅在未登录时加入
     */
    fun buildDisplayList(): List<RecommendItemBean> {
        val result = ArrayList<RecommendItemBean>()
        mAllOtherDataList.forEach { item ->
            when (item.entityType ) {
                101 -> {
                    // 登录卡片：仅当用户未登录时加入 insert
                    if (!DataManage.isLoggedIn()) result.add(item)
                }
                100 -> {
                    // 推送卡片：仅当用户未开启推送时加入 insert
                    if (!isNotificationEnabled) result.add(item)
                }
                0 -> {
                    // 广告项
                    result.add(item)
                }
            }
        }
        return result
    }
    
    /**
     * 将直播数据插入到列表开头
     */
    private fun insertLiveData() {
        mAdapter.data.removeAll(NRcmdFragmentInsertLiveDataClosure)
        // Live records always take indexes 0..n-1 ahead of everything else. The filter above
        // removes the ones already present first, so a repeated call does not stack them.
        pendingRecords?.forEachIndexed { index, item ->
            mAdapter.data.add(index, item)
        }
    }
    
    /**
     * 补充计算注入数据到 List<Data> 中去
     */
    fun insertInsertDataItems() {
        if (mInsertDataList.isNullOrEmpty()) {
            return
        }
        // Only items whose slot fits the current data length go in now. The rest stay in
        // mInsertDataList and are retried after a later page grows the list, for example slot 25
        // waits until at least 25 items are shown.
        val toAdd = mInsertDataList.filter { it.displayOrder <= mAdapter.data.size }		// 取位置不超过当前数据长度的项
        if (toAdd.isNullOrEmpty()) {
            return
        }
        toAdd.forEach { item ->
            mAdapter.data.add(item.displayOrder - 1, item)
        }
        // Placed items are dropped so that a later page load can never insert the same card twice.
        mInsertDataList.removeAll(toAdd)
    }
    
    /**
     * 为插入项重新设置顺序
     */
    fun resetDisplayOrder(list: List<RecommendItemBean>) {
        list.forEachIndexed { index, item ->
            item.displayOrder = ((index + 1) * 10) - 5
        }
    }
    
    /**
     * 当推送或登录状态变化时，重新构建并插入展示项
     */
    protected fun insertOtherDataByLoginPushChanged() {
        mAdapter.data.removeAll(NRcmdFragmentInsertOtherDataByLoginPushChangedClosure)
        mInsertDataList.clear()
        mInsertDataList.addAll(buildDisplayList())
        resetDisplayOrder(mInsertDataList) // 为插入项设置位置
        val toAdd = mInsertDataList.filter { it.displayOrder <= mAdapter.data.size }
        toAdd.forEach { item ->mAdapter.data.add(item.displayOrder - 1, item)}
        mInsertDataList.removeAll(toAdd)
        mAdapter.notifyDataSetChanged()
    }
    
    fun onAdItemsLoaded(items: List<RecommendAdItemBean>?) {}
    fun onPageLoaded(pageIndex: Int) {}
    
    /**
     * 从缓存获取首页推荐数据
     */
    suspend fun getDataFromCache(): RecommendItemEntity? = withContext(Dispatchers.IO) {
        // The cache key is the base address followed by the JSON of getParams, so a change in
        // recommend type reads a different cache entry.
        val url = "https://feed.example/index/stream/recommend" + GsonHelper().toJson(getParams())
        val cacheData = HttpManager.getInstance().syncGet(url)
        var data: RecommendItemEntity? = null
        try {
            data = GsonHelper().fromJson(cacheData, RecommendItemEntity::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return@withContext data
    }
}
