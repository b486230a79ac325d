package com.selsavex.zixun.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.webkit.WebView

import butterknife.OnClick

import com.bonree.sdk.agent.Bonree
import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.ActivityRouter
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.AppChannelUtils
import com.selsavex.zixun.AppManager
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ComplaintApi
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.EncodeUtils
import com.selsavex.zixun.Ext
import com.selsavex.zixun.IoScheduler
import com.selsavex.zixun.LaunchTask
import com.selsavex.zixun.LoginHelper
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ReadStatusStore
import com.selsavex.zixun.RefreshLiveTabEvent
import com.selsavex.zixun.RetrofitHolder
import io.reactivex.functions.Consumer
import com.selsavex.zixun.StatusBarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import com.selsavex.zixun.VersionUpdateTask
import com.selsavex.zixun.WebLinkOpener
import com.selsavex.zixun.WebViewActivity2
import com.selsavex.zixun.lab.LabActivity
import com.selsavex.zixun.model.AdEntity
import com.selsavex.zixun.model.ConfigBatchBean
import com.selsavex.zixun.model.home.LiveTabConfigEntity
import com.selsavex.zixun.model.system.SourceBean
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.home.HomeActivity
import com.selsavex.zixun.ui.userpreference.PrivacyPolicyDialogFragment
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import com.segment.analytics.internal.Utils

import kotlinx.android.synthetic.main.activity_splash.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.Locale
import kotlin.math.abs

class SplashActivity : BaseActivity<BasePresenter<*, *>>() {

    /**
     * When the extra is absent, this is an empty string, so HomeActivity always receives a
     * non-null value.
     */
    private val pushExtras by lazy { intent.getStringExtra(EXTRA_PUSH_EXTRAS) ?: "" }
    private val timer by lazy {
        // The skip countdown runs for 3000 ms with a tick every 1000 ms. When it finishes it goes
        // to the home screen, unless a tap or onDestroy cancelled it first.
        object : CountDownTimer(3000, 1000) {
            override fun onFinish() {
                goHome()
            }

            override fun onTick(millisUntilFinished: Long) {
                // The label shows whole seconds left, rounded up: 2999 ms gives 2 + 1 = "跳过 3",
                // and 999 ms gives "跳过 1". So it never shows 0 before onFinish.
                tv_timer.text = "跳过 ${millisUntilFinished / 1000 + 1}"
            }
        }
    }

    // 华为判断（用于数字角标）
    private val isHuawei = Build.MANUFACTURER.lowercase(Locale.getDefault()) == "huawei"
    private var isBadgeSupported = true
    private var selectedAd: AdEntity.AdItem? = null

    override fun initData() {
        // 处理启动 Intent 中携带的链接
        val startUrl = intent.getStringExtra(EXTRA_URL)
        if (!startUrl.isNullOrEmpty()) {
            MyApp.getInstance().saveUrl(startUrl)
            // Only notifications that are not marked as the app's own are tracked as a system push
            // click. The url is saved either way.
            val self = intent.getBooleanExtra(EXTRA_SELF_NOTIFICATION, false)
            if (!self) {
                MyApp.getInstance().analytics().track("push_alert_click",
                        ObjectInfo().putValue("type", "system_click"))
            }
        }
    }

    override fun initViews() {
        // 隐私政策确认后再开始主流程
        checkPrivacyPolicy()
        // This flag is set as soon as views are ready, even while the privacy dialog is still
        // waiting for an answer.
        DataManage.setSplashStarted(true)
    }

    /**
     * The badge clear and the deep-link check run before super.onCreate. If the home screen
     * already exists, the link opens right away and this screen finishes without showing the
     * splash.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 华为角标清空
        if (isHuawei && isBadgeSupported) {
            setBadgeCount(0)
        }
        // 处理外部链接唤起
        if (handleDeepLink() && MyApp.getInstance() != null) {
            if (MyApp.getInstance().isHomeCreated()) {
                WebLinkOpener.open(this, MyApp.getInstance().deepLink)
                finish()
            }
        }
        super.onCreate(savedInstanceState)
        // 非任务根且由桌面图标启动时直接结束，回到已有任务
        if (!isTaskRoot) {
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending onFinish from starting the home screen after this
        // activity has been destroyed.
        timer.cancel()
    }

    override fun dealRxBusEvent(event: Any?) {
        // 收到刷新事件时重新拉取直播 Tab 配置
        if (event is RefreshLiveTabEvent) {
            fetchLiveTabConfig()
        }
    }

    /**
     * 校验并展示隐私政策
     */
    private fun checkPrivacyPolicy() {
        val accepted = DataManage.isPrivacyAccepted()
        if (accepted) {
            startupFlow()
        } else {
            // Tracking stays off until the user agrees. Disagree and dismiss do nothing, so
            // startupFlow does not run for that launch.
            forbidTrack()
            val dlg = PrivacyPolicyDialogFragment.newInstance()
            dlg.setListener(object: PrivacyPolicyDialogFragment.PolicyCallback {
                override fun onDisagree() {}
                override fun onDismiss() {}
                override fun onAgree() {
                    DataManage.setPrivacyAccepted(true)
                    startupFlow()
                }
            })
            dlg.show(supportFragmentManager, "privacy_policy")
        }
    }

    /**
     * 启动流程
     */
    private fun startupFlow() {
        // 第三方初始化
        initThirdPartySdks()
        // 拉取远程配置
        loadRemoteConfig()
        // 允许数据采集
        allowTrack()
        pageBegin()

        // 版本变化时记录新版本
        if (Ext.getsInstance().version != DataManage.getSavedVersion()) {
            DataManage.setSavedVersion(Ext.getsInstance().version)
            // The update task is opened with the application context, so it does not depend on
            // this activity staying alive.
            ActivityRouter.open(MyApp.getAppContext(), VersionUpdateTask::class.java, null)
        } else {
            // 版本未变化时拉取直播 Tab 配置
            fetchLiveTabConfig()
        }
        ActivityRouter.open(MyApp.getAppContext(), LaunchTask::class.java, null)
        trackAppBegin()
        fetchIpLocation()

        // A first launch shows the permission guide and then the ad with no extra wait. Later
        // launches take the delayed ad path and the install-report check.
        if (DataManage.isFirstLaunch()) {
            // 权限引导
            showPermissionRequestPage()
        } else {
            // 非首次启动展示开屏广告
            showSplashAdDelayed()
            // The install report is skipped once this flag is set. The flag is never written on
            // this screen. The user agent comes from a short-lived WebView, which is destroyed as
            // soon as the string has been read.
            if (ReadStatusStore.getBoolean("__APP__INSTALL__REPORTED__", false)) {
                println(">>> installation information already reported")
            } else {
                // 上报安装信息（携带 UserAgent）
                val webView = WebView(MyApp.getAppContext())
                val userAgent = webView.settings.userAgentString
                DataManage.setUserAgent(userAgent)
                webView.destroy()

                val bundle = Bundle()
                bundle.putString("UA", userAgent)
                // Debug builds save the user agent but never open the report page.
                if(!MyApp.getInstance().isDebugBuild()) {
                    ActivityRouter.open(MyApp.getAppContext(), WebViewActivity2::class.java, bundle)
                }
            }
        }
        if (AppManager.getInstance().isFirstInstall()) {
            LoginHelper.trackFirstInstall("first_install")
        }
    }

    override fun initStatusBarColor() {}

    override fun getContentViewLayoutId() = R.layout.activity_splash

    override fun getPageId() = "page_splash"

    @OnClick(R.id.tv_timer, R.id.tv_goto_detail)
    fun onClick(view: View) {
        when (view.id) {
            // Both taps cancel the timer first, so goHome runs only once and not again from
            // onFinish. An ad tap opens the ad address after the home screen has been started.
            R.id.tv_timer -> {
                timer.cancel()
                goHome()
            }
            R.id.tv_goto_detail -> {
                timer.cancel()
                goHome()
                tracker.trackClickEvent("splash_ad", pageId, null)
                WebLinkOpener.open(this@SplashActivity, selectedAd?.address)
            }
        }
    }

    /**
     * 设置状态栏与统计渠道
     */
    private fun initStatusBar() {
        StatusBarUtils.setStatusBar(this, true)
        tracker.setChannel(DataManage.getChannel())
    }

    private fun goHome() {
        startActivity(HomeActivity.newIntentWithExtras(this, pushExtras))
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        finish()
    }

    private fun startTimerOrGoHome(startSuccess: Boolean) {
        if (isDestroyed) return
        if (startSuccess) {
            timer.start()
        } else {
            goHome()
        }
    }

    private fun loadRemoteConfig() {
        fetchConfigBatch()
        fetchSourceUrls()
    }

    /**
     * Calls the Huawei launcher's badge provider to set the count. Any exception turns off
     * isBadgeSupported for this instance.
     */
    fun setBadgeCount(count: Int) {
        try {
            val bundle = Bundle()
            bundle.putString("package", "com.quavavo.o2o")
            bundle.putString("class", "com.selsavex.zixun.ui.splash.SplashActivity")
            bundle.putInt("badgenumber", count)
            contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                bundle
            )
        } catch (e: Exception) {
            isBadgeSupported = false
        }
    }

    // 第三方 SDK 初始化
    private fun initThirdPartySdks() {
        initDataManager()
        initPushSdk()
        initBonreeSdk()
        initStatusBar()
    }

    private fun initDataManager() {
        DataManage.init(MyApp.getAppContext())
    }

    private fun initPushSdk() {
        cn.jpush.android.api.JPushInterface.setDebugMode(false)
        cn.jpush.android.api.JPushInterface.init(MyApp.getAppContext())
    }

    private fun initBonreeSdk() {
        val conf = Bonree.withAppID("YOUR_BONREE_APP_ID")
                .withDeviceID(EncodeUtils.encode(DataManage.getDeviceId()))
                .withChannelID(AppChannelUtils.getChannel())
        Bonree.setUserID(DataManage.getUserId())
        //初始化
        conf.start(applicationContext)

        WebView.setWebContentsDebuggingEnabled(LabActivity.isWebViewDebugEnabled())
    }

    private fun showSplashAd() {
        tv_timer.text = "跳过 3"
        selectedAd = DataManage.getSplashAd(this)
        if (selectedAd == null) {
            startTimerOrGoHome(false)
        } else {
            adjustAdLayout()
            sdv_ad.setImageUrl(selectedAd?.imageUrl)
            sdv_ad.visibility = View.VISIBLE
            tv_timer.visibility = View.VISIBLE
            tv_goto_detail.visibility = View.VISIBLE
            startTimerOrGoHome(true)
        }
    }

    private fun showSplashAdDelayed() {
        tv_timer.text = "跳过 3"
        selectedAd = DataManage.getSplashAd(this)
        if (selectedAd == null) {
            // With no ad, home opens after 1 s. With an ad, the image starts loading now and is
            // shown after 2 s, and then the 3 s skip timer starts.
            cl_splash.postDelayed({
                startTimerOrGoHome(false)
            }, 1000L)
        } else {
            adjustAdLayout()
            sdv_ad.setImageUrl(selectedAd?.imageUrl)
            cl_splash.postDelayed({
                sdv_ad.visibility = View.VISIBLE
                tv_timer.visibility = View.VISIBLE
                tv_goto_detail.visibility = View.VISIBLE
                startTimerOrGoHome(true)
            }, 2000L)
        }
    }

    private fun showPermissionRequestPage() {
        // The stub can be inflated only once. After 2 s the ad is shown at once, with no further
        // delay.
        view_stub.setLayoutResource(R.layout.layout_frame)
        view_stub.inflate()
        SplashActivityShowPermissionRequestPageClosure(this).run()
        cl_splash.postDelayed({
            showSplashAd()
        }, 2000L)
    }

    private fun adjustAdLayout() {
        // This runs in post so the container has been measured. Before layout, width and height
        // would still be 0.
        cl_splash.post {
            val adWidth = cl_splash.width
            val adHeight = cl_splash.height
            // Example: a 1080x1920 screen gives a ratio of about 1.7778. That is within 0.01 of
            // 16:9, so the bottom area is 1080 / 3 = 360. The shift is 960 - 1560 / 2 = 180, so
            // the image y becomes -180. The ints are divided before the float conversion.
            val ratio = adHeight.toFloat() / adWidth
            // 16:9 屏幕：图片上移，显示底部区域
            if (abs(ratio - 1.7777778f) < 0.01) {
                val bottomHeight = adWidth / 3
                val translationY = (adHeight / 2 - (adHeight - bottomHeight) / 2)
                sdv_ad.y = -translationY.toFloat()
                cl_bottom.visibility = View.VISIBLE
                cl_bottom.layoutParams.height = bottomHeight
            }
            // 比 16:9 矮：隐藏底部区域
            else if (ratio < 1.7777778f) {
                cl_bottom.visibility = View.GONE
            }
            // 比 16:9 高：图片上移，显示底部区域
            else {
                // On a screen taller than 16:9 the same maths applies. For 1080x2340: the bottom
                // area is 360 and the shift is 1170 - 990 = 180. The shift is always about half
                // the bottom height.
                val bottomHeight = adWidth / 3
                val translationY = (adHeight / 2 - (adHeight - bottomHeight) / 2)
                sdv_ad.y = -translationY.toFloat()
                cl_bottom.visibility = View.VISIBLE
                cl_bottom.layoutParams.height = bottomHeight
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchConfigBatch() {
        ApiClient.get()
            .fetchConfigBatch(mapOf("batch_name" to
                    arrayOf("TJJ_UPLOAD_SWITCH", "DALDERIX_NEW_SERVICE_APPKEY", "MESSAGE_POPUP_TIMES")))
            .subscribeOn(IoScheduler.get())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .subscribe(object: Consumer<TBaseEntity<ConfigBatchBean>> {
                override fun accept(t: TBaseEntity<ConfigBatchBean>?) {
                    // The upload switch and the tracker user id are updated only when the switch
                    // value is non-empty. The popup times are written even when the value is null.
                    if (! t?.result?.TJJ_UPLOAD_SWITCH.isNullOrEmpty()) {
                        DataManage.setTjjUploadSwitch(t?.result?.TJJ_UPLOAD_SWITCH)
                        tracker.setUserId(DataManage.getTrackUserId())
                    }
                    DataManage.setMessagePopupTimes(t?.result?.MESSAGE_POPUP_TIMES)
                }
            }, FailureListener())
    }

    private fun fetchSourceUrls() {
        val loc = DataManage.getIpLocation()
        // A saved location skips the request. Otherwise the first returned url becomes both the
        // tracker source and the saved location.
        if (loc.isNullOrEmpty()) {
            ApiClient.get().queryIpUrl().enqueue(object: Callback<TBaseEntity<SourceBean>> {
                override fun onFailure(call: Call<TBaseEntity<SourceBean>>, t: Throwable) {
                    println("apiDownloadQueryIpUrl onFailure msg = ${t.message}")
                }
                override fun onResponse(call: Call<TBaseEntity<SourceBean>>, response: Response<TBaseEntity<SourceBean>>) {
                    // A missing body or result ends the callback with nothing stored.
                    val result = response.body()?.result ?: return
                    if (result.urls.isNullOrEmpty()) {
                        println("urls = 无数据")
                    } else {
                        val url = result.urls?.get(0)
                        tracker.setSourceUrl(url)
                        DataManage.setIpLocation(url)
                    }
                }
            })
        } else {
            tracker.setSourceUrl(loc)
        }
    }

    fun fetchLiveTabConfig() {
        ApiClient.get().queryLiveTab(DataManage.readAppIndex()).enqueue(LiveTabConfigCallback())
    }

    private fun trackAppBegin() {
        val info = ObjectInfo()
        info.put("start_time", Utils.msToDate(System.currentTimeMillis()))
        tracker.trackPageStart("app_begin", pageId, info)
    }

    private fun fetchIpLocation() {
        val apiService = RetrofitHolder.get().create(ComplaintApi::class.java)
        apiService.queryIp("http://ip.3322.net/").enqueue(TextResponseCallback())
        apiService.queryCityJson("https://pv.sohu.com/cityjson?ie=utf-8")
                .enqueue(CipResponseCallback())
    }

    private class FailureListener : Consumer<Throwable> {
        override fun accept(t: Throwable?) {}
    }

    private class LiveTabConfigCallback : Callback<LiveTabConfigEntity> {
        override fun onFailure(call: Call<LiveTabConfigEntity>, t: Throwable) {}

        override fun onResponse(call: Call<LiveTabConfigEntity>, response: Response<LiveTabConfigEntity>) {
            DataManage.setLiveTabConfig(response.body()?.result)
        }
    }

    private class TextResponseCallback : Callback<String> {
        override fun onFailure(call: Call<String>, t: Throwable) {}

        override fun onResponse(call: Call<String>, response: Response<String>) {}
    }

    private class CipResponseCallback : Callback<String> {
        override fun onFailure(call: Call<String>, t: Throwable) {}

        override fun onResponse(call: Call<String>, response: Response<String>) {}
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, SplashActivity::class.java)
        fun showSplashAdFor(activity: SplashActivity) = activity.showSplashAd()
        fun newIntentWithExtras(context: Context, extras: String): Intent {
            return Intent(context, SplashActivity::class.java).apply { putExtra(EXTRA_PUSH_EXTRAS, extras) }
        }

        fun newIntentWithUrl(context: Context, url: String, isSelfNotification: Boolean): Intent {
            return newIntent(context).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_SELF_NOTIFICATION, isSelfNotification)
            }
        }

        private const val EXTRA_PUSH_EXTRAS = "push_extras"
        private const val EXTRA_SELF_NOTIFICATION = "extra_self_notification"
        private const val EXTRA_URL = "extra_url"
    }

    private fun handleDeepLink(): Boolean {
        intent.data?.let {
            val scheme = it.scheme ?: ""
            val host = it.host ?: ""
            // Opaque URIs such as mailto: have no query part, and getQueryParameter throws on
            // them. So the path is taken as empty instead.
            val path = if (it.isOpaque) "" else it.getQueryParameter("path") ?: ""
            // The zxtt or quavavo schemes, or the go.example host or one of its subdomains, store
            // the whole link as the deep link.
            return if ("zxtt" == scheme || "quavavo" == scheme || host == "go.example" || host.endsWith(".go.example")) {
                MyApp.getInstance().deepLink = it.toString()
                true
            } else if (path.isNotEmpty()) {
                // A path that mentions zxtt is accepted only if its own scheme is zxtt or quavavo. A
                // path starting with "/" is appended to the news host. Anything else returns false
                // and leaves deepLink unchanged.
                val targetUrl = if (path.contains("zxtt")) {
                    val pathScheme = Uri.parse(path).scheme ?: ""
                    if ("zxtt" == pathScheme || "quavavo" == pathScheme) path else return false
                } else if (path.startsWith("/")) {
                    "https://news.example$path"
                } else {
                    return false
                }
                MyApp.getInstance().deepLink = targetUrl
                true
            } else {
                false
            }
        }
        return false
    }
}
