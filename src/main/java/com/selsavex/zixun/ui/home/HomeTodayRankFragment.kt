package com.selsavex.zixun.ui.home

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
import com.selsavex.zixun.BaseFragment2
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.ImageUrlUtils
import com.selsavex.zixun.RecyclerScrollUtils
import com.selsavex.zixun.RefreshableView
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.TodayRankPresenter
import com.selsavex.zixun.dp2px
import com.selsavex.zixun.loadImage
import com.selsavex.zixun.putAppIndex
import com.selsavex.zixun.putTitle
import com.selsavex.zixun.model.home.HomeTodayRankEntity
import com.selsavex.zixun.model.home.HomeTodayRankEntity.ImgData
import com.selsavex.zixun.model.home.HomeTodayRankEntity.RecordsBean
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_home_today_rank.*

class HomeTodayRankFragment : BaseFragment2<TodayRankPresenter>(), RefreshableView,
    HomeScrollHandler {

    internal var entity: HomeTodayRankEntity? = null
    private var ptrHolder: PtrHolder? = null
    private val headerView by lazy {
        LayoutInflater.from(context).inflate(R.layout.list_row_today_header, null, false)
    }

    internal val itemWith: Int by lazy(HomeTodayRankFragmentItemWithClosure2)

    internal val itemHeight by lazy {
        (itemWith / 1.667).toInt()
    }

    internal val todayWidth: Int by lazy(HomeTodayRankFragmentTodayWidthClosure2)

    private var pageIndex = 0
    internal var todayImgData: ImgData? = null


    override fun canDoRefresh(): Boolean {
        return !RecyclerScrollUtils.canScrollUp(recycler_view)
    }

    override fun doRefresh(holder: PtrHolder) {
        isRefresh = true
        ptrHolder = holder
        pageIndex = 0
        loadData()
    }

    internal var lastClickTime: Long = 0

    private var isRefresh = true

    private val mAdapter by lazy {
        TodayRankAdapter(arrayListOf())
    }

    override fun getParams(): HashMap<Any, Any> {
        val param = HashMap<Any, Any>()
        param["page_index"] = pageIndex
        // Each request fetches a single page item; pageIndex counts those pages from 0.
        param["page_size"] = 1
        return param
    }


    override fun initPresenter() {
        presenter = TodayRankPresenter(this)
        loadData()
    }

    override fun initViews() {
        refresh_layout.setPtrHandler(PullRefreshHandler())
        recycler_view.layoutManager =
            object : LinearLayoutManager(context) {

                // The extra 500px of layout space makes rows just off-screen get laid out early,
                // which cuts the delay when their nested image grids appear.
                override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
                    return 500
                }

            }
        recycler_view.itemAnimator = null
        recycler_view.clipToPadding = false
        recycler_view.setItemViewCacheSize(3)
        recycler_view.adapter = mAdapter
        // Load-more turns off the refresh flag, so updateContent appends rows instead of replacing
        // the list.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            refreshing = false
            loadData()
        }
        mAdapter.loadMoreModule.loadMoreView = TodayLoadMoreView()
        // Stays off until the first successful refresh turns it on, so load-more cannot fire
        // against an empty list.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateEmptyView()
            }
        })
        recycler_view.addOnScrollListener(ScrollListener())
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    override fun onRetryRequested() {
        loadData()
    }

    fun trackItemClick(item: ImgData) {
        val name = pageName
        val obj = ObjectInfo().apply {
            putObjectId(item.id.toString())
            putAppIndex(appIndex)
            putTitle(item.title)
        }
        tracker.track("index_item_click", name, obj)
    }

    internal fun loadData() {
        presenter.requestData(object : RemoteRequest.ResultCallback2<HomeTodayRankEntity, Error> {
            override fun onRemoteResultSuccess(entity: HomeTodayRankEntity?) {
                this@HomeTodayRankFragment.entity = entity
                updateContent()
            }

            override fun onRemoteResultFail(errorModel: Error?) {
                this@HomeTodayRankFragment.entity = null
                updateContent()
            }
        })

    }

    var refreshing: Boolean
        get() = isRefresh
        set(refreshing) {
            isRefresh = refreshing
        }

    // Shows the empty page only when the adapter holds no rows; otherwise the loading view is
    // used.
    internal fun updateEmptyView() {
        if (mAdapter.data.size < 1) {
            mAdapter.setEmptyView(R.layout.layout_common_empty_page)
        } else {
            mAdapter.setEmptyView(JiaLoadingView(context))
        }
    }

    internal fun updateContent() {
        // Runs when paging past the first page, or for page 0 only while isFirstLoad holds; a
        // later page-0 reload outside that state leaves the list untouched.
        if (pageIndex > 0 || pageIndex == 0 && isFirstLoad) {
            entity?.run {
                refresh_layout?.isRefreshing
                refresh_layout?.refreshComplete()
                ptrHolder?.refreshComplete()
                mAdapter.loadMoreModule.loadMoreComplete()
                if (refreshing) {
                    if (records.isNullOrEmpty().not()) {
                        val data = records?.mapIndexed { index, record ->
                            val list = arrayListOf<RecordsBean>()

                            // Each record becomes two rows, a month header built from monthInfo
                            // and yearInfo followed by the record, so one page of N records yields
                            // 2N adapter items.
                            list.add(RecordsBean(record.monthInfo, record.yearInfo, null, true))

                            // Only the first record of a fresh load is checked for today's
                            // picture.
                            if (index == 0) {
                                // 取出今日大图，其余图片留在列表中
                                val templates = record.imgData?.filter { img ->
                                    if (img.todayStatus) {
                                        record.asBigImg = true
                                        todayImgData = img
                                        // For a monthInfo like "3/12", the second part ("12") is
                                        // put in front of the day number, giving "12." +
                                        // dayNumber. Without a "/" the prefix is empty and the
                                        // result starts with ".".
                                        val list = record.monthInfo?.takeIf { it.contains("/") }
                                            ?.run { record.monthInfo?.split("/") }
                                        todayImgData?.dayNumber = (list?.get(1) ?: "") + "." + img.dayNumber

                                    }
                                    !img.todayStatus
                                }

                                // The filter drops every image whose todayStatus is set, so the
                                // record's grid keeps only the other days' images. If several are
                                // flagged, the last one checked wins as todayImgData.
                                record.imgData = templates as MutableList<ImgData>?
                            }

                            list.add(record)

                            return@mapIndexed list

                        }?.flatten()

                        // The header is removed before it is added again, so a repeated refresh
                        // never stacks a second copy above the list.
                        mAdapter.removeHeaderView(headerView)
                        mAdapter.addHeaderView(headerView)
                        // A refresh replaces the whole list in place and redraws everything.
                        // Load-more is switched on only after the first non-empty page has
                        // arrived.
                        mAdapter.data.clear()
                        mAdapter.data.addAll(data ?: listOf())
                        mAdapter.notifyDataSetChanged()
                        mAdapter.loadMoreModule.isEnableLoadMore = true
                    }
                } else {
                    // An empty page during load-more marks the end. Passing false keeps the end
                    // view visible.
                    if (records.isNullOrEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        val data = records?.map {
                            val rows = arrayListOf<RecordsBean>()
                            rows.add(RecordsBean(it.monthInfo, it.yearInfo, null, true))
                            rows.add(it)
                            return@map rows
                        }?.flatten()
                        // Appended rows are announced as a range starting after the header and the
                        // old rows; e.g. a header, 6 existing rows plus 4 new gives an insert at 7
                        // with count 4.
                        val start = mAdapter.data.size
                        mAdapter.data.addAll(data ?: listOf())
                        mAdapter.notifyItemRangeInserted(start + mAdapter.headerLayoutCount, mAdapter.data.size - start)
                    }
                }
                // The page only advances when an entity arrived. A failed request leaves pageIndex
                // alone, so the same page is asked for again next time.
                this@HomeTodayRankFragment.pageIndex++
            } ?: run {
                // With no entity, the refresh and load-more indicators are still closed so they
                // never stay spinning.
                refresh_layout?.run {
                    isRefreshing
                    refreshComplete()
                }
                ptrHolder?.refreshComplete()
                mAdapter.loadMoreModule.loadMoreComplete()

            }
        }
    }


    inner class TodayRankAdapter(data: MutableList<RecordsBean>) :
        BaseMultiItemQuickAdapter<RecordsBean, BaseViewHolder>(data), View.OnClickListener,
        LoadMoreModule {


        init {
            addItemType(0, R.layout.list_row_today_item_top)
            addItemType(1, R.layout.list_row_today_item_list_another)
            addItemType(2, R.layout.list_row_today_item_list)
        }

        override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
            return BaseLoadMoreModule(this)
        }

        override fun onClick(v: View?) {
            todayImgData?.run {
                // Taps less than 800 ms after the last one are ignored, but they still reset the
                // timer, so fast repeated tapping never opens anything.
                if ((System.currentTimeMillis() - lastClickTime) < 800) {
                    lastClickTime = System.currentTimeMillis()
                } else {
                    lastClickTime = System.currentTimeMillis()
                    trackItemClick(this)
                    Router.openLink(context, this.linkUrl)
                }
            }
        }

        private var gridDecoration: GridSpacingDecoration? = null

        override fun convert(helper: BaseViewHolder, item: RecordsBean) {
            when (item.itemType) {
                0 -> {

                    // Position 1 is the first row after the header view, so the divider is hidden
                    // only above the first month header.
                    helper.setVisible(R.id.divider1, helper.adapterPosition != 1)
                    val list = item.monthInfo?.takeIf { it.contains("/") }
                        ?.run { item.monthInfo?.split("/") }
                        ?: listOf()
                    // This expects monthInfo to contain "/". Without one the list is empty and
                    // the labels are left blank.
                    helper.setText(R.id.tv_left, list.getOrNull(1) ?: "")
                    helper.setText(R.id.tv_bottom, list.getOrNull(0) ?: "")
                    // Without a year, the top label shows the fixed month text and the bottom
                    // shows the first part of monthInfo. With a year, the first part moves to the
                    // top and the year goes to the bottom.
                    if (TextUtils.isEmpty(item.yearInfo)) {
                        helper.setText(R.id.tv_top, "月")
                    } else {
                        helper.setText(R.id.tv_top, list.getOrNull(0) ?: "")
                        helper.setText(R.id.tv_bottom, item.yearInfo)
                    }
                }
                1 -> {
                    val view = helper.getView<View>(R.id.layout_today)
                    val data = todayImgData
                    data?.run {
                        // urlHasChanged makes sure the size conversion is applied only once,
                        // because converting an already converted URL again on every rebind would
                        // be wrong.
                        if (!urlHasChanged) {
                            coverUrl = ImageUrlUtils.convertUrl(
                                todayWidth,
                                coverUrl
                            )
                            urlHasChanged = true
                        }
                        view?.run {
                            findViewById<TextView>(R.id.tv_title)?.text = title
                            findViewById<TextView>(R.id.tv_day)?.text = dayNumber
                        }
                        val image = view?.run {
                            findViewById<JiaSimpleDraweeView>(R.id.row_image)
                        }
                        val lp = image?.layoutParams?.apply {
                            width = todayWidth
                            // Height uses a 1.667 width-to-height ratio; e.g. a width of 1000
                            // gives a height of 600.
                            height = (todayWidth / 1.667).toInt()
                        }
                        image?.layoutParams = lp
                        if (!coverUrl.isNullOrEmpty())
                            image?.setImageUrlWithSize(
                                coverUrl,
                                todayWidth,
                                (todayWidth / 1.667).toInt()
                            )
                        view?.setOnClickListener(this@TodayRankAdapter)
                    }

                    setupImgList(helper, item)
                }
                2 -> {
                    setupImgList(helper, item)
                }
            }
        }

        private val viewPool = RecyclerView.RecycledViewPool()
        fun setupImgList(helper: BaseViewHolder?, item: RecordsBean?) {
            val recyclerView = helper?.getView<RecyclerView>(R.id.row_recycler)
            // All nested grids share one view pool, so image cells can be reused across rows.
            recyclerView?.setRecycledViewPool(viewPool)
            recyclerView?.setHasFixedSize(true)
            recyclerView?.isNestedScrollingEnabled = false
            recyclerView?.setPadding(
                0,
                0,
                0,
                if (helper?.adapterPosition == data.size) 0 else dp2px(48).toInt()
            )
            if (gridDecoration == null) {
                gridDecoration =
                    GridSpacingDecoration(
                        resources,
                        2,
                        R.dimen.dp10,
                        false
                    )
            }
            // The shared decoration is removed before it is added, so rebinding a recycled row
            // does not apply the spacing twice.
            gridDecoration?.run {
                recyclerView?.removeItemDecoration(this)
                recyclerView?.addItemDecoration(this)
            }
            // The tag stores the nested adapter, so a recycled row reuses it and only swaps in the
            // new image list and click listener.
            if (recyclerView?.tag == null) {
                val adapter = object :
                    BaseQuickAdapter<ImgData, BaseViewHolder>(
                        R.layout.list_row_today_img_item_layout,
                        item?.imgData
                    ) {

                    override fun convert(childHelper: BaseViewHolder, imgItem: ImgData) {
                        if (!imgItem.urlHasChanged) {
                            imgItem.coverUrl = ImageUrlUtils.convertUrl(
                                itemWith,
                                imgItem.coverUrl
                            )
                            imgItem.urlHasChanged = true
                        }
                        childHelper.setText(R.id.tv_day, imgItem.dayNumber)
                        childHelper.setText(R.id.tv_title, imgItem.title)
                        val image = childHelper.getView<JiaSimpleDraweeView>(R.id.row_image)
                        // 尺寸只设置一次，用 tag 标记
                        if (image.tag == null) {
                            val lp = image.layoutParams?.apply {
                                width = itemWith
                                height = itemHeight
                            }
                            image.layoutParams = lp
                            image.tag = lp
                        }
                        if (!imgItem.coverUrl.isNullOrEmpty()) {
                            loadImage(
                                childHelper,
                                R.id.row_image,
                                imgItem.coverUrl,
                                itemWith,
                                itemHeight
                            )
                        }
                    }

                }

                adapter.apply {
                    setOnItemClickListener { _, _, position ->
                        adapter.getItem(position)?.run {
                            if ((System.currentTimeMillis() - lastClickTime) < 800) {
                                lastClickTime = System.currentTimeMillis()
                            } else {
                                lastClickTime = System.currentTimeMillis()
                                trackItemClick(this)
                                Router.openLink(this@TodayRankAdapter.context, this.linkUrl)
                            }
                        }
                    }
                }
                recyclerView?.tag = adapter
                recyclerView?.adapter = adapter
            } else {
                // The cast is unchecked; the tag only ever holds the adapter set in the branch
                // above.
                val adapter =
                    recyclerView?.tag as? BaseQuickAdapter<ImgData, BaseViewHolder>
                recyclerView?.adapter = adapter
                adapter?.setNewData(item?.imgData)
                adapter?.setOnItemClickListener { _, _, position ->
                    adapter.getItem(position)?.run {
                        if ((System.currentTimeMillis() - lastClickTime) < 800) {
                            lastClickTime = System.currentTimeMillis()
                        } else {
                            lastClickTime = System.currentTimeMillis()
                            trackItemClick(this)
                            Router.openLink(context, this.linkUrl)
                        }
                    }
                }
            }

        }
    }


    class TodayLoadMoreView : JiaLoadMoreView() {

        override fun getRootView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.home_today_view_load_more, parent, false)
        }


    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_home_today_rank
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getPageName(): String {
        return "index_todayranking"
    }

    companion object {

        fun newInstance(): HomeTodayRankFragment {
            return HomeTodayRankFragment()
        }

    }
}
