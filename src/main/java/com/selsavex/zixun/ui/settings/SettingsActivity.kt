package com.selsavex.zixun.ui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebSettings

import butterknife.OnClick
import butterknife.OnLongClick

import com.bonree.sdk.agent.engine.external.ActivityInfo
import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.MiniProgramLauncher
import com.selsavex.zixun.ColorResolver
import com.selsavex.zixun.DialogUtil
import com.selsavex.zixun.ImageFileUtils2
import com.selsavex.zixun.setRightDrawable
import com.selsavex.zixun.LoginHelper
import com.selsavex.zixun.Logger
import com.selsavex.zixun.PushLoginHelper
import com.selsavex.zixun.Router
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.SettingsView
import com.selsavex.zixun.StatusBarUtil
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.WeChatConfig
import com.selsavex.zixun.lab.LabActivity
import com.selsavex.zixun.model.VersionBean
import com.selsavex.zixun.model.system.LiveBean
import com.selsavex.zixun.model.user.ResumeDeliveryBean
import com.selsavex.zixun.model.usercenter.ForemanInfoBean
import com.selsavex.zixun.share.SharePop
import com.selsavex.zixun.ui.AccountManagerActivity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.dialog.NewVersionDFragment
import com.selsavex.zixun.util.AppSettings
import com.selsavex.zixun.util.ForemanInfoManager
import com.selsavex.zixun.util.UpdateCheckManager
import com.selsavex.zixun.widget.BottomPopupDialog
import com.selsavex.zixun.widget.ZXWebView
import com.selsavex.zixun.SettingsPresenter
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_settings.*

import java.io.File
import java.text.DecimalFormat

class SettingsActivity : BaseActivity<SettingsPresenter>(), UpdateCheckManager.UpdateCheckCallback, SettingsView {
    private var versionBean: VersionBean? = null
    private var pendingMessage = ""
    private var logoutDialog: BottomPopupDialog? = null
    private var authForemanUrl: String? = null
    override fun getContentViewLayoutId() = R.layout.activity_settings

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        tv_title.apply {
            textSize = 16F
            text = getString(R.string.txt_settings)
        }
        v_divider_title.visibility = View.VISIBLE
        tv_version_code.text = "V4.1.9"
        val cacheSize = ImageFileUtils2.getFolderSize(File(AppSettings.getCacheDir()))
        // Zero or a negative size from the folder scan is shown as "0" rather than "0.00".
        val cacheSizeDesc = if (cacheSize > 0) {
            // Bytes are shown as megabytes with two decimals, e.g. 3,670,016 bytes / 1024 / 1024 =
            // 3.50, shown as "3.50M".
            DecimalFormat("0.00").format(cacheSize / 1024f / 1024f)
        } else "0"
        tv_cache_size.text="${cacheSizeDesc}M"
        v_divider_login.visibility = if(UserManager.isLogin()) View.VISIBLE else View.GONE
        tv_logout.visibility = if(UserManager.isLogin()) View.VISIBLE else View.GONE
        initLogoutDialog()
    }
    /**
     * The activity finish is requested first; an open logout dialog is then dismissed so it
     * doesn't leak its window.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if( logoutDialog?.isShowing == true){
            logoutDialog?.dismiss()
        }
    }

    private fun loadPresenterData() {
        presenter.loadData()
    }

    override fun initData() {
        presenter = SettingsPresenter(this)
        loadPresenterData()
    }

    override fun initStatusBarColor() {
        StatusBarUtil.setColor(this)
    }


    /**
     * Login state changes arriving on the bus show or hide the logout row and its divider without
     * recreating the screen.
     */
    override fun dealRxBusEvent(any: Any?) {
        if (any is RefreshEvent4) {
            if(any.isLogin){

            }
            v_divider_login.visibility = if(any.isLogin) View.VISIBLE else View.GONE
            tv_logout.visibility = if(!any.isLogin) View.GONE else View.VISIBLE
        }
    }

    @OnClick(
        R.id.iv_back,
        R.id.tv_logout,
        R.id.cl_msg_notice,
        R.id.cl_nola_join,
        R.id.cl_about_qj,
        R.id.cl_privacy,
        R.id.cl_feedback,
        R.id.cl_score,
        R.id.cl_clear_cache,
        R.id.cl_version,
        R.id.cl_share_friend,
        R.id.cl_edit_personal_info,
        R.id.cl_want_live,
        R.id.cl_decoration_company_settled,
        R.id.cl_designer_resume_delivery,
        R.id.cl_create_designer_card_free,
        R.id.cl_auth_foreman
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.tv_logout -> {
                toggleLogoutDialog(true)
            }
            R.id.cl_msg_notice -> {
                val pushLoginHelper = PushLoginHelper
                // Only opens system settings when notifications are off; when already enabled the
                // tap does nothing.
                if (!pushLoginHelper.isEnabled()) {
                    pushLoginHelper.launch(this)
                }
            }
            R.id.cl_nola_join -> {
                Router.openUrl(this, "http://m.nolajia.com/pages/cooperation/cooperation")
            }
            R.id.cl_about_qj -> Router.openUrl(this, "https://h5.m.selsavex.com/user/about/")
            R.id.cl_privacy -> {
                startActivity(PrivacySettingActivity.newIntent(this))
            }
            R.id.cl_feedback -> {
                Router.openUrl(this, "http://zixun.m.selsavex.com/page/tousu.html")
            }
            R.id.cl_score -> {
                try {
                    // The market: scheme is handled only if an app store is installed; without
                    // one, startActivity throws, which is caught and logged.
                    val uri = Uri.parse("market://details?id=" + packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: Exception) {
                    Logger.error(e.message)
                }
            }
            R.id.cl_clear_cache -> {
                // clear the WebView caches before deleting the cache folder
                val zxWebView = ZXWebView(this);
                // A throwaway WebView is created only to clear the shared WebView cache, history
                // and form data, then paused and destroyed so it holds no renderer resources.
                zxWebView.apply {
                    onResume()
                    settings.cacheMode = WebSettings.LOAD_NO_CACHE;
                    clearHistory();
                    clearCache(true);
                    clearFormData();
                    onPause()
                    destroy()
                }
                // Deleting the cache folder runs on a plain background thread so large trees do
                // not block the UI; only the label update is posted back, via the view's handler.
                Thread(Runnable {
                    ImageFileUtils2.deleteFolder(File(AppSettings.getCacheDir()))
                    // The safe call matters because the activity may be finished before the
                    // deletion completes; the one-second delay keeps the success toast from
                    // flashing instantly after a fast delete.
                    tv_cache_size?.postDelayed(Runnable {
                        tv_cache_size?.text = "0M"
                        ToastUtils3.showInfo("清理成功")
                    }, 1000)
                }).start()
            }
            R.id.cl_version -> {
                versionBean?.let {
                    if (it.hasNew) {
                        NewVersionDFragment.newInstance(versionBean)
                            .show(supportFragmentManager, "new_version_dialog")
                    } else {
                        ToastUtils3.showInfo("当前已是最新版本了哦！")
                    }
                } ?: ToastUtils3.showWarning(pendingMessage)
            }
            R.id.cl_share_friend -> {
                val sharePop = SharePop(this, R.mipmap.ic_launcher, "", "")
                sharePop.setData(null, null, null, null, shareCallback, false, null)
                sharePop.show(view)
            }

            R.id.cl_edit_personal_info -> {
                if (UserManager.isLogin()) {
                    AccountManagerActivity.start(this)
                } else {
                    LoginHelper.launch(this, "")
                }

            }

            R.id.cl_want_live -> {
                // The target URL comes from the row's tag, set in onLiveInfoLoaded; URLs
                // containing "identity_verify" go through a confirmation dialog first, everything
                // else opens directly, including a null tag.
                val url = view.tag as? String
                if (url != null && url.contains("identity_verify")) {
                    showLiveAuthDialog(url)
                } else
                    Router.openUrl(this, url)
            }

            R.id.cl_decoration_company_settled -> {
                Router.openUrl(this, "http://zixun.m.selsavex.com/zx/page/zhaoshang")
            }

            R.id.cl_designer_resume_delivery -> {
                Router.openUrl(this, view.tag as? String)
            }

            R.id.cl_create_designer_card_free -> {
                MiniProgramLauncher.launch(
                    this,
                    WeChatConfig.getMiniProgramIds()[3],
                    "pages/findDesigner/findDesigner/findDesigner?tabIndex=3"
                )
            }

            R.id.cl_auth_foreman -> {
                if (UserManager.isLogin()) {
                    // The URL arrives asynchronously from loadForemanInfo on each resume; until it
                    // does, a logged-in tap only shows a warning.
                    if (authForemanUrl.isNullOrEmpty()) {
                        ToastUtils3.showWarning("获取认证页面，请稍后访问。")
                    } else
                        Router.openUrl(this, authForemanUrl)
                } else {
                    LoginHelper.launch(this, "")
                }
            }
        }
    }

    /** Sharing the app with friends reports how it went in a toast. */
    private val shareCallback = object : SharePop.ShareListener {
        override fun OnShareSuccess() { ToastUtils3.showInfo("分享成功") }
        override fun OnShareCancel() { ToastUtils3.showInfo("已取消分享") }
        override fun OnShareFailed() { ToastUtils3.showWarning("分享失败") }
    }

    /**
     * A long press on the title is a hidden entry to LabActivity.
     */
    @OnLongClick(R.id.tv_title)
    fun onLongClick(view: View) {
        when (view.id) {
            R.id.tv_title -> startActivity(Intent(this, LabActivity::class.java))
            else -> {
            }
        }
    }

    /**
     * Refreshing on resume picks up changes made elsewhere, such as notification permission
     * granted in system settings, a new login, or an updated version check.
     */
    override fun onResume() {
        // The resume trace brackets super.onResume and all refresh calls, so it measures the whole
        // resume including these requests being started.
        ActivityInfo.resumeActivity("${SettingsActivity::class.java.name}")
        super.onResume()
        refreshNoticeStatus()
        checkAppUpdate()
        loadForemanInfo()
        loadResumeDelivery()
        ActivityInfo.endResumeTrace("${SettingsActivity::class.java.name}")
    }

    override fun onRequestFailed() {
        // Stored for the version row tap; the red dot is hidden because no update can be
        // confirmed.
        pendingMessage = "检查更新失败"
        tv_red_point?.visibility = View.GONE
    }

    override fun onResponseError() {
        pendingMessage = "当前已是最新版本了哦！"
        tv_red_point?.visibility = View.GONE
    }

    override fun onVersionReceived(versionBean: VersionBean?) {
        // A null bean here also hides the red dot, and later taps on the version row fall back to
        // pendingMessage.
        this.versionBean = versionBean
        tv_red_point?.visibility =
            if (this.versionBean?.hasNew == true) View.VISIBLE else View.GONE
    }

    private fun checkAppUpdate() {
        UpdateCheckManager.instance.enqueueCheck(this)
    }

    private fun loadForemanInfo() {
        ForemanInfoManager.instance
            .fetchForemanInfo(object : ForemanInfoManager.ForemanInfoListener {
                override fun onResult(foremanInfoBean: ForemanInfoBean?) {
                    authForemanUrl = foremanInfoBean?.url
                    tv_auth_foreman_status?.text = foremanInfoBean?.auth
                }
            })
    }

    override fun onLiveError(error: Error?) {
    }

    override fun onLiveInfoLoaded(result: TBaseEntity<LiveBean>?) {
        if (!result?.result?.title.isNullOrEmpty()) {
            cl_want_live.visibility = View.VISIBLE
            // The tag is only set when a live title is present, and the row is never hidden again
            // here, so an earlier address stays until the activity is recreated.
            cl_want_live.tag = result?.result?.address
        }
    }

    override fun onResumeError(error: Error?) {
    }

    override fun showResumeDelivery(result: ResumeDeliveryBean?) {
        if (result?.link.isNullOrEmpty()) {
            cl_designer_resume_delivery.visibility = View.GONE
            // The tag is cleared along with hiding the row, so a stale link can't be opened from
            // the delivery row.
            cl_designer_resume_delivery.tag = ""
        } else {
            cl_designer_resume_delivery.visibility = View.VISIBLE
            cl_designer_resume_delivery.tag = result?.link
            tv_designer_resume_delivery.text = result?.title
        }

    }


    private fun loadResumeDelivery() {
        presenter.fetchResumeDelivery()
    }

    private fun showLiveAuthDialog(url: String?) {
        DialogUtil.showConfirmDialog(
            this,
            "温馨提示",
            "申请认证后就可以开始直播啦",
            "前往认证",
            "取消",
            View.OnClickListener {
                // Both buttons dismiss through DialogUtil's current dialog, which is the one just
                // shown by showConfirmDialog.
                DialogUtil.getDialog().dismiss()
                tracker.track("click_live_authentication", pageId, ObjectInfo())
                Router.openUrl(this, url)
            },
            View.OnClickListener {
                DialogUtil.getDialog().dismiss()
            },
            true
        )
        // Recolors the confirm button after showing, reading the dialog DialogUtil holds at that
        // moment.
        DialogUtil.getDialog().confirmButton.setTextColor(
            ColorResolver.getColor(
                this@SettingsActivity,
                R.color.color_fe2b2b
            )
        )
    }

    private fun refreshNoticeStatus() {
        if (PushLoginHelper.isEnabled()) {
            tv_notice_status.text = "已开启"
            // Passing 0 removes the arrow, since there is nothing to open when notifications are
            // on.
            tv_notice_status.setRightDrawable(0)
            tv_notice_hint.visibility = View.GONE
        } else {
            tv_notice_status.text = "去开启"
            tv_notice_status.setRightDrawable(R.drawable.ic_arrow_right_settings)
            tv_notice_hint.visibility = View.VISIBLE
        }
    }

    private fun initLogoutDialog() {
        logoutDialog = BottomPopupDialog(this)
        logoutDialog?.let {
            it.setOnClickListener(object : BottomPopupDialog.OnClickListener {
                override fun rootViewOnClick(view: View?, any: Any?) {
                    toggleLogoutDialog(false)
                }

                override fun centerOnClick(view: View?, any: Any?) {
                    // The dialog tag is set to "log_out" in toggleLogoutDialog before every show;
                    // the cast throws if the tag is not a String.
                    when (any as String) {
                        "log_out" -> {
                            // The activity finishes only when logout calls back through
                            // closeActivity, not immediately.
                            AppSettings.logout(object : ZXWebView.LogoutInterface {
                                override fun closeActivity() {
                                    finish()
                                }
                            })
                        }
                    }
                    // Any center click closes the dialog, whether or not a logout was started.
                    toggleLogoutDialog(false)
                }

                override fun bottomOnClick(view: View?, any: Any?) {
                    toggleLogoutDialog(false)
                }

                override fun topOnClick(view: View?, any: Any?) {
                    toggleLogoutDialog(false)
                }
            })
        }
    }

    private fun toggleLogoutDialog(flag: Boolean) {
        if (flag) {
            logoutDialog?.tag = "log_out"
            // The top row is disabled because it serves only as an explanatory caption, not a
            // button.
            logoutDialog?.top?.isEnabled = false
            logoutDialog?.top?.textSize = 13F
            logoutDialog?.top?.text = "退出后将无法使用收藏、分享、评论等功能"
            logoutDialog?.center?.text = "仍要退出"
            logoutDialog?.center?.setTextColor(ColorResolver.getColor(this, R.color.color_red))
            logoutDialog?.bottom?.text = "取消"
            logoutDialog?.bottom?.setTextColor(ColorResolver.getColor(this, R.color.color_0076ff))
            logoutDialog?.show()
        } else logoutDialog?.dismiss()
    }

    override fun getPageId() = "page_wojia_settings"

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}
