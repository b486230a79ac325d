package com.selsavex.zixun.ui.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bonree.sdk.agent.engine.external.Instrumented
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.facebook.drawee.generic.RoundingParams
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.selsavex.common.pullrefresh.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaPullRefreshLayout
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.AdReadyEvent
import com.selsavex.zixun.AppBarExpandEvent
import com.selsavex.zixun.BaseFragment
import com.selsavex.zixun.BonusEvent
import com.selsavex.zixun.BannerViewCreator
import com.selsavex.zixun.CitySelectedEvent
import com.selsavex.zixun.CityWebFragment
import com.selsavex.zixun.ColorCompat
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.DrawableUtils
import com.selsavex.zixun.FragmentManagerCompat
import com.selsavex.zixun.FragmentPagerBase
import com.selsavex.zixun.GoToTopEvent
import com.selsavex.zixun.HomeRefreshEvent
import com.selsavex.zixun.HomeView
import com.selsavex.zixun.IndexAndPlusRefreshEvent
import com.selsavex.zixun.IndexRefreshEvent
import com.selsavex.zixun.LazyLoadFragment
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.OnBannerItemClickListener
import com.selsavex.zixun.OnTabClickListener
import com.selsavex.zixun.PageFragmentFactory
import com.selsavex.zixun.PageTrackCallback
import com.selsavex.zixun.PlusDataEvent
import com.selsavex.zixun.PullRefreshHandler
import com.selsavex.zixun.RemoteCallback
import com.selsavex.zixun.RxBus
import com.selsavex.zixun.ScreenUtils
import com.selsavex.zixun.ScrollUtils
import com.selsavex.zixun.SearchEntryEvent
import com.selsavex.zixun.WebArgsFragment
import com.selsavex.zixun.WebFragmentFactory
import com.selsavex.zixun.HomePresenter
import com.selsavex.zixun.dp
import com.selsavex.zixun.isGroupBuyCity
import com.selsavex.zixun.putName
import com.selsavex.zixun.putPageId
import com.selsavex.zixun.putPosition
import com.selsavex.zixun.model.ChannelEntity
import com.selsavex.zixun.model.city.CityInfo
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.home.IndexPlusEntity
import com.selsavex.zixun.model.home.LiveTabConfigEntity
import com.selsavex.zixun.reactnative.RNRouterActivity
import com.selsavex.zixun.ui.base.BaseWebFragment
import com.selsavex.zixun.ui.city.CityListActivity
import com.selsavex.zixun.ui.course.DecorationCourseActivity
import com.selsavex.zixun.ui.home.homepage.HouseStyleFragment
import com.selsavex.zixun.ui.home.homepage.NRcmdContainerFragment
import com.selsavex.zixun.ui.home.qijiahao.QuavaVoHaoFragment
import com.selsavex.zixun.ui.home.topic.home.HomeTopicFragment
import com.selsavex.zixun.ui.video.VideoListFragment
import com.selsavex.zixun.widget.jia.listener.AppBarStateChangeListener
import com.selsavex.zixun.widget.popupwindow.Tips
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.GridSpanItemDecoration
import com.selsavex.zixun.widget.recycler.LinearItemDecoration
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import me.panpf.sketch.SketchImageView
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLDecoder

/**
 * 首页的Fragment
 */
@Instrumented
class AHomeFragment : BaseFragment<HomePresenter>(), HomeView, View.OnClickListener {

    private val mHandler: Handler by lazy(AHomeFragmentMHandlerClosure2)

    private var popupRecycler: RecyclerView? = null
    private var popupWindow: PopupWindow? = null
    private var tipsCount: Int = 0
    private var pagerAdapter: HomePagerAdapter? = null
    private var cityTag: String = ""
    private var studyMode: Int = 0
    private var currentPageIndex: Int = 0
    private var appBarOffset: Int = 0
    private var appBarState = AppBarStateChangeListener.State.IDLE

    // Bonus 动画相关
    private var bonusStartX: Int = 0
    private var bonusEndX: Int = 0
    private var bonusOffset: Int = 0
    private var lastBonusTime: Long = 0
    private var bonusShowAnimator: AnimatorSet? = null
    private var bonusHideAnimator: AnimatorSet? = null

    private val bonusCheckRunnable: Runnable = object : Runnable {
        override fun run() {
            val clBonusImage = view?.findViewById<ConstraintLayout>(R.id.cl_bonus_image)
            if (clBonusImage != null) {
                // 判断是否到达终点 (使用误差判断)
                if (Math.abs(clBonusImage.x - bonusEndX) <= 5) {
                    bonusHideAnimator?.let { animator ->
                        if (!animator.isRunning) {
                            animator.start()
                        }
                    }
                }
            }
        }
    }

    private val mTipsAdapter by lazy(AHomeFragmentMTipsAdapterClosure2(this))

    override fun initViews() {
        initMorePopupWindow()
        adjustStatusBar()

        val channels: List<ChannelEntity> = buildChannelList()

        pagerAdapter = HomePagerAdapter(childFragmentManager, channels)
        // Keeps every page alive (limit is one less than the page count), so getCachedFragment can
        // reach any tab for tracking, refresh and line updates instead of finding it already
        // destroyed.
        requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = channels.size - 1
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        requireView().findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                try {
                    onAppBarStateChanged(appBarState, position)
                    //上一个隐藏的Fragment
                    (pagerAdapter?.getCachedFragment(currentPageIndex)).let { oldFrag ->
                        if (oldFrag is PageTrackCallback) {
                            oldFrag.pageClose()
                            oldFrag.forbidTrack()
                            if (oldFrag is NRcmdContainerFragment) {
                                oldFrag.endCurrentPageTrack()
                            }
                        }
                        if (oldFrag is LazyLoadFragment) oldFrag.stopLazyLoad()
                    }

                    //Show的Fragment
                    (pagerAdapter?.getCachedFragment(position)).let { newFrag ->
                        if (newFrag is PageTrackCallback) {
                            newFrag.pageBegin()
                            newFrag.allowTrack()
                            if (newFrag is NRcmdContainerFragment) {
                                newFrag.beginCurrentPageTrack()
                            }
                        }
                        // The newly shown page has lazy visibility switched on.
                        if (newFrag is LazyLoadFragment) newFrag.setLazyVisible(true)
                    }

                    // Everything that addresses "the current tab" by index (tracking,
                    // checkCanDoRefresh, app bar line updates) reads this value, so it must change
                    // only after both the old and the new fragment have been handled.
                    currentPageIndex = position

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(requireView().findViewById<ViewPager>(R.id.view_pager))
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).onPageSelected(0)

        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setTabClickListener(object : OnTabClickListener {
            override fun onTabClick(position: Int, title: String?) {
                val info = ObjectInfo()
                info.putPosition(position.toString())
                info.putName(title)
                tracker.trackClick("home_tab_bellow_icons", info)
            }
        })

        requireView().findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view).setResistance(2.5f)
        requireView().findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view).setEnabledNextPtrAtOnce(true)
        requireView().findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view).setPtrHandler(object : PullRefreshHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                (pagerAdapter?.getCurrentFragment(requireView().findViewById<ViewPager>(R.id.view_pager))).let { subFragment ->
                    if (subFragment is HomeScrollHandler) {
                        val ptrHolder = PtrHolder(requireView().findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view))
                        subFragment.doRefresh(ptrHolder)
                    } else if (subFragment is NRcmdContainerFragment) {
                        val ptrHolder = PtrHolder(requireView().findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view))
                        subFragment.refreshCurrentFragment(ptrHolder)
                    }
                }
                loadBannerAd()
                refreshIndexData()
            }

            // Refresh is allowed only while the app bar is fully expanded (offset 0), and only for
            // sub-pages that report canDoRefresh. Any other fragment type never pulls to refresh.
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                if (appBarOffset != 0) return false
                (pagerAdapter?.getCachedFragment(currentPageIndex)).let { subFragment ->
                    if (subFragment is HomeScrollHandler) {
                        return subFragment.canDoRefresh()
                    } else if (subFragment is NRcmdContainerFragment) {
                        return subFragment.canDoRefresh()
                    }
                }
                return false
            }

        })

        initBannerAndAppBar()
        setupBonusAnimators()

        requireView().findViewById<TextView>(R.id.tv_location).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_location).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.search_icon).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_more).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.search_container1).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.goToTopView).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_bonus_image).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.close_icon).setOnClickListener(this)
        requireView().findViewById<SketchImageView>(R.id.study_image).setOnClickListener(this)
        requireView().findViewById<SketchImageView>(R.id.siv_group_buy).setOnClickListener(this)
    }

    override fun initData() {
        cityTag = DataManage.readCityTag()
        presenter = HomePresenter(this)
        requireView().findViewById<TextView>(R.id.tv_location).text = DataManage.readCityName()

        // Requires a channel with id 1 (the city tab). indexOfFirst returns -1 when it is missing,
        // and get(-1) then throws.
        val cityIndex: Int? = pagerAdapter?.mList?.indexOfFirst { (it.id == 1) }

        pagerAdapter?.mList?.get(cityIndex!!)?.channelName = DataManage.readCityName()
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).getTitleView(cityIndex!!).text = DataManage.readCityName()

        loadBannerAd()
        refreshIndexData()

        loadTabData()
    }

    override fun dealRxBusEvent(o: Any?) {
        if (o is CitySelectedEvent) {
            val cityInfo = o.cityInfo
            if (cityInfo != null) {
                onCityChanged(cityInfo)
            }
        } else if (o is PlusDataEvent) {
            loadPlusData()
        } else if (o is HomeRefreshEvent) {
            view?.findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view)?.autoRefresh()
        } else if (o is IndexRefreshEvent) {
            refreshIndexData()
        } else if (o is IndexAndPlusRefreshEvent) {
            refreshIndexData()
            loadPlusData()
        } else if (o is BonusEvent) {
            if (view?.findViewById<ConstraintLayout>(R.id.cl_bonus_image) != null) {
                startBonusShow()
                lastBonusTime = System.currentTimeMillis()
                // 停止滑动约 1 秒后再收回
                mHandler.postDelayed({
                    // Debounce. Each BonusEvent restamps lastBonusTime, and only the callback that
                    // finds at least 1000 ms without a newer event goes on to retract the button.
                    // For example, events at 0 ms and 400 ms post callbacks at 1001 ms and 1401
                    // ms. The first sees 601 ms elapsed and does nothing; the second sees 1001 ms
                    // and schedules the check.
                    if (System.currentTimeMillis() - lastBonusTime >= 1000) {
                        scheduleBonusCheck()
                    }
                }, 1001L)
            }
        } else if (o is GoToTopEvent) {
            resetAppBar()
        }
    }

    private fun buildChannelList(): MutableList<ChannelEntity> {
        val channels = MyApp.getInstance().readChannels("channel_list_index_a.json")
        val bakLiveTabs = DataManage.readLiveTabConfig(MyApp.getAppContext())
        // The tabs from the live-tab config are inserted at their channelIndex in list order, so
        // each index must lie within 0..current size or add throws. Earlier insertions shift the
        // positions of later ones.
        if (bakLiveTabs != null && bakLiveTabs.isNotEmpty()) {
            for (tab: LiveTabConfigEntity.Detail in bakLiveTabs) {
                if (tab.showStatus) {
                    val channel = ChannelEntity()
                    // The ids chosen here select the fragment in HomePagerAdapter.getItem: 13
                    // gives HomeLiveFragment and 11 gives a PageFragmentFactory page.
                    if (tab.channelId == "index_live") {
                        //直播
                        channel.id = 13
                        channel.displayOrder = 13
                        channel.channelType = 13
                    } else {
                        channel.id = 11
                        channel.displayOrder = 11
                        channel.channelType = 11
                    }
                    channel.url = tab.channelUrl
                    channel.channelName = tab.channelName
                    channel.pageId = tab.channelId
                    channel.tabName = tab.scrollKey
                    channels.add(tab.channelIndex, channel)
                }
            }
        }
        val cityName = DataManage.readCityTag()
        for (channelEntity in channels) {
            // Only the first channel with this name gets the city-tag path.
            if (channelEntity.channelName == "推荐") {
                channelEntity.url = "/${cityName}"
                break
            }
        }
        return channels
    }

    private fun loadTabData() {
        presenter.loadTabs()
    }

    override fun setTags(tags: String?) {}

    private fun loadBannerAd() {
        presenter.getBannerAd(object : RemoteCallback.ResultCallback<BannerAdEntity, Error> {
            override fun onRemoteResultSuccess(adEntity: BannerAdEntity?) {
                requireView().findViewById<View>(R.id.section1).visibility = View.VISIBLE
                // The AdReadyEvent is posted only while DataManage reports that no ad has been
                // shown yet.
                if (!DataManage.hasAdShown()) {
                    RxBus.getInstance().post(AdReadyEvent())
                }
                setBannerData(adEntity?.bannerList)
                setIconListData(adEntity?.iconList)
            }

            override fun onRemoteResultFail(error: Error?) {}
        })
    }

    private fun refreshIndexData() {
        presenter.refreshIndex()
    }

    fun setRcmdTracking(rcmdTracking: Boolean) {
        // Recommendation tracking is toggled only while the first tab is selected.
        if (currentPageIndex == 0) {
            (pagerAdapter?.getCachedFragment(currentPageIndex)).let { subFragment ->
                if (subFragment != null) {
                    if (subFragment is NRcmdContainerFragment) {
                        if (rcmdTracking) {
                            subFragment.beginCurrentPageTrack()
                        } else {
                            subFragment.endCurrentPageTrack()
                        }
                    }
                }
            }
        }
    }

    private fun loadPlusData() {
        // The "+" button stays disabled until setPlusData receives a non-empty record list. An
        // empty or failed response leaves it disabled.
        requireView().findViewById<ImageView>(R.id.iv_more).isEnabled = false
        presenter.getPlusData()
    }

    override fun allowTrack() {
        super.allowTrack()

        (pagerAdapter?.getCachedFragment(currentPageIndex)).let { fragment ->
            if (fragment is PageTrackCallback) {
                fragment.allowTrack()
            }
        }
    }

    override fun forbidTrack() {
        super.forbidTrack()

        try {
            (pagerAdapter?.getCachedFragment(currentPageIndex)).let { fragment ->
                if (fragment is PageTrackCallback) {
                    fragment.forbidTrack()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun pageBegin() {
        super.pageBegin()
        try {
            (pagerAdapter?.getCachedFragment(currentPageIndex)).let { fragment ->
                if (fragment is PageTrackCallback) {
                    fragment.pageBegin()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun pageClose() {
        super.pageClose()
        try {
            (pagerAdapter?.getCachedFragment(currentPageIndex)).let { fragment ->
                if (fragment is PageTrackCallback) {
                    fragment.pageClose()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_ahome_tab
    }

    override fun getTabName(): String {
        return "tab_shouye"
    }

    override fun getPageCode(): String {
        return "22"
    }

    override fun setPlusData(plusData: IndexPlusEntity?) {
        val recordList = plusData?.records
        if (recordList == null || recordList.isEmpty()) {
            return
        }

        // The red dot is shown if any record has hasRed set, and hidden otherwise.
        val redPoint = plusData?.records?.filter { it.hasRed }
        requireView().findViewById<View>(R.id.red_point).visibility = if (redPoint != null && redPoint.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.iv_more).isEnabled = true
        mTipsAdapter.setNewData(plusData?.records)

    }

    override fun setStudyImage(id: Int) {
        // An id of -1 means there is no study image. The group-buy image can still be shown for
        // group-buy cities.
        if (id != -1) {
            if (isGroupBuyCity(cityTag)) {
                requireView().findViewById<SketchImageView>(R.id.siv_group_buy).visibility = View.VISIBLE
                requireView().findViewById<SketchImageView>(R.id.study_image).visibility = View.GONE
            } else {
                requireView().findViewById<SketchImageView>(R.id.siv_group_buy).visibility = View.GONE
                requireView().findViewById<SketchImageView>(R.id.study_image).visibility = View.VISIBLE
            }
            requireView().findViewById<SketchImageView>(R.id.study_image)?.displayResourceImage(id)
        } else {
            view?.findViewById<SketchImageView>(R.id.study_image)?.visibility = View.GONE
            if (isGroupBuyCity(cityTag)) {
                requireView().findViewById<SketchImageView>(R.id.siv_group_buy).visibility = View.VISIBLE
            }
        }
    }

    override fun setStudyMode(studyMode: Int) {
        this.studyMode = studyMode
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_location, R.id.iv_location -> {
                tracker.trackClick("index_city_select")
                startActivity(CityListActivity.newIntent(context))
            }

            R.id.search_icon -> {
                tracker?.trackClick("search_entry_click", getTabName(), null)
                RxBus.getInstance().post(SearchEntryEvent(0))
            }

            R.id.iv_more -> {
                popupWindow = Tips.showTipWhite(context, popupRecycler, requireView().findViewById<View>(R.id.view1))
                // The unread count comes from the hosting HomeActivity, and is 0 when the host is
                // any other activity.
                tipsCount = (activity as? HomeActivity)?.unreadCount ?: 0

                if (tipsCount > 0) {
                    mTipsAdapter.notifyDataSetChanged()
                }
                // 增加 "+" 按钮点击的统计事件
                tracker?.trackClick("plus_click")
            }

            R.id.search_container1 -> {
                tracker.trackClick("index_search")
                RxBus.getInstance().post(SearchEntryEvent(0))
            }

            R.id.goToTopView -> {
                resetAppBar()
            }

            R.id.cl_bonus_image -> {
                tracker.trackClick("index_baojia_click")
                var newCityTag = DataManage.readCityTag()
                // The "sh" and "other" city tags are both mapped to "shanghai" before being
                // substituted into the link.
                if ("sh" == newCityTag || "other" == newCityTag) {
                    newCityTag = "shanghai"
                }
                LinkOpener.open(activity, "https://h5.m.mobile.example/zx/page/ysbj/{city}/".replace("{city}", newCityTag))
            }

            R.id.close_icon -> {
                requireView().findViewById<ImageView>(R.id.close_icon).visibility = View.GONE
                requireView().findViewById<SketchImageView>(R.id.study_image).visibility = View.GONE
            }

            R.id.study_image -> {
                // Only modes 1 and 2 react to a click; any other mode ignores it.
                when (studyMode) {
                    1 -> {
                        tracker.trackClick("decoration_test_click")
                        startActivity(RNRouterActivity.newIntent(context, "one_m_study"))
                    }

                    2 -> {
                        tracker.trackClick("decoration_lesson_click")
                        context?.let {
                            startActivity(DecorationCourseActivity.build(it))
                        }
                    }

                    else -> {
                    }
                }
            }
            R.id.siv_group_buy -> {
                LinkOpener.open(context, "http://m.mobile.example/tg/shanghai/55/")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        loadPlusData()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun resetAppBar() {
        RxBus.getInstance().post(AppBarExpandEvent(false))
        requireView().findViewById<AppBarLayout>(R.id.appbarLayout).setExpanded(true, true)
    }

    private fun setupBonusAnimators() {
        // Deferred by 500 ms so the views have been laid out and x holds the real position. Read
        // earlier, bonusStartX, and with it the start and end checks, would be based on a
        // pre-layout value.
        mHandler.postDelayed({
            if (view?.findViewById<ConstraintLayout>(R.id.cl_bonus_image) != null
                && view?.findViewById<SketchImageView>(R.id.study_image) != null) {
                // This is the button's own x position, not the screen width. It becomes the
                // reference position for the start and end checks.
                val screenWidth = requireView().findViewById<ConstraintLayout>(R.id.cl_bonus_image).x.toInt()
                bonusStartX = screenWidth
                bonusOffset = ScreenUtils.dp(50f)

                // Example: with a 50 dp offset at density 3 (150 px), a button at x = 900 has
                // bonusEndX = 1050.
                bonusEndX = bonusStartX + bonusOffset

                // 创建动画：向右移动50dp
                val bonusMove = ObjectAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.cl_bonus_image), "translationX",
                        0f, bonusOffset.toFloat())
                // 不透明到半透明
                val bonusHalf = ObjectAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.cl_bonus_image), "alpha", 1f, 0.5f)

                val studyMove = ObjectAnimator.ofFloat(requireView().findViewById<SketchImageView>(R.id.study_image), "translationX",
                        0f, bonusOffset.toFloat())
                // 不透明到半透明
                val studyHalf = ObjectAnimator.ofFloat(requireView().findViewById<SketchImageView>(R.id.study_image), "alpha", 1f, 0.5f)

                val sivGroupBuyMove = ObjectAnimator.ofFloat(requireView().findViewById<SketchImageView>(R.id.siv_group_buy), "translationX",
                        0f, bonusOffset.toFloat())
                val sivGroupBuyHalf = ObjectAnimator.ofFloat(requireView().findViewById<SketchImageView>(R.id.siv_group_buy), "alpha", 1f, 0.5f)

                // All three floating views (bonus, study and group-buy images) move and fade
                // together, so they stay aligned.
                bonusShowAnimator = AnimatorSet().apply {
                    playTogether(bonusMove, bonusHalf, studyMove, studyHalf, sivGroupBuyMove, sivGroupBuyHalf)
                    duration = 600
                }

                val bonusBack = ObjectAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.cl_bonus_image), "translationX",
                        bonusOffset.toFloat(), 0f)
                val bonusFull = ObjectAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.cl_bonus_image), "alpha", 0.5f, 1f)

                val studyBack = ObjectAnimator.ofFloat(requireView().findViewById<SketchImageView>(R.id.study_image), "translationX",
                        bonusOffset.toFloat(), 0f)
                val studyFull = ObjectAnimator.ofFloat(requireView().findViewById<SketchImageView>(R.id.study_image), "alpha", 0.5f, 1f)

                val sivGroupBuyBack = ObjectAnimator.ofFloat(requireView().findViewById<SketchImageView>(R.id.siv_group_buy), "translationX",
                        bonusOffset.toFloat(), 0f)
                val sivGroupBuyFull = ObjectAnimator.ofFloat(requireView().findViewById<SketchImageView>(R.id.siv_group_buy), "alpha", 0.5f, 1f)

                // This mirrors the show animation: it moves back by the same offset and restores
                // full opacity over the same 600 ms.
                bonusHideAnimator = AnimatorSet().apply {
                    playTogether(bonusBack, bonusFull, studyBack, studyFull, sivGroupBuyBack,
                            sivGroupBuyFull)
                    duration = 600
                }

            }
        }, 500)
    }

    class BannerHolder : BannerViewCreator<BannerAdEntity.BannerBean> {
        lateinit var view: View

        override fun createView(context: Context): View {
            view = LayoutInflater.from(context).inflate(R.layout.layout_cb_banner, null, false)

            return view
        }

        override fun bindView(context: Context, position: Int, data: BannerAdEntity.BannerBean?) {
            val imageView: JiaSimpleDraweeView? = view?.findViewById<JiaSimpleDraweeView>(R.id.cover_image)
            if (imageView != null) {
                val hierarchy = imageView.hierarchy
                if (hierarchy != null) {
                    val roundingParams = RoundingParams.fromCornersRadius(dp(5.0f))
                    roundingParams.setBorderColor(ColorCompat.getColor(context, R.color.color_white))
                    hierarchy.roundingParams = roundingParams
                }
            }

            imageView?.setImageUrl(data?.getImageUrl(), true)
        }
    }

    @SuppressLint("InflateParams")
    private fun initMorePopupWindow() {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_tips_ahome_more, null)
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_view)
        popupRecycler = recycler

        if (recycler != null) {
            recycler.setHasFixedSize(true)
            recycler.addItemDecoration(LinearItemDecoration(recycler.resources, R.color.color_737780, R.dimen.dp1, R.dimen.dp14, LinearLayoutManager.VERTICAL))
            recycler.isNestedScrollingEnabled = false
            DrawableUtils.setTint(recycler.background, Color.parseColor("#e542464d"))

            recycler.layoutManager = AHomeFragmentInitMorePopupWindowClosure1x1(recycler, recycler.context)

            recycler.addOnItemTouchListener(PlusItemClickListener(recycler, this))
        }

        mTipsAdapter.bindToRecyclerView(popupRecycler)
    }

    private fun initBannerAndAppBar() {
        // 根据屏幕宽度动态设置Banner高度
        var bannerLP = requireView().findViewById<ConvenientBanner<*>>(R.id.banner).layoutParams

        if (bannerLP is ViewGroup.MarginLayoutParams) {
            // The banner height follows the usable width at a ratio of 3.97:1. For example, 1080
            // px width with no margins gives 1080 / 3.97 ≈ 272 px.
            bannerLP.height = ((ScreenUtils.getScreenWidth() - bannerLP.leftMargin - bannerLP.rightMargin) / 3.97f).toInt()
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(GridSpanItemDecoration(resources.getDimensionPixelSize(R.dimen.dp13)))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val bannerBean = adapter?.getItem(position)
                if (bannerBean != null && bannerBean is BannerAdEntity.BannerBean) {
                    if (tracker != null) {
                        val info = ObjectInfo()
                        info.putObjectId(bannerBean.getAdId())
                        info.putPosition(position.toString())
                        info.putName(bannerBean.getTitle())
                        info.putAction(bannerBean.getAddress())
                        info.putPageId(getAppIndex())
                        tracker.trackClick("icon_click", info)
                    }
                    val address = bannerBean.getAddress()
                    if (!address.isNullOrBlank()) {
                        try {
                            // Icon addresses are URL-decoded before they are opened. A blank
                            // address is ignored.
                            LinkOpener.open(context, URLDecoder.decode(bannerBean.getAddress(), "UTF-8"))
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.smallIcons).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.smallIcons).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val bannerBean = adapter?.getItem(position)
                if (bannerBean != null && bannerBean is BannerAdEntity.BannerBean) {
                    if (tracker != null) {
                        val info = ObjectInfo()
                        info.putObjectId(bannerBean.getAdId())
                        info.putPosition(position.toString())
                        info.putPageId(getAppIndex())
                        info.putAction(bannerBean.getAddress())
                        tracker.trackClick("icon_click", info)
                    }
                    val address = bannerBean.getAddress()
                    if (!address.isNullOrBlank()) {
                        try {
                            LinkOpener.open(context, URLDecoder.decode(bannerBean.getAddress(), "UTF-8"))
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })

        requireView().findViewById<AppBarLayout>(R.id.appbarLayout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var titleAlphaAnimator: ValueAnimator? = null
            var smallRightAnimator: ValueAnimator? = null
            var lastOffset: Int = 0

            override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
                // The animators are created on the first non-zero offset, when totalScrollRange
                // and the smallRight width are available. Using the scroll range as the duration
                // lets the play time be driven directly from the offset.
                if (titleAlphaAnimator == null && Math.abs(offset) > 0) {
                    titleAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.2f)
                    titleAlphaAnimator?.duration = requireView().findViewById<AppBarLayout>(R.id.appbarLayout).totalScrollRange.toLong()
                }
                if (smallRightAnimator == null && Math.abs(offset) > 0) {
                    smallRightAnimator = ValueAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.smallRight).width.toFloat(), 0.0f)
                    smallRightAnimator?.duration = requireView().findViewById<AppBarLayout>(R.id.appbarLayout).totalScrollRange.toLong()
                }
                appBarOffset = offset

                if (requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility == View.VISIBLE) {
                    titleAlphaAnimator?.currentPlayTime = ScrollUtils.getPlayTime(Math.abs(offset))
                    val alpha = titleAlphaAnimator?.animatedValue

                    if (alpha != null) {
                        requireView().findViewById<ConstraintLayout>(R.id.title_bar).alpha = alpha as Float
                    }

                    val lp = requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutParams as ViewGroup.MarginLayoutParams
                    // The small-icons row appears once the app bar has scrolled past the icon
                    // grid's top margin. For example, with a 40 px top margin it appears at offset
                    // -41.
                    if (offset + lp.topMargin < 0) {
                        requireView().findViewById<ConstraintLayout>(R.id.smallIconsArea).visibility = View.VISIBLE

                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.smallIconsArea).visibility = View.GONE
                    }
                    smallRightAnimator?.currentPlayTime = ScrollUtils.getPlayTime(Math.abs(offset))
                    smallRightAnimator?.let { animator ->
                        val translationX = animator.animatedValue
                        if (translationX != null) {
                            requireView().findViewById<ConstraintLayout>(R.id.smallRight).translationX = translationX as Float
                        }
                    }
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.smallIconsArea).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.title_bar).alpha = 1.0f
                    requireView().findViewById<ConstraintLayout>(R.id.smallRight).translationX = requireView().findViewById<ConstraintLayout>(R.id.title_bar).measuredWidth.toFloat()
                }
                // COLLAPSED means the app bar has scrolled through its whole range; any smaller
                // offset counts as EXPANDED, including partial scrolls.
                if (Math.abs(offset) >= requireView().findViewById<AppBarLayout>(R.id.appbarLayout).totalScrollRange) {
                    if (requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility == View.VISIBLE) {
                        requireView().findViewById<ConstraintLayout>(R.id.title_bar).visibility = View.INVISIBLE
                    }
                    appBarState = AppBarStateChangeListener.State.COLLAPSED
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.title_bar).visibility = View.VISIBLE
                    appBarState = AppBarStateChangeListener.State.EXPANDED
                }
                onAppBarStateChanged(appBarState, currentPageIndex)
                // A BonusEvent is posted only mid-scroll and only when the offset has actually
                // changed, so layout passes that repeat the same offset do not re-trigger the
                // bonus animation.
                if (Math.abs(offset) > 0 && Math.abs(offset) < requireView().findViewById<AppBarLayout>(R.id.appbarLayout).totalScrollRange) {
                    if (lastOffset != offset) {
                        //滑动会触发，每次触发不一样
                        RxBus.getInstance().post(BonusEvent())
                        lastOffset = offset
                    }
                }
            }
        })
    }

    private fun setBannerData(beans: List<BannerAdEntity.BannerBean>?) {
        if (beans == null || beans.isEmpty()) {
            val bannerView = view?.findViewById<ConvenientBanner<*>>(R.id.banner)
            bannerView?.visibility = View.GONE
        } else {
            requireView().findViewById<ConvenientBanner<*>>(R.id.banner).visibility = View.VISIBLE
            val banner = requireView().findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner)
            banner.setPages({ BannerHolder() }, beans)
            banner.setOnItemClickListener(object : OnBannerItemClickListener {
                override fun onItemClick(position: Int) {
                    val bannerBean = beans[position]
                    LinkOpener.open(context, bannerBean.address)
                    val info = ObjectInfo()
                            .putObjectId(bannerBean.adId.toString())
                            .putEntity(0.toString())
                            .putAction(bannerBean.address)
                    info.putName(bannerBean.title)
                    info.putPageId(getAppIndex())
                    info.putPosition(position.toString())
                    tracker?.trackClick("banner_click", getTabName(), info)
                }
            })

            // Looping, manual paging, the indicator and auto-turning every 5 s are used only when
            // there is more than one banner. A single banner stays static.
            if (beans.size > 1) {
                requireView().findViewById<ConvenientBanner<*>>(R.id.banner).setCanLoop(true)
                requireView().findViewById<ConvenientBanner<*>>(R.id.banner).setManualPageable(true)

                requireView().findViewById<ConvenientBanner<*>>(R.id.banner).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                requireView().findViewById<ConvenientBanner<*>>(R.id.banner).setPageIndicator(intArrayOf(R.color.transparent, R.drawable.shape_ea4d44_corner50))
                requireView().findViewById<ConvenientBanner<*>>(R.id.banner).startTurning(5000L)

                val loPageTurningPoint = requireView().findViewById<ConvenientBanner<*>>(R.id.banner).loPageTurningPoint
                if (loPageTurningPoint != null) {
                    loPageTurningPoint.setBackgroundResource(R.drawable.shape_99ffffff_corner50)
                }
                val lp = if (loPageTurningPoint != null) loPageTurningPoint.layoutParams else null

                if (lp is RelativeLayout.LayoutParams) {
                    lp.bottomMargin = dp(5).toInt()
                }

                // Each indicator dot is resized to 10 dp × 3 dp with no padding.
                if (loPageTurningPoint.childCount > 1) {
                    for (i in 0 until loPageTurningPoint.childCount) {
                        val child = loPageTurningPoint.getChildAt(i)
                        val childLP = child.layoutParams
                        childLP.width = dp(10).toInt()
                        childLP.height = dp(3).toInt()

                        child.setPadding(0, 0, 0, 0)
                    }
                }
            } else {
                requireView().findViewById<ConvenientBanner<*>>(R.id.banner).setCanLoop(false)
                requireView().findViewById<ConvenientBanner<*>>(R.id.banner).setManualPageable(false)
            }
        }

    }

    private fun setIconListData(beans: List<BannerAdEntity.BannerBean>?) {
        if (beans != null && beans.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.smallIcons).visibility = View.VISIBLE
            // 替换链接中的城市占位符
            beans.forEach {
                if (!it.address.isNullOrBlank()) {
                    if (it.address.contains("{city}")) {
                        it.address = it.address.replace("{city}", cityTag)
                    }
                }
            }
            val size = beans.size
            var newBeans: List<BannerAdEntity.BannerBean> = beans
            // 超过 5 个时截取，"全部服务"保留在末尾
            if (size >= 6 && size <= 9) {
                val serviceAll: BannerAdEntity.BannerBean? = beans.firstOrNull { it.title == getString(R.string.txt_all_service) }

                if (serviceAll != null) {
                    val list = beans.take(4)
                    newBeans = list + serviceAll
                } else {
                    newBeans = beans.take(5)
                }
            } else if (size > 9) {
                val serviceAll: BannerAdEntity.BannerBean? = beans.firstOrNull { it.title == getString(R.string.txt_all_service) }

                if (serviceAll != null) {
                    val list = beans.take(9)
                    newBeans = list + serviceAll
                } else {
                    newBeans = beans.take(10)
                }
            }

            if (requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter == null) {
                requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = BannerIconAdapter(newBeans, R.layout.grid_arow_icon_item_layout, newBeans)
            } else {
                (requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>).replaceData(newBeans)
            }
            if (requireView().findViewById<RecyclerView>(R.id.smallIcons).adapter == null) {
                // The small-icons row always shows the first 5 beans of the untrimmed list,
                // independent of the trimming above.
                requireView().findViewById<RecyclerView>(R.id.smallIcons).adapter = BannerImageAdapter(beans, R.layout.grid_arow_small_icon_item_layout, beans.take(5))
            } else {
                (requireView().findViewById<RecyclerView>(R.id.smallIcons).adapter as BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>).replaceData(beans.take(5))
            }

        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.smallIcons).visibility = View.GONE
        }
    }

    private fun adjustStatusBar() {
        // The status bar spacer is given the status bar height on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            requireView().findViewById<View>(R.id.status_bar_view).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.status_bar_view).layoutParams.height = ScreenUtils.getStatusBarHeight(context)
        }
    }

    private fun startBonusShow() {
        if (bonusShowAnimator == null) return
        val clBonusImage = view?.findViewById<ConstraintLayout>(R.id.cl_bonus_image)
        if (clBonusImage != null) {
            // Starts the show animation only when the button is at its resting start position
            // (within 5 px), so repeated scroll events while it is moving or already shifted do
            // not restart it.
            if (Math.abs(clBonusImage.x - bonusStartX) <= 5) {
                bonusShowAnimator?.let { animator ->
                    if (!animator.isRunning) {
                        animator.start()
                    }
                }
            }
        }
    }

    private fun scheduleBonusCheck() {
        // Does nothing until setupBonusAnimators has built the animators, which happens 500 ms
        // after initViews.
        if (bonusHideAnimator == null) return
        // 移除之前的检查，重新设置
        mHandler.removeCallbacks(bonusCheckRunnable)
        // 投递新的检查
        mHandler.post(bonusCheckRunnable)
    }

    /**
     * Fragments are held only through weak references. A page that has been collected is rebuilt
     * by getItem, and getCachedFragment returns null for it.
     */
    class HomePagerAdapter constructor(mFm: FragmentManagerCompat, val mList: List<ChannelEntity>) : FragmentPagerBase(mFm) {
        private val fragmentRefs = SparseArray<WeakReference<Fragment>>()

        override fun getItem(position: Int): Fragment {
            lateinit var fragment: Fragment
            if (fragmentRefs.get(position) != null) {
                val cachedFragment = fragmentRefs.get(position).get()
                if (cachedFragment != null) {
                    return cachedFragment
                }
                fragmentRefs.remove(position)
            }

            val channel = mList[position]

            // The channel id picks the fragment type. An id not handled below leaves fragment
            // unassigned, and reading it then throws UninitializedPropertyAccessException.
            if (channel.id == 0) {
                fragment = NRcmdContainerFragment.newInstance()
            } else {
                when (channel.id) {
                    1 -> {
                        fragment = CityWebFragment.newInstance(channel.channelName)
                    }

                    2 -> {
                        fragment = WebFragmentFactory.build(channel.url, channel.channelName)
                    }

                    3 -> {
                        fragment = QuavaVoHaoFragment.newInstance()
                    }

                    5 -> {
                        fragment = HomeTopicFragment.newInstance()
                    }

                    7 -> {
                        fragment = VideoListFragment.newInstance("index_video")
                    }

                    8, 9, 10 -> {
                        fragment = HouseStyleFragment.newInstance(channel)
                    }

                    11 -> {
                        fragment = PageFragmentFactory.build(channel.url, channel.pageId)
                    }

                    13 -> {
                        fragment = HomeLiveFragment()
                    }
                }

                // New pages start with tracking forbidden; onPageSelected and allowTrack enable it
                // for whichever page is shown.
                if (fragment is PageTrackCallback) {
                    fragment.forbidTrack()
                }

            }
            fragmentRefs.put(position, WeakReference(fragment))
            return fragment
        }

        override fun getCount(): Int {
            return mList.size
        }

        /**
         * The item id is the channel id, not the position.
         */
        override fun getItemId(position: Int): Long {
            return mList[position].id.toLong()
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mList[position].channelName
        }

        /**
         * Returns null when the page was never created or has been garbage-collected, and drops
         * the stale entry in the latter case.
         */
        fun getCachedFragment(position: Int): Fragment? {
            if (fragmentRefs.get(position) != null) {
                val fragment = fragmentRefs.get(position).get()
                if (fragment == null) {
                    fragmentRefs.remove(position)
                }
                return fragment
            }
            return null
        }

        @SuppressLint("RestrictedApi")
        fun getCurrentFragment(pager: ViewPager?): Fragment? {
            return if (pager != null) {
                getCachedFragment(pager.currentItem)
            } else null
        }
    }

    fun onAppBarStateChanged(appBarState: AppBarStateChangeListener.State, position: Int) {
        if (appBarState == AppBarStateChangeListener.State.EXPANDED) {
            requireView().findViewById<View>(R.id.vLine).visibility = View.INVISIBLE
            (pagerAdapter?.getCachedFragment(position)).let { fragment ->
                if (fragment is HouseStyleFragment) {
                    fragment.setLineVisible(false)
                } else if (fragment is NRcmdContainerFragment) {
                    fragment.setLineVisible(false)
                }
            }
        } else if (appBarState == AppBarStateChangeListener.State.COLLAPSED) {
            // In the collapsed state, tabs 1 and 2 use the shared vLine. Every other tab hides the
            // shared line and asks its own fragment to draw one.
            if (position !in 1..2) {
                requireView().findViewById<View>(R.id.vLine).visibility = View.INVISIBLE
                (pagerAdapter?.getCachedFragment(position)).let { fragment ->
                    if (fragment is HouseStyleFragment) {
                        fragment.setLineVisible(true)
                    } else if (fragment is NRcmdContainerFragment) {
                        fragment.setLineVisible(true)
                    }
                }
            } else {
                requireView().findViewById<View>(R.id.vLine).visibility = View.VISIBLE
            }
        }
    }

    fun onCityChanged(cityInfo: CityInfo) {

        requireView().findViewById<TextView>(R.id.tv_location).text = cityInfo.cityName
        // Like initData, this requires a channel with id 1 in the list.
        val cityIndex: Int? = pagerAdapter?.mList?.indexOfFirst { (it.id == 1) }

        pagerAdapter?.mList?.get(cityIndex!!)?.channelName = cityInfo.cityName
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).getTitleView(cityIndex!!).text = cityInfo.cityName
        loadBannerAd()

        // The city tag falls back from pinyin to getCityPy, then to an empty string.
        cityTag = cityInfo.pinyin ?: cityInfo.getCityPy() ?: ""
        if (isGroupBuyCity(cityTag)) {
            requireView().findViewById<SketchImageView>(R.id.siv_group_buy).visibility = View.VISIBLE
            requireView().findViewById<SketchImageView>(R.id.study_image).visibility = View.GONE
        } else {
            requireView().findViewById<SketchImageView>(R.id.siv_group_buy).visibility = View.GONE
            requireView().findViewById<SketchImageView>(R.id.study_image).visibility = View.VISIBLE
        }
    }

    fun navigateToTab(channelName: String?, url: String?) {
        // Nothing happens for a blank name or an empty or missing channel list. Tabs are matched
        // by tabName, not by channelName.
        if (channelName.isNullOrBlank() || pagerAdapter?.mList?.isEmpty() != false) {
            return
        }
        val tabIndex = pagerAdapter?.mList?.indexOfFirst { it.tabName == channelName } ?: -1
        if (tabIndex < 0) {
            return
        }
        if (isDetached || !isAdded) {
            return
        }
        if (pagerAdapter == null) {
            pagerAdapter = HomePagerAdapter(childFragmentManager, buildChannelList())
            requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
            requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).notifyDataSetChanged()
        }
        var tabFragment = pagerAdapter?.getCachedFragment(tabIndex)

        // If the target tab has not been created, the URL arguments go to the currently shown
        // fragment instead.
        if (tabFragment == null) {
            tabFragment = pagerAdapter?.getCurrentFragment(requireView().findViewById<ViewPager>(R.id.view_pager))
        }

        if (tabFragment is WebArgsFragment) {
            val args = tabFragment.getArguments() ?: Bundle()
            args.putString("HttpUrl", url)
            tabFragment.updateArguments(args)
        } else if (tabFragment is BaseWebFragment) {
            val args = Bundle()
            args.putString("extra_url", url)
            tabFragment.setWebArgs(args)
        }
        // The page switch is delayed 300 ms and skipped if the view is gone by then.
        Handler().postDelayed({
            if (view?.findViewById<ViewPager>(R.id.view_pager) != null) {
                requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(tabIndex)
            }
        }, 300)
    }

    companion object {
        fun newInstance(): AHomeFragment {
            return AHomeFragment()
        }
    }
}
