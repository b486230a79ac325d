package com.selsavex.zixun.ui.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import cn.jpush.android.api.JPluginPlatformInterface
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.bonree.sdk.agent.engine.external.ActivityInfo
import com.bonree.sdk.agent.engine.external.Instrumented
import com.google.android.material.tabs.TabLayout
import com.selsavex.m7.event.OpenLinkEvent
import com.selsavex.zixun.BackHomeEvent
import com.selsavex.zixun.CityChangeEvent
import com.selsavex.zixun.CityLocator
import com.selsavex.zixun.CityManager
import com.selsavex.zixun.ClipboardUtils
import com.selsavex.zixun.CommonDialog
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.DateUtil
import com.selsavex.zixun.DialogFragmentCallback
import com.selsavex.zixun.GoTopEvent
import com.selsavex.zixun.GuideLauncher
import com.selsavex.zixun.HintPrefs
import com.selsavex.zixun.HomeScrollEvent
import com.selsavex.zixun.HomeView
import com.selsavex.zixun.IdGenerator
import com.selsavex.zixun.Router
import com.selsavex.zixun.LiveLinkEvent
import com.selsavex.zixun.LoginEvent
import com.selsavex.zixun.MoorImHelper
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.NotificationUtils
import pub.devrel.easypermissions.AfterPermissionGranted
import androidx.fragment.app.FragmentPagerAdapter
import com.selsavex.zixun.PageTrackable
import pub.devrel.easypermissions.EasyPermissions
import com.selsavex.zixun.NotificationRouter
import com.selsavex.zixun.RefreshLiveEvent
import com.selsavex.zixun.RxBus
import com.selsavex.zixun.SearchEvent
import com.selsavex.zixun.StatusBarUtils
import com.selsavex.zixun.SubscribeEvent
import com.selsavex.zixun.TabSelectable
import com.selsavex.zixun.TabSwitchEvent
import com.selsavex.core.utils.ToastUtils
import com.selsavex.zixun.TrackInfoUtils
import com.selsavex.zixun.UnreadCountEvent
import com.selsavex.zixun.activity.SearchActivity
import com.selsavex.zixun.model.city.CityInfo
import com.selsavex.zixun.model.home.AdPopupEntity
import com.selsavex.zixun.model.home.AdPopupEntity2
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.model.usercenter.MessageUnReadEntity
import com.selsavex.zixun.reactnative.RNRouterDialogActivity
import com.selsavex.zixun.service.KeepLiveService
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.dialog.NewVersionDFragment
import com.selsavex.zixun.ui.dialog.OpenPushDFragment
import com.selsavex.zixun.ui.forum.PostMsgDialog
import com.selsavex.zixun.ui.home.decoration.HomeDecorationFragment
import com.selsavex.zixun.HomePresenter
import com.selsavex.zixun.ui.mine.NMeFragment
import com.selsavex.zixun.ui.zx.ZxFragmentB
import com.selsavex.zixun.widget.JiaWebView
import com.selsavex.zixun.widget.jia.JiaVideoView2
import com.selsavex.zixun.widget.viewpager.JiaViewPager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AppSettingsDialog
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

@Instrumented
class HomeActivity : BaseActivity<HomePresenter>(), HomeView, DialogFragmentCallback, EasyPermissions.PermissionCallbacks {

    // The views HomeActivity_ViewBinding sets: the pager, the bottom tabs, the floating web window
    // (its page and close icon) and the centre tab.
    @JvmField var mViewPager: JiaViewPager? = null
    @JvmField var mTabLayout: TabLayout? = null
    @JvmField var mFloatingWindow: FrameLayout? = null
    @JvmField var mWebView: JiaWebView? = null
    @JvmField var mCloseIcon: ImageView? = null
    @JvmField var mIvTabCenter: ImageView? = null

    private var openPushShown = false
    private var viewCache: HashMap<Int, View?>? = null
    internal var tabPointView: TextView? = null

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_home
    }

    private var jumpTabChannelId: String? = null
    private var openTabKey: String? = null
    private var link: String? = null
    private var jumpToDesign: String? = null
    private var jumpToTrust: String? = null
    private var selectCity: String? = null
    private var openAddNote: String?=null
    private var adBanner: BannerAdEntity.BannerBean? = null
    private var luckyPopupEnabled: Boolean = false
    private var cityDialogShown: Boolean = false
    internal var currentTab: Int = 0
    internal var adPopupFragment: AdPopupDialogFragment? = null

    private var adPopupLoaded = false

    private val mAdapter: FragmentPagerAdapter by lazy {
        object : FragmentPagerAdapter(supportFragmentManager, 0) {
            override fun getCount(): Int {
                return mPageItems.size
            }

            override fun getItem(position: Int): Fragment {
                return mPageItems[position].fragment
            }
        }
    }
    private val mBottomTabs: Array<String> by lazy(HomeActivityMBottomTabsClosure2)
    private val mHomeTabs: Array<String> by lazy(HomeActivityMHomeTabsClosure2)
    /**
     * Page order follows TabLabel.values(), so each index doubles as both pager position and tab
     * position; code throughout indexes mPageItems by TabLabel.index.
     */
    internal val mPageItems: List<PageItem> by lazy {
        TabLabel.values().map {
            when (it.index) {
                TabLabel.TAB_HOME.index -> {
                    createHomeFragment()
                }
                TabLabel.TAB_ZZX.index -> {
                    ZxFragmentB.newInstance().apply {
                        forbidTrack()
                    }
                }
                TabLabel.TAB_FORUM.index -> {
                    HomeDecorationFragment.newInstance().apply { forbidTrack() }
                }
                TabLabel.TAB_XJC.index -> {
                    ThirdTabFragment().apply { forbidTrack() }
                }
                TabLabel.TAB_MINE.index -> {
                    NMeFragment().apply { forbidTrack() }
                }
                else -> {
                    Fragment()
                }
            }.run {
                PageItem(this, IdGenerator.nextId(), it)
            }
        }
    }
    internal var trackEnabled = true

    /**
     * An absent extra becomes the empty string, and initViews skips push handling when it is
     * empty.
     */
    private val pushExtras: String by lazy { intent.getStringExtra(KEY_PUSH_EXTRAS) ?: "" }


    private var jPluginPlatformInterface: JPluginPlatformInterface? = null
    private val mHandler: Handler by lazy(HomeActivityMHandlerClosure2)

    private val mRunnable: Runnable by lazy {
        Runnable {
            backKeyPressed.set(1)
        }
    }
    /**
     * Holds 1 (idle) or 2 (armed for exit); onBackPressed handles only these two values.
     */
    internal val backKeyPressed = AtomicInteger(1)
    /**
     * On Huawei devices only, the JPush plugin interface is created and given the start and stop
     * events.
     */
    private val isHuawei = Build.MANUFACTURER.toLowerCase() == "huawei"

    override fun dealRxBusEvent(o: Any) {
        if (o is SearchEvent) {
            // 搜索
            openSearch(o)
        } else if (o is BackHomeEvent) {
            val viewPager = findCachedViewById(R.id.view_pager) as JiaViewPager
            viewPager.currentItem = TabLabel.TAB_HOME.index
        } else if (o is LiveLinkEvent) {
            (findCachedViewById(R.id.tv_live_watch) as TextView).tag = o.getLink()
            (findCachedViewById(R.id.ll_live_private) as LinearLayout).visibility = if (TextUtils.isEmpty(o.getLink())) View.GONE else View.VISIBLE
        } else if (o is HomeScrollEvent) {
            updateHomeTab(o.isScrolled())
        } else if (o is RefreshLiveEvent) {
            if (!luckyPopupEnabled) requestLiveStatus()
        } else if (o is LoginEvent) {
            if (o.isLogin()) {
                // 登录
                refreshCityData()
            }
            if (o.isLogin() && "customer_service_chatroom" == o.getFrom()) {
                //启动七陌聊天
                MoorImHelper.startChat(this, this)
            }
            if (o.isLogin()) {
                luckyPopupEnabled = false
            }
        } else if (o is OpenLinkEvent) {
            if (!o.link.isNullOrBlank()) {
                Router.open(this, o.link)
            }
        } else if (o is SubscribeEvent) {
            presenter.doSubscription()
            val time = DataManage.getOpenPushShowTime()
            if (!DateUtil.isSameDay(Date(time), Date())) {
                openPushShown = false
            }

        }
    }

    @AfterPermissionGranted(124)
    private fun locate() {
        // The scope cancels itself right after starting GPS location, so the located callback
        // relies on CityLocator rather than on this coroutine staying alive.
        CoroutineScope(Job().plus(Dispatchers.Main)).launch {
            CityLocator.getInstance().locateByGps(object : CityLocator.OnCityLocatedListener {
                override fun onCityLocated(cityInfo: CityInfo?) {
                    cityInfo?.run {
                        onCitySelected(this, "GPS")
                    }
                }
            })
            cancel()
        }
    }

    @AfterPermissionGranted(158)
    fun init7MoorIm() {
        MoorImHelper.initIm(this)
    }

    override fun initData() {
        parseOpenParams(intent)
        MyApp.getInstance().setHomeStarted(true)
        presenter = HomePresenter(this)
        requestInitialData()
        // 处理跳转到tab的key
        handleOpenTab()
    }

    override fun initStatusBarColor() {
        StatusBarUtils.setLightMode(this, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option
        }

    }

    override fun initViews() {
        (findCachedViewById(R.id.iv_tab_center) as LottieAnimationView).setAnimation(TabLabel.TAB_FORUM.jsonAnim)
        setupViewPager()
        showStartupDialog()
        // 对别人分享非直播的push消息有效
        if (!TextUtils.isEmpty(pushExtras)) {
            NotificationRouter.handler.route(this, pushExtras, null)
        }
    }

    @OnClick(R.id.tv_live_watch)
    fun liveWatch() {
        val tvLiveWatch = findCachedViewById(R.id.tv_live_watch) as TextView
        Router.open(this, tvLiveWatch.tag.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 125 returns from location settings. Once fine location is granted, location runs
        // again and the location tip on the find-decoration tab is hidden.
        if (requestCode == 125 && EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation()
            val item = mPageItems[TabLabel.TAB_ZZX.index]
            val fragment = item.fragment
            if (fragment is ZxFragmentB) {
                fragment.setLocationTipVisible(false)
            }
        }
        val jia_key = 1005
        val to_m7_result = 10001
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    jia_key -> {
                        println("通知状态改变回调")
                    }
                    to_m7_result -> {
                        Router.open(this, "https://h5.m.homeapp.example/member/information")
                    }
                }
            }
        }

        // Runs for every result, whatever branch above was taken.
        MoorImHelper.onActivityResult(requestCode, resultCode, data, this, this)
    }

    override fun onBackPressed() {
        // Two-step exit: the first press shows a toast and arms the counter, and mRunnable resets
        // it to 1 after 2000 ms. A second press inside that window clears the pending reset and
        // finishes. Example: presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms only
        // show the toast again.
        when (backKeyPressed.get()) {
            1 -> {
                ToastUtils.show(getString(R.string.exist_app_or_not))
                backKeyPressed.incrementAndGet()
                mHandler.postDelayed(mRunnable, 2000)
            }
            2 -> {
                mHandler.removeCallbacks(mRunnable)
                // Resetting these static flags lets the Wi-Fi warning show again on the next
                // launch within the same process.
                JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false
                //将视频播放的开关取消
                JiaVideoView2.setWifiDialogShow(false)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(HomeActivity::class.java.name)

        super.onCreate(savedInstanceState)

        if (isHuawei) {
            jPluginPlatformInterface = JPluginPlatformInterface(this)
        }
        MyApp.getInstance().setHomeStarted(true)
        // The launch link wins over the pending link; when both are empty nothing is opened.
        val value = if (!MyApp.getInstance().getLaunchLink().isNullOrEmpty()) {
            MyApp.getInstance().getLaunchLink()
        } else {
            if (!MyApp.getInstance().getPendingLink().isNullOrEmpty()) {
                MyApp.getInstance().getPendingLink()
            } else ""
        }

        if (value.isNotEmpty()) {
            Router.open(this, value)
        }
        ActivityInfo.endTraceActivity(HomeActivity::class.java.name)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val keepLiveService = KeepLiveService.getInstance()
            keepLiveService?.release()
        }
        MyApp.getInstance().onHomeDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 重新获取参数
        parseOpenParams(intent)
        // 处理跳转到tab的key
        handleOpenTab()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            // 同意或不同意定位权限
            124 -> if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                val builder = AppSettingsDialog.Builder(this)
                builder.setTitle("定位权限已被您拒绝")
                builder.setRationale(R.string.permissions_need_prompt)
                builder.build().show()
                CityLocator.getInstance().locateByIp(object : CityLocator.OnCityLocatedListener {
                    override fun onCityLocated(cityInfo: CityInfo?) {
                        cityInfo?.run {
                            onCitySelected(this, "IP")
                        }
                    }
                })
            }
        }
        MoorImHelper.onPermissionsDenied(requestCode, perms, this, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    override fun onResume() {
        ActivityInfo.resumeActivity(HomeActivity::class.java.name)
        super.onResume()
        // clear all videos when activity back
        JCVideoPlayer.releaseAllVideos()
        JiaVideoView2.releaseAllVideos()
        onResumeTracking()

        if (DataManage.isLogin()) {
            reportTaskStart()
        }

        showLuckyPopup()

        requestPopupStatus()

        ActivityInfo.endResumeTrace(HomeActivity::class.java.name)
    }
    override fun onStart() {
        ActivityInfo.onStartTrace(HomeActivity::class.java.name)
        super.onStart()
        if (isHuawei) {
            jPluginPlatformInterface?.onStart(this)
        }
        ActivityInfo.endStartTrace(HomeActivity::class.java.name)
    }

    override fun onStop() {
        ActivityInfo.stopActivity()
        super.onStop()
        if (isHuawei) {
            jPluginPlatformInterface?.onStop(this)
        }
    }

    override fun onLuckyPopupResult(force: Boolean) {
        luckyPopupEnabled = force
        showLuckyPopupOnce()
    }

    /**
     * Dismissal callbacks drive the popup chain; removing one branch stops all later popups in the
     * chain.
     */
    override fun onDialogDismiss(f: Fragment) {
        if (f is NewVersionDFragment) {
            presenter.setVersionBean(null)
            showLiveRoomPopup()

        } else if (f is HLiveRoomDFragment) {
            presenter.setLiveRoomStatus(null)
            showAdPopup()

        } else if (f is AdPopupDialogFragment) {
            // Clearing the reference lets showAdPopup create a new ad popup later, since it
            // refuses while one is held.
            adPopupFragment = null
        } else if (f is OpenPushDFragment) {
            println("最后一个弹窗关闭什么也不处理")
        }
    }

    override fun onAdPopupLoaded(entity: AdPopupEntity2?) {
        adPopupLoaded = true
    }

    override fun onPopupConfigLoaded() {
        checkNewVersion()
    }

    override fun getSessionParams(): HashMap<Any, Any> {
        return hashMapOf<Any, Any>("session_id" to DataManage.getSessionId())
    }

    override fun onMessageUnRead(entity: MessageUnReadEntity?) {
        updateUnreadBadge(entity)
        MoorImHelper.setUnreadListener(object : MoorImHelper.Companion.OnUnreadListener {
            override fun onUnread(unReadCount: Int) {
                // The 7moor count is added to the server unread count of the same entity object.
                // Each callback adds again, so repeated callbacks increase the total.
                if (unReadCount > 0) {//有七陌消息，未读消息数加上未读的消息数量
                    this@HomeActivity.unreadCount = unReadCount

                    entity?.run {
                        this.unreadCount += unReadCount
                        updateUnreadBadge(this)
                    }

                } else if (unReadCount == 0) {
                    this@HomeActivity.unreadCount = 0
                }

            }
        })
        MoorImHelper.requestUnreadCount()


    }

    override fun onDialogShow(f: Fragment) {
        // The show time and image are stored per selected tab, and showAdPopup compares against
        // them to avoid repeats.
        if (f is AdPopupDialogFragment) {
            val tabLayout = findCachedViewById(R.id.tab_layout) as TabLayout
            DataManage.saveAdPopupShowTime(tabLayout.selectedTabPosition, System.currentTimeMillis())
            DataManage.saveAdPopupImage(tabLayout.selectedTabPosition, adBanner?.imageUrl)
        }
    }

    override fun getMessageParams(): HashMap<String, Any> {
        // fromUid is the text after "id=" and before the next "&" in a copied invite link.
        // Example: "...inviteshare?id=42&x=1" gives "42"; any other clipboard text gives "".
        val data = ClipboardUtils.getText(this)
        //找到fromUid

        var fromid = if (data.contains("m.homeapp.example/page/inviteshare")) {
            val array = data.split("id=")
            if (array.size > 1) {
                val arr2 = array[1].split("&")
                arr2[0]
            } else ""
        } else {
            ""
        }
        val map = super<HomeView>.getMessageParams()

        // Sets or replaces these keys on the map from the HomeView default.
        map["channelTypes"] = "0,1,2,3"//渠道类型
        map["fromUid"] = fromid
        return map
    }

    fun reportTaskStart() {
        // Task 12 is reported only when notifications are on and it has not been reported yet.
        if (NotificationUtils.isEnabled() && !DataManage.isNotifyTaskReported()) {
            val params = HashMap<Any, Any>().apply {
                put("task_id", "12")
            }
            presenter.reportTask(params)
        }
    }

    fun refreshCityData() {
        presenter.reloadData()
    }


    fun requestPopupStatus() {
        presenter.requestPopupStatus()
    }

    fun requestLiveStatus() {
        presenter.requestLiveStatus()
    }

    fun requestInitialData() {
        presenter.requestInitialData()
    }

    fun getCurrentFragment(): Fragment {
        return mPageItems[currentTab].fragment
    }

    internal var unreadCount = 0
    internal fun createHomeFragment(): Fragment {
        val homeFragment = CHomeFragment.newInstance()

        println("DataManage.readAppIndex() = " + DataManage.readAppIndex())
        return homeFragment
    }

    fun getUnreadCount(): Int {
        return unreadCount
    }

    fun getTabLottieView(position: Int): LottieAnimationView? {
        val tabLayout = findCachedViewById(R.id.tab_layout) as TabLayout?
        return getTabLottieView(tabLayout?.getTabAt(position))

    }

    fun getTabLottieView(tab: TabLayout.Tab?): LottieAnimationView? {
        val tabCustomView = tab?.customView
        tabCustomView?.run {
            return findViewById(R.id.lav_tab_icon)
        }
        return null
    }

    fun onResumeTracking() {
        presenter.requestUnreadMessage()
    }

    /**
     * With no open params, tab key and link are cleared, but the other fields keep their values
     * from the previous intent.
     */
    fun parseOpenParams(intent: Intent) {
        openParams = intent.getStringExtra("open_params_key")
        if(!openParams.isNullOrEmpty()) {
            // A malformed JSON string is not caught here, so JSON.parseObject's exception
            // propagates.
            val json = JSON.parseObject(openParams)
            // {"open_tab_key":"tab_luntan","jump_tab_channelID":"","open_add_note":"1"}
            openTabKey = json.getString("open_tab_key")
            // 首页跳转tab的频道Id
            jumpTabChannelId = json.getString("jump_tab_channelID")
            openAddNote = json.getString("open_add_note")
            link = json.getString("link")
            jumpToTrust = json.getString("jump_to_trust")
            selectCity = json.getString("select_city")
            jumpToDesign = json.getString("jump_to_design")

        }else{
            openTabKey = ""
            link = ""

        }
    }

    fun getHomeTabTag(): String? {
        return getTabTextView(TabLabel.TAB_HOME.index)?.tag?.toString()
    }

    fun getHomeTabText(): String? {
        return getTabTextView(TabLabel.TAB_HOME.index)?.text?.toString()
    }

    fun getTabIconView(position: Int): ImageView? {
        val tabLayout = findCachedViewById(R.id.tab_layout) as TabLayout?
        return getTabIconView(tabLayout?.getTabAt(position))
    }

    fun getTabIconView(tab: TabLayout.Tab?): ImageView? {
        val tabCustomView = tab?.customView
        tabCustomView?.run {
            return findViewById(R.id.tab_icon)
        }
        return null
    }

    fun getTabTextView(position: Int): TextView? {
        val tabLayout = findCachedViewById(R.id.tab_layout) as TabLayout?
        return getTabTextView(tabLayout?.getTabAt(position))
    }

    internal fun getTabTextView(tab: TabLayout.Tab?): TextView? {
        val tabCustomView = tab?.customView
        tabCustomView?.run {
            return findViewById(R.id.tab_text)
        }
        return null
    }

    /**
     * The badge caps at "99+". It becomes visible only after the mine tab has been visited, but
     * its text updates either way, so it is correct when it does appear.
     */
    internal fun updateUnreadBadge(entity: MessageUnReadEntity?) {
        entity?.run {
            if (this.unreadCount > 0) {
                if(DataManage.isMineTabVisited())
                    tabPointView?.visibility = View.VISIBLE

                when {
                    this.unreadCount > 99 -> {
                        tabPointView?.text = "99+"
                    }
                    else -> tabPointView?.text = this.unreadCount.toString()
                }

                RxBus.getInstance().post(UnreadCountEvent(tabPointView?.text.toString()))
            } else {
                tabPointView?.visibility = View.GONE
                // Zero unread posts the integer event instead of text.
                RxBus.getInstance().post(UnreadCountEvent(3))

            }
        }
    }

    /**
     * Swiping is disabled, so only tab taps and code change pages. The offscreen limit of 4 keeps
     * all five fragments alive.
     */
    fun setupViewPager() {
        val viewPager = findCachedViewById(R.id.view_pager) as JiaViewPager
        viewPager.setScrollEnable(false)
        viewPager.adapter = mAdapter
        viewPager.offscreenPageLimit = 4
        MyApp.getInstance().setCurrentTabIndex(0)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Tracking moves from the old page to the new page. CHomeFragment at position 0 is
                // also told whether it is visible.
                if (currentTab != position) {
                    (mPageItems[currentTab].fragment as? PageTrackable)?.run {
                        pageClose()
                        forbidTrack()

                        if ( 0 == currentTab ) {
                            (mPageItems[currentTab].fragment as? CHomeFragment)?.run {
                                notifyPageVisible(false)
                            }

                        }
                    }
                    (mPageItems[position].fragment as? PageTrackable)?.run {
                        pageBegin()
                        this.allowTrack()
                        if (position == 0) {
                            (mPageItems[position].fragment as? CHomeFragment)?.run {
                                notifyPageVisible(true)
                            }
                        }
                    }

                    currentTab = position
                    MyApp.getInstance().setCurrentTabIndex(position)
                }
            }

        })

        val new = findCachedViewById(R.id.tv_new) as TextView
        new.visibility = if (HintPrefs.isForumNewRead()) View.GONE else View.VISIBLE
        (findCachedViewById(R.id.tab_layout) as TabLayout).setupWithViewPager(viewPager)
        //修改tab样式
        mPageItems.forEachIndexed { index, pageItem ->
            val tab = (findCachedViewById(R.id.tab_layout) as TabLayout).getTabAt(index)
            val tabView = layoutInflater.inflate(R.layout.home_tab_layout, null)
            val tabText = tabView.findViewById<TextView>(R.id.tab_text)
            tabText.text = pageItem.title
            tabText.tag = pageItem.title
            val textIocnn = tabView.findViewById<ImageView>(R.id.tab_icon)
            textIocnn.setBackgroundResource(pageItem.icon)
            tabView.findViewById<LottieAnimationView>(R.id.lav_tab_icon).setAnimation(pageItem.jsonAnim)

            when (pageItem.label.index) {
                TabLabel.TAB_MINE.index -> {
                    // tabPointView is bound only to the mine tab's view; the unread badge depends
                    // on it.
                    tabPointView = tabView.findViewById<TextView>(R.id.tab_point)
                    if(!DataManage.isMineTabVisited()) {
                        val zb = tabView.findViewById<TextView>(R.id.tv_zb)
                        zb.visibility = View.VISIBLE
                    }
                }
            }

            // Every tab gets a custom view from home_tab_layout; the getTab*View helpers return
            // null until this has run.
            tab?.customView = tabView
        }
        (findCachedViewById(R.id.tab_layout) as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {
                val fragment = mPageItems[tab.position].fragment
                (fragment as? TabSelectable)?.onTabSelect(true)
                var tag = getTabTextView(tab)?.text?.toString()
                if (tab.position == TabLabel.TAB_HOME.index) {
                    // On reselecting home, the tab acts as back-to-top only while its text reads
                    // the go-to-top label.
                    if (tag == this@HomeActivity.getString(R.string.txt_goto_top)) {
                        // 回顶部
                        RxBus.getInstance().post(GoTopEvent())
                    }
                }

                if (tab.position == TabLabel.TAB_FORUM.index) {
                    clickTabPlug()
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // Ad popups apply to every tab except the mine tab, where any pending ad is
                // dismissed.
                if (position != TabLabel.TAB_MINE.index) {
                    showAdPopup()
                    RxBus.getInstance().post(TabSwitchEvent())
                } else {
                    adPopupFragment?.dismiss()
                    adPopupFragment = null
                }

                val fragment = mPageItems[position].fragment
                (fragment as? TabSelectable)?.onTabSelect(false)

                when {
                    position == TabLabel.TAB_HOME.index -> {
                        restoreHomeTab(tab)

                    }
                    position == TabLabel.TAB_FORUM.index -> {
                        updateTabAppearance(tab)
                    }
                    else ->
                        resetTabIcon(tab)
                }

                if (trackEnabled) {
                    if (position == TabLabel.TAB_HOME.index) {
                        ObjectInfo().run {
                            TrackInfoUtils.putTabIndex(this, position.toString())
                            TrackInfoUtils.putTabTitle(this, TabLabel.TAB_HOME.title)
                            tracker.trackEvent("tab_index", this)
                        }
                    } else if (position == TabLabel.TAB_ZZX.index) {
                        ObjectInfo().run {
                            TrackInfoUtils.putTabIndex(this, position.toString())
                            TrackInfoUtils.putTabTitle(this, TabLabel.TAB_ZZX.title)
                            tracker.trackEvent("tab_zhuangxiu", this)
                        }
                    } else if (position == TabLabel.TAB_FORUM.index) {
                        ObjectInfo().run {
                            TrackInfoUtils.putTabIndex(this, position.toString())
                            TrackInfoUtils.putTabTitle(this, TabLabel.TAB_FORUM.title)
                            tracker.trackEvent("tab_luntan", this)
                        }
                    } else if (position == TabLabel.TAB_XJC.index) {
                        ObjectInfo().run {
                            TrackInfoUtils.putTabIndex(this, position.toString())
                            TrackInfoUtils.putTabTitle(this, TabLabel.TAB_XJC.title)
                            tracker.trackEvent("tab_jiancai", this)
                        }
                    } else if (position == TabLabel.TAB_MINE.index) {
                        ObjectInfo().run {
                            TrackInfoUtils.putTabIndex(this, position.toString())
                            TrackInfoUtils.putTabTitle(this, TabLabel.TAB_MINE.title)
                            tracker.trackEvent("tab_mine", this)
                        }
                    }
                }
                // Re-enabled after each selection, so only the one switch that follows
                // handleOpenTab goes untracked.
                trackEnabled = true
                if (position == TabLabel.TAB_MINE.index && !DataManage.isMineTabVisited()) {
                    DataManage.setMineTabVisited(true)
                    tab.customView?.findViewById<View>(R.id.tv_zb)?.visibility = View.GONE
                    tabPointView?.run {
                        // After the first visit the badge shows only when it already has text.
                        tabPointView?.visibility = if (TextUtils.isEmpty(tabPointView?.text.toString())) View.GONE else View.VISIBLE
                    }
                }
                if (position == TabLabel.TAB_FORUM.index && !HintPrefs.isForumNewRead()) {

                    HintPrefs.setForumNewRead()
                    val new = findCachedViewById(R.id.tv_new) as TextView
                    new.visibility = View.GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

                val fragment = mPageItems[tab.position].fragment
                (fragment as? TabSelectable)?.onTabUnselect()
                setStatusBarDark(true)
                if (tab.position == TabLabel.TAB_FORUM.index) {
                    restoreForumTab(tab)
                } else if (tab.position == TabLabel.TAB_HOME.index) {
                    restoreHomeTabIcon(tab)
                } else {
                    resetTabIcon(tab.position, tab)
                }
            }
        })
        // Tab 0 is selected by default without firing onTabSelected, so its selected appearance is
        // applied here directly.
        val tab = (findCachedViewById(R.id.tab_layout) as TabLayout).getTabAt(0)
        tab?.let { restoreHomeTab(it) }
    }

    fun requestLocation() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locate()
        } else {
            CityLocator.getInstance().locateByIp(object : CityLocator.OnCityLocatedListener {
                override fun onCityLocated(cityInfo: CityInfo?) {
                    cityInfo?.run {
                        onCitySelected(this, "IP")
                    }
                }
            })
        }
    }

    /**
     * A blank result or the same city as stored only updates the source. With no stored city, the
     * new one is saved and data reloads without asking. Otherwise the user is asked once per
     * activity whether to switch.
     */
    internal fun onCitySelected(cityInfo: CityInfo, provider: String) {
        val pinyin = cityInfo.pinyin
        if (pinyin.isNullOrBlank() || cityInfo.pinyin == CityManager.getPinyin()) {
            CityManager.setSource(provider)
            return
        }
        if (CityManager.getPinyin().isNullOrEmpty()) {
            CityManager.saveCity(cityInfo, provider)
            RxBus.getInstance().post(CityChangeEvent(cityInfo))
            refreshCityData()
        } else {
            // cityDialogShown also stops showStartupDialog from locating again.
            if (!cityDialogShown) {
                cityDialogShown = true
                CommonDialog(this).run {
                    builder()
                    setMessage("您当前选择的城市为${DataManage.getCityName()}\n是否切换至${cityInfo.cityName}?")
                    setNegativeButton(R.string.cancel, null)
                    setPositiveButton(R.string.confirm, CityClickListener(cityInfo, provider))
                    setCancelable(false)
                    show()
                }
            }
        }
    }

    fun openSearch(o: SearchEvent) {
        val searchIntent = Intent(this, SearchActivity::class.java)
        // Index 4 means a search from the forum and is sent as a flag instead of an index.
        if (o.getIndex() != 4) {
            searchIntent.putExtra("extra_index", o.getIndex().toString())
        } else {
            searchIntent.putExtra("extra_is_from_forum", true)
        }
        searchIntent.putExtra("search_content", o.getContent())
        startActivity(searchIntent)
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
    }

    /** The close icon of the floating web window hides the window. */
    fun closeWindow() {
        mFloatingWindow?.visibility = View.GONE
    }

    @OnClick(R.id.iv_tab_center)
    fun clickTabPlug() {
        tracker.trackClick("tab_post")
        this.showPostMsgDialog()
    }

    fun showLuckyPopup() {
        // The guide shows only once, and only for a user who is not logged in.
        if (!HintPrefs.isGuideShown() && !DataManage.isLogin()) {
            HintPrefs.setGuideShown()
            GuideLauncher.launch(this, MyApp.getInstance().getGuideData())
            overridePendingTransition(0, 0)
        }
    }

    /**
     * The forum tab hides its own text and icon and plays the center animation in their place;
     * restoreForumTab undoes this.
     */
    internal fun updateTabAppearance(tab: TabLayout.Tab) {
        (findCachedViewById(R.id.iv_tab_center) as LottieAnimationView).visibility = View.VISIBLE
        (findCachedViewById(R.id.iv_tab_center) as LottieAnimationView).playAnimation()
        getTabTextView(tab)?.text = ""
        getTabIconView(tab)?.background = null
    }


    internal fun restoreHomeTab(tab: TabLayout.Tab) {

        var tvt = getTabTextView(tab)
        var layoutIco = getTabIconView(tab)
        var loticon = getTabLottieView(tab)

        // The tag, not the text, decides which animation to show, since restoreHomeTabIcon changes
        // only the text.
        if (tvt?.tag?.toString() == this@HomeActivity.getString(R.string.txt_goto_top)) {
            tvt?.text = this@HomeActivity.getString(R.string.txt_goto_top)
            layoutIco?.background = null
            loticon?.visibility = View.VISIBLE
            loticon?.setAnimation(R.raw.tab_goto_top)
            loticon?.playAnimation()
        } else {
            layoutIco?.background = null
            loticon?.visibility = View.VISIBLE
            loticon?.setAnimation(TabLabel.TAB_HOME.jsonAnim)
            loticon?.playAnimation()
        }
    }

    internal fun resetTabIcon(tab: TabLayout.Tab) {
        var layoutIco = getTabIconView(tab)
        var loticon = getTabLottieView(tab)
        layoutIco?.background = null
        loticon?.visibility = View.VISIBLE
        loticon?.playAnimation()
    }

    internal fun setStatusBarDark(dark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            if (dark) {
                val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                decorView.systemUiVisibility = option
            } else {
                var option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                decorView.systemUiVisibility = option
            }
        }
    }

    internal fun restoreForumTab(tab: TabLayout.Tab) {
        (findCachedViewById(R.id.iv_tab_center) as LottieAnimationView).visibility = View.GONE
        getTabTextView(tab)?.text = TabLabel.TAB_FORUM.title
        getTabIconView(tab)?.setBackgroundResource(TabLabel.TAB_FORUM.icon)
    }

    /**
     * Toggles the home tab between the home label and the go-to-top label as the feed scrolls. The
     * tag mirrors the text, so restoreHomeTab and restoreHomeTabIcon can read the mode back.
     */
    fun updateHomeTab(selected: Boolean) {
        var tvt = getTabTextView(TabLabel.TAB_HOME.index)
        var layoutIco = getTabIconView(TabLabel.TAB_HOME.index)
        var loticon = getTabLottieView(TabLabel.TAB_HOME.index)

        if (selected && tvt?.text == getString(R.string.home)) {
            tvt?.text = getString(R.string.txt_goto_top)
            tvt?.tag = getString(R.string.txt_goto_top)
            layoutIco?.background = null
            loticon?.visibility = View.VISIBLE
            loticon?.setAnimation(R.raw.tab_goto_top)
            loticon?.playAnimation()
            layoutIco?.background = null
        } else if (!selected && tvt?.text == getString(R.string.txt_goto_top)) {
            tvt?.text = getString(R.string.home)
            tvt?.tag = getString(R.string.home)
            layoutIco?.background = null
            loticon?.visibility = View.VISIBLE
            loticon?.setAnimation(TabLabel.TAB_HOME.jsonAnim)
            loticon?.playAnimation()
            layoutIco?.background = null
        }
    }

    internal fun restoreHomeTabIcon(tab: TabLayout.Tab) {
        var tvt = getTabTextView(tab)
        var lyaicon = getTabIconView(tab)
        var loticon = getTabLottieView(tab)
        lyaicon?.setBackgroundResource(TabLabel.TAB_HOME.icon)
        loticon?.visibility = View.GONE

        // On leaving the tab the text returns to home but the tag keeps the go-to-top mode, so
        // restoreHomeTab can bring it back on return.
        if (tvt?.tag?.toString() == this@HomeActivity.getString(R.string.txt_goto_top)) {
            tvt?.run {
                text = this@HomeActivity.getString(R.string.home)
            }
        }

    }

    internal fun resetTabIcon(position: Int, tab: TabLayout.Tab) {
        val lyaicon = getTabIconView(tab)
        val loticon = getTabLottieView(tab)
        lyaicon?.setBackgroundResource(mPageItems[position].icon)

        loticon?.visibility = View.GONE

    }

    fun showAdPopup() {
        var position = (findCachedViewById(R.id.tab_layout) as TabLayout).selectedTabPosition
        val entity = presenter.getAdPopups().get(position) as AdPopupEntity?
        adBanner = entity?.records?.getOrNull(0)
        val isEveryDay = (adBanner?.isEveryday == 1)
        val isTabAd = position != TabLabel.TAB_MINE.index
        val adShowTimeCheck = DataManage.readAdPopupImage(position) == adBanner?.imageUrl
        val adIntervalTimeCheck = DateUtil.isSameDay(Date(DataManage.readAdPopupShowTime(position)), Date())
        // An ad shows only when all hold: the tab is not the mine tab, a banner exists, and no ad
        // popup is pending. For a banner marked every-day it shows again if the image changed or
        // it was last shown on an earlier day; otherwise it shows only when the image differs from
        // the last one shown on this tab. Example: same image, shown yesterday, every-day set, so
        // it shows again today.
        if (isTabAd && (if (isEveryDay) !adShowTimeCheck || !adIntervalTimeCheck else !adShowTimeCheck)
            && adBanner != null && adPopupFragment == null) {
            // When an ad load was flagged, no fragment is created or shown here, and the flag is
            // reset so the next call (a tab switch) shows the ad.
            if (adPopupLoaded) {
                adPopupLoaded = false
                return
            }
            adPopupFragment = AdPopupDialogFragment.newInstance(adBanner?.imageUrl
                    ?: "", adBanner?.address ?: "", adBanner?.adId ?: "", position)

            showDialogFragment(adPopupFragment)
            return
        }

        // This branch also consumes the loaded flag, so one load suppresses exactly one call of
        // this method.
        if (adPopupLoaded) {
            adPopupLoaded = false
            return
        }
        // Position 2 is the forum tab; there the live status request replaces the open-push
        // dialog, and it is skipped while the lucky popup is enabled.
        if ((findCachedViewById(R.id.tab_layout) as TabLayout).selectedTabPosition == 2) {
            if (!luckyPopupEnabled)
                requestLiveStatus()
        } else {
            // The open-push dialog is never stacked on top of a pending ad popup.
            if (adPopupFragment == null) {
                showOpenPushDialog()
            }
        }
    }


    fun showLiveRoomPopup() {
        presenter.getLiveRoomStatus().run {
            // Only status 3 triggers the live-room dialog; any other status, or null, falls
            // through to the ad step so the chain keeps going.
            if (this != null && this.status == 3) {
                DataManage.setLiveRoomPopupShow(false)
                showDialogFragment(HLiveRoomDFragment.newInstance(this?.id?.toString() ?: "null"))
            } else showAdPopup()
        }

    }

    fun showStartupDialog() {
        if (!cityDialogShown) {
            requestLocation()
        }
    }


    fun showLuckyPopupOnce() {
        val time = DataManage.readLuckyPopupTime()
        // The lucky popup shows at most once per calendar day and only after the presenter enables
        // it.
        if (!DateUtil.isSameDay(Date(time), Date()) && luckyPopupEnabled) {
            startActivity(RNRouterDialogActivity.createIntent(this, "home_lucky_popup", "", true))
            overridePendingTransition(0, 0)
            DataManage.saveLuckyPopupTime(System.currentTimeMillis())
            //展示完成后设置为false，防止回来再次调取
            luckyPopupEnabled = false
        }

    }


    /**
     * Startup popups run as a chain: version update, then live room, then ad, then open-push. Each
     * dismissal in onDialogDismiss starts the next step, so a skipped step must call the next one
     * directly, as the branches here do.
     */
    fun checkNewVersion() {
        //第一个弹窗--版本更新
        //一天一次
        val t = DataManage.readVersionPopupTime()
        val isSameDay = DateUtil.isSameDay(Date(t), Date())
        val hasNew = presenter.getVersionBean()?.hasNew ?: false
        // The version dialog shows at most once per calendar day and only when a newer version
        // exists; otherwise the chain moves straight on to the live-room step.
        if (isSameDay || !hasNew) {
            showLiveRoomPopup()
        } else {
            // The time is saved before showing, so a crash or a quick dismissal still counts as
            // today's showing.
            DataManage.saveVersionPopupTime(System.currentTimeMillis())
            showDialogFragment(NewVersionDFragment.newInstance(presenter.getVersionBean()))
        }
    }


    fun showOpenPushDialog() {
        val selectedTabPosition = (findCachedViewById(R.id.tab_layout) as TabLayout).selectedTabPosition == TabLabel.TAB_HOME.index
        val isNotificationOpen = NotificationUtils.isEnabled()
        val dayFrequency = DataManage.getMessagePopupTimes()
        // The open-push dialog needs the home tab selected, notifications off, at least the
        // configured number of days since it last showed, and no showing yet in this activity
        // session.
        val dateRule = DateUtil.isDaysApart(DataManage.getOpenPushShowTime(), System.currentTimeMillis(), dayFrequency.toInt())
        if (selectedTabPosition && dateRule &&  !isNotificationOpen && !openPushShown) {
            showDialogFragment(OpenPushDFragment.newInstance())
            // This flag limits the dialog to once per session; a SubscribeEvent clears it when the
            // stored show time is from an earlier day.
            openPushShown = true
        }
    }

    fun showPostMsgDialog() {
        showDialogFragment(PostMsgDialog.newInstance(1))
    }

    // 处理跳转tab的key
    fun handleOpenTab() {
        // A key that names a bottom tab switches the pager to that tab. Any other key is treated
        // as a home channel key, and the home tab is opened with the link.
        if (!openTabKey.isNullOrEmpty()) {
            if (mBottomTabs.contains(openTabKey)) {
                // Clears the flag so the programmatic tab switch is not tracked as a user tap;
                // onTabSelected sets it back to true.
                trackEnabled = false
                (findCachedViewById(R.id.view_pager) as JiaViewPager).setCurrentItem(mBottomTabs.lastIndexOf(openTabKey))
                when (openTabKey) {
                    "tab_luntan" -> {
                        if (openAddNote == "1") {
                            clickTabPlug()
                        }
                    }
                    "tab_zzx" -> {
                        val item = mPageItems[TabLabel.TAB_ZZX.index]
                        val fragment = item.fragment
                        if (fragment is ZxFragmentB) {
                            // Only the first flag equal to "1", in this order, is acted on;
                            // otherwise the channel id is selected.
                            if ("1" == jumpToTrust) {
                                fragment.jumpToTrust()
                            } else if ("1" == selectCity) {
                                fragment.selectCity()
                            } else if ("1" == jumpToDesign) {
                                // 跳转至找设计师
                                fragment.jumpToDesign()
                            } else {
                                fragment.selectTabByTitle(jumpTabChannelId)
                            }
                        }
                    }
                }
            } else {
                val item = mPageItems[TabLabel.TAB_HOME.index]
                val fragment_home = item.fragment
                (fragment_home as? CHomeFragment)?.run {
                    // 通过link设置跳转到子频道标签
                    jumpToChannel(this@HomeActivity.openTabKey, this@HomeActivity.link)
                }
                // The link is consumed once so a later open with the same key does not reuse it.
                link = ""
                (findCachedViewById(R.id.view_pager) as JiaViewPager).currentItem = TabLabel.TAB_HOME.index
            }
        }
    }

    /**
     * Lookups are cached per id, including nulls; a null is looked up again on each call because
     * it fails the null check.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onRequestError(e: Error?) {}

    /**
     * id is accepted but not stored.
     */
    class PageItem(val fragment: Fragment, id: Long, label: TabLabel) {

        // 使用label 保存initial icon、更新icon、title等
        val label: TabLabel

        val icon: Int
            get() = label.icon

        val jsonAnim: Int
            get() = label.jsonAnim

        val title: String
            get() = label.title

        init {
            this.label = label
        }
    }

    /**
     * index must equal the ordinal, because mPageItems is built in declaration order and indexed
     * by index.
     */
    enum class TabLabel(index: Int, title: String, icon: Int, jsonAnim: Int) {
        TAB_HOME(0, "首页", R.drawable.bg_tab_home, R.raw.tab_home),
        TAB_ZZX(1, "找装修", R.drawable.bg_tab_ask_for_decoration, R.raw.tab_ask_for_decoration),
        TAB_FORUM(2, "学装修", R.drawable.bg_tab_decoration, R.raw.tab_community),
        TAB_XJC(3, "选建材", R.drawable.bg_tab_choose_building_material, R.raw.tab_choose_building_material),
        TAB_MINE(4, "我的", R.drawable.bg_tab_mine, R.raw.tab_mine);

        val index: Int
        val title: String
        val icon: Int
        val jsonAnim: Int
        init {
            this.index = index
            this.title = title
            this.icon = icon
            this.jsonAnim = jsonAnim
        }
    }

    companion object {

        private const val KEY_PUSH_EXTRAS = "push_extras"

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, HomeActivity::class.java)
        }

        @JvmStatic
        fun newIntentWithExtras(context: Context, pushExtras: String): Intent {
            val intent = newIntent(context)
            intent.putExtra(KEY_PUSH_EXTRAS, pushExtras)
            return intent
        }
    }

}
