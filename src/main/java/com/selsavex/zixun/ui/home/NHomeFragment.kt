package com.selsavex.zixun.ui.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bonree.sdk.agent.engine.external.Instrumented
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.RoundingParams
import com.facebook.imagepipeline.image.ImageInfo
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.selsavex.common.pullrefresh.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaPullRefreshLayout
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.CityWebFragment
import com.selsavex.zixun.LoginNavigator
import com.selsavex.zixun.LoadCompleteEvent
import com.selsavex.zixun.LazyLoadFragment
import com.selsavex.zixun.HomeView
import com.selsavex.zixun.BaseFragment
import com.selsavex.zixun.PageFragmentFactory
import com.selsavex.zixun.PullRefreshHandler
import com.selsavex.zixun.AnalyticsTracker
import com.selsavex.zixun.RefreshEvent
import com.selsavex.zixun.BonusEvent
import com.selsavex.zixun.OnTabClickListener
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.RxBus
import com.selsavex.zixun.PlusDataEvent
import com.selsavex.zixun.ListHelper
import com.selsavex.zixun.model.ChannelEntity
import com.selsavex.zixun.model.city.CityInfo
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.home.IndexPlusEntity
import com.selsavex.zixun.model.home.zxstage.HomeZxStageInfoBean
import com.selsavex.zixun.SearchEntryEvent
import com.selsavex.zixun.TopButtonEvent
import com.selsavex.zixun.RemoteCallback
import com.selsavex.zixun.PageTrackCallback
import com.selsavex.zixun.AdReadyEvent
import com.selsavex.zixun.ChannelRefreshEvent
import com.selsavex.zixun.ScreenUtils
import com.selsavex.zixun.CitySelectedEvent
import com.selsavex.zixun.ui.base.BaseWebFragment
import com.selsavex.zixun.ui.city.CityListActivity
import com.selsavex.zixun.ui.home.homepage.HomeCaseFragment
import com.selsavex.zixun.ui.home.homepage.HouseStyleFragment
import com.selsavex.zixun.ui.home.homepage.NRcmdContainerFragment
import com.selsavex.zixun.ui.home.homepage.zxstage.HomeZxStageFragment1
import com.selsavex.zixun.ui.home.homepage.zxstage.HomeZxStageFragment2
import com.selsavex.zixun.ui.home.homepage.zxstage.HomeZxStageFragment3
import com.selsavex.zixun.ui.home.qijiahao.QuavaVoHaoFragment
import com.selsavex.zixun.ui.home.topic.home.HomeTopicFragment
import com.selsavex.zixun.ui.video.VideoListFragment
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.HomePresenter
import com.selsavex.zixun.AppBarExpandEvent
import com.selsavex.zixun.CityDataEvent
import com.selsavex.zixun.WebArgsFragment
import com.selsavex.zixun.WebFragmentFactory
import com.selsavex.zixun.HomeRefreshEvent
import com.selsavex.zixun.setIndex
import com.selsavex.zixun.setTitle
import com.selsavex.zixun.setAppIndex
import com.selsavex.zixun.dp
import com.selsavex.zixun.dp2px
import com.selsavex.zixun.widget.jia.listener.AppBarStateChangeListener
import com.selsavex.zixun.widget.popupwindow.Tips
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.GridSpanItemDecoration
import com.selsavex.zixun.widget.recycler.LinearItemDecoration
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLDecoder

import kotlin.math.abs

@Instrumented
class NHomeFragment : BaseFragment<HomePresenter>(), HomeView, View.OnClickListener {

    companion object {
        fun newInstance() = NHomeFragment()
    }

    private var morePopupRecycler: RecyclerView? = null
    internal var morePopup: PopupWindow? = null
    internal var tipCount = 0
    private var appBarOffset = 0
    private var lastHoverTime: Long = 0
    private var currentTabPosition = 0
    private var pagerAdapter: HomePagerAdapter? = null
    private var hoverStartX = 0
    private var hoverEndX = 0
    private var hoverOffset = 0
    private var hoverShowAnimator: AnimatorSet? = null
    private var hoverHideAnimator: AnimatorSet? = null
    private var cityTag = ""

    /**
     * The view stub can be inflated only once, so it is reached only through this lazy property;
     * touching it also inflates the layout, which means every later read returns the same view.
     */
    private val mLayoutBottomNotLogin: View by lazy {
        requireView().findViewById<ViewStub>(R.id.vs_bottom_notlogin).run {
            inflate().apply {
                setOnClickListener {
                    if (!DataManage.isLogin())
                        LoginNavigator.openLogin(this@NHomeFragment.context, "")
                }
                // Looked up on the fragment's root view, so the close button must belong to the
                // inflated bottom bar or to the rest of the layout.
                requireView().findViewById<ImageView>(R.id.iv_bottom_close).setOnClickListener(BottomTipCloseListener(this))
            }
        }
    }

    override fun allowTrack() {
        super.allowTrack()
        val f = pagerAdapter?.getCachedFragment(currentTabPosition)
        if (f is PageTrackCallback) f.allowTrack()
    }

    override fun dealRxBusEvent(any: Any?) {
        if (any is CitySelectedEvent) {
            any.cityInfo?.apply {
                onCityChanged(this)
            }
        } else if (any is ChannelRefreshEvent) {
            startLoading()
        } else if (any is RefreshEvent) {
            refreshAll()
        } else if (any is PlusDataEvent) {
            // no action for this event
        } else if (any is CityDataEvent) {
            // The not-logged-in bar appears here only when the activity title is the go-to-top
            // text and the user has not closed the tip; it is hidden whenever a show event arrives
            // while it is visible.
            if (any.isShow && mLayoutBottomNotLogin?.visibility == View.VISIBLE) {
                mLayoutBottomNotLogin?.visibility = View.GONE
            } else if (!any.isShow && mLayoutBottomNotLogin?.visibility != View.VISIBLE && getHomeTitle() == getString(R.string.txt_goto_top)) {
                if (DataManage.isTipClosed())
                    return
                else
                    mLayoutBottomNotLogin?.visibility = View.VISIBLE
            }
        } else if (any is BonusEvent) {
            view?.findViewById<RecyclerView>(R.id.hoverIcons) ?: return
            startShowAnimator()
            lastHoverTime = System.currentTimeMillis()
            // Each BonusEvent moves lastHoverTime forward, so this delayed check hides the icons
            // only after 1000 ms pass with no newer event; the extra 1 ms keeps the first check
            // from falling just short of the threshold.
            mHandler.postDelayed({
                if (System.currentTimeMillis() - lastHoverTime >= 1000) {
                    startHideAnimator()
                }
            }, 1001)
        } else if (any is HomeRefreshEvent) {
            expandAppBar()
        } else if (any is TopButtonEvent) {
            // The bar is shown only to logged-out users who have not closed the tip, and only when
            // the event asks for it; every other case hides it, including when it is already
            // visible.
            if (!DataManage.isLogin() && mLayoutBottomNotLogin?.visibility != View.VISIBLE && any.isShow && !DataManage.isTipClosed()) {
                mLayoutBottomNotLogin?.visibility = View.VISIBLE
            } else {
                mLayoutBottomNotLogin?.visibility = View.GONE
            }
        } else if (any is LoadCompleteEvent) {
            stopLoading()
        }
    }

    override fun forbidTrack() {
        super.forbidTrack()
        try {
            val f = pagerAdapter?.getCachedFragment(currentTabPosition)
            if (f is PageTrackCallback) f.forbidTrack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        cityTag = DataManage.readCityTag()
        presenter = HomePresenter(this)
        val location = requireView().findViewById<TextView>(R.id.tv_location)
        location.text = DataManage.readCityName()
        // Channel id 1 is the city tab. indexOfFirst returns -1 when no channel has that id, and
        // get(-1) then throws; the !! throws only when pagerAdapter is null.
        val indexOfFirst = pagerAdapter?.getChannels()?.indexOfFirst {
            it.id == 1
        }

        pagerAdapter?.getChannels()?.get(indexOfFirst!!)?.apply {
            this.channelName = DataManage.readCityName()
        }

        // The tab title view is renamed directly as well, because changing channelName alone does
        // not redraw a tab that is already laid out.
        val title = requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).getTitleView(indexOfFirst!!)
        title.text = DataManage.readCityName()

        refreshTabs()
        refreshAll()
    }

    override fun initViews() {
        initMorePopupWindow()
        setupStatusBar()
        val ivLocation = requireView().findViewById<AppCompatImageView>(R.id.iv_location)
        ivLocation?.setBackgroundResource(R.drawable.ic_down_gray)
        val list = loadChannelList()
        pagerAdapter = HomePagerAdapter(childFragmentManager, list)
        // Keeps every page alive off screen: with N channels the limit is N - 1, so the weak cache
        // in HomePagerAdapter can still find fragments for tabs that are not visible.
        requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = list.size - 1
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        requireView().findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(
                object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        try {
                            updateTabsForAppBar(appBarState, position)
                            // currentTabPosition still holds the previous tab here; it is updated
                            // only at the end, after the old page has been closed and the new one
                            // begun.
                            val f0 = pagerAdapter?.getCachedFragment(currentTabPosition)
                            if (f0 is PageTrackCallback) f0.apply {
                                this.pageClose()
                                this.forbidTrack()
                                if (this is NRcmdContainerFragment) {
                                    endCurrentPageTrack()
                                }
                            }
                            (f0 as? LazyLoadFragment)?.pauseLazyLoad()

                            val f = pagerAdapter?.getCachedFragment(position)
                            if (f is PageTrackCallback) f.apply {
                                this.pageBegin()
                                this.allowTrack()
                                if (this is NRcmdContainerFragment) {
                                    beginCurrentPageTrack()
                                }
                            }
                            (f as? LazyLoadFragment)?.apply {
                                // Turns lazy loading off for the page now shown, while the page
                                // left behind is paused above.
                                setLazyEnabled(false)
                            }
                            currentTabPosition = position
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })

        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(requireView().findViewById(R.id.view_pager))
        // Marks tab 0 as selected from the start, since the pager adds no callback for the page
        // that is first shown.
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).onPageSelected(0)
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setTabClickListener(object : OnTabClickListener {
            override fun onTabSelect(position: Int, title: String) {
                track.trackClick("home_tab_bellow_icons", ObjectInfo().setIndex(position.toString()).setTitle(title))
            }
        })

        requireView().findViewById<PtrFrameLayout>(R.id.pull_to_refresh_view).run {
            resistance = 2.5F
            setEnabledNextPtrAtOnce(true)
            setPtrHandler(ptrHandler)
        }

        setupBanner()

        setupHoverAnimations()

        requireView().findViewById<TextView>(R.id.tv_location).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(R.id.iv_location).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.search_icon).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_more).setOnClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.hoverIcons)?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.hoverIcons)?.adapter = HoverAdapter().apply {
            onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    val data = adapter?.data?.get(position) as BannerAdEntity.BannerBean
                    track?.trackWithPage("home_hover_click", getPageName(), ObjectInfo().putObjectId(data.adId).setAppIndex(getAppIndex()))
                    LinkOpener.open(activity, data.address)
                }
            }
            onItemChildClickListener = HoverCloseClickListener(this, this@NHomeFragment)
            setTrack(this@NHomeFragment.track)
        }
        // The drag callback goes on after a one-second delay, by which time the layout has
        // attached the AppBarLayout.Behavior; if the behavior is still of another type, nothing is
        // set.
        requireView().findViewById<AppBarLayout>(R.id.appbarLayout).postDelayed({
            view?.findViewById<AppBarLayout>(R.id.appbarLayout)?.apply {
                val params = layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior
                if (behavior is AppBarLayout.Behavior) {
                    behavior.setDragCallback(NoDragBehavior())
                }
            }
        }, 1000)
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_location, R.id.iv_location -> {
                track?.trackEvent("index_city_select")
                startActivity(CityListActivity.newIntent(context))
            }
            R.id.search_icon -> {
                track?.trackWithPage("search_entry_click", getPageName(), null)
                RxBus.getInstance().post(SearchEntryEvent(0))
            }
            R.id.iv_more -> {
                morePopup =
                    Tips.showTipWhite(context, morePopupRecycler, requireView().findViewById(R.id.view1))
                // The tip count comes from HomeActivity and is 0 when hosted elsewhere; the list
                // is redrawn only when the count is positive.
                tipCount = (activity as? HomeActivity)?.tipCount ?: 0
                if (tipCount > 0) mTipsAdapter.notifyDataSetChanged()
                track?.trackEvent("plus_click")
            }
        }
    }

    override fun pageBegin() {
        super.pageBegin()
        try {
            val f = pagerAdapter?.getCachedFragment(currentTabPosition)
            if (f is PageTrackCallback) f.pageBegin()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pageClose() {
        super.pageClose()
        try {
            val f = pagerAdapter?.getCachedFragment(currentTabPosition)
            if (f is PageTrackCallback) f.pageClose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showRedPoint(entity: IndexPlusEntity?) {
        // Nothing changes for a null or empty record list, so the more button stays as
        // startLoading left it.
        if (entity?.records.isNullOrEmpty()) return
        // tips is non-null only when at least one record has hasRed set; that alone decides if the
        // red point shows, while the whole list still goes to the adapter.
        val tips = entity?.records?.takeIf {
            it.filter { bean ->
                bean.hasRed
            }.isNotEmpty()
        }
        requireView().findViewById<View>(R.id.red_point).visibility = if (tips.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_more).isEnabled = true
        mTipsAdapter.setNewData(entity?.records)
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    override fun showZxStage(bean: HomeZxStageInfoBean?) {
        if (bean != null) {
            // The stage code is saved and tracked before it is checked, so codes that hide the
            // section are still recorded.
            DataManage.saveStageCode(bean.stageCode.toString())
            track?.trackStage(bean.stageCode.toString())
            requireView().findViewById<Group>(R.id.group_divider_and_stage).visibility = View.VISIBLE
            // Stage codes -1 and -2 use the first stage layout unless both image lists are empty,
            // 0 to 2 use the second, and 3 to 5 use the third; any other code hides the stage
            // section.
            when (bean.stageCode) {
                -1, -2 -> {
                    val b = bean.notableImageList.isNullOrEmpty() && bean.bannerImageList.isNullOrEmpty()
                    if (b) {
                        requireView().findViewById<Group>(R.id.group_divider_and_stage).visibility = View.GONE
                    } else {
                        childFragmentManager.beginTransaction().apply {
                            replace(R.id.fl_stage_container, HomeZxStageFragment1.newInstance(bean, getPageName()))
                        }.commit()
                    }
                }
                0, 1, 2 -> {
                    childFragmentManager.beginTransaction().apply {
                        replace(R.id.fl_stage_container, HomeZxStageFragment2.newInstance(bean, getPageName()))
                    }.commit()
                }
                3, 4, 5 -> {
                    childFragmentManager.beginTransaction().apply {
                        replace(R.id.fl_stage_container, HomeZxStageFragment3.newInstance(bean, getPageName()))
                    }.commit()
                }
                else -> {
                    requireView().findViewById<Group>(R.id.group_divider_and_stage).visibility = View.GONE
                }
            }
        } else {
            requireView().findViewById<Group>(R.id.group_divider_and_stage).visibility = View.GONE
        }
    }

    private fun loadBannerAd() {
        presenter.loadBanner(object : RemoteCallback.ResultCallback<BannerAdEntity, Error> {

            override fun onRemoteResultSuccess(response: BannerAdEntity?) {
                requireView().findViewById<View>(R.id.section1).visibility = View.VISIBLE
                // AdReadyEvent is posted on every successful load until DataManage reports that it
                // has been shown.
                if (!DataManage.isAdReadyShown()) {
                    RxBus.getInstance().post(AdReadyEvent())
                }

                updateBannerList(response?.bannerList)

                setIconListData(response?.iconList)

                response?.hoverIconList?.let { hoverIconList ->
                    val view = requireView().findViewById<RecyclerView>(R.id.hoverIcons)
                    (view?.adapter as? BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>)?.apply {
                        ListHelper.prepare(hoverIconList)
                        replaceData(hoverIconList)
                    }
                }

                // Only an empty hover list hides the icons; a null list leaves their visibility at
                // VISIBLE.
                requireView().findViewById<RecyclerView>(R.id.hoverIcons)?.visibility = if (response?.hoverIconList?.isEmpty() == true) View.INVISIBLE else View.VISIBLE
            }

            override fun onRemoteResultFail(error: Error?) {

            }
        })
    }

    private fun getHomeTitle(): String? {
        return (context as? HomeActivity)?.getHomeTitle()
    }

    private fun stopLoading() {
        presenter.stopRefresh()
    }

    private fun startLoading() {
        requireView().findViewById<ImageView>(R.id.iv_more).isEnabled = false
        presenter.startRefresh()
    }

    private fun loadChannelList(): MutableList<ChannelEntity> {
        val channelEntities = MyApp.getInstance().readChannelList("channel_list_index_b.json")
        val configs = DataManage.readLiveTabConfig(MyApp.getAppContext())
        if (!configs.isNullOrEmpty()) {
            configs.forEach {
                if (it.showStatus) {
                    val entity = ChannelEntity()
                    // A live tab gets id, order and type 13 and HomePagerAdapter builds
                    // HomeLiveFragment for it; any other enabled config gets 11 and becomes a
                    // PageFragmentFactory page built from its url and pageId.
                    if (it.channelId == "index_live") {
                        entity.id = 13
                        entity.displayOrder = 13
                        entity.channelType = 13
                    } else {
                        entity.id = 11
                        entity.displayOrder = 11
                        entity.channelType = 11
                    }
                    entity.url = it.channelUrl
                    entity.channelName = it.channelName
                    entity.pageId = it.channelId
                    entity.tabName = it.scrollKey
                    // channelIndex is the place the extra tab is inserted in the bundled list, so
                    // it must lie between 0 and the current size, or add throws; configs are
                    // inserted in order, so a later index counts the tabs already added.
                    channelEntities.add(it.channelIndex, entity)
                }
            }
        }
        val cityTag = DataManage.readCityTag()
        // The recommend tab's url becomes the city tag as a path, for example "/shanghai" when the
        // stored tag is "shanghai".
        channelEntities.find { it.channelName == "推荐" }?.apply {
            url = "/$cityTag"
        }
        return channelEntities
    }

    private fun expandAppBar() {
        RxBus.getInstance().post(AppBarExpandEvent(false))
        requireView().findViewById<AppBarLayout>(R.id.appbarLayout).setExpanded(true, true)
    }

    // Hover icons slide aside while the app bar scrolls and come back once scrolling pauses.
    private fun setupHoverAnimations() {
        requireView().findViewById<RecyclerView>(R.id.hoverIcons)?.post {
            view?.findViewById<RecyclerView>(R.id.hoverIcons)?.let {
                // Animators are created once; the later starting x is read after layout, since
                // post runs once the view has been measured and placed.
                if (hoverShowAnimator == null && hoverHideAnimator == null) {
                    hoverStartX = requireView().findViewById<RecyclerView>(R.id.hoverIcons).x.toInt()
                    hoverOffset = ScreenUtils.dpToPx(50F)
                    // The shown position is the resting x plus 50 dp; both animators run for 600
                    // ms and move the icons between full opacity and 50%.
                    hoverEndX = hoverStartX + hoverOffset
                    val translationX = ObjectAnimator.ofFloat(requireView().findViewById<RecyclerView>(R.id.hoverIcons), "translationX", 0F, hoverOffset.toFloat())
                    val alpha1 = ObjectAnimator.ofFloat(requireView().findViewById<RecyclerView>(R.id.hoverIcons), "alpha", 1F, 0.5F)
                    hoverShowAnimator = AnimatorSet().apply {
                        playTogether(translationX, alpha1)
                        duration = 600
                    }

                    val translationX2 = ObjectAnimator.ofFloat(requireView().findViewById<RecyclerView>(R.id.hoverIcons), "translationX", hoverOffset.toFloat(), 0F)
                    val alpha2 = ObjectAnimator.ofFloat(requireView().findViewById<RecyclerView>(R.id.hoverIcons), "alpha", 0.5F, 1F)
                    hoverHideAnimator = AnimatorSet().apply {
                        playTogether(translationX2, alpha2)
                        duration = 600
                    }
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun initMorePopupWindow() {
        morePopupRecycler = LayoutInflater.from(context)
            .inflate(R.layout.layout_tips_nhome_more, null)
            .findViewById<RecyclerView>(R.id.recycler_view)
            ?.apply {
                setHasFixedSize(true)
                addItemDecoration(
                    LinearItemDecoration(
                        resources,
                        R.color.color_737780,
                        R.dimen.dp1,
                        R.dimen.dp14,
                        LinearLayoutManager.VERTICAL
                    )
                )
                setNestedScrollingEnabled(false)
                DrawableCompat.setTint(background, Color.parseColor("#e542464d"))
                layoutManager = NHomeFragmentInitMorePopupWindowClosure1x1(this, this.context)
                addOnItemTouchListener(ItemClickListener(this, this@NHomeFragment))
            }

        mTipsAdapter.bindToRecyclerView(morePopupRecycler)
    }

    private fun setupStatusBar() {
        // On KITKAT and later the spacer view is shown and set to the status bar height, so
        // content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requireView().findViewById<View>(R.id.status_bar_view).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.status_bar_view).layoutParams.height =
                ScreenUtils.getStatusBarHeight(
                    context
                )
        }
    }

    private fun setupBanner() {

        (requireView().findViewById<ConvenientBanner<*>>(R.id.banner).layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Banner height follows a 3.97:1 width-to-height ratio of the width left after
            // margins; for example 1080 px screen width with 30 px margins on each side gives
            // (1080 - 60) / 3.97, about 256 px.
            height = ((ScreenUtils.getScreenWidth() - leftMargin - rightMargin) / 3.97F).toInt()
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            GridSpanItemDecoration(
                resources.getDimensionPixelSize(R.dimen.dp13)
            )
        )

        requireView().findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = adapter?.getItem(position)
                if (item is BannerAdEntity.BannerBean) {
                    track?.trackWithPage(
                        "icon_click",
                        getPageName(),
                        ObjectInfo().putObjectId(item.adId).setIndex(position.toString()).setTitle(item.title).putAction(item.address).setAppIndex(getAppIndex())
                    )
                    if (!item.address.isNullOrBlank()) {
                        try {
                            // Icon addresses are URL-decoded as UTF-8 before being opened; blank
                            // addresses are tracked but open nothing.
                            LinkOpener.open(context, URLDecoder.decode(item.address, "UTF-8"))
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })

        requireView().findViewById<AppBarLayout>(R.id.appbarLayout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private var lastOffset = 0
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
                appBarOffset = offset
                // Offsets are zero or negative while the bar scrolls up; reaching
                // -totalScrollRange or further counts as collapsed, and any other value, including
                // zero, counts as expanded.
                appBarState = if (abs(offset) >= requireView().findViewById<AppBarLayout>(R.id.appbarLayout).totalScrollRange)
                    AppBarStateChangeListener.State.COLLAPSED
                else
                    AppBarStateChangeListener.State.EXPANDED
                updateTabsForAppBar(appBarState, currentTabPosition)

                // Posts BonusEvent only while the app bar is partly scrolled (0 < |offset| <
                // totalScrollRange) and the offset has really moved, so a bar that is resting
                // fully open or fully collapsed does not keep nudging the hover icons.
                if (abs(offset) > 0 && abs(offset) < requireView().findViewById<AppBarLayout>(R.id.appbarLayout).totalScrollRange) {
                    if (lastOffset != offset) {
                        RxBus.getInstance().post(BonusEvent())
                        lastOffset = offset
                    }
                }
            }
        })
    }

    private var appBarState: AppBarStateChangeListener.State = AppBarStateChangeListener.State.IDLE
    private fun refreshTabs() {
        presenter.refreshData()
    }

    private fun startShowAnimator() {
        hoverShowAnimator ?: return
        view?.findViewById<RecyclerView>(R.id.hoverIcons) ?: return
        // Runs only while the hover icons sit at their resting x (within 5 px of hoverStartX), so
        // a scroll that repeats this call mid-slide, or while already shifted aside, does not
        // restart the slide from 0.
        if (abs(requireView().findViewById<RecyclerView>(R.id.hoverIcons).x - hoverStartX) <= 5) {
            if (hoverShowAnimator?.isRunning == false) {
                hoverShowAnimator?.start()
            }
        }
    }

    private fun startHideAnimator() {
        hoverHideAnimator ?: return
        view?.findViewById<RecyclerView>(R.id.hoverIcons) ?: return
        // Mirror of startShowAnimator: the return slide starts only once the icons are within 5 px
        // of hoverEndX, which is hoverStartX plus the 50 dp offset.
        if (abs(requireView().findViewById<RecyclerView>(R.id.hoverIcons).x - hoverEndX) <= 5) {
            if (hoverHideAnimator?.isRunning == false) {
                hoverHideAnimator?.start()
            }
        }
    }

    private val mHandler by lazy(NHomeFragmentMHandlerClosure2)

    /**
     * startLoading disables the more button and starts the presenter refresh, and stopLoading
     * stops it again right away; the banner request runs on its own.
     */
    private fun refreshAll() {
        loadBannerAd()
        startLoading()
        stopLoading()
    }

    private fun updateBannerList(bannerList: List<BannerAdEntity.BannerBean>?) {
        if (bannerList.isNullOrEmpty()) {
            requireView().findViewById<ConvenientBanner<*>>(R.id.banner)?.visibility = View.GONE
        } else {
            requireView().findViewById<ConvenientBanner<BannerAdEntity.BannerBean>>(R.id.banner).apply {
                visibility = View.VISIBLE
                setPages(CBViewHolderCreator<BannerHolder> { BannerHolder() }, bannerList)
                setOnItemClickListener(object : com.bigkoo.convenientbanner.listener.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        // bannerList is the list captured when these pages were set, so position
                        // indexes the same list the banner shows.
                        val bean = bannerList[position]
                        LinkOpener.open(this@NHomeFragment.context, bean.address)
                        val info = ObjectInfo()
                            .putObjectId(bean.adId.toString())
                            .putEntity(0.toString())
                            .putAction(bean.address)
                            .setTitle(bean.title)
                            .setAppIndex(getAppIndex())
                            .setIndex(position.toString())
                        track?.trackWithPage("banner_click", getPageName(), info)
                    }
                })
                // Looping, the page indicator and auto-turning every 5000 ms are used only when
                // there are at least two banners; one banner stays still.
                if (bannerList.size > 1) {
                    setCanLoop(true)
                    setPointViewVisible(true)
                    setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    setPageIndicator(intArrayOf(R.color.transparent, R.drawable.shape_ea4d44_corner50))
                    startTurning(5000)
                    loPageTurningPoint.setBackgroundResource(R.drawable.shape_99ffffff_corner50)
                    (loPageTurningPoint.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                        bottomMargin = dp(5).toInt()
                    }
                    // Each indicator dot is resized to a 10 x 3 dp bar with no padding.
                    if (loPageTurningPoint.childCount > 1) {
                        for (i in 0 until loPageTurningPoint.childCount) {
                            loPageTurningPoint.getChildAt(i).apply {
                                layoutParams.apply {
                                    width = dp(10).toInt()
                                    height = dp(3).toInt()
                                }
                                setPadding(0, 0, 0, 0)
                            }
                        }
                    }

                } else {
                    setCanLoop(false)
                    setPointViewVisible(false)
                }
            }
        }
    }

    private fun setIconListData(iconList: List<BannerAdEntity.BannerBean>?) {
        if (iconList.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            iconList.forEach {
                // Only addresses that hold the "{city}" placeholder are changed, using the city
                // tag that is current when the data arrives.
                if (!it.address.isNullOrBlank() && it.address.contains("{city}")) {
                    it.address = it.address.replace("{city}", cityTag)
                }
            }

            // Up to 5 icons show as they are; longer lists are cut to one row (5) or two rows (10),
            // keeping the all-services entry last when present.
            val resultData = iconList.run {
                when (size) {
                    in 1..5 -> this
                    in 6..9 -> {
                        val allServiceBean = find { it.title == getString(R.string.txt_all_service) }
                        if (allServiceBean == null) {
                            take(5)
                        } else {
                            take(4) + allServiceBean
                        }
                    }
                    else -> {
                        val allServiceBean = find { it.title == getString(R.string.txt_all_service) }
                        if (allServiceBean == null) {
                            take(10)
                        } else {
                            take(9) + allServiceBean
                        }
                    }
                }
            }

            // The adapter is built once from the first list; later loads only replace its data.
            if (requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter == null) {
                requireView().findViewById<RecyclerView>(R.id.recycler_view)
                    .apply {
                        adapter = NHomeFragmentSetIconListDataClosure2(resultData, R.layout.grid_nrow_icon_item_layout, resultData)
                    }
            } else {
                requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
                    (adapter as BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>).replaceData(resultData)
                }
            }
        }
    }

    /**
     * When collapsed, tabs 1 and 2 show the shared divider; other tabs hide it and let the page
     * draw its own header line. When expanded, the shared divider is hidden and pages are told the
     * header is not collapsed. IDLE changes nothing.
     */
    fun updateTabsForAppBar(appbarState: AppBarStateChangeListener.State, position: Int) {
        if (appbarState == AppBarStateChangeListener.State.EXPANDED) {
            requireView().findViewById<View>(R.id.vLine).visibility = View.INVISIBLE
            pagerAdapter?.getCachedFragment(position)?.apply {
                (this as? HouseStyleFragment)?.setHeaderCollapsed(false)
                (this as? NRcmdContainerFragment)?.setLineVisible(false)
            }

        } else if (appbarState == AppBarStateChangeListener.State.COLLAPSED) {
            if (position in 1..2) {
                requireView().findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.vLine)?.visibility = View.INVISIBLE
                pagerAdapter?.getCachedFragment(position)?.apply {
                    (this as? HouseStyleFragment)?.setHeaderCollapsed(true)
                    (this as? NRcmdContainerFragment)?.setLineVisible(true)
                }
            }
        }
    }

    internal val mTipsAdapter by lazy(NHomeFragmentMTipsAdapterClosure2(this))

    private val ptrHandler by lazy {
        object : PullRefreshHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Passes the page a holder for the shared refresh layout so the page can finish
                // the refresh itself, then reloads the home header data as well.
                val cachedPagerFragment = pagerAdapter?.getCurrentFragment(requireView().findViewById(R.id.view_pager))
                if (cachedPagerFragment is HomeScrollHandler) {
                    val ptrHolder = PtrHolder(requireView().findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view))
                    cachedPagerFragment.doRefresh(ptrHolder)
                } else if (cachedPagerFragment is NRcmdContainerFragment) {
                    val ptrHolder = PtrHolder(requireView().findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view))
                    cachedPagerFragment.refreshCurrentFragment(ptrHolder)
                }
                refreshAll()
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // Pull-to-refresh is refused unless the app bar is fully expanded (offset 0), so a
                // downward drag while it is collapsed scrolls the bar rather than starting a
                // refresh.
                if (appBarOffset != 0) return false
                val cachedFragment = pagerAdapter?.getCachedFragment(currentTabPosition)
                if (cachedFragment is HomeScrollHandler) {
                    return cachedFragment.canDoRefresh()
                } else if (cachedFragment is NRcmdContainerFragment) {
                    return cachedFragment.canDoRefresh()
                }
                // Pages that are neither HomeScrollHandler nor NRcmdContainerFragment, and pages
                // not yet created, never start a pull refresh.
                return false
            }
        }
    }

    fun updateRcmdPageState(b: Boolean) {
        // Page tracking is forwarded only while the recommend tab, position 0, is selected.
        if (currentTabPosition == 0) {
            pagerAdapter?.getCachedFragment(currentTabPosition)?.apply {
                if (this is NRcmdContainerFragment) {
                    if (b) {
                        beginCurrentPageTrack()
                    } else {
                        endCurrentPageTrack()
                    }
                }
            }
        }
    }

    private fun onCityChanged(cityInfo: CityInfo) {
        val location = requireView().findViewById<TextView>(R.id.tv_location)
        location.text = cityInfo.cityName

        // Same city-tab lookup as in initData: an id-1 channel must exist, or get(-1) throws.
        val indexOfFirst = pagerAdapter?.getChannels()?.indexOfFirst {
            it.id == 1
        }
        pagerAdapter?.getChannels()?.get(indexOfFirst!!)?.apply {
            this.channelName = cityInfo.cityName
        }

        val title = requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).getTitleView(indexOfFirst!!)
        title.text = cityInfo.cityName

        // Banner and icon data are reloaded for the new city, but that load starts before cityTag
        // is updated on the next line.
        loadBannerAd()
        // cityTag takes pinyin first, then cityPy, and falls back to an empty string;
        // setIconListData puts it in place of "{city}" in icon addresses.
        cityTag = cityInfo.pinyin ?: cityInfo.cityPy ?: ""
    }

    fun openTabByTag(id: String?, url: String?) {
        if (id.isNullOrBlank())
            return
        // Returns without effect for a blank id, a missing or empty channel list, or an id that
        // matches no tabName. pagerAdapter is null in those cases, so the rebuild below runs only
        // when the list was already checked.
        if (pagerAdapter?.getChannels().isNullOrEmpty()) return

        val index = pagerAdapter?.getChannels()?.indexOfFirst {
            it.tabName == id
        } ?: -1

        if (index < 0) {
            return
        }

        if (isDetached || !isAdded) return

        if (pagerAdapter == null) {
            pagerAdapter = HomePagerAdapter(childFragmentManager, loadChannelList())
            requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
            requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).notifyDataSetChanged()
        }

        // When the target page has not been created yet, the URL goes to the page now shown
        // instead.
        var fragment = pagerAdapter?.getCachedFragment(index)
        if (fragment == null) {
            fragment = pagerAdapter?.getCurrentFragment(requireView().findViewById(R.id.view_pager))
        }
        if (fragment is WebArgsFragment) {
            val bundle = fragment.arguments ?: Bundle()
            bundle.putString("HttpUrl", url)
            fragment.applyArgs(bundle)
        } else if (fragment is BaseWebFragment) {
            val bundle = Bundle().apply {
                putString("extra_url", url)
            }
            fragment.loadWithBundle(bundle)
        }
        // The switch to the target tab is delayed 300 ms and runs only if the view still exists
        // then.
        Handler().postDelayed({
            view?.findViewById<ViewPager>(R.id.view_pager)?.setCurrentItem(index)
        }, 300)
    }

    override fun getContentViewLayoutId() = R.layout.fragment_nhome_tab

    override fun getPageName(): String = "tab_shouye"

    override fun getPageIds(): String = "22,27"

    override fun getPageId(): String = "22"

    class BannerHolder : Holder<BannerAdEntity.BannerBean> {
        private lateinit var cachedView: View
        override fun createView(context: Context?): View {
            // With a null context no view is inflated and the return throws, because cachedView is
            // lateinit.
            if (context != null) {
                cachedView = LayoutInflater.from(context).inflate(R.layout.layout_cb_banner, null, false)
            }

            return cachedView
        }

        override fun UpdateUI(context: Context?, position: Int, source: BannerAdEntity.BannerBean?) {

            if (context != null) {
                val imageView = cachedView.findViewById<JiaSimpleDraweeView>(R.id.cover_image)
                imageView?.hierarchy?.setRoundingParams(RoundingParams.fromCornersRadius(dp2px(5f)).setOverlayColor(ContextCompat.getColor(context, R.color.color_f9f9fb)))
                imageView?.loadImage(source?.imageUrl, true)
            }
        }
    }

    @SuppressLint("WrongConstant")
    private class HomePagerAdapter(mFm: FragmentManager, mList: List<ChannelEntity>) : FragmentPagerAdapter(mFm, 0) {
        private val channels: List<ChannelEntity> = mList

        override fun getCount(): Int = channels.size

        // Weak cache of created page fragments, keyed by position.
        private val fragmentRefs = SparseArray<WeakReference<Fragment>>()

        /**
         * Returns a fragment that is still alive in the weak cache; a dead entry is removed and
         * the page is built again from its channel id. Channel id 0 is the recommend container.
         */
        override fun getItem(position: Int): Fragment {
            var fragment: Fragment? = null
            if (null != fragmentRefs.get(position)) {
                fragment = fragmentRefs.get(position).get()
                if (null != fragment) {
                    return fragment
                }
                fragmentRefs.remove(position)
            }
            val entity = channels[position]
            if (entity.id == 0) {
                fragment = NRcmdContainerFragment.newInstance()
            } else {
                val f: Fragment? = when (entity.id) {
                    11 -> {
                        PageFragmentFactory.create(entity.url, entity.pageId)
                    }
                    3 -> QuavaVoHaoFragment.newInstance()
                    2 -> WebFragmentFactory.create(entity.url, entity.channelName)
                    12 -> HomeCaseFragment.newInstance()
                    5 -> HomeTopicFragment.newInstance()
                    7 -> VideoListFragment.newInstance("index_video")
                    1 -> CityWebFragment.newInstance(entity.channelName)
                    13 -> HomeLiveFragment()
                    in 8..10 -> HouseStyleFragment.newInstance(entity)
                    else -> null
                }

                // New pages start with tracking turned off; they are allowed to track only once
                // they are selected, through onPageSelected or allowTrack.
                if (f is PageTrackCallback) f.forbidTrack()
                fragment = f
            }
            // An id with no matching case gives null here, and the !! throws.
            fragmentRefs.put(position, WeakReference(fragment!!))
            return fragment
        }

        /**
         * Item ids are channel ids, so FragmentPagerAdapter tags fragments by channel rather than
         * by position; two channels with the same id would share one fragment. Extra page tabs
         * (id 11) all share that id, so each of them takes a negative id from its position.
         */
        override fun getItemId(position: Int) = channels[position].let { if (it.id == 11) -(position + 1).toLong() else it.id.toLong() }

        override fun getPageTitle(position: Int) = channels[position].channelName

        /**
         * Returns null both for pages never created and for pages already collected, and drops
         * collected entries.
         */
        fun getCachedFragment(position: Int): Fragment? {
            if (fragmentRefs[position] != null) {
                val get = fragmentRefs[position].get()
                if (null == get)
                    fragmentRefs.remove(position)
                return get
            }
            return null
        }

        @SuppressLint("RestrictedApi")
        fun getCurrentFragment(viewPager: ViewPager?): Fragment? {
            viewPager ?: return null
            return getCachedFragment(viewPager.currentItem)
        }

        fun getChannels() = channels
    }

    class HoverAdapter : BaseQuickAdapter<BannerAdEntity.BannerBean, BaseViewHolder>(R.layout.layout_hover_icon) {

        private var mTrack: AnalyticsTracker? = null

        override fun convert(helper: BaseViewHolder, item: BannerAdEntity.BannerBean) {
            helper.getView<JiaSimpleDraweeView>(R.id.hover_icon).loadImageWithListener(item.imageUrl, null, object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    // The close button shows only after the image has loaded, and only for items
                    // whose closed value is not 0; the exposure is tracked at that moment as well.
                    helper.setGone(R.id.iv_hover_icon_close, item.closed == 0)
                    getTrack()?.trackExposure("home_hover_show", ObjectInfo().putObjectId(item.adId).setAppIndex(DataManage.readAppIndex()))
                }
            }, true)

            helper.addOnClickListener(R.id.iv_hover_icon_close)
            // Items with closed == 0 hide the whole hover entry.
            helper.setGone(R.id.hover_icon_root, item.closed == 0)

        }

        fun getTrack(): AnalyticsTracker? = mTrack

        fun setTrack(track: AnalyticsTracker) {
            mTrack = track
        }
    }
}
