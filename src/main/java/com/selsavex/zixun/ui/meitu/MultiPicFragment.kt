package com.selsavex.zixun.ui.meitu

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.ImageFileUtils2
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.MeituPresenter2
import com.selsavex.zixun.MeituView2
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ScrollToTopEvent2
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.meitu.LabelBean
import com.selsavex.zixun.model.meitu.LabelCategoryBean
import com.selsavex.zixun.model.meitu.LabelListEntity
import com.selsavex.zixun.model.meitu.MeituListEntity
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_ncase_list.*

class MultiPicFragment : BaseMvpFragment<MeituPresenter2>(), MeituView2 {

    private var categories: List<LabelCategoryBean>? = null
    internal var filterPopup: PopupWindow? = null
    private var pullHolder: PtrHolder? = null
    internal var showLabelAdapter: MeituShowLabelAdapter? = null
    var pageIndex: Int = 0
    private var categoryAdapter: MeituLabelCategoryAdapter? = null
    lateinit var mAdapter: MeituListAdapter
    private var lastClickTime = 0L
    var selectedLabels: ArrayList<LabelBean>? = null
    private var showLatestToast: Boolean = false

    var isRefreshing: Boolean = true

    private var selectedFilters: SparseArray<Int> = SparseArray<Int>()
    private var tempSelectedFilters: SparseArray<Int> = SparseArray<Int>()

    private val ptrHandler by lazy {
        object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                defaultSort = false
                doRefresh(PtrHolder(pull_to_refresh_view))
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean =
                canDoRefresh()
        }
    }

    // Cleared once the user pulls to refresh; the request then asks for sort 4
    private var defaultSort: Boolean = true

    // Returns true only when the list is not at the top.
    private fun canDoRefresh(): Boolean {
        return !PtrDefaultHandler.canChildScrollUp(recycler_view)
    }

    private fun clickFilter() {
        showFilterPopup(view_top)
    }

    override fun dealRxBusEvent(event: Any?) {
        if (event is ScrollToTopEvent2) {
            recycler_view.scrollToPosition(0)
        }
    }

    private fun doRefresh(holder: PtrHolder) {
        isRefreshing = true
        showLatestToast = true
        pullHolder = holder
        resetPage()
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_ncase_list
    }

    // Builds the list request. Each selectedFilters entry becomes one label_list row, except the
    // Integer.MAX_VALUE key and entries whose label id is 0, the "全部" choice that loadLabels puts
    // first in every category. Example: {3→0, 5→12} sends only {category_id=5, label_id="12"}.
    override fun getParams(): HashMap<Any, Any> {
        val rowList = mutableListOf<Any>()
        for (i in 0 until selectedFilters.size()) {
            // The Integer.MAX_VALUE key is never sent as a category filter.
            if (selectedFilters.keyAt(i) == Integer.MAX_VALUE) {
                continue
            }
            val category = selectedFilters.keyAt(i)
            val labelId = selectedFilters.get(category)
            // A stored 0 means "all labels" for that category, so it adds no row.
            if (labelId == null || labelId != 0) {
                rowList.add(
                    mapOf(
                        "category_id" to category,
                        "label_id" to labelId.toString()
                    )
                )
            }
        }
        return hashMapOf<Any, Any>().apply {
            this["page_index"] = pageIndex
            this["page_size"] = 10
            this["label_list"] = rowList
            // sort=4 is sent only after a pull to refresh has cleared defaultSort. It then stays
            // for every later page and filter change.
            if (!defaultSort) {
                this["sort"] = 4
            }
        }
    }

    override fun getPageName() = "page_zm_anli_list"

    override fun initData() {
        presenter = MeituPresenter2(this)
        loadLabels()
    }

    override fun initViews() {
        pull_to_refresh_view.setResistance(2.5f)
        pull_to_refresh_view.setEnabledNextPtrAtOnce(true)
        pull_to_refresh_view.setPtrHandler(ptrHandler)
        recycler_view.isNestedScrollingEnabled = true
        recycler_view.layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler_view.itemAnimator = null
        val adapter = MeituListAdapter()
        adapter.headerWithEmptyEnable = true
        recycler_view.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Load-more moves to the next page and appends. isRefreshing=false makes
            // handleListResult call addData instead of replacing the list.
            pageIndex++
            isRefreshing = false
            showLatestToast = false
            requestPageData()
        }
        adapter.setEmptyView(JiaLoadingView(context))
        adapter.loadMoreModule.loadMoreView = MeituLoadMoreView()
        // Load-more stays off until the first non-empty refresh turns it on in handleListResult.
        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.registerAdapterDataObserver(EmptyViewObserver(adapter, this))
        adapter.setOnItemClickListener { _, _, position ->
            if (System.currentTimeMillis() - lastClickTime < 500) {
                lastClickTime = System.currentTimeMillis()
                return@setOnItemClickListener
            }
            lastClickTime = System.currentTimeMillis()
            // Reads through mAdapter, which is assigned after this listener is set. This works
            // because clicks only arrive once initViews has returned.
            val bean = mAdapter.data.get(position)
            if (bean.itemType == 0) {
                if (mAdapter?.data?.isNotEmpty() == true) {
                    // Only itemType 0 opens the detail screen. The whole loaded list is written to
                    // taotu_list.json first, and the detail activity is started only if that write
                    // succeeds. The tracking event below fires for every item type.
                    if (ImageFileUtils2.saveJsonToFile(
                                    context,
                                    JsonUtils.toJson(mAdapter?.data),
                                    "taotu_list.json"
                            )
                    ) {
                        var labelName = findLabelName(bean.label_list)
                        startActivity(MultiPicDetailActivity.createIntent(this.context, position, "taotu_list.json",
                                pageIndex, selectedLabels, labelName))
                    }
                }
            }
            track.trackEvent("index_item_click", getPageName(), ObjectInfo().apply {
                putObjectId(bean.id.toString())
                ViewUtils.putPosition(this, position.toString())
            })
        }
        mAdapter = adapter
        recycler_view.addOnScrollListener(ScrollListener())

        tv_all.setOnClickListener { clickFilter() }
        iv_all.setOnClickListener { clickFilter() }
    }

    override fun onMeituListLoaded(entity: MeituListEntity?) {
        entity?.let {
            handleListResult(it)
        } ?: run {
            if (!isRefreshing) pageIndex--
            finishLoading()
        }
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    private fun finishLoading() {
        pullHolder?.refreshComplete()
        mAdapter.loadMoreModule.loadMoreComplete()
    }

    private fun updateFilter(catId: Int, label: LabelBean, isFromAllLabelPopupWindow: Boolean) {
        if (isFromAllLabelPopupWindow) {
            // From the all-label popup the pick goes only into tempSelectedFilters, and is
            // committed when tv_ok is pressed. From the inline label popup it goes straight into
            // selectedFilters.
            categoryAdapter?.notifyDataSetChanged()
            // Int.MIN_VALUE as the default means a category with no entry always differs, so the
            // first pick is stored.
            if (tempSelectedFilters.get(catId, Int.MIN_VALUE) != label.labelId.toInt()) {
                tempSelectedFilters.put(catId, label.labelId.toInt())
            }
        } else {
            showLabelAdapter?.notifyDataSetChanged()
            if (selectedFilters.get(catId, Int.MIN_VALUE) != label.labelId.toInt()) {
                selectedFilters.put(catId, label.labelId.toInt())
            }
        }
    }

    internal fun scrollToTop() {
        // Resets to page 0 and requests again. The 100 ms delay lets the reload start before
        // jumping to the first item.
        resetPage()
        recycler_view.postDelayed({
            recycler_view.scrollToPosition(0)
        }, 100)
    }

    fun findLabelName(label_list: List<LabelBean>?): String {
        if (label_list.isNullOrEmpty()) {
            return ""
        }
        // Returns the label name of the first label whose category is "空间", or "" when there is
        // none or the list is null or empty.
        label_list.forEach {
            if ("空间" == it.categoryName) {
                return it.labelName
            }
        }
        return ""
    }

    private fun loadLabels() {
        presenter.requestLabels(object : RemoteRequest.ResultCallback2<LabelListEntity, Error> {
            override fun onRemoteResultFail(result: Error?) {
                // The list is still requested when labels fail to load, just without any filter
                // categories.
                requestPageData()
            }

            override fun onRemoteResultSuccess(result: LabelListEntity?) {
                result?.let {
                    if (!it.categories.isNullOrEmpty()) {
                        it.categories.forEach { labelBean ->
                            labelBean.labelList.add(0, LabelBean(labelBean.id, "全部", "0"))
                        }
                        updateLabels(it.categories)
                    }
                }
                requestPageData()
            }
        })
    }

    private fun requestPageData() {
        presenter.loadMeituList()
    }

    private fun resetPage() {
        isRefreshing = true
        pageIndex = 0
        requestPageData()
    }

    private fun handleListResult(entity: MeituListEntity?) {
        pullHolder?.refreshComplete()
        mAdapter.loadMoreModule.loadMoreComplete()
        // A refresh clears the old data before showing the new page. An empty or null first page
        // leaves the adapter empty, so the empty view is shown.
        if (isRefreshing) {
            if (showLatestToast) {
                // The toast appears only for a pull to refresh, because doRefresh sets
                // showLatestToast and load-more clears it.
                ViewUtils.showToast(context!!, "已为您更新最新套图")
            }
            showLatestToast = false
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            if (!entity?.records.isNullOrEmpty()) {
                entity?.records?.let {
                    mAdapter.setNewInstance(it)
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    recycler_view.scrollToPosition(0)
                    // Posts a no-op so it runs after the layout pass that is already queued.
                    recycler_view?.post(EmptyRunnable)
                }
            }
        } else {
            // An empty page while loading more marks the end of the data.
            if (entity?.records.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                entity?.records?.let {
                    mAdapter.addData(it)
                }
            }
        }
    }

    private fun showFilterPopup(anchor: View) {
        // Edits in the popup work on a copy. Dismissing without tv_ok keeps selectedFilters
        // unchanged.
        tempSelectedFilters = selectedFilters.clone()
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_case_label_all, null)
        val rlTop = contentView.findViewById<RecyclerView>(R.id.recycler_view)
        rlTop.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val params = rlTop.layoutParams as FrameLayout.LayoutParams
        // The category list is capped at half the screen height.
        params.height = (ScreenUtils2.getScreenHeight() * 0.5).toInt()
        filterPopup = PopupWindow(ll_root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val list = mutableListOf<LabelCategoryBean>()
        categories?.let {
            list.addAll(it)
        }
        list.forEach {
            it.tempShowName = it.showName
        }
        categoryAdapter = MeituLabelCategoryAdapter(track, getPageName(), getAppIndex(), list,
                onLabelSelected = { catId, label ->
                    updateFilter(catId, label, true)
                }, onLabelFilter = { catId, labelId ->
            labelId == tempSelectedFilters.get(catId, 0)
        })
        rlTop.adapter = categoryAdapter
        filterPopup?.isOutsideTouchable = false
        filterPopup?.contentView = contentView
        filterPopup?.isFocusable = true
        contentView.findViewById<View>(R.id.view_pop).setOnClickListener {
            filterPopup?.dismiss()
        }
        contentView.findViewById<View>(R.id.tv_reset).setOnClickListener {
            // Reset clears only the temporary picks. Nothing is applied until tv_ok is pressed.
            tempSelectedFilters.clear()
            list.forEach {
                it.tempShowName = ""
            }
            categoryAdapter?.notifyDataSetChanged()
        }
        contentView.findViewById<View>(R.id.tv_ok).setOnClickListener {
            selectedFilters = tempSelectedFilters.clone()
            list.forEach {
                // When every pick has been cleared, all category chips lose their shown name.
                // Otherwise each one takes its pending name, or keeps its old one if the pending
                // name is null.
                if (tempSelectedFilters.size() == 0) {
                    it.showName = ""
                } else {
                    it.showName = it.tempShowName ?: it.showName
                }
            }
            showLabelAdapter?.notifyDataSetChanged()
            scrollToTop()
            filterPopup?.dismiss()
        }
        filterPopup?.showAsDropDown(anchor)
    }

    private fun showLabelPopup(categoryId: String) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_case_label, null)
        val rlTop = contentView.findViewById<RecyclerView>(R.id.recycler_view)
        rlTop.layoutManager = GridLayoutManager(context, 4)

        // Adds the spacing decoration only once.
        if (rlTop.itemDecorationCount == 0) {
            rlTop.addItemDecoration(GridSpacingDecoration(requireContext().resources, 4, R.dimen.dp10, false))
        }
        filterPopup = PopupWindow(ll_root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Builds the label grid for the category that matches categoryId. If nothing matches, the
        // popup is shown with no adapter.
        showLabelAdapter?.data?.forEach {
            if (it.id == categoryId) {
                val adapter = MeituLabelAdapter(categoryId.toInt(), it.labelList, showLabelAdapter?.labelFilter)
                adapter.setOnItemClickListener(LabelItemClickListener(it, this, categoryId, rlTop))
                rlTop.adapter = adapter
            }
        }
        filterPopup?.isOutsideTouchable = false
        filterPopup?.contentView = contentView
        filterPopup?.isFocusable = true
        contentView.findViewById<View>(R.id.view_pop).setOnClickListener {
            filterPopup?.dismiss()
        }
        filterPopup?.setOnDismissListener {
            // Closing the popup clears the highlighted chip.
            showLabelAdapter?.selectedPosition = -1
            showLabelAdapter?.notifyDataSetChanged()
        }
        filterPopup?.showAsDropDown(ll_top)
    }

    private fun updateLabels(categories: MutableList<LabelCategoryBean>?) {
        showLabelAdapter = MeituShowLabelAdapter(onLabelSelected = {catId, label ->  updateFilter(catId, label, false) },
        labelFilter = {catId, labelId ->  labelId == selectedFilters.get(catId, 0) })
        this.categories = categories
        showLabelAdapter?.setNewInstance(categories)
        recycler_view_top.adapter = this.showLabelAdapter
        this.showLabelAdapter?.setOnItemClickListener { _, _, position ->
            val item = this@MultiPicFragment.showLabelAdapter?.getItem(position)
            // A null item falls back to category "0".
            showLabelPopup(item?.id ?: "0")
            showLabelAdapter?.selectedPosition = position
            showLabelAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    internal class MeituLoadMoreView : JiaLoadMoreView() {
        override fun getRootView(parent: ViewGroup): View =
                LayoutInflater.from(parent.context).inflate(R.layout.meitu_view_load_more, parent, false)
    }

    object EmptyRunnable : Runnable {
        override fun run() {
        }
    }

    companion object {

        fun newInstance(): MultiPicFragment {
            return MultiPicFragment()
        }
    }
}
