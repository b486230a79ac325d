package com.selsavex.zixun.ui.home.homepage

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bonree.sdk.agent.engine.external.Instrumented
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.zixun.BaseFragment2
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.CaseListPresenter
import com.selsavex.zixun.CaseListView
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.FragmentVisibilityHelper
import com.selsavex.zixun.GridSpacingDecoration
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.R
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ScrollEvent2
import com.selsavex.zixun.ScrollToTopEvent2
import com.selsavex.zixun.Tracker
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.VisibilityAware
import com.selsavex.zixun.model.home.Label
import com.selsavex.zixun.model.home.LabelCategory
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.setName
import com.selsavex.zixun.setPosition
import com.selsavex.zixun.setScheme
import com.selsavex.zixun.setSelected
import com.selsavex.zixun.setTitle
import com.selsavex.zixun.showToast
import com.selsavex.zixun.ui.home.CHomeFragment
import com.selsavex.zixun.ui.home.homepage.adapter.CaseShowLabelAdapter
import com.selsavex.zixun.ui.home.homepage.adapter.NRecommendListAdapter
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.segment.analytics.ObjectInfo
import kotlin.math.abs

@Instrumented
class HomeCaseFragment : BaseFragment2<CaseListPresenter>(), CaseListView, HomeScrollHandler, VisibilityAware {
    val mObservableList: MutableList<RecommendItemBean> by lazy(HomeCaseFragmentMObservableListClosure2)

    internal var popupWindow: PopupWindow? = null
    internal var labelCategoryAdapter: LabelCategoryAdapter? = null
    private var ptrHolder: PtrHolder? = null
    private var labelCategories: List<LabelCategory>? = null
    var pageIndex = 0
    lateinit var recommendAdapter: NRecommendListAdapter
    internal var lastClickTime = 0L
    internal var sortDefault: Boolean = false
    internal var caseShowLabelAdapter: CaseShowLabelAdapter? = null
    var isFirstPage = true
    /**
     *  这块采用了根据TAB来存的方案，tempSelectedFilters key为labelCategory的ID，value为label的ID
     *  在选中标签的时候处理temp，每次显示筛选弹窗都使用temp的显示和选中状态，点击确定后将temp赋给selected
     * */
    internal var selectedFilters = SparseArray<Int>()
    internal var tempSelectedFilters = SparseArray<Int>()

    override fun getPageScheme(): String = UserManager.readAppIndex()
    override fun canDoRefresh(): Boolean {
        return !PtrDefaultHandler.canChildScrollUp(requireView().findViewById(R.id.recycler_view))
    }

    override fun dealRxBusEvent(o: Any?) {
        if (o is ScrollToTopEvent2) requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
    }

    override fun doRefresh(ptrHolder: PtrHolder) {
        this.isFirstPage = true
        sortDefault = true
        this.ptrHolder = ptrHolder
        refreshData()
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_home_case2
    }

    override fun initPresenter() {
        presenter = CaseListPresenter(this)
        presenter.resetList()
        presenter.loadList()
    }

    override fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = true
        requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).itemAnimator = null
        recommendAdapter = NRecommendListAdapter(mutableListOf()).apply {
            setHeaderWithEmptyEnable(true)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = this
            loadMoreModule.setOnLoadMoreListener {
                // The page index moves forward before the request, because getParams reads
                // pageIndex when the request is built.
                pageIndex += 1
                isFirstPage = false
                sortDefault = false
                presenter.loadList()
            }
            //配置Empty
            setEmptyView(LayoutInflater.from(requireContext()).inflate(R.layout.layout_common_empty_page, null))
            loadMoreModule.loadMoreView = JiaLoadMoreView()
            // Load-more stays off until the first non-empty page arrives.
            loadMoreModule.isEnableLoadMore = false
            setOnItemClickListener { adapter, view, position ->
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    lastClickTime = System.currentTimeMillis()
                    return@setOnItemClickListener
                }
                lastClickTime = System.currentTimeMillis()
                val item = recommendAdapter.data[position]
                Router.open(requireContext(), item.link)
                track.trackEvent(
                    "index_item_click", getTrackPageId(),
                    ObjectInfo().apply {
                        setTitle(item.title)
                        putEntity("24")
                        putObjectId(item.id.toString())
                        setPosition(position.toString())
                        setScheme(getPageScheme())
                    }
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any vertical movement posts ScrollEvent2. Exposure tracking runs only when a
                // single step moves less than 80 px, so fast flings do not record items that only
                // flash past.
                if (abs(dy) > 0) {
                    EventBus2.getDefault().post(ScrollEvent2())
                    if (abs(dy) < 80) {
                        trackVisibleItems()
                    }
                }
            }
        })
        requireView().findViewById<TextView>(R.id.tv_all).setOnClickListener { handleTopTab(true, 0) }
        requireView().findViewById<ImageView>(R.id.iv_all).setOnClickListener { handleTopTab(true, 0) }
    }

    /**
     * Fragment 显示 / 隐藏
     *
     * @param isVisibleToUser
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Lazy data loads only when the fragment becomes visible after an earlier call to this
        // method, and only if the presenter has not loaded yet. The very first call only sets the
        // flag.
        if (isVisibleToUser && hasBeenVisible && !presenter.isLoaded()) presenter.loadLazyData()
        hasBeenVisible = true
    }

    // setUserVisibleHint 是否已被调用过
    private var hasBeenVisible: Boolean = false

    override fun dismissPopup() {
        if (popupWindow != null && popupWindow!!.isShowing) popupWindow?.dismiss()
    }

    override fun showRecommendList(res: RecordsBaseEntity<RecommendItemBean>?) {
        ptrHolder?.refreshComplete()
        recommendAdapter.loadMoreModule.loadMoreComplete()
        // First-page results replace the list and scroll to the top. The toast appears only for a
        // pull-to-refresh, because only that path sets sortDefault.
        if (isFirstPage) {//第一页
            if (sortDefault) requireContext().showToast("\u5df2\u4e3a\u60a8\u66f4\u65b0\u6700\u65b0\u88c5\u4fee\u6848\u4f8b")
            sortDefault = false
            recommendAdapter.setNewInstance(mutableListOf())
            recommendAdapter.loadMoreModule.isEnableLoadMore = false

            // An empty first page clears the data but leaves load-more off, so the empty view
            // shows.
            if (null != res?.records && res.records!!.isNotEmpty()) {
                res.records?.let { records ->
                    NRecommendListAdapter.filterItemsByType(records)?.let { records.removeAll(it) }
                    recommendAdapter.setNewData(records)
                    recommendAdapter.loadMoreModule.isEnableLoadMore = true
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
                    //处理打点
                    view?.findViewById<View>(R.id.recycler_view)?.post {
                        trackVisibleItems()
                    }
                }
            }

        } else {//分页数据
            // An empty later page marks the end, so no further load-more requests are made.
            if (null == res?.records || res.records!!.isEmpty()) recommendAdapter.loadMoreModule.loadMoreEnd()
            else {
                res?.records?.let {
                    NRecommendListAdapter.filterItemsByType(it)?.let { it1 -> it.removeAll(it1) }
                    recommendAdapter.addData(it)
                    trackVisibleItems()
                }
            }
        }
    }

    /** Pull-to-refresh: the labels and the first page again. */
    private fun refreshData() {
        pageIndex = 0
        presenter.loadLabels()
        presenter.loadList()
    }

    override fun loadLabelsAndList() {
        presenter.loadLabels()
        presenter.loadLazyData()
    }

    override fun getListParams(): Map<Any, Any> {
        val labelList = arrayListOf<Map<String, Any>>()
        selectedFilters.run {
            for (i in 0 until size()) {
                // Key Int.MAX_VALUE holds the sort choice, not a label category, so it is kept out
                // of label_info_list and read separately below as sortSelected.
                if (keyAt(i) == Int.MAX_VALUE) continue
                val key = keyAt(i)
                val value = this@HomeCaseFragment.selectedFilters[key]
                // A label id of 0 in selectedFilters is skipped, so such a category sends no
                // filter at all.
                if (value == 0) continue
                labelList.add(
                    mapOf<String, Any>(
                        "category_id" to key, "label_ids" to value.toString()
                    )
                )
            }
        }

        // An explicit sort choice wins; otherwise sort 4 is sent only while sortDefault is set,
        // which doRefresh sets and load-more clears. With neither, no "sort" key is sent.
        val sortSelected = selectedFilters[Int.MAX_VALUE, 0]
        return mutableMapOf<Any, Any>(
            "page_index" to pageIndex, "page_size" to 20,
            "label_info_list" to labelList
        ).apply {
            if (sortSelected != 0) this["sort"] = sortSelected
            else if (sortDefault) this["sort"] = 4
        }
    }

    override fun onLoadMoreFailed() {
        ptrHolder?.refreshComplete()
        // A failed page waits for the user's retry; completing it would ask for the next page
        // again at once, without end.
        if (!isFirstPage && pageIndex > 0) pageIndex -= 1
        recommendAdapter.loadMoreModule.loadMoreFail()
    }

    fun trackItemExposure(it: RecommendItemBean) {
        track.trackExposure(
            getTrackPageId(),
            ObjectInfo().apply {
                putObjectId(it.id.toString())
                setName(it.title)
                setScheme(getPageScheme())
                setPosition(recommendAdapter.data.indexOf(it).toString())
                putEntity(it.entityType.toString())
            }
        )
    }

    /**
     * 处理顶部TAB的点击行为
     * @param reset 与AppBar交互时，是否需要Reset（缩小/放大）
     */
    internal fun handleTopTab(reset: Boolean, categoryId: Int?) {
        val parent = this.parentFragment
        if (null == parent || parent !is CHomeFragment) return
        if (reset) {
            parent.scrollToTop()
            showFilterPopup(parent.getTitleBar())
        } else {
            parent.setAppBarExpanded(false, false)
            showLabelPopup(categoryId, requireView().findViewById(R.id.ll_top))
        }
    }

    internal fun trackVisibleItems() {
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager?.apply {
            // The cast assumes the staggered layout manager set in initViews. Another layout
            // manager type would throw here.
            this as StaggeredGridLayoutManager
            val firstVisibleListItem = findFirstVisibleItemPositions(null)
            val lastVisibleListItem = findLastVisibleItemPositions(null)
            val firstVisibleItemPosition = findMinPosition(firstVisibleListItem)
            val lastVisibleItemPosition = findMaxPosition(lastVisibleListItem).let {
                // The last visible position can point past the data, for example at the load-more
                // footer, so it is clamped to the last data index. With empty data this gives -1,
                // and the range check below then skips tracking.
                if (it >= recommendAdapter.data.size) recommendAdapter.data.size - 1 else it
            }
            if (firstVisibleItemPosition > -1 && lastVisibleItemPosition > -1 && firstVisibleItemPosition <= lastVisibleItemPosition) {
                for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                    if (position >= recommendAdapter.data.size) continue
                    recommendAdapter.getItem(position)?.let {
                        // mObservableList makes each item report exposure once. Items are never
                        // removed from it here, so an item shown again after a refresh is not
                        // reported again if it compares equal.
                        if (!mObservableList.contains(it)) {
                            mObservableList.add(it)
                            trackItemExposure(it)
                        }
                    }
                }
            }
        }
    }

    internal fun updateSelectedLabel(categoryId: Int, label: Label, fromLabelList: Boolean) {
        if (fromLabelList) {
            // fromLabelList true means the choice was made in the full filter popup. It goes to
            // tempSelectedFilters and is applied only on confirm. false means the single-category
            // popup, which writes straight to selectedFilters.
            labelCategoryAdapter?.notifyDataSetChanged()
            // The Int.MIN_VALUE default makes a missing category never equal a real label id, so
            // the first choice in a category is always stored.
            if (tempSelectedFilters[categoryId, Int.MIN_VALUE] != label.id) tempSelectedFilters.put(categoryId, label.id)
        } else {
            caseShowLabelAdapter?.notifyDataSetChanged()
            if (selectedFilters[categoryId, Int.MIN_VALUE] != label.id) selectedFilters.put(categoryId, label.id)
        }
    }

    internal fun scrollListToTop() {
        isFirstPage = true
        pageIndex = 0
        presenter.loadList()
        // The 100 ms delay lets the reload start before jumping to the top.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).postDelayed({ requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0) }, 100)
    }

    /**
     * Only two entries are read because the list has exactly two spans. A negative value means no
     * visible item in that span. Example: [-1, 5] gives 5 and [3, 7] gives 3.
     */
    fun findMinPosition(positions: IntArray): Int {
        return when {
            positions[0] > -1 && positions[1] > -1 -> Math.min(positions[0], positions[1])
            positions[0] > -1 && positions[1] < 0 -> positions[0]
            positions[0] < 0 && positions[1] > -1 -> positions[1]
            else -> -1
        }
    }

    fun findMaxPosition(positions: IntArray): Int {
        return when {
            positions[0] > -1 && positions[1] > -1 -> Math.max(positions[0], positions[1])
            positions[0] > -1 && positions[1] < 0 -> positions[0]
            positions[0] < 0 && positions[1] > -1 -> positions[1]
            else -> -1
        }
    }

    fun showFilterPopup(titleBar: View) {
        if (null != popupWindow && popupWindow!!.isShowing) popupWindow?.dismiss()
        // The popup works on a clone, so closing it without confirming leaves the active filters
        // unchanged.
        this.tempSelectedFilters = selectedFilters.clone()
        val popupView = LayoutInflater.from(requireContext()).inflate(R.layout.pop_case_label_all, null)
        popupView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            (layoutParams as FrameLayout.LayoutParams).apply {
                // The popup list is capped at half the screen height. The cast requires a
                // FrameLayout parent in pop_case_label_all.
                height = (ScreenUtils2.getScreenHeight() * 0.5).toInt()
            }
        }
        val parent = requireView().findViewById<FrameLayout>(R.id.ll_root)
        popupWindow = PopupWindow(parent, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true)
        // A new list is used, but its LabelCategory objects are shared with labelCategories.
        // Writing showName on confirm therefore changes the top label bar too.
        val copiedLabelCategories = mutableListOf<LabelCategory>().apply { labelCategories?.let { addAll(it) } }
        copiedLabelCategories.forEach { it.tempShowName = it.showName }
        labelCategoryAdapter = LabelCategoryAdapter(
            track, getTrackPageId(), getPageScheme(), copiedLabelCategories,
            {cateId, label ->  updateSelectedLabel(cateId, label, true) },
            { cateId, labelId -> tempSelectedFilters[cateId, 0] == labelId }
        )
            .apply { popupView.findViewById<RecyclerView>(R.id.recycler_view).adapter = this }
        popupWindow?.isOutsideTouchable = false
        popupWindow?.contentView = popupView
        popupWindow?.isFocusable = true
        popupView.findViewById<View>(R.id.view_pop).setOnClickListener {
            popupWindow?.dismiss()
        }
        popupView.findViewById<View>(R.id.tv_reset).setOnClickListener {
            tempSelectedFilters.clear()
            copiedLabelCategories.forEach { it.tempShowName = "" }
            labelCategoryAdapter?.notifyDataSetChanged()
        }
        popupView.findViewById<View>(R.id.tv_ok).setOnClickListener {
            // The filters are copied before scrollListToTop, so the reload built by getParams
            // already uses the confirmed choice.
            selectedFilters = tempSelectedFilters.clone()
            copiedLabelCategories.forEach {
                // Once reset empties the temp filters, every category title is cleared. Otherwise
                // a category takes its pending tempShowName and keeps its old showName when none
                // is set.
                if (tempSelectedFilters.size() == 0) {
                    it.showName = ""
                } else {
                    it.showName = it.tempShowName ?: it.showName
                }
            }
            caseShowLabelAdapter?.notifyDataSetChanged()
            //点确认就会刷新top的top的文字，并刷新列表
            scrollListToTop()
            popupWindow?.dismiss()
        }
        popupWindow?.showAsDropDown(titleBar)
    }

    fun showLabelPopup(categoryId: Int?, titleBar: View) {
        if (null != popupWindow && popupWindow!!.isShowing) popupWindow?.dismiss()
        val popupView = LayoutInflater.from(requireContext()).inflate(R.layout.pop_case_label, null)
        popupView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            // This check keeps repeated setup from stacking spacing decorations.
            if (itemDecorationCount == 0)
                addItemDecoration(GridSpacingDecoration(requireContext().resources, 4, R.dimen.dp10, false))
        }
        popupWindow = PopupWindow(
            popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        caseShowLabelAdapter?.data?.forEach {
            // Only the adapter whose category id matches is attached. If nothing matches, the
            // popup shows with an empty list.
            if (categoryId == it.id) LabelAdapter(it.id, it.labelList, caseShowLabelAdapter?.filterCallback).apply {
                setOnItemClickListener(
                    CaseLabelClickListener(
                        it, this@HomeCaseFragment, categoryId, popupView.findViewById<RecyclerView>(R.id.recycler_view)
                    )
                )
                popupView.findViewById<RecyclerView>(R.id.recycler_view).adapter = this
            }
        }
        popupView.findViewById<View>(R.id.view_pop).setOnClickListener { popupWindow?.dismiss() }
        popupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Closing the popup clears the highlighted top tab. This also lets the same tab
                // open again, because a click on the selected position is ignored.
                caseShowLabelAdapter?.selectedPosition = -1
                caseShowLabelAdapter?.notifyDataSetChanged()
            }
        })
        popupWindow?.showAsDropDown(titleBar)
    }

    override fun updateLabels(list: MutableList<LabelCategory>) {
        caseShowLabelAdapter = CaseShowLabelAdapter({cateId, label ->  updateSelectedLabel(cateId, label, false) },
            { cateId, labelId -> selectedFilters[cateId, 0] == labelId })
        labelCategories = list
        caseShowLabelAdapter?.setNewInstance(list)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_top).adapter = caseShowLabelAdapter
        caseShowLabelAdapter?.setOnItemClickListener { adapter, view, position ->
            if (caseShowLabelAdapter?.selectedPosition == position) return@setOnItemClickListener
            handleTopTab(false, caseShowLabelAdapter?.getItem(position)?.id)
            caseShowLabelAdapter?.selectedPosition = position
            caseShowLabelAdapter?.notifyDataSetChanged()
        }
    }

    override fun setLazyData(isShow: Boolean) {
        FragmentVisibilityHelper.setVisible(this, isShow)
    }

    override fun getTrackPageId(): String = "index_case"

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getFragment(): BaseFragment2<out BasePresenter<*, *>> = this

    companion object {
        fun createFragment(): HomeCaseFragment {
            return HomeCaseFragment()
        }
    }

    class LabelCategoryAdapter(
        internal val track: Tracker, internal val pageId: String, internal val scheme: String, labelCategories: MutableList<LabelCategory>?,
        internal val onLabelSelected: ((cateId: Int, label: Label) -> Unit)?, private val isSelectedChecker: ((cateId: Int, labelId: Int) -> Boolean)?
    ) : BaseQuickAdapter<LabelCategory, BaseViewHolder>(R.layout.item_home_case_label_category2, labelCategories) {
        override fun convert(baseViewHolder: BaseViewHolder, labelCategory: LabelCategory) {
            baseViewHolder.setText(R.id.cate_title, labelCategory.categoryName)
            val filterRV = baseViewHolder.getView<RecyclerView>(R.id.filter_items)
            // View holders are reused. The layout manager and decoration are set only once per
            // RecyclerView, while the label adapter is replaced on every bind.
            if (filterRV.layoutManager == null) {
                filterRV.layoutManager = GridLayoutManager(context, 4)
                if (filterRV.itemDecorationCount == 0)
                    filterRV.addItemDecoration(GridSpacingDecoration(context.resources, 4, R.dimen.dp10, false))
            }
            LabelAdapter(labelCategory.id, labelCategory.labelList, isSelectedChecker)
                .apply {
                    setOnItemClickListener { adapter, _, position ->
                        labelCategory.tempShowName = if (position != 0) labelCategory.labelList[position].name else ""//选中第一个（全部）时置空
                        onLabelSelected?.invoke(labelCategory.id, labelCategory.labelList[position])
                        adapter.notifyDataSetChanged()
                        track.trackEvent("filter_item_click", pageId, ObjectInfo().putObjectId(position.toString()).also { info ->
                            info.setTitle(labelCategory.labelList[position].name)
                            info.setScheme(scheme)
                        })
                    }
                    filterRV.adapter = this
                }
        }
    }

    class LabelAdapter(private val categoryId: Int, lables: List<Label>, private val selectedChecker: ((cateId: Int, labelId: Int) -> Boolean)?)
        : BaseQuickAdapter<Label, BaseViewHolder>(R.layout.item_case_label2, lables) {
        override fun convert(baseViewHolder: BaseViewHolder, label: Label) {
            baseViewHolder.setText(R.id.tv_name, label.name)
            // A null checker shows every label as unselected.
            baseViewHolder.setSelected(R.id.tv_name, null != selectedChecker && selectedChecker.invoke(categoryId, label.id))
        }
    }

}
