package com.selsavex.zixun.ui.cases.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.CaseListPresenter
import com.selsavex.zixun.CaseListView
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.GridSpacingDecoration
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ScrollEvent2
import com.selsavex.zixun.ScrollToTopEvent2
import com.selsavex.zixun.Tracker
import com.selsavex.zixun.index
import com.selsavex.zixun.model.home.Label
import com.selsavex.zixun.model.home.LabelCategory
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.name
import com.selsavex.zixun.setSelected
import com.selsavex.zixun.showToast
import com.selsavex.zixun.source
import com.selsavex.zixun.title
import com.selsavex.zixun.ui.home.homepage.adapter.CaseShowLabelAdapter
import com.selsavex.zixun.ui.home.homepage.adapter.NCaseListAdapter
import com.selsavex.zixun.ui.home.homepage.adapter.NRecommendListAdapter
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_ncase_list.*
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class NCaseListFragment : BaseMvpFragment<CaseListPresenter>(), CaseListView {

    private val mObservableList: MutableList<RecommendItemBean> by lazy(NCaseListFragmentMObservableListClosure2)

    var pageIndex: Int = 0
    var isFirstPage: Boolean = true
    internal var useDefaultSort = false

    internal var selectedFilters = SparseArray<Int>()
    internal var tempSelectedFilters = SparseArray<Int>()
    private var labelCategories: List<LabelCategory>? = null

    lateinit var mAdapter: NCaseListAdapter
    internal var labelFilterAdapter: CaseShowLabelAdapter? = null
    internal var labelCategoryAdapter: LabelCategoryAdapter? = null

    internal var popupWindow: PopupWindow? = null

    override fun showLabelCategories(labelCategories: MutableList<LabelCategory>?) {
        labelFilterAdapter = CaseShowLabelAdapter({ categoryId, item ->
            updateLabelSelection(categoryId, item, false)
        }, { categoryId, labelId ->
            selectedFilters.get(categoryId, 0) == labelId
        })
        this@NCaseListFragment.labelCategories = labelCategories
        labelFilterAdapter?.setNewInstance(labelCategories)
        recycler_view_top.adapter = labelFilterAdapter
        labelFilterAdapter?.setOnItemClickListener { adapter, view, position ->
            showLabelPopup(labelFilterAdapter?.getItem(position)?.id)
            labelFilterAdapter?.selectedPosition = position
            labelFilterAdapter?.notifyDataSetChanged()
        }
    }

    override fun getContentViewLayoutId(): Int = R.layout.fragment_ncase_list

    override fun initData() {
        presenter = CaseListPresenter(this)
        presenter.resetData()
        presenter.loadData()
    }

    override fun dealRxBusEvent(event: Any?) {
        if (event is ScrollToTopEvent2) {
            recycler_view.scrollToPosition(0)
        }
    }

    private val ptrHandler by lazy {
        object : PtrHandler {

            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                return canDoRefresh()
            }

            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                doRefresh(PtrHolder(pull_to_refresh_view))
            }

        }
    }

    /**
     * Pulling is allowed only when this helper returns false for the list.
     */
    fun canDoRefresh() = !PtrDefaultHandler.canChildScrollUp(recycler_view)

    fun doRefresh(holder: PtrHolder) {
        isFirstPage = true
        // A pull-to-refresh asks for the default sort (4) and makes the first page show the update
        // toast.
        useDefaultSort = true
        this.ptrHolder = holder
        reloadFirstPage()
    }

    override fun initViews() {
        pull_to_refresh_view.resistance = 2.5f
        pull_to_refresh_view.setEnabledNextPtrAtOnce(true)
        pull_to_refresh_view.setPtrHandler(ptrHandler)

        recycler_view.isNestedScrollingEnabled = true
        recycler_view.layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With the item animator removed, replacing or appending data does not animate the
        // two-column grid.
        recycler_view.itemAnimator = null

        mAdapter = NCaseListAdapter(mutableListOf())
        recycler_view.adapter = mAdapter
        mAdapter.headerWithEmptyEnable = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // A load-more fetches the next page without the default sort.
            pageIndex++
            isFirstPage = false
            useDefaultSort = false
            presenter.loadData()
        }
        mAdapter.setEmptyView(JiaLoadingView(context))
        mAdapter.loadMoreModule.loadMoreView = MeituLoadMoreView()
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mAdapter.registerAdapterDataObserver(EmptyViewObserver(mAdapter, this))

        mAdapter.setOnItemClickListener { _, _, position ->
            if (System.currentTimeMillis() - lastClickTime < 500) {
                lastClickTime = System.currentTimeMillis()
                return@setOnItemClickListener
            }
            lastClickTime = System.currentTimeMillis()
            val item = mAdapter.data[position]
            Router.open(context, item.link)
            track.trackClick("index_item_click", pageId, ObjectInfo().apply {
                putObjectId(item.id.toString())
                putAction(item.title)
                title = item.title
                putEntity(item.itemType.toString())
                index = position.toString()
                source = appIndex
            })
        }

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (abs(dy) > 0) {
                    EventBus2.getDefault().post(ScrollEvent2())
                    // Exposures are only reported while scrolling slowly (under 80 px per event);
                    // during a fast fling items pass by without being counted.
                    if (abs(dy) < 80) {
                        reportVisibleItems()
                    }
                }
            }
        })

        tv_all.setOnClickListener { clickFilter() }
        iv_all.setOnClickListener { clickFilter() }
    }

    internal fun clickFilter() {
        val viewTop = view_top
        showFilterPopup(viewTop)
    }

    internal fun reportVisibleItems() {
        val target: RecyclerView? = recycler_view
        target?.also {
            it.layoutManager?.let { manager ->
                val layoutManager = manager as StaggeredGridLayoutManager
                val intArrayFirst = layoutManager.findFirstVisibleItemPositions(null)
                val intArrayLast = layoutManager.findLastVisibleItemPositions(null)

                val startIndex = minValidPosition(intArrayFirst)
                var endIndex = maxValidPosition(intArrayLast)
                // Visible positions can point past the data, for example at the load-more footer,
                // so the range is clamped to the last data index.
                if (endIndex >= mAdapter.data.size) {
                    endIndex = mAdapter.data.size - 1
                }
                if (startIndex > -1 && endIndex > -1 && startIndex <= endIndex) {
                    for (index in startIndex..endIndex) {
                        if (index < mAdapter.data.size) {
                            val record = mAdapter.getItem(index)
                            // mObservableList remembers every record already reported, so each
                            // record is sent as an exposure at most once, however often it scrolls
                            // back into view.
                            if (record != null && !mObservableList.contains(record)) {
                                mObservableList.add(record)
                                trackItemExposure(record)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun trackItemExposure(record: RecommendItemBean) {
        val objectInfo = ObjectInfo()
        objectInfo.putObjectId(record.id.toString())
        objectInfo.title = record.title
        objectInfo.source = appIndex
        objectInfo.index = mAdapter.data.indexOf(record).toString()
        objectInfo.putEntity(record.entityType.toString())
        track.trackExposure(pageId, objectInfo)
    }

    /**
     * Expects one entry per span, so exactly two for the two-column layout manager set in
     * initViews; -1 in a slot means that column shows no item. For [3, -1] this gives 3, for [-1,
     * -1] it gives -1.
     */
    private fun minValidPosition(positions: IntArray): Int =
        when {
            positions[0] > -1 && positions[1] > -1 ->
                min(positions[0], positions[1])
            positions[0] > -1 && positions[1] < 0 ->
                positions[0]
            positions[0] < 0 && positions[1] > -1 ->
                positions[1]
            else -> -1
        }

    /**
     * Same two-span rule as minValidPosition: for [7, 8] this gives 8, and -1 means neither column
     * has a visible item.
     */
    private fun maxValidPosition(positions: IntArray): Int =
        when {
            positions[0] > -1 && positions[1] > -1 ->
                max(positions[0], positions[1])
            positions[0] > -1 && positions[1] < 0 ->
                positions[0]
            positions[0] < 0 && positions[1] > -1 ->
                positions[1]
            else -> -1
        }

    override fun getListParams(): MutableMap<Any, Any?> {
        val labelInfos = mutableListOf<Map<String, Any>?>()
        // Every category except the Int.MAX_VALUE sort slot becomes one label_info entry; a stored
        // label id of 0 means nothing is picked in that category and is skipped.
        for (cIndex in 0 until selectedFilters.size()) {
            val categoryId = selectedFilters.keyAt(cIndex)
            if (categoryId != Int.MAX_VALUE) {
                val labelId = selectedFilters[categoryId]
                if (labelId != 0) {
                    labelInfos.add(mapOf("category_id" to categoryId, "label_ids" to labelId.toString()))
                }
            }
        }
        // the Int.MAX_VALUE key holds the chosen sort order
        val sortFilter = selectedFilters[Int.MAX_VALUE, 0]
        // Page size is fixed at 20 and pageIndex is zero-based, so the second request asks for
        // page_index 1.
        val params = mutableMapOf<Any, Any?>("page_index" to pageIndex, "page_size" to 20,
                "label_info_list" to labelInfos)

        // An explicit sort choice always wins; sort 4 is sent only while useDefaultSort is set,
        // which a pull-to-refresh turns on and the first result or a load-more turns off.
        if (sortFilter != 0) {
            params["sort"] = sortFilter
        } else if (useDefaultSort) {
            params["sort"] = 4
        }
        return params
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    override fun onLoadError() {
        ptrHolder?.refreshComplete()
        mAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun onRecordsLoaded(recordsBeanRecordsBaseEntity: RecordsBaseEntity<RecommendItemBean>?) {
        ptrHolder?.refreshComplete()
        mAdapter.loadMoreModule.loadMoreComplete()
        // A first page replaces the whole list; the toast shows only when the load came from a
        // pull-to-refresh, because doRefresh is what sets useDefaultSort.
        if (isFirstPage) {
            if (useDefaultSort) {
                showToast(context!!, "已为您更新最新装修案例")
            }
            useDefaultSort = false
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            if (!recordsBeanRecordsBaseEntity?.records.isNullOrEmpty() && recordsBeanRecordsBaseEntity != null) {
                val records = recordsBeanRecordsBaseEntity.records
                if (records != null) {
                    // Records flagged by findInvalidItems are dropped before display, so a page
                    // can show fewer than 20 items.
                    val invalidItems = NRecommendListAdapter.filterItemsByType(records)
                    if (!invalidItems.isNullOrEmpty()) {
                        records.removeAll(invalidItems)
                    }
                    mAdapter.setNewData(records)
                    // Load-more starts disabled in initViews and is switched on only once a first
                    // page has delivered records.
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    recycler_view.scrollToPosition(0)
                    // Posted so the exposure check runs after the new data has been laid out and
                    // the visible positions are current.
                    recycler_view?.post { reportVisibleItems() }
                }
            }
        } else {
            // An empty later page means the end of the list, which stops further load-more calls.
            if (recordsBeanRecordsBaseEntity?.records.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                if (recordsBeanRecordsBaseEntity != null) {
                    val records = recordsBeanRecordsBaseEntity.records
                    if (records != null) {
                        val invalidItems = NRecommendListAdapter.filterItemsByType(records)
                        if (!invalidItems.isNullOrEmpty()) {
                            records.removeAll(invalidItems)
                        }
                        mAdapter.addData(records)
                        reportVisibleItems()
                    }
                }
            }
        }
    }

    private fun reloadFirstPage() {
        isFirstPage = true
        pageIndex = 0
        presenter.resetData()
        presenter.loadData()
    }

    private var ptrHolder: PtrHolder? = null
    internal var lastClickTime: Long = 0

    private fun showFilterPopup(anchor: View) {
        // The popup edits a copy; selectedFilters changes only when OK is pressed, so dismissing
        // the popup keeps the previous choice.
        tempSelectedFilters = selectedFilters.clone()
        val view = LayoutInflater.from(context).inflate(R.layout.pop_case_label_all, null)
        val rlTop = view.findViewById<RecyclerView>(R.id.recycler_view)
        rlTop.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val lp = rlTop.layoutParams as FrameLayout.LayoutParams
        lp.height = (ScreenUtils2.getScreenHeight() * 0.5).toInt()

        popupWindow = PopupWindow(ll_root, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, true)
        val categories = mutableListOf<LabelCategory>().also { target ->
            labelCategories?.let {
                target.addAll(it)
            }
        }

        // tempShowName starts from the applied name so that OK without changes leaves the shown
        // names as they were.
        categories.forEach { lc -> lc.tempShowName = lc.showName }
        labelCategoryAdapter = LabelCategoryAdapter(track, pageId, appIndex, categories, { categoryId, item ->
            updateLabelSelection(categoryId, item, true)
        }, { categoryId, labelId ->
            tempSelectedFilters.get(categoryId, 0) == labelId
        })
        rlTop.adapter = labelCategoryAdapter

        popupWindow?.isOutsideTouchable = false
        popupWindow?.contentView = view
        popupWindow?.isFocusable = true

        view.findViewById<View>(R.id.view_pop).setOnClickListener { popupWindow?.dismiss() }
        view.findViewById<View>(R.id.tv_reset).setOnClickListener {
            tempSelectedFilters.clear()
            categories.forEach { lc ->
                lc.tempShowName = ""
            }
            labelCategoryAdapter?.notifyDataSetChanged()
        }
        view.findViewById<View>(R.id.tv_ok).setOnClickListener {
            selectedFilters = tempSelectedFilters.clone()
            categories.forEach { lc ->
                if (tempSelectedFilters.size() == 0) {
                    lc.showName = ""
                } else {
                    lc.showName = lc.tempShowName ?: lc.showName
                }
            }
            labelFilterAdapter?.notifyDataSetChanged()
            // Confirming a filter returns to page 0 and reloads from the top.
            scrollToTopAndReload()
            popupWindow?.dismiss()
        }

        popupWindow?.showAsDropDown(anchor)
    }

    // topLevelSection: true for a pick inside the full filter popup (kept in tempSelectedFilters)
    internal fun updateLabelSelection(categoryId: Int, label: Label, topLevelSection: Boolean) {
        if (topLevelSection) {
            labelCategoryAdapter?.notifyDataSetChanged()
            // Int.MIN_VALUE marks a category with no entry, so storing 0 for the first label is
            // still seen as a change.
            val labelId = tempSelectedFilters.get(categoryId, Int.MIN_VALUE)
            if (labelId != label.id) {
                tempSelectedFilters.put(categoryId, label.id)
            }
        } else {
            labelFilterAdapter?.notifyDataSetChanged()
            val labelId = selectedFilters.get(categoryId, Int.MIN_VALUE)
            if (labelId != label.id) {
                selectedFilters.put(categoryId, label.id)
            }
        }
    }

    internal fun showLabelPopup(categoryId: Int?) {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_case_label, null)
        val rlTop = view.findViewById<RecyclerView>(R.id.recycler_view)
        rlTop.layoutManager = GridLayoutManager(context, 4)
        if (rlTop.itemDecorationCount == 0) {
            rlTop.addItemDecoration(GridSpacingDecoration(context!!.resources, 4, R.dimen.dp10, false))
        }

        popupWindow = PopupWindow(ll_root, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, true)
        // The popup's grid is filled only from the category whose id matches; a null id leaves it
        // without an adapter.
        labelFilterAdapter?.data?.forEach { c ->
            if (categoryId != null && c.id == categoryId) {
                val adapter = LabelAdapter(categoryId, c.labelList, labelFilterAdapter?.filterCallback)
                adapter.setOnItemClickListener(CategoryItemClickListener(c, this, categoryId, rlTop))
                rlTop.adapter = adapter
            }
        }

        popupWindow?.isOutsideTouchable = false
        popupWindow?.contentView = view
        popupWindow?.isFocusable = true

        val viewPop = view.findViewById<View>(R.id.view_pop)
        viewPop.setOnClickListener { popupWindow?.dismiss() }
        // Dismissing clears the highlighted category tab that was set when the popup opened.
        popupWindow?.setOnDismissListener {
            labelFilterAdapter?.selectedPosition = -1
            labelFilterAdapter?.notifyDataSetChanged()
        }

        popupWindow?.showAsDropDown(ll_top)
    }

    internal fun scrollToTopAndReload() {
        isFirstPage = true
        pageIndex = 0
        presenter.loadData()
        // The scroll waits 100 ms so it comes after the request has been started.
        recycler_view.postDelayed({ recycler_view.scrollToPosition(0) }, 100)
    }

    class MeituLoadMoreView : JiaLoadMoreView() {
        override fun getRootView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context).inflate(R.layout.meitu_view_load_more, parent, false)
        }

    }

    class LabelCategoryAdapter(internal val track: Tracker, internal val pageId: String,
            internal val scheme: String,
        data: MutableList<LabelCategory>?,
        internal val onLabelChosen: ((categoryId: Int, label: Label) -> Unit)? = null,
        private val labelSelectedChecker: ((categoryId: Int, labelId: Int) -> Boolean)? = null,
    ) :
        BaseQuickAdapter<LabelCategory, BaseViewHolder>(R.layout.item_home_case_label_category2, data) {

        override fun convert(helper: BaseViewHolder, item: LabelCategory) {
            helper.setText(R.id.cate_title, item.categoryName)
            val itemsView = helper.getView<RecyclerView>(R.id.filter_items)

            // Row views are recycled, so the layout manager and spacing decoration are added only
            // the first time a row is bound.
            if (itemsView.layoutManager == null) {
                itemsView.layoutManager = GridLayoutManager(context, 4)
                if (itemsView.itemDecorationCount == 0) {
                    itemsView.addItemDecoration(GridSpacingDecoration(context.resources, 4, R.dimen.dp10, false))
                }
            }
            val itemAdapter = LabelAdapter(item.id, item.labelList, labelSelectedChecker)
            itemAdapter.setOnItemClickListener { adapter, _, position ->
                item.tempShowName = if (position == 0) "" else item.labelList[position].name
                onLabelChosen?.invoke(item.id, item.labelList[position])
                adapter.notifyDataSetChanged()
                track.trackClick("filter_item_click",pageId, ObjectInfo().putObjectId(position.toString()).apply {
                    name = item.labelList[position].name
                    source = scheme
                })
            }
            itemsView.adapter = itemAdapter

        }

    }

    class LabelAdapter(
    private val categoryId: Int,
    lables: List<Label>,
    private val labelSelectedChecker: ((categoryId: Int, labelId: Int) -> Boolean)? = null
    ) : BaseQuickAdapter<Label,BaseViewHolder>(R.layout.item_case_label2, lables){

        override fun convert(helper: BaseViewHolder, item: Label) {
            helper.setText(R.id.tv_name, item.name)
            helper.setSelected(R.id.tv_name, labelSelectedChecker?.invoke(categoryId, item.id) == true)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getPageId(): String = "page_case_flow"

    companion object {
        fun newInstance(): NCaseListFragment = NCaseListFragment()
    }

}
