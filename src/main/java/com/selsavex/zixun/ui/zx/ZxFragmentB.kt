package com.selsavex.zixun.ui.zx

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bonree.sdk.agent.engine.external.Instrumented
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.generic.RoundingParams
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaPullRefreshLayout
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.BaseView3
import com.selsavex.zixun.BannerHolderCreator
import com.selsavex.zixun.BannerItemClickListener
import androidx.core.content.ContextCompat
import com.selsavex.zixun.DialogFactory
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.ImageUrlUtils
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.Logger
import com.selsavex.zixun.MyApp
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.Router
import com.selsavex.core.utils.ScreenUtils
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.VisibilityAware
import com.selsavex.zixun.ZxView
import com.selsavex.zixun.BannerEvent
import com.selsavex.zixun.RefreshEvent2
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.ScrollEvent
import com.selsavex.zixun.SearchEvent
import com.selsavex.zixun.TagEvent
import com.selsavex.zixun.model.city.CityInfo
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.home.CHotWordBean
import com.selsavex.zixun.model.usercenter.ServiceIconBean
import com.selsavex.zixun.model.zx.BannerBean
import com.selsavex.zixun.model.zx.ZxTagEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.city.CityListActivity
import com.selsavex.zixun.ui.complaints.activity.EditComplaintActivity
import com.selsavex.zixun.ui.complaints.fragment.DecorationComplaintListFragment
import com.selsavex.zixun.ui.designer.list.fragment.DesignerListFragment
import com.selsavex.zixun.ui.diary.DiaryCreationActivity
import com.selsavex.zixun.ui.zx.adapter.ZxKingAdapter
import com.selsavex.zixun.ui.zx.presenter.ZxPresenterB
import com.selsavex.zixun.widget.NoTouchRecyclerView
import com.selsavex.zixun.widget.indicator.HIndicator
import com.selsavex.zixun.widget.recycler.HorizontalRecyclerView
import com.selsavex.zixun.widget.textview.AdvTextSwitcher
import com.selsavex.zixun.widget.textview.Switcher
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import java.lang.reflect.Field

@Instrumented
class ZxFragmentB : BaseMvpFragment<ZxPresenterB>(), ZxView, VisibilityAware, View.OnClickListener {

    /**
     * Null if the layout has no banner view. Every use below goes through ?. for this reason.
     */
    val mConvenientBanner: ConvenientBanner<BannerBean.Record>? by lazy {
        // The banner height is set from the screen width, before the cast. Example: on a 1080px
        // screen at density 3, (1080 - 108) / 2 = 486, and 486 / 0.75 = 648px.
        view?.findViewById<View>(R.id.banner)?.let {
            (it.layoutParams as ViewGroup.MarginLayoutParams).height =
                    (((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(36f)) / 2) /
                            0.75f).toInt()
            it as ConvenientBanner<BannerBean.Record>
        }
    }
    val mSwitcher: Switcher by lazy(ZxFragmentBMSwitcherClosure2)

    internal var topBanner: BannerBean.Banner? = null
    internal val mZxKingAdapter: ZxKingAdapter by lazy(ZxFragmentBMZxKingAdapterClosure2)

    override fun dealRxBusEvent(obj: Any?) {
        if (obj is RefreshEvent2) {
            obj.cityInfo?.let { showCity(it) }
            presenter.loadTag()
            // Set before the refresh begins so the handler below picks reloadAll instead of a
            // plain refresh.
            this.needsReload = true
            val refreshLayout: JiaPullRefreshLayout? = view?.findViewById(R.id.refresh_layout)
            refreshLayout?.run {
                // Starts the refresh handler directly, without a pull gesture, so the new city's
                // data loads at once.
                ptrHandler.onRefreshBegin(this)
            }
        } else if (obj is RefreshEvent4) {
            presenter.loadIconList()
        } else if (obj is ScrollEvent) {
            if (obj.index == 3) {
                if (view?.findViewById<TextView>(R.id.tv_compliant) == null) {
                    return
                }
                if (obj.scrolled) {
                    this.startComplaintShow()
                    this.complaintShowTime = System.currentTimeMillis()
                } else {
                    val tvComplaint: TextView? = view?.findViewById(R.id.tv_compliant)
                    if (tvComplaint == null) return
                    // The delayed task reads complaintShowTime when it runs, not when it is
                    // posted, so any later show pushes the 100ms window forward.
                    tvComplaint.postDelayed({
                        // The hide runs 301ms after the event, just past the 300ms animation. It
                        // is skipped if a show happened within the last 100ms, so a quick
                        // show/hide pair does not undo the show.
                        if (System.currentTimeMillis() - this.complaintShowTime >= 100) {
                            this.startComplaintHide()
                        }
                    }, 301)
                }
            } else {
                if (obj.index != 4) {
                    return
                }
                if (view?.findViewById<TextView>(R.id.tv_write_diary) == null) {
                    return
                }
                if (obj.scrolled) {
                    this.startDiaryShow()
                    this.diaryShowTime = System.currentTimeMillis()
                } else {
                    val tvDiary: TextView? = view?.findViewById(R.id.tv_write_diary)
                    if (tvDiary == null) return
                    tvDiary.postDelayed({
                        // Same 100ms window as the complaint button, measured against
                        // diaryShowTime.
                        if (System.currentTimeMillis() - this.diaryShowTime >= 100) {
                            this.startDiaryHide()
                        }
                    }, 301)
                }
            }
        }
    }

    override fun initData() {
        this.presenter = ZxPresenterB(this)
    }

    override fun initViews() {
        // On API 19 and above, the status bar spacer is sized to the real status bar height, so
        // the content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requireView().findViewById<View>(R.id.status_view).visibility = View.VISIBLE
            val layoutParams = requireView().findViewById<View>(R.id.status_view).layoutParams
            layoutParams.height = ScreenUtils.getStatusBarHeight(MyApp.getContext())
            requireView().findViewById<View>(R.id.status_view).layoutParams = layoutParams
        }
        requireView().findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                // An offset of 0 means the app bar is fully expanded. The pull-to-refresh check
                // reads this flag, so refresh can only start when nothing is scrolled away.
                appBarExpanded = i == 0
                // Padding is only adjusted while the secondary list is showing, and the bottom
                // inset is added only once the app bar has fully collapsed.
                val currentList = view?.findViewById<RecyclerView>(R.id.recycler_view2)

                // 维持Item边距
                if (currentList == null || currentList.visibility != View.VISIBLE) return
                val left: Int = ViewUtils.dp(14).toInt()
                val top: Int = ViewUtils.dp(14).toInt()
                // If |i| reaches totalScrollRange, the bar is fully collapsed and the list gets a
                // 14dp bottom pad. Otherwise the bottom pad is 0, so the list sits flush while the
                // bar is still moving.
                val bottom = if (Math.abs(i) >= appBarLayout.totalScrollRange) {
                    ViewUtils.dp(14).toInt()
                } else {
                    0
                }
                currentList.setPadding(left, top, 0, bottom)
            }
        })
        requireView().findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).setPtrHandler(ptrHandler)
        requireView().findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).setResistance(2.0f)
        requireView().findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).setEnabledNextPtrAtOnce(true)
        requireView().findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).disableWhenHorizontalMove(true)
        // Runs before the tabs exist, so it sets the slop on the pager's internal list before any
        // pages are added.
        fixViewPagerTouchSlop()
        initKingList()
        setBannerClickListeners()
        initSearchAndClicks()
    }

    // 通过反射调大ViewPager2内部RecyclerView的滑动阈值
    fun fixViewPagerTouchSlop() {
        try {
            // Reads ViewPager2's private field mRecyclerView by reflection. If the field name is
            // not found, the exception is caught and logged, and the default slop is kept.
            val recyclerView: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerView.isAccessible = true
            val recyclerViewObj = recyclerView.get(requireView().findViewById<ViewPager2>(R.id.view_pager2)) as RecyclerView

            // mTouchSlop is private to RecyclerView, so it is also set by reflection on the
            // pager's internal list.
            val touchSlop: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlop.isAccessible = true
            // A touch slop of 300px means a horizontal drag must travel 300px before the pager
            // takes over. Shorter drags stay with vertical scrolling and the nested lists.
            touchSlop.set(recyclerViewObj, 300)
        } catch (e: Exception) {
            Logger.e("viewPager2： error" + e.message)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.v_search, R.id.search_icon -> onSearchClick()
            R.id.tv_location -> {
                tracker?.track("index_city_select", pageName, null)
                startActivity(CityListActivity.createIntent(context))
            }
            R.id.tv_compliant -> {
                // A repeated tap within a second is ignored before tracking or login.
                if (JsonUtils.isFastClick()) return
                tracker?.track("decorate_write_complaint_click", "index_complaint", null)
                // Logged-out users are sent to log in. The action is not retried after login.
                if (!UserManager.isLogin()) {
                    (activity as? BaseActivity<*>)?.showLogin()
                    return
                }
                onComplaintClick()
            }
            R.id.tv_write_diary -> {
                tracker?.track("decorate_write_diary_click", "index_diary", null)

                if (!UserManager.isLogin()){
                    (activity as? BaseActivity<*>)?.showLogin()
                    return
                }
                startActivity(DiaryCreationActivity.newIntent(requireContext(), ""))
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
        // pageItems stays empty until setupTabs runs. Before that, there is no child to notify.
        if (pageItems.isNotEmpty()) {
            (pageItems[requireView().findViewById<ViewPager2>(R.id.view_pager2).currentItem]
                    .fragment as? BaseView3)?.pageBegin()

            if (pageItems[requireView().findViewById<ViewPager2>(R.id.view_pager2).currentItem]
                    .fragment is ZxTabFragment) {
                (pageItems[requireView().findViewById<ViewPager2>(R.id.view_pager2).currentItem]
                        .fragment as ZxTabFragment).trackVisibleItems()
            }
        }
    }

    override fun pageClose() {
        super.pageClose()
        if (pageItems.isNotEmpty()) {
            (pageItems[requireView().findViewById<ViewPager2>(R.id.view_pager2).currentItem]
                    .fragment as? BaseView3)?.pageClose()
        }
    }

    override fun getPageName(): String {
        return "tab_zhuangxiu"
    }

    override fun getPageVariant(): String {
        return "B"
    }

    fun getTitleBar(): View {
        val titleBar: ConstraintLayout = requireView().findViewById(R.id.title_bar)
        return titleBar
    }

    fun scrollToTop() {
        requireView().findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false, true)
    }

    fun setSwipeEnabled(enable: Boolean) {
        requireView().findViewById<ViewPager2>(R.id.view_pager2).isUserInputEnabled = enable
    }

    override fun isPaused(): Boolean {
        // Reports bit 2 of stateFlags, as set and cleared by resumeBanners and pauseBanners.
        return hasPausedFlag(stateFlags)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Pending notifiers are dispatched every time the fragment becomes visible, not just
            // the first time.
            presenter?.dispatchNotifiers()
            // The banner ad and hot words are requested only on the first time the fragment
            // becomes visible. dataRequested stays true for the life of this instance.
            if (!dataRequested) {
                // 请求Banner广告
                presenter?.loadBannerAd()
                // 请求热词接口
                presenter?.loadHotWords()
                dataRequested = true
            }
        }
    }

    override fun onError(error: Error?) {
        (activity as? BaseActivity<*>)?.showDialog(DialogFactory.createDialog(1))
    }

    override fun showBanners(list: MutableList<BannerBean.Record>?) {
        // A null or empty list hides the banner completely.
        if (list == null || list.isEmpty()) {
            mConvenientBanner?.visibility = View.GONE
        } else {
            mConvenientBanner?.visibility = View.VISIBLE
            mConvenientBanner?.setPages({ BannerViewHolder() }, list)
            mConvenientBanner?.setOnItemClickListener(BannerItemClickListener { i ->
                val record = list[i]
                Router.open(context, record.url)
                if (tracker != null) {
                    val info = ObjectInfo()
                    ViewUtils.putPosition(info, i.toString())
                    info.putObjectId(record.ad_id.toString())
                    ViewUtils.putTitle(info, record.title)
                    ViewUtils.putVariant(info, "B")
                    tracker?.track("banner_click", pageName, info)
                }
            })

            // 如果数量超过一张显示底部指示器
            if (list.size > 1) {
                mConvenientBanner?.setCanLoop(true)
                mConvenientBanner?.setPointViewVisible(true)
                mConvenientBanner?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                val bannerView: ConvenientBanner<BannerBean.Record> = requireView().findViewById(R.id.banner)

                bannerView.setPageIndicator(intArrayOf(R.color.transparent, R.drawable.shape_ea4d44_corner50))
                mConvenientBanner?.startTurning(5000)

                val root = mConvenientBanner?.loPageTurningPoint
                root?.setBackgroundResource(R.drawable.shape_99ffffff_corner50)
                (root?.layoutParams as? RelativeLayout.LayoutParams)?.bottomMargin = ViewUtils.dp(5).toInt()
                // 调整小圆点样式
                if (root != null) {
                    // Each dot is resized to 10x3dp with no padding, so the dots read as short
                    // bars on the rounded background.
                    for (i in 0 until root.childCount) {
                        val child = root.getChildAt(i)
                        val lp = child.layoutParams
                        lp.width = ViewUtils.dp(10).toInt()
                        lp.height = ViewUtils.dp(3).toInt()
                        child.setPadding(0, 0, 0, 0)
                    }
                }
            } else {
                mConvenientBanner?.setCanLoop(false)
                mConvenientBanner?.setPointViewVisible(false)
            }
        }
    }

    override fun showKingIcons(iconList: MutableList<ServiceIconBean>) {
        // Finishes a pull-to-refresh that is still running. This call is treated as the end of a
        // refresh.
        if (requireView().findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).isRefreshing) {
            requireView().findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).refreshComplete()
        }
        // The scroll indicator appears only when there are more than 5 icons.
        requireView().findViewById<View>(R.id.hi_king).visibility = if (iconList.size > 5) View.VISIBLE else View.GONE
        mZxKingAdapter.setList(iconList)
    }

    override fun hideBanners() {
        mConvenientBanner?.visibility = View.GONE
    }

    override fun onComplaintCheck(entity: ComplaintCheckEntity?) {
        val shopList = entity?.data?.shop_list
        // An empty or missing shop list shows the dialog instead of opening the complaint editor.
        if (shopList == null || shopList.isEmpty()) {
            (activity as? BaseActivity<*>)?.showDialog(DialogFactory.createDialog(1))
        } else {
            startActivity(EditComplaintActivity.createIntent(requireContext(), null, 1))
        }
    }

    override fun pauseBanners() {
        // Stops the carousel and any animated images in either slot, so nothing plays while the
        // page is hidden.
        mConvenientBanner?.stopTurning()
        val leftBanner = view?.findViewById<JiaSimpleDraweeView>(R.id.siv_banner_top)
        if (leftBanner != null) {
            if (leftBanner.visibility == View.VISIBLE) {
                if (leftBanner.controller?.animatable?.isRunning == true) {
                    leftBanner.controller?.animatable?.stop()
                }
            }
        }
        val rightBanner = view?.findViewById<JiaSimpleDraweeView>(R.id.siv_banner_bottom)
        if (rightBanner != null) {
            if (rightBanner.visibility == View.VISIBLE) {
                if (rightBanner.controller?.animatable?.isRunning == true) {
                    rightBanner.controller?.animatable?.stop()
                }
            }
        }
        // Clears bit 2. The other bits are left as they are.
        this.stateFlags = clearFlag(this.stateFlags, 2)
        this.mSwitcher.pause()
    }

    override fun resumeBanners(isVisible: Boolean) {
        // The carousel restarts only if looping was enabled, meaning there are two or more
        // records.
        if (mConvenientBanner?.isCanLoop == true) {
            mConvenientBanner?.startTurning(5000)
        }
        val leftBanner = view?.findViewById<JiaSimpleDraweeView>(R.id.siv_banner_top)
        if (leftBanner != null) {
            if (leftBanner.visibility == View.VISIBLE) {
                if (leftBanner.controller?.animatable?.isRunning == false) {
                    leftBanner.controller?.animatable?.start()
                }
            }
        }
        val rightBanner = view?.findViewById<JiaSimpleDraweeView>(R.id.siv_banner_bottom)
        if (rightBanner != null) {
            if (rightBanner.visibility == View.VISIBLE) {
                if (rightBanner.controller?.animatable?.isRunning == false) {
                    rightBanner.controller?.animatable?.start()
                }
            }
        }
        // Clears bit 1 and sets bit 2. Example: starting from 1, clearFlag gives 0, then setFlag
        // gives 2.
        this.stateFlags = setFlag(clearFlag(this.stateFlags, 1), 2)
        presenter?.dispatchNotifiers()
        this.mSwitcher.start()
    }

    override fun showHotWords(advList: MutableList<CHotWordBean>?) {
        if (!advList.isNullOrEmpty()) {
            val textList = advList.map { it.name }.toTypedArray()
            view?.findViewById<AdvTextSwitcher>(R.id.advTextSwitcher)?.setTexts(textList)
        }
    }

    override fun showBottomBanner(rank: BannerBean.CompanyRank?) {
        val list = rank?.rank_list

        // 设置背景, 底图默认白
        if (list.isNullOrEmpty()) {
            context?.run {
                val draweeView = requireView().findViewById<JiaSimpleDraweeView>(R.id.siv_banner_bottom)
                val hierarchy = draweeView.hierarchy
                val roundingParams = hierarchy.roundingParams
                if (roundingParams != null) {
                    roundingParams.setOverlayColor(ContextCompat.getColor(this, R.color.color_white))
                }
            }
            // 是否是Webp格式
            val rightImageUrl = if (rank != null && rank.image_url?.contains("webp") == true) {
                rank.image_url
            } else {
                // measuredWidth is 0 if the view has not been measured yet.
                ImageUrlUtils.builder.build(requireView().findViewById<JiaSimpleDraweeView>(R.id.siv_banner_bottom).measuredWidth,
                        if (rank == null || rank.image_url == null) "" else rank.image_url)
                        .also {
                            rank?.image_url = it
                        }
            }

            // 设置图片
            requireView().findViewById<JiaSimpleDraweeView>(R.id.siv_banner_bottom).setImageUrlWithFlag(rightImageUrl, true)
            requireView().findViewById<NoTouchRecyclerView>(R.id.recycle_view_rank).visibility = View.GONE
        } else {
            requireView().findViewById<NoTouchRecyclerView>(R.id.recycle_view_rank).visibility = View.VISIBLE
            requireView().findViewById<JiaSimpleDraweeView>(R.id.siv_banner_bottom).setActualImageResource(R.drawable.zx_rank_bg)
            requireView().findViewById<NoTouchRecyclerView>(R.id.recycle_view_rank).layoutManager = GridLayoutManager(context, 3)

            // 给列表设置添加间隔
            if (requireView().findViewById<RecyclerView>(R.id.recycle_view_rank).itemDecorationCount == 0) {
                requireView().findViewById<RecyclerView>(R.id.recycle_view_rank).addItemDecoration(GridSpacingDecoration(requireContext().resources, 3, R.dimen.dp5, false))
            }
            val itemCount = if (rank != null && rank.rank_list != null) rank.rank_list.size else 0
            requireView().findViewById<NoTouchRecyclerView>(R.id.recycle_view_rank).adapter = ZxFragmentBSetBottomBannerClosure2(itemCount,
                    rank!!,
                    R.layout.item_zx_banner_rank,
                    (if (itemCount > 3) rank.rank_list?.take(3) else rank.rank_list)!!.toMutableList())
        }
        // The click handlers read this tag as the target address. toString() of a null tag gives
        // the text "null".
        requireView().findViewById<JiaSimpleDraweeView>(R.id.siv_banner_bottom).tag = rank?.address
    }

    override fun getCityTag(): String {
        var cityCode = UserManager.getCityCode()
        // "sh" and "other" are both mapped to "shanghai". Any other code is returned as it is.
        if ("sh" == cityCode || "other" == cityCode) {
            cityCode = "shanghai"
        }
        return cityCode
    }
    override fun setupTabs(data: ZxTagEntity) {
        EventBus2.getDefault().post(TagEvent(data))

        // Tabs are rebuilt from scratch. Both floating buttons are hidden, and the selection
        // resets to the first tab until onPageSelected shows the right button.
        pageItems.clear()
        // 投诉按钮仅在表扬投诉Tab展示
        requireView().findViewById<TextView>(R.id.tv_compliant).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_write_diary).visibility = View.GONE
        selectedTabIndex = 0

        // Tab order is fixed: company, designer, then site and complaint only when the data flags
        // allow, then diary last. Tab positions therefore shift with showBuilding and
        // showComplaint.
        pageItems.add(TabItem(ZxTabFragment.newInstance(null).apply {
            // Every child starts with tracking forbidden. onPageSelected allows tracking only for
            // the page that is actually selected.
            forbidTrack()
            updateTagEntity(data)
        },
                TabLabel.TAB_FIND_COMPANY.title,
                TabLabel.TAB_FIND_COMPANY.jumpTabChannelId))
        pageItems.add(TabItem(DesignerListFragment.newInstance(0).apply { forbidTrack() },
                TabLabel.TAB_FIND_DESIGN.title,
                TabLabel.TAB_FIND_DESIGN.jumpTabChannelId))
        data.apply {
            if (showBuilding) {
                pageItems.add(TabItem(ConstructionFragment.newInstance().apply { forbidTrack() },
                        TabLabel.TAB_LOOK_SITE.title,
                        TabLabel.TAB_LOOK_SITE.jumpTabChannelId))
            }
            if (showComplaint) {
                // The complaint animators are built only when that tab exists. The diary tab is
                // always added, so its animators are always prepared.
                prepareComplaintAnimations()
                pageItems.add(TabItem(DecorationComplaintListFragment.newInstance().apply {
                    forbidTrack()
                },
                        TabLabel.TAB_PRAISE_COMPLAINT.title,
                        TabLabel.TAB_PRAISE_COMPLAINT.jumpTabChannelId))
            }
        }
        prepareDiaryAnimations()
        pageItems.add(TabItem(DiaryFragment.newInstance().apply { forbidTrack() },
                TabLabel.TAB_DECORATION_DIARY.title,
                TabLabel.TAB_DECORATION_DIARY.jumpTabChannelId))

        pagerAdapter = TabPagerAdapter()

        // Keeps every other page alive off-screen, so switching tabs never recreates a child
        // fragment. Example: with 5 tabs the limit is 4.
        requireView().findViewById<ViewPager2>(R.id.view_pager2).offscreenPageLimit = pageItems.size - 1
        requireView().findViewById<ViewPager2>(R.id.view_pager2).adapter = pagerAdapter
        pagerAdapter?.notifyDataSetChanged()
        pageChangeCallback?.let { requireView().findViewById<ViewPager2>(R.id.view_pager2).unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The close/begin pair runs only on a real change. A repeat call for the same
                // position only refreshes the floating buttons below.
                if (selectedTabIndex != position) {
                    // 暂离、暂入
                    (pageItems[selectedTabIndex].fragment as? BaseView3)?.run {
                        pageClose()
                        forbidTrack()
                    }
                    (pageItems[position].fragment as? BaseView3)?.run {
                        pageBegin()
                        allowTrack()
                    }
                    // 埋点曝光
                    if (pageItems[position].fragment is ZxTabFragment) {
                        (pageItems[position].fragment as ZxTabFragment).trackVisibleItems()

                        // Applies a tab style that was requested while page 0 was not showing.
                        // Each pending flag is used once and then cleared.
                        if (this@ZxFragmentB.tab2Pending) {
                            (pageItems[position].fragment as ZxTabFragment).applyTabStyle(2)
                            this@ZxFragmentB.tab2Pending = false
                        }
                        if (this@ZxFragmentB.tab1Pending) {
                            (pageItems[position].fragment as ZxTabFragment).applyTabStyle(1)
                            this@ZxFragmentB.tab1Pending = false
                        }
                    }
                    selectedTabIndex = position
                }

                val fragment = pageItems[position].fragment
                // 处理界面
                when {
                    fragment is DecorationComplaintListFragment -> {
                        requireView().findViewById<TextView>(R.id.tv_compliant).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tv_write_diary).visibility = View.GONE
                    }
                    fragment is DiaryFragment -> {
                        requireView().findViewById<TextView>(R.id.tv_compliant).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_write_diary).visibility = View.VISIBLE
                    }
                    else -> {
                        requireView().findViewById<TextView>(R.id.tv_write_diary).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tv_compliant).visibility = View.GONE
                    }
                }
            }
        }
        pageChangeCallback = callback
        requireView().findViewById<ViewPager2>(R.id.view_pager2).registerOnPageChangeCallback(callback)

        val tabLayoutMediator = TabLayoutMediator(requireView().findViewById(R.id.tab_layout),
                requireView().findViewById(R.id.view_pager2),
                object : TabLayoutMediator.TabConfigurationStrategy {
                    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                        // Tab titles come from pageItems at the same position, so the list order
                        // decides the tab order.
                        tab.text = pageItems[position].title
                    }
                })
        tabLayoutMediator.attach()

        tabSelectedListener?.let { requireView().findViewById<TabLayout>(R.id.tab_layout).removeOnTabSelectedListener(it) }
        val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { setTabSelectedStyle(it, false) }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position
                tracker.track("tab_click", pageName, ObjectInfo().putObjectId(position.toString()).apply {
                    ViewUtils.putVariant(this, "B")
                    // The position comes from the tab that was tapped, so it is within pageItems'
                    // range here.
                    ViewUtils.putTitle(this, pageItems[position!!].title)
                })
                tab?.let { setTabSelectedStyle(it, true) }
            }
        }
        tabSelectedListener = tabListener
        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(tabListener)

        // 改变Tab
        for (position in 0..requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount) {
            requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)?.customView = createTabView(position)
        }
        // Moves back to the selection that was reset above and applies the bold style to it, since
        // selecting the initial tab may not fire onTabSelected.
        requireView().findViewById<ViewPager2>(R.id.view_pager2).currentItem = selectedTabIndex
        requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(selectedTabIndex)?.let { setTabSelectedStyle(it, true) }
    }

    override fun showTopBanner(entity: BannerBean.Banner?) {
        topBanner = entity
        context?.run {
            requireView().findViewById<JiaSimpleDraweeView>(R.id.siv_banner_top).let {
                val hierarchy = it.hierarchy
                val roundingParams = hierarchy.roundingParams
                if (roundingParams != null) {
                    roundingParams.setOverlayColor(ContextCompat.getColor(this, R.color.color_white))
                }

                // 是否是Webp格式
                val imageUrl = if (entity != null && entity.image_url?.contains("webp") == true) {
                    entity.image_url
                } else {
                    ImageUrlUtils.builder.build(requireView().findViewById<JiaSimpleDraweeView>(R.id.siv_banner_top).measuredWidth,
                            if (entity == null || entity.image_url == null) "" else entity.image_url)
                            .also {
                                entity?.image_url = it
                            }
                }
                it.setImageUrlWithFlag(imageUrl, true)
                // The top banner's click handler reads its target address from this tag.
                it.tag = entity?.address
            }
        }
    }

    fun setBannerClickListeners() {
        requireView().findViewById<JiaSimpleDraweeView>(R.id.siv_banner_top).setOnClickListener {
            Router.open(context, requireView().findViewById<JiaSimpleDraweeView>(R.id.siv_banner_top).tag.toString())
            if (this.topBanner != null) {
                tracker?.track("click_4999", pageName, null)
            }
        }

        requireView().findViewById<JiaSimpleDraweeView>(R.id.siv_banner_bottom).setOnClickListener {
            Router.open(context, requireView().findViewById<JiaSimpleDraweeView>(R.id.siv_banner_bottom).tag.toString())
            if (tracker != null) {
                // The event name depends on whether the grid is showing: consultant when it is
                // hidden, shop ranking when it is shown.
                if (requireView().findViewById<NoTouchRecyclerView>(R.id.recycle_view_rank).visibility == View.GONE) {
                    tracker?.track("click_consultant", pageName, null)
                } else {
                    tracker?.track("click_shopRank", pageName, null)
                }
            }
        }

        requireView().findViewById<NoTouchRecyclerView>(R.id.recycle_view_rank).setOnClickListener {
            Router.open(context, requireView().findViewById<JiaSimpleDraweeView>(R.id.siv_banner_bottom).tag.toString())
            tracker.track("click_shopRank", pageName,null)
        }
    }

    fun initSearchAndClicks() {
        this.requireView().findViewById<TextView>(R.id.tv_location).text = UserManager.getCityName()
        requireView().findViewById<TextView>(R.id.tv_location).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.search_icon).setOnClickListener(this)
        requireView().findViewById<View>(R.id.v_search).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.tv_compliant).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_write_diary).setOnClickListener(this)

        requireView().findViewById<AdvTextSwitcher>(R.id.advTextSwitcher)?.let {
            it.setCallback(object : AdvTextSwitcher.Callback {
                override fun onItemClick(position: Int) {
                    onSearchClick()
                }
            })
        }

        // Hot words rotate every 3 seconds. They run from onResume or resumeBanners and stop in
        // onPause or pauseBanners.
        this.mSwitcher.attach(requireView().findViewById(R.id.advTextSwitcher)).setDuration(3000)
    }

    fun initKingList() {
        // 设置指示器
        requireView().findViewById<HIndicator>(R.id.hi_king).bindRecyclerView(requireView().findViewById<HorizontalRecyclerView>(R.id.rv_king))
        requireView().findViewById<HorizontalRecyclerView>(R.id.rv_king).adapter = mZxKingAdapter
        requireView().findViewById<HorizontalRecyclerView>(R.id.rv_king).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Scrolling the icon row sideways marks the app bar as not expanded. That
                        // blocks pull-to-refresh until the row is idle again.
                        appBarExpanded = true
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        appBarExpanded = false
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any movement at all also blocks refresh, including movement that arrives without
                // a drag state change.
                if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
                    appBarExpanded = false
                }
            }
        })

        mZxKingAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val t = mZxKingAdapter.getItem(position)
            tracker.track("icon_click", pageName, ObjectInfo().putObjectId(t.ad_id.toString())
                    .apply {
                        ViewUtils.putPosition(this, position.toString())
                        ViewUtils.putTitle(this, t.title)
                        ViewUtils.putVariant(this, "B")
                    })
            Router.open(context, t.address)
        }
    }

    internal fun onSearchClick() {
        tracker?.run {
            this.track("search_entry_click",
                    this@ZxFragmentB.pageName,
                    if (requireView().findViewById<AdvTextSwitcher>(R.id.advTextSwitcher).clickText.isNullOrBlank()) null
                    else ObjectInfo().apply {
                        ViewUtils.putTitle(this, requireView().findViewById<AdvTextSwitcher>(R.id.advTextSwitcher).clickText)
                    })
        }
        // 跳转条件： 点击搜索框后，广播跳转到搜索Fragment
        EventBus2.getDefault().post(SearchEvent(0, requireView().findViewById<AdvTextSwitcher>(R.id.advTextSwitcher).clickText))
    }

    fun onComplaintClick() {
        presenter.checkComplaint()
    }

    fun showCity(cityInfo: CityInfo) {
        requireView().findViewById<TextView>(R.id.tv_location).text = cityInfo.cityName
    }

    fun setLocationTipVisible(visible: Boolean) {
        if (visible) {
            // A ViewStub can be inflated only once. This branch expects to reach the stub before
            // it has been inflated.
            val globalStub = requireView().findViewById(R.id.view_stub) as ViewStub
            globalStub.layoutResource = R.layout.layout_zx_location
            locationView = globalStub.inflate()
            // An empty click listener stops taps from falling through the banner to the views
            // behind it.
            locationView?.setOnClickListener { }
            locationView?.run {
                findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
                    locationView?.visibility = View.GONE
                }
                findViewById<TextView>(R.id.tv_open_location)?.setOnClickListener {
                    // The system page is offered only on API 23 and above. Older versions show a
                    // toast instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val hostActivity = activity
                        if (hostActivity != null) {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // Opens this app's system details page so the user can grant location
                            // permission. 125 is the request code.
                            intent.data = Uri.fromParts("package", activity!!.packageName, null)
                            hostActivity.startActivityForResult(intent, 125)
                        }
                    } else {
                        ToastUtils3.show("当前系统不支持权限动态设置")
                    }
                }
            }
        } else {
            locationView?.visibility = View.GONE
        }
    }

    override fun onBannerAd(bannerBean: BannerAdEntity.BannerBean?) {
        // Banner ads are relayed over the event bus. A null ad posts nothing.
        if (bannerBean != null) EventBus2.getDefault().post(BannerEvent(bannerBean))
    }

    fun createTabView(position: Int): View {
        val tabView: View = LayoutInflater.from(context).inflate(R.layout.decoration_tab_item, null)
        val tvTitle: TextView = tabView.findViewById(R.id.tab_item_textview)
        tvTitle.text = pageItems[position].title
        return tabView
    }

    @SuppressLint("CutPasteId")
    internal fun setTabSelectedStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        if (isSelected) {
            val tabTextView = tab.customView?.findViewById<TextView>(R.id.tab_item_textview)
            val tabIcon = tab.customView?.findViewById<View>(R.id.tab_item_icon)
            tabIcon?.visibility = View.VISIBLE
            // Selected tabs are bold, 19sp, with the icon showing. Unselected tabs are normal,
            // 15sp, with the icon hidden but still taking space.
            tabTextView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tabTextView?.textSize = 19f
            tabTextView?.text = tab.text
        } else {
            val tabTextView = tab.customView?.findViewById<TextView>(R.id.tab_item_textview)
            val tabIcon = tab.customView?.findViewById<View>(R.id.tab_item_icon)
            tabIcon?.visibility = View.INVISIBLE
            tabTextView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tabTextView?.textSize = 15f
            tabTextView?.text = tab.text
        }
    }

    override fun hideKingList() {
        if (requireView().findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).isRefreshing) {
            requireView().findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).refreshComplete()
        }
        requireView().findViewById<HorizontalRecyclerView>(R.id.rv_king).visibility = View.GONE
    }

    inner class TabPagerAdapter : FragmentStateAdapter(this@ZxFragmentB) {
        override fun getItemCount(): Int {
            return pageItems.size
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the instance already stored in pageItems rather than building a new one.
            // Fragment identity therefore follows the list.
            return pageItems[position].fragment
        }
    }

    class TabItem(val fragment: BaseMvpFragment<*>, val title: String, val jumpTabChannelId: String)

    enum class TabLabel(val index: Int, val title: String, val jumpTabChannelId: String) {
        TAB_FIND_COMPANY(0, "找公司", "index_company"),
        TAB_FIND_DESIGN(1, "找设计", "index_design"),
        TAB_LOOK_SITE(2, "看工地", "index_site"),
        TAB_PRAISE_COMPLAINT(3, "表扬投诉", "index_complaint"),
        TAB_DECORATION_DIARY(4, "装修日记", "index_diary")
    }

    private val ptrHandler by lazy {
        object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // A city change sets needsReload, so the next refresh reloads everything once.
                // After that, refreshes go back to the normal refresh call.
                if (needsReload) {
                    presenter.reloadAll()
                    needsReload = false
                } else {
                    presenter.refresh()
                }
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // Refresh may start only while the app bar is expanded. When it is not, this
                // returns false.
                return if (appBarExpanded) PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) else appBarExpanded
            }
        }
    }
    internal val pageItems: MutableList<TabItem> by lazy(ZxFragmentBPageItemsClosure2)
    var tab1Pending: Boolean = false
    var tab2Pending: Boolean = false
    internal var selectedTabIndex: Int = 0

    internal var complaintShowTime: Long = 0L
    internal var complaintShowAnim: AnimatorSet? = null
    internal var complaintHideAnim: AnimatorSet? = null
    internal var diaryShowTime: Long = 0L
    internal var diaryShowAnim: AnimatorSet? = null
    internal var diaryHideAnim: AnimatorSet? = null

    private var pagerAdapter: RecyclerView.Adapter<*>? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    internal var needsReload: Boolean = false
    private var dataRequested: Boolean = false
    /**
     * Bit 1 is set from the start. resumeBanners clears it, and pauseBanners and resumeBanners
     * toggle bit 2.
     */
    private var stateFlags: Int = setFlag(0, 1)
    var locationView: View? = null
        private set
    internal var appBarExpanded: Boolean = false

    @Instrumented
    class BannerViewHolder : BannerHolderCreator<BannerBean.Record> {
        lateinit var view: View
        override fun createView(context: Context?): View {
            // If the context is null, view is never assigned and the return below throws.
            context?.let {
                view = LayoutInflater.from(it).inflate(R.layout.layout_cb_banner, null, false)
            }
            return view
        }

        override fun bindView(context: Context?, position: Int, data: BannerBean.Record?) {
            // Each bind sets 5dp corners with a white overlay, then loads the image using the same
            // webp rule as the other banners.
            context?.run {
                // 获取Drawee控件
                val draweeView = view.findViewById<JiaSimpleDraweeView>(R.id.cover_image)
                // 获取Drawee的层级化结构
                val hierarchy = draweeView.hierarchy
                // 创建一个RoundingParams对象
                val roundingParams = RoundingParams.fromCornersRadius(ViewUtils.dp(5f))
                // 设置圆角参数
                roundingParams.setOverlayColor(ContextCompat.getColor(this, R.color.color_white))
                // 将圆角参数设置给层级化结构
                hierarchy.roundingParams = roundingParams

                // 是否是Webp格式
                val imageUrl = if (data != null && data.img?.contains("webp") == true) {
                    data.img
                } else {
                    ImageUrlUtils.builder.build(draweeView.measuredWidth,
                            if (data == null || data.img == null) "" else data.img)
                            .also {
                                data?.img = it
                            }
                }
                draweeView.setImageUrlWithFlag(imageUrl, true)
            }
        }
    }

    fun onSearchKeySmartReady() {}

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_zx_b
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** Opened from a link: the company list with its trust (诚信) hot list chosen. */
    fun jumpToTrust() {
        switchToFirstTab1()
    }

    /** Opened from a link: the city picker, as a tap on the location does. */
    fun selectCity() {
        startActivity(CityListActivity.createIntent(context))
    }

    /** Opened from a link: the company list with its design (设计) hot list chosen. */
    fun jumpToDesign() {
        switchToFirstTab2()
    }

    fun switchToFirstTab2() {
        tab2Pending = true
        val pagerView = requireView().findViewById<ViewPager2>(R.id.view_pager2)
        // When page 0 is already showing, onPageSelected will not fire, so the style is applied
        // here. Otherwise the pending flag is applied once the page changes.
        if (pagerView.currentItem == 0) {
            val firstFragment = pageItems[0].fragment
            if (firstFragment is ZxTabFragment) {
                if (tab2Pending) {
                    firstFragment.applyTabStyle(2)
                    tab2Pending = false
                }
            }
        } else {
            pagerView.currentItem = 0
        }
    }

    fun switchToFirstTab1() {
        tab1Pending = true
        val pagerView = requireView().findViewById<ViewPager2>(R.id.view_pager2)
        // Same deferred handling as switchToFirstTab2, for style 1.
        if (pagerView.currentItem == 0) {
            val firstFragment = pageItems[0].fragment
            if (firstFragment is ZxTabFragment) {
                firstFragment.applyTabStyle(1)
                tab1Pending = false
            }
        } else {
            pagerView.currentItem = 0
        }
    }

    fun prepareComplaintAnimations() {
        val tvCompliant = view?.findViewById<TextView>(R.id.tv_compliant)
        if (tvCompliant != null) {
            // Posted to the view's queue so the animators are built after the current layout pass.
            // The null checks make this a one-time setup per fragment instance.
            tvCompliant.post {
                val target = view?.findViewById<TextView>(R.id.tv_compliant)
                // Both sets are built together. If either one already exists, neither is rebuilt,
                // so setupTabs can call this again without stacking animators.
                if (target != null && complaintShowAnim == null && complaintHideAnim == null) {
                    // The first set drives scaleX, scaleY and alpha from 1 to 0. The second drives
                    // them from 0 to 1. Each takes 300ms.
                    val scaleXOut = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0f)
                    val scaleYOut = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0f)
                    val alphaOut = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)
                    this.complaintShowAnim = AnimatorSet()
                    this.complaintShowAnim?.playTogether(scaleYOut, scaleXOut, alphaOut)
                    this.complaintShowAnim?.setDuration(300)
                    val scaleXIn = ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f)
                    val scaleYIn = ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f)
                    val alphaIn = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
                    this.complaintHideAnim = AnimatorSet()
                    this.complaintHideAnim?.playTogether(scaleXIn, scaleYIn, alphaIn)
                    this.complaintHideAnim?.setDuration(300)
                }
            }
        }
    }

    fun prepareDiaryAnimations() {
        val tvDiary = view?.findViewById<TextView>(R.id.tv_write_diary)
        if (tvDiary != null) {
            tvDiary.post {
                val target = view?.findViewById<TextView>(R.id.tv_write_diary)
                // Same one-time guard as the complaint animators, applied to the diary button.
                if (target != null && diaryShowAnim == null && diaryHideAnim == null) {
                    val scaleXOut = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0f)
                    val scaleYOut = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0f)
                    val alphaOut = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)
                    this.diaryShowAnim = AnimatorSet()
                    this.diaryShowAnim?.playTogether(scaleYOut, scaleXOut, alphaOut)
                    this.diaryShowAnim?.setDuration(300)
                    val scaleXIn = ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f)
                    val scaleYIn = ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f)
                    val alphaIn = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
                    this.diaryHideAnim = AnimatorSet()
                    this.diaryHideAnim?.playTogether(scaleXIn, scaleYIn, alphaIn)
                    this.diaryHideAnim?.setDuration(300)
                }
            }
        }
    }

    fun startComplaintShow() {
        if (complaintShowAnim != null && view?.findViewById<TextView>(R.id.tv_compliant) != null) {
            val textView = requireView().findViewById<TextView>(R.id.tv_compliant)
            // Starts only from a nearly opaque state (alpha above 0.8), so an animation already
            // partway through is not restarted from the wrong end.
            if (textView.alpha > 0.8f) {
                val anim = complaintShowAnim
                // The isRunning check stops repeated scroll events from restarting the same
                // AnimatorSet.
                if (anim != null && !anim.isRunning) anim.start()
            }
        }
    }

    internal fun startComplaintHide() {
        if (complaintHideAnim != null && view?.findViewById<TextView>(R.id.tv_compliant) != null) {
            val textView = requireView().findViewById<TextView>(R.id.tv_compliant)
            // Starts only from a nearly hidden state (alpha below 0.2). This mirrors the alpha
            // check on the opposite animation.
            if (textView.alpha < 0.2f) {
                val anim = complaintHideAnim
                if (anim != null && !anim.isRunning) anim.start()
            }
        }
    }

    fun startDiaryShow() {
        if (diaryShowAnim != null && view?.findViewById<TextView>(R.id.tv_write_diary) != null) {
            val textView = requireView().findViewById<TextView>(R.id.tv_write_diary)
            if (textView.alpha > 0.8f) {
                val anim = diaryShowAnim
                if (anim != null && !anim.isRunning) anim.start()
            }
        }
    }

    internal fun startDiaryHide() {
        if (diaryHideAnim != null && view?.findViewById<TextView>(R.id.tv_write_diary) != null) {
            val textView = requireView().findViewById<TextView>(R.id.tv_write_diary)
            if (textView.alpha < 0.2f) {
                val anim = diaryHideAnim
                if (anim != null && !anim.isRunning) anim.start()
            }
        }
    }

    fun selectTabByTitle(title: String?) {
        // A null or empty id leaves the current page as it is.
        if (title == null || title.isEmpty()) return
        // Matches against jumpTabChannelId, not the visible title. If more than one tab matches,
        // the last one wins. No match leaves the page unchanged.
        for ((index, item) in pageItems.withIndex()) {
            if (item.jumpTabChannelId == title) {
                requireView().findViewById<ViewPager2>(R.id.view_pager2).currentItem = index
            }
        }
    }

    companion object {
        private const val STATE_PAUSED = 2

        fun newInstance(): ZxFragmentB {
            return ZxFragmentB()
        }

        /**
         * Clears the given bits. Example: clearFlag(3, 1) = 3 and ~1 = 2.
         */
        fun clearFlag(flags: Int, flag: Int): Int = flags and flag.inv()

        /**
         * True only when bit 2 (STATE_PAUSED) is set, whatever the other bits are.
         */
        fun hasPausedFlag(flags: Int): Boolean = (flags and STATE_PAUSED) == STATE_PAUSED

        /**
         * Sets the given bits. Example: setFlag(0, 1) = 1, which is the starting value of
         * stateFlags.
         */
        fun setFlag(flags: Int, flag: Int): Int = flags or flag
    }
}
