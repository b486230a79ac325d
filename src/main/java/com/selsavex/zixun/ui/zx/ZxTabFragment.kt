package com.selsavex.zixun.ui.zx

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bonree.sdk.agent.engine.external.Instrumented
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.JsonUtils
import `in`.srain.cube.views.ptr.PtrHandler
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.BannerEvent
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.QJBServiceFragment
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.ZxTabView
import com.selsavex.zixun.ZxTabPresenter
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.CommonParams
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.LocationHelper
import com.selsavex.zixun.TagEvent
import com.selsavex.zixun.FilterEvent
import com.selsavex.zixun.ImageUrlUtils
import com.selsavex.zixun.Router
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.home.zx.CompanyItemNew
import com.selsavex.zixun.model.home.zx.CouponData
import com.selsavex.zixun.model.home.zx.CuxiaoData
import com.selsavex.zixun.model.home.zx.QuanData
import com.selsavex.zixun.model.zx.ZxFilterMultiEntity
import com.selsavex.zixun.model.zx.ZxTagEntity
import com.selsavex.zixun.ui.meitu.MeituListActivity
import com.selsavex.zixun.widget.MaxHeightRecyclerView
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView
import com.selsavex.zixun.widget.recycler.GridSectionMultiAvgGapItemDecoration
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_zx_tab.*

@Instrumented
class ZxTabFragment : BaseMvpFragment<ZxTabPresenter>(), ZxTabView, OnLoadMoreListener {
    // Pull-to-refresh handler. Its begin callback only resets paging and asks the presenter for
    // page 0.
    private val ptrHandler by lazy {
        object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                resetPaging()
            }

            /**
             * Returning false means a manual pull gesture never starts a refresh. Refreshes here
             * start from autoRefresh in refreshList.
             */
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return false
            }
        }
    }

    init {
        val itemWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(68f)) / 3
    }

    private var pageIndex = 0
    internal val zxTabCompanyAdapter: ZxTabCompanyAdapter by lazy { ZxTabCompanyAdapter() }
    private val mBrowsedItemList by lazy(ZxTabFragmentMBrowsedItemListClosure2)
    private var recommendAdded = false
    private val mBrowsedNewCpCList by lazy(ZxTabFragmentMBrowsedNewCpCListClosure2)

    internal val districtFilterAdapter by lazy(DistrictAdapterProvider(this))
    internal val sortAdapter by lazy(ZxTabFragmentSortAdapterClosure2(this))
    internal var selectedPosition = -1
    internal val hotTagAdapter by lazy(ZxTabFragmentHotTagAdapterClosure2(this))
    private var hotTagDecoration: ColorDividerDecoration? = null
    internal var selectHotArray: SparseArray<ZxTagEntity.MixBean> = SparseArray()
    private var filterSelectedArray: SparseArray<ZxFilterMultiEntity<*>> = SparseArray(4)
    internal lateinit var tempFilterSelectedArray: SparseArray<ZxFilterMultiEntity<*>>
    internal val filterAdapter by lazy(ZxTabFragmentFilterAdapterClosure2(this))
    internal var selectedDistrict: ZxTagEntity.FilterBean? = null
    internal var selectedSort: ZxTagEntity.SortBean? = null
    internal var popupWindow: PopupWindow? = null
    internal var scrollOffset: Int = 0
    internal var tagEntity: ZxTagEntity? = null
    private val maxH by lazy {
        ScreenUtils2.getScreenHeight() - ScreenUtils2.getStatusBarHeight(context) - ViewUtils.dp(42).toInt() -
                ViewUtils.dp(49).toInt() - ViewUtils.dp(123).toInt()
    }
    private val dropDownOffset = ScreenUtils2.dp2px(82f)
    private var filterInsertIndex = -1
    private val budgetList by lazy(BudgetListProvider)


    companion object {

        fun newInstance(tagEntity: ZxTagEntity?): ZxTabFragment {
            val fragment = ZxTabFragment()
            fragment.tagEntity = tagEntity
            return fragment
        }

        fun hasReloadFlag(flags: Int): Boolean {
            // Bit 2 of refreshFlags means the list should be reloaded. For example, flags 3 has
            // both bits set.
            return (flags and 2) == 2
        }

        fun hasRefreshFlag(flags: Int): Boolean {
            // Bit 1 of refreshFlags means a refresh is pending. onResume checks it and replays the
            // refresh.
            return (flags and 1) == 1
        }
    }

    override fun getCategoryId(): String {
        return "28"
    }

    override fun getEventPageName(): String? {
        return "index_company"
    }

    override fun getModuleCode(): String? {
        return "B"
    }

    // Handles bus events. FilterEvent refreshes now if resumed and is otherwise deferred,
    // BannerEvent sets the recommend banner, and TagEvent rebuilds the tabs and reloads page 0.
    override fun dealRxBusEvent(o: Any?) {
        if (o != null) {
            if (o is FilterEvent) {
                if (this.resumed) {
                    refreshList(o.isReload())
                } else {
                    // Not resumed, so the refresh is recorded as flags and replayed in onResume. A
                    // reload event stores 3 (2 or 1); a plain event stores 1.
                    refreshFlags = (if (o.isReload()) 2 else 0) or 1
                }
            } else if (o is BannerEvent) {
                recommendZQBean = o.getBanner()
                addRecommendItem()
            } else if (o is TagEvent) {
                tagEntity = o.getTagEntity()
                rebuildTabs()
                pageIndex = 0
                presenter.loadData(false)
            }
        }
    }

    // Request always asks for pages of 10, starting at pageIndex. onCompanyListLoaded relies on
    // this 10 to detect the last page.
    override fun getParams(): HashMap<*, *> {
        return fillRequestParams(hashMapOf<String, Any?>(
                "page_index" to pageIndex,
                "page_size" to 10,
                "gao_id" to "100024,100068"
        ))
    }

    override fun initData() {
        presenter = ZxTabPresenter(this)
        presenter.loadData(false)
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_zx_tab
    }

    override fun initViews() {
        refresh_layout.setPtrHandler(ptrHandler)
        val recyclerView = recycler_view
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.clipToPadding = false
        recyclerView.addItemDecoration(ColorDividerDecoration(recyclerView.context.resources, android.R.color.transparent, R.dimen.dp10, 1))
        recycler_view.adapter = zxTabCompanyAdapter
        zxTabCompanyAdapter.setEmptyView(JiaLoadingView(zxTabCompanyAdapter.context))
        zxTabCompanyAdapter.loadMoreModule.loadMoreView = ZxCompanyLoadMoreView()
        zxTabCompanyAdapter.loadMoreModule.setOnLoadMoreListener(this)
        // Load-more starts disabled and non-automatic. The scroll listener switches auto loading
        // on at the first scroll state change.
        zxTabCompanyAdapter.loadMoreModule.isEnableLoadMore = false
        zxTabCompanyAdapter.loadMoreModule.isAutoLoadMore = false
        zxTabCompanyAdapter.registerAdapterDataObserver(EmptyStateObserver(zxTabCompanyAdapter, this))
        zxTabCompanyAdapter.setOnItemClickListener(CompanyItemClickListener(zxTabCompanyAdapter, this))
        zxTabCompanyAdapter.setOnItemChildClickListener(CompanyChildClickListener(zxTabCompanyAdapter, this))
        recycler_view
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Accumulated vertical scroll in pixels. resetPaging sets it back to 0.
                        scrollOffset += dy
                        Math.abs(dy)
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Auto load-more is enabled only once the user has scrolled, so a first
                        // page shorter than the screen does not trigger a load by itself.
                        zxTabCompanyAdapter.loadMoreModule.isAutoLoadMore = true
                        // Exposure tracking runs only when scrolling has settled and no page is
                        // loading, so positions match the laid-out rows.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !zxTabCompanyAdapter.loadMoreModule.isLoading) {
                            trackVisibleItems()
                        }
                    }
                })
        // Hot tags, sort, district and filter lists are built from tagEntity. This also
        // initialises the filter arrays that fillRequestParams reads.
        rebuildTabs()
    }

    internal var noCompany = false
    private var resumed = false
    private var recommendZQBean: BannerAdEntity.BannerBean? = null


    private var refreshFlags = 0
    override fun onLoadMore() {
        presenter.loadMore()
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        resumed = true
        super.onResume()
        // Replays a refresh deferred by dealRxBusEvent while the fragment was paused.
        if (hasRefreshFlag(refreshFlags)) {
            refreshList(hasReloadFlag(refreshFlags))
        }
    }

    fun scrollToTop() {
        (parentFragment as? ZxFragmentB)?.scrollToTop()
    }

    override fun onDistrictSelected(district: ZxTagEntity.FilterBean) {
        this.selectedDistrict = district
        // Choosing "全城" leaves the district tag label unchanged. Any other district shows its name
        // on the district tag and marks it checked.
        if ((district.tagName != "全城") && !hotTagAdapter.data.isNullOrEmpty()) {
            for (mixBean in hotTagAdapter.data) {
                if (mixBean.type == "district") {
                    mixBean.showName = district.tagName
                    mixBean.checked = true
                    hotTagAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onAddressChanged(address: String) {
        this.addressLoaded = true
        this.address = address
    }

    override fun onCompanyRankLoaded(rankStatus: Int, rankType: Int) {
        println("setNoCompany-companyRankLoaded")
        // Changed range starts at rankStatus * 10 and spans rankType items. For example,
        // rankStatus 2 and rankType 10 refresh positions 20 to 29.
        zxTabCompanyAdapter.notifyItemRangeChanged(rankStatus * 10, rankType)
    }

    override fun finishLoading() {
        if (refresh_layout.isRefreshing) {
            refresh_layout.refreshComplete()
        }
        if (zxTabCompanyAdapter.loadMoreModule.isLoading) {
            zxTabCompanyAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun getAnalyticsParams(): HashMap<String, Any> {
        return CommonParams.getCommonParams(context).also { hashMap: HashMap<String, Any> ->
            hashMap["areaflag"] = getCityTag()
        }
    }

    override fun setSwipeEnabled(enable: Boolean) {
        (parentFragment as? ZxFragmentB)?.setSwipeEnabled(enable)
    }

    // Updates the empty view first, then retries inserting the recommend banner into the current
    // list.
    override fun setNoCompany(noCompany: Boolean) {
        println("setNoCompany-$noCompany")
        this.noCompany = noCompany
        updateEmptyState()

        addRecommendItem()
    }

    // City tags "sh" and "other" are both sent as "shanghai". Every other tag is passed through
    // unchanged.
    fun getCityTag(): String {
        return UserManager.getCity().let { tag ->
            if (tag == "sh" || tag == "other") "shanghai" else tag
        }
    }

    private var addressLoaded = false

    override fun resetAddressLoaded() {
        addressLoaded = false
    }

    private var address = ""

    // Page handler. A non-empty result replaces the list on page 0 and appends otherwise.
    // pageIndex advances only after a non-empty page.
    override fun onCompanyListLoaded(companies: ArrayList<CompanyItemNew>?, total: Int) {
        if (companies != null && companies.isNotEmpty()) {
            // total 0 forces this result to be treated as a first page, so it replaces the list
            // instead of being appended.
            if (total == 0) {
                pageIndex = 0
            }
            if (pageIndex == 0) {
                // The adapter is reattached before setList so the list also replaces whatever
                // adapter the view held before.
                recycler_view.adapter = zxTabCompanyAdapter
                zxTabCompanyAdapter.setList(companies)
                zxTabCompanyAdapter.loadMoreModule.isEnableLoadMore = true
                // A fresh first page drops any inserted banner, so addRecommendItem may insert it
                // again below.
                recommendAdded = false
                // Fewer than the requested 10 rows means there is no further page. For example, 7
                // rows ends load-more.
                if (companies.size < 10) {
                    zxTabCompanyAdapter.loadMoreModule.loadMoreEnd()
                }

                // Exposure de-duplication is reset per first page, so companies seen before a
                // refresh are tracked again.
                clearExposureRecords()
                if (resumed && MyApp.getInstance().isTrackEnabled()) {
                    // Posted so tracking runs after the new rows are laid out. Before that, the
                    // visible positions would be stale.
                    recycler_view?.post(object : Runnable {
                        override fun run() {
                            trackVisibleItems()
                        }
                    })
                }
            } else {
                zxTabCompanyAdapter.addData(companies)
                if (companies.size < 10) {
                    zxTabCompanyAdapter.loadMoreModule.loadMoreEnd()
                }
                if (resumed && MyApp.getInstance().isTrackEnabled()) {
                    trackVisibleItems()
                }
            }
            pageIndex++
        } else {
            // An empty first page clears the data so the empty view shows. An empty later page
            // only ends load-more.
            if (pageIndex == 0) {
                zxTabCompanyAdapter.setNewInstance(null)
            } else {
                zxTabCompanyAdapter.loadMoreModule.loadMoreEnd()
            }
        }

        // Runs after every load, so the banner appears once enough rows exist.
        addRecommendItem()
    }

    fun preloadShowImages(companyItemNew: CompanyItemNew?) {
        if (companyItemNew?.showUrls != null) {
            for (s in companyItemNew.showUrls!!) {
                if (s != null) {
                    presenter?.preloadImage(s)
                }
            }
        }
    }

    fun trackCpcShow(companyItemNew: CompanyItemNew?) {
        if (!companyItemNew?.cpcShowTjjKey.isNullOrEmpty()) {
            val info = ObjectInfo()
            ViewUtils.setPageId(info, getPageId())
            tracker.trackExposure(companyItemNew!!.cpcShowTjjKey!!, info.putEntity(getCategoryId()).putObjectId(companyItemNew.shopId.toString()))
        }
    }

    // Adds city, location, district, sort, filter and hot-tag conditions to the request map.
    // Filter keys 1 and 2 contribute tag ids, 3 contributes price and 4 contributes genre.
    fun fillRequestParams(params: HashMap<String, Any?>): HashMap<String, Any?> {
        params["city"] = getCityTag()
        // Location is sent only when both latitude and longitude are positive. A zero coordinate
        // means no fix and is left out.
        if (LocationHelper.getInstance().getLatitude() > 0.0 && LocationHelper.getInstance().getLongitude() > 0.0) {
            params["lat1"] = LocationHelper.getInstance().getLatitude()
            params["lng1"] = LocationHelper.getInstance().getLongitude()
        }
        selectedDistrict?.let {
            // District "0" ("全城") is never sent as area. parseInt throws for a tagId that is not
            // numeric.
            if (Integer.parseInt(it.tagId) > 0) {
                params["area"] = it.tagId
            }
        }

        selectedSort?.let {
            params["sort_type"] = it.type
        }
        val services = ArrayList<Int>()
        if (filterSelectedArray.size() > 0) {
            for (i1 in 0 until filterSelectedArray.size()) {
                val flag: Int = filterSelectedArray.keyAt(i1)
                if (flag == 1 || flag == 2) {
                    val t = (filterSelectedArray[flag] as ZxFilterMultiEntity<*>?)?.t as? ZxTagEntity.FilterBean
                    if (null != t) {
                        services.add(Integer.parseInt(t.tagId))
                        // area_num comes only from an entry whose tagArea is positive. If keys 1
                        // and 2 both have one, the later key wins.
                        if (t.tagArea > 0) {
                            params["area_num"] = t.tagArea
                        }
                    }
                } else if (flag == 3) {
                    val t = (filterSelectedArray[flag] as ZxFilterMultiEntity<*>?)?.t as? String
                    if (null != t) {
                        params["price"] = t
                    }
                } else if (flag == 4) {
                    val t = (filterSelectedArray[flag] as ZxFilterMultiEntity<*>?)?.t as? String
                    if (null != t) {
                        params["genre"] = t
                    }
                }
            }
        }
        // Hot tags run after selectedSort, so a selected hot sort overwrites sort_type set from
        // the sort popup.
        for (i1 in 0 until selectHotArray.size()) {
            val mixBean = selectHotArray.valueAt(i1)
            if (mixBean.type == "hotList") {
                mixBean.filter?.tagId?.let {
                    services.add(Integer.parseInt(it))
                }
            } else {
                mixBean.hotSort?.sort?.let {
                    params["sort_type"] = it
                }
            }
        }
        // tag is omitted entirely when no service or hot-list id was chosen, rather than sent as
        // an empty list.
        if (services.isNotEmpty()) {
            params["tag"] = services
        }
        return params
    }

    fun clearExposureRecords() {
        mBrowsedItemList.clear()
        mBrowsedNewCpCList.clear()
    }

    // Applies the popup's working selection only if it differs from the committed one. It updates
    // the "filter" tag's checked state, then refreshes.
    internal fun commitFilterSelection() {
        if (hasFilterChanged()) {

            if (!hotTagAdapter.data.isNullOrEmpty()) {
                for (mixBean in hotTagAdapter.data) {
                    if (mixBean.type == "filter") {
                        // 判断tagList是否有选中项
                        mixBean.checked = tempFilterSelectedArray.size() != 0
                    }
                }
            }
            // A clone is stored, so later edits in the popup's working array do not leak into the
            // committed selection.
            filterSelectedArray = tempFilterSelectedArray.clone()
            refreshList()
        }
    }

    // The sizes are compared first. After that keys 1, 2 (by tagId) and 3, 4 (by value) are
    // compared.
    fun hasFilterChanged(): Boolean {
        if (tempFilterSelectedArray.size() != filterSelectedArray.size()) {
            return true
        }
        for (i1 in 0 until tempFilterSelectedArray.size()) {
            val key = tempFilterSelectedArray.keyAt(i1)
            if (key == 1 || key == 2) {
                val selectedService = (tempFilterSelectedArray[key] as ZxFilterMultiEntity<*>?)?.t as? ZxTagEntity.FilterBean
                val currService = (filterSelectedArray[key] as ZxFilterMultiEntity<*>?)?.t as? ZxTagEntity.FilterBean
                if (selectedService?.tagId != currService?.tagId) {
                    return true
                }
            } else if (key == 3 || key == 4) {
                if (((tempFilterSelectedArray[key] as ZxFilterMultiEntity<*>?)?.t as? String) != ((filterSelectedArray[key] as ZxFilterMultiEntity<*>?)?.t as? String)) {
                    return true
                }
            }
        }
        return false
    }

    // Records exposure and preloads show images for completely visible company rows. Each
    // cpcShowTjjKey and shopId is handled once until clearExposureRecords.
    fun trackVisibleItems() {
        val recyclerView = recycler_view
        if (recyclerView != null) {
            val lm = recyclerView.layoutManager
            if (lm != null) {
                val llm = lm as LinearLayoutManager
                val firstCompletelyVisibleItemPosition = llm.findFirstCompletelyVisibleItemPosition()
                var lastVisibleItemPosition = llm.findLastCompletelyVisibleItemPosition()
                // Clamped to the data size, so the load-more footer row is never looked up as a
                // company.
                if (lastVisibleItemPosition >= zxTabCompanyAdapter.data.size) {
                    lastVisibleItemPosition = zxTabCompanyAdapter.data.size - 1
                }
                if (firstCompletelyVisibleItemPosition > -1 && lastVisibleItemPosition > -1 && firstCompletelyVisibleItemPosition <= lastVisibleItemPosition) {
                    for (position in firstCompletelyVisibleItemPosition..lastVisibleItemPosition) {
                        if (position < zxTabCompanyAdapter.data.size) {
                            val item = zxTabCompanyAdapter.getItem(position)
                            if (null != item) {
                                if (!mBrowsedItemList.contains(item.cpcShowTjjKey)) {
                                    // Items without a key are neither recorded nor tracked, so
                                    // they are checked again on every pass.
                                    if (!item.cpcShowTjjKey.isNullOrEmpty()) {
                                        mBrowsedItemList.add(item.cpcShowTjjKey!!)
                                        trackCpcShow(item)
                                    }
                                }

                                if (!mBrowsedNewCpCList.contains(item.shopId)) {
                                    val showPics = item.showUrls
                                    if (!showPics.isNullOrEmpty()) {
                                        mBrowsedNewCpCList.add(item.shopId)
                                        preloadShowImages(item)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Coupon texts (type 0) come first and promotion texts (type 1) follow. The first promotion is
    // moved to index 1 when coupons exist. For example, coupons A and B with promotions X and Y
    // give A, X, B, Y.
    internal fun buildCouponList(quanData: List<QuanData>?, cuxiaoData: List<CuxiaoData>?): List<CouponData> {
        val resultList = ArrayList<CouponData>()
        if (!quanData.isNullOrEmpty()) {
            for (quanDatum in quanData) {
                resultList.add(CouponData(quanDatum.quanText, 0))
            }
        }
        if (!cuxiaoData.isNullOrEmpty()) {
            cuxiaoData.forEachIndexed { index, cuxiaoDatum ->
                if (index == 0 && resultList.size > 0) {
                    resultList.add(1, CouponData(cuxiaoDatum.cuxiaoText, 1))
                } else {
                    resultList.add(CouponData(cuxiaoDatum.cuxiaoText, 1))
                }
            }
        }
        return resultList
    }

    // Clears sort and district choices and returns early when tagEntity is null. Otherwise it
    // rebuilds the hot tags, sort, district and filter lists and creates an empty committed filter
    // selection.
    fun rebuildTabs() {
        selectedSort = null
        selectedDistrict = null
        val tagEntity = this.tagEntity ?: return
        // Hot list entries come before hot sort entries, and each is tagged with its type for
        // click handling.
        if ((!tagEntity.hotList.isNullOrEmpty())
                || (!tagEntity.hotSort.isNullOrEmpty())) {
            val mixBeans = ArrayList<ZxTagEntity.MixBean>()
            if (!tagEntity.hotList.isNullOrEmpty()) {
                tagEntity.hotList?.forEach {
                    mixBeans.add(ZxTagEntity.MixBean(it, null, "hotList"))
                }
            }
            if (!tagEntity.hotSort.isNullOrEmpty()) {
                tagEntity.hotSort?.forEach {
                    mixBeans.add(ZxTagEntity.MixBean(null, it, "hotSort"))
                }
            }
            setupHotTags(mixBeans, this.tagEntity)
        }
        if (!tagEntity.sortList.isNullOrEmpty()) {
            setupSortList(tagEntity.sortList)
        }
        if (!tagEntity.districtList.isNullOrEmpty()) {

            setupDistricts(tagEntity.districtList!!.toMutableList())
        }
        // Capacity 4 matches the filter section keys 1 to 4. The working copy starts as a clone of
        // the empty committed array.
        filterSelectedArray = SparseArray(4)
        tempFilterSelectedArray = filterSelectedArray.clone()
        setupFilterList(tagEntity)
    }

    // Rebuilds the budget section for the current area size and service mode. The old budget rows
    // are removed first, so rows are never duplicated.
    fun refreshFlagsAll(largeArea: Boolean, half: Boolean) {
        val tagEntity = this.tagEntity ?: return

        clearBudgetFilters()
        // Section header with key 3, followed by one row per budget string.
        budgetList.add(ZxFilterMultiEntity<Any>(true, "预算范围", 3))
        val budgets = if (largeArea) {
            if (half) {
                tagEntity.bigHalfList
            } else {
                tagEntity.bigFullList
            }
        } else {
            if (half) {
                tagEntity.smallHalfList
            } else {
                tagEntity.smallFullList
            }
        }
        budgets?.let {
            budgetList.addAll(it.map { s -> ZxFilterMultiEntity(s, 3) })
        }
        // Budget rows are inserted at filterInsertIndex, right after the service section built in
        // setupFilterList.
        insertBudgetItems(filterInsertIndex, budgetList)
    }

    // Inserts the banner row at most once per first page. It goes at 4 when the first row is type
    // 3, otherwise at 3.
    fun addRecommendItem() {
        if (!recommendAdded && recommendZQBean != null && zxTabCompanyAdapter.data.isNotEmpty()) {
            val companyItemNew = CompanyItemNew()
            companyItemNew.recommendZQBean = recommendZQBean
            companyItemNew.isRecommendZQ = true

            when {
                zxTabCompanyAdapter.data[0].itemType == 3 -> {
                    if (zxTabCompanyAdapter.data.size >= 4) {
                        zxTabCompanyAdapter.addData(4, companyItemNew)
                    }
                }
                zxTabCompanyAdapter.data.size >= 3 -> {
                    zxTabCompanyAdapter.addData(3, companyItemNew)
                }
            }

            // Set even when the list was too short to insert. A later first page resets it through
            // onCompanyListLoaded.
            recommendAdded = true
        }
    }

    // Resets the labels of the sort, district and filter tags. A hot entry whose name contains the
    // tab name clears all choices, selects that entry and reloads.
    fun applyTabStyle(tabId: Int) {
        for ((index, mixBean) in hotTagAdapter.data.withIndex()) {
            val hotListTagName = if (mixBean.type == "hotList") {
                mixBean.filter?.tagName
            } else {
                mixBean.hotSort?.sortName
            }
            val tabName = when (tabId) {
                1 -> "诚信"
                2 -> "设计"
                else -> ""
            }
            when (mixBean.type) {
                "filter" -> {
                    mixBean.showName = "筛选"
                    mixBean.checked = false
                }
                "sort" -> {
                    mixBean.showName = "排序"
                    mixBean.checked = false
                }
                "district" -> {
                    mixBean.showName = "区域"
                    mixBean.checked = false
                }
            }
            if (hotListTagName?.contains(tabName) == true) {
                selectedSort = null
                selectHotArray.clear()
                filterSelectedArray.clear()
                // District is reset to the "0"/"全城" entry, which fillRequestParams never sends.
                selectedDistrict = ZxTagEntity.FilterBean("0", "全城")
                hotTagAdapter.toggleSelection(index)
                hotTagAdapter.notifyDataSetChanged()
                refreshList(true)
            }
        }
    }

    internal fun trackAndOpenAddress(from: Int) {
        when (from) {
            1 -> {
                tracker.trackClick("click_m_rank_7", getEventPageName(), null)
            }
            2 -> {
                tracker.trackClick("click_m_zx_rank_list_fix", getEventPageName(), null)
            }
            3 -> {
                tracker.trackClick("click_zx_db", getEventPageName(), null)
            }
        }
        Router.open(context, address)
    }


    // The adapter's selected array maps a section type to a position. Inserting or removing count
    // budget rows above the style section shifts a style selection by count. For example, a style
    // at 20 with 5 rows removed moves to 15.
    fun adjustFilterCounts(insert: Boolean, count: Int) {
        if (filterAdapter.checkArray.size() > 0) {
            val del = ArrayList<Int>()
            for (i in 0 until filterAdapter.checkArray.size()) {
                val type: Int = filterAdapter.checkArray.keyAt(i)
                if (type == 4) {
                    var value: Int = filterAdapter.checkArray.get(type)
                    if (insert) {
                        value += count
                    } else {
                        value -= count
                    }
                    filterAdapter.checkArray.put(type, value)
                } else if (type == 3) {
                    // A budget selection (type 3) is dropped when the budget rows are removed,
                    // from both the adapter and the working selection.
                    if (!insert) {
                        del.add(type)
                        tempFilterSelectedArray.remove(type)
                    }
                }
            }
            for (key in del) {
                filterAdapter.checkArray.delete(key)
            }
        }
    }

    // Clears pending flags and scrolls to the top. A non-empty list triggers the refresh
    // animation, whose handler calls resetPaging; an empty list reloads directly. The reload and
    // animate arguments do not change any step here.
    fun refreshList(reload: Boolean = true, animate: Boolean? = false) {
        refreshFlags = 0
        recycler_view?.scrollToPosition(0)
        if (refresh_layout?.isRefreshing == true) {
            refresh_layout?.refreshComplete()
        }
        if (zxTabCompanyAdapter.data.size > 0) {
            refresh_layout?.autoRefresh(true, 0)
        } else {
            resetPaging()
        }
    }

    // Removes the given rows from the filter list, notifies that range and pulls shifted
    // selections back.
    fun removeBudgetItems(filterInsertIndex: Int, filterSelections: List<ZxFilterMultiEntity<out Any?>>) {
        filterAdapter.data.removeAll(filterSelections)
        filterAdapter.notifyItemRangeRemoved(filterInsertIndex, filterSelections.size)
        adjustFilterCounts(false, filterSelections.size)
    }

    // No-op when no budget rows are present, so it can be called on every selection change.
    internal fun clearBudgetFilters() {

        if (budgetList.isNotEmpty()) {
            // 删除服务之后的项
            removeBudgetItems(filterInsertIndex, budgetList)
            budgetList.clear()
        }
    }

    // Clears the working and adapter selections and the budget rows. The committed selection stays
    // until confirmed.
    internal fun resetFilters() {
        tempFilterSelectedArray.clear()
        filterAdapter.checkArray.clear()
        clearBudgetFilters()
        filterAdapter.notifyDataSetChanged()
    }

    // Inserts rows and pushes later selections forward by their count.
    fun insertBudgetItems(filterInsertIndex: Int, filterSelections: List<ZxFilterMultiEntity<out Any?>>) {
        filterAdapter.addData(filterInsertIndex, filterSelections)
        adjustFilterCounts(true, filterSelections.size)
    }

    // Uses the house type in working key 1. An area over 120 counts as large. For example, tagArea
    // 121 uses the big lists and 120 uses the small ones. Without an area, the budget rows are
    // removed.
    internal fun updateAreaFilter(half: Boolean) {
        val t = (tempFilterSelectedArray[1]?.t as? ZxTagEntity.FilterBean) ?: return
        if (t.tagArea > 0) {
            // 修改 预算范围
            refreshFlagsAll(t.tagArea > 120, half)
        } else {
            clearBudgetFilters()
        }

    }


    // Uses the service in working key 2. "20341" picks the half budget lists, "20342" the full
    // ones, and any other service removes the budget rows.
    internal fun updateServiceFilter(largeArea: Boolean) {
        val t = (tempFilterSelectedArray[2]?.t as? ZxTagEntity.FilterBean) ?: return
        when (t.tagId) {
            "20341" -> {
                refreshFlagsAll(largeArea, true)
            }
            "20342" -> {
                refreshFlagsAll(largeArea, false)
            }
            else -> {
                clearBudgetFilters()
            }
        }

    }

    // Mutates the passed list by prepending "全城" with id "0", so position 0 always means the whole
    // city.
    fun setupDistricts(districts: MutableList<ZxTagEntity.FilterBean>) {
        districts.add(0, ZxTagEntity.FilterBean("0", "全城"))
        districtFilterAdapter.setList(districts)
        districtFilterAdapter.setOnItemClickListener { _, _, position ->

            val item = districtFilterAdapter.getItem(position)
            val info = ObjectInfo().putObjectId("$position")
            ViewUtils.setObjectTitle(info, item?.tagName)
            tracker.trackEvent("index_district_item_click", info)
            if (!UserManager.isDistrictClicked()) {
                UserManager.setDistrictClicked(true)
                setSwipeEnabled(false)
            }
            // Re-selecting the current district only dismisses the popup without reloading.
            if (item?.tagId != selectedDistrict?.tagId) {
                selectedDistrict = item!!
                districtFilterAdapter.selectPosition(position)
                if (selectedDistrict != null && !hotTagAdapter.data.isNullOrEmpty()) {
                    for (mixBean in hotTagAdapter.data) {
                        if (mixBean.type == "district") {
                            if ((selectedDistrict!!.tagName == "全城")) {
                                mixBean.showName = "区域"
                                mixBean.checked = false
                            } else {
                                mixBean.showName = selectedDistrict!!.tagName
                                mixBean.checked = true
                            }

                        }
                    }
                }
                refreshList()
            }
            popupWindow?.dismiss()
        }
    }

    // The "new_entry" sort clears noCompany. The empty layout is replaced unless its tag is
    // "no_company", and the texts and images are then set for the city-empty or filter-empty case.
    internal fun updateEmptyState() {
        val isOrderByNewEntry = (getParams()["sort_type"] == "new_entry")
        if (isOrderByNewEntry) {
            noCompany = false
        }
        // The empty layout is inflated only when its tag is not "no_company". When it is inflated,
        // the image is wired to open the picture list.
        if ("no_company" != zxTabCompanyAdapter.emptyLayout?.tag.toString()) {
            zxTabCompanyAdapter.setEmptyView(R.layout.layout_zx_company_list_emtpy)
            zxTabCompanyAdapter.emptyLayout?.apply {
                findViewById<View>(R.id.image_view)?.setOnClickListener {
                    context?.startActivity(MeituListActivity.createIntentWithIndex(activity, 0))
                }
            }
        }

        if (noCompany) {
            recycler_view2.visibility = View.GONE
            zxTabCompanyAdapter.emptyLayout?.findViewById<TextView>(R.id.tv_content)?.text = "该城市没有装修公司，正在努力挖掘中..."
            zxTabCompanyAdapter.emptyLayout?.findViewById<ImageView>(R.id.image_view)?.visibility = View.VISIBLE
            zxTabCompanyAdapter.emptyLayout?.findViewById<ImageView>(R.id.iv_empty)?.setImageResource(R.drawable.ic_zx_company_empty_city)
        } else {
            recycler_view2.visibility = View.VISIBLE
            zxTabCompanyAdapter.emptyLayout?.findViewById<TextView>(R.id.tv_content)?.text = "没有找到相关的装修公司"
            zxTabCompanyAdapter.emptyLayout?.findViewById<ImageView>(R.id.image_view)?.visibility = View.GONE
            zxTabCompanyAdapter.emptyLayout?.findViewById<ImageView>(R.id.iv_empty)?.setImageResource(R.drawable.ic_zx_company_empty)
        }
    }

    // Builds sections of a header row plus items, keyed 1 house, 2 service and 4 style.
    // filterInsertIndex is set to the end of the service section, where the budget rows (key 3)
    // go.
    fun setupFilterList(tagEntity: ZxTagEntity) {
        val multiEntityList = ArrayList<ZxFilterMultiEntity<*>>()
        if (!tagEntity.houseList.isNullOrEmpty()) {
            multiEntityList.add(ZxFilterMultiEntity<Any>(true, "擅长房型", 1))
            multiEntityList.addAll(tagEntity.houseList!!.map {
                ZxFilterMultiEntity(it, 1)
            })
        }
        if (!tagEntity.serviceList.isNullOrEmpty()) {
            multiEntityList.add(ZxFilterMultiEntity<Any>(true, "装修服务", 2))
            // The section is guarded by serviceList but filled from productList.
            multiEntityList.addAll(tagEntity.productList!!.map {
                ZxFilterMultiEntity(it, 2)
            })
            // The budget rows go right after the last service row and before the style section.
            filterInsertIndex = multiEntityList.size
            // 预算范围
        }
        if (!tagEntity.styleList.isNullOrEmpty()) {
            multiEntityList.add(
                    ZxFilterMultiEntity<Any>(true, "风格偏好", 4)
            )
            multiEntityList.addAll(tagEntity.styleList!!.map { entity ->
                ZxFilterMultiEntity(entity, 4)
            })
        }

        filterAdapter.setList(multiEntityList)
        filterAdapter.setOnItemChildClickListener { _, _, position ->
            val item = filterAdapter.getItem(position) as ZxFilterMultiEntity<*>?
            if (item != null) {
                // Budget rows are recomputed only when a service is already selected. Tapping the
                // currently selected house removes them.
                if (item.itemType == 1) {
                    if (filterAdapter.checkArray[2] > 0) {
                        if (position == filterAdapter.checkArray[1]) {
                            clearBudgetFilters()
                        } else {
                            val series = item.t as? ZxTagEntity.FilterBean
                            if ((series?.tagArea ?: 0) > 0) {
                                // 修改 预算范围
                                updateServiceFilter((series?.tagArea ?: 0) > 120)
                            } else {
                                clearBudgetFilters()
                            }
                        }
                    }
                } else if (item.itemType == 2) {
                    // Symmetric to house taps: a service tap matters only when a house is
                    // selected. Re-tapping the selected service removes the budget rows.
                    if (filterAdapter.checkArray[1] > 0) {
                        if (position == filterAdapter.checkArray[2]) {
                            clearBudgetFilters()
                        } else {
                            val service = item.t as? ZxTagEntity.FilterBean
                            if (service?.tagId != null) {
                                when (service.tagId) {
                                    "20341" -> updateAreaFilter((service.tagId) == "20341")
                                    "20342" -> updateAreaFilter((service.tagId) == "20341")
                                    else -> clearBudgetFilters()
                                }
                            } else {
                                clearBudgetFilters()
                            }
                        }
                    }
                }
                // 选择filter逻辑
                filterAdapter.toggleChecked(item.itemType, position)
            }
        }
    }

    fun setupHotTags(hotTags: List<ZxTagEntity.MixBean>, tagEntity: ZxTagEntity?) {
        // Capacity covers the three fixed tags plus the hot tags.
        selectHotArray = SparseArray(hotTags.size + 3)


        val recyclerView = recycler_view2
        recyclerView.setHasFixedSize(true)
        if (hotTagDecoration == null) {
            hotTagDecoration = ColorDividerDecoration(recyclerView.resources, android.R.color.transparent, R.dimen.dp10, 0)
            recyclerView.addItemDecoration(hotTagDecoration!!)
        }
        // Sort, district and filter always sit at positions 0 to 2. The hot tags start at 3.
        val seed = ArrayList<ZxTagEntity.MixBean>()
        seed.add(ZxTagEntity.MixBean(null, null, "sort", "排序"))
        seed.add(ZxTagEntity.MixBean(null, null, "district", "区域"))
        seed.add(ZxTagEntity.MixBean(null, null, "filter", "筛选"))
        seed.addAll(hotTags)
        hotTagAdapter.setList(seed)
        hotTagAdapter.setOnItemClickListener { _, _, position ->

            if (recycler_view2.isEnabled) {
                val item = hotTagAdapter.getItem(position)
                if (item != null) {
                    when (item.type) {
                        "sort" -> {
                            selectedPosition = position

                            val parentFragment = parentFragment as? ZxFragmentB
                            if (parentFragment != null) {
                                showSortPopup(parentFragment.getTitleBar())
                                scrollToTop()
                            }
                            val info = ObjectInfo()
                            ViewUtils.setModuleCode(info, "B")
                            tracker.trackEvent("zx_order_click", info)
                        }
                        "district" -> {
                            selectedPosition = position

                            val parentFragment = parentFragment as? ZxFragmentB
                            if (parentFragment != null) {
                                showDistrictPopup(parentFragment.getTitleBar())
                                scrollToTop()
                            }
                            val info = ObjectInfo()
                            ViewUtils.setModuleCode(info, "B")
                            tracker.trackEvent("zx_district_click", info)
                        }
                        "filter" -> {
                            selectedPosition = position

                            val parentFragment = parentFragment as? ZxFragmentB
                            if (parentFragment != null) {
                                showFilterPopup(parentFragment.getTitleBar())
                                scrollToTop()
                            }
                            val info = ObjectInfo()
                            ViewUtils.setModuleCode(info, "B")
                            tracker.trackEvent("zx_filter_click", info)
                        }
                        "hotList" -> {
                            selectedPosition = -1

                            val info = ObjectInfo()
                            info.putObjectId(position.toString())
                            ViewUtils.setObjectTitle(info, item.filter?.tagName)
                            ViewUtils.setModuleCode(info, "B")
                            tracker.trackEvent("index_hot_filter_item_click", info)
                            refreshList(true)
                        }
                        "hotSort" -> {
                            selectedPosition = -1

                            // 重置排序相关状态
                            if (recycler_view2?.adapter != null) {
                                for (i1 in selectHotArray.size() - 1 downTo 0) {
                                    val mixBean = selectHotArray.valueAt(i1)
                                    val key = selectHotArray.keyAt(i1)
                                    if (mixBean != null && mixBean.type == "hotSort") {
                                        if (mixBean.hotSort?.sortName != (item.hotSort?.sortName)) {
                                            selectHotArray.removeAt(i1)
                                            ((recycler_view2.adapter as BaseQuickAdapter<ZxTagEntity.MixBean, BaseViewHolder>)
                                                    .getViewByPosition(key, R.id.tv_name) as? TextView)?.isSelected = false
                                            continue
                                        }
                                    }
                                    if (mixBean != null && mixBean.type == "sort") {
                                        // 重置排序按钮
                                        selectedSort = null
                                        if (!hotTagAdapter.data.isNullOrEmpty()) {
                                            for (mixBean1 in hotTagAdapter.data) {
                                                if (mixBean1.type == "sort") {
                                                    mixBean1.showName = "排序"
                                                    mixBean1.checked = false
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Tracked index offsets the hot sort position by the sortList size,
                            // numbering it after the popup's sort items.
                            val idx = (tagEntity?.sortList?.size ?: 0) + position
                            val info = ObjectInfo()
                            info.putObjectId(idx.toString())
                            ViewUtils.setObjectTitle(info, item.hotSort?.sortName)
                            ViewUtils.setModuleCode(info, "B")
                            tracker.trackEvent("index_order_item_click", info)
                            refreshList(true)
                        }
                    }
                }
                // Tag clicks are ignored for 1500 ms after each click to avoid repeated reloads.
                recycler_view2?.isEnabled = false
                if (item.type == "hotList" || item.type == "hotSort") {
                    // 选择热门Tag标题
                    hotTagAdapter.toggleSelection(position)
                }
                hotTagAdapter.notifyDataSetChanged()
                recycler_view2?.postDelayed(object : Runnable {
                    override fun run() {
                        recycler_view2?.isEnabled = true
                    }
                }, 1500)
            }
        }

        recycler_view2.adapter = hotTagAdapter
    }

    fun setupSortList(sortList: List<ZxTagEntity.SortBean>?) {
        sortAdapter.setList(sortList)
        sortAdapter.setOnItemClickListener { _, _, position ->
            val item = sortAdapter.getItem(position)
            val info = ObjectInfo().putObjectId("$position")
            ViewUtils.setObjectTitle(info, item?.title)
            ViewUtils.setModuleCode(info, "B")
            tracker.trackEvent("index_order_item_click", info)

            // Choosing the already selected sort title does nothing except close the popup.
            if (item.title != selectedSort?.title) {


                selectedSort = item
                sortAdapter.selectPosition(position)
                if (recycler_view2.adapter != null) {

                    // 重置排序相关状态
                    val keys = ArrayList<Int>()
                    // Selected hot sort entries are collected and removed after the loop, and
                    // their labels are unselected, so the popup sort replaces them.
                    for (i1 in 0 until selectHotArray.size()) {
                        val mixBean = selectHotArray.valueAt(i1)
                        val key = selectHotArray.keyAt(i1)
                        if (mixBean?.type.equals("hotSort")) {
                            keys.add(selectHotArray.keyAt(i1))
                            ((recycler_view2.adapter as BaseQuickAdapter<ZxTagEntity.MixBean, BaseViewHolder>)
                                    .getViewByPosition(key, R.id.tv_name) as? TextView)?.isSelected = false
                        }
                    }
                    for (i1 in keys) {
                        selectHotArray.remove(i1)
                    }
                }
                if (selectedSort != null && !hotTagAdapter.data.isNullOrEmpty()) {
                    for (mixBean in hotTagAdapter.data) {
                        if (mixBean.type == "sort") {
                            // 判断排序Tag是否有选中项
                            mixBean.showName = selectedSort!!.title
                            mixBean.checked = true
                        }
                    }
                }
                refreshList()
            }
            popupWindow?.dismiss()
        }
    }

    fun updateTagEntity(entity: ZxTagEntity?) {
        tagEntity = entity
    }

    internal fun showDistrictPopup(anchor: View) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.pop_zzx_filter_district, null)
        val rlTop = popupView.findViewById<RecyclerView>(R.id.recycler_view)
        rlTop.layoutManager = GridLayoutManager(context, 4)
        // The spacing decoration is added only once per list.
        if (rlTop.itemDecorationCount == 0) {
            rlTop.addItemDecoration(GridSpacingDecoration(context!!.resources, 4, R.dimen.dp10, false))
        }
        popupWindow = PopupWindow(ll_root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        rlTop.adapter = districtFilterAdapter
        popupWindow?.isOutsideTouchable = false
        popupWindow?.contentView = popupView
        popupWindow?.isFocusable = true
        popupView.findViewById<View>(R.id.view_pop).setOnClickListener {
            popupWindow?.dismiss()
        }
        popupWindow?.setOnDismissListener {
            selectedPosition = -1
            hotTagAdapter.notifyDataSetChanged()
        }
        popupWindow?.showAsDropDown(anchor, 0, dropDownOffset)
    }

    internal fun showFilterPopup(anchor: View) {
        // The popup edits a clone. Changes take effect only on confirm, through
        // commitFilterSelection.
        tempFilterSelectedArray = filterSelectedArray.clone()
        val popupView = LayoutInflater.from(context).inflate(R.layout.pop_zzx_filter_filter, null)
        val rlTop = popupView.findViewById<MaxHeightRecyclerView>(R.id.recycler_view)
        rlTop.maxHeight = maxH
        rlTop.itemAnimator = null
        rlTop.setHasFixedSize(true)
        rlTop.layoutManager = GridLayoutManager(rlTop.context, 4)

        // An existing decoration is dropped before adding a new one, so gaps are not stacked.
        if (rlTop.itemDecorationCount == 1) rlTop.removeItemDecorationAt(0)

        val decoration = GridSectionMultiAvgGapItemDecoration()
        // One gap setup per filter section key, 1 to 4.
        decoration.addSectionDecoration(1, GridSectionMultiAvgGapItemDecoration.SectionDecoration(10f, 10f, 0f, 2f))
        decoration.addSectionDecoration(2, GridSectionMultiAvgGapItemDecoration.SectionDecoration(10f, 10f, 0f, 2f))
        decoration.addSectionDecoration(3, GridSectionMultiAvgGapItemDecoration.SectionDecoration(10f, 10f, 0f, 2f))
        decoration.addSectionDecoration(4, GridSectionMultiAvgGapItemDecoration.SectionDecoration(10f, 10f, 0f, 2f))

        rlTop.addItemDecoration(decoration)

        popupWindow = PopupWindow(ll_root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        rlTop.adapter = filterAdapter
        popupWindow?.isOutsideTouchable = false
        popupWindow?.contentView = popupView
        popupWindow?.isFocusable = true
        popupView.findViewById<View>(R.id.view_pop).setOnClickListener {
            popupWindow?.dismiss()
        }
        popupView.findViewById<View>(R.id.tv_reset).setOnClickListener {
            resetFilters()
        }
        popupView.findViewById<View>(R.id.tv_ok).setOnClickListener {
            commitFilterSelection()
            popupWindow?.dismiss()
        }

        popupWindow?.setOnDismissListener {
            selectedPosition = -1
            hotTagAdapter.notifyDataSetChanged()
        }
        popupWindow?.showAsDropDown(anchor, 0, dropDownOffset)
    }

    internal fun showServiceFragment() {
        val ft = childFragmentManager.beginTransaction()
        ft.add(QJBServiceFragment(), "QJBServiceFragment")
        ft.commit()
    }

    internal fun showSortPopup(anchor: View) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.pop_zzx_filter_sort, null)
        val rlTop = popupView.findViewById<RecyclerView>(R.id.recycler_view)
        rlTop.layoutManager = LinearLayoutManager(context)

        popupWindow = PopupWindow(ll_root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        rlTop.adapter = sortAdapter
        popupWindow?.isOutsideTouchable = false
        popupWindow?.contentView = popupView
        popupWindow?.isFocusable = true
        popupView.findViewById<View>(R.id.view_pop).setOnClickListener {
            popupWindow?.dismiss()
        }
        popupWindow?.setOnDismissListener {
            selectedPosition = -1
            hotTagAdapter.notifyDataSetChanged()
        }
        popupWindow?.showAsDropDown(anchor, 0, dropDownOffset)
    }

    // Restarts from page 0 and asks the presenter to reload. The scroll offset returns to 0 to
    // match.
    internal fun resetPaging() {
        pageIndex = 0
        presenter?.refresh()
        scrollOffset = 0
    }

    @Instrumented
    class ZxCompanyLoadMoreView : CommonLoadMoreView() {
        override fun getRootView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context).inflate(R.layout.layout_zx_company_load_more_view, parent, false)
        }
    }

    // Item types 0 and 1 are company rows, with 1 showing extra hot tags and the ad icon; 2 and 3
    // are image banners.
    inner class ZxTabCompanyAdapter : BaseMultiItemQuickAdapter<CompanyItemNew, BaseViewHolder>(ArrayList()), LoadMoreModule {

        init {
            addItemType(0, R.layout.list_row_zx_company_item_layout)
            addItemType(1, R.layout.list_row_zx_company_item_layout)
            addItemType(2, R.layout.list_row_zx_company_item_layout_recommend_zq)
            addItemType(3, R.layout.list_row_zx_company_item_layout_recommend_zq)

            addChildClickViewIds(R.id.iv_arrow_down)
        }

        override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
            return BaseLoadMoreModule(this)
        }

        override fun convert(helper: BaseViewHolder, item: CompanyItemNew) {
            var setGone1: BaseViewHolder? = helper
            when (item.itemType) {
                0, 1 -> {
                    var sectionCount = 0
                    // The webp URL is computed once and cached on the item, so later binds reuse
                    // it.
                    val picUrl = if (item.converWebpIcon?.endsWith("webp") == true) {
                        item.converWebpIcon
                    } else {
                        item.converWebpIcon = ImageUrlUtils.toWebpUrl(ViewUtils.dp(82).toInt(),
                                item.pubPictures?.url
                                        ?: item.shopLogo.orEmpty())
                        item.converWebpIcon
                    }

                    ViewUtils.loadResizedImage(helper, R.id.row_image, picUrl,
                            ViewUtils.dp(82).toInt(), ViewUtils.dp(82).toInt())

                    val list = ArrayList<String>()
                    val zhuangxiuProductIco = item.zhuangxiuProductIco
                    if (zhuangxiuProductIco != null) {
                        val couponDataList = buildCouponList(zhuangxiuProductIco.quanData, zhuangxiuProductIco.cuxiaoData)
                        if (couponDataList.isNotEmpty()) {
                            helper.setGone(R.id.rv_coupon, false)
                            helper.setGone(R.id.row_section, false)
                            sectionCount = couponDataList.size
                            ViewUtils.setRecyclerAdapter(helper, R.id.rv_coupon,
                                    CouponAdapter(couponDataList,
                                            R.layout.item_zx_coupon, couponDataList as MutableList<CouponData>))
                        } else {

                            helper.setGone(R.id.rv_coupon, true)
                            // The result of setGone is kept, and a null result also hides the
                            // coupon list.
                            setGone1 = helper.setGone(R.id.row_section, true)
                        }
                        if (setGone1 == null) {
                            helper.setGone(R.id.rv_coupon, true)
                        }
                    } else {
                        helper.setGone(R.id.rv_coupon, true)
                    }


                    val tagBeans = item.shopServiceNewTag
                    if (!tagBeans.isNullOrEmpty()) {
                        item.shopServiceNewTag?.let { list.addAll(it) }
                    }
                    val redMarkSignIds = ArrayList<String>()
                    // The guarantee tags are collected so they can be moved to the front for type
                    // 1 rows.
                    for (s in list) {
                        if (s.contains("无恶意增项")
                                || s.contains("按时交付")
                                || s.contains("5年质保")
                                || s.contains("价格承诺")) {
                            redMarkSignIds.add(s)
                        }
                    }
                    if (item.itemType == 1) {
                        val hotTags = ArrayList<String>()
                        if (item.shopAddressCount > 1) {
                            hotTags.add("本市" + item.shopAddressCount + "家门店")
                        }
                        if (item.shopRealsceneArea > 0) {
                            hotTags.add(item.shopRealsceneArea.toString() + "m²实景展厅")
                        }
                        if (item.shopEntityRoomCount > 0) {
                            hotTags.add(item.shopEntityRoomCount.toString() + "个实体样板间")
                        }
                        if (hotTags.isNotEmpty()) {
                            for (a in redMarkSignIds) {
                                list.remove(a)
                            }
                            // Type 1 order is guarantee tags, then store hot tags, then the
                            // remaining tags. This reordering happens only when there is at least
                            // one hot tag.
                            list.addAll(0, redMarkSignIds)
                            list.addAll(redMarkSignIds.size, hotTags)
                        }
                    }
                    val rankTags = item.rankTags
                    if (TextUtils.isEmpty(rankTags)) {
                        helper.setGone(R.id.tv_rank, true)
                    } else {
                        helper.setText(R.id.tv_rank, rankTags)
                        helper.setGone(R.id.tv_rank, false)
                        item.rankType?.let {
                            var ic = 0
                            when {
                                it.contains("热门") -> {
                                    ic = R.drawable.ic_zzx_rank_remen
                                }
                                it.contains("点评") -> {
                                    ic = R.drawable.ic_zzx_rank_dianping
                                }
                                it.contains("设计") -> {
                                    ic = R.drawable.ic_zzx_rank_sheji
                                }
                                it.contains("施工") -> {
                                    ic = R.drawable.ic_zzx_rank_sigong
                                }
                                it.contains("服务") -> {
                                    ic = R.drawable.ic_zzx_rank_fuwu
                                }
                                it.contains("人气") -> {
                                    ic = R.drawable.ic_zzx_rank_renqi
                                }
                            }
                            ViewUtils.setDrawableLeft(helper.getView<TextView>(R.id.tv_rank), ic)
                        }
                    }
                    ViewUtils.setImageUrl(helper, R.id.row_image, item.pubPictures?.url
                            ?: item.shopLogo)
                    helper.setGone(R.id.row_icon_play, item.videoPhoto != 1)

                    helper.setText(R.id.row_name, item.shopName.orEmpty())
                    helper.setText(R.id.row_distance, item.distance.orEmpty())
                    // Distance is hidden when empty or when it reads "0.0km" or "0.00km", compared
                    // case-insensitively.
                    helper.setGone(R.id.row_distance, TextUtils.isEmpty(item.distance)
                            || "0.0km" == item.distance?.toLowerCase()
                            || "0.00km" == item.distance?.toLowerCase())
                    helper.setGone(R.id.row_ad_icon, (item.itemType != 1))
                    if (item.isCityToupai == 1) {
                        helper.setGone(R.id.row_toupai, false)
                        helper.setText(R.id.row_toupai, "本市头牌")
                    } else if (item.isToupai == 1) {
                        helper.setGone(R.id.row_toupai, false)
                        helper.setText(R.id.row_toupai, "本区头牌")
                    } else {
                        val cpcShopTagBeans = item.cpcShopTag
                        val cpcShopTagName = if ((cpcShopTagBeans?.isNotEmpty() == true))
                            item.cpcShopTag?.get(0)?.tagName else null
                        if (item.itemType == 1 && !TextUtils.isEmpty(cpcShopTagName)) {
                            helper.setGone(R.id.row_toupai, false)
                            helper.setText(R.id.row_toupai, cpcShopTagName)
                        } else {
                            helper.setGone(R.id.row_toupai, true)
                        }
                    }
                    if (item.cptShopTop == 1) {
                        helper.setGone(R.id.row_authentic_icon, false)
                        helper.setImageResource(R.id.row_authentic_icon,
                                R.drawable.ic_exclusive_shop_normal)
                        helper.getView<ImageView>(R.id.row_authentic_icon)?.let { view ->
                            view.layoutParams?.let {
                                it as ConstraintLayout.LayoutParams
                                it.width = ViewUtils.dp(59).toInt()
                                view.layoutParams = it
                            }
                        }
                    } else if (item.category == 1) {
                        helper.setGone(R.id.row_authentic_icon, false)
                        helper.setImageResource(R.id.row_authentic_icon,
                                R.drawable.ic_senior_shop_normal)
                        helper.getView<ImageView>(R.id.row_authentic_icon)?.let { view ->
                            view.layoutParams?.let {
                                it as ConstraintLayout.LayoutParams
                                it.width = ViewUtils.dp(16).toInt()
                                view.layoutParams = it
                            }
                        }
                    } else {
                        helper.setGone(R.id.row_authentic_icon, true)
                    }
                    val goodPercent = item.goodPercent
                    helper.setText(R.id.row_rate, if (!goodPercent.isNullOrBlank()
                            && !goodPercent.contains("暂无评价"))
                        item.goodPercent + "好评率" else "暂无评价")
                    ViewUtils.setRating(helper, R.id.row_rating_bar,
                            item.shopEvaluationScore?.star?.toFloat() ?: 0.0f)
                    val infoList = ArrayList<String>()
                    val shopEvaluationScore = item.shopEvaluationScore
                    if (shopEvaluationScore != null) {
                        val designScore = shopEvaluationScore.designScore
                        if (!designScore.isNullOrBlank()) {
                            infoList.add("设计 " + shopEvaluationScore.designScore)
                        }
                        val constructionScore = shopEvaluationScore.constructionScore
                        if (!constructionScore.isNullOrBlank()) {
                            infoList.add("施工 " + shopEvaluationScore.constructionScore)
                        }
                        val servicesScore = shopEvaluationScore.servicesScore
                        if (!servicesScore.isNullOrBlank()) {
                            infoList.add("服务 " + shopEvaluationScore.servicesScore)
                        }
                    }
                    val des = TextUtils.join(" | ", infoList)
                    if (TextUtils.isEmpty(des)) {
                        helper.setGone(R.id.row_scores, true)
                    } else {
                        helper.setGone(R.id.row_scores, false)
                        helper.setText(R.id.row_scores,
                                JsonUtils.colorText(
                                        context, des, "|", R.color.color_D2D2D2))
                    }
                    // Online-supervisor shops hide the badge unless they are exclusive (cptShopTop
                    // 1) or senior (category 1).
                    if (item.specialService != null
                            && item.specialService!!.contains("online_supervisor")
                            && item.cptShopTop != 1 && item.category != 1) {
                        helper.setGone(R.id.row_authentic_icon, true)
                    }
                    if (list.isEmpty()) {
                        helper.setGone(R.id.row_rv, true)
                    } else {
                        helper.setGone(R.id.row_rv, false)
                        ViewUtils.setRecyclerAdapter(helper, R.id.row_rv,
                                CompanyTagAdapter(list,
                                        R.layout.item_zx_company_tag_2, list as MutableList<String>))
                    }

                    // The coupon section shows when it has entries. The expand arrow shows only
                    // with more than one entry.
                    helper.setGone(R.id.row_section, sectionCount == 0)
                    helper.setGone(R.id.iv_arrow_down, !(sectionCount > 1))
                }
                2 -> {
                    val device_size = ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(28f)

                    val imageUrl: String?
                    if (item.recommendZQBean?.imageUrl?.endsWith("webp") == true) {
                        imageUrl = item.recommendZQBean?.imageUrl
                    } else {
                        imageUrl = ImageUrlUtils.toWebpUrl(device_size, item.recommendZQBean?.imageUrl
                                ?: "").also {
                            item.recommendZQBean?.imageUrl = it
                        }
                    }
                    // Banner height is 22% of its width. For example, a 1000 px width gives 220
                    // px.
                    val h = (device_size * 0.22).toInt()
                    ViewUtils.loadResizedImage(helper, R.id.row_image, imageUrl, device_size, h)
                    helper.getView<JiaSimpleDraweeView>(R.id.row_image).layoutParams.height = h
                }
                3 -> {
                    val device_size = ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(28f)
                    val imageUrl: String?
                    if (item.qjbImgUrl?.endsWith("webp") == true) {
                        imageUrl = item.qjbImgUrl
                    } else {
                        imageUrl = ImageUrlUtils.toWebpUrl(device_size, item.qjbImgUrl
                                ?: "").also {
                            item.qjbImgUrl = it
                        }
                    }
                    // QJB image height is 17.5% of its width. For example, a 1000 px width gives
                    // 175 px.
                    val h = (device_size * 0.175).toInt()
                    ViewUtils.loadResizedImage(helper, R.id.row_image, imageUrl, device_size, h)
                    helper.getView<JiaSimpleDraweeView>(R.id.row_image).layoutParams.height = h
                }
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val baseViewHolder = super.onCreateViewHolder(parent, viewType)
            // When no company exists, the load-more footer shows a tappable prompt that opens the
            // address page.
            if (viewType == BaseQuickAdapter.LOAD_MORE_VIEW && noCompany) {
                val textView = baseViewHolder.getView<TextView>(R.id.tv_no_more)
                val ss = SpannableStringBuilder("没有中意的商家，精选排行榜帮你搞定>>")
                // "精" is at index 8. The first 8 characters are grey, 8 to 13 ("精选排行榜") are blue,
                // and 13 to 19 are grey; 19 is the full text length.
                val charIdx = "没有中意的商家，精选排行榜帮你搞定>>".indexOf("精")
                ss.setSpan(ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.color_848494)), 0, charIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val clr = ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.color_528ef7))
                ss.setSpan(clr,
                        charIdx,
                        charIdx + 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.color_848494)),
                        charIdx + 5,
                        19,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = ss
                textView.setOnClickListener { trackAndOpenAddress(3) }
            }
            return baseViewHolder
        }
    }
}
