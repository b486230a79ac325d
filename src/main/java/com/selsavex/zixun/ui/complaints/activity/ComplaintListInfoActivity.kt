package com.selsavex.zixun.ui.complaints.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.WebView
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.google.android.material.appbar.AppBarLayout
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.model.TBaseDataEntity
import com.selsavex.zixun.R
import com.selsavex.zixun.AppBarScrollEvent
import com.selsavex.zixun.BaseMvpFragment as BaseView3
import com.selsavex.zixun.CityFilterEvent
import com.selsavex.zixun.ColorCompat
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.ComplaintListPresenter2
import com.selsavex.zixun.ComplaintListView2
import com.selsavex.zixun.ComplaintTipDialog as DialogFactory2
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.JsonUtils
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.SimpleAnimatorListener
import com.selsavex.zixun.StatusBarUtil
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity
import com.selsavex.zixun.model.complaint.ComplaintCityEntity
import com.selsavex.zixun.model.complaint.HeadInfo
import com.selsavex.zixun.model.complaint.UserPraiseEntity
import com.selsavex.zixun.ui.complaints.activity.adapter.UserPraiseAdapter
import com.selsavex.zixun.ui.complaints.detail.ComplaintDetailActivity
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_complaint_list_info.*
import kotlinx.android.synthetic.main.layout_complaint_write_menu.*

class ComplaintListInfoActivity :
    BaseShareActivity<ComplaintListPresenter2>(),
    ComplaintListView2 {

  internal val mAdapter by lazy(ComplaintListInfoActivityMAdapterClosure2(this))
  internal val mPageItems: List<TabItem> by lazy(ComplaintListInfoActivityMPageItemsClosure2)
  private var headInfo: HeadInfo? = null
  internal var lastClickTime = 0L

  internal var currentCity = "全国"
  private var cityList = mutableListOf<String>()
  internal var currentPage = 0
  internal var isScrolling = true
  internal var originalX = 0
  internal var appBarOffset = 0

  internal var slideDistance = 0 // 滑动的距离
  internal var shiftedX = 0 // 滑走后原本的x坐标
  internal var slideOutSet: AnimatorSet? = null // 向右滑出动画
  internal var slideInSet: AnimatorSet? = null // 从右侧滑回动画

  internal var currentType = 1

  private val ptrHandler by lazy {
    object : PtrDefaultHandler() {
      override fun onRefreshBegin(frame: PtrFrameLayout?) {
        val fragment = mAdapter.getCurrentFragment(view_pager)
        // Reloads the header data and refreshes the visible fragment together; pages that are not
        // HomeScrollHandler get neither.
        if (fragment is HomeScrollHandler) {
          loadData()
          (fragment as HomeScrollHandler).doRefresh(PtrHolder(pull_to_refresh_view))
        }
      }

      override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
        // Refresh is allowed only with the app bar expanded, the user-praise row idle, and the
        // current page's fragment reporting it can refresh.
        if(appBarOffset!=0)
          return false
        // isScrolling starts true and is true again once the user-praise list settles to idle; it goes false
        // while it is dragged or moving, which blocks pull-to-refresh during horizontal swipes.
        if(!isScrolling)
          return false
        val fragment = mAdapter.getCachedFragment(currentPage)
        if (fragment is HomeScrollHandler) {
          return (fragment as HomeScrollHandler).canDoRefresh()
        }
        return false
      }

    }
  }

  /*发表投诉意见*/
  internal fun onWriteClick() {
    if (JsonUtils.isFastClick()) return
    if (!UserManager.isLogin()) {
      goToLogin()
      return
    }
    var eventName = "write_my_complain_click"
    // The label falls back to the complain event for any type outside 0 to 2; the menu buttons set
    // 1 and 2.
    when(currentType){
      0 ->eventName = "write_my_complain_click"
      1 ->eventName = "write_my_praise_click"
      2 ->eventName = "write_my_suggestion_click"
    }
    tracker?.trackEvent(eventName,pageId,null)
    // Closes the menu that was opened to pick the type before reloading.
    toggleComplaintMenu()
    reloadTabs()
  }

  override fun dealRxBusEvent(value: Any?) {
    if (value is AppBarScrollEvent) {
      //投诉按钮动画
      if (iv_praise_suggest_complaint != null) {
        playSlideOut()
        // Every scroll event moves this timestamp forward, which cancels the slide-in queued by
        // any earlier event.
        lastClickTime = System.currentTimeMillis()
        // Checked after 1001 ms: slide the button back only if no further scroll event reset
        // lastClickTime within the last second, so it returns once scrolling has paused for about
        // a second.
        iv_praise_suggest_complaint.postDelayed({
          if (System.currentTimeMillis() - lastClickTime >= 1000)
            playSlideIn()
        }, 1001)
      }
    }
  }

  override fun initData() {
    super.initData()
    presenter = ComplaintListPresenter2(this)
    presenter.start()
    loadData()
  }

  override fun initStatusBarColor() {
    StatusBarUtil.applyStatusBar(this)
  }

  override fun initViews() {
    val lp = layout_title.layoutParams as ViewGroup.MarginLayoutParams
    lp.topMargin = ScreenUtils2.getStatusBarHeight(this)
    tv_title.setTextColor(ColorCompat.getColor(this, R.color.color_black))
    tv_title.text = getString(R.string.txt_praise_complaints)
    setupPullRefresh()
    setupViewPager()
    setupIconAnimation()
    setupRulePopup()
    setupFilter()
    setupUserPraise()
  }

  @OnClick(
    R.id.iv_back,
    R.id.iv_praise_suggest_complaint,
    R.id.tv_rule,
    R.id.tv_my_complaint,
    R.id.tv_view_more,
    R.id.v_shadow
  )
  fun onViewClick(v: View) {
    when (v.id) {
      R.id.iv_praise_suggest_complaint,
      R.id.v_shadow -> toggleComplaintMenu()
      R.id.tv_rule -> {
        // Guarded so a second tap does not show the rule popup again while it is open.
        if (!popupWindow.isShowing) {
          popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0)
        }
      }
      R.id.iv_back -> {
        finish()
      }
      R.id.tv_my_complaint -> {
        if (!UserManager.isLogin()) {
          goToLogin()
        } else {
          headInfo?.let { Router.open(this@ComplaintListInfoActivity, it.target_url) }
        }
      }
      R.id.tv_view_more -> {
        tracker.trackEvent("user_praise_view_more_click",pageId,null)
        startActivity(UserPraiseListActivity.createIntent(this))
      }
    }
  }

  override fun getRequestParams(): HashMap<String, Any> {
    // Always asks for the first page.
    return super<ComplaintListView2>.getRequestParams().apply {
      put("page",1)
    }
  }

  override fun onCheckLoaded(data: ComplaintCheckEntity?) {
    // A null or empty shop list shows the dialog for the current type instead of opening the
    // editor.
    if (data?.data?.shop_list.isNullOrEmpty()) {
      DialogFactory2.newInstance(currentType).let {
        showDialogFragment(it)
      }
    }else
      startActivity(EditComplaintActivity.createIntent(this,null,currentType))
  }

  override fun onCurrentTypeError(error: Error?) {
    DialogFactory2.newInstance(currentType).let {
      showDialogFragment(it)
    }
  }

  override fun onCityError(error: Error) {
    super<ComplaintListView2>.onCityError(error)
  }

  override fun onCityLoaded(data: ComplaintCityEntity?) {
    data?.data?.let {
      districtFilterAdapter.addData(it)
    }
  }

  override fun onUserPraiseError(error: Error?) {
    cl_user_praise.visibility = View.GONE
  }

  override fun onUserPraiseLoaded(data: TBaseDataEntity<UserPraiseEntity>?) {
    if(data?.data?.records.isNullOrEmpty()){
      cl_user_praise.visibility = View.GONE
    }else{
      cl_user_praise.visibility = View.VISIBLE
      // At most 6 records are shown in the horizontal row; the footer links to the full list.
      mUserPraiseAdapter.setList(data?.data?.records?.take(6))
    }
  }

  fun reloadTabs() {
    presenter.reloadData()
  }

  internal fun loadData() {
    presenter.loadData()
  }

  internal fun scrollToTop() {
    // Collapses the app bar instantly so the filter bar is at the top before the popup is anchored
    // beneath it.
    appbarLayout.setExpanded(false, false)
    showDistrictPopup(ll_top)
  }

  fun setupIconAnimation() {
    // Runs after layout so the view's x is measured; the null checks on both sets keep a second
    // call from rebuilding the animators or re-reading x while the button is shifted.
    iv_praise_suggest_complaint?.post {
      if (iv_praise_suggest_complaint != null && slideOutSet == null && slideInSet == null) {
        originalX = iv_praise_suggest_complaint.x.toInt()
        // 计算X轴移动距离
        slideDistance = ScreenUtils2.dp2px(50f)
        // shiftedX is where x lands once slideOutSet ends; playSlideIn compares against it, e.g.
        // originalX 900 plus 50 dp gives the target.
        shiftedX = originalX + slideDistance
        // 滑出动画
        val translationXOut = ObjectAnimator.ofFloat(
          iv_praise_suggest_complaint,
          "translationX",
          0f,
          slideDistance.toFloat()
        )
        val alphaOut = ObjectAnimator.ofFloat(iv_praise_suggest_complaint, "alpha", 1f, 0.5f)
        slideOutSet = AnimatorSet()
        slideOutSet?.playTogether(translationXOut, alphaOut)
        slideOutSet?.duration = 600
        // 滑回动画
        val translationXIn = ObjectAnimator.ofFloat(
          iv_praise_suggest_complaint,
          "translationX",
          slideDistance.toFloat(),
          0f
        )
        val alphaIn = ObjectAnimator.ofFloat(iv_praise_suggest_complaint, "alpha", 0.5f, 1f)
        slideInSet = AnimatorSet()
        slideInSet?.playTogether(translationXIn, alphaIn)
        slideInSet?.duration = 600
      }
    }
  }

  /*城市筛选*/
  fun setupFilter() {
    // Inserted at the front so position 0 is always the nationwide option; city data from
    // onCityLoaded is appended after it.
    cityList.add(0, "全国")
    tv_filter.setOnClickListener {
      scrollToTop()
    }
    iv_filter.setOnClickListener {
      scrollToTop()
    }

    districtFilterAdapter.setList(cityList)
    districtFilterAdapter.setOnItemClickListener { _, _, position ->
      val text = districtFilterAdapter.getItem(position)
      tracker.trackEvent("city_filter_click",pageId, ObjectInfo().also {
        ViewUtils.putPosition(it, position.toString())
        ViewUtils.putName(it, text)
      })
      // Picking the already selected city does nothing except close the popup.
      if (text != currentCity) {
        currentCity = text
        districtFilterAdapter.updateSelection(position)
        // Position 0 is the "全国" entry added first in setupFilter; picking it resets the filter
        // label and clears the selected style.
        if (position == 0) {
          tv_filter.text = "筛选"
          iv_filter.isSelected = false
          tv_filter.isSelected = false
        } else {
          tv_filter.text = currentCity
          iv_filter.isSelected = true
          tv_filter.isSelected = true
        }
        // Other pages listen for this event to apply the city filter; it is posted only when the
        // city changed.
        EventBus2.getInstance().post(CityFilterEvent(currentCity))
      }
      districtPopup?.dismiss()
    }
  }

  @SuppressLint("Range")
  fun setupRulePopup() {
    popupWindow = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    popupWindow.contentView = popupView
    popupView?.findViewById<WebView>(R.id.wb1)?.loadUrl("https://m.rules.example/page/rule_complain.html")
    popupWindow.isOutsideTouchable = true
    popupWindow.isClippingEnabled = true
    popupView?.setOnClickListener {
      popupWindow.dismiss()
    }
    popupView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
      popupWindow.dismiss()
    }

  }

  fun setupPullRefresh() {
    pull_to_refresh_view.setPtrHandler(ptrHandler)
    appbarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
      var lastOffset = 0
      override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        // Stored on every change; checkCanDoRefresh refuses pull-to-refresh unless the app bar is
        // fully expanded (offset 0).
        appBarOffset = offset
        //不滚动时不需要处理
        if (Math.abs(offset) > 0 && Math.abs(offset) < appbarLayout.totalScrollRange && lastOffset != offset) {
          EventBus2.getInstance().post(AppBarScrollEvent())
          lastOffset = offset
        }
      }
    })
  }

  internal val mUserPraiseAdapter: UserPraiseAdapter by lazy(ComplaintListInfoActivityMUserPraiseAdapterClosure2)

  fun setupUserPraise() {
    rv_user_praise.adapter = mUserPraiseAdapter
    val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    rv_user_praise.layoutManager = layoutManager
    rv_user_praise.addItemDecoration(ColorDividerDecoration(resources,R.color.transparent,R.dimen.dp10,0))
    //提示更多view
    val footer = layoutInflater.inflate(R.layout.footer_load_more_user_praise,null)
    // A view inflated with a null parent has no layout params; they are set so the footer fills
    // the row height.
    if(footer.layoutParams==null)
      footer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT)
    mUserPraiseAdapter.setFooterView(footer,0,LinearLayoutManager.HORIZONTAL)

    mUserPraiseAdapter.setOnItemClickListener { _, _, position ->
      val item = mUserPraiseAdapter.getItem(position)
      tracker.trackEvent("item_user_praise_click",pageId,ObjectInfo().putObjectId(item.complaint_id).also {
        ViewUtils.putPosition(it, position.toString())
      })
      startActivity(ComplaintDetailActivity.createIntent(this,item.complaint_id ?: "","1"))
    }

    rv_user_praise.addOnScrollListener(object :RecyclerView.OnScrollListener(){
      private val scrolledForward = booleanArrayOf(false)
      private val scrollOffset = ViewUtils.dpToPx(25).toInt()
      override fun onScrolled(recyclerView: RecyclerView, dx: Int,dy:Int) {
        // Remembers the direction of the latest scroll step so that only a swipe towards the end,
        // not back, opens the full list.
        scrolledForward[0] = dx>0
        if(Math.abs(dx)>0||Math.abs(dy)>0){
          isScrolling = false
        }
      }

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Reaching the last fully visible item (the footer) by a forward swipe opens the full
        // list, then scrolls back 25 dp so the footer is not left showing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
          && layoutManager.findLastCompletelyVisibleItemPosition()==layoutManager.itemCount-1
          && scrolledForward[0] == true){
          startActivity(UserPraiseListActivity.createIntent(this@ComplaintListInfoActivity))

          rv_user_praise.smoothScrollBy(-scrollOffset,0)
        }
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
          isScrolling = true
        }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
          isScrolling = false
        }
      }
    })
  }

  fun setupViewPager() {
    // Swiping between pages is turned off; pages change only through the tab layout.
    view_pager.setScrollEnable(false)
    view_pager.adapter = mAdapter
    tab_layout.setViewPager(view_pager)
    tab_layout.currentTab = 0
    view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageSelected(position: Int) {
        try {
          // Pauses tracking on the page being left (currentPage still holds the old index) before
          // resuming it on the newly selected page.
          val fragment = mAdapter.getCachedFragment(currentPage)
          if (fragment is BaseView3<*>) {
            fragment.pageClose()
            fragment.forbidTrack()
          }
          val visibleFragment = mAdapter.getCachedFragment(position)
          if (visibleFragment is BaseView3<*>) {
            visibleFragment.pageBegin()
            visibleFragment.allowTrack()
          }
          // Updated last so the next page change knows which fragment to close.
          currentPage = position
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    })
  }

  //移动横向距离，用于不需要显示动画时的判断
  fun playSlideOut() {
    if (slideOutSet == null) return
    if (iv_praise_suggest_complaint == null) return
    val offset = iv_praise_suggest_complaint.x
    // Only starts when the button sits within 5 px of its resting x, so it does not slide out
    // again while it is already shifted or moving.
    if (Math.abs(offset - originalX) <= 5) {
      if (slideOutSet != null && !slideOutSet!!.isRunning)
        slideOutSet!!.start()
    }
  }

  internal fun playSlideIn() {
    if (slideInSet == null) return
    if (iv_praise_suggest_complaint == null) return
    val offset = iv_praise_suggest_complaint.x
    // Mirrors playSlideOut: only slides back when the button is within 5 px of the shifted
    // position, i.e. after the slide-out has finished.
    if (Math.abs(offset - shiftedX) <= 5) {
      if (slideInSet != null && !slideInSet!!.isRunning)
        slideInSet!!.start()
    }
  }

  internal var districtPopup: PopupWindow? = null
  internal val districtFilterAdapter by lazy(ComplaintListInfoActivityDistrictFilterAdapterClosure2(this))

  fun showDistrictPopup(ll_top: View) {
    val view = LayoutInflater.from(context).inflate(R.layout.pop_complaint_filter_district, null)
    val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
    val layoutManager = GridLayoutManager(context, 4)
    recyclerView.layoutManager = layoutManager
    // Adds the spacing decoration once; the 4 must match the grid's span count.
    if (recyclerView.itemDecorationCount == 0) {
      recyclerView.addItemDecoration(GridSpacingDecoration(context.resources, 4, R.dimen.dp10, false))
    }

    // A new popup is built on every open; the focusable popup takes back presses, and outside
    // touches do not close it, only the view_pop area does.
    districtPopup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    recyclerView.adapter = districtFilterAdapter
    districtPopup?.isOutsideTouchable = false
    districtPopup?.isFocusable = true
    view.findViewById<View>(R.id.view_pop).setOnClickListener {
      districtPopup?.dismiss()
    }
    districtPopup?.showAsDropDown(ll_top)

  }

  fun toggleComplaintMenu() {
    // The menu is in a ViewStub and is inflated on first toggle only; afterwards cl_complaint is
    // non-null and the listeners are not attached again.
    if (cl_complaint == null) {
      findViewById<ViewStub>(R.id.vs_complaint).inflate()
      cl_write_complaint.setOnClickListener {
        currentType = 1
        onWriteClick()
      }
      cl_write_praise.setOnClickListener {
        currentType = 2
        onWriteClick()
      }
    }
    // The shadow visibility is the open or closed state: GONE means closed, so this opens the
    // menu.
    if (v_shadow.visibility == View.GONE) {
      val animatorSet = AnimatorSet()
      // The pivot sits 24 dp left of the right edge and 42 dp below the bottom, so the menu grows
      // out of the floating button below it.
      cl_complaint.pivotX = (ViewUtils.getViewWidth(cl_complaint) - ViewUtils.dpToPx(24))
      cl_complaint.pivotY = (ViewUtils.getViewHeight(cl_complaint) + ViewUtils.dpToPx(42))
      //阴影View显示，菜单缩放显示
      val alphaGrayview = ObjectAnimator.ofFloat(v_shadow, "alpha", 0f, 1f)
      val alphaShadowRL = ObjectAnimator.ofFloat(cl_complaint, "alpha", 0f, 1f)
      val scaleX = ObjectAnimator.ofFloat(cl_complaint, "scaleX", 0f, 1f)
      val scaleY = ObjectAnimator.ofFloat(cl_complaint, "scaleY", 0f, 1f)
      val rotate = ObjectAnimator.ofFloat(iv_praise_suggest_complaint, "rotation", 0f, -45f)
      animatorSet.setDuration(300)
      animatorSet.playTogether(alphaGrayview, alphaShadowRL, scaleX, scaleY, rotate)
      animatorSet.addListener(object : SimpleAnimatorListener {
        override fun onAnimationStart(animator: Animator) {
          // Views are made visible at the start of the open animation so the fade-in is seen; on
          // close they are hidden only after it ends.
          cl_complaint.visibility = View.VISIBLE
          v_shadow.visibility = View.VISIBLE
        }
      })
      animatorSet.start()
    } else {
      val animatorSet = AnimatorSet()
      cl_complaint.pivotX = (cl_complaint.width - ViewUtils.dpToPx(24)).toFloat()
      cl_complaint.pivotY = (cl_complaint.height + ViewUtils.dpToPx(42)).toFloat()
      val alphaGrayview = ObjectAnimator.ofFloat(v_shadow, "alpha", 1f, 0f)
      val alphaShadowRL = ObjectAnimator.ofFloat(cl_complaint, "alpha", 1f, 0f)
      val scaleX = ObjectAnimator.ofFloat(cl_complaint, "scaleX", 1f, 0f)
      val scaleY = ObjectAnimator.ofFloat(cl_complaint, "scaleY", 1f, 0f)
      val rotate = ObjectAnimator.ofFloat(iv_praise_suggest_complaint, "rotation", -45f, 0f)
      animatorSet.setDuration(300)
      animatorSet.playTogether(alphaGrayview, alphaShadowRL, scaleX, scaleY, rotate)
      animatorSet.addListener(object : SimpleAnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
          cl_complaint.visibility = View.GONE
          v_shadow.visibility = View.GONE
        }
      })
      animatorSet.start()
    }
  }

  lateinit var popupWindow: PopupWindow
    private set

  fun bindHeadInfo(headInfo: HeadInfo?) {
    this.headInfo = headInfo
    tv_my_complaint.text = "我的表扬投诉"
    iv_top.setImageUrl(headInfo?.head_image)
  }

  //规则页面
  private val popupView by lazy {
    LayoutInflater.from(this).inflate(R.layout.pop_complaint,null)
  }

  class TabItem(val fragment: Fragment, arg: Long, val label: TabLabel)

  enum class TabLabel(
    val index: Int,
    val title: String,
    val icon: Int
  ) {
    TAB_COMPLAINT(0, "投诉", 0),
    TAB_PRAISE(1, "表扬", 0),
  }

  override fun getContentViewLayoutId(): Int {
    return R.layout.activity_complaint_list_info
  }

  override fun getPageId(): String {
    return "page_complain_suggestion_home"
  }

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, ComplaintListInfoActivity::class.java)
    }
  }

}
