package com.selsavex.zixun.ui.todayrank

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.R
import com.selsavex.zixun.PullRefreshHandler
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.model.home.HomeTodayRankEntity
import com.selsavex.zixun.model.home.HomeTodayRankEntity.ImgData
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.TodayRankPresenter
import com.selsavex.zixun.ImageUrlUtils
import com.selsavex.zixun.Router
import com.selsavex.zixun.RefreshableView
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_home_today_rank.*

/**
 * 今日看点页面
 */
class TodayRankFragment : BaseMvpFragment<TodayRankPresenter>(), RefreshableView, HomeScrollHandler {

    private var lastClickTime = 0L
    private var entity: HomeTodayRankEntity? = null
    private var ptrHolder: PtrHolder? = null
    private var pageIndex : Int = 0
    private var todayItem: ImgData? = null

    override fun canDoRefresh(): Boolean {
        // A pull refreshes only while the list is at its top.
        return PullRefreshHandler.isScrolledToTop(recycler_view)
    }

    override fun doRefresh(holder: PtrHolder) {
        // A refresh restarts from page 0 and replaces the list rather than appending to it.
        isFirstPage = true
        ptrHolder = holder
        pageIndex = 0
        requestData()
    }

    override fun getParams(): HashMap<Any, Any> {
        // Each request fetches a single record group at the current pageIndex.
        return hashMapOf(
            ("page_index" to pageIndex),
            ("page_size" to 1)
        )
    }

    override fun initData() {
        presenter = TodayRankPresenter(this)
        requestData()
        bindRecords()
    }

    override fun initViews() {
        refresh_layout.setPtrHandler(EmptyPtrHandler())

        recycler_view.layoutManager = object : LinearLayoutManager(context) {
            override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
                // An extra 500 px is laid out beyond the screen, so rows are prepared before they
                // scroll into view.
                return 500
            }
        }
        recycler_view.itemAnimator = null
        recycler_view.clipToPadding = false
        recycler_view.setItemViewCacheSize(3)
        recycler_view.adapter = mAdapter
        // Load-more switches to append mode. It stays disabled until the first page has loaded
        // successfully.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            isFirstPage = false
            requestData()
        }
        mAdapter.loadMoreModule.setLoadMoreView(TodayLoadMoreView())
        mAdapter.loadMoreModule.isEnableLoadMore = false
        // The empty view is re-evaluated on every full data change. An empty list shows the empty
        // page, and a non-empty one shows a loading view.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                refreshEmptyView()
            }
        })
        recycler_view.addOnScrollListener(ScrollEventListener())
    }

    private val headerView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.list_row_today_header, null, false)
    }
    // The widths are computed lazily on first bind and stay fixed for the life of the fragment.
    private val itemWith: Int by lazy(TodayRankFragmentItemWithClosure2)
    private val todayWidth: Int by lazy(TodayRankFragmentTodayWidthClosure2)
    private val itemHeight: Int by lazy { (itemWith / 1.667).toInt() }

    private val mAdapter by lazy {
        object :
            BaseMultiItemQuickAdapter<HomeTodayRankEntity.RecordsBean, BaseViewHolder>(
                ArrayList<HomeTodayRankEntity.RecordsBean>()
            ), View.OnClickListener, LoadMoreModule {
            init  {
                // The view types are 0 for the month header row, 1 for the first record with the
                // big today card, and 2 for later records with a grid only.
                addItemType(0, R.layout.list_row_today_item_top)
                addItemType(1, R.layout.list_row_today_item_list_another)
                addItemType(2, R.layout.list_row_today_item_list)
            }

            private var itemDecoration: GridSpacingDecoration? = null
            private val recycledViewPool = RecyclerView.RecycledViewPool()// 复用 holder 里面的可以用 viewpool
            override fun onClick(v: View?) {
                todayItem?.run {
                    val now = System.currentTimeMillis()
                    // This uses the same 800 ms guard as the grid clicks, and shares lastClickTime
                    // with them, so a tap on any item blocks taps on the others for that window.
                    if ((now - lastClickTime) < 800L) {
                        lastClickTime = now
                        return
                    }
                    lastClickTime = now
                    trackItemClick(this)
                    Router.openLink(context, this.linkUrl)
                }
            }

            override fun convert(helper: BaseViewHolder, item: HomeTodayRankEntity.RecordsBean) {
                when (item.itemType) {
                    0 -> {
                        // The divider is hidden on the first data row, which is position 1 because
                        // the header view takes position 0.
                        helper.setVisible(R.id.divider1, helper.adapterPosition != 1)
                        val listMonth: List<String> = let {
                            val monthInfo = item.monthInfo
                            if (monthInfo != null && monthInfo.contains("/")) {
                                monthInfo.split("/")
                            } else {
                                emptyList()
                            }
                        }

                        // Without a "/" in monthInfo the list is empty and the labels are left
                        // blank.
                        helper.setText(R.id.tv_left, listMonth.getOrNull(1) ?: "")
                        helper.setText(R.id.tv_bottom, listMonth.getOrNull(0) ?: "")
                        // With no yearInfo the top label is a fixed "月". Otherwise the month part
                        // moves to the top and the year goes to the bottom.
                        if (TextUtils.isEmpty(item.yearInfo)) {
                            helper.setText(R.id.tv_top, "月")
                        } else {
                            helper.setText(R.id.tv_top, listMonth.getOrNull(0) ?: "")
                            helper.setText(R.id.tv_bottom, item.yearInfo)
                        }
                    }

                    1 -> {
                        val layoutToday: View? = helper.getView<View>(R.id.layout_today)
                        val clickListener: View.OnClickListener = this
                        todayItem?.let {
                            it
                        }?.run {
                            // 适配图片尺寸
                            if (!urlHasChanged) {
                                coverUrl = ImageUrlUtils.convertUrl(todayWidth, coverUrl)
                                urlHasChanged = true
                            }

                            layoutToday?.findViewById<TextView>(R.id.tv_title)?.text = title

                            layoutToday?.findViewById<TextView>(R.id.tv_day)?.text = dayNumber

                            val rowImage = layoutToday?.findViewById<JiaSimpleDraweeView>(R.id.row_image)
                            val layoutParams = rowImage?.layoutParams
                            layoutParams?.width = todayWidth
                            // A width/height ratio of 1.667 keeps the image near 5:3. A width of
                            // 1000 px gives a height of 599 px.
                            layoutParams?.height = (todayWidth / 1.667).toInt()
                            rowImage?.layoutParams = layoutParams
                            if (!coverUrl.isNullOrEmpty() == true) {
                                rowImage?.setImageUrlWithSize(
                                    coverUrl,
                                    todayWidth,
                                    (todayWidth / 1.667).toInt()
                                )
                            }
                            layoutToday?.setOnClickListener(clickListener)
                        }
                        bindChildRecycler(helper, item)
                    }

                    2 -> {
                        bindChildRecycler(helper, item)
                    }
                }
            }

            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule = BaseLoadMoreModule(this)


            private fun bindChildRecycler(
                holder: BaseViewHolder?,
                item: HomeTodayRankEntity.RecordsBean?
            ) {
                val recyclerView: RecyclerView? =
                    holder?.getView<RecyclerView>(R.id.row_recycler)
                // All child grids share one view pool, so image cells from one row can be reused
                // in another.
                recyclerView?.setRecycledViewPool(recycledViewPool)
                recyclerView?.setHasFixedSize(true)
                recyclerView?.setNestedScrollingEnabled(false)
                recyclerView?.setPadding(
                    0,
                    0,
                    0,
                    if (holder?.adapterPosition == data.size) 0 else ViewUtils.dp2px(48).toInt()
                )

                if (itemDecoration == null) {
                    itemDecoration = GridSpacingDecoration(
                        resources,
                        2,
                        R.dimen.dp10,
                        false
                    )
                }
                // The shared decoration is removed before it is added, so a rebound holder never
                // collects duplicate spacing.
                itemDecoration?.run {
                    recyclerView?.removeItemDecoration(this)
                    recyclerView?.addItemDecoration(this)
                }


                // The tag caches the child adapter on its RecyclerView. A recycled holder then
                // reuses that adapter and only swaps the data in the else branch.
                if (recyclerView?.tag == null) {
                    val adapter: BaseQuickAdapter<ImgData, BaseViewHolder> =
                        object :
                            BaseQuickAdapter<ImgData, BaseViewHolder>(
                                R.layout.list_row_today_img_item_layout,
                                item?.imgData
                            ) {
                            override fun convert(childHelper: BaseViewHolder, imgItem: ImgData) {
                                val imgData = imgItem
                                val urlHasChanged = imgData.urlHasChanged
                                if (!urlHasChanged) {
                                    imgData.coverUrl = ImageUrlUtils.convertUrl(itemWith, imgData.coverUrl)
                                    imgData.urlHasChanged = true
                                }
                                childHelper.setText(R.id.tv_day, imgData.dayNumber)
                                childHelper.setText(R.id.tv_title, imgData.title)

                                val rowImage =
                                    childHelper.getView<JiaSimpleDraweeView>(R.id.row_image)
                                var layoutParams: ViewGroup.LayoutParams? = null
                                // The image size is set once per view, and the tag marks that this
                                // was done. itemHeight is derived as itemWith / 1.667.
                                if (rowImage?.tag == null) {
                                    layoutParams = rowImage?.layoutParams
                                    layoutParams?.width = itemWith
                                    layoutParams?.height = itemHeight
                                    rowImage?.layoutParams = layoutParams
                                    rowImage?.tag = layoutParams
                                }

                                if (!imgData.coverUrl.isNullOrEmpty()) {
                                    ViewUtils.loadImage(
                                        childHelper,
                                        R.id.row_image,
                                        imgData.coverUrl,
                                        itemWith,
                                        itemHeight
                                    )
                                }
                            }
                        }
                    adapter.setOnItemClickListener { _, _, position ->
                        val articleItem: ImgData? =
                            adapter.getItem(position) as ImgData?
                        articleItem?.let {
                            val now = System.currentTimeMillis()
                            // Clicks less than 800 ms after the previous click are ignored. The
                            // timestamp is still refreshed, so rapid tapping keeps the click
                            // suppressed.
                            if ((now - lastClickTime) < 800L) {
                                lastClickTime = now
                            } else {
                                lastClickTime = now
                                trackItemClick(it)
                                Router.openLink(context, it.linkUrl)
                            }
                        }
                    }
                    recyclerView?.tag = adapter
                    recyclerView?.adapter = adapter
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val adapter = recyclerView?.tag as? BaseQuickAdapter<ImgData, *>
                    recyclerView?.adapter = adapter
                    adapter?.setNewData(item?.imgData)
                    adapter?.setOnItemClickListener { _, _, position ->
                        val articleItem: ImgData? =
                            adapter.getItem(position) as ImgData?
                        articleItem?.let {
                            val now = System.currentTimeMillis()
                            if ((now - lastClickTime) < 800L) {
                                lastClickTime = now
                            } else {
                                lastClickTime = now
                                trackItemClick(it)
                                Router.openLink(context, it.linkUrl)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    // This sends a "today_ranking_click" event with the item's id, title and app index under this
    // page's name.
    fun trackItemClick(item: ImgData) {
        val pageName = pageName
        val objectInfo = ObjectInfo().apply {
            putObjectId(item.id.toString())
            ViewUtils.putAppIndex(this, getAppIndex())
            ViewUtils.putTitle(this, item.title)
        }
        tracker.track(
            "today_ranking_click",
            pageName,
            objectInfo
        )
    }

    private fun requestData() {
        presenter.requestRank(object :
                RemoteRequest.ResultCallback2<HomeTodayRankEntity?, Error?> {
                override fun onRemoteResultSuccess(it: HomeTodayRankEntity?) {
                    entity = it
                    bindRecords()
                }

                override fun onRemoteResultFail(msg: Error?) {
                    entity = null
                    bindRecords()
                }
            })
    }

    var isFirstPage = true
    private fun refreshEmptyView() {
        if (mAdapter.data.size < 1) {
            mAdapter.setEmptyView(R.layout.layout_common_empty_page)
        } else {
            mAdapter.setEmptyView(JiaLoadingView(context))
        }
    }

    private fun bindRecords() {
        // The condition holds for every non-negative pageIndex, so in practice this block always
        // runs; pageIndex only grows from 0 in this class.
        if (pageIndex > 0 || pageIndex == 0) {
            entity?.let {
                it
            }?.run {
                // 列表数据
                refresh_layout?.isRefreshing
                refresh_layout?.refreshComplete()
                ptrHolder?.refreshComplete()
                mAdapter.loadMoreModule.loadMoreComplete()

                if (isFirstPage) {
                    records?.let {
                        if (it.isNotEmpty()) {
                            // The first page is flattened so each record becomes two rows: a
                            // synthetic header bean (month/year, no images, flagged true) followed
                            // by the record itself. Two records yield four adapter rows.
                            val newRecords = records?.let { records ->
                                records.flatMapIndexed { index, bean ->
                                    var list = mutableListOf<HomeTodayRankEntity.RecordsBean>()
                                    list.add(
                                        HomeTodayRankEntity.RecordsBean(
                                            bean.monthInfo, bean.yearInfo,
                                            null, true
                                        )
                                    )
                                    // Only the first record is searched for today's item. Any
                                    // image with todayStatus is pulled out of the grid, kept in
                                    // todayItem, and marks the record as isAsBigImg. If several
                                    // match, the last one wins.
                                    if (index == 0) {
                                        bean.imgData = bean.imgData?.filter { imgData ->
                                            if (imgData.todayStatus) {
                                                bean.asBigImg = true
                                                todayItem = imgData
                                                val listMonth: List<String>? = bean.monthInfo?.takeIf {
                                                    bean.monthInfo?.contains("/") == true
                                                }?.split("/")
                                                todayItem?.run {
                                                    // The big card shows "month.day". For monthInfo
                                                    // "2024/05" and dayNumber "17" this gives "05.17".
                                                    // Without a "/" in monthInfo it becomes ".17".
                                                    dayNumber = "${listMonth?.get(1) ?: ""}.${imgData.dayNumber}"
                                                }
                                            }
                                            !imgData.todayStatus
                                        } as MutableList<ImgData>?
                                    }
                                    list.add(bean)
                                    list
                                }
                            }
                            // The header is removed before it is added again, so a repeated
                            // refresh never stacks a second copy.
                            mAdapter.removeHeaderView(headerView)
                            mAdapter.addHeaderView(headerView)
                            mAdapter.data.clear()
                            newRecords?.let { newData ->
                                mAdapter.data.addAll(newData)
                            }
                            mAdapter.notifyDataSetChanged()
                            mAdapter.loadMoreModule.isEnableLoadMore = true
                        }
                    }
                } else {
                    // An empty later page ends paging. Because pageIndex is still incremented
                    // below, a following load asks for the next index.
                    if (records.isNullOrEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        // 加载第2页开始
                        val newRecords = records?.let { records ->
                            records.flatMap { r ->
                                listOf(
                                    HomeTodayRankEntity.RecordsBean(
                                        r.monthInfo, r.yearInfo,
                                        null, true
                                    ), r
                                )
                            }
                        }
                        val startPosition = mAdapter.data.size
                        newRecords?.let { newData ->
                            mAdapter.data.addAll(newData)
                        }

                        mAdapter.notifyDataSetChanged()
                    }
                }
                // The page size is 1, so each successful response moves forward exactly one record
                // group. On failure entity is null and the index is left unchanged.
                pageIndex++
            }
            // On failure, or on a null result, every refresh and load-more indicator is still
            // stopped so the spinners do not hang.
            if (entity == null) {
                refresh_layout?.let {
                    it.isRefreshing
                    refresh_layout.refreshComplete()
                }

                ptrHolder?.refreshComplete()
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun getPageName(): String {
        return "page_today_ranking"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    internal class TodayLoadMoreView : JiaLoadMoreView() {
        override fun getRootView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.home_today_view_load_more, parent, false)
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_home_today_rank
    }

    companion object {
        fun newInstance(): TodayRankFragment {
            val f = TodayRankFragment()
            return f
        }
    }
}
