package com.selsavex.zixun.ui.home.homepage

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.MeituView2
import com.selsavex.zixun.MeituPresenter2
import com.selsavex.zixun.R
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ScrollToTopEvent2
import com.selsavex.zixun.VisibilityAware
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.setAppIndex
import com.selsavex.zixun.setObjectName
import com.selsavex.zixun.setPosition
import com.selsavex.zixun.showToast
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.model.meitu.LabelBean
import com.selsavex.zixun.model.meitu.LabelCategoryBean
import com.selsavex.zixun.model.meitu.LabelListEntity
import com.selsavex.zixun.model.meitu.MeituListEntity
import com.selsavex.zixun.ui.home.CHomeFragment
import com.selsavex.zixun.ui.home.homepage.adapter.NCaseListAdapter
import com.selsavex.zixun.ui.meitu.Meitu3DShowLabelAdapter
import com.selsavex.zixun.ui.meitu.MeituLabel3DAdapter
import com.selsavex.zixun.ui.meitu.MeituLabelCategory3DAdapter
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.segment.analytics.ObjectInfo

@Instrumented
class HomeMeitu3DFragment : BaseMvpFragment<MeituPresenter2>(), MeituView2, HomeScrollHandler, VisibilityAware {
    private var recordsEntity: RecordsBaseEntity<RecommendItemBean>? = null
    internal var filterPopup: PopupWindow? = null
    var pageIndex: Int = 0
    internal var lastClickTime: Long = 0
    internal var refreshing = false
    private var loaded = false
    private var visibleBeforeView = false
    var hasMore: Boolean = true
    internal var selectedLabels = HashMap<String, String> ()
    internal var tempLabels = HashMap<String, String> ()
    private var defaultOrder = true

    lateinit var mAdapter: NCaseListAdapter
    private var ptrHolder: PtrHolder? = null

    override fun onPageVisible() {
        super<VisibilityAware>.onPageVisible()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super<VisibilityAware>.onVisibilityChanged(isVisible)
    }
    override fun getContentViewLayoutId(): Int {
        return com.quavavo.o2o.R.layout.fragment_home_case2
    }

    override fun initData() {
        presenter = MeituPresenter2(this)
        if (visibleBeforeView) {
            setUserVisibleHint(true)
        }
    }

    override fun initViews() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.isNestedScrollingEnabled = true
        val layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        // Item animations are off, so replacing the whole list does not animate each item.
        recyclerView.itemAnimator = null

        val adapter = NCaseListAdapter(arrayListOf())
        adapter.headerWithEmptyEnable = true
        recyclerView.adapter = adapter
        // Each load-more request bumps the page and switches to append mode. A refresh or reset
        // (resetPaging/doRefresh) sets hasMore back to true so the next response replaces the
        // list.
        adapter.loadMoreModule.setOnLoadMoreListener {
            pageIndex++
            hasMore = false
            refreshing = false
            requestData()
        }
        adapter.setEmptyView(JiaLoadingView(context))
        // Load-more starts disabled and is turned on only after a non-empty first page.
        adapter.loadMoreModule.loadMoreView = MeituLoadMoreView()
        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.registerAdapterDataObserver(Meitu3DEmptyViewObserver(adapter, this))
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ignore repeated clicks within 500 ms
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    lastClickTime = System.currentTimeMillis()
                    return
                }
                lastClickTime = System.currentTimeMillis()

                val item = mAdapter.data[position] as RecommendItemBean
                var url = item.link
                // Plain links are opened through the react 3D detail page
                if (!TextUtils.isEmpty(url) && !url.contains("react?params")) {
                    url = "zxtt://open/react?params={\"url\":\"3d_detail\",\"data\":{\"id\":" + item.id + ",\"link\":\"" + item.link + "\"}}"
                }
                Router.open(context, url)
                val pageName = getPageName()
                val obj = ObjectInfo()
                obj.setObjectName(item.title)
                obj.putEntity("25")
                obj.putObjectId(item.id.toString())
                obj.setPosition(position.toString())
                obj.setAppIndex(getAppIndex())
                track.track("index_item_click", pageName, obj)
            }
        })
        this.mAdapter = adapter

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(Meitu3DScrollListener())
        requireView().findViewById<TextView>(R.id.tv_all).setOnClickListener {
            selectCategoryInParent(true, null)
        }
        requireView().findViewById<ImageView>(R.id.iv_all).setOnClickListener {
            selectCategoryInParent(true, null)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Labels and the first page load once, on the first time the page becomes visible. Later
        // visibility changes do not reload.
        visibleBeforeView = isVisibleToUser && view == null
        if (isVisibleToUser && !loaded && view != null) {
            requireView().findViewById<JiaLoadingView>(R.id.loading_view).visibility = View.VISIBLE
            loadLabels()
            loaded = true
        }
    }

    override fun getPageName(): String {
        return "index_vr"
    }

    override fun onMeituListLoaded(list: MeituListEntity?) {
        requireView().findViewById<JiaLoadingView>(R.id.loading_view).visibility = View.GONE
        if (list != null) {
            val entity = RecordsBaseEntity<RecommendItemBean>()
            entity.totalRecords = list.totalRecords
            val items = list.records?.map {
                return@map RecommendItemBean().apply {
                    entityType = 25
                    id = it.id.toInt()
                    designId = it.design_id
                    title = it.designName
                    coverUrl = it.thumb
                    // For example, layout "3室" and genre "现代" give "3室 | 现代".
                    labelStr = "${it.layout} | ${it.genre}"
                    browseCount = "${it.views}"
                    link = it.url
                }
            } ?: emptyList()
            // A null records list becomes an empty list, which goes down the empty-page path in
            // showRecords.
            entity.records = ArrayList(items)
            recordsEntity = entity
            showRecords(entity)
        } else {
            if (!hasMore && pageIndex > 0) pageIndex--
            showLoadFailure()
        }
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    private fun showRecords(entity: RecordsBaseEntity<RecommendItemBean>?) {
        ptrHolder?.refreshComplete()
        mAdapter.loadMoreModule.loadMoreComplete()
        // hasMore is used as a page-mode flag here. True means the response replaces the list
        // (first page or refresh), and false means it is appended as the next page.
        if (hasMore) {
            // The toast only shows for a pull-to-refresh, and the flag is cleared whether or not
            // records arrived.
            if (refreshing) {
                showToast(context!!, "已为您更新最新3D效果图")
            }
            refreshing = false
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            // When the first page is empty, load-more stays disabled and the cleared adapter falls
            // back to its empty view.
            if (entity?.records?.isNotEmpty() == true) {
                entity.records?.let { mAdapter.setNewInstance(it) }
                mAdapter.loadMoreModule.isEnableLoadMore = true
                requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
                requireView().findViewById<RecyclerView?>(R.id.recycler_view)?.post { }
            }
        } else {
            // In append mode an empty or null page marks the end of loading more. A non-empty page
            // is added after the existing items.
            if (entity?.records.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                entity?.records?.let { mAdapter.addData(it) }
            }
        }
    }

    private fun showLoadFailure() {
        requireView().findViewById<JiaLoadingView>(R.id.loading_view).visibility = View.GONE
        ptrHolder?.refreshComplete()
        mAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun canDoRefresh(): Boolean {
        return ViewUtils.isAtTop(requireView().findViewById(R.id.recycler_view) as RecyclerView)
    }

    override fun doRefresh(holder: PtrHolder) {
        hasMore = true
        refreshing = true
        this.ptrHolder = holder
        defaultOrder = false
        resetPaging()
    }

    internal var categoryAdapter: MeituLabelCategory3DAdapter? = null
    private var categories: List<LabelCategoryBean>? = null

    internal fun selectCategoryInParent(showAll: Boolean, name: String?) {
        val parent = parentFragment
        // The popups are anchored to the parent's title bar, so nothing opens when this fragment
        // is not hosted by CHomeFragment.
        if (parent != null && parent is CHomeFragment) {
            if (showAll) {
                showFilterPopup(parent.getTitleBar())
            } else {
                showLabelPopup(name, parent.getTitleBar())
            }
            parent.scrollToTop()
        }
    }

    internal fun updateLabel(categoryName: String, label: LabelBean, showAll: Boolean) {
        if (showAll) {
            categoryAdapter?.notifyDataSetChanged()
            // With showAll the choice goes to the pending copy used by the filter popup. Otherwise
            // it updates the live selection directly.
            val currentName = tempLabels[categoryName]
            if (currentName != label.labelName) {
                tempLabels[categoryName] = label.labelName
            }
        } else {
            val currentName = selectedLabels[categoryName]
            if (currentName != label.labelName) {
                selectedLabels[categoryName] = label.labelName
            }
        }
    }

    internal fun resetAndScrollToTop() {
        resetPaging()
        // The scroll is delayed so it runs after the reset request has been issued and the layout
        // has settled.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).postDelayed({
            requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        }, 100)
    }

    private fun loadLabels() {
        presenter.requestLabelList(object : RemoteRequest.ResultCallback2<LabelListEntity, Error> {
            override fun onRemoteResultSuccess(result: LabelListEntity?) {
                // Each category gets a synthetic "全部" label at index 0, and every category starts
                // with "全部" selected, which means no filter on that category.
                if (result != null && result.categories.isNullOrEmpty().not()) {
                    result.categories?.forEach {
                        it.labelList.add(0, LabelBean(it.name, "全部"))
                        it.labelList.forEach { all ->
                            all.categoryName = it.name
                        }
                        selectedLabels[it.name] = "全部"
                    }
                    setupTopLabels(result.categories)
                }
                // The list is requested whether or not labels loaded, so the feed still shows
                // without filters.
                requestData()
            }

            override fun onRemoteResultFail(error: Error?) {
                requestData()
            }
        })
    }

    internal fun requestData() {
        presenter.requestList()
    }

    private fun resetPaging() {
        hasMore = true
        pageIndex = 0
        requestData()
    }

    override fun getParams(): HashMap<Any, Any> {
        val labels = arrayListOf<Map<String, String>>()
        selectedLabels.forEach {
            val categoryName = it.key
            val labelName = it.value
            // "全部" selections are left out of label_list. For example, {style: 全部, room: 客厅} sends
            // only [{category_name: room, label_name: 客厅}].
            if (labelName != "全部") {
                labels.add(mapOf("category_name" to categoryName, "label_name" to labelName))
            }
        }
        val params = HashMap<Any, Any>()
        // page_index starts at 0 and is 0-based. Each page holds 10 items.
        params["page_index"] = pageIndex
        params["page_size"] = 10
        params["label_list"] = labels
        // After the first pull-to-refresh, defaultOrder stays false, so every later request,
        // including paging and filter changes, sends sort=1.
        if (!defaultOrder) {
            params["sort"] = 1
        }
        return params
    }

    private fun showFilterPopup(anchor: View) {
        // Edits in the filter popup go to a copy, so dismissing without pressing OK leaves
        // selectedLabels untouched.
        tempLabels = HashMap(selectedLabels)
        val contentView = LayoutInflater.from(context).inflate(com.quavavo.o2o.R.layout.pop_case_label_all, null)
        val recyclerView = contentView.findViewById<RecyclerView>(com.quavavo.o2o.R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (recyclerView.layoutParams as FrameLayout.LayoutParams).height = (ScreenUtils2.getScreenHeight() * 0.5).toInt()

        // The view passed here is replaced by the contentView set below. The true flag makes the
        // popup focusable, so back and outside taps are handled by the popup.
        filterPopup = PopupWindow(requireView().findViewById<FrameLayout>(R.id.ll_root), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true)

        val safeCategories = arrayListOf<LabelCategoryBean>()
        categories?.let { safeCategories.addAll(it) }

        safeCategories.forEach {
            it.tempShowName = it.showName
        }

        categoryAdapter = MeituLabelCategory3DAdapter(track, getPageName(), getAppIndex(), safeCategories, { categoryName, label ->
            updateLabel(categoryName, label, true)
        }) { name, labelName ->
            tempLabels[name] == labelName
        }
        recyclerView.adapter = categoryAdapter

        filterPopup?.isOutsideTouchable = false
        filterPopup?.contentView = contentView
        filterPopup?.isFocusable = true

        contentView.findViewById<View>(com.quavavo.o2o.R.id.view_pop).setOnClickListener {
            filterPopup?.dismiss()
        }
        contentView.findViewById<View>(com.quavavo.o2o.R.id.tv_reset).setOnClickListener {
            // Reset only changes the pending copy. Nothing is requested until OK.
            safeCategories.forEach { category ->
                tempLabels[category.name] = "全部"
            }
            categoryAdapter?.notifyDataSetChanged()
        }
        contentView.findViewById<View>(com.quavavo.o2o.R.id.tv_ok).setOnClickListener {
            // OK commits the copy, which replaces the whole selection map.
            selectedLabels = HashMap(tempLabels)

            // A category reset to "全部" shows no chosen name on the top bar. Otherwise it shows the
            // name picked in the popup, falling back to the current one.
            safeCategories.forEach { category ->
                if (tempLabels[category.name] == "全部") {
                    category.showName = ""
                } else {
                    category.showName = category.tempShowName ?: category.showName
                }
            }
            topLabelAdapter?.notifyDataSetChanged()

            // A changed filter restarts from page 0 in replace mode.
            resetAndScrollToTop()
            filterPopup?.dismiss()
        }

        filterPopup?.showAsDropDown(anchor)
    }

    internal var topLabelAdapter: Meitu3DShowLabelAdapter? = null

    private fun showLabelPopup(name: String?, anchor: View) {
        val contentView = LayoutInflater.from(context).inflate(com.quavavo.o2o.R.layout.pop_case_label, null)
        val recyclerView = contentView.findViewById<RecyclerView>(com.quavavo.o2o.R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        // The spacing decoration is added only once, so the gaps are not doubled.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(GridSpacingDecoration(context!!.resources, 4, com.quavavo.o2o.R.dimen.dp10, false))
        }

        filterPopup = PopupWindow(requireView().findViewById<FrameLayout>(R.id.ll_root), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true)

        // Only the category whose name matches gets an adapter. If none matches, the popup opens
        // with an empty grid.
        topLabelAdapter?.data?.forEach {
            if (it.name == name) {
                val adapter = MeituLabel3DAdapter(name, it.labelList, topLabelAdapter?.onLabelFilter)
                adapter.setOnItemClickListener(Meitu3DLabelItemClickListener(it, this@HomeMeitu3DFragment, name, recyclerView))
                recyclerView.adapter = adapter
            }
        }

        filterPopup?.isOutsideTouchable = false
        filterPopup?.contentView = contentView
        filterPopup?.isFocusable = true

        contentView.findViewById<View>(com.quavavo.o2o.R.id.view_pop).setOnClickListener {
            filterPopup?.dismiss()
        }
        // Closing the label popup clears the highlighted top category.
        filterPopup?.setOnDismissListener {
            topLabelAdapter?.selectedPosition = -1
            topLabelAdapter?.notifyDataSetChanged()
        }
        // The label popup is shifted 84 dp below the anchor.
        filterPopup?.showAsDropDown(anchor, 0, ScreenUtils2.dpToPx(84f))
    }

    internal fun setupTopLabels(categories: List<LabelCategoryBean>?) {
        topLabelAdapter = Meitu3DShowLabelAdapter({ categoryName, label ->
            updateLabel(categoryName, label, false)
        }, { name, labelName ->
            selectedLabels[name] == labelName
        })
        this.categories = categories
        topLabelAdapter?.setNewInstance(categories)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_top)
        recyclerView.adapter = topLabelAdapter
        topLabelAdapter?.setOnItemClickListener { _, _, position ->
            val item = topLabelAdapter?.getItem(position)
            selectCategoryInParent(false, item?.name)
            // The tapped category stays highlighted until its popup is dismissed.
            topLabelAdapter?.selectedPosition = position
            topLabelAdapter?.notifyDataSetChanged()
        }
    }

    override fun dealRxBusEvent(any: Any?) {
        if (any is ScrollToTopEvent2) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        }
    }

    class MeituLoadMoreView : JiaLoadMoreView() {
        override fun getRootView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context).inflate(com.quavavo.o2o.R.layout.meitu_view_load_more, parent, false)
        }
    }

    companion object {

        fun newInstance(): HomeMeitu3DFragment {
            return HomeMeitu3DFragment()
        }
    }
}
