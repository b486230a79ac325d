package com.selsavex.zixun.ui.meitu

import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.core.widget.jia.JiaPullRefreshLayout
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.ImageFileUtils2
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.MeituPresenter2
import com.selsavex.zixun.MeituView2
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.R
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ScrollToTopEvent2
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.meitu.LabelBean
import com.selsavex.zixun.model.meitu.LabelCategoryBean
import com.selsavex.zixun.model.meitu.LabelListEntity
import com.selsavex.zixun.model.meitu.MeituListEntity
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.segment.analytics.ObjectInfo

class MeituFragment : BaseMvpFragment<MeituPresenter2>(), MeituView2 {
    internal var popupWindow: PopupWindow? = null
    var pageIndex = 0
    lateinit var mAdapter: MeituListAdapter
    private var labelCategories: List<LabelCategoryBean>? = null
    private var labelCategoryAdapter: MeituLabelCategoryAdapter? = null
    internal var showList: MeituShowLabelAdapter? = null
    private var pullHolder: PtrHolder? = null
    var selectedLabels: ArrayList<LabelBean>? = null
    private var bannerList: List<BannerAdEntity.BannerBean>? = null
    private var refreshing: Boolean = false
    var firstPage = true /* 下拉刷新后置为true, 上拉加载后置为false */
    private var selectedFilters = SparseArray<Int>()
    private var tempSelectedFilters = SparseArray<Int>()// 筛选用
    private var lastClickTime: Long = 0

    private var defaultSort = true

    private val ptrHandler: PtrHandler by lazy {
        object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // This is cleared before the reload, so the refresh request already carries the
                // sort parameter.
                defaultSort = false
                doRefresh(PtrHolder(requireView().findViewById(R.id.pull_to_refresh_view)))
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View, header: View): Boolean {
                return canDoRefresh()
            }
        }
    }

    private fun canDoRefresh(): Boolean {
        // Pull-to-refresh is allowed only while the list cannot scroll further up, which is when
        // it is at its top.
        return !PtrDefaultHandler.canChildScrollUp(requireView().findViewById(R.id.recycler_view))
    }

    override fun getContentViewLayoutId(): Int = com.quavavo.o2o.R.layout.fragment_ncase_list

    override fun getPageName(): String = "page_zm_picture_list"

    private fun clickFilter() {
        showFilterPopup(requireView().findViewById(R.id.view_top))
    }

    override fun dealRxBusEvent(event: Any?) {
        if (event is ScrollToTopEvent2) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        }
    }

    private fun doRefresh(holder: PtrHolder) {
        firstPage = true
        refreshing = true
        pullHolder = holder
        resetAndLoad()
    }

    class MeituLoadMoreView : JiaLoadMoreView(){
        override fun getRootView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context).inflate(com.quavavo.o2o.R.layout.meitu_view_load_more, parent, false)
        }
    }

    override fun getParams(): HashMap<Any, Any> {
        val labelList: MutableList<Map<String, Any>> = ArrayList()
        selectedFilters.run {
            for (i in 0 until selectedFilters.size()) {
                val categoryId: Int = selectedFilters.keyAt(i)
                // Int.MAX_VALUE as a category key is never sent as a filter.
                if (categoryId == Int.MAX_VALUE)
                    continue
                // A category key that maps to label id 0 is the "全部" (all) entry that loadLabels
                // prepends, so it adds no filter and is skipped.
                val labelId: Int? = selectedFilters.get(selectedFilters.keyAt(i))
                if (labelId == 0) continue
                // The label id is sent as a string while the category id stays an Int. For
                // example, key 5 with value 12 gives {"category_id": 5, "label_id": "12"}.
                labelList.add(mapOf("category_id" to categoryId, "label_id" to labelId.toString()))
            }
        }
        return HashMap<Any, Any>().apply {
            this["page_index"] = pageIndex
            this["page_size"] = 10
            this["label_list"] = labelList
            // sort=1 is added only once a pull-to-refresh has cleared defaultSort, and it then
            // stays set for every later request.
            if(!defaultSort){
                this["sort"] = 1
            }
        }
    }

    override fun initData() {
        presenter = MeituPresenter2(this)
        loadBanners()
    }

    override fun initViews() {
        requireView().findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view).run {
            resistance = 2.5f
            isEnabledNextPtrAtOnce = true
            setPtrHandler(ptrHandler)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
            setNestedScrollingEnabled(true)
            layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            itemAnimator = null
        }
        val adapter = MeituListAdapter()
        adapter.setHeaderWithEmptyEnable(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The page number is bumped before the request, because getParams reads pageIndex when
            // the presenter builds the query.
            pageIndex++
            firstPage = false
            refreshing = false
            refreshData()
        }
        adapter.setEmptyView(JiaLoadingView(context))
        adapter.loadMoreModule.loadMoreView = MeituLoadMoreView()
        // Load-more stays off until a first page with records arrives. bindList turns it on then.
        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.registerAdapterDataObserver(MeituEmptyViewObserver(adapter, this))

        adapter.setOnItemClickListener { _, _, position ->
            if (System.currentTimeMillis() - lastClickTime < 500) {
                lastClickTime = System.currentTimeMillis()
                return@setOnItemClickListener
            }
            lastClickTime = System.currentTimeMillis()
            val item = mAdapter.data[position]
            if (item.itemType == 0) {
                // The whole loaded list is written to meitu_list.json so the detail screen can
                // page through it from the tapped position. If the write fails, the detail screen
                // is not opened.
                if (mAdapter.data.isNotEmpty() && ImageFileUtils2.saveToFile(context, JsonUtils.toJson(mAdapter.data), "meitu_list.json")) {
                    startActivity(MeituDetailActivity.createIntentWithLabel(context, position, "meitu_list.json", pageIndex, selectedLabels, getSpaceLabelName(item.label_list)))
                }
            }
            track.trackEvent("index_item_click", pageName, ObjectInfo().apply { putObjectId(item.id.toString()) }.apply {
                ViewUtils.putPosition(this, position.toString())
            })
        }
        mAdapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(MeituScrollListener())
        requireView().findViewById<TextView>(R.id.tv_all).setOnClickListener {
            clickFilter()
        }
        requireView().findViewById<ImageView>(R.id.iv_all).setOnClickListener {
            clickFilter()
        }
    }


    /**
     * A null result only stops the refresh and load-more indicators and leaves the data unchanged.
     */
    override fun onMeituListLoaded(listEntity: MeituListEntity?) {
        if (listEntity != null) {
            // Page 0 is the first page, whether it comes from the initial load, a pull-to-refresh
            // or a filter change.
            if (pageIndex == 0 && listEntity.records.size >= 7) {
                if (!bannerList.isNullOrEmpty()) {
                    bannerList?.forEach {
                        if (it.sequenceNum == 3) {
                            val meituBean = MeituListEntity.MeituBean()
                            // itemType 1 marks an ad row. Clicks open the detail screen only for
                            // itemType 0.
                            meituBean.itemType = 1
                            meituBean.pageUrl = it.address
                            meituBean.imgUrl = it.imageUrl
                            listEntity.records.add(6, meituBean)
                        } else if (it.sequenceNum == 2) {
                            val meituBean = MeituListEntity.MeituBean()
                            meituBean.itemType = 1
                            meituBean.pageUrl = it.address
                            meituBean.imgUrl = it.imageUrl
                            listEntity.records.add(1, meituBean)
                        }
                    }
                }
            }
            bindList(listEntity)
        } else {
            if (!firstPage) pageIndex--
            onLoadComplete()
        }
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    fun onLoadComplete() {
        pullHolder?.refreshComplete()
        mAdapter.loadMoreModule.loadMoreComplete()
    }

    /**
     * When isTemp is true, the change goes to the popup's draft filters. Otherwise it goes
     * straight into the filters the list request uses.
     */
    private fun updateSelectedLabel(position: Int, label: LabelBean, isTemp: Boolean) {
        if (isTemp) {
            labelCategoryAdapter?.notifyDataSetChanged()
            // Passing Int.MIN_VALUE as the default means oldPosition is never null here. A put
            // happens whenever the stored id differs, and a repeat selection is skipped.
            val oldPosition = tempSelectedFilters.get(position, Int.MIN_VALUE)
            val labelId = label.labelId.toInt()
            if (oldPosition == null || oldPosition != labelId) {
                tempSelectedFilters.put(position, label.labelId.toInt())
            }
        } else {
            showList?.notifyDataSetChanged()
            val oldPosition = selectedFilters.get(position, Int.MIN_VALUE)
            val labelId = label.labelId.toInt()
            if (oldPosition == null || oldPosition != labelId) {
                selectedFilters.put(position, label.labelId.toInt())
            }
        }
    }

    internal fun refreshList() {
        resetAndLoad()
        // The scroll to the top waits 100 ms so the list has settled after the reset before it
        // jumps.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).postDelayed(Runnable { requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0) }, 100)
    }

    private fun loadBanners() {
        // Banners load first and labels second, and the list is fetched only after both settle,
        // success or fail. This ensures the first page can splice in banners and send the
        // preselected label filters.
        presenter.fetchBanners(8, object : RemoteRequest.ResultCallback2<BannerAdEntity, Error> {
            override fun onRemoteResultSuccess(entity: BannerAdEntity?) {
                if (entity != null && entity.isSuccess) {
                    setBannerList(entity.bannerList)
                }
                loadLabels()
            }

            override fun onRemoteResultFail(e: Error) {
                loadLabels()
            }
        })
    }

    /**
     * This returns the label name in the "空间" category, or an empty string when there is none.
     */
    fun getSpaceLabelName(labelList: List<LabelBean>?): String {
        if (labelList != null && labelList.isNotEmpty()) {
            labelList.forEach { labelBean ->
                if ("空间" == labelBean.categoryName) {
                    return labelBean.labelName
                }
            }
        }
        return ""
    }

    private fun loadLabels() {
        presenter.fetchLabels(object : RemoteRequest.ResultCallback2<LabelListEntity, Error> {
            override fun onRemoteResultSuccess(entity: LabelListEntity?) {
                entity?.let {
                    if (!it.categories.isNullOrEmpty()) {
                        it.categories.forEach { category ->
                            category.labelList.add(0, LabelBean(category.id, "全部", "0"))
                            // Labels passed to newInstance are matched by name within each
                            // category. On a match, the label's own category and label ids are
                            // stored as the active filter.
                            if (selectedLabels != null && selectedLabels!!.isNotEmpty()) {
                                selectedLabels?.forEach { label ->
                                    if (containsLabel(label.labelName, category.labelList)) {
                                        selectedFilters.put(label.categoryId.toInt(), label.labelId.toInt())
                                    }
                                }
                            }
                        }
                        updateLabels(it.categories)
                    }
                }
                refreshData()
            }

            override fun onRemoteResultFail(e: Error) {
                refreshData()
            }

        })
    }

    private fun refreshData() {
        presenter.fetchList()
    }

    private fun containsLabel(labelName: String?, labelList: List<LabelBean>): Boolean {
        if (TextUtils.isEmpty(labelName) || labelList.isEmpty())
            return false
        labelList.forEach {
            if (labelName == it.labelName)
                return true
        }
        return false
    }

    fun resetAndLoad() {
        firstPage = true
        pageIndex = 0
        refreshData()
    }

    private fun bindList(listEntity: MeituListEntity?) {
        pullHolder?.refreshComplete()
        mAdapter.loadMoreModule.loadMoreComplete()
        // The first page replaces the adapter contents, and the toast shows only when it came from
        // pull-to-refresh. An empty first page leaves the list empty and load-more in its previous
        // state.
        if (firstPage) {
            if (refreshing) {
                ViewUtils.showToast(context!!, "已为您更新最新美图")
                refreshing = false
            }
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            if (!listEntity?.records.isNullOrEmpty()) {
                listEntity?.records?.let { mAdapter.setNewInstance(it) }
                mAdapter.loadMoreModule.isEnableLoadMore = true
                val rv = requireView().findViewById<RecyclerView>(R.id.recycler_view)
                rv.scrollToPosition(0)
                rv.post(MeituNoOpRunnable)
            }
        } else {
            // On a later page, an empty result ends load-more for good until the next reset.
            if (listEntity?.records.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                listEntity?.records?.let { mAdapter.addData(it) }
            }
        }
    }

    fun setBannerList(banners: List<BannerAdEntity.BannerBean>?) {
        this.bannerList = banners
    }

    private fun showFilterPopup(view: View?) {
        // The popup edits a copy, so closing it without tapping OK leaves the active filters
        // untouched.
        tempSelectedFilters = selectedFilters.clone()
        val inflate = LayoutInflater.from(context).inflate(com.quavavo.o2o.R.layout.pop_case_label_all, null)
        val rlTop = inflate.findViewById<RecyclerView>(com.quavavo.o2o.R.id.recycler_view)
        rlTop.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val layoutParams = rlTop.layoutParams as FrameLayout.LayoutParams
        // The filter list height is fixed at half the screen. For example, a 2000 px screen gives
        // 1000 px.
        layoutParams.height = (ScreenUtils2.getScreenHeight() * 0.5).toInt()
        val rootView = requireView().findViewById<ConstraintLayout>(R.id.ll_root)
        popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val categories = mutableListOf<LabelCategoryBean>()
        if (null != labelCategories) {
            categories.addAll(labelCategories!!)
        }
        categories.forEach {
            it.tempShowName = it.showName
        }
        labelCategoryAdapter = MeituLabelCategoryAdapter(track, pageName, getAppIndex(), categories, { position, label -> updateSelectedLabel(position, label, true) }, { position, labelId ->
            tempSelectedFilters[position, 0] == labelId
        })
        rlTop.adapter = labelCategoryAdapter
        popupWindow?.isOutsideTouchable = false
        popupWindow?.contentView = inflate
        popupWindow?.isFocusable = true
        inflate.findViewById<View>(com.quavavo.o2o.R.id.view_pop).setOnClickListener {
            popupWindow?.dismiss()
        }
        inflate.findViewById<View>(com.quavavo.o2o.R.id.tv_reset).setOnClickListener {
            // Reset clears only the draft and the pending names. Nothing is applied until OK.
            tempSelectedFilters.clear()
            categories.forEach {
                it.tempShowName = ""
            }
            labelCategoryAdapter?.notifyDataSetChanged()
        }
        inflate.findViewById<View>(com.quavavo.o2o.R.id.tv_ok).setOnClickListener {
            // On OK the draft replaces the active filters. With an empty draft, every category's
            // shown name is cleared, and otherwise the pending names are applied.
            selectedFilters = tempSelectedFilters.clone()
            categories.forEach {
                if (tempSelectedFilters.size() == 0) {
                    it.showName = ""
                } else {
                    it.showName = it.tempShowName ?: it.showName
                }
            }
            showList?.notifyDataSetChanged()
            refreshList()
            popupWindow?.dismiss()
        }
        popupWindow?.showAsDropDown(view)
    }

    private fun showCategoryPopup(categoryId: String) {
        val inflate = LayoutInflater.from(context).inflate(com.quavavo.o2o.R.layout.pop_case_label, null)
        val rlTop = inflate.findViewById<RecyclerView>(com.quavavo.o2o.R.id.recycler_view)
        rlTop.layoutManager = GridLayoutManager(context, 4)
        // The spacing decoration is added only when none is present, so the grid is not
        // double-padded.
        if (rlTop.itemDecorationCount == 0)
            rlTop.addItemDecoration(GridSpacingDecoration(context!!.resources, 4, com.quavavo.o2o.R.dimen.dp10, false))
        val rootView = requireView().findViewById<ConstraintLayout>(R.id.ll_root)
        popupWindow = PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        if (null != showList) {
            val iterator = showList!!.data.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.id == categoryId) {
                    val meituLabelAdapter = MeituLabelAdapter(categoryId.toInt(), next.labelList, showList?.labelFilter)
                    meituLabelAdapter.setOnItemClickListener(MeituLabelClickListener(next, this, categoryId, rlTop))
                    rlTop.adapter = meituLabelAdapter
                }
            }
        }
        popupWindow?.isOutsideTouchable = false
        popupWindow?.contentView = inflate
        popupWindow?.isFocusable = true
        inflate.findViewById<View>(com.quavavo.o2o.R.id.view_pop).setOnClickListener {
            popupWindow?.dismiss()
        }
        // Closing the category popup clears the highlighted category in the top bar.
        popupWindow?.setOnDismissListener {
            showList?.selectedPosition = -1
            showList?.notifyDataSetChanged()
        }
        popupWindow?.showAsDropDown(requireView().findViewById<LinearLayout>(R.id.ll_top))
    }

    private fun updateLabels(categories: MutableList<LabelCategoryBean>?) {
        // The top bar adapter reads and writes selectedFilters directly. A category with no entry
        // counts as label id 0, which is "全部".
        showList = MeituShowLabelAdapter({ position, label -> updateSelectedLabel(position, label, false) }, { position, labelId -> selectedFilters[position, 0] == labelId })
        labelCategories = categories
        showList?.setNewInstance(categories)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_top).adapter = showList
        showList?.setOnItemClickListener { _, _, position ->
            val category = showList?.getItem(position)
            // A missing category falls back to id "0", which matches no loaded category, so the
            // popup shows no labels.
            val categoryId = category?.id ?: "0"
            showCategoryPopup(categoryId)
            showList?.selectedPosition = position
            showList?.notifyDataSetChanged()
        }
    }

    companion object {

        fun newInstance(labels: ArrayList<LabelBean>?): MeituFragment {
            return MeituFragment().apply {
                selectedLabels = labels
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
