package com.selsavex.zixun.ui.designer

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.share.ShareBean
import kotlinx.coroutines.CoroutineScope
import androidx.core.content.ContextCompat
import com.selsavex.zixun.DesignerPageView
import com.selsavex.zixun.DesignerPresenter
import com.selsavex.zixun.FloatDataManage
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentManager
import com.selsavex.zixun.FinishPageEvent
import com.selsavex.zixun.ImageDialogs
import com.selsavex.zixun.ListUtils
import com.selsavex.zixun.Logger
import com.selsavex.zixun.R
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScopeUtils
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ShopFollowHelper
import com.selsavex.zixun.SpanBuilder
import com.selsavex.zixun.StatusBarUtils
import com.selsavex.zixun.putName
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.designer.DesignerDetailEntity
import com.selsavex.zixun.ui.ShowLargeImageActivity
import com.selsavex.zixun.ui.component.AttentionDesignerBtn
import com.selsavex.zixun.ui.designer.fragment.DesignerWorkSimpleFragment
import com.selsavex.zixun.ui.dialog.ReservationDesignerDialogFragment
import com.selsavex.zixun.ui.dialog.ReservationDesignerNewDialogFragment
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.widget.MaxHeightRecyclerView
import com.selsavex.zixun.widget.viewpager.JiaViewPager
import com.segment.analytics.ObjectInfo

import kotlin.coroutines.CoroutineContext

class DesignerPageActivity : BaseShareActivity<DesignerPresenter>(), DesignerPageView, CoroutineScope {

    companion object Launcher {
        fun createIntent(context: Context?, designerId: String?): Intent {
            val intent = Intent(context, DesignerPageActivity::class.java)
            intent.putExtra("KEY_DESIGNER_ID", designerId)
            return intent
        }
    }

    private val mOpenJson: JSONObject? by lazy {
        try {
            // A missing extra or a non-object JSON value makes the cast throw. Both cases give
            // null.
            JSON.parse(intent.getStringExtra("open_params_key")) as JSONObject
        } catch (e: Exception) {
            null
        }
    }

    private val mDesignerId: String by lazy {
        intent.getStringExtra("KEY_DESIGNER_ID")
                ?: mOpenJson?.getString("id") ?: ""
    }

    private var isDirectReservation: Boolean = false
    private var designerDetail: DesignerDetailEntity.Detail? = null

    // region header
    private var headerAlpha = 0.0f
    private var toolbarState = 0

    //endregion
    private var floatManager: ShopFollowHelper? = null
    private var pagerAdapter: DesignerPagerAdapter? = null
    private var isDesignShowSource = false
    private var lastClickTime = 0L// 去重
    private val animationListener by lazy(DesignerPageActivityAnimationListenerClosure2(this))


    private var statusBarTop = 0f
    private var animatorSet: AnimatorSet? = null
    internal var isToolbarHidden = false
    private var isHeaderExpanded = false

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val scope: CoroutineScope = ScopeUtils.createScope()
    private val isFloatEnabled = FloatDataManage.getInstance().isEnabled

    private fun createObjectInfo(): ObjectInfo {
        val info = ObjectInfo()
        if (!getObjectId().isNullOrBlank()) {
            info.putObjectId(getObjectId())
        }
        return info
    }

    override fun copyLink() {
        super.copyLink()
        tracker.trackEvent("share_item_click", pageId, ObjectInfo().putObjectId(getObjectId()).apply { putName("复制链接") })
    }

    override fun dealRxBusEvent(event: Any?) {
        if (event is FinishPageEvent) {
            floatManager?.release()
            // Every FinishPageEvent releases the float helper, but only type 2 closes the page.
            if (event.type == 2) {
                finish()
            }
        } else if (event is RefreshEvent4 && event.isLoginSuccess) {
            loadDetail()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (isDesignShowSource && ev?.action == MotionEvent.ACTION_DOWN) {
            isHeaderExpanded = true
        }
        if (isDesignShowSource && ev?.action == MotionEvent.ACTION_UP) {
            Logger.d(" dispatchTouchEvent--------- 手势向上抬起 $offsetRatio")
            // On release, a pull past the threshold (scale above 0.516, up to 1) expands the bar
            // fully. The flags set here make the next offset-0 callback run the open-link
            // animation. Any smaller pull clears the flag, so lifting early does nothing.
            if (offsetRatio > expandThreshold && offsetRatio <= 1) {
                isHeaderExpanded = true
                isToolbarHidden = true
                // setExpanded is posted so that it runs after this touch event has been dispatched
                // to the app bar. Running it now would let the gesture's own handling override it.
                findViewById<AppBarLayout>(R.id.appbar_layout)?.post(object : Runnable {
                    override fun run() {
                        findViewById<AppBarLayout>(R.id.appbar_layout)?.setExpanded(true, true)
                    }
                })
            } else {
                isHeaderExpanded = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getObjectId(): String = getDesignerId()

    override fun initData() {
        super.initData()
        presenter = DesignerPresenter(this)
        loadDetail()

        findViewById<AttentionDesignerBtn>(R.id.btnAttention).setAttentionChangeListener(object : AttentionDesignerBtn.DesignerAttentionChangeListener {
            override fun onStatusChanged(status: Int) {
                designerDetail?.hasFollowed = status == 1
            }
        })


    }

    override fun initStatusBarColor() {
        StatusBarUtils.setLightMode(this, true)
        setStatusBarMode(false)
    }


    private val tabList = mutableListOf<DesignerDetailEntity.TabEntityNew>()
    override fun initViews() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById<View>(R.id.status_bar_view).visibility = View.VISIBLE
            findViewById<View>(R.id.status_bar_view).layoutParams.height = ScreenUtils2.statusBarHeight
        }
        // 头图 scale
        findViewById<AppBarLayout>(R.id.appbar_layout)
                .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                        when {
                            // Fully expanded: transparent toolbar (state 1, alpha 0).
                            verticalOffset == 0 -> {
                                headerAlpha = 0.0f
                                toolbarState = 1
                            }
                            // Fully collapsed, or near it: solid toolbar (state 0).
                            Math.abs(verticalOffset) >= findViewById<ConstraintLayout>(R.id.head_container).height -> {
                                toolbarState = 0
                                headerAlpha = 1.0f
                            }
                            // Middle band, where the bar is between fully expanded and the point
                            // where the toolbar covers the header. Alpha reaches 1 at 80 % of that
                            // range. For example, with a 400 px header and a 100 px toolbar, an
                            // offset of 120 gives 120 / 240 = 0.5.
                            Math.abs(verticalOffset) < findViewById<ConstraintLayout>(R.id.head_container).height - findViewById<Toolbar>(R.id.tool_bar).height -> {
                                toolbarState = 1
                                if (isDesignShowSource) {
                                    val location = IntArray(2)

                                    findViewById<View>(R.id.bg_view).getLocationOnScreen(location)
                                    val mTop = location.getOrNull(1) ?: 0
                                    Logger.d("DesignerPageActivity getTop() - mTop $mTop")
                                    // statusBarTop is the panel's screen top, captured after
                                    // animateTagIcon collapses the bar by 180 dp. Positions above
                                    // that point produce no scaling, so offsetRatio never drops
                                    // below 0.4 on this path.
                                    if (mTop >= statusBarTop) {
                                        val distance = mTop - statusBarTop
                                        val dualDistance = ScreenUtils2.px2dp(distance)
                                        // Maps the distance the content panel has been pulled
                                        // below its collapsed-start position to the tag scale. At
                                        // 0 dp the scale is 0.4, the same as the resting scale set
                                        // in animateTagIcon. Each dp adds about 1/300, so 36 dp
                                        // gives 0.52, just over expandThreshold (0.516), and 180
                                        // dp gives 1.0.
                                        offsetRatio = 0.4f + 0.0033333334f * dualDistance
                                        findViewById<Group>(R.id.group_tip).visibility = if (offsetRatio < expandThreshold) View.VISIBLE else View.GONE
                                        findViewById<ImageView>(R.id.iv_tag).pivotX = 0.5f * findViewById<ImageView>(R.id.iv_tag).width
                                        findViewById<ImageView>(R.id.iv_tag).pivotY = 1.toFloat() * findViewById<ImageView>(R.id.iv_tag).height
                                        findViewById<ImageView>(R.id.iv_tag).scaleX = offsetRatio
                                        findViewById<ImageView>(R.id.iv_tag).scaleY = offsetRatio


                                        // The tag rises as it grows. At 0 dp it sits 20 dp down,
                                        // matching the resting translation set in animateTagIcon.
                                        // At 180 dp it sits at 0 dp, since 20 - 180/9 = 0.
                                        val mtranslationY = -0.11111111f * dualDistance + 20
                                        findViewById<ImageView>(R.id.iv_tag).translationY = ScreenUtils2.dp(mtranslationY) + 0f
                                        Logger.d("DesignerPageActivity scale: $offsetRatio  mtranslationY ：$mtranslationY")
                                    }
                                }
                                headerAlpha = (Math.abs(verticalOffset) / ((findViewById<ConstraintLayout>(R.id.head_container).height -
                                        findViewById<Toolbar>(R.id.tool_bar).height) * 0.8)).toFloat()
                            }
                            else -> {
                                headerAlpha = 1.0f
                                toolbarState = 0
                            }
                        }
                        applyHeaderState(toolbarState, headerAlpha)
                        if (isDesignShowSource && verticalOffset == 0) {
                            if (isHeaderExpanded) {
                                // 1.1 秒内重复触发时只更新时间
                                if (System.currentTimeMillis() - lastClickTime < 1100) {
                                    lastClickTime = System.currentTimeMillis()
                                    return
                                }
                                lastClickTime = System.currentTimeMillis()
                                // Cleared before animating so that later offset-0 callbacks don't
                                // start the animation again while this one runs.
                                isHeaderExpanded = false
                                findViewById<Toolbar>(R.id.tool_bar).visibility = View.INVISIBLE

                                findViewById<ImageView>(R.id.iv_tag2).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.iv_tag).visibility = View.INVISIBLE

                                // The panel slides down by the screen width minus 100 dp for 600
                                // ms. It then jumps to the same distance above its place and
                                // slides back down over 500 ms.
                                val top = ScreenUtils2.getScreenWidth() - ScreenUtils2.dp(100f)
                                val open1 = ObjectAnimator.ofFloat(findViewById<CoordinatorLayout>(R.id.coordinator_layout), "translationY", 0f, 0f + top)
                                val close1 = ObjectAnimator.ofFloat(findViewById<CoordinatorLayout>(R.id.coordinator_layout), "translationY", 0f - top, 0f)
                                open1?.duration = 600
                                close1?.duration = 500
                                animatorSet = AnimatorSet()
                                animatorSet?.play(open1)?.before(close1)
                                animatorSet?.addListener(animationListener)
                                animatorSet?.start()
                                // The web link opens 80 ms after the animation starts, so it opens
                                // while the panel is still sliding, not after the animation ends.
                                findViewById<ImageView>(R.id.iv_tag2)?.postDelayed({
                                    Router.openWebLink(context, designerDetail?.designLink)
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                                }, 80)
                            }
                        }
                    }
                })

        initFloatManager()
    }

    @OnClick(R.id.icon_left, R.id.icon_right, R.id.tv3, R.id.tv_reservation, R.id.bottom_btn, R.id.tv_detail_more)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.icon_left -> finish()
            R.id.icon_right -> {

                designerDetail?.share?.apply {
                    tracker.trackEvent("share_show_click", pageId, createObjectInfo())
                    val shareBean = ShareBean()
                    shareBean.title = this.shareTitle
                    shareBean.imageUrl = this.shareImgUrl
                    shareBean.target = this.shareDesc
                    if (TextUtils.isEmpty(shareBean.target)) shareBean.target = this.shareTitle
                    shareBean.url = this.shareLink
                    doShareWithBasic(shareBean)
                }
            }
            R.id.tv3 -> {
                tracker?.trackEvent("click_sjs_jianjie", createObjectInfo())
                Router.openWebLink(this, designerDetail?.descriptionLink)
            }
            R.id.tv_detail_more -> {
                tracker?.trackEvent("click_sjs_sxh", pageId, createObjectInfo())
                Router.openWebLink(this, designerDetail?.designLink)
            }
            R.id.tv_reservation -> {
                tracker?.trackEvent("click_sjs_yuyue01", createObjectInfo())
                // Taps within 1.5 s of the previous tap are dropped. Each dropped tap restarts the
                // window, so rapid tapping stays blocked. The same timestamp is shared with the
                // bottom button and the header animation.
                if (System.currentTimeMillis() - lastClickTime < 1500) {
                    lastClickTime = System.currentTimeMillis()
                    return
                }
                lastClickTime = System.currentTimeMillis()


                // Sources marked for direct reservation submit right away through the presenter.
                // All others open the form dialog first.
                if (isDirectReservation) {
                    submitReservation(true)
                } else {
                    showReservationDialog(true)

                }
            }
            R.id.bottom_btn -> {
                tracker?.trackEvent("click_sjs_yuyue02", createObjectInfo())
                // Same 1.5 s shared debounce as tv_reservation. Only the direct flag passed on
                // differs.
                if (System.currentTimeMillis() - lastClickTime < 1500) {
                    lastClickTime = System.currentTimeMillis()
                    return
                }
                lastClickTime = System.currentTimeMillis()


                if (isDirectReservation) {
                    submitReservation(false)
                } else {
                    showReservationDialog(false)

                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release happens only when the feature was enabled at construction, so it matches
        // initFloatManager.
        if (isFloatEnabled) {
            floatManager?.release()
            FloatDataManage.destroy()
        }
    }

    override fun shareToMoment() {
        super.shareToMoment()
        tracker.trackEvent("share_item_click", pageId, ObjectInfo().putObjectId(getObjectId()).apply { putName("朋友圈") })
    }

    override fun shareToQQ() {
        super.shareToQQ()
        tracker.trackEvent("share_item_click", pageId, ObjectInfo().putObjectId(getObjectId()).apply { putName("QQ") })
    }

    override fun shareToQQZone() {
        super.shareToQQZone()
        tracker.trackEvent("share_item_click", pageId, ObjectInfo().putObjectId(getObjectId()).apply { putName("QQ空间") })
    }

    override fun shareToWechat() {
        super.shareToWechat()
        tracker.trackEvent("share_item_click", pageId, ObjectInfo().putObjectId(getObjectId()).apply { putName("微信") })
    }

    override fun shareToWeibo() {
        super.shareToWeibo()
        tracker.trackEvent("share_item_click", pageId, ObjectInfo().putObjectId(getObjectId()).apply { putName("新浪微博") })
    }

    override fun getDesignerId(): String {
        return mDesignerId
    }


    override fun getContentViewLayoutId(): Int = R.layout.activity_designer_page

    override fun getPageId(): String {
        return "page_personapage_designer"
    }

    private fun applyHeaderState(state: Int, alpha: Float) {
        // While the show-source expansion is running, the back and share icons stay hidden
        // whatever the state is.
        if (isDesignShowSource && isToolbarHidden) {
            findViewById<ImageView>(R.id.icon_left).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.icon_right).visibility = View.INVISIBLE
            return
        }
        findViewById<ImageView>(R.id.icon_left).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.icon_right).visibility = View.VISIBLE

        when (state) {
            0 -> {
                findViewById<ImageView>(R.id.icon_left).setImageResource(R.drawable.icon_back_black)
                findViewById<ImageView>(R.id.icon_right).setImageResource(R.drawable.ic_share)
                findViewById<TextView>(R.id.tv_title_top).visibility = View.VISIBLE
                findViewById<JiaSimpleDraweeView>(R.id.img_head_top).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_reservation).visibility = View.VISIBLE
                findViewById<Toolbar>(R.id.tool_bar).setBackgroundColor(ContextCompat.getColor(context, R.color.color_white))
                findViewById<Toolbar>(R.id.tool_bar).alpha = 1.0f
                setStatusBarMode(true)
            }

            1 -> {

                // Below 0.7 the header image still shows through, so white icons are used on a
                // transparent bar. From 0.7 up, the white bar fades in with dark icons.
                if (alpha < 0.7f) {
                    findViewById<ImageView>(R.id.icon_left).setImageResource(R.drawable.icon_back_while)
                    findViewById<ImageView>(R.id.icon_right).setImageResource(R.drawable.ic_share_white)
                    findViewById<Toolbar>(R.id.tool_bar).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                    findViewById<Toolbar>(R.id.tool_bar).alpha = 1.0f
                    findViewById<TextView>(R.id.tv_title_top).visibility = View.INVISIBLE
                    findViewById<JiaSimpleDraweeView>(R.id.img_head_top).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_reservation).visibility = View.INVISIBLE
                } else {
                    findViewById<ImageView>(R.id.icon_left).setImageResource(R.drawable.icon_back_black)
                    findViewById<ImageView>(R.id.icon_right).setImageResource(R.drawable.ic_share)
                    findViewById<TextView>(R.id.tv_title_top).visibility = View.VISIBLE
                    findViewById<JiaSimpleDraweeView>(R.id.img_head_top).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_reservation).visibility = View.VISIBLE
                    findViewById<Toolbar>(R.id.tool_bar).setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    findViewById<Toolbar>(R.id.tool_bar).alpha = alpha
                }
                setStatusBarMode(false)
            }
        }
    }

    private fun loadDetail() {
        presenter.requestDetail(object : RemoteRequest.ResultCallback2<DesignerDetailEntity, Error> {
            override fun onRemoteResultFail(error: Error?) {

            }

            override fun onRemoteResultSuccess(result: DesignerDetailEntity?) {
                if (result != null && result.isSuccess && result.result != null) {
                    designerDetail = result.result
                    bindDetail(result.result)
                }
            }
        })
    }

    inner class DesignerPagerAdapter(fm: FragmentManager, val tabs: List<DesignerDetailEntity.TabEntityNew>) : FragmentPagerAdapter(fm, 0) {
        override fun getCount(): Int {
            return tabs.size
        }

        override fun getItem(position: Int): Fragment {
            return DesignerWorkSimpleFragment.newInstance(pageId, tabs[position].type, getDesignerId(), designerDetail?.source
                    ?: "")
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabs[position].tabName
        }
    }


    private fun bindDetail(detail: DesignerDetailEntity.Detail?) {
        // Both flags depend only on the exact source string from the detail. Any other or missing
        // source turns off both the pull-to-open header and direct reservation.
        isDesignShowSource = detail != null && !detail.source.isNullOrEmpty() && ("设享会" == detail.source)
        isDirectReservation = detail != null && !detail.source.isNullOrEmpty() && ("酷家乐" == detail.source || "最美-找设计" == detail.source)
        if (isDesignShowSource) {
            findViewById<ImageView>(R.id.iv_tag).visibility = View.VISIBLE
            findViewById<Group>(R.id.group_tip).visibility = View.VISIBLE
            // The reassigned layoutParams are not set back onto the view. The new margin only
            // takes effect on the next layout pass.
            findViewById<View>(R.id.bg_view).layoutParams.apply {
                (this as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils2.dp(268f);
            }

            findViewById<View>(R.id.bg_head).layoutParams.apply {
                height = ScreenUtils2.dp(348f)
                findViewById<View>(R.id.bg_head).layoutParams = this
            }
            findViewById<JiaSimpleDraweeView>(R.id.iv_gif).setAssets("designer_tips_down.gif")
            // Collapses the bar to its start position once, after layout. This sets the baseline
            // that scaling in onOffsetChanged is measured from.
            animateTagIcon()
        } else {
            findViewById<ImageView>(R.id.iv_tag).visibility = View.GONE
            findViewById<Group>(R.id.group_tip).visibility = View.GONE
            findViewById<View>(R.id.bg_view).layoutParams.apply {
                (this as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils2.dp(88f);
            }
            findViewById<View>(R.id.bg_head).layoutParams.apply {
                height = ScreenUtils2.dp(147f)
                findViewById<View>(R.id.bg_head).layoutParams = this
            }
            // Without the show-source header, the bar is forced open in case a previous bind
            // collapsed it.
            findViewById<AppBarLayout>(R.id.appbar_layout).setExpanded(true, true)
        }
        findViewById<JiaSimpleDraweeView>(R.id.img_head).setImageUrl(detail?.designerPhoto)
        findViewById<JiaSimpleDraweeView>(R.id.img_head_top).setImageUrl(detail?.designerPhoto)
        findViewById<TextView>(R.id.tv_title)?.text = detail?.designerName
        findViewById<TextView>(R.id.tv_title_top).text = detail?.designerName
        findViewById<TextView>(R.id.tv_sub_title)?.text = detail?.companyName
        findViewById<ImageView>(R.id.iv_identify)?.visibility = if (detail?.identifyStatus == 1) View.VISIBLE else View.INVISIBLE
        findViewById<TextView>(R.id.tv_city).text = detail?.cityStr
        findViewById<AttentionDesignerBtn>(R.id.btnAttention)?.visibility = View.VISIBLE
        // The follow state comes from designerDetail, which loadDetail assigns before calling
        // bindDetail. The listener in initData keeps it in sync later.
        findViewById<AttentionDesignerBtn>(R.id.btnAttention)?.bind(mDesignerId, if (designerDetail?.hasFollowed == true) 1 else 0)
        val resources = ContextCompat.getColor(context, R.color.black_121529)
        val spannableString = SpanBuilder.of(detail?.workCount).newSpan().setSize(21, context)
                .setColor(resources)
                .append(" 作品").append("  •  ").newSpan().setColor(resources)
                .append(detail?.workYears)
                .newSpan().setSize(21, context).setColor(resources)
                .append(" 从业年限")
        // The likes-and-favorites count appears only when it is 10 or more. A null total counts as
        // 0.
        if ((detail?.collectSupportTotal ?: 0) >= 10) {
            spannableString.append("  •  ")
                    .newSpan()
                    .setColor(resources)
                    .append(detail?.collectSupportTotal.toString())
                    .newSpan()
                    .setSize(21, context)
                    .setColor(resources)
                    .append(" 获赞与收藏")
        }
        spannableString.into(findViewById<TextView>(R.id.tv_works))
        designFee = detail?.designFee
        // A blank fee clears the text. The "negotiable" value is shown without the
        // per-square-metre unit.
        if (detail?.designFee.isNullOrBlank()) {
            findViewById<TextView>(R.id.tv_fee)?.text = ""

        } else {
            if ("价格面议" == detail?.designFee) {
                SpanBuilder.of(detail?.designFee).setSize(13, context).newSpan().setColor(resources).into(findViewById<TextView>(R.id.tv_fee))
            } else {
                SpanBuilder.of(detail?.designFee).setSize(13, context).newSpan()
                        .setColor(resources)
                        .append("元/㎡")
                        .into(findViewById<TextView>(R.id.tv_fee))
            }
        }
        bindAwardList(detail?.designerAwardList, detail?.awardList)
        bindDesignerType(detail)
        tabList.clear()
        if (detail?.designerCaseList != null) {
            val caseListBean = detail.designerCaseList

            // Tabs are added in a fixed order, all, video, live, with type codes 0, 1 and 2.
            // Categories with zero records get no tab.
            if (caseListBean.allTotalRecords > 0) {
                // tabList is cleared before each bind, so a refresh through RefreshEvent4 rebuilds
                // the tabs from scratch.
                tabList.add(DesignerDetailEntity.TabEntityNew("全部案例", caseListBean.allTotalRecords.toString(), 0, caseListBean.caseAllList))
            }
            if (caseListBean.videoTotalRecords > 0) {
                tabList.add(DesignerDetailEntity.TabEntityNew("视频案例", caseListBean.videoTotalRecords.toString(), 1, caseListBean.caseVideoList))
            }
            if (caseListBean.liveTotalRecords > 0) {
                tabList.add(DesignerDetailEntity.TabEntityNew("实景案例", caseListBean.liveTotalRecords.toString(), 2, caseListBean.caseLiveList))
            }
            pagerAdapter = DesignerPagerAdapter(supportFragmentManager, tabList)
            findViewById<JiaViewPager>(R.id.view_pager).adapter = pagerAdapter
            findViewById<JiaViewPager>(R.id.view_pager).setScrollEnable(false)
            findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById<JiaViewPager>(R.id.view_pager))
            findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tab_layout).onPageSelected(0)
            findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tab_layout).currentTab = 0
            findViewById<Group>(R.id.group_works)?.visibility = View.VISIBLE
            findViewById<Group>(R.id.group_null)?.visibility = View.GONE
            for (i in 0 until tabList.size) {
                val mMessageTipView = findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tab_layout).getMsgView(i)

                if (mMessageTipView != null) {
                    mMessageTipView.backgroundColor = ContextCompat.getColor(context, android.R.color.transparent)
                    mMessageTipView.strokeWidth = 0
                    mMessageTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                    // The count badge is parsed from the stored string. It comes from the integer
                    // record totals, so toInt succeeds.
                    findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tab_layout).showMsg(i, tabList[i].num.toInt())
                    findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tab_layout).setMsgMargin(i, 4f, -2f)
                }
            }
        } else {

            findViewById<Group>(R.id.group_works)?.visibility = View.GONE
            findViewById<Group>(R.id.group_null)?.visibility = View.VISIBLE
        }

        // No tabs (all totals zero) shows the empty state even when the case list object exists.
        if (tabList.isEmpty()) {
            findViewById<Group>(R.id.group_works)?.visibility = View.GONE
            findViewById<Group>(R.id.group_null)?.visibility = View.VISIBLE
        }
    }

    private fun setStatusBarMode(dark: Boolean) {
        // Light status-bar icons need API 23. Below that, the mode is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && window != null) {
            if (dark) {
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    private fun submitReservation(direct: Boolean) {
        presenter.requestReservation(VerifyCallback(this, direct))
    }

    private fun showReservationDialog(directReservation: Boolean) {
        val source = String.format("app://%s/%s", packageName, pageId)
        showDialog(ReservationDesignerDialogFragment.newInstance(
                designerDetail?.designerPhoto,
                designerDetail?.designerName,
                source,
                designerDetail?.designerId ?: return,
                designerDetail?.source ?: ""
        ).apply {
            this.setTrackingArgs(pageId, createObjectInfo(), directReservation)
        })
    }

    internal fun showReservationNewDialog(directReservation: Boolean, isServiceMode: Boolean = false) {
        val source = String.format("app://%s/%s", packageName, pageId)
        val fragment = ReservationDesignerNewDialogFragment.newInstance(
                designerDetail?.designerPhoto,
                designerDetail?.designerName,
                source,
                designerDetail?.designerId ?: throw NullPointerException(),
                designerDetail?.source ?: "", findViewById<TextView>(R.id.tv_city)?.text?.toString(), designFee)
        fragment.setPageTrack(pageId, createObjectInfo(), directReservation)
        fragment.setServiceMode(isServiceMode)
        showDialog(fragment)
    }

private var designFee: String? = ""
    private fun bindDesignerType(detail: DesignerDetailEntity.Detail?) {
        if (isDesignShowSource) {
            findViewById<ConstraintLayout>(R.id.constr_type).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_big_designer)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_description2).text = detail?.designDescription
        } else {
            findViewById<ConstraintLayout>(R.id.constr_type).visibility = View.GONE
            findViewById<TextView>(R.id.tv_big_designer)?.visibility = View.GONE

        }
    }

    private fun bindAwardList(awardList: List<DesignerDetailEntity.AwardEntity>?, imageList: ArrayList<String>?) {
        // Only an empty, non-null list hides the awards. A null list keeps the section visible
        // with no items.
        if (awardList != null && awardList.isEmpty()) {
            findViewById<MaxHeightRecyclerView>(R.id.recycler).visibility = View.GONE
            findViewById<TextView>(R.id.tv_award_more).visibility = View.GONE
        } else {
            findViewById<MaxHeightRecyclerView>(R.id.recycler).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_award_more).visibility = View.VISIBLE
            if (imageList != null && imageList.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_award_more).setOnClickListener {
                    showDialog(ImageDialogs.create(imageList))
                }
            }
        }

        val layout = object : FlexboxLayoutManager(context) {
            // Vertical scrolling is turned off so the awards list sizes to its content inside the
            // scrolling header.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.recycler).layoutManager = layout
        findViewById<RecyclerView>(R.id.recycler).isNestedScrollingEnabled = false
        val awards = if (ListUtils.isNotEmpty(awardList)) awardList?.toMutableList() else null
        val adapter = DesignerPageActivityInitAwardRecyclerViewAdapterClosure(awardList, R.layout.grid_row_designer_award_item_layout, awards)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            context.startActivity(ShowLargeImageActivity.createIntentWithButton(context, ImageEntity().apply {
                this.url = data?.imageUrl
            }, false))
        }
    }

    private fun initFloatManager() {
        if (isFloatEnabled) {
            floatManager = ShopFollowHelper(this)
            floatManager?.init()
        }
    }

    /**
     * offsetRatio is the current tag scale, from 0.4 at rest up to 1. Releasing above
     * expandThreshold opens the design link.
     */
    private var offsetRatio = 1f
    private var expandThreshold = 0.516f

    internal fun animateTagIcon() {
        val distance = ScreenUtils2.dp(180f)
        Logger.d("DesignerPageActivity--- start " + statusBarTop + "  distance " + distance)

        findViewById<ImageView>(R.id.iv_tag)?.post {
            val layoutParams = findViewById<AppBarLayout>(R.id.appbar_layout).layoutParams
            // The cast assumes the app bar has a CoordinatorLayout behavior. Only an
            // AppBarLayout.Behavior gets the offset.
            val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior as CoordinatorLayout.Behavior<View>
            if (behavior is AppBarLayout.Behavior) {
                // Moves the bar up by 180 dp without animating. The panel's screen top after this
                // becomes statusBarTop.
                behavior.topAndBottomOffset = -distance
                val location = IntArray(2)

                findViewById<View>(R.id.bg_view).getLocationOnScreen(location)
                // Read within the same post, after the offset was applied, so it gives the
                // collapsed-start position. Falls back to 0 if the location array has no y value.
                statusBarTop = location.getOrNull(1)?.toFloat() ?: 0f
                Logger.d("DesignerPageActivity--- post： ${findViewById<View>(R.id.bg_view).top}  appBar_bottom${findViewById<AppBarLayout>(R.id.appbar_layout).bottom}  newStart $statusBarTop")

                // Pivot at bottom-centre, so the tag grows upward from its base. This matches the
                // pivot used in onOffsetChanged.
                findViewById<ImageView>(R.id.iv_tag).pivotX = 0.5f * findViewById<ImageView>(R.id.iv_tag).width
                findViewById<ImageView>(R.id.iv_tag).pivotY = 1 * findViewById<ImageView>(R.id.iv_tag).height.toFloat()
                findViewById<ImageView>(R.id.iv_tag).scaleX = 0.4f
                findViewById<ImageView>(R.id.iv_tag).scaleY = 0.4f

                val mtranslationY = ScreenUtils2.dp(20f)
                findViewById<ImageView>(R.id.iv_tag).translationY = mtranslationY + 0f
                findViewById<ConstraintLayout>(R.id.head_container).requestLayout()
            }
        }
    }
}
