package com.selsavex.zixun.ui.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bigkoo.convenientbanner.ConvenientBanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.generic.RoundingParams
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaPullRefreshLayout
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BannerItemHolder
import com.selsavex.zixun.BaseFragmentPagerAdapter
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.PageTrackable
import com.selsavex.zixun.fragment.WebViewFragment
import com.selsavex.zixun.CityWebFragment
import com.selsavex.zixun.ColorDividerDecoration
import androidx.core.content.ContextCompat
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.DrawableUtils
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.HomePresenter
import com.selsavex.zixun.HomeRefreshIconEvent
import com.selsavex.zixun.HomeView
import com.selsavex.zixun.HouseInfoUpdatedEvent
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.selsavex.zixun.LoginHelper
import com.selsavex.zixun.UnreadCountEvent as MessageCountEvent
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.OnTabClickListener
import `in`.srain.cube.views.ptr.PtrHandler
import com.selsavex.zixun.RefreshDoneEvent
import com.selsavex.zixun.RefreshEvent2
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.RefreshPlusEvent
import com.selsavex.zixun.RemoteDataSource
import com.selsavex.zixun.Router
import com.selsavex.core.utils.ScreenUtils
import com.selsavex.zixun.ScrollEvent
import com.selsavex.zixun.ScrollToTopEvent
import com.selsavex.zixun.SearchEvent
import com.selsavex.zixun.TabIconEvent
import com.selsavex.zixun.TopEvent
import com.selsavex.zixun.Tracker
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.VisibilityAware
import com.selsavex.zixun.model.ChannelEntity
import com.selsavex.zixun.model.city.CityInfo
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.home.CHotWordBean
import com.selsavex.zixun.model.home.IndexPlusEntity
import com.selsavex.zixun.model.home.SuspensionAdEntity
import com.selsavex.zixun.model.usercenter.ServiceIconBean
import com.selsavex.zixun.ui.base.BaseWebFragment
import com.selsavex.zixun.ui.city.CityListActivity
import com.selsavex.zixun.ui.home.adapter.HKingAdapter1
import com.selsavex.zixun.ui.home.adapter.HKingAdapter2
import com.selsavex.zixun.ui.home.homepage.CRcmdVideoFragment
import com.selsavex.zixun.ui.home.homepage.HomeCaseFragment
import com.selsavex.zixun.ui.home.homepage.HomeMeitu3DFragment
import com.selsavex.zixun.ui.home.homepage.HomeMeituFragment
import com.selsavex.zixun.ui.home.homepage.HomeNSpecialFragment
import com.selsavex.zixun.ui.home.homepage.HouseStyleFragment
import com.selsavex.zixun.ui.home.homepage.RcmdFragment
import com.selsavex.zixun.ui.home.qijiahao.QuavaVoHaoFragment
import com.selsavex.zixun.ui.home.topic.home.HomeTopicFragment
import com.selsavex.zixun.ui.user.MessageActivity
import com.selsavex.zixun.widget.indicator.HIndicator
import com.selsavex.zixun.widget.jia.listener.AppBarStateChangeListener
import com.selsavex.zixun.widget.popupwindow.Tips
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.HorizontalRecyclerView
import com.selsavex.zixun.widget.textview.AdvTextSwitcher
import com.selsavex.zixun.widget.textview.Switcher
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLDecoder

open class CHomeFragment : BaseMvpFragment<HomePresenter>(), HomeView, View.OnClickListener, VisibilityAware {
    private val mHandler: Handler by lazy(CHomeFragmentMHandlerClosure2)
    internal var pagerAdapter: HomePagerAdapter? = null
    internal var morePopupWindow: PopupWindow? = null
    internal var tabIndex = 0
    internal var lastScrollTime = 0L
    internal var currentPageIndex = 0
    internal var appBarOffset = 0

    internal var hoverEnterAnimator: AnimatorSet? = null
    internal var hoverExitAnimator: AnimatorSet? = null
    internal var hoverOriginX = 0
    internal var hoverEndX = 0
    internal var lastHoverEventTime = 0L
    internal var hoverOffsetX = 0
    private var cityPinyin: String = ""
    internal var isRecyclerIdle = true //是否滑动recyclerView
    internal var appBarState: AppBarStateChangeListener.State = AppBarStateChangeListener.State.IDLE //AppBar状态
    private val mLayoutBottomNotLogin by lazy {
        val view = requireView().findViewById<ViewStub>(R.id.vs_bottom_notlogin).inflate()
        view.setOnClickListener {
            if (!DataManage.isLogin()) {
                LoginHelper.toLogin(context, "")
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_bottom_close).setOnClickListener(HideOnClickListener(view))
        return@lazy view
    }
    private val mSwitcher: Switcher by lazy(CHomeFragmentMSwitcherClosure2)

    private val ptrHandler by lazy {
        object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // The child page refreshes its own content and gets the pull layout so it can end
                // the refresh; the shared header data is reloaded in every case.
                if (pagerAdapter?.getCurrentFragment(requireView().findViewById(R.id.view_pager)) is HomeScrollHandler) {
                    (pagerAdapter?.getCurrentFragment(requireView().findViewById(R.id.view_pager)) as HomeScrollHandler).doRefresh(
                        PtrHolder(requireView().findViewById(R.id.pull_to_refresh_view))
                    )
                }
                refreshData()
            }

            override fun checkCanDoRefresh(
                frame: PtrFrameLayout,
                content: View,
                header: View
            ): Boolean {
                // Refresh is blocked while the horizontal icon row is being dragged or is still
                // settling, so a sideways swipe does not also pull down.
                if (!isRecyclerIdle) {
                    return false
                }
                // Pull-to-refresh starts only when the app bar is fully expanded (offset 0) and
                // the current page agrees; pages that are not HomeScrollHandler never refresh this
                // way.
                return if (appBarOffset != 0) {
                    false
                } else {
                    val f = pagerAdapter?.getFragment(currentPageIndex)
                    if (f is HomeScrollHandler) {
                        f.canDoRefresh()
                    } else {
                        false
                    }
                }
            }
        }
    }

    internal val mHKingAdapter1: HKingAdapter1 by lazy(CHomeFragmentMHKingAdapter1Closure2)

    internal val mHKingAdapter2: HKingAdapter2 by lazy(CHomeFragmentMHKingAdapter2Closure2)

    internal val mHoverAdapter: HoverAdapter by lazy(CHomeFragmentMHoverAdapterClosure2)

    internal val mTipsAdapter: BaseQuickAdapter<IndexPlusEntity.PlusBean, BaseViewHolder> by lazy(
        CHomeFragmentMTipsAdapterClosure2(this)
    )

    private var moreRecyclerView: RecyclerView? = null
    override fun getContentViewLayoutId(): Int = R.layout.fragment_chome_tab

    override fun allowTrack() {
        super.allowTrack()
        val fragment = pagerAdapter?.getFragment(currentPageIndex)
        if (fragment is PageTrackable) {
            fragment.allowTrack()
        }
    }

    override fun forbidTrack() {
        super.forbidTrack()
        try {
            val fragment = pagerAdapter?.getFragment(currentPageIndex)
            if (fragment is PageTrackable) {
                fragment.forbidTrack()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        cityPinyin = DataManage.readCityTag()
        presenter = HomePresenter(this@CHomeFragment)
        requireView().findViewById<TextView>(R.id.tv_location).text = DataManage.readCityName()
        // Looks up the city tab, which has channel id 1. If no channel has that id the index is -1
        // and the get below throws; if pagerAdapter is null the !! throws.
        var homeTabPos = pagerAdapter?.getChannels()?.indexOfFirst {
            it.id == 1
        }
        pagerAdapter?.getChannels()?.get(homeTabPos!!)?.channelName = DataManage.readCityName()
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).getTitleView(homeTabPos!!).text =
            DataManage.readCityName()
        requestInitData()
        refreshData()

    }

    override fun initViews() {
        initMorePopupWindow()
        initStatusBar()
        requireView().findViewById<AdvTextSwitcher>(R.id.advTextSwitcher)?.setCallback(object :
            AdvTextSwitcher.Callback {
            override fun onItemClick(position: Int) {
                onSearchClick()
            }
        })
        mSwitcher.attach(requireView().findViewById(R.id.advTextSwitcher)).setDuration(3000)
        initKingViews()
        val list = loadChannels()
        val fManager = childFragmentManager
        pagerAdapter = HomePagerAdapter(fManager, list)
        requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit =
            list.size - 1
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        requireView().findViewById<ViewPager>(R.id.view_pager)
            .addOnPageChangeListener(object :
                ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Order matters: the page leaving is closed and untracked before the new one
                    // begins, and currentPageIndex is updated last because it still points at the
                    // old page until then.
                    try {
                        updateAppBarState(appBarState, position)
                        //当前fragment
                        val beforeView = pagerAdapter?.getFragment(currentPageIndex)
                        //统计
                        if (beforeView is PageTrackable) {
                            beforeView.pageClose()
                            beforeView.forbidTrack()
                        }
                        (beforeView as? VisibilityAware)?.onPageHide()

                        //选择的fragment
                        val currentView = pagerAdapter?.getFragment(position)
                        if (currentView is PageTrackable) {
                            currentView.pageBegin()
                            currentView.allowTrack()
                        }
                        (currentView as? VisibilityAware)?.onPageShow(false)
                        currentPageIndex = position
                    } catch (tr: Exception) {
                        tr.printStackTrace()
                    }

                }
            })
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout)
            .setViewPager(requireView().findViewById(R.id.view_pager))
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).onPageSelected(0)
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout)
            .setTabClickListener(object : OnTabClickListener {
                override fun onTabClick(position: Int, tabText: String?) {
                    var text = tabText
                    if (TextUtils.isEmpty(text)) {
                        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout)
                            .getTitleView(position)?.let {
                                // Image-only tabs have empty text, so the tracked title is read
                                // from the tag set in setTabIcon.
                                text = it.getTag(R.id.tag_tv).toString()
                            }
                    }
                    val info = ObjectInfo()
                    ViewUtils.putPosition(info, position.toString())
                    ViewUtils.putTitle(info, text)
                    track.trackEvent("home_tab_bellow_icons", getPageName(), info)
                }
            })


        requireView().findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view).setResistance(2.5f)
        requireView().findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view).setEnabledNextPtrAtOnce(true)
        requireView().findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view).setPtrHandler(ptrHandler)
        initAppBarListener()
        initHoverAnimations()
        requireView().findViewById<TextView>(R.id.tv_location).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.search_icon).setOnClickListener(this)
        requireView().findViewById<View>(R.id.v_search).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_msg).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_more).setOnClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.hoverIcons)?.let {
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.hoverIcons)?.adapter = mHoverAdapter
        mHoverAdapter.setOnItemClickListener { _, _, position ->
            val bean: BannerAdEntity.BannerBean = mHoverAdapter.getItem(position)
            track?.let {
                val info =
                    ObjectInfo()
                        .putObjectId(bean.adId)
                ViewUtils.putAppIndex(info, getAppIndex())
                it.trackEvent("home_hover_click", getPageName(), info)
            }
            Router.route(activity, bean.address)
        }
        mHoverAdapter.setOnItemChildClickListener { _, _, position ->
            val bean: BannerAdEntity.BannerBean = mHoverAdapter.getItem(position)
            // Closing is stored on the bean and the row is rebound, and convert then hides it. A
            // new list from loadSuspensionAds brings the icon back.
            bean.closed = 1
            mHoverAdapter.notifyItemChanged(position)
            track?.let {
                val info =
                    ObjectInfo()
                        .putObjectId(bean.adId)
                ViewUtils.putAppIndex(info, getAppIndex())
                it.trackEvent("close_home_hover_click", getPageName(), info)
            }
        }
        mHoverAdapter.setTrack(track)
        //首页AppBar允许拖拽
        requireView().findViewById<AppBarLayout>(R.id.appbarLayout).postDelayed({
            view?.findViewById<AppBarLayout>(R.id.appbarLayout)?.let { appBar ->
                val params = appBar.layoutParams as CoordinatorLayout.LayoutParams
                (params.behavior as? AppBarLayout.Behavior)?.setDragCallback(AllowDragCallback())
            }
        }, 1000)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_location -> {
                track?.trackClick("index_city_select")
                startActivity(CityListActivity.createIntent(context))
            }
            R.id.search_icon, R.id.v_search -> {
                onSearchClick()
            }
            R.id.iv_msg -> {
                if (DataManage.isLogin()) {
                    startActivity(Intent(context, MessageActivity::class.java))
                } else {
                    LoginHelper.toLogin(context, "")
                }

            }
            R.id.iv_more -> {
                morePopupWindow =
                    Tips.showTipWhite(context, moreRecyclerView, requireView().findViewById(R.id.view1))
                // tabIndex keeps the unread count from HomeActivity and is 0 when the host
                // activity is not HomeActivity; the menu list is redrawn so the adapter can show
                // it.
                tabIndex = (activity as? HomeActivity ?: null)?.getUnreadCount() ?: 0
                if (tabIndex >= 0) {
                    mTipsAdapter.notifyDataSetChanged()
                }
                track?.trackClick("plus_click")
            }

            else -> {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mSwitcher.pause()
    }

    override fun onResume() {
        super.onResume()
        mSwitcher.start()
    }

    override fun pageBegin() {
        super.pageBegin()
        try {
            val view = pagerAdapter?.getFragment(currentPageIndex) as? PageTrackable
            view?.pageBegin()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pageClose() {
        super.pageClose()
        try {
            val view = pagerAdapter?.getFragment(currentPageIndex) as? PageTrackable
            view?.pageClose()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /** A plus-menu entry's own address: the QR scanner opens for a scan entry, any other link opens. */
    internal fun applyTabUrl(url: String?) {
        if (url != null && url.contains("scan_qr_code")) {
            startActivity(Intent(context, com.selsavex.zixun.ui.mine.ScanQrCodeActivity::class.java))
        } else {
            Router.open(context, url)
        }
    }

    fun scrollToTop() {
        setAppBarExpanded(false, true)
    }

    override fun getPageName(): String = "tab_shouye"

    override fun dealRxBusEvent(obj: Any?) {
        fun onRefreshEvent(refreshEvent: RefreshEvent2?) {
            refreshEvent?.getCityInfo()?.let {
                onCityChanged(it)
            }
        }

        fun onIndexPlusLoaded(event: RefreshPlusEvent?) {
            refreshMoreIcon()
        }

        fun onHouseInfoUpdated(event: HouseInfoUpdatedEvent?) {
            refreshData()
        }
        when (obj) {
            is RefreshEvent2 -> {
                onRefreshEvent(obj)
            }
            is RefreshPlusEvent -> {
                onIndexPlusLoaded(obj)
            }

            is HouseInfoUpdatedEvent -> {
                onHouseInfoUpdated(obj)
            }
            is HomeRefreshIconEvent -> {

            }
            is RefreshEvent4 -> {
                // A hide request returns right away, so it never goes on to the show check below.
                if (obj.shouldHide() && mLayoutBottomNotLogin?.visibility == View.VISIBLE) {
                    mLayoutBottomNotLogin?.visibility = View.GONE
                    return
                }
                // The login bar is shown only on the home tab, while it is hidden, and if the user
                // has not closed it.
                if (!obj.shouldHide() && mLayoutBottomNotLogin?.visibility != View.VISIBLE && getCurrentTabText() == getString(
                        R.string.txt_goto_top
                    ) && !DataManage.isLoginTipClosed()
                ) {
                    mLayoutBottomNotLogin?.visibility = View.VISIBLE
                }
            }
            is ScrollEvent -> {
                view?.findViewById<RecyclerView>(R.id.hoverIcons)?.let {
                    playHoverShow()
                    lastHoverEventTime = System.currentTimeMillis()
                    // Each ScrollEvent restarts the 1 s window by updating lastHoverEventTime. A
                    // delayed task whose window was renewed returns early, so the icons slide back
                    // only 1 s after the last scroll.
                    mHandler.postDelayed({
                        if (System.currentTimeMillis() - lastHoverEventTime < 1000) {
                            return@postDelayed
                        }
                        playHoverExit()
                    }, 1001)
                }
            }
            is RefreshDoneEvent -> {
                refreshRecommendPage()
            }
            is TopEvent -> {
                if (!DataManage.isLogin()) {
                    if (obj.shouldShow() && !DataManage.isLoginTipClosed() && mLayoutBottomNotLogin?.visibility != View.VISIBLE) {
                        mLayoutBottomNotLogin?.visibility = View.VISIBLE
                    } else {
                        mLayoutBottomNotLogin?.visibility = View.GONE
                    }
                } else {
                    mLayoutBottomNotLogin?.visibility = View.GONE
                }
            }
            is MessageCountEvent -> {
                when (obj.getType()) {
                    2 -> {
                        view?.findViewById<TextView>(R.id.tv_unread_count)?.visibility =
                            View.VISIBLE
                        view?.findViewById<TextView>(R.id.tv_unread_count)?.text =
                            obj.getCount()
                    }
                    3 -> {
                        view?.findViewById<TextView>(R.id.tv_unread_count)?.visibility =
                            View.GONE
                    }

                }
            }
            is TabIconEvent -> {
                if (obj.hasIcon()) {
                    setTabIcon(obj.getBitmap())
                } else {
                    setTabIcon(null)
                }
            }
        }
    }

    fun loadRecommend() {
        presenter.loadRecommend()
    }

    override fun onPageHide() {
        mSwitcher.pause()
    }

    override fun onPageShow(isFirstShow: Boolean) {
        mSwitcher.start()
        (activity as? HomeActivity)?.onResumeTracking()
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    override fun getAdPositionIds(): String {
        return "27,28"
    }

    override fun getExtraAdPositionIds(): String {
        return "31,32"
    }

    override fun setHotWords(hotWords: ArrayList<CHotWordBean>?) {
        if (hotWords.isNullOrEmpty()) {
            return
        }
        val strArray =
            hotWords.map { hotWord -> hotWord.name }.toTypedArray()
        requireView().findViewById<AdvTextSwitcher>(R.id.advTextSwitcher)?.setTexts(strArray)
    }


    internal fun onSearchClick() {
        track?.let {
            // A blank hint is tracked with no info object, but the search event always carries the
            // hint text.
            val info = requireView().findViewById<AdvTextSwitcher>(R.id.advTextSwitcher)
                .getClickText()
                ?.takeUnless { text -> text.isBlank() }?.let {
                    ObjectInfo().also { objectInfo ->
                        ViewUtils.putTitle(
                            objectInfo,
                            requireView().findViewById<AdvTextSwitcher>(R.id.advTextSwitcher).getClickText()
                        )
                    }
                }
            it.trackEvent("search_entry_click", getPageName(), info)
        }
        EventBus2.getInstance().post(
            SearchEvent(0, requireView().findViewById<AdvTextSwitcher>(R.id.advTextSwitcher).getClickText())
        )
    }

    fun loadBannerAds() {
        presenter.loadBannerAds(object : RemoteDataSource.Callback<BannerAdEntity, Error>() {
            override fun onRemoteResultFail(e: Error) {
            }

            override fun onRemoteResultSuccess(data: BannerAdEntity?) {
                requireView().findViewById<View>(R.id.section1).visibility = View.VISIBLE
                setBannerList(data?.getBannerList())
                applyServiceIcons(data?.iconList?.map { it.toServiceIcon() })
            }
        })
    }

    fun getTitleBar(): View {
        return requireView().findViewById<ConstraintLayout>(R.id.title_bar)
    }

    fun getCurrentTabText(): String? {
        return (context as? HomeActivity)?.getHomeTabText()
    }

    fun loadChannels(): MutableList<ChannelEntity> {
        val channelEntities = MyApp.getInstance().readChannelList("channel_list_index_c.json")
        val configData = DataManage.readLiveTabConfig(MyApp.getAppContext())
        if (!configData.isNullOrEmpty()) {
            configData.forEach {
                if (it.showStatus) {
                    val channle = ChannelEntity()
                    channle.apply {
                        // Configured tabs are keyed by ids 13 (live) and 11 (web) so that
                        // HomePagerAdapter.getItem builds HomeLiveFragment or WebViewFragment
                        // for them.
                        if (it.channelId == "index_live") {
                            id = 13
                            displayOrder = 13
                            channelType = 13
                        } else {
                            id = 11
                            displayOrder = 11
                            channelType = 11
                        }
                        url = it.channelUrl
                        channelName = it.channelName
                        pageId = it.channelId
                        tabName = it.scrollKey
                    }
                    when {
                        // An index at or past the end appends, an index in range inserts and
                        // pushes later channels right, and a negative index drops the tab. With 8
                        // built-in channels, index 20 becomes the 9th tab and index 2 becomes the
                        // 3rd.
                        it.channelIndex >= channelEntities.size -> {
                            channelEntities.add(channle)
                        }
                        it.channelIndex >= 0 -> {
                            channelEntities.add(it.channelIndex, channle)
                        }// 小于0不显示
                        else -> {
                        }
                    }
                }
            }
        }
        val cityPinyin = DataManage.readCityTag()
        // Only the first channel whose name matches gets its url replaced by the city tag, for
        // example "/shanghai"; if none matches, nothing changes.
        channelEntities.find { it.channelName == "推荐" }?.url = "/$cityPinyin"
        return channelEntities
    }

    fun loadSuspensionAds() {
        presenter.loadSuspensionAds(object : RemoteDataSource.Callback<SuspensionAdEntity, Error>() {
            override fun onRemoteResultFail(e: Error) {
            }

            override fun onRemoteResultSuccess(data: SuspensionAdEntity?) {
                val bannerBeans = ArrayList<BannerAdEntity.BannerBean>()
                val bean1: BannerAdEntity.BannerBean? =
                    data?.hoverUpIconList?.let { it.getOrNull(0) }
                val bean2: BannerAdEntity.BannerBean? =
                    data?.hoverDownIconList?.let { it.getOrNull(0) }

                // Up to two hover icons are shown: the first of the up list, then the first of the
                // down list; if both are missing the column is made invisible but keeps its space.
                bean1?.let { bannerBeans.add(it) }
                bean2?.let { bannerBeans.add(it) }
                mHoverAdapter.setList(bannerBeans)
                requireView().findViewById<RecyclerView>(R.id.hoverIcons).visibility =
                    if (bannerBeans.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
    }


    fun refreshRecommendPage() {
        EventBus2.getInstance().post(ScrollToTopEvent(false))
        requireView().findViewById<AppBarLayout>(R.id.appbarLayout).setExpanded(true, true)
    }

    fun initHoverAnimations() {
        requireView().findViewById<RecyclerView>(R.id.hoverIcons)?.post {
            // Runs after layout so x and width are real. The animators are built only once and the
            // origin is not measured again.
            if (view?.findViewById<RecyclerView>(R.id.hoverIcons) == null || this.hoverEnterAnimator != null || this.hoverExitAnimator != null) return@post
            hoverOriginX = requireView().findViewById<RecyclerView>(R.id.hoverIcons).x.toInt()
            // The icons slide right by three quarters of their width, so a 120 px column moves 90
            // px and stays partly visible at half alpha.
            hoverOffsetX = requireView().findViewById<RecyclerView>(R.id.hoverIcons).width * 3 / 4
            hoverEndX = hoverOriginX + hoverOffsetX

            val enterAnimator1 = ObjectAnimator.ofFloat(
                requireView().findViewById<RecyclerView>(R.id.hoverIcons),
                "translationX",
                0.0f, hoverOffsetX.toFloat()
            )
            val enterAnimator2 = ObjectAnimator.ofFloat(
                requireView().findViewById<RecyclerView>(R.id.hoverIcons),
                "alpha",
                1.0f, 0.5f
            )
            hoverEnterAnimator = AnimatorSet()
            hoverEnterAnimator?.playTogether(enterAnimator1, enterAnimator2)
            hoverEnterAnimator?.duration = 600

            val exitAnimator1 = ObjectAnimator.ofFloat(
                requireView().findViewById<RecyclerView>(R.id.hoverIcons),
                "translationX",
                hoverOffsetX.toFloat(), 0.0f
            )
            val exitAnimator2 = ObjectAnimator.ofFloat(
                requireView().findViewById<RecyclerView>(R.id.hoverIcons),
                "alpha",
                0.5f, 1.0f
            )
            hoverExitAnimator = AnimatorSet()
            hoverExitAnimator?.playTogether(exitAnimator1, exitAnimator2)
            hoverExitAnimator?.duration = 600
        }
    }

    @SuppressLint("InflateParams")
    fun initMorePopupWindow() {

        moreRecyclerView =
            LayoutInflater.from(context).inflate(R.layout.layout_tips_chome_more, null)
                .findViewById(R.id.recycler_view)
        moreRecyclerView?.let {
            it.setHasFixedSize(true)
            it.addItemDecoration(
                ColorDividerDecoration(
                    it.resources,
                    R.color.color_737780,
                    R.dimen.dp1,
                    R.dimen.dp14,
                    LinearLayout.VERTICAL
                )
            )
            it.isNestedScrollingEnabled = false
            Color.parseColor("#e542464d").let { color ->
                DrawableUtils.setTint(it.background, color)
            }
            it.layoutManager = CHomeFragmentInitMorePopupWindowClosure1x1(it, it.context)
            it.adapter = mTipsAdapter
            mTipsAdapter.setOnItemClickListener(ItemClickListener(it, this))
        }
    }

    fun initKingViews() {
        requireView().findViewById<RecyclerView>(R.id.rv_king1).adapter = mHKingAdapter1
        mHKingAdapter1.setOnItemClickListener { _, _, position ->
            val item = mHKingAdapter1.getItem(position)
            track?.let {
                val info = ObjectInfo()
                    .putObjectId(item.ad_id.toString())
                ViewUtils.putPosition(info, position.toString())
                ViewUtils.putTitle(info, item.title)
                val actionInfo = info.putAction(item.address)
                ViewUtils.putAppIndex(actionInfo, getAppIndex())
                it.trackEvent("icon_click", getPageName(), actionInfo)
            }
            // Tracking runs before the login check, so a click that redirects to login is still
            // counted.
            if (item.need_login == true && !DataManage.isLogin()) {
                LoginHelper.toLogin(context, "")
                return@setOnItemClickListener
            }

            if (!item.address.isNullOrBlank()) {
                try {
                    // Addresses arrive URL-encoded and are decoded before routing. A blank address
                    // is tracked but does not navigate.
                    Router.route(context, item.address?.let { URLDecoder.decode(it, "UTF-8") })
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
        requireView().findViewById<HIndicator>(R.id.hi_king2)
            .bindRecyclerView(requireView().findViewById(R.id.rv_king2))
        requireView().findViewById<HorizontalRecyclerView>(R.id.rv_king2).adapter = mHKingAdapter2
        requireView().findViewById<HorizontalRecyclerView>(R.id.rv_king2).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
                    isRecyclerIdle = false
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isRecyclerIdle = true
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isRecyclerIdle = false
                }
            }
        })
        mHKingAdapter2.setOnItemClickListener { _, _, position ->
            val item = mHKingAdapter2.getItem(position)

            val index1 = mHKingAdapter1.itemCount
            track?.let {
                val info = ObjectInfo()
                    .putObjectId(item.ad_id.toString())
                // Positions in the second row continue after the first row's count, so with 5
                // icons on top, item 0 here is tracked as position 5.
                ViewUtils.putPosition(info, (index1 + position).toString())
                ViewUtils.putTitle(info, item.title)
                val actionInfo = info.putAction(item.address)
                ViewUtils.putAppIndex(actionInfo, getAppIndex())
                it.trackEvent("icon_click", getPageName(), actionInfo)
            }
            if (item.need_login == true && !DataManage.isLogin()) {
                LoginHelper.toLogin(context, "")
                return@setOnItemClickListener
            }
            if (!item.address.isNullOrBlank()) {
                try {
                    Router.route(context, item.address?.let { URLDecoder.decode(it, "UTF-8") })
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun initStatusBar() {
        requireView().findViewById<View>(R.id.status_bar_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.status_bar_view).layoutParams.height =
            ScreenUtils.getStatusBarHeight(context)
    }

    fun setTabIcon(bitmap: Bitmap?) {
        val drawable: Drawable? = if (bitmap == null) {
            ContextCompat.getDrawable(context!!, R.drawable.ic_tab_today)
        } else {
            BitmapDrawable(context!!.resources, bitmap)
        }
        var index = -1
        pagerAdapter?.getChannels()?.let {
            for (i in it.indices) {
                // Id 14 is the ranking tab; its title is replaced by an image, and the text is
                // kept in tag_tv so tab click tracking can still report a title.
                if (it[i].id == 14) {
                    index = i
                    break
                }
            }
        }
        if (index != -1) {
            val titleView =
                requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).getTitleView(index)
            titleView.background = drawable
            titleView.text = ""
            titleView.setTag(R.id.tag_tv, "今日上榜")
            titleView.layoutParams.width = ViewUtils.dpToPx(59).toInt()
            titleView.layoutParams.height = ViewUtils.dpToPx(17).toInt()

        }
    }

    fun initAppBarListener() {
        val marginLayoutParams =
            requireView().findViewById<ConvenientBanner<*>>(R.id.banner).layoutParams as? ViewGroup.MarginLayoutParams
        if (marginLayoutParams != null) {
            marginLayoutParams.height =
                ((ScreenUtils.getScreenWidth() - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin) / 3.97f).toInt() //适配所有手机的首页banner高度
        }
        requireView().findViewById<AppBarLayout>(R.id.appbarLayout)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                var lastOffset = 0
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

                    this@CHomeFragment.appBarOffset = verticalOffset
                    // The bar counts as collapsed once the offset reaches the full scroll range,
                    // and as expanded at any other offset, including a partial one.
                    appBarState =
                        if (Math.abs(verticalOffset) >= requireView().findViewById<AppBarLayout>(R.id.appbarLayout).totalScrollRange)
                            AppBarStateChangeListener.State.COLLAPSED else AppBarStateChangeListener.State.EXPANDED
                    updateAppBarState(appBarState, currentPageIndex)
                    // ScrollEvent is posted only while the bar is partly collapsed and the offset
                    // has moved since the last post, so a steady position or a resting end state
                    // does not repeat it.
                    if (Math.abs(verticalOffset) > 0) {
                        if (Math.abs(verticalOffset) < requireView().findViewById<AppBarLayout>(R.id.appbarLayout).totalScrollRange && lastOffset != verticalOffset) {
                            EventBus2.getInstance().post(ScrollEvent())
                            lastOffset = verticalOffset
                        }
                    }
                }
            })
    }

    fun requestInitData() {
        presenter.requestInitData()
    }

    fun playHoverShow() {
        if (this.hoverEnterAnimator == null || view?.findViewById<RecyclerView>(R.id.hoverIcons) == null) return
        // The show animation starts only when the icons are within 5 px of their resting x and are
        // not already animating, so repeated scroll events do not restart it halfway.
        if (Math.abs(requireView().findViewById<RecyclerView>(R.id.hoverIcons).x - hoverOriginX) <= 5) {
            if (hoverEnterAnimator != null && !hoverEnterAnimator!!.isRunning) hoverEnterAnimator?.start()
        }
    }

    internal fun playHoverExit() {
        if (this.hoverExitAnimator == null || view?.findViewById<RecyclerView>(R.id.hoverIcons) == null) return
        // The slide-back starts only from within 5 px of the shifted position, which is the end
        // state of the show animation.
        if (Math.abs(requireView().findViewById<RecyclerView>(R.id.hoverIcons).x - hoverEndX) <= 5) {
            if (hoverExitAnimator != null && !hoverExitAnimator!!.isRunning) hoverExitAnimator?.start()
        }
    }

    fun refreshMoreIcon() {
        // The more button stays disabled until plus data with at least one record arrives; an
        // empty or failed load leaves it disabled.
        requireView().findViewById<ImageView>(R.id.iv_more).isEnabled = false
        presenter.loadPlusData()
    }

    internal fun refreshData() {
        loadBannerAds() // 顶部轮播图
        loadSuspensionAds() //首页悬浮广告
        refreshMoreIcon() //刷新加号icon
        loadRecommend()
    }

    fun setAppBarExpanded(expand: Boolean, animate: Boolean) {
        requireView().findViewById<AppBarLayout>(R.id.appbarLayout).setExpanded(expand, animate)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPlusDataLoaded(entity: IndexPlusEntity?) {
        // An empty or null record list keeps the previous menu items.
        if (!entity?.records.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.iv_more).isEnabled = true
            mTipsAdapter.setNewInstance(entity?.records as? MutableList<IndexPlusEntity.PlusBean>)
        }

    }


    internal fun setBannerList(list: List<BannerAdEntity.BannerBean>?) {
        if (list.isNullOrEmpty()) {
            view?.findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner)?.visibility = View.GONE
            return
        }

        requireView().findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner).visibility = View.VISIBLE
        requireView().findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner)
            .setPages({ BannerViewHolder() }, list)
        requireView().findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner)
            .setOnItemClickListener { position ->
                val banner = list[position]
                Router.route(context, banner.getAddress())
                track?.let {
                    val info = ObjectInfo()
                        .putObjectId(banner.getAdId().toString())
                        .putEntity("0")
                        .putAction(banner.getAddress())
                    ViewUtils.putTitle(info, banner.title)
                    ViewUtils.putAppIndex(info, getAppIndex())
                    ViewUtils.putPosition(info, position.toString())
                    it.trackEvent("banner_click", getPageName(), info)
                }

            }

        // Looping, auto turning, the indicator styling and the 5 s turn interval apply only with
        // at least two banners; a single banner stays still.
        if (list.size > 1) {
            requireView().findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner).setCanLoop(true)
            requireView().findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner).setPointViewVisible(true)
            requireView().findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            requireView().findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner)
                .setPageIndicator(intArrayOf(R.color.transparent, R.drawable.shape_ea4d44_corner50))
            requireView().findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner).startTurning(5000L)
            val vg = requireView().findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner).loPageTurningPoint
            vg.setBackgroundResource(R.drawable.shape_99ffffff_corner50)

            (vg.layoutParams as? RelativeLayout.LayoutParams)?.bottomMargin =
                ViewUtils.dpToPx(5).toInt()
            // Indicator dots are resized to 10×3 dp only when there is more than one child.
            if (vg.childCount > 1) {
                for (i in 0 until vg.childCount) {
                    val view = vg.getChildAt(i)
                    view.layoutParams.width = ViewUtils.dpToPx(10).toInt()
                    view.layoutParams.height = ViewUtils.dpToPx(3).toInt()
                    view.setPadding(0, 0, 0, 0)
                }
            }
        } else {
            requireView().findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner).setCanLoop(false)
            requireView().findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner).setPointViewVisible(false)
        }
    }

    internal fun applyServiceIcons(iconList: List<ServiceIconBean>?) {
        if (iconList.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_king1).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cl_icon2).visibility = View.GONE
            return
        }
        iconList.forEach {
            // Fills the "{city}" placeholder with the stored city tag, for example "/{city}/zx"
            // becomes "/shanghai/zx". The list items themselves are changed.
            if (it.address?.contains("{city}") == true) {
                it.address = it.address?.replace("{city}", cityPinyin)
            }
        }
        // The first 5 icons fill the top row and all later icons go to the scrolling row; with 12
        // icons that is 5 and 7.
        iconList.take(5).takeIf { icons -> !icons.isNullOrEmpty() }?.also {
            requireView().findViewById<RecyclerView>(R.id.rv_king1).visibility = View.VISIBLE
            mHKingAdapter1.setList(it)
        }
        iconList.subList(minOf(5, iconList.size), iconList.size).takeIf { icons -> !icons.isNullOrEmpty() }?.also {
            requireView().findViewById<ConstraintLayout>(R.id.cl_icon2).visibility =
                View.VISIBLE
            // The indicator appears only when the second row holds more than 10 icons; with 7 or
            // 10 it stays hidden.
            if (it.size > 2 * 5) {
                requireView().findViewById<HIndicator>(R.id.hi_king2).visibility = View.VISIBLE
            } else {
                requireView().findViewById<HIndicator>(R.id.hi_king2).visibility = View.GONE
            }
            mHKingAdapter2.setList(it)
        }
    }


    fun updateAppBarState(
        appbarState: AppBarStateChangeListener.State,
        position: Int
    ) {
        if (appbarState == AppBarStateChangeListener.State.EXPANDED) {
            //展开状态
            requireView().findViewById<View>(R.id.vLine).visibility = View.INVISIBLE
            (if ((pagerAdapter?.getFragment(position) as? HouseStyleFragment) != null) {
                pagerAdapter?.getFragment(position) as? HouseStyleFragment?
            } else {
                null
            })?.setLineVisible(false)
        } else if (appbarState == AppBarStateChangeListener.State.COLLAPSED) {
            //折叠状态
            if (1 <= position && 2 >= position) {
                requireView().findViewById<View>(R.id.vLine).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.vLine).visibility = View.INVISIBLE
                (if ((pagerAdapter?.getFragment(position) as? HouseStyleFragment) != null) {
                    pagerAdapter?.getFragment(position) as? HouseStyleFragment?
                } else {
                    null
                })?.setLineVisible(true)
            }
        }
    }

    fun notifyPageVisible(isVisibleToUser: Boolean) {
        if (currentPageIndex == 0) {
            val fragments = pagerAdapter?.getFragment(currentPageIndex)
        }
    }


    fun onCityChanged(refreshEvent: CityInfo) {
        //头部TITLE
        requireView().findViewById<TextView>(R.id.tv_location).text = refreshEvent.cityName
        //TAB
        var index = -1
        pagerAdapter?.getChannels()?.let {
            for (i in it.indices) {
                if (it[i].id == 1) {
                    index = i
                    break
                }
            }
        }
        // Unlike initData, a missing id-1 channel gives index -1 here, and get(-1) throws
        // IndexOutOfBoundsException.
        pagerAdapter?.getChannels()?.get(index)?.channelName = refreshEvent.cityName
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).getTitleView(index).text =
            refreshEvent.cityName
        //banner广告
        loadBannerAds()
        //悬浮广告
        loadSuspensionAds()
        // The new pinyin is stored only after the ad requests have started, so icon addresses from
        // that banner response may still be filled with the previous city.
        cityPinyin = refreshEvent.pinyin ?: refreshEvent.cityPy ?: ""
    }


    fun jumpToChannel(tabName: String?, url: String?) {
        if (tabName.isNullOrBlank()) return

        pagerAdapter?.getChannels()?.takeIf { it.isNotEmpty() } ?: return

        var index = -1
        pagerAdapter?.getChannels()?.let {
            for (i in it.indices) {
                if (it[i].tabName == tabName) {
                    index = i
                    break
                }
            }
        }

        if (index < 0) {
            return
        }
        if (isDetached || !isAdded) {
            return
        }
        // The adapter is rebuilt here if this runs before initViews.
        if (pagerAdapter == null) {
            pagerAdapter = HomePagerAdapter(childFragmentManager, loadChannels())
            requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
            requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).notifyDataSetChanged()
        }
        var fragment = pagerAdapter?.getFragment(index)
        // If the target page was never built or was collected, the URL is sent to the current page
        // instead.
        if (fragment == null) { // 未取到时取当前页的Fragment
            fragment = pagerAdapter?.getCurrentFragment(requireView().findViewById(R.id.view_pager))
        }
        if (fragment is WebViewFragment) {
            val fragment_web = fragment
            var args = fragment_web.arguments
            if (args == null) {
                args = Bundle()
            }
            args.putString("HttpUrl", url)
            fragment_web.loadArguments(args)
        } else if (fragment is BaseWebFragment<*>) {
            val bundle = Bundle()
            bundle.putString("extra_url", url)
            fragment.readArguments(bundle)
        }
        // The page switch waits 300 ms after the reload request, and the view is looked up again
        // because it may be gone by then.
        Handler().postDelayed({
            val pager = view?.findViewById<ViewPager>(R.id.view_pager)
            if (null != pager) {
                pager.currentItem = index
            }
        }, 300)
    }

    companion object {
        fun newInstance() = CHomeFragment()
    }


    class BannerViewHolder : BannerItemHolder<BannerAdEntity.BannerBean> {
        lateinit var view: View

        /**
         * The view exists only if context is non-null; a null context makes the return throw
         * because the lateinit view was never set.
         */
        override fun createView(context: Context?): View {
            context?.let {
                view = LayoutInflater.from(it).inflate(R.layout.layout_cb_banner, null, false)
            }
            return view
        }

        override fun updateUI(context: Context?, position: Int, data: BannerAdEntity.BannerBean?) {
            context?.let {
                val coverImage: JiaSimpleDraweeView? = view.findViewById(R.id.cover_image)
                coverImage?.hierarchy?.let { hierarchy ->
                    val params = RoundingParams.fromCornersRadius(ViewUtils.dpToPxFloat(5.0f))
                    params.setOverlayColor(ContextCompat.getColor(it, R.color.color_white))
                    hierarchy.setRoundingParams(params)
                }
                coverImage?.setImageUrlWithFlag(data?.imageUrl, true)
            }
        }
    }


    @SuppressLint("WrongConstant")
    class HomePagerAdapter(mFm: FragmentManager, mList: MutableList<ChannelEntity>) :
        BaseFragmentPagerAdapter(mFm, 0) {

        private val channels: MutableList<ChannelEntity> = mList

        private val fragmentRefs: SparseArray<WeakReference<Fragment>> = SparseArray()

        override fun getCount(): Int = channels.size

        override fun getItem(position: Int): Fragment {
            var fragment: Fragment? = null

            // Fragments are cached only through weak references, so a page the framework has
            // dropped is rebuilt on the next call; an entry whose referent was collected is
            // removed before the new one is made.
            val ref = fragmentRefs.get(position)
            if (ref != null) {
                val cached = ref.get()
                if (cached != null) {
                    return cached
                }
                fragmentRefs.remove(position)
            }

            val chanelCf = channels[position]
            // Id 0 is handled outside the when, and the forbidTrack call below runs only for ids
            // other than 0.
            if (chanelCf.id == 0) {
                fragment = RcmdFragment.newInstance()
            } else {
                when (chanelCf.id) {
                    1 -> {
                        fragment = CityWebFragment.newInstance(chanelCf.channelName)
                    }
                    2 -> {
                        fragment = WebViewFragment.newInstance(chanelCf.url, chanelCf.channelName)
                    }
                    3 -> {
                        fragment = QuavaVoHaoFragment.newInstance()
                    }
                    5 -> {
                        fragment = HomeTopicFragment.newInstance()
                    }
                    7 -> {
                        fragment = CRcmdVideoFragment.newInstance()
                    }

                    8, 9, 10 -> {
                        fragment = HouseStyleFragment.newInstance(chanelCf)
                    }
                    11 -> {
                        fragment = WebViewFragment.newInstance(channels[position].url, channels[position].pageId)
                    }
                    12 -> {
                        fragment = HomeCaseFragment.createFragment()
                    }
                    13 -> {
                        fragment = HomeLiveFragment()
                    }
                    14 -> {
                        fragment = HomeTodayRankFragment.newInstance()
                    }
                    15 -> {
                        fragment = HomeMeitu3DFragment.newInstance()
                    }
                    16 -> {
                        fragment = HomeMeituFragment.newInstance(null)
                    }

                    17 -> {
                        fragment = HomeNSpecialFragment.newInstance("tab_small_family")
                    }
                    18 -> {
                        fragment = HomeNSpecialFragment.newInstance("tab_loft")
                    }
                    19 -> {
                        fragment = HomeNSpecialFragment.newInstance("tab_villa")
                    }
                    20 -> {
                        fragment = HomeNSpecialFragment.newInstance("tab_children_room")
                    }
                    21 -> {
                        fragment = HomeNSpecialFragment.newInstance("tab_elders_room")
                    }
                    22 -> {
                        fragment = HomeNSpecialFragment.newInstance("tab_marriage_room")
                    }

                    else -> {
                    }
                }
                (fragment as? PageTrackable)?.forbidTrack()
            }

            fragment?.let {
                fragmentRefs.put(position, WeakReference(it))
                return it
            }
            // getItem must return a non-null Fragment, so a channel id with no branch here (for
            // example 4 or 6) fails at this line instead of leaving a blank page; adding a channel
            // type needs a matching branch above.
            throw UninitializedPropertyAccessException("fragment")
        }

        /**
         * Item ids come from channel ids; channels that share an id (for example several
         * configured web tabs that all get 11) also carry their position so each id stays distinct.
         */
        override fun getItemId(position: Int): Long {
            val id = channels[position].id
            return if (channels.count { it.id == id } > 1) (id.toLong() shl 32) or position.toLong() else id.toLong()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return channels[position].channelName
        }

        /**
         * Returns null both for a position never built and for one whose fragment was collected,
         * so callers must treat null as "not available now" and never as an error.
         */
        fun getFragment(position: Int): Fragment? {
            val ref = fragmentRefs.get(position)
            // A cleared reference is removed from the cache as a side effect, so this lookup can
            // shrink fragmentRefs.
            return ref?.let { it.get() ?: let { fragmentRefs.remove(position);null } }
        }

        @SuppressLint("RestrictedApi")
        fun getCurrentFragment(pager: ViewPager?): Fragment? {
            return pager?.let { getFragment(it.currentItem) }
        }

        fun getChannels(): MutableList<ChannelEntity> = channels

    }

    class HoverAdapter : BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>(
        R.layout.layout_hover_icon
    ) {
        init {
            addChildClickViewIds(R.id.iv_hover_icon_close)
        }

        private var mTrack: Tracker? = null

        override fun convert(helper: BaseViewHolder, item: BannerAdEntity.BannerBean) {
            helper.getView<JiaSimpleDraweeView>(R.id.hover_icon).setImageUrlWithListenerAndFlag(
                item.imageUrl, null,
                object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        // The close button is updated only after the image has loaded, so it does
                        // not show over an empty icon.
                        helper.setGone(R.id.iv_hover_icon_close, item.closed != 0)
                        if (MyApp.getInstance().isTrackEnabled()) {
                            getTrack()?.let {
                                val info =
                                    ObjectInfo()
                                        .putObjectId(item.adId)
                                ViewUtils.putAppIndex(info, DataManage.readAppIndex())
                                it.trackEvent("home_hover_show", info)
                            }
                        }
                    }
                },
                true
            )
            // Any non-zero closed value hides the whole hover item.
            helper.setGone(R.id.hover_icon_root, item.closed != 0)

        }

        fun getTrack(): Tracker? = mTrack

        fun setTrack(track: Tracker) {
            mTrack = track
        }

    }

}
