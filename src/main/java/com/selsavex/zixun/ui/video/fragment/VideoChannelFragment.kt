package com.selsavex.zixun.ui.video.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.selsavex.zixun.RecommendContract
import com.selsavex.zixun.PullRefreshHandler
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.RecommendPresenter
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ScrollEvent2
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.Router
import com.selsavex.zixun.putAppIndex
import com.selsavex.zixun.setContentTitle
import com.selsavex.zixun.putPosition
import com.selsavex.zixun.putTitle
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.model.home.recommend.RecommendItemEntity
import com.selsavex.zixun.ui.home.homepage.adapter.CRecommendListAdapter
import com.selsavex.zixun.ui.home.homepage.adapter.VideoLabelAdapter
import com.selsavex.zixun.ui.home.homepage.adapter.VideoLabelAdapter2
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_new_recommend_video_c.*

class VideoChannelFragment : BaseMvpFragment<RecommendPresenter>(), RecommendContract, HomeScrollHandler {

    var recommendEntity: RecommendItemEntity? = null

    private var ptrHolder: PtrHolder? = null

    private var pageIndex = 0

    private var lastClickTime = 0L

    private var labelPopup: PopupWindow? = null

    var refreshing = true
    private val mAdapter: CRecommendListAdapter by lazy(VideoChannelFragmentMAdapterClosure2)
    private val mObservableList: MutableList<RecommendItemBean> by lazy(VideoChannelFragmentMObservableListClosure2)
    private val videoLabelAdapter: VideoLabelAdapter by lazy(VideoChannelFragmentVideoLabelAdapterClosure2)
    private val videoLabelAdapter2: VideoLabelAdapter2 by lazy(VideoChannelFragmentVideoLabelAdapter2Closure2)

    companion object {
        fun newInstance(): VideoChannelFragment {
            return VideoChannelFragment()
        }
    }


    // The synthetic view references used below come from this layout.
    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_new_recommend_video_c
    }

    /**
     * 视图初始化
     */
    override fun initViews() {

        loading_view.setVisibility(View.VISIBLE)

        refresh_layout?.setPtrHandler(VideoChannelRefreshHandler())
        recycler_view.layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler_view.setItemAnimator(null)
        recycler_view.setItemViewCacheSize(15)
        recycler_view.setDrawingCacheEnabled(true)
        recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)

        recycler_view.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            refreshing = false
            loadListData()
        }
        mAdapter.loadMoreModule.loadMoreView = JiaLoadMoreView()
        mAdapter.loadMoreModule.isEnableLoadMore = false

        mAdapter.setOnItemClickListener { adapter, view, position ->
            println("CRcmdVideoFragment")
            // 500 毫秒内的重复点击不处理
            if (System.currentTimeMillis() - lastClickTime < 500) {
                lastClickTime = System.currentTimeMillis()
                return@setOnItemClickListener
            }

            lastClickTime = System.currentTimeMillis()

            val bean = mAdapter.data[position]

            // 埋点数据
            val objectInfo = ObjectInfo()
            objectInfo.putPosition(position.toString())

            // Only type 5 items open a link and send the click event. Other types do nothing on
            // click.
            if (bean.getItemType() == 5) {
                Router.open(context, bean.link)
                objectInfo.putObjectId(bean.id.toString())
                objectInfo.putTitle(bean.title)
                objectInfo.putEntity(bean.getItemType().toString())
                objectInfo.putAppIndex(getAppIndex())
                tracker.track("index_item_click", getPageName(), objectInfo)
            }
        }

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any vertical movement posts ScrollEvent2, whatever its direction.
                if (Math.abs(dy) > 0) {
                    EventBus2.getDefault().post(ScrollEvent2())

                    //判断列表滚动的距离，可以去自行设置
                    if (Math.abs(dy) < 80) {
                        trackVisibleItems()
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        })
        initLabelPopup(ll_root)
    }

    // Refresh is allowed when the list is not at top. Callers should keep this inverted sense in
    // mind.
    override fun canDoRefresh(): Boolean {
        return !PullRefreshHandler.isScrolledToTop(recycler_view)
    }

    override fun initData() {
        presenter = RecommendPresenter(this)
        reloadData()
    }

    /**
     * 刷新时加载
     */
    override fun doRefresh(holder: PtrHolder) {
        // Resetting to page 0 lets onDataLoaded replace the list rather than append to it.
        refreshing = true
        this.ptrHolder = holder
        pageIndex = 0
        reloadData()
    }

    // Reports exposure for items currently on screen. Each bean is reported at most once per
    // fragment, tracked through mObservableList.
    private fun trackVisibleItems() {
        val linearLayoutManager = recycler_view?.layoutManager ?: return
        val staggeredGridLayoutManager = linearLayoutManager as StaggeredGridLayoutManager
        var first = findFirstVisiblePosition(staggeredGridLayoutManager.findFirstVisibleItemPositions(null))
        var last = findLastVisiblePosition(staggeredGridLayoutManager.findLastVisibleItemPositions(null))


        // Clamped because visible positions can include the load-more footer, which has no data
        // item.
        if (last >= mAdapter.data.size) {
            last = mAdapter.data.size - 1
        }
        // A result of -1 means no column had a visible item, so nothing is reported.
        if (first <= -1 || last <= -1 || first > last) {
            return
        }

        for (index in first.rangeTo(last)) {
            if (index >= mAdapter.data.size) {
                continue
            }
            val itemBean = mAdapter.getItem(index) ?: continue
            // 每个条目只上报一次曝光
            if (itemBean?.entityType in 0..34 && !mObservableList.contains(itemBean)) {
                mObservableList.add(itemBean)
                trackItemExposure(itemBean)
            }
        }
    }

    // The staggered grid has 2 spans, so each array holds one position per column, with -1 for an
    // empty column. The smallest non-negative value wins. For example, [4, 3] gives 3 and [-1, 7]
    // gives 7.
    private fun findFirstVisiblePosition(firstVisiblePositions: IntArray): Int {
        if (firstVisiblePositions[0] > -1 && firstVisiblePositions[1] > -1) {
            return Math.min(firstVisiblePositions[0], firstVisiblePositions[1])
        }

        if (firstVisiblePositions[0] > -1 && firstVisiblePositions[1] < 0) {
            return firstVisiblePositions[0]
        }

        if (firstVisiblePositions[0] < 0 && firstVisiblePositions[1] > -1) {
            return firstVisiblePositions[1]
        }
        return -1
    }

    // Mirror of findFirstVisiblePosition, but it takes the largest non-negative position. For
    // example, [9, 10] gives 10.
    private fun findLastVisiblePosition(lastVisiblePositions: IntArray): Int {
        if (lastVisiblePositions[0] > -1 && lastVisiblePositions[1] > -1) {
            return Math.max(lastVisiblePositions[0], lastVisiblePositions[1])
        }

        if (lastVisiblePositions[0] > -1 && lastVisiblePositions[1] < 0) {
            return lastVisiblePositions[0]
        }

        if (lastVisiblePositions[0] < 0 && lastVisiblePositions[1] > -1) {
            return lastVisiblePositions[1]
        }
        return -1
    }

    // page_index is the count of pages already loaded. Each page holds 20 items.
    fun getParams(): HashMap<Any, Any> {
        return hashMapOf(
                "page_index" to pageIndex,
                "page_size" to 20
        )
    }

    // The list and the top labels are requested independently. Their callbacks may arrive in
    // either order.
    private fun reloadData() {
        loadListData()
        loadTopData()
    }

    private fun loadTopData() {
        presenter.requestTopEntity(object : RemoteRequest.ResultCallback2<RecommendItemEntity, Error> {

            override fun onRemoteResultSuccess(recommendEntity: RecommendItemEntity?) {
                bindTopEntity(recommendEntity)
            }

            override fun onRemoteResultFail(error: Error?) {
                bindTopEntity(null)
            }
        })
    }

    // A null entity, including a failed load, hides the whole label header.
    private fun bindTopEntity(recommendEntity: RecommendItemEntity?) {
        if (recommendEntity == null) {
            ll_top.visibility = View.GONE
        } else {
            ll_top.visibility = View.VISIBLE
            recycler_view_top.adapter = videoLabelAdapter
            videoLabelAdapter.setNewInstance(recommendEntity.records)
            videoLabelAdapter.setOnItemClickListener { adapter, view, position ->
                val item = videoLabelAdapter.getItem(position)
                Router.open(context, item.link)
                tracker.track("video_channel_list_tag_click", getPageName(), ObjectInfo().apply { putTitle(item.title) }.putObjectId(item.id.toString()))
            }

            // The popup grid shares the same records as the header row, so both show one label
            // set.
            videoLabelAdapter2.setNewInstance(recommendEntity.records)
            videoLabelAdapter2.setOnItemClickListener { adapter, view, position ->
                val item = videoLabelAdapter2.getItem(position)
                Router.open(context, item.link)
                tracker.track("video_channel_list_tag_click", getPageName(), ObjectInfo().apply { putTitle(item.title) }.putObjectId(item.id.toString()))
            }

            iv_all.setOnClickListener {
                showPopup()
            }
        }
    }

    private fun loadListData() {
        presenter.requestRecommendPage(getParams(), object : RemoteRequest.ResultCallback2<RecommendItemEntity, Error> {

            override fun onRemoteResultSuccess(recommendEntity: RecommendItemEntity?) {
                loading_view.setVisibility(View.GONE)
                this@VideoChannelFragment.recommendEntity = recommendEntity
                onDataLoaded()
            }

            override fun onRemoteResultFail(error: Error?) {
                loading_view.setVisibility(View.GONE)
                recommendEntity = null
                onDataLoaded()
            }
        })
    }

    private fun trackItemExposure(recommendItem: RecommendItemBean) {
        recommendItem.let {
            val objectInfo = ObjectInfo()
            objectInfo.putObjectId(recommendItem.id.toString())
            objectInfo.setContentTitle(recommendItem.title)
            objectInfo.putAppIndex(getAppIndex())
            objectInfo.putPosition(mAdapter.data.indexOf(recommendItem).toString())
            objectInfo.putEntity(recommendItem.entityType.toString())
            tracker.trackExposure(getPageName(), objectInfo)
        }
    }

    override fun getPageName(): String = "page_channel_list_recommend_gif"

    // Runs after every list response, success or failure. It always ends the pull-to-refresh and
    // load-more indicators, and pageIndex only advances when a response carried an entity.
    private fun onDataLoaded() {

        // This condition is true only for negative pageIndex. pageIndex starts at 0 and only
        // increments, so in practice the method never returns here.
        if (pageIndex <= 0 && pageIndex != 0) {
            return
        }

        if (recommendEntity == null) {
            refresh_layout?.let {
                if (it.isRefreshing) {
                }
            }
            refresh_layout?.refreshComplete()
            ptrHolder?.refreshComplete()
            mAdapter.loadMoreModule.loadMoreComplete()
            return
        }

        refresh_layout?.let {
            if (it.isRefreshing) {
            }
        }
        refresh_layout?.refreshComplete()

        ptrHolder?.refreshComplete()

        mAdapter.loadMoreModule.loadMoreComplete()
        // refreshing is true for the initial load and pull-to-refresh, which replace the whole
        // list. It is false for load-more, which appends.
        if (refreshing) {
            // An empty first page leaves the previous items and load-more state untouched.
            if (recommendEntity?.records.isNullOrEmpty()) {
            } else {
                recommendEntity?.let {
                    val records = it.records
                    if (records != null) {
                        // Invalid records are dropped before display, so adapter positions only
                        // ever count shown items.
                        val removeList = CRecommendListAdapter.filterUnsupportedItems(records)
                        if (!removeList.isNullOrEmpty()) {
                            records.removeAll(removeList)
                        }
                        mAdapter.data.clear()
                        mAdapter.data.addAll(records)
                        mAdapter.notifyDataSetChanged()
                        // Load-more stays disabled from initViews until a first page actually
                        // fills the list. This keeps the listener from firing on an empty grid.
                        mAdapter.loadMoreModule.isEnableLoadMore = true
                        // Posted so exposure runs after the grid has laid out the new items.
                        // Before that, visible positions are not yet known.
                        recycler_view?.post(object : Runnable {

                            override fun run() {
                                trackVisibleItems()
                            }
                        })
                    }
                }
            }
        } else {
            // An empty or null page during load-more marks the end of the list.
            if (recommendEntity?.records.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                // The old size is the insert start. For example, 20 existing items plus 18 valid
                // new ones gives notifyItemRangeInserted(20, 18).
                val position = mAdapter.data.size
                recommendEntity?.let {
                    val records = it.records
                    if (records != null) {
                        val removeList = CRecommendListAdapter.filterUnsupportedItems(records)
                        if (!removeList.isNullOrEmpty()) {
                            records.removeAll(removeList)
                        }
                        mAdapter.data.addAll(records)
                        mAdapter.notifyItemRangeInserted(position, mAdapter.data.size - position)
                    }
                }
                trackVisibleItems()
            }
        }

        // The next request asks for the following page. doRefresh resets this to 0.
        pageIndex++
    }

    override fun getAppIndex(): String = DataManage.readAppIndex()


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initLabelPopup(view: View) {
        val popView = LayoutInflater.from(context).inflate(R.layout.pop_video_label, null)
        val rlTop = popView.findViewById<RecyclerView>(R.id.recycler_view)
        // Focusable, and outside touches are not dismissal, so the popup closes through its
        // view_pop area or back.
        labelPopup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        rlTop.adapter = videoLabelAdapter2
        labelPopup?.setOutsideTouchable(false)
        labelPopup?.setContentView(popView)
        labelPopup?.setFocusable(true)
        popView.findViewById<View>(R.id.view_pop).setOnClickListener {
            labelPopup?.dismiss()
        }
    }

    private fun showPopup() {
        labelPopup?.showAsDropDown(line)
    }
}
