package com.selsavex.zixun.ui.designer.list.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.facebook.drawee.generic.RoundingParams
import com.google.android.material.appbar.AppBarLayout
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.DesignerListPresenter
import com.selsavex.zixun.model.designer.DesignerListEntity
import com.selsavex.zixun.model.designer.DesignerOptionsEntity
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.BannerHolderCreator
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.BannerItemClickListener
import com.selsavex.zixun.DesignerListView
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.Router
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.designer.DesignerPageActivity
import com.selsavex.zixun.ui.dialog.ReservationDesignerAllDialogFragment
import com.selsavex.zixun.widget.filter.VerticalDrawerLayout
import com.selsavex.zixun.widget.recycler.FindDesignerLoadMoreView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_find_designer_list_pay.*
import kotlin.math.abs

class PayDesignerListFragment :
    BaseMvpFragment<DesignerListPresenter>(), DesignerListView {
    internal var priceMode = false

    /**
     * This mirrors the drawer state and is written both by tab clicks and by the drawer listener.
     */
    @Volatile
    internal var drawerOpened = false
    var pageIndex = 0
    internal var priceTitle = "全部"
    internal var styleTitle = "全部"
    internal var designerTitle = "全部"
    internal var priceOption = DesignerOptionsEntity.OptionBean(0, "全部")
    internal var styleOption: DesignerOptionsEntity.OptionBean = DesignerOptionsEntity.OptionBean(0, "全部")
    internal var designerOption: DesignerOptionsEntity.OptionBean = DesignerOptionsEntity.OptionBean(0, "全部")
    /**
     * -1 means no filter tab has been selected yet. uncheckViewBlock ignores ids other than the
     * three tabs, so passing -1 does nothing.
     */
    internal var selectedFilterId = -1
    internal var appBarExpanded = false
    internal var scrollState = 0
    internal val mAdapter by lazy(PayDesignerListFragmentMAdapterClosure2(this))
    /**
     * Toggles the top drawer for one filter tab. The same tab closes it, a different tab swaps the
     * drawer content while it stays open, and any tab opens it when closed. The title and type are
     * sent with the click event before any state changes.
     */
    internal val drawerInteractionBlock: (Int, () -> Unit) -> Any = { viewId: Int, exp2: () -> Unit ->
        val (title, type) = when (viewId) {
            R.id.tv_price -> priceTitle to 0
            R.id.tv_style -> styleTitle to 1
            R.id.tv_designer -> designerTitle to 2
            else -> "" to 0
        }
        tracker?.track(
            "designer_filter_click",
            pageName,
            ObjectInfo().also {
                ViewUtils.putPosition(it, type.toString())
                ViewUtils.putAction(it, title)
            }
        )
        if (drawerOpened) {
            // A second tap on the open tab closes the drawer, and drawerOpened is cleared here
            // rather than waiting for the close callback.
            if (selectedFilterId == viewId) {
                drawerOpened = false
                uncheckViewBlock.invoke(viewId)
                drawer_layout.closeDrawer(Gravity.TOP)
            } else {
                // The old tab is unchecked before the new one is checked, so only one filter tab
                // appears active.
                uncheckViewBlock.invoke(selectedFilterId)
                checkViewBlock.invoke(viewId)
                selectedFilterId = viewId
                exp2.invoke()
            }
        } else {
            drawerOpened = true
            checkViewBlock.invoke(viewId)
            // exp2 repopulates the drawer only when the tab changes. Reopening the same tab reuses
            // the list it already shows.
            if (selectedFilterId != viewId) {
                selectedFilterId = viewId
                exp2.invoke()
            }
            // Opening is posted so it runs after this click has finished and after exp2 has filled
            // the drawer's list.
            drawer_layout.post {
                drawer_layout.openDrawer(Gravity.TOP)
            }
        }
    }
    internal val checkViewBlock: (Int) -> Unit = { viewId: Int ->
        val view = requireView().findViewById(viewId) as View
        if (view is CheckedTextView) {
            view.isChecked = true
        }
    }
    internal val uncheckViewBlock: (Int) -> Unit = { viewId: Int ->
        when (viewId) {
            R.id.tv_designer, R.id.tv_price, R.id.tv_style ->
                (requireView().findViewById(viewId) as CheckedTextView).isChecked = false
        }
    }

    internal val listVerticalAdapter by lazy(PayDesignerListFragmentListVerticalAdapterClosure2(this))
    internal val labelFilterAdapter by lazy(PayDesignerListFragmentLabelFilterAdapterClosure2(this))
    internal var filterOptions: List<DesignerOptionsEntity.Options>? = null

    /**
     * Builds the request for one page of 15 designers. For example, page 2 with only a style
     * picked sends page_index=2, page_size=15, the city, and a one-entry designer_option_list.
     */
    override fun getParams(): HashMap<Any, Any> {
        val map = HashMap<Any, Any>()
        pageIndex.also { map.put("page_index", it) }
        15.also { map.put("page_size", it) }
        DataManage.readCityName().also { map.put("city", it) }
        val options = ArrayList<DesignerOptionsEntity.Options>()
        // "全部" marks the unfiltered choice, so that option is left out of the request. If every
        // filter is "全部", an empty list is sent.
        priceOption.run {
            if ("全部" != itemTitle) {
                options.add(DesignerOptionsEntity.Options(priceTitle, arrayListOf(this)))
            }
        }
        styleOption?.run {
            if ("全部" != itemTitle) {
                options.add(DesignerOptionsEntity.Options(styleTitle, arrayListOf(this)))
            }
        }
        designerOption?.run {
            if ("全部" != itemTitle) {
                options.add(DesignerOptionsEntity.Options(designerTitle, arrayListOf(this)))
            }
        }
        map.put("designer_option_list", options)
        return map
    }

    override fun getFilterTypeIds(): String = "1,2,3"

    override fun getListLimit(): Int = 30

    override fun getPageName(): String = "page_designer_pay_list"

    override fun getContentViewLayoutId(): Int = R.layout.activity_find_designer_list_pay

    override fun initData() {
        presenter = DesignerListPresenter(this)
        loadBanner()
        loadDesignerList()
        loadFilterOptions()
    }

    override fun initViews() {
        app_bar
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                    // i is the app bar's vertical offset, which is 0 when fully expanded and
                    // negative as it collapses. With top_layout 300px tall, an offset of -120
                    // gives 1 and -300 gives 0.
                    appBarExpanded = i == 0
                    // 1 while the header is at least partly visible, 0 once it is fully collapsed
                    scrollState = if (i == 0) {
                        1
                    } else if (abs(i) < top_layout.height) {
                        1
                    } else {
                        0
                    }
                    updateSelectedBackground(scrollState)
                }
            })
        refresh_layout
            .setPtrHandler(object : PtrDefaultHandler() {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    resetAndReload()
                }

                override fun checkCanDoRefresh(
                    frame: PtrFrameLayout,
                    content: View,
                    header: View
                ): Boolean {
                    // Pull-to-refresh is allowed only while the app bar is fully expanded.
                    // Otherwise the pull would fight the collapsing header.
                    return if (appBarExpanded) {
                        PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                    } else {
                        appBarExpanded
                    }
                }
            })
        refresh_layout.setEnabledNextPtrAtOnce(true)
        refresh_layout
            .disableWhenHorizontalMove(true)
        (banner.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.apply {
                // The banner keeps a fixed aspect ratio of usable width to height of 3.94. For
                // example, 1080px width minus 30px margins on each side gives 1020 / 3.94 ≈ 258px
                // height.
                height = ((ScreenUtils2.getScreenWidth() - leftMargin - rightMargin) / 3.94f).toInt()
            }

        setupRecyclerView()
        setupDrawer()
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
        }
    }

    //展示条目筛选
    internal fun populateStyleOptions(optionBeans: ArrayList<DesignerOptionsEntity.OptionBean>?) {
        app_bar.setExpanded(false)
        recycler_view3.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 4)
            setPadding(
                ViewUtils.dp(19).toInt(),
                ViewUtils.dp(19).toInt(),
                ViewUtils.dp(19).toInt(),
                ViewUtils.dp(29).toInt()
            )
            // recycler_view3 is shared by the grid and list layouts. Removing the single existing
            // decoration keeps spacing from stacking when the drawer switches between them.
            if (itemDecorationCount == 1) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(
                GridSpacingDecoration(
                    resources,
                    4,
                    R.dimen.dp10,
                    false
                )
            )
        }
        if (labelFilterAdapter.data.isNullOrEmpty()) {
            recycler_view3.apply {
                adapter = labelFilterAdapter
                labelFilterAdapter.setNewInstance(optionBeans)
            }
        } else {
            recycler_view3.apply {
                adapter = labelFilterAdapter
                labelFilterAdapter.setNewInstance(optionBeans)
            }
        }
        labelFilterAdapter.setOnItemClickListener { _, _, i ->
            val bean = labelFilterAdapter.getItem(i)
            tracker?.track(
                "designer_filter_click",
                pageName,
                ObjectInfo().also {
                    ViewUtils.putPosition(it, i.toString())
                    ViewUtils.putAction(it, "${styleTitle}/${bean?.itemTitle}")
                }
            )
            // Choosing the option already in effect just closes the drawer, with no reload.
            if (styleOption?.itemId == bean?.itemId) {
                drawer_layout
                    .closeDrawer(Gravity.TOP)
                return@setOnItemClickListener
            }
            // The title falls back to the tab name when "全部" is picked, so the tab never shows
            // "全部".
            styleOption = bean!!
            tv_style.text =
                if (bean.itemTitle == "全部") styleTitle else bean.itemTitle
            labelFilterAdapter.selectItem(i)
            // Any new filter restarts from the first page.
            resetPageAndLoad()
            drawer_layout
                .closeDrawer(Gravity.TOP)
        }
    }

    //价格设计师条目筛选
    internal fun populatePriceOrDesignerOptions(
        optionBeans: MutableList<DesignerOptionsEntity.OptionBean>?,
        isPriceOption: Boolean
    ) {
        // One adapter serves both the price and designer lists, and priceMode decides which option
        // the click updates.
        priceMode = isPriceOption
        // The title is taken once here and is used in the click events sent from this list.
        val title = if (priceMode) priceTitle else designerTitle
        recycler_view3.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            setPadding(
                ViewUtils.dp(24).toInt(),
                ViewUtils.dp(9).toInt(),
                ViewUtils.dp(22).toInt(),
                ViewUtils.dp(19).toInt()
            )
            if (itemDecorationCount == 1) {
                removeItemDecorationAt(0)
            }
        }
        if (listVerticalAdapter.data.isNullOrEmpty()) {
            recycler_view3.apply {
                adapter = listVerticalAdapter
                listVerticalAdapter.setNewInstance(optionBeans)
            }
        } else {
            recycler_view3.apply {
                adapter = listVerticalAdapter
                listVerticalAdapter.setNewInstance(optionBeans)
            }
        }
        listVerticalAdapter.setOnItemClickListener { _, _, i ->
            val bean = listVerticalAdapter.getItem(i)
            tracker?.track(
                "designer_filter_click",
                pageName,
                ObjectInfo().also {
                    ViewUtils.putPosition(it, i.toString())
                    ViewUtils.putAction(it, "${title}/${bean?.itemTitle}")
                }
            )
            if (priceMode) {
                // The same item closes the drawer without reloading, as the style list does.
                if (priceOption.itemId == bean?.itemId) {
                    drawer_layout
                        .closeDrawer(
                            Gravity.TOP
                        )
                    return@setOnItemClickListener
                }

                priceOption = bean!!
                tv_price.text =
                    if (bean.itemTitle == "全部") priceTitle else bean.itemTitle
                listVerticalAdapter.selectItem(i)
                resetPageAndLoad()
            } else {
                if (designerOption?.itemId == bean?.itemId) {
                    drawer_layout
                        .closeDrawer(
                            Gravity.TOP
                        )
                    return@setOnItemClickListener
                }

                designerOption = bean!!
                tv_designer.text =
                    if (bean.itemTitle == "全部") designerTitle else bean.itemTitle
                listVerticalAdapter.selectItem(i)
                resetPageAndLoad()
            }
            drawer_layout
                .closeDrawer(Gravity.TOP)
        }
    }

    internal var pendingRefresh = false

    /**
     * State 0 (header collapsed) paints the filter bar white, and state 1 paints it grey. A
     * detached fragment throws here instead of resolving a colour.
     */
    internal fun updateSelectedBackground(scrollState: Int) {
        when (scrollState) {
            0 -> {
                selected_layout?.apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            activity ?: throw NullPointerException(),
                            R.color.white
                        )
                    )
                }
            }
            1 -> {
                selected_layout?.apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            activity ?: throw NullPointerException(),
                            R.color.color_f5f6f9
                        )
                    )
                }
            }
        }
    }

    /**
     * A pull refresh reloads the banner as well as page 0. A filter change only reloads the list.
     */
    internal fun resetAndReload() {
        pageIndex = 0
        loadBanner()
        loadDesignerList()
    }

    internal fun loadDesignerList() {
        presenter.loadDesignerList(object :
            RemoteRequest.ResultCallback2<DesignerListEntity, Error> {
            override fun onRemoteResultSuccess(result: DesignerListEntity?) {
                // Load-more and the refresh spinner are completed before the result is checked, so
                // neither stays stuck on an empty or null response.
                mAdapter.loadMoreModule.loadMoreComplete()
                refresh_layout?.apply {
                    if (isRefreshing) {
                        refreshComplete()
                    }
                }
                result?.designerList?.apply {
                    if (isNotEmpty()) {
                        // Page 0 replaces the list and turns load-more on. Later pages append.
                        if (pageIndex == 0) {
                            mAdapter.setNewInstance(this)
                            mAdapter.loadMoreModule.isEnableLoadMore = true
                        } else {
                            mAdapter.addData(this)
                        }
                        // pageIndex advances only after a non-empty page, so an empty or failed
                        // page is asked for again next time.
                        pageIndex++
                    } else {
                        // An empty or null first page clears the list to show the empty view. An
                        // empty later page marks the end of load-more.
                        if (pageIndex == 0) {
                            mAdapter.setNewData(null)
                        } else {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
                    ?: if (pageIndex == 0) {
                        mAdapter.setNewData(null)
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
            }

            override fun onRemoteResultFail(result: Error) {
                refresh_layout?.apply {
                    if (isRefreshing) {
                        refreshComplete()
                    }
                }
                mAdapter.loadMoreModule.loadMoreComplete()
                // After a failure load-more stays off until a page-0 load succeeds.
                mAdapter.loadMoreModule.isEnableLoadMore = false
            }
        })
    }

    fun loadBanner() {
        presenter.loadBanner(object : RemoteRequest.ResultCallback2<BannerAdEntity, Error> {
            override fun onRemoteResultSuccess(result: BannerAdEntity?) {
                banner?.apply {
                    visibility = View.VISIBLE
                }
                setBannerList(result?.bannerList)
            }

            override fun onRemoteResultFail(result: Error?) {}
        })
    }

    fun loadFilterOptions() {
        presenter.loadFilterOptions(PayDesignerListFragmentGetOptionsClosure(this))
    }

    fun setupDrawer() {
        drawer_layout.run {
            setScrimColor(Color.parseColor("#80000000"))
            setDrawerLockMode(1)
            setDrawerListener(object : VerticalDrawerLayout.VerticalDrawerListener {
                override fun onVerticalDrawerClosed(drawerView: View) {
                    // Closing the drawer by any means unchecks the active tab. selectedFilterId is
                    // kept, so reopening that tab skips repopulating.
                    uncheckViewBlock.invoke(selectedFilterId)
                    drawerOpened = false
                }

                override fun onVerticalDrawerOpened(drawerView: View) {
                    drawerOpened = true
                    // While the drawer is open, appBarExpanded is forced false, which blocks
                    // pull-to-refresh under it.
                    appBarExpanded = false
                }

                override fun onVerticalDrawerStateChanged(newState: Int) {}
                override fun onVerticalDrawerSlide(drawerView: View, slideOffset: Float) {}
                override fun onVerticalDrawerCloseStrike() {}
            })
        }
    }

    fun setupRecyclerView() {
        recycler?.apply {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, a page replaced by setNewInstance redraws at once.
            itemAnimator = null
            addItemDecoration(
                ColorDividerDecoration(
                    resources, R.color.transparent, R.dimen.dp10,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
        recycler.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            handleLoadMore(false)
            loadDesignerList()
        }
        mAdapter.run {
            setEmptyView(JiaLoadingView(this@PayDesignerListFragment.context))
            loadMoreModule.loadMoreView = FindDesignerLoadMoreView().apply {
                onPublishClick = object : FindDesignerLoadMoreView.IPublishClick {
                    override fun onClick(view: View?) {
                        tracker.track("find_designer_list_right_click", pageName, ObjectInfo())
                        showAllDesignersDialog()
                    }
                }
            }
            // Load-more starts off and is enabled by the first successful non-empty page.
            loadMoreModule.isEnableLoadMore = false
            // On every full data change the empty view is swapped between the loading view and the
            // empty layout.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    updateEmptyView()
                }
            })
        }
        mAdapter.setOnItemClickListener { _, _, i ->
            val bean = mAdapter.getItem(i)
            val info = ObjectInfo()
            info.putObjectId(bean?.designerId)
            ViewUtils.putPosition(info, i.toString())
            tracker.track("designer_item_click", pageName, info)
            context?.run {
                startActivity(
                    DesignerPageActivity.createIntent(this@PayDesignerListFragment.context, bean?.designerId)
                )
            }
        }
    }

    internal fun resetPageAndLoad() {
        pageIndex = 0
        loadDesignerList()
    }

    internal fun setBannerList(bannerBeans: List<BannerAdEntity.BannerBean>?) {
        if (bannerBeans.isNullOrEmpty()){
            banner?.visibility = View.GONE
        }else{
            banner.visibility = View.VISIBLE
            (banner as ConvenientBanner<BannerAdEntity.BannerBean>).setPages({ BannerViewHolder() }, bannerBeans)
            banner.setOnItemClickListener(object : BannerItemClickListener {
                override fun onItemClick(position: Int) {
                    // position indexes the list passed to setPages, which is the same list
                    // captured here.
                    val bean = bannerBeans!![position]
                    val info =
                        ObjectInfo().putObjectId(bean.adId.toString()).putEntity(0.toString())
                            .putAction(bean.address)
                    ViewUtils.putAction(info, bean.title)
                    tracker?.track("banner_click", pageName, info)
                    Router.open(context, bean.address)
                }
            })
            // Looping and indicator dots are only set up when there is more than one page.
            if (bannerBeans.size > 1) {
                banner.setCanLoop(true)
                banner.setPointViewVisible(true)
                banner
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                banner.setPageIndicator(
                    intArrayOf(
                        R.color.transparent,
                        R.drawable.shape_ea4d44_corner50
                    )
                )
                banner
                    .startTurning(5000L)
                val pointsParentLayout =
                    banner.loPageTurningPoint
                pointsParentLayout.setBackgroundResource(R.drawable.shape_99ffffff_corner50)
                (pointsParentLayout?.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    bottomMargin = ViewUtils.dp(5).toInt()
                }
                // Each indicator dot is reshaped to a 10dp by 3dp bar with no padding.
                if (pointsParentLayout.childCount > 1) {
                    var i = 0
                    val size = pointsParentLayout.childCount
                    while (i < size) {
                        val childView = pointsParentLayout.getChildAt(i)
                        childView.layoutParams.run {
                            width = ViewUtils.dp(10).toInt()
                            height = ViewUtils.dp(3).toInt()
                            childView.setPadding(0, 0, 0, 0)
                        }
                        i++
                    }

                }
            } else {
                banner.setCanLoop(false)
                banner.setPointViewVisible(false)
            }
        }
    }

    //弹出全部设计师列表
    internal fun showAllDesignersDialog() {
        // The package name is force-unwrapped, so this throws if the fragment is not attached to
        // an activity.
        val fragment =
            ReservationDesignerAllDialogFragment.newInstance(activity?.packageName!!)
        (activity as? BaseActivity<*>)?.showDialog(fragment)
    }

    /**
     * When the list has no data, the empty layout is shown. Otherwise the loading view is put
     * back, so the next page-0 load that clears data shows the empty layout through onChanged.
     */
    internal fun updateEmptyView() {
        if (mAdapter.data.size < 1) {
            mAdapter.setEmptyView(R.layout.layout_find_designer_list_pay_empty)
        } else {
            mAdapter.setEmptyView(JiaLoadingView(context))
        }
    }

    internal fun bindFilterClick(filterView: CheckedTextView, showOptions: () -> Unit) {
        filterView.setOnClickListener {
            app_bar.setExpanded(false)
            // The tab is made unclickable while the drawer logic runs, then made clickable again.
            filterView.isClickable = false
            drawerInteractionBlock.invoke(it.id, showOptions)
            filterView.isClickable = true
        }
    }

    fun handleLoadMore(refresh: Boolean) {
    }

    class BannerViewHolder : BannerHolderCreator<BannerAdEntity.BannerBean> {
        lateinit var view: View

        /**
         * view is set only when context is non-null. With a null context, returning the unset
         * lateinit view throws.
         */
        override fun createView(context: Context?): View {
            context?.let {
                view = LayoutInflater.from(it).inflate(R.layout.layout_cb_banner, null, false)
            }
            return view
        }

        /**
         * bindView draws into the view made by this holder's createView, so each holder serves one
         * page view.
         */
        override fun bindView(context: Context?, i: Int, bannerBean: BannerAdEntity.BannerBean?) {
            if (context != null) {
                val coverImage = view?.findViewById<JiaSimpleDraweeView>(R.id.cover_image)
                coverImage?.hierarchy?.apply {
                    //设置圆角属性，圆角半径
                    val roundingParams = RoundingParams.fromCornersRadius(
                        ViewUtils.dpFloat(5.0f)
                    )
                    // The rounding colour is set to white to match the 5dp rounded corners on the
                    // cover.
                    roundingParams.setOverlayColor(ContextCompat.getColor(context, R.color.color_white))
                    setRoundingParams(roundingParams)
                }
                coverImage?.setImageUrlWithFlag(bannerBean?.imageUrl, true)
            }
        }
    }

    companion object {
        fun newInstance(): PayDesignerListFragment {
            val args = Bundle()
            val fragment = PayDesignerListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
