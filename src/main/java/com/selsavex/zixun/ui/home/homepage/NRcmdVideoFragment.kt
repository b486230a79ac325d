package com.selsavex.zixun.ui.home.homepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.selsavex.zixun.AppBarExpandEvent
import com.selsavex.zixun.BaseFragment
import com.selsavex.zixun.BonusEvent
import com.selsavex.zixun.DataManage
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.RecommendPresenter
import com.selsavex.zixun.RecommendView
import com.selsavex.zixun.RemoteCallback
import com.selsavex.zixun.RxBus
import com.selsavex.zixun.model.home.recommend.RecommendAdItemBean
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.model.home.recommend.RecommendItemEntity
import com.selsavex.zixun.setCategory
import com.selsavex.zixun.setContentTitle
import com.selsavex.zixun.setPosition
import com.selsavex.zixun.setTitle
import com.selsavex.zixun.ui.home.homepage.adapter.NRecommendListAdapter
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_new_recommend.*
import kotlin.math.max
import kotlin.math.min

/**
 * Feed fragment with a two-column staggered grid that pages through recommendations 20 at a time
 * and reports item exposure once per visible item.
 */
class NRcmdVideoFragment : BaseFragment<RecommendPresenter>(), RecommendView, HomeScrollHandler {
    private var lastClickTime: Long = 0

    /**
     * The lazy delegate is held separately so its initialization state can be checked without
     * forcing the adapter into existence.
     */
    private val mAdapterDelegate = lazy { NRecommendListAdapter(arrayListOf()) }
    private val mAdapter: NRecommendListAdapter by mAdapterDelegate

    override val contentViewLayoutId: Int
        get() = R.layout.fragment_new_recommend
    override val pageName: String
        get() = "index_recommend_gif"
    override val tabType: String
        get() = "0"
    var recommendEntity: RecommendItemEntity? = null
    var refresh = true
    protected var ptrHolder: PtrHolder? = null
    protected var pageIndex = 0


    override fun initViews() {
        refresh_layout?.run {
            setPtrHandler(RefreshHandler())
        }

        recycler_view.layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler_view.itemAnimator = null
        recycler_view.setItemViewCacheSize(15)
        recycler_view.isDrawingCacheEnabled = true
        recycler_view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        mAdapter.bindToRecyclerView(recycler_view)
        // A load-more callback always appends, so refresh is cleared before requesting the next
        // page.
        mAdapter.setOnLoadMoreListener({
            refresh = false
            loadData()
        }, recycler_view)
        mAdapter.setLoadMoreView(JiaLoadMoreView())
        // Load-more stays off until the first non-empty page has been shown, so an empty grid
        // never triggers paging.
        mAdapter.setEnableLoadMore(false)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            // clicks within 500 ms of the previous one are ignored
            if (System.currentTimeMillis() - lastClickTime<500) lastClickTime = System.currentTimeMillis()
            else {
                lastClickTime = System.currentTimeMillis()
                // The cast assumes every adapter row is a RecommendItemBean; only itemType 5 opens
                // a link and is tracked.
                val item = mAdapter.data[position] as RecommendItemBean
                val info = ObjectInfo()
                info.setPosition(position.toString())
                when (item.itemType) {
                    5 -> {
                        LinkOpener.openLink(
                            context,
                            item.link
                        )
                        info.putObjectId(item.id.toString())
                        info.setTitle(item.title)
                        info.putEntity(item.itemType.toString())
                        info.setCategory(appIndex)
                        tracker.trackClick("index_item_click", pageName, info)

                    }
                }

            }
        }
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any vertical scroll posts a BonusEvent; exposure is only recomputed for moves
                // under 80 px, so fast flings skip reporting until scrolling slows.
                if (Math.abs(dy) > 0) {
                    RxBus.instance.post(BonusEvent())
                    if (Math.abs(dy) < 80) {
                        reportExposure()
                    }
                }
            }
        })
    }

    override fun dealRxBusEvent(event: Any?) {
        if (event is AppBarExpandEvent) {
            if (event.expanded) {
                recycler_view?.smoothScrollToPosition(0)
            } else {
                recycler_view?.scrollToPosition(0)
            }
        }
    }

    override fun initPresenter() {
        presenter = RecommendPresenter(this)
        loadFirstPage()
    }

    override fun canDoRefresh(): Boolean {
        // The result follows the "scrolled to top" check, so refresh is allowed only
        // while the list is at its top.
        return PtrDefaultHandler.isChildScrolledToTop(recycler_view)
    }

    override fun doRefresh(holder: PtrHolder) {
        this.refresh = true
        this.ptrHolder = holder
        // Resetting to page 0 together with refresh = true makes the next result replace the list
        // instead of appending.
        pageIndex = 0
        loadFirstPage()
    }

    fun loadFirstPage() {
        loadData()
    }

    private fun loadData() {
        presenter.requestRecommend(params, object : RemoteCallback.ResultCallback<RecommendItemEntity, Error>() {
            override fun onRemoteResultSuccess(response: RecommendItemEntity?) {
                recommendEntity = response
                applyRecords()
            }

            override fun onRemoteResultFail(error: Error?) {
                recommendEntity = null
                applyRecords()
            }
        })
    }

    private val mObservableListDelegate = lazy { ArrayList<RecommendItemBean>() }
    val mObservableList: MutableList<RecommendItemBean> by mObservableListDelegate
    private fun applyRecords() {
        // Page 0 is applied only while isInitialLoadNeeded is true; any negative pageIndex is
        // always ignored.
        if (pageIndex <= 0 && (pageIndex != 0 || !isInitialLoadNeeded)) return
        if (recommendEntity != null) {
            // This read has no effect; completion of every refresh and load-more indicator follows
            // regardless of the state.
            refresh_layout?.isRefreshing
            refresh_layout?.refreshComplete()
            ptrHolder?.refreshComplete()
            mAdapter.loadMoreComplete()
            if (refresh) {
                if (recommendEntity?.records.isNullOrEmpty() == false) {
                    recommendEntity?.records?.run {
                        // Duplicates found within the incoming page are removed from the page
                        // before it reaches the adapter.
                        NRecommendListAdapter.findDuplicates(this)?.takeIf { it.isNotEmpty() }?.let {
                            removeAll(it)
                        }
                        mAdapter.data.clear()
                        mAdapter.data.addAll(this)
                        mAdapter.notifyDataSetChanged()
                        mAdapter.setEnableLoadMore(true)
                        // Exposure is reported after layout, because visible positions are not
                        // known until the new data is laid out.
                        recycler_view?.post {
                            reportExposure()
                        }
                    }
                }
            } else {
                // An empty or missing later page ends paging; pageIndex still advances below.
                if (recommendEntity?.records.isNullOrEmpty()) {
                    mAdapter.loadMoreEnd()
                } else {
                    recommendEntity?.records?.run {
                        NRecommendListAdapter.findDuplicates(this)?.takeIf { it.isNotEmpty() }?.let {
                            removeAll(it)
                        }
                        val temp = mAdapter.data.size
                        mAdapter.data.addAll(this)
                        // Only the appended range is notified, e.g. 20 existing rows plus 18 new
                        // ones gives notifyItemRangeInserted(20, 18).
                        mAdapter.notifyItemRangeInserted(temp, mAdapter.data.size - temp)
                    }
                    reportExposure()
                }
            }
            // Incremented after every non-null response, empty or not; a failed request leaves
            // pageIndex unchanged, so the same page is retried.
            pageIndex++

        } else {
            refresh_layout?.isRefreshing
            refresh_layout?.refreshComplete()
            ptrHolder?.refreshComplete()
            mAdapter.loadMoreComplete()
        }

    }

    /**
     * Built on each read, so the current pageIndex is sent with every request.
     */
    val params: HashMap<Any, Any>
        get() = hashMapOf(
            "page_index" to pageIndex,
            "page_size" to 20
        )

    // smallest valid position of the two spans, or -1
    private fun firstVisiblePosition(first: IntArray): Int {
        return when {
            first[0] > -1 && first[1] > -1 -> min(first[0], first[1])
            first[0] > -1 && first[1] < 0 -> first[0]
            first[0] < 0 && first[1] > -1 -> first[1]
            else -> -1
        }
    }
    // largest valid position of the two spans, or -1
    private fun lastVisiblePosition(last: IntArray): Int {
        return when {
            last[0] > -1 && last[1] > -1 -> max(last[0], last[1])
            last[0] > -1 && last[1] < 0 -> last[0]
            last[0] < 0 && last[1] > -1 -> last[1]
            else -> -1
        }
    }

    override fun getPageTag(): String {
        return super<RecommendView>.getPageTag()
    }

    override fun onDataUpdated() {
            applyRecords()
    }

    // reports each visible item once
    private fun reportExposure() {

        val layoutManager = recycler_view?.layoutManager ?: return
        val manager = layoutManager as StaggeredGridLayoutManager
        val intArrayFirst = manager.findFirstVisibleItemPositions(null)
        val intArrayLast = manager.findLastVisibleItemPositions(null)
        var first = firstVisiblePosition(intArrayFirst)
        val last = lastVisiblePosition(intArrayLast)

        // The last position is clamped to the data size, e.g. last 25 with 22 rows gives 21, so
        // the footer row is never reported.
        val last2 = if (last >= mAdapter.data.size) {
            mAdapter.data.size - 1
        } else {
            last
        }

        if (first > -1 && last2 > -1 && first <= last2) {
            while (true) {

                if (first < mAdapter.data.size) {
                    val item = mAdapter.getItem(first)
                    item?.run {
                        // Only entityType 0..34 counts, and mObservableList keeps reported items
                        // for the fragment's lifetime, so a refresh does not report them again.
                        if (entityType in 0..34 && !mObservableList.contains(this)) {
                            mObservableList.add(this)
                            reportItemExposure(item)
                        }
                    }
                }
                if (first == last2) break
                first++
            }
        }
    }

    private fun reportItemExposure(item: RecommendItemBean) {
        val info = ObjectInfo()
        info.putObjectId(item.id.toString())
        info.setContentTitle(item.title)
        info.setCategory(appIndex)
        // indexOf gives the first equal item's position, which can differ from the row actually
        // shown if equal items repeat.
        info.setPosition(mAdapter.data.indexOf(item).toString())
        info.putEntity(item.entityType.toString())
        tracker.trackExposure(pageName, info)
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    override fun showAdItems(gifs: ArrayList<RecommendAdItemBean>) {
        super<RecommendView>.showAdItems(gifs)
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): NRcmdVideoFragment {
            return NRcmdVideoFragment()
        }
    }
}
