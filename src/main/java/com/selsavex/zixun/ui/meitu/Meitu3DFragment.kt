package com.selsavex.zixun.ui.meitu

import android.text.TextUtils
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
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.core.widget.jia.JiaPullRefreshLayout
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.MeituPresenter2
import com.selsavex.zixun.MeituView2
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ScrollToTopEvent2
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.model.meitu.LabelBean
import com.selsavex.zixun.model.meitu.LabelCategoryBean
import com.selsavex.zixun.model.meitu.LabelListEntity
import com.selsavex.zixun.model.meitu.MeituListEntity
import com.selsavex.zixun.ui.home.homepage.adapter.NCaseListAdapter
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_ncase_list.*

/**
 * 美图列表
 */
class Meitu3DFragment : BaseMvpFragment<MeituPresenter2>(), MeituView2 {
    lateinit var mAdapter: NCaseListAdapter
    private var ptrHolder: PtrHolder? = null
    var pageIndex = 0
    private var refreshing: Boolean = false
    private var lastClickTime = 0L
    var firstPage = true
    private var recordsEntity: RecordsBaseEntity<RecommendItemBean>? = null
    private var categoryAdapter: MeituLabelCategory3DAdapter? = null
    private var tempSelectedLabels = HashMap<String, String>()
    private var selectedLabels = HashMap<String, String>()
    internal var showLabelAdapter: Meitu3DShowLabelAdapter? = null
    internal var popupWindow: PopupWindow? = null
    private var categoryList: List<LabelCategoryBean>? = null
    private var defaultSort = true

    override fun getContentViewLayoutId(): Int = R.layout.fragment_ncase_list

    override fun getPageName(): String = "page_3d_list"

    override fun initViews() {

        val pullRefreshLayout: JiaPullRefreshLayout = pull_to_refresh_view
        pullRefreshLayout.apply {
            setResistance(2.5f)
            setEnabledNextPtrAtOnce(true)
            setPtrHandler(ptrHandler)
        }
        val recyclerView: RecyclerView = recycler_view
        recyclerView.apply {
            isNestedScrollingEnabled = true
            layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            itemAnimator = null
        }
        mAdapter = NCaseListAdapter(arrayListOf<RecommendItemBean>())
        mAdapter.setHeaderWithEmptyEnable(true)
        recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page index is advanced before the request because getParams reads it when
            // building the request.
            pageIndex++
            firstPage = false
            refreshing = false
            requestList()
        }
        mAdapter.setEmptyView(JiaLoadingView(context))
        mAdapter.loadMoreModule.loadMoreView = MeituLoadMoreView()
        // Disabled until the first page loads, so the empty adapter does not trigger load-more at
        // once.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mAdapter.registerAdapterDataObserver(Meitu3DEmptyViewObserver(mAdapter, this))
        mAdapter.setOnItemClickListener { _, _, position ->
            if (System.currentTimeMillis() - lastClickTime < 500L) {
                lastClickTime = System.currentTimeMillis()
                return@setOnItemClickListener
            }
            lastClickTime = System.currentTimeMillis()
            val item = mAdapter.data[position]
            var link = item.link
            // Only non-empty links that are not already a react route get rewritten; an empty link
            // is passed to Router.openUrl unchanged, and a link containing "react?params" opens as
            // is.
            if (!TextUtils.isEmpty(link) &&
                    !link.contains("react?params")) {
                // The original link is embedded unescaped inside the JSON params, next to the
                // numeric id, so the detail page receives both.
                link = "zxtt://open/react?params={\"url\":\"3d_detail\",\"data\":{\"id\":${item.id},\"link\":\"${item.link}\"}}"
            }
            Router.openUrl(context, link)
            val info = ObjectInfo()
            info.putObjectId(item.id.toString())
            ViewUtils.putIndex(info, position.toString())
            track.track("index_item_click", pageName, info)
        }
        recyclerView.addOnScrollListener(Meitu3DScrollListener())
        tv_all.setOnClickListener {
            clickFilter()
        }
        iv_all.setOnClickListener {
            clickFilter()
        }
    }

    private fun clickFilter() {
        showFilterPop(view_top)
    }

    override fun dealRxBusEvent(event: Any?) {
        when (event) {
            is ScrollToTopEvent2 -> {
                recycler_view.scrollToPosition(0)
            }
        }
    }

    override fun onMeituListLoaded(entity: MeituListEntity?) {
        if (entity != null) {
            val records = RecordsBaseEntity<RecommendItemBean>()
            records.totalRecords = entity.getTotalRecords()
            // A null records list becomes an empty list, which onRecordsLoaded treats as an empty
            // page.
            val list = entity.records?.map {
                RecommendItemBean().apply {
                    entityType = 25
                    // id is narrowed to Int; a value beyond the Int range wraps rather than
                    // failing.
                    id = it.id.toInt()
                    designId = it.design_id
                    title = it.designName
                    coverUrl = it.thumb
                    labelStr = "${it.layout} | ${it.genre}"
                    browseCount = it.views.toString()
                    link = it.url
                }
            } ?: emptyList()
            // Setting totalRecords and records is enough for onRecordsLoaded, which only reads the
            // records.
            records?.records = ArrayList(list)
            recordsEntity = records
            onRecordsLoaded(records)
        } else {
            if (!firstPage && pageIndex > 0) pageIndex--
            finishLoading()
        }
    }

    private val ptrHandler by lazy {
        object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                defaultSort = false
                val pullRefreshLayout: JiaPullRefreshLayout = pull_to_refresh_view
                doRefresh(PtrHolder(pullRefreshLayout))
            }


            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View?, header: View?): Boolean {
                return canDoRefresh()
            }
        }
    }

    private fun canDoRefresh(): Boolean {
        return !PtrDefaultHandler.canChildScrollUp(recycler_view)
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    private fun doRefresh(ptrHolder: PtrHolder) {
        firstPage = true
        refreshing = true
        this.ptrHolder = ptrHolder
        resetPaging()
    }

    private fun onRecordsLoaded(entity: RecordsBaseEntity<RecommendItemBean>?) {
        ptrHolder?.refreshComplete()
        mAdapter.loadMoreModule.loadMoreComplete()
        // Only a first-page response replaces the data; later pages append, and an empty later
        // page ends load-more.
        if (firstPage) {
            if (refreshing) {
                ViewUtils.showToast(context!!, "已为您更新最新3D效果图")
            }
            // The refresh flag is cleared here so the toast appears once per pull, not on a filter
            // change that also reloads page 0.
            refreshing = false
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            val records = entity?.records
            // An empty first page leaves the adapter cleared and load-more still in its previous
            // state, so the empty view observer takes over.
            if (!records.isNullOrEmpty()) {
                mAdapter.setNewInstance(records)
                // Load-more starts disabled in initViews and is switched on only once a non-empty
                // first page arrives, so it cannot fire before any data exists.
                mAdapter.loadMoreModule.isEnableLoadMore = true
                recycler_view.scrollToPosition(0)
                recycler_view?.post(Meitu3DNoOpRunnable)
            }
        } else {
            val records = entity?.records
            if (records.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                entity?.records?.let {
                    mAdapter.addData(it)
                }
            }
        }
    }

    private fun finishLoading() {
        ptrHolder?.refreshComplete()
        mAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun getParams(): HashMap<Any, Any> {
        val labelAndValues = ArrayList<Any>()
        selectedLabels.forEach { (key, value) ->
            if (value != "全部") {
                labelAndValues.add(
                        mapOf(
                                "category_name" to key,
                                "label_name" to value
                        )
                )
            }
        }
        return HashMap<Any, Any>().apply {
            put("page_index", pageIndex)
            put("page_size", 10)
            put("label_list", labelAndValues)
            // The sort key is sent only after the first pull-to-refresh, because onRefreshBegin
            // clears defaultSort and nothing sets it back.
            if (!defaultSort) {
                put("sort", 1)
            }
        }
    }

    // temp edits the popup's working copy and redraws the category list; otherwise the applied
    // selection changes directly without reloading.
    private fun updateSelectedLabel(category: String, label: LabelBean, temp: Boolean) {
        if (temp) {
            categoryAdapter?.notifyDataSetChanged()
            if (tempSelectedLabels[category] != label.labelName) {
                tempSelectedLabels[category] = label.labelName
            }
        } else {
            if (selectedLabels[category] != label.labelName) {
                selectedLabels[category] = label.labelName
            }
        }
    }

    internal fun refreshList() {
        resetPaging()
        // The scroll to the top is delayed 100 ms, after the reload request has been issued.
        recycler_view.postDelayed({ recycler_view.scrollToPosition(0) }, 100L)
    }

    override fun initData() {
        presenter = MeituPresenter2(this)
        loadLabels()
    }

    private fun loadLabels() {
        presenter.requestLabelList(object : RemoteRequest.ResultCallback2<LabelListEntity, Error> {
            // The list still loads when labels fail, just without filter categories.
            override fun onRemoteResultFail(error: Error?) {
                requestList()
            }

            override fun onRemoteResultSuccess(model: LabelListEntity?) {
                if (model != null) {
                    val categoryLabels = model.getCategories()
                    if (!categoryLabels.isNullOrEmpty()) {
                        categoryLabels.forEach { categoryLabel ->
                            categoryLabel.labelList.add(0, LabelBean(categoryLabel.name, "全部"))
                            categoryLabel.labelList.forEach { it.categoryName = categoryLabel.name }
                            selectedLabels[categoryLabel.name] = "全部"
                        }
                        updateLabels(model.getCategories())
                    }
                }
                // The list request runs only after the labels step finishes, whatever its outcome,
                // so the first request carries the default selection.
                requestList()
            }
        })
    }

    private fun requestList() {
        presenter.loadList()
    }

    private fun resetPaging() {
        firstPage = true
        pageIndex = 0
        requestList()
    }

    private fun showFilterPop(anchor: View) {
        // Edits in the popup go to a copy of the applied selection, so dismissing without pressing
        // OK leaves selectedLabels and the list request untouched.
        tempSelectedLabels = selectedLabels.clone() as HashMap<String, String>
        val layoutInflater = LayoutInflater.from(context)
        val contentView = layoutInflater.inflate(R.layout.pop_case_label_all, null)
        contentView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@Meitu3DFragment.context, RecyclerView.VERTICAL, false)
            (layoutParams as FrameLayout.LayoutParams).height = (ScreenUtils2.getScreenHeight() * 0.5).toInt()
        }
        popupWindow = PopupWindow(ll_root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val categoryLabels = arrayListOf<LabelCategoryBean>()
        // A new list is made here, but it holds the same category objects, so the tempShowName and
        // showName changes reach the shared categories.
        categoryList?.let { categoryLabels.addAll(it) }
        categoryLabels.forEach {
            it.tempShowName = it.getShowName()
        }
        categoryAdapter = MeituLabelCategory3DAdapter(track, pageName, getAppIndex(), categoryLabels, { category, label ->
            updateSelectedLabel(category, label, true)
        }, { category, labelName ->
            tempSelectedLabels[category] == labelName
        }).apply {
            contentView.findViewById<RecyclerView>(R.id.recycler_view).adapter = this
        }
        popupWindow?.setOutsideTouchable(false)
        popupWindow?.contentView = contentView
        popupWindow?.setFocusable(true)
        contentView.findViewById<View>(R.id.view_pop).setOnClickListener {
            popupWindow?.dismiss()
        }
        contentView.findViewById<View>(R.id.tv_reset).setOnClickListener {
            categoryLabels.forEach { categoryLabel ->
                tempSelectedLabels[categoryLabel.name] = "全部"
            }
            categoryAdapter?.notifyDataSetChanged()
        }
        contentView.findViewById<View>(R.id.tv_ok).setOnClickListener {
            // Applying copies the temporary map again instead of sharing it, so a later popup edit
            // cannot change the applied filter before OK is pressed.
            selectedLabels = tempSelectedLabels.clone() as HashMap<String, String>
            categoryLabels.forEach {
                // A category left at "全部" shows no chosen label; otherwise the name captured when
                // the popup opened is restored, falling back to the current one if none was
                // captured.
                if (tempSelectedLabels[it.name] == "全部") {
                    it.showName = ""
                } else {
                    it.showName = it.tempShowName ?: it.showName
                }
            }
            showLabelAdapter?.notifyDataSetChanged()
            refreshList()
            popupWindow?.dismiss()
        }
        popupWindow?.showAsDropDown(anchor)
    }

    private fun showCategoryPopup(category: String?) {
        val layoutInflater = LayoutInflater.from(context)
        val contentView = layoutInflater.inflate(R.layout.pop_case_label, null)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        // The decoration is added only once, so repeated binding does not stack the grid spacing.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(GridSpacingDecoration(requireContext().resources, 4, R.dimen.dp10, false))
        popupWindow = PopupWindow(ll_root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Only the category whose name matches gets an adapter; with no match the popup shows an
        // empty grid.
        showLabelAdapter?.data?.forEach {
            if (it.name == category) {
                MeituLabel3DAdapter(category, it.labelList, showLabelAdapter?.onLabelFilter)
                        .apply { setOnItemClickListener(Meitu3DLabelClickListener(it, this@Meitu3DFragment, it.name, recyclerView)) }
                        .apply { recyclerView.adapter = this }
            }
        }
        popupWindow?.setOutsideTouchable(false)
        popupWindow?.contentView = contentView
        popupWindow?.setFocusable(true)
        contentView.findViewById<View>(R.id.view_pop).setOnClickListener {
            popupWindow?.dismiss()
        }
        popupWindow?.setOnDismissListener {
            // Dismissing clears the highlighted category tab, whichever way the popup closed.
            showLabelAdapter?.selectedPosition = -1
            showLabelAdapter?.notifyDataSetChanged()
        }
        popupWindow?.showAsDropDown(ll_top)
    }

    private fun updateLabels(data: List<LabelCategoryBean>?) {
        showLabelAdapter = Meitu3DShowLabelAdapter({ category, label ->
            updateSelectedLabel(category, label, false)
        }, { category, labelName ->
            selectedLabels[category] == labelName
        })
        categoryList = data
        showLabelAdapter?.setNewInstance(data)
        recycler_view_top.adapter = showLabelAdapter
        // The tab is highlighted after the popup opens; the dismiss listener clears it again.
        showLabelAdapter?.setOnItemClickListener { _, _, position ->
            showCategoryPopup(showLabelAdapter?.getItem(position)?.name)
            showLabelAdapter?.selectedPosition = position
            showLabelAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class MeituLoadMoreView : JiaLoadMoreView() {
        override fun getRootView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context).inflate(R.layout.meitu_view_load_more, parent, false)
        }
    }

    companion object {
        fun newInstance() = Meitu3DFragment()
    }
}
