package com.selsavex.zixun.ui.home.homepage

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.selsavex.core.widget.jia.JiaPullRefreshLayout
import com.selsavex.zixun.BaseFragment2
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.RecommendContract
import com.selsavex.zixun.RecommendPresenter
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ScrollEvent2
import com.selsavex.zixun.ScrollUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.model.home.recommend.RecommendItemEntity
import com.selsavex.zixun.ui.home.CHomeFragment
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
import java.util.HashMap

class CRcmdVideoFragment : BaseFragment2<RecommendPresenter>(), RecommendContract, HomeScrollHandler {

    var recommendEntity: RecommendItemEntity? = null
    private var ptrHolder: PtrHolder? = null
    private var pageIndex: Int = 0
    internal var lastClickTime = 0L
    internal var popupWindow: PopupWindow? = null

    /**
     * A pull-to-refresh restarts from page 0. The holder is kept so that completeLoad can end its
     * animation.
     */
    override fun doRefresh(holder: PtrHolder) {
        isRefresh = true
        ptrHolder = holder
        pageIndex = 0
        reloadAll()
    }

    fun getParams(): HashMap<Any, Any> {
        return hashMapOf<Any, Any>("page_index" to pageIndex, "page_size" to 20)
    }

    override fun getContentViewLayoutId() = R.layout.fragment_new_recommend_video_c

    override fun initPresenter() {
        presenter = RecommendPresenter(this)
    }


    override fun initViews() {
        refresh_layout?.setPtrHandler(PullRefreshHandler())
        recycler_view.layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Item animations are disabled, so full-list replacement on refresh does not animate.
        recycler_view.itemAnimator = null
        recycler_view.setItemViewCacheSize(15)
        recycler_view.isDrawingCacheEnabled = true
        recycler_view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        recycler_view.adapter = mAdapter
        mAdapter.loadMoreModule.let {
            it.setOnLoadMoreListener {
                isRefresh = false
                loadRecommendPage()
            }
            it.loadMoreView = JiaLoadMoreView()
            it.isEnableLoadMore = false
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            println("CRcmdVideoFragment")
            // A tap within 500 ms of the previous one is dropped, and it still restarts the
            // window. Continuous rapid tapping therefore stays ignored until there is a 500 ms
            // pause.
            if (System.currentTimeMillis() - lastClickTime < 500) {
                lastClickTime = System.currentTimeMillis()
                return@setOnItemClickListener
            }
            lastClickTime = System.currentTimeMillis()
            val bean = mAdapter.data[position]
            val info = ObjectInfo()
            ViewUtils.setPosition(info, position.toString())
            // Only items of type 5 open a link and record a click. Taps on other types pass the
            // debounce but do nothing.
            if (bean.itemType == 5){
                Router.open(context, bean.link)
                info.putObjectId(bean.id.toString())
                ViewUtils.setTitle(info, bean.title)
                info.putEntity(bean.itemType.toString())
                ViewUtils.setAppIndex(info, getAppIndex())
                tracker.trackEvent("index_item_click", getTrackTag(), info)
            }
        }
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (Math.abs(dy) > 0) {
                    EventBus2.getDefault().post(ScrollEvent2())
                    // Exposure is collected only on slow scroll steps (under 80 px per callback).
                    // Fast flings skip it. Items that were passed over still count later, once
                    // scrolling slows while they are on screen.
                    if (Math.abs(dy) < 80) {
                        collectExposedItems()
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }
        })

        showLabelPopup(ll_root)
    }


    /**
     * Showing the loading view also starts both requests. The view is hidden again in the page
     * callbacks.
     */
    override fun showLoading() {
        loading_view.visibility = View.VISIBLE
        reloadAll()
    }

    internal val mAdapter: CRecommendListAdapter by lazy(CRcmdVideoFragmentMAdapterClosure2)
    var isRefresh: Boolean = true
    private val mObservableList: MutableList<RecommendItemBean> by lazy(CRcmdVideoFragmentMObservableListClosure2)

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun canDoRefresh(): Boolean {
        // Pull-to-refresh is allowed only when the list is already at its top.
        return !ScrollUtils.canScrollUp(recycler_view)
    }

    private fun trackItemExposure(item: RecommendItemBean) {
        val info = ObjectInfo()
        info.putObjectId(item.id.toString())
        ViewUtils.setItemTitle(info, item.title)
        ViewUtils.setAppIndex(info, getAppIndex())
        // The position is looked up with indexOf at report time. If the bean appears more than
        // once, this gives the first index.
        ViewUtils.setPosition(info, mAdapter.data.indexOf(item).toString())
        info.putEntity(item.entityType.toString())
        this.tracker.trackExposure(getTrackTag(), info)
    }

    internal fun collectExposedItems() {
        val recyclerView = recycler_view
        if (recyclerView != null) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                val staggeredLayoutManager = layoutManager as StaggeredGridLayoutManager
                val first = staggeredLayoutManager.findFirstVisibleItemPositions(null)
                val last = staggeredLayoutManager.findLastVisibleItemPositions(null)
                var itemFirst = this.findMinPosition(first)
                var itemLast = this.findMaxPosition(last)
                // The visible positions can run past the data, for example onto the load-more
                // footer row. This clamps to the last data index. With 40 rows and a last visible
                // position of 40, the loop stops at 39.
                if (itemLast >= this.mAdapter.data.size) {
                    itemLast = this.mAdapter.data.size - 1
                }

                if (itemFirst > -1 && itemLast > -1 && itemFirst <= itemLast) {
                    if (itemFirst > itemLast) {
                        return
                    }

                    do {
                        if (itemFirst < this.mAdapter.data.size) {
                            val recommendItemBean = this.mAdapter.getItem(itemFirst)
                            if (recommendItemBean != null) {
                                val itemType = recommendItemBean.entityType
                                // Each bean is reported once per fragment instance. Membership is
                                // checked with contains, so it depends on the bean's equals. Only
                                // entity types from 0 to 34 are counted.
                                if (0 <= itemType && 34 >= itemType && !this.mObservableList.contains(recommendItemBean)) {
                                    this.mObservableList.add(recommendItemBean)
                                    this.trackItemExposure(recommendItemBean)
                                }
                            }
                        }
                        if (itemFirst == itemLast) {
                            break
                        }
                        ++itemFirst
                    } while (true)
                }
            }
        }

    }

    /**
     * The grid has two spans, and a span with no visible item reports -1. For example, [3, -1]
     * gives 3, [3, 2] gives 2, and [-1, -1] gives -1, which skips exposure.
     */
    private fun findMinPosition(first: IntArray): Int {
        var position = -1
        if (first[0] > -1 && first[1] > -1) {
            position = first[0].coerceAtMost(first[1])
        } else if (first[0] > -1 && first[1] < 0) {
            position = first[0]
        } else if (first[0] < 0 && first[1] > -1) {
            position = first[1]
        }

        return position
    }

    /**
     * This mirrors findMinPosition but takes the larger value. For example, [7, 8] gives 8.
     */
    private fun findMaxPosition(last: IntArray): Int {
        var position = -1
        if (last[0] > -1 && last[1] > -1) {
            position = last[0].coerceAtLeast(last[1])
        } else if (last[0] > -1 && last[1] < 0) {
            position = last[0]
        } else if (last[0] < 0 && last[1] > -1) {
            position = last[1]
        }

        return position
    }

    /**
     * The feed and the top label strip are requested independently. Either one can finish first.
     */
    private fun reloadAll() {
        loadRecommendPage()
        loadTopEntity()
    }

    private fun loadTopEntity() {
        this.presenter.requestTopEntity(object : RemoteRequest.ResultCallback2<RecommendItemEntity, Error> {
            override fun onRemoteResultSuccess(entity: RecommendItemEntity?) {
                bindTopLabels(entity)
            }

            // When the label request fails, the strip is hidden instead of keeping stale labels.
            override fun onRemoteResultFail(error: Error?) {
                bindTopLabels(null)
            }
        })
    }

    internal fun loadRecommendPage() {
        this.presenter.requestRecommendPage(getParams(), object : RemoteRequest.ResultCallback2<RecommendItemEntity, Error> {
            override fun onRemoteResultSuccess(entity: RecommendItemEntity?) {
                loading_view.visibility = View.GONE
                recommendEntity = entity
                completeLoad()
            }

            // On failure, recommendEntity is cleared so that completeLoad only stops the
            // indicators and leaves the list and pageIndex unchanged.
            override fun onRemoteResultFail(error: Error?) {
                loading_view.visibility = View.GONE
                recommendEntity = null
                completeLoad()
            }
        })
    }

    internal fun completeLoad() {
        // On page 0, nothing is applied until isFirstPageReady() agrees. pageIndex only grows
        // after a non-null response has been applied, so a failed or blocked first page is retried
        // as page 0.
        if (pageIndex > 0 || pageIndex == 0 && isFirstPageReady()) {
            val entity = recommendEntity
            if (entity != null) {
                refresh_layout?.isRefreshing
                refresh_layout?.refreshComplete()
                ptrHolder?.refreshComplete()
                mAdapter.loadMoreModule.loadMoreComplete()
                // A refresh replaces the list, and a load-more appends to it. If a refresh returns
                // empty records, the old list stays on screen, but pageIndex still advances.
                if (isRefresh) {
                    if (!entity.records.isNullOrEmpty()) {
                        val records = entity.records
                        if (records != null) {
                            val removed = CRecommendListAdapter.filterUnsupportedItems(records)
                            if (!removed.isNullOrEmpty()) {
                                records.removeAll(removed)
                            }
                            // The list is cleared and rebuilt in place, so notifyDataSetChanged is
                            // needed. mObservableList is not cleared here, so beans already in it
                            // are not reported as exposed again.
                            mAdapter.data.clear()
                            mAdapter.data.addAll(records)
                            mAdapter.notifyDataSetChanged()
                            // Load-more is switched on only after a refresh delivers rows. It
                            // starts disabled in initViews so that no page 1 request can race the
                            // first page.
                            mAdapter.loadMoreModule.isEnableLoadMore = true
                            // This is posted so that the layout manager reports positions for the
                            // new rows rather than the old ones.
                            recycler_view?.post { collectExposedItems() }
                        }
                    }
                } else {
                    if (entity.records.isNullOrEmpty()) {
                        // An empty page during load-more means the end of the feed. No further
                        // load-more is triggered.
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        val records = entity.records
                        if (records != null) {
                            val removed = CRecommendListAdapter.filterUnsupportedItems(records)
                            if (!removed.isNullOrEmpty()) {
                                records.removeAll(removed)
                            }
                            val size = mAdapter.data.size
                            mAdapter.data.addAll(records)
                            // Only the appended range is notified. For example, with 20 rows and
                            // 18 new ones, this is notifyItemRangeInserted(20, 18).
                            mAdapter.notifyItemRangeInserted(size, mAdapter.data.size - size)
                        }
                        collectExposedItems()
                    }
                }
                // pageIndex is sent as page_index on the next request. With page_size 20, page 2
                // is the third batch of 20.
                ++this.pageIndex
            } else {
                val refreshLayout: JiaPullRefreshLayout? = refresh_layout
                if (refreshLayout != null) {
                    refreshLayout.isRefreshing
                    refresh_layout.refreshComplete()
                }
                ptrHolder?.refreshComplete()
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    internal fun showPopupDropDown(anchor: View) {
        // The popup is offset 41 dp below the anchor.
        popupWindow?.showAsDropDown(anchor, 0, ScreenUtils2.dp2px(41f).toInt())
    }

    /**
     * Both label adapters get the same records. The strip and the popup always show the same
     * labels.
     */
    internal fun bindTopLabels(entity: RecommendItemEntity?) {
        if (entity == null) {
            ll_top.visibility = View.GONE
        } else {
            ll_top.visibility = View.VISIBLE
            recycler_view_top.adapter = videoLabelAdapter
            videoLabelAdapter.setNewInstance(entity.records)
            videoLabelAdapter.setOnItemClickListener { _, _, position ->
                val lables = videoLabelAdapter.getItem(position)
                Router.open(context, lables.link)
                tracker.let{
                    val info = ObjectInfo()
                    ViewUtils.setTitle(info, lables.title)
                    it.trackEvent("video_channel_list_tag_click", getTrackTag(), info.putObjectId(lables.id.toString()))
                }

            }
            videoLabelAdapter2.setNewInstance(entity.records)
            videoLabelAdapter2.setOnItemClickListener { _, _, position ->

                val lables = videoLabelAdapter2.getItem(position)
                Router.open(context, lables.link)
                tracker.let{
                    val info = ObjectInfo()
                    ViewUtils.setTitle(info, lables.title)
                    it.trackEvent("video_channel_list_tag_click", getTrackTag(), info.putObjectId(lables.id.toString()))
                }
                // Only the popup adapter dismisses the popup after a label is opened.
                popupWindow?.dismiss()

            }
            iv_all.setOnClickListener {
                val parentFragment = parentFragment
                if (parentFragment != null && parentFragment is CHomeFragment) {
                    // The popup drops below the parent's title bar, and the parent scrolls to the
                    // top. Nothing happens when the fragment is hosted elsewhere.
                    showPopupDropDown(parentFragment.getTitleBar())
                    parentFragment.scrollToTop()
                }

            }
        }

    }

    internal val videoLabelAdapter: VideoLabelAdapter by lazy(CRcmdVideoFragmentVideoLabelAdapterClosure2)
    internal val videoLabelAdapter2: VideoLabelAdapter2 by lazy(CRcmdVideoFragmentVideoLabelAdapter2Closure2)

    private fun showLabelPopup(anchor: View) {
        val popLayout = LayoutInflater.from(context).inflate(R.layout.pop_video_label, null)
        val view = popLayout.findViewById<RecyclerView>(R.id.recycler_view)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The popup is created once in
        // initViews and reused for every label refresh.
        popupWindow = PopupWindow(anchor, -1, -2, true)
        view.adapter = videoLabelAdapter2
        popupWindow?.isOutsideTouchable = false
        popupWindow?.contentView = popLayout
        popupWindow?.isFocusable = true
        // view_pop works as a dismiss area, because outside touches are not enabled to close the
        // popup.
        popLayout.findViewById<View>(R.id.view_pop).setOnClickListener {
            popupWindow?.dismiss()
        }
    }



    override fun getTrackTag(): String = "index_recommend_gif"

    companion object {
        fun newInstance() =
                CRcmdVideoFragment()
    }
}
