package com.selsavex.zixun.ui.home.homepage

import android.text.TextUtils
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.widget.jia.JiaLoadingView
import com.quavavo.o2o.R
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.ImageFileUtils2
import com.selsavex.zixun.ScrollToTopEvent2
import com.selsavex.zixun.FragmentVisibilityHelper
import com.selsavex.zixun.VisibilityAware
import com.selsavex.zixun.MeituView2
import com.selsavex.zixun.putAppIndex
import com.selsavex.zixun.putIndex
import com.selsavex.zixun.putTitle
import com.selsavex.zixun.showToast
import com.selsavex.zixun.ui.home.CHomeFragment
import com.selsavex.zixun.ui.meitu.MeituDetailActivity
import com.selsavex.zixun.ui.meitu.MeituLabelAdapter
import com.selsavex.zixun.ui.meitu.MeituLabelCategoryAdapter
import com.selsavex.zixun.ui.meitu.MeituListAdapter
import com.selsavex.zixun.ui.meitu.MeituShowLabelAdapter
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.meitu.LabelBean
import com.selsavex.zixun.model.meitu.LabelCategoryBean
import com.selsavex.zixun.model.meitu.LabelListEntity
import com.selsavex.zixun.model.meitu.MeituListEntity
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.selsavex.zixun.MeituPresenter2
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_home_case2.*
import java.util.ArrayList
import java.util.HashMap

class HomeMeituFragment : BaseMvpFragment<MeituPresenter2>(), MeituView2, HomeScrollHandler, VisibilityAware {

    var pageIndex = 0

    var labelList: ArrayList<LabelBean>? = null

    lateinit var mAdapter: MeituListAdapter

    internal var showLabelAdapter: MeituShowLabelAdapter? = null

    internal var categoryAdapter: MeituLabelCategoryAdapter? = null

    private var bannerList: List<BannerAdEntity.BannerBean>? = null

    /**
     * 第一页
     */
    var firstPage = true

    internal var selectedFilters: SparseArray<Int> = SparseArray()

    internal var tempSelectedFilters = SparseArray<Int>();

    internal var popupWindow: PopupWindow? = null
    private var categories: List<LabelCategoryBean>? = null
    private var defaultSort: Boolean = true //默认排序

    private var ptrHolder: PtrHolder? = null
    internal var lastClickTime: Long = 0

    //是否手动刷新
    internal var refreshing: Boolean = false


    companion object {

        fun newInstance(list: ArrayList<LabelBean>?): HomeMeituFragment {
            val fragment = HomeMeituFragment()
            fragment.labelList = list
            return fragment
        }
    }

    override fun initViews() {
        recycler_view.isNestedScrollingEnabled = true
        recycler_view.layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler_view.itemAnimator = null

        val adapter = MeituListAdapter()
        adapter.headerWithEmptyEnable = true
        recycler_view.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener {
            pageIndex++
            firstPage = false
            refreshing = false
            requestMeituList()
        }
        adapter.setEmptyView(JiaLoadingView(context))
        adapter.loadMoreModule.loadMoreView = MeituLoadMoreView()
        // Load-more stays off until the first non-empty page is bound in bindMeituList.
        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.registerAdapterDataObserver(MeituEmptyViewObserver(adapter, this))
        // Clicks within 500 ms of the previous click are dropped. Even a dropped click resets the
        // timer, so steady rapid tapping keeps being ignored.
        adapter.setOnItemClickListener { _, _, position ->
            // 500ms 内的重复点击不响应
            if (System.currentTimeMillis() - lastClickTime < 500) {
                lastClickTime = System.currentTimeMillis();
                return@setOnItemClickListener
            }
            lastClickTime = System.currentTimeMillis();
            val item = mAdapter.data[position]
            // Only itemType 0 opens the detail page. Banner items (type 1) are tracked but not
            // opened.
            if (item.itemType == 0) {
                val readyToJump = mAdapter.data?.isNotEmpty()
                if (readyToJump == true) {
                    // The detail page reads the whole current list from this file. If saving
                    // fails, nothing is opened.
                    val isSaved = ImageFileUtils2.saveListFile(context, JsonUtils.toJson(mAdapter.data), "meitu_list.json")
                    if (isSaved) {
                        val spaceLabelName = getSpaceLabelName(item.label_list)
                        // pageIndex is passed along so the detail page knows how many pages have
                        // already been loaded.
                        startActivity(MeituDetailActivity.createIntentWithLabel(context, position, "meitu_list.json", pageIndex, labelList, spaceLabelName))
                    }
                }
            }
            track.trackEvent("index_item_click", getPageName(), ObjectInfo().apply {
                putTitle(item.title)
                putEntity("2")
                putObjectId(item.id.toString())
                putIndex(position.toString())
                putAppIndex(getAppIndex())
            })
        }
        mAdapter = adapter
        recycler_view.addOnScrollListener(MeituScrollListener())
        tv_all.setOnClickListener { callShowTabPopup(true, "") }
        iv_all.setOnClickListener { callShowTabPopup(true, "") }
    }

    internal fun callShowTabPopup(fromAll: Boolean, id: String) {
        // Popups open only when the parent is a CHomeFragment, because they anchor to its title
        // bar. The parent is then scrolled to the top.
        parentFragment?.let { parentFragment ->
            if (parentFragment !is CHomeFragment) return
            if (fromAll) showFilterPop(parentFragment.getTitleBar()) else showCategoryPopup(id, parentFragment.getTitleBar())
            parentFragment.scrollToTop()
        }
    }

    internal fun updateLabels(categories: MutableList<LabelCategoryBean>?) {
        showLabelAdapter = MeituShowLabelAdapter({ position, item ->
            applyLabelSelection(position, item, false)
        }, { tabIndex, labelId ->
            val integer = selectedFilters.get(tabIndex, 0)
            integer == labelId
        })

        this.categories = categories
        showLabelAdapter?.setNewInstance(categories)
        recycler_view_top.adapter = showLabelAdapter
        showLabelAdapter?.setOnItemClickListener { _, _, position ->
            callShowTabPopup(false, showLabelAdapter?.getItem(position)?.id ?: "0")
            showLabelAdapter?.selectedPosition = position
            showLabelAdapter?.notifyDataSetChanged()
        }
    }

    override fun dealRxBusEvent(`object`: Any?) {
        if (`object` is ScrollToTopEvent2) {
            recycler_view.scrollToPosition(0)
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_home_case2
    }

    override fun getPageName(): String {
        return "index_meitu"
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    override fun getParams(): HashMap<Any, Any> {
        //{category_id, label_id}

        //传入修改的筛选条件
        val labels: MutableList<Any> = mutableListOf()
        selectedFilters.let {
            // Each key is a category id and each value the chosen label id. A value of 0 is the
            // "全部" entry added in requestLabels, which means no filter on that category, so it is
            // not sent. A key of Int.MAX_VALUE is also never sent.
            for (firstIndex in 0 until it.size()) {
                val leftIndex = it.keyAt(firstIndex)
                if (leftIndex != Int.MAX_VALUE) {
                    val rightIndex = it.get(leftIndex)
                    if (rightIndex == 0) {
                        continue
                    }
                    // label_id is sent as a string while category_id stays an int.
                    val map = mapOf("category_id" to leftIndex, "label_id" to rightIndex.toString())
                    labels.add(map)
                }
            }
        }

        val params = HashMap<Any, Any>()
        // Paging is zero-based with a fixed page size of 10. pageIndex is raised by load-more and
        // reset to 0 by resetAndReload.
        params["page_index"] = pageIndex
        params["page_size"] = 10
        params["label_list"] = labels
        // The sort key is added only after a pull-to-refresh has set defaultSort to false, and
        // nothing in this class sets it back.
        if (!defaultSort)
            params["sort"] = 1

        return params
    }

    override fun doRefresh(holder: PtrHolder) {

        firstPage = true
        refreshing = true
        this.ptrHolder = holder
        defaultSort = false
        resetAndReload()
    }

    fun resetAndReload() {
        firstPage = true
        pageIndex = 0
        requestMeituList()
    }

    override fun canDoRefresh(): Boolean {
        // Pull-to-refresh is allowed only when the list is not at the top, as
        // PtrDefaultHandler.isScrollTop reports it.
        return !PtrDefaultHandler.canChildScrollUp(recycler_view)
    }

    override fun initData() {
        presenter = MeituPresenter2(this@HomeMeituFragment)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The load chain starts once, the first time the fragment becomes visible. labelsLoaded
        // blocks any repeat.
        if (isVisibleToUser && !labelsLoaded && view != null) {
            startFirstLoad()
        }
    }

    private var labelsLoaded = false

    override fun onResume() {
        super.onResume()
        if (userVisibleHint && !labelsLoaded) {
            startFirstLoad()
        }
    }

    private fun startFirstLoad() {
        loading_view.visibility = View.VISIBLE
        loadBannerAds()
        labelsLoaded = true
    }

    fun loadBannerAds() {
        // Banners are loaded before labels and labels before the list. Each stage continues on
        // failure, so the first page always gets requested.
        presenter.loadBanners(8, object : RemoteRequest.ResultCallback2<BannerAdEntity, Error> {
            override fun onRemoteResultFail(error: Error?) {
                requestLabels()
            }

            override fun onRemoteResultSuccess(entity: BannerAdEntity?) {
                if (entity != null && entity.isSuccess)
                    setBannerList(entity.bannerList)
                requestLabels()
            }
        });
    }

    fun setBannerList(it: List<BannerAdEntity.BannerBean>?) {
        bannerList = it
    }

    private fun hideLoading() {
        loading_view.visibility = View.GONE
        ptrHolder?.refreshComplete()
        mAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun onMeituListLoaded(entity: MeituListEntity?) {
        loading_view.visibility = View.GONE
        if (entity != null) {
            // Banners are spliced only into the first page, and only when it has at least 7
            // records, so that index 6 exists after any earlier insert. Example: 7 records plus a
            // sequence-2 banner at 1 gives 8 items, and a sequence-3 banner then lands at 6.
            if (pageIndex == 0 && entity.records.size >= 7) {
                val hasBanners = !bannerList.isNullOrEmpty()
                if (hasBanners) {
                    // Insertion follows the order of bannerList, so if the sequence-3 banner comes
                    // before the sequence-2 one, inserting at 1 afterwards pushes it from 6 to 7.
                    // Other sequence numbers are ignored.
                    bannerList?.forEach {
                        if (it.sequenceNum == 3) {
                            val bannerBean = MeituListEntity.MeituBean()
                            bannerBean.itemType = 1
                            bannerBean.pageUrl = it.address
                            bannerBean.imgUrl = it.imageUrl
                            entity.records.add(6, bannerBean)
                        } else if (it.sequenceNum == 2) {
                            val bannerBean = MeituListEntity.MeituBean()
                            bannerBean.itemType = 1
                            bannerBean.pageUrl = it.address
                            bannerBean.imgUrl = it.imageUrl
                            entity.records.add(1, bannerBean)
                        }
                    }
                }
            }
            bindMeituList(entity)
        } else {
            if (!firstPage && pageIndex > 0) pageIndex--
            hideLoading()
        }
    }

    fun bindMeituList(entity: MeituListEntity?) {
        loading_view.visibility = View.GONE
        ptrHolder?.refreshComplete()
        mAdapter.loadMoreModule.loadMoreComplete()
        // A first page replaces the list. A later page with no records ends load-more, and
        // otherwise its records are appended.
        if (firstPage) {
            // The toast appears only for a manual pull-to-refresh. The flag is cleared so that
            // later first-page loads stay silent.
            if (refreshing) showToast(context!!, "已为您更新最新美图")
            refreshing = false
            mAdapter.data.clear()

            // An empty first page leaves the adapter cleared and load-more turned off.
            if (!entity?.records.isNullOrEmpty()) {
                mAdapter.setNewInstance(entity?.records)
                mAdapter.loadMoreModule.isEnableLoadMore = true
                recycler_view.scrollToPosition(0)
                recycler_view?.post { }
            } else {
                mAdapter.notifyDataSetChanged()
                mAdapter.loadMoreModule.isEnableLoadMore = false
            }
        } else {
            if (entity?.records.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                entity?.records?.let {
                    mAdapter.addData(it)
                }
            }
        }
    }

    //全部分类的筛选弹窗
    fun showFilterPop(anchorView: View) {
        // Edits in the full filter popup go to a copy. selectedFilters changes only when OK is
        // pressed, so dismissing the popup discards the edits.
        tempSelectedFilters = selectedFilters.clone()
        val view = LayoutInflater.from(context).inflate(R.layout.pop_case_label_all, null)
        val rlTop = view.findViewById<RecyclerView>(R.id.recycler_view)

        rlTop.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (rlTop.layoutParams as FrameLayout.LayoutParams).height = (ScreenUtils2.getScreenHeight() * 0.5).toInt()

        popupWindow = PopupWindow(ll_root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        val selectList = mutableListOf<LabelCategoryBean>().apply { categories?.let { this.addAll(it) } }
        selectList.forEach { it.tempShowName = it.showName }

        categoryAdapter = MeituLabelCategoryAdapter(track, getPageName(), getAppIndex(), selectList, { indexPosition: Int, labelBean: LabelBean ->
            applyLabelSelection(indexPosition, labelBean, true)
        }, { indexPosition: Int, labelId: Int ->
            tempSelectedFilters.get(indexPosition, 0) == labelId
        })
        rlTop.adapter = categoryAdapter

        popupWindow?.isOutsideTouchable = false
        popupWindow?.contentView = view
        popupWindow?.isFocusable = true

        view.findViewById<View>(R.id.view_pop).setOnClickListener { popupWindow?.dismiss() }
        view.findViewById<View>(R.id.tv_reset).setOnClickListener {
            // Reset clears only the pending copy, and nothing is applied until OK.
            tempSelectedFilters.clear()
            selectList.forEach { it.tempShowName = "" }
            categoryAdapter?.notifyDataSetChanged()
        }
        view.findViewById<View>(R.id.tv_ok).setOnClickListener {
            selectedFilters = tempSelectedFilters.clone()
            selectList.forEach {
                // An empty selection clears every shown name. Otherwise each category takes its
                // pending name, keeping the old one when the pending name is null.
                if (tempSelectedFilters.size() == 0) it.showName = "" else it.showName = it.tempShowName ?: it.showName
            }
            showLabelAdapter?.notifyDataSetChanged()
            refreshAndScrollTop()
            popupWindow?.dismiss()
        }

        popupWindow?.showAsDropDown(anchorView)
    }

    //单个分类的标签弹窗
    fun showCategoryPopup(id: String, anchorView: View) {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_case_label, null)
        val rlTop = view.findViewById<RecyclerView>(R.id.recycler_view)

        rlTop.layoutManager = GridLayoutManager(context, 4)
        // The check keeps spacing decorations from stacking if this RecyclerView is ever reused.
        if (rlTop.itemDecorationCount == 0)
            rlTop.addItemDecoration(GridSpacingDecoration(context!!.resources, 4, R.dimen.dp10, false))

        popupWindow = PopupWindow(ll_root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        showLabelAdapter?.data?.forEach {
            if (it.id == id) {
                // The id must be numeric. The default "0" passed in from the click handler matches
                // no category here, so the popup opens without an adapter.
                val categoryId = Integer.parseInt(id)
                val adapter: BaseQuickAdapter<LabelBean, BaseViewHolder> = MeituLabelAdapter(categoryId, it.labelList, showLabelAdapter?.labelFilter)
                adapter.setOnItemClickListener(MeituLabelItemClickListener(it, this, id, rlTop))
                rlTop.adapter = adapter
            }
        }

        popupWindow?.isOutsideTouchable = false
        popupWindow?.contentView = view
        popupWindow?.isFocusable = true

        view.findViewById<View>(R.id.view_pop).setOnClickListener { popupWindow?.dismiss() }

        // Closing the popup clears the highlighted category tab.
        popupWindow?.setOnDismissListener {
            showLabelAdapter?.selectedPosition = -1
            showLabelAdapter?.notifyDataSetChanged()
        }

        // The popup is shown 84 dp below the title bar.
        popupWindow?.showAsDropDown(anchorView, 0, ScreenUtils2.dp(84f))
    }

    internal fun refreshAndScrollTop() {
        loading_view.visibility = View.VISIBLE
        resetAndReload()
        // The delayed scroll runs after the reload has started, so the list ends at the top even
        // once the adapter has changed.
        recycler_view.postDelayed({ recycler_view.scrollToPosition(0) }, 100L)
    }

    internal fun applyLabelSelection(indexPosition: Int, label: LabelBean, showAll: Boolean) {
        if (showAll) {
            categoryAdapter?.notifyDataSetChanged()
            // MIN_VALUE serves as a "no entry" default, so the label id is stored whenever it
            // differs from the current one. The single-category path writes straight into
            // selectedFilters.
            val labelId = tempSelectedFilters.get(indexPosition, Integer.MIN_VALUE)
            if (labelId == null || labelId != label.labelId.toInt()) {
                tempSelectedFilters.put(indexPosition, (Integer.parseInt(label.labelId)))
            }
        } else {
            showLabelAdapter?.notifyDataSetChanged()
            val labelId = selectedFilters.get(indexPosition, Integer.MIN_VALUE)
            if (labelId == null || labelId != label.labelId.toInt()) {
                selectedFilters.put(indexPosition, (Integer.parseInt(label.labelId)))
            }
        }
    }

    internal fun requestLabels() {
        presenter.loadLabels(object : RemoteRequest.ResultCallback2<LabelListEntity, Error>{
            override fun onRemoteResultFail(error: Error?) {
                requestMeituList()
            }

            override fun onRemoteResultSuccess(entity: LabelListEntity?) {
                if (entity != null && !entity.categories.isNullOrEmpty()) {
                    entity.categories.forEach { category ->
                        category.labelList.add(0, LabelBean(category.id, "全部", "0"))
                        // Labels passed into newInstance preselect filters, but only when their
                        // name matches a label in a category that the server returned.
                        if (!labelList.isNullOrEmpty()) {
                            labelList?.forEach { label ->
                                if (containsLabelName(label.labelName, category.labelList))
                                    // The preset is keyed by the passed label's own categoryId
                                    // rather than the category it matched in, so the two must
                                    // agree.
                                    selectedFilters.put(label.categoryId.toInt(), label.labelId.toInt())
                            }
                        }

                    }
                    updateLabels(entity.categories)
                }
                // The list is requested on both success and failure, so a failed label load still
                // shows content.
                requestMeituList()
            }
        })
    }

    //是否有包含传过来的labelName
    internal fun containsLabelName(labelName: String?, labels: List<LabelBean>?): Boolean {
        if (!TextUtils.isEmpty(labelName) && !labels.isNullOrEmpty()) {
            labels.forEach {
                if (labelName == it.labelName) return true
            }
        }
        return false
    }

    class MeituLoadMoreView : JiaLoadMoreView() {
        override fun getRootView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                    .inflate(R.layout.meitu_view_load_more, parent, false)
        }
    }

    internal fun requestMeituList() {
        presenter.requestMeituList()
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun resumeTrackingOnShow(tracking: Boolean) {
        FragmentVisibilityHelper.onShow(this, tracking)
    }

    override fun pauseSwitcher() {
        FragmentVisibilityHelper.onPause(this)
    }

    /**
     * This returns the label name of the first label whose category is "空间", and "" when there is
     * none.
     */
    fun getSpaceLabelName(labels: List<LabelBean>?): String? {
        var typeName: String? = ""
        if (!labels.isNullOrEmpty()) {
            labels.forEach { labelBean ->
                if ("空间" == labelBean.categoryName) {
                    typeName = labelBean.labelName
                    return typeName
                }
            }
        }
        return typeName
    }

}
