package com.selsavex.zixun.ui.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.model.TBaseEntity
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.ipcamera.activity.ICameraListActivity
import com.selsavex.ipcamera.bean.UserBean
import com.selsavex.zixun.BaseFragment2
import com.selsavex.zixun.ColorCompat
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.DialogUtil
import com.selsavex.zixun.BindPhoneCancelEvent
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.LoginSessionManager
import com.selsavex.zixun.LoginStateEvent
import com.selsavex.zixun.MePresenter
import com.selsavex.zixun.MeView
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.Logger
import com.selsavex.zixun.RefreshEvent2
import com.selsavex.zixun.RefreshEvent3
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.RefreshEvent5
import com.selsavex.zixun.ResetHoseStageEvent
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ServiceRefreshEvent
import com.selsavex.zixun.SnatchOrderEntryFragment
import com.selsavex.zixun.SupervisorServiceAdapter
import com.selsavex.zixun.TalkingDataACUtil
import com.selsavex.zixun.UnreadCountEvent
import com.selsavex.zixun.UserInfoRefreshEvent
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.AgreementContentEvent
import com.selsavex.zixun.ActivityResultEvent
import com.selsavex.zixun.DismissProgressEvent
import com.selsavex.zixun.LiveTipEvent
import com.selsavex.zixun.LoginTrackEvent
import com.selsavex.zixun.LoginEvent
import com.selsavex.zixun.OpenWebEvent
import com.selsavex.zixun.OrderDetailEvent
import com.selsavex.zixun.PhoneChangeEvent
import com.selsavex.zixun.RemoveSitesEvent
import com.selsavex.zixun.TitleUpdateEvent
import com.selsavex.zixun.activity.WebActivity
import com.selsavex.zixun.model.LoginEntity
import com.selsavex.zixun.model.usercenter.CloudMonitorBean
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity
import com.selsavex.zixun.model.usercenter.FloorBean
import com.selsavex.zixun.model.usercenter.ForemanInfoBean
import com.selsavex.zixun.model.usercenter.MyOrderNum
import com.selsavex.zixun.model.usercenter.MyOrderSnatchInfo
import com.selsavex.zixun.model.usercenter.OrderListEntity
import com.selsavex.zixun.model.usercenter.RemoveSitesEntity
import com.selsavex.zixun.model.usercenter.ServiceIconBean
import com.selsavex.zixun.model.usercenter.SupervisionService
import com.selsavex.zixun.model.usercenter.SupervisionServiceEntity
import com.selsavex.zixun.model.usercenter.UserCenterInfoEntity
import com.selsavex.zixun.model.usercenter.UserStatisticsEntity
import com.selsavex.zixun.reactnative.RNRouterActivity
import com.selsavex.zixun.ui.home.measuring.UploadConstructionImgActivity
import com.selsavex.zixun.ui.mine.adapter.MyOrderAdapter
import com.selsavex.zixun.ui.mine.adapter.ServiceIconAdapter
import com.selsavex.zixun.ui.mine.myhome.OrderSnatchFragment
import com.selsavex.zixun.ui.mine.myhome.Stage1Fragment
import com.selsavex.zixun.ui.mine.myhome.Stage2To8Fragment
import com.selsavex.zixun.ui.mine.myhome.adapter.RescissionSitesAdapter
import com.selsavex.zixun.ui.mine.phone.NBindPhoneActivity
import com.selsavex.zixun.ui.mine.supervisor.SupervisorServiceDetailActivity
import com.selsavex.zixun.ui.user.MessageActivity
import com.selsavex.zixun.util.AppSettings
import com.selsavex.zixun.util.ForemanInfoManager
import com.selsavex.zixun.widget.indicator.HIndicator
import com.selsavex.zixun.widget.recycler.WrapContentLinearLayoutManager
import com.selsavex.zixun.widget.recycler.WrapGridLayoutManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import com.youth.banner.Banner
import com.youth.banner.indicator.BaseIndicator
import com.youth.banner.indicator.RoundLinesIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import java.util.ArrayList

/**
 * Host for the "mine" tab. Most data arrives through MeView callbacks from MePresenter, and bus
 * events decide when the page reloads. needRefresh lets an event that has just reloaded the page
 * suppress the reload the next onResume would otherwise do.
 */
class NMeFragment : BaseFragment2<MePresenter>(), MeView {

    private val mRescissionSitesAdapter: RescissionSitesAdapter by lazy {
        RescissionSitesAdapter()
    }

    private val mMyOrderAdapter: MyOrderAdapter by lazy {
        MyOrderAdapter()
    }

    private val mServiceIconAdapter : ServiceIconAdapter by lazy { ServiceIconAdapter() }
    private val mWelfareZoneAdapter : ServiceIconAdapter by lazy { ServiceIconAdapter() }
    private val mMoreServiceAdapter : ServiceIconAdapter by lazy { ServiceIconAdapter() }
    private val mHasExposureTrackItems: MutableList<ServiceIconBean> by lazy { ArrayList<ServiceIconBean>() }
    var foremanAuth = false
    private var exposureMaxY: Int = 0

    /**
     * Starts true so the first onResume after loading reloads the page. onResume sets it back to
     * true every time, so a false value only suppresses a single resume.
     */
    private var needRefresh = true
    private val bvSupervisionService: Banner<SupervisionService, SupervisorServiceAdapter> by lazy {
        view?.findViewById<View>(R.id.bv_supervision_service) as Banner<SupervisionService, SupervisorServiceAdapter>
    }
    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_nme
    }

    override fun getPageName(): String {
        return "tab_wojia"
    }

    override fun dealRxBusEvent(o: Any) {
        when (o) {
            is UnreadCountEvent -> {
                // Type 2 shows the unread badge with the given text and type 3 hides it. Other
                // types are ignored.
                when(o.type){
                    2 -> {
                        view?.findViewById<TextView>(R.id.tv_unread_count)?.visibility = View.VISIBLE
                        view?.findViewById<TextView>(R.id.tv_unread_count)?.text = o.count
                    }
                    3 -> {
                        view?.findViewById<TextView>(R.id.tv_unread_count)?.visibility = View.GONE
                    }
                }
            }
            is ActivityResultEvent -> {
                presenter.handleActivityResult(o.requestCode, o.resultCode, o.data)
            }
            is RefreshEvent4 -> {
                // Both branches clear needRefresh so the onResume that follows a login or logout
                // does not reload again. The logged-in branch also rebroadcasts the state through
                // LoginStateEvent.
                if (o.loginSuccess) {
                    needRefresh = false
                    refreshPage()
                    EventBus2.getDefault().post(LoginStateEvent(true))
                } else {
                    needRefresh = false
                    resetUserInfo()
                    clearPresenterState()
                    showLoggedOutState()
                }
            }
            is PhoneChangeEvent -> {
                loadFloorList()
                needRefresh = false
            }
            is UserInfoRefreshEvent -> {
                resetUserInfo()
            }
            is ResetHoseStageEvent -> {
                resetUserInfo()
                needRefresh = false
            }
            is LoginTrackEvent -> {
                // Type 1 is a QQ login and type 2 a WeChat login. Each records its own tracking
                // event before the presenter refreshes.
                when(o.type){
                    1 -> {
                        tracker.trackEvent("login_qq")
                        presenter.openPage(o.token)
                        presenter.refreshAfterQqLogin()
                    }
                    2 -> {
                        tracker.trackEvent("login_wx")
                        presenter.openPage(o.token)
                        presenter.refreshAfterWxLogin()
                    }
                }
            }
            is ServiceRefreshEvent -> {
                presenter.showLoginRequired()
            }
            is DismissProgressEvent -> {
                dismissProgress()
            }
            is OpenWebEvent -> {
                if (o.webUrl.isNotEmpty()) {
                    startActivity(WebActivity.newIntentByUrl(activity, o.webUrl))
                }
            }
            is AgreementContentEvent -> {
                var currentUrl = o.currentUrl;
                var id = o.id;
                // Each known route gets its own JSON payload for the React Native page. An empty
                // or unknown route does nothing. The id is inserted as a JSON string.
                if (currentUrl.isNotEmpty() && currentUrl == "qjb_remove_agreement") {
                    val dataString = "{\"customer_id\":\"$id\"}"
                    startActivity(RNRouterActivity.createIntentWithData(activity, "qjb_remove_agreement", dataString))
                } else if (currentUrl.isNotEmpty() && currentUrl == "order_status_detail") {
                    val dataString = "{\"id\":\"$id\"}"
                    startActivity(RNRouterActivity.createIntentWithData(activity, "order_status_detail", dataString))
                } else if (currentUrl.isNotEmpty() && currentUrl == "qjb_agreement_content") {
                    val dataString = "{\"customer_id\":\"$id\", \"source\": \"menu\"}"
                    startActivity(
                        RNRouterActivity.createIntentWithData(
                            activity,
                            "qjb_agreement_content",
                            dataString
                        )
                    )
                }
            }
            is BindPhoneCancelEvent -> {
                AppSettings.logout(LogoutCallback)
            }
            is RefreshEvent5 -> {
                // Only authorised foremen have supervision or snatch-order data to reload.
                if (foremanAuth) {
                    loadSupervisionService()
                    loadOrderSnatch()
                }
            }
            is RefreshEvent3 -> {
                loadFloorList();
            }
            is LiveTipEvent -> {
                loadFloorList();
            }
            is RefreshEvent2 -> {
                needRefresh = false
                refreshPage()
            }
            is OrderDetailEvent -> {
                startActivity(UploadConstructionImgActivity.createIntentWithNext(requireContext(), o.status, o.stage, o.customerId, false));
            }
            is LoginEvent -> {
                needRefresh = false
                resetUserInfo()
            }
        }
    }

    override fun initPresenter() {
        presenter = MePresenter(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        view?.findViewById<View>(R.id.v_status_bar)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.v_status_bar)?.layoutParams?.height =
            ScreenUtils2.getStatusBarHeight(context)
        // Lowest screen Y at which the service row still counts as visible: screen height minus a
        // 48dp strip at the bottom. For example, a 2340px screen at density 3 gives 2340 - 144 =
        // 2196.
        exposureMaxY = ScreenUtils2.getScreenHeight() - ScreenUtils2.dp2px(48F)

        // The listener returns false so the NestedScrollView still handles the touch and scrolls.
        // Exposure is only checked while the page is visible.
        view?.findViewById<NestedScrollView>(R.id.nested_scroll_view)?.setOnTouchListener { _, _ ->
            if (isPageVisible()) reportExposure()
            false
        }
        initRescissionSites()
        initMyOrderList()
        initServiceLists()
        TalkingDataACUtil.getInstance().setUserId(UserManager.getUserId())
    }

    override fun onResume() {
        super.onResume();
        // isLoaded keeps this from running before the views and presenter are ready. needRefresh
        // is false when an event (login, phone change, checkBindPhone and others) has already
        // called refreshPage, which avoids loading everything twice.
        if (isLoaded && needRefresh) {
            refreshPage()
        }
        // Reset after every resume, so a later return to this tab reloads again unless an event
        // clears the flag first.
        needRefresh = true;
    }

    private fun initRescissionSites() {
        view?.findViewById<RecyclerView>(R.id.rv_rescission_sites)
            ?.addItemDecoration(
                ColorDividerDecoration(
                    resources,
                    R.color.transparent,
                    R.dimen.dp8,
                    RecyclerView.VERTICAL
                )
            )
        view?.findViewById<RecyclerView>(R.id.rv_rescission_sites)?.layoutManager =
            WrapContentLinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.rv_rescission_sites)?.adapter = mRescissionSitesAdapter
        mRescissionSitesAdapter.setOnItemClickListener { _, _, position ->
            val bean = mRescissionSitesAdapter.data[position]
            val dataString = "{\"id\":\"${bean.customerId}\"}"
            startActivity(RNRouterActivity.createIntentWithData(activity, "order_status_detail", dataString))
        }
    }

    private fun initMyOrderList() {
        view?.findViewById<RecyclerView>(R.id.rv_my_order)?.layoutManager = WrapGridLayoutManager(context, 5)
        view?.findViewById<RecyclerView>(R.id.rv_my_order)?.adapter = mMyOrderAdapter
        mMyOrderAdapter.setOnItemClickListener { _, _, position ->
            val bean = mMyOrderAdapter.getItem(position)
            Router.open(activity, bean.jumpUrl)
        }
    }

    private fun initServiceLists() {
        view?.findViewById<HIndicator>(R.id.hi_my_service)?.bindRecyclerView(view!!.findViewById(R.id.rv_my_service))

        view?.findViewById<RecyclerView>(R.id.rv_my_service)?.layoutManager =
            WrapGridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        view?.findViewById<RecyclerView>(R.id.rv_my_service)?.adapter = mServiceIconAdapter
        // Each click is tracked with the section title and its position before the login check, so
        // clicks by logged-out users are recorded too.
        mServiceIconAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val bean = mServiceIconAdapter.data[position]
            val label = view!!.findViewById<TextView>(R.id.tv_my_service_title).text.toString()
            val objectInfo = ObjectInfo().putObjectId(bean.ad_id.toString())
            ViewUtils.putPosition(objectInfo, position.toString())
            ViewUtils.putItemTitle(objectInfo, bean.title)
            tracker.trackClick(label, pageName, objectInfo)
            if (bean.need_login == true && !UserManager.isLogin()) {
                presenter.showLoginRequired()
                return@OnItemClickListener
            }
            val address = bean.address ?: ""
            // Cloud-supervisor addresses go through the presenter, and the page opens only if
            // canOpenCloudOverseer allows it. Identity-verify addresses first show a confirmation
            // dialog.
            if (address.contains("supervisor_of_cloud")) {
                presenter.openPage("cloud_overseer")
                if (presenter.canOpenCloudOverseer()) {
                    goCloudOverseer()
                }
            } else if (address.contains("identity_verify")) {
                showAuthenticationDialog(address)
            } else {
                Router.open(context, bean.address)
            }
        })
        view?.findViewById<HIndicator>(R.id.hi_welfare_zone)?.bindRecyclerView(view!!.findViewById(R.id.rv_welfare_zone))

        view?.findViewById<RecyclerView>(R.id.rv_welfare_zone)?.layoutManager =
            WrapGridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        view?.findViewById<RecyclerView>(R.id.rv_welfare_zone)?.adapter =
            mWelfareZoneAdapter
        mWelfareZoneAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val bean = mWelfareZoneAdapter.data[position]
            val label = view!!.findViewById<TextView>(R.id.tv_welfare_zone_title).text.toString()
            val objectInfo = ObjectInfo().putObjectId(bean.ad_id.toString())
            ViewUtils.putPosition(objectInfo, position.toString())
            ViewUtils.putItemTitle(objectInfo, bean.title)
            tracker.trackClick(label, pageName, objectInfo)
            if (bean.need_login == true && !UserManager.isLogin()) {
                presenter.showLoginRequired()
                return@OnItemClickListener
            }

            Router.open(context, bean.address)
        })

        view?.findViewById<HIndicator>(R.id.hi_more_service)?.bindRecyclerView(view!!.findViewById(R.id.rv_more_service))
        view?.findViewById<RecyclerView>(R.id.rv_more_service)?.layoutManager =
            WrapGridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        view?.findViewById<RecyclerView>(R.id.rv_more_service)?.adapter =
            mMoreServiceAdapter
        mMoreServiceAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val bean = mMoreServiceAdapter.data[position]
            val label = view!!.findViewById<TextView>(R.id.tv_more_service_title).text.toString()
            val objectInfo = ObjectInfo().putObjectId(bean.ad_id.toString())
            ViewUtils.putPosition(objectInfo, position.toString())
            ViewUtils.putItemTitle(objectInfo, bean.title)
            tracker.trackClick(label, pageName, objectInfo)
            if (bean.need_login == true && !UserManager.isLogin()) {
                presenter.showLoginRequired()
                return@OnItemClickListener
            }

            Router.open(context, bean.address)
        })
    }

    override fun showMyOrderNum(myOrderNum: MyOrderNum?) {
        showMyOrderNumbers(myOrderNum)
    }

    override fun showFloorList(floorList: RecordsBaseEntity<FloorBean>?) {
        if (floorList?.records.isNullOrEmpty()) {
            view?.findViewById<ConstraintLayout>(R.id.cl_my_service)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout>(R.id.cl_welfare_zone)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout>(R.id.cl_more_service)?.visibility = View.GONE
        } else {
            // Floors are read by position: record 0 is "my service", record 1 is the welfare zone
            // and record 2 is "more service". Each section is hidden when its icon list is null or
            // empty.
            val myService = if (floorList != null && floorList.records != null) floorList.records!![0] else null
            view?.findViewById<TextView>(R.id.tv_my_service_title)?.text = myService?.title
            bindFloorSubtitle(view!!.findViewById(R.id.tv_my_service_subtitle), myService)
            if (myService?.icon_list.isNullOrEmpty()) {
                view?.findViewById<ConstraintLayout>(R.id.cl_my_service)?.visibility = View.GONE
            } else {
                view?.findViewById<ConstraintLayout>(R.id.cl_my_service)?.visibility = View.VISIBLE
                ViewUtils.bindIconList(view!!.findViewById(R.id.rv_my_service), view!!.findViewById(R.id.hi_my_service), myService?.icon_list)
                // A new icon list starts a new exposure round, so items already reported can be
                // reported again.
                mHasExposureTrackItems.clear()
                if (MyApp.getInstance().isDebugBuild) {
                    // Posted so the check runs after the RecyclerView has laid out the new items.
                    // It runs only in debug builds; otherwise exposure is checked from scroll
                    // touches.
                    view?.findViewById<RecyclerView>(R.id.rv_my_service)?.post { reportExposure() }
                }
            }

            val welfareZone = floorList?.records?.getOrNull(1)
            view?.findViewById<TextView>(R.id.tv_welfare_zone_title)?.text = welfareZone?.title
            bindFloorSubtitle(view!!.findViewById(R.id.tv_welfare_zone_subtitle), welfareZone)
            if (welfareZone?.icon_list.isNullOrEmpty()) {
                view?.findViewById<ConstraintLayout>(R.id.cl_welfare_zone)?.visibility = View.GONE
            } else {
                view?.findViewById<ConstraintLayout>(R.id.cl_welfare_zone)?.visibility = View.VISIBLE
                ViewUtils.bindIconList(view!!.findViewById(R.id.rv_welfare_zone), view!!.findViewById(R.id.hi_welfare_zone), welfareZone?.icon_list)
            }

            val moreService = floorList?.records?.getOrNull(2)
            view?.findViewById<TextView>(R.id.tv_more_service_title)?.text = moreService?.title
            bindFloorSubtitle(view!!.findViewById(R.id.tv_more_service_subtitle), moreService)
            if (moreService?.icon_list.isNullOrEmpty()) {
                view?.findViewById<ConstraintLayout>(R.id.cl_more_service)?.visibility = View.GONE
            } else {
                view?.findViewById<ConstraintLayout>(R.id.cl_more_service)?.visibility = View.VISIBLE
                ViewUtils.bindIconList(view!!.findViewById(R.id.rv_more_service), view!!.findViewById(R.id.hi_more_service), moreService?.icon_list)
            }
        }
    }

    override fun onMyOrderError(error: Error) {
        showMyOrderNumbers(null)
    }

    fun clearPresenterState() {
        presenter.clearState()
    }

    override fun showUserStatistics(type: Int, statistics: UserStatisticsEntity?) {
        if (statistics != null) {
            val result = statistics.result
            when (type) {
                0 -> {
                    view?.findViewById<TextView>(R.id.tv_collect_count)?.text = result.toString()
                }
                1 -> {
                    view?.findViewById<TextView>(R.id.tv_attention_count)?.text = result.toString()
                }
                2 -> {
                    view?.findViewById<TextView>(R.id.tv_comment_count)?.text = result.toString()
                }
                3 -> {
                    view?.findViewById<TextView>(R.id.tv_works_count)?.text = result.toString()
                }
            }
        }
    }

    /**
     * Restores every logged-out default, including foremanAuth = false, so a later refreshPage
     * skips supervision and snatch-order loading.
     */
    fun showLoggedOutState() {
        view?.findViewById<TextView>(R.id.tv_unread_count)?.visibility = View.GONE
        view?.findViewById<JiaSimpleDraweeView>(R.id.sdv_avatar)?.setActualImageResource(R.drawable.ic_account_circle_black_58dp)
        view?.findViewById<TextView>(R.id.tv_name)?.text = "登录齐家"
        view?.findViewById<TextView>(R.id.tv_hint)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_level)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_coins)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_sign_in)?.visibility = View.GONE
        foremanAuth = false
        view?.findViewById<TextView>(R.id.tv_foreman)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_collect_count)?.text = "0"
        view?.findViewById<TextView>(R.id.tv_attention_count)?.text = "0"
        view?.findViewById<TextView>(R.id.tv_comment_count)?.text = "0"
        view?.findViewById<TextView>(R.id.tv_works_count)?.text = "0"
        postWebCastLink("")
        view?.findViewById<FrameLayout>(R.id.fl_my_home)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.rv_rescission_sites)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.cl_supervision_service)?.visibility = View.GONE
        view?.findViewById<FrameLayout>(R.id.fl_snatch_order)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_my_order)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_all_order)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.rv_my_order)?.visibility = View.GONE
    }

    /**
     * The subtitle's tag holds the floor address, and onClickLoginCheck reads it on click. Without
     * an address the text is grey, has no arrow or padding, and the click opens a null route.
     */
    fun bindFloorSubtitle(textView: TextView, floor: FloorBean?) {
        textView.text = floor?.sub_title
        if (floor?.address.isNullOrEmpty()) {
            textView.setTextColor(ColorCompat.getColor(context, R.color.color_cbcbd1))
            ViewUtils.setDrawableRight(textView, 0)
            textView.compoundDrawablePadding = 0
        } else {
            textView.setTextColor(ColorCompat.getColor(context, R.color.color_ff7f24))
            ViewUtils.setDrawableRight(textView, R.drawable.ic_arrow_right_ff7f24)
            textView.compoundDrawablePadding = ViewUtils.dp(5).toInt()
        }
        textView.tag = floor?.address
    }

    @SuppressLint("SetTextI18n")
    override fun showUserCenterInfo(userCenterInfo: UserCenterInfoEntity?) {
        if (userCenterInfo != null) {
            UserManager.setWebcastWhiteUser(userCenterInfo.webcastWhiteUser)
            view?.findViewById<TextView>(R.id.tv_level)?.text = userCenterInfo.level
            view?.findViewById<TextView>(R.id.tv_coins)?.text = "${userCenterInfo.coin} 齐家币"
            // A blank coinTips falls back to the default sign-in label.
            view?.findViewById<TextView>(R.id.tv_sign_in)?.text = if (userCenterInfo.coinTips.isNullOrBlank()) "签到" else userCenterInfo.coinTips
            view?.findViewById<TextView>(R.id.tv_level)?.visibility = if (userCenterInfo.level.isNullOrBlank()) View.GONE else View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_hint)?.visibility = if (UserManager.isLogin()) View.GONE else View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_coins)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_sign_in)?.visibility = View.VISIBLE
        }
    }
    /**
     * The removal entity is posted on the bus even when it is empty, so listeners also learn about
     * a cleared list.
     */
    override fun showRescissionSites(removeSitesEntity: RemoveSitesEntity?) {
        EventBus2.getDefault().post(RemoveSitesEvent(removeSitesEntity))
        if (removeSitesEntity?.result.isNullOrEmpty()) {
            view?.findViewById<RecyclerView>(R.id.rv_rescission_sites)?.visibility = View.GONE
        } else {
            view?.findViewById<RecyclerView>(R.id.rv_rescission_sites)?.visibility = View.VISIBLE

            mRescissionSitesAdapter.setList(removeSitesEntity?.result)
        }
    }

    override fun showDecorateDetail(decorateDetailEntity: DecorateDetailEntity?) {
        showDecorateStage(decorateDetailEntity)
    }

    override fun showCloudMonitor(entity: TBaseEntity<CloudMonitorBean>?) {
        openCameraList(entity?.result?.list)
    }

    override fun onOrderSnatchError(e: Error) {
        showSnatchOrderOrList(null)
    }

    /**
     * With exactly one order, the round-lines indicator is hidden because there is nothing to page
     * through.
     */
    override fun showSupervisionService(entity: SupervisionServiceEntity?) {
        if (entity == null || entity.supervisorServiceOrderList.isNullOrEmpty()) {
            view?.findViewById<ConstraintLayout>(R.id.cl_supervision_service)?.visibility = View.GONE
        } else {
            if (entity.supervisorServiceOrderList != null && entity.supervisorServiceOrderList?.size == 1) {
                view?.findViewById<ConstraintLayout>(R.id.cl_supervision_service)?.visibility = View.VISIBLE
                view?.findViewById<RoundLinesIndicator>(R.id.rli_supervision_service)?.visibility = View.GONE
            } else {
                view?.findViewById<ConstraintLayout>(R.id.cl_supervision_service)?.visibility = View.VISIBLE
                view?.findViewById<RoundLinesIndicator>(R.id.rli_supervision_service)?.visibility = View.VISIBLE
            }
            bindSupervisionBanner(entity.supervisorServiceOrderList);
        }
    }

    override fun onDecorateDetailError(error: Error) {
        showDecorateStage(null)
    }

    /**
     * Stage1Fragment is shown when both the need list and the site list are empty, which includes
     * a null entity after an error. Otherwise Stage2To8Fragment is shown. The my-home data is then
     * requested for logged-in users.
     */
    fun showDecorateStage(entity: DecorateDetailEntity?) {
        if (entity?.order_need_list.isNullOrEmpty() && entity?.construction_site_list.isNullOrEmpty()) {
            this.childFragmentManager.beginTransaction()
                .replace(R.id.fl_my_home, Stage1Fragment.newInstance(entity)).commit()
        } else {
            this.childFragmentManager.beginTransaction()
                .replace(R.id.fl_my_home, Stage2To8Fragment.newInstance(entity)).commit();
        }
        requestMyHome()
    }

    override fun onRefreshRequired() {
        needRefresh = true
        refreshPage()
    }

    override fun showLoginInfo(loginEntity: LoginEntity?) {
        if (loginEntity != null) {
            LoginSessionManager.getInstance().saveLogin(loginEntity)
            view?.findViewById<JiaSimpleDraweeView>(R.id.sdv_avatar)?.setImageUrl(loginEntity.userInfo?.photoUrl)
            view?.findViewById<TextView>(R.id.tv_name)?.text = loginEntity.userInfo?.nickName
            postWebCastLink(loginEntity.webCastLink)
        }
    }

    override fun showOrderSnatchInfo(myOrderSnatchInfo: MyOrderSnatchInfo?) {
        showSnatchOrderOrList(myOrderSnatchInfo)
    }

    override fun onFloorListError(error: Error) {
        view?.findViewById<ConstraintLayout>(R.id.cl_my_service)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.cl_welfare_zone)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.cl_more_service)?.visibility = View.GONE
    }

    override fun onRescissionSitesError(error: Error) {
        view?.findViewById<RecyclerView>(R.id.rv_rescission_sites)?.visibility = View.GONE
    }

    /**
     * These errors are intentionally left without any UI change.
     */
    override fun onIgnoredFirstError(error: Error) {
    }

    override fun onIgnoredSecondError(error: Error) {
    }

    override fun onIgnoredThirdError(error: Error) {
    }

    override fun onIgnoredFourthError(error: Error) {
    }

    override fun onIgnoredFifthError(error: Error) {
    }

    override fun showSnatchOrderFragment() {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_snatch_order, SnatchOrderEntryFragment())
        transaction.commit()
    }

    /**
     * Sends a user with no phone to the binding screen, then reloads right away. needRefresh is
     * cleared so returning from that screen does not reload again.
     */
    override fun checkBindPhone() {
        if (TextUtils.isEmpty(UserManager.getPhone())) {
            activity?.startActivity(NBindPhoneActivity.createIntent(activity!!))
        }
        needRefresh = false
        refreshPage()
    }

    /** Opens the QR code scanner. */
    private fun startScan() {
        startActivity(Intent(context, ScanQrCodeActivity::class.java))
    }

    @OnClick(R.id.iv_scan, R.id.iv_setting)
    fun onClickCommon(v: View) {
        when (v.id) {
            R.id.iv_scan -> {
                startScan()
            }
            R.id.iv_setting -> {
                presenter.onSettingClick()
            }
        }
    }

    @OnClick(
        R.id.sdv_avatar,
        R.id.tv_name,
        R.id.v_personal_homepage,
        R.id.cl_works_count,
        R.id.cl_attention_count,
        R.id.cl_comment_count,
        R.id.cl_collect_count,
        R.id.tv_coins,
        R.id.tv_sign_in,
        R.id.tv_level,
        R.id.iv_message,
        R.id.tv_my_service_subtitle,
        R.id.tv_welfare_zone_subtitle,
        R.id.tv_more_service_subtitle,
        R.id.tv_all_order,
        R.id.v_user_header
    )
    /**
     * Every view bound here requires login. A logged-out user gets the login prompt and the view's
     * own action never runs.
     */
    fun onClickLoginCheck(v: View) {
        if (!UserManager.isLogin()) {
            presenter.showLoginRequired()
            return
        }
        when (v.id) {
            R.id.cl_works_count -> {
                presenter.onWorksClick()
            }
            R.id.cl_attention_count -> {
                presenter.onAttentionClick()
            }
            R.id.cl_comment_count -> {
                presenter.onCommentClick()
            }
            R.id.cl_collect_count -> {
                presenter.onCollectClick()
            }
            R.id.tv_coins, R.id.tv_sign_in -> {
                presenter.onCoinsClick()
            }
            R.id.tv_level -> {
                presenter.onLevelClick()
            }
            R.id.iv_message -> {
                startActivity(Intent(context, MessageActivity::class.java))
            }
            R.id.sdv_avatar, R.id.tv_name, R.id.v_personal_homepage -> {
                presenter.onPersonalHomeClick()
            }
            R.id.tv_my_service_subtitle,
            R.id.tv_welfare_zone_subtitle,
            R.id.tv_more_service_subtitle -> {
                Router.open(context, v.tag as? String)
            }
            R.id.tv_all_order -> {
                // The tag is set in showMyOrderNumbers from allOrderUrl. The button is visible
                // only after that has happened.
                Router.open(activity, view!!.findViewById<TextView>(R.id.tv_all_order).tag.toString())
            }
        }
    }
    fun requestMyHome() {
        if (UserManager.isLogin()) {
            presenter.loadMyHome()
        }
    }
    /**
     * Clears user info and presenter state before reloading. Data loads only when the user is
     * logged in and has a bound phone; otherwise the page keeps the cleared state. Supervision and
     * snatch-order data depend on foremanAuth from earlier, and loadForemanInfo may start them
     * later.
     */
    fun refreshPage() {
        resetUserInfo()
        clearPresenterState()
        if (UserManager.isLogin() && !TextUtils.isEmpty(UserManager.getPhone())) {
            loadFloorList()
            loadOrderNum()
            loadCloudMonitor()
            loadDecorateDetail()
            loadForemanInfo()
            if (foremanAuth) {
                loadOrderSnatch()
                loadSupervisionService()
            }
        }
    }

    /**
     * 云监工标签点击
     */
    private fun goCloudOverseer() {
        presenter.openCloudOverseer()
    }

    fun resetUserInfo() {
        presenter.resetUserInfo()
    }
    fun loadDecorateDetail() {
        presenter.loadDecorateDetail()
    }
    fun loadFloorList() {
        presenter.loadFloorList()
    }
    fun loadForemanInfo() {
        // The result arrives asynchronously. isAdded guards against touching the view after the
        // fragment has been detached.
        ForemanInfoManager.instance.fetchForemanInfo(object : ForemanInfoManager.ForemanInfoListener {
            override fun onResult(foremanInfoBean: ForemanInfoBean?) {
                if (isAdded) {
                    if (foremanInfoBean != null) {
                        view?.findViewById<TextView>(R.id.tv_foreman)?.visibility = if (foremanInfoBean.isAuth == 1) View.VISIBLE else View.GONE
                        // Supervision and snatch-order data load only when the state changes from
                        // not authorised to authorised. refreshPage already loads them when
                        // foremanAuth was true before, so this avoids a second request. A null
                        // result hides the badge but leaves foremanAuth unchanged.
                        if (foremanInfoBean.isAuth == 1 && !foremanAuth) {
                            loadSupervisionService()
                            loadOrderSnatch()
                        }
                        foremanAuth = foremanInfoBean.isAuth == 1
                    } else {
                        view?.findViewById<TextView>(R.id.tv_foreman)?.visibility = View.GONE
                    }
                }
            }
        })
    }
    private fun loadSupervisionService() {
        presenter.loadSupervisionService()
    }
    private fun loadOrderSnatch() {
        presenter.loadOrderSnatch()
    }
    fun loadOrderNum() {
        presenter.loadOrderNum()
    }
    fun loadCloudMonitor() {
        presenter.loadCloudMonitor()
    }

    /**
     * Builds the five fixed order-status tiles. Each URL is allOrderUrl with the status index 1..5
     * appended; for example, "…?status=" becomes "…?status=3" for the third tile. The last tile's
     * count is always 0.
     */
    fun showMyOrderNumbers(numBean: MyOrderNum?) {
        if (numBean?.result?.info != null) {
            val list: MutableList<OrderListEntity> =
                ArrayList()

            val orderAllUrl = numBean.result?.allOrderUrl

            view?.findViewById<TextView>(R.id.tv_all_order)?.tag = orderAllUrl

            val titles: List<String> = listOf("待量房", "待签约", "待开工", "施工中", "已竣工")
            val iconRes: List<Int> = listOf(
                R.drawable.ic_order_liangfan,
                R.drawable.ic_order_qianyue,
                R.drawable.ic_order_kaigong,
                R.drawable.ic_order_shigong,
                R.drawable.ic_order_jungong)
            val orderNum = numBean.result!!.info
            val nums: List<Int> = listOf(orderNum!!.waitingRoom,
                orderNum.signed,
                orderNum.started,
                orderNum.startings,
                0)
            val urls: List<String> = listOf(orderAllUrl + "1", orderAllUrl + "2",
                orderAllUrl + "3", orderAllUrl + "4", orderAllUrl + "5")
            for (index in 0..4) {
                list.add(OrderListEntity(
                    titles[index],
                    iconRes[index],
                    nums[index], urls[index]
                ))
            }

            // The span count equals the tile count (5), so all tiles fit in one row. This replaces
            // the layout manager set in initMyOrderList.
            view?.findViewById<RecyclerView>(R.id.rv_my_order)?.layoutManager =GridLayoutManager(context, list.size)
            mMyOrderAdapter.setList(list)

            view?.findViewById<TextView>(R.id.tv_my_order)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_all_order)?.visibility = View.VISIBLE
            view?.findViewById<RecyclerView>(R.id.rv_my_order)?.visibility = View.VISIBLE
        }else {
            view?.findViewById<TextView>(R.id.tv_my_order)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tv_all_order)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.rv_my_order)?.visibility = View.GONE
        }

    }

    /**
     * The snatch-order panel and the my-home/rescission area are shown in turn, never together. A
     * null result or an error brings back my home and the rescission list.
     */
    fun showSnatchOrderOrList(myOrderSnatchInfo: MyOrderSnatchInfo?) {
        if (myOrderSnatchInfo != null && myOrderSnatchInfo.result != null) {
            view?.findViewById<FrameLayout>(R.id.fl_my_home)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.rv_rescission_sites)?.visibility = View.GONE
            view?.findViewById<FrameLayout>(R.id.fl_snatch_order)?.visibility = View.VISIBLE
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_snatch_order, OrderSnatchFragment.newInstance(myOrderSnatchInfo))
            transaction.commit()
        } else {
            view?.findViewById<FrameLayout>(R.id.fl_my_home)?.visibility = View.VISIBLE
            view?.findViewById<RecyclerView>(R.id.rv_rescission_sites)?.visibility = View.VISIBLE
            view?.findViewById<FrameLayout>(R.id.fl_snatch_order)?.visibility = View.GONE
        }
    }

    // 直播地址
    fun postWebCastLink(url: String?) {
        EventBus2.getDefault().post(TitleUpdateEvent(url))
    }

    private fun showAuthenticationDialog(url: String) {
        // 是否前往认证
        DialogUtil.showDialog(
            context,
            "温馨提示",
            "申请认证后就可以开始直播啦",
            "前往认证",
            "取消",
            View.OnClickListener {
                DialogUtil.getDialog().dismiss()
                // 跳转认证页面
                tracker.trackClick("click_live_authentication", pageName, ObjectInfo())
                Router.open(context, url)
            }, View.OnClickListener {
            }, true
        )
        // Styled after showDialog, because the message view exists only once the dialog has been
        // created.
        DialogUtil.getDialog().messageView.setTextColor(ColorCompat.getColor(context, R.color.color_fe2b2b))
    }

    /**
     * 上报曝光数据
     */
    fun reportExposure() {
        // Exposure is tracked only for the "my service" row. Each item is reported at most once
        // until showFloorList clears mHasExposureTrackItems on a rebind.
        val layoutManager = view?.findViewById<RecyclerView>(R.id.rv_my_service)?.layoutManager as GridLayoutManager?
        if (layoutManager != null) {
            var firPos = layoutManager.findFirstCompletelyVisibleItemPosition()
            var endPos = layoutManager.findLastCompletelyVisibleItemPosition()
            Logger.i("exposureTrack firPos: " + firPos + " " + endPos)
            // The layout manager returns -1 (NO_POSITION) when no item is fully visible, so the
            // range is clamped to the adapter's bounds. If the row is empty, endPos becomes -1 and
            // the loop is skipped.
            if (firPos < 0) {
                firPos = 0
            }
            if (endPos >= mServiceIconAdapter.data.size) {
                endPos = mServiceIconAdapter.data.size - 1
            }
            if (firPos <= endPos) {
                val location = IntArray(2)
                view!!.findViewById<RecyclerView>(R.id.rv_my_service).getLocationOnScreen(location)
                Logger.i("exposureTrack---------->" + exposureMaxY + "  " + location[1])
                // The row counts as exposed only if its top edge on screen is within exposureMaxY.
                // Below that, nothing is reported and nothing is marked as seen.
                if (location[1] > exposureMaxY) return
                for (pos in firPos..endPos) {
                    val expItem = if (pos < mServiceIconAdapter.data.size) mServiceIconAdapter.getItem(pos) else continue
                    // Items are compared by list membership, so an item that was already reported
                    // is skipped on later scroll touches.
                    if (!mHasExposureTrackItems.contains(expItem)) {
                        mHasExposureTrackItems.add(expItem)
                        Logger.i("exposureTrack title: " + expItem.title)
                        val label = pageName
                        val objectInfo = ObjectInfo()
                        ViewUtils.putTitle(objectInfo, expItem.title)
                        tracker.trackExposure(label, objectInfo.putObjectId("quote_show_2"))
                    }
                }
            }
        }
    }

    /**
     * Copies each cloud device into the camera module's UserBean. A null list sends an empty list
     * under "userlist".
     */
    fun openCameraList(deviceList: ArrayList<CloudMonitorBean.CloudDeviceBean>?) {
        val intent = Intent(context, ICameraListActivity::class.java)
        intent.putExtra("userlist", deviceList?.map { item ->
            UserBean().apply {
                this.did = item.did
                this.name = item.name
                this.pwd = item.pwd
                this.imgUrl = item.imgUrl
                this.state = item.state
                this.address = item.address
            }
        }?.let { ArrayList(it) } ?: ArrayList<UserBean>())
        startActivity(intent)
    }

    /**
     * Banner height becomes the bottom of the card's applyDate view plus textLinesMore dp. For
     * example, a bottom at 300px plus 36dp at density 3 gives 408px. A zero bottom (view not laid
     * out or not found) leaves the height unchanged.
     */
    private fun adjustSupervisionHeight(layoutManager: RecyclerView.LayoutManager?, position: Int, textLinesMore: Int) {
        val top = layoutManager?.findViewByPosition(position)?.findViewById<View>(R.id.tv_applyDate)?.bottom ?: 0
        if (top > 0) {
            val layoutParams = bvSupervisionService.layoutParams
            layoutParams.height = top + ViewUtils.dp(textLinesMore).toInt()
            bvSupervisionService.layoutParams = layoutParams
        }
    }

    /**
     * Rebinding the banner restores the page the user last opened. The click handler stores that
     * position as a tag under the banner's own id.
     */
    fun bindSupervisionBanner(list: List<SupervisionService>?) {
        if (list.isNullOrEmpty()) return
        val adapter = SupervisorServiceAdapter(list)
        bvSupervisionService.setAdapter(adapter)
        bvSupervisionService.addBannerLifecycleObserver(this@NMeFragment)
        bvSupervisionService.setIndicator(view?.findViewById(R.id.rli_supervision_service), false)
        bvSupervisionService.setOnBannerListener(OnBannerListener<SupervisionService> { data, position ->
            tracker.trackClick(
                "supervision_card_click",
                pageName,
                ObjectInfo().putObjectId(data?.id.toString())
            )
            bvSupervisionService.setTag(bvSupervisionService.getId(), position)
            startActivity(SupervisorServiceDetailActivity.newIntent(context, data?.id ?: 0))
        })
        // Defaults to page 0 when no card has been clicked yet. The indicator is moved to the same
        // page so it matches the banner.
        var currentPosition = (bvSupervisionService.getTag(bvSupervisionService.getId()) as? Int) ?: 0
        bvSupervisionService.setCurrentItem(currentPosition, false)
        val baseIndicator =
            view?.findViewById<RoundLinesIndicator>(R.id.rli_supervision_service) as BaseIndicator?
        baseIndicator?.getIndicatorConfig()?.setCurrentPosition(currentPosition)
        val layoutManager = (bvSupervisionService.viewPager2.getChildAt(0) as RecyclerView).layoutManager
        // 考虑文字内容边距差距 计算Banner高度
        bvSupervisionService.post { this.adjustSupervisionHeight(layoutManager, 0, if (list.size == 1) 19 else 36) }
        if (list.size > 1) {
            bvSupervisionService.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Each selected page resizes the banner using the same layoutManager that was
                // captured at bind time, with a 32dp allowance.
                override fun onPageSelected(position: Int) {
                    adjustSupervisionHeight(layoutManager, position, 32)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }
}
