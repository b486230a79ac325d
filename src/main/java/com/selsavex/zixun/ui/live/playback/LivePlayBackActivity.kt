package com.selsavex.zixun.ui.live.playback

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selsavex.share.ShareBean
import com.selsavex.zixun.AccountManager
import com.selsavex.zixun.ActivityRouter
import com.selsavex.zixun.LivePlayBackContract
import com.selsavex.zixun.LivePlayBackPresenter
import com.selsavex.zixun.LiveVideoFragmentFactory
import com.selsavex.zixun.StatusBarHelper
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.live.LiveAdEntity
import com.selsavex.zixun.model.live.LiveRoomDetailBean
import com.selsavex.zixun.model.live.LiveRoomDetailEntity
import com.selsavex.zixun.model.share.SnapshotEntity
import com.selsavex.zixun.ui.share.LiveRoomSnapShotActivity
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import com.wapchief.likestarlibrary.like.TCHeartLayout

import kotlinx.android.synthetic.main.activity_live_play_back.*

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

@NBSInstrumented
class LivePlayBackActivity : BaseShareActivity<LivePlayBackPresenter>(), LivePlayBackContract.LiveView {

    private var roleType: Int = 0
    private var mFragmentManager: FragmentManager? = null
    private var mShareEntity: ShareEntity? = null
    private var mRoomDetail: LiveRoomDetailBean? = null
    private var mAnimatorSet: AnimatorSet? = null
    private var refreshTimer: Timer? = null
    var timerHandler: TimerHandler? = null
        private set
    private var refreshNum = 0
    private var shopId = 0
    private var companyText: String? = ""
    private var companyLogo: String? = ""
    private var designerLabel: String? = ""
    private var designerTopLevel: String? = ""
    private var linkUrl: String? = ""

    private val refreshInterval = 30 * 1000L
    /**
     * This task reposts itself every 30 seconds on the timer looper. Each run sends message 1,
     * which TimerHandler turns into refreshSupport(). The first run happens right away, because
     * initData posts the task with no delay.
     */
    private var refreshTask: Runnable? = object : Runnable {
        override fun run() {
            timerHandler?.sendEmptyMessage(1)
            timerHandler?.postDelayed(this, refreshInterval)
        }
    }


    private var title: String? = ""


    override fun getLayoutId() = R.layout.activity_live_play_back

    override fun initViews() {
        StatusBarHelper.transparent(window)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        initTitleBar()

        findViewById<Chronometer>(R.id.chronometer_live_duration).visibility = View.GONE
        findViewById<TextView>(R.id.tv_nickname).visibility = View.VISIBLE

        findViewById<TCHeartLayout>(R.id.heart_layout).setAnimalTime(2000)
        findViewById<TCHeartLayout>(R.id.heart_layout).setDrawableIds(intArrayOf(
                R.drawable.ic_live_like1, R.drawable.ic_live_like2,
                R.drawable.ic_live_like3, R.drawable.ic_live_like4,
                R.drawable.ic_live_like5, R.drawable.ic_live_like6,
                R.drawable.ic_live_like7, R.drawable.ic_live_like8,
                R.drawable.ic_live_like9, R.drawable.ic_live_like10,
                R.drawable.ic_live_like11))
        startLikeAnimation()
    }

    private fun startLikeAnimation() {
        mAnimatorSet = AnimatorSet()
        // Both axes pulse 1 → 0.7 → 1 once per second and repeat forever. The set is started in
        // onResume and cancelled in onStop.
        mAnimatorSet?.playTogether(ObjectAnimator.ofFloat(iv_like, "scaleX", 1f, 0.7f, 1f).setDuration(1000L).apply {
            repeatCount = ValueAnimator.INFINITE
        },
                ObjectAnimator.ofFloat(iv_like, "scaleY", 1f, 0.7f, 1f).setDuration(1000L).apply {
                    repeatCount = ValueAnimator.INFINITE
                })
    }

    override fun initData() {
        super.initData()
        showProgress()
        presenter = LivePlayBackPresenter(this)
        presenter.start()
        val timerThread = HandlerThread("Timer-support")
        timerThread.start()
        val timerLooper = timerThread.looper
        timerHandler = TimerHandler(this, timerLooper)
        timerHandler?.post(refreshTask)
    }

    @OnClick(R.id.iv_live_room_close, R.id.rl_live_room_info, R.id.iv_banner_close, R.id.iv_like, R.id.siv_banner, R.id.iv_share)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_live_room_close -> finish()
            R.id.rl_live_room_info -> openHomepage()
            R.id.iv_banner_close -> {
                vsBanner.visibility = View.GONE
            }
            R.id.iv_like -> {
                sendLike()
            }
            R.id.siv_banner -> {
                ActivityRouter.openUrl(this, siv_banner.tag as String?)
                // The ad link is read from the banner tag set in onBannerLoaded, so it may be null
                // if no banner has loaded.
                tracker.track("ad_click", this.pageName, ObjectInfo().putEntity("0"))
            }
            R.id.iv_share -> share()
        }
    }

    override fun getLiveRoomId() = mLiveRoomId

    override fun onRoomDetailLoaded(entity: LiveRoomDetailEntity) {
        hideProgress()
        entity.result?.also {
            mRoomDetail = it
            it.shopId.also {
                shopId = it
            }

            title = it.title
            mShareEntity = it.share

            // Role 0 maps to roleType 4, with shop data. Role 1 maps to 1 with a designer and to 2
            // without one. Role 3 maps to 3. Any other role keeps roleType 0 and the default empty
            // texts, and openHomepage then does nothing.
            when (it.role) {
                0 -> {
                    roleType = 4

                    val shopInfo = it.shopInfo
                    if (shopInfo != null) {
                        companyLogo = shopInfo.shopLogo
                        companyText = shopInfo.shopName
                        if (!TextUtils.isEmpty(shopInfo.toupaiName)) {
                            designerTopLevel = shopInfo.toupaiName
                        }
                        if (!TextUtils.isEmpty(shopInfo.goodPercent)) {
                            // The rating is appended to designerLabel, which starts as "". A
                            // second load would add the text again.
                            designerLabel += "好评率" + shopInfo.goodPercent
                        }
                        linkUrl = shopInfo.linkUrl
                    }
                }
                1 -> {
                    if (it.designer != null) {
                        roleType = 1

                        val designer = it.designer

                        if (designer != null) {
                            companyLogo = designer.photo
                            companyText = designer.accountName
                            designerLabel = "从业${designer.workYears}年 案例${designer.caseCount}套"
                            linkUrl = designer.linkUrl
                        }
                    } else {
                        roleType = 2

                        companyLogo = it.companyLogo
                        companyText = it.company
                    }
                }
                3 -> {
                    roleType = 3

                    companyLogo = it.companyLogo
                    companyText = it.company
                }
            }

            iv_head.setImageUrl(companyLogo)
            tv_nickname.text = companyText
            // The top-level tag is only made visible here. It is never hidden again when the value
            // is empty.
            if (!TextUtils.isEmpty(designerTopLevel)) {
                tv_top_level.visibility = View.VISIBLE
                tv_top_level.text = designerTopLevel
            }
            if (TextUtils.isEmpty(designerLabel)) {
                tv_live_room_desc.visibility = View.GONE
            } else {
                tv_live_room_desc.text = designerLabel
            }
            // The video fragment is created only once the room detail exists. After that the
            // presenter loads the video and starts its refresh.
            replaceFragment(R.id.fragment_container, LiveVideoFragmentFactory.create(it.videoUrl))
            presenter.loadVideo()
            presenter.startRefresh()
        }
    }

    override fun onRoomDetailError(error: String) {
        hideProgress()
    }

    fun share() {
        mShareEntity?.also {
            val shareBean = ShareBean()
            shareBean.setTitle(it.shareTitle)
            shareBean.setImgUrl(it.shareImgUrl)
            shareBean.setDesc(it.shareDesc)
            // The share link gets share_from=app, plus user_id when logged in, for example
            // ".../room?share_from=app&user_id=42". This assumes shareLink carries no query string
            // of its own.
            var shareLinkUri = it.shareLink + "?share_from=app"
            if (AccountManager.isLogin()) {
                shareLinkUri += ("&user_id=" + AccountManager.getUserId())
            }
            shareBean.setLink(shareLinkUri)
            doShare(shareBean, -1, true)
        }
    }

    override fun openSnapshot() {
        mShareEntity?.also {
            val entity = SnapshotEntity()
            entity.title = mRoomDetail?.title
            entity.imgUrl = mRoomDetail?.cover
            entity.portraitUrl = companyLogo
            entity.description = companyText

            var shareLinkUri = it.shareLink + "?share_from=app"
            if (AccountManager.isLogin()) {
                shareLinkUri += ("&user_id=" + AccountManager.getUserId())
            }
            entity.code = shareLinkUri

            // refreshNum is passed as the shown viewer count. It stays "0" until
            // onViewerCountChanged has run.
            startActivity(LiveRoomSnapShotActivity.createIntent(this, entity, 1000, refreshNum.toString()))
        }
    }

    private fun openHomepage() {
        // Roles 1 and 4 open linkUrl, and role 2 shows a toast. Role 3 and the unset role 0 ignore
        // the click.
        when(roleType){
            1, 4 ->
                ActivityRouter.openUrl(this, linkUrl)

            2 -> ToastUtils3.showToast("设计师还没有开通个人主页")
        }
    }


    private fun sendLike() {
        findViewById<TCHeartLayout>(R.id.heart_layout).addHeart()

        presenter?.sendLike()
    }

    override fun onResume() {
        super.onResume()
        startSupportTimer()
        mAnimatorSet?.start()
    }

    override fun onStop() {
        super.onStop()
        refreshTimer?.cancel()
        refreshTimer = null
        mAnimatorSet?.cancel()
    }

    private fun startSupportTimer() {
        refreshTimer?.cancel()
        refreshTimer = Timer()
        // A heart is added every 600 ms, starting at once. TimerTask runs on the Timer's own
        // thread, so addHeart is posted to the view's UI thread. The Timer is cancelled in onStop
        // and a new one is created in onResume.
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                heart_layout.post {
                    heart_layout.addHeart()
                }
            }
        }, 0, 600)

    }

    private fun replaceFragment(id: Int, fragment: Fragment) {
        mFragmentManager = supportFragmentManager
        val transaction = mFragmentManager?.beginTransaction()
        transaction!!.replace(id, fragment)
        mFragmentManager?.also {
            // The replace is committed only before state is saved and only if the fragment is not
            // already added. Otherwise the transaction is dropped, because commit() after state
            // saving throws IllegalStateException.
            if (!it.isStateSaved && !fragment.isAdded) {
                transaction.commit()
            }
        }
    }

    override fun getEntityParams(): HashMap<Any, Any> {
        return hashMapOf<Any, Any>("entity_type" to 35, "entity_id" to mLiveRoomId)
    }

    override fun getTypedEntityParams(): HashMap<Any, Any> {
        return hashMapOf<Any, Any>("entity_type" to 35, "entity_id" to mLiveRoomId, "type" to 5)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewerCountChanged(num: String) {
        // An empty string or a count of zero or less hides the viewer count. The text is shown
        // only if mRoomDetail has already loaded.
        if (num.isNotEmpty() && num.toInt() > 0) {
            tv_live_room_num.visibility = View.VISIBLE
            mRoomDetail?.also { it ->
                when (it.countMethod?.toLowerCase()) {
                    "b" -> {
                        // In the "b" method, the time span adds to the count. For example, endTime
                        // - startTime = 3600 gives viewTime 60, and num "5" with randomNum 3 gives
                        // 5 * 3 + 60 * 197 = 11835.
                        val viewTime = (it.endTime - it.startTime) / 60
                        refreshNum = (num.toInt() * it.randomNum + viewTime * 197).toInt()
                        tv_live_room_num.text = "$refreshNum 观看"
                    }
                    else -> {
                        // Any other method, including a null one, scales by randomNum only. For
                        // example, num "5" with randomNum 3 gives 15.
                        refreshNum = num.toInt() * it.randomNum
                        tv_live_room_num.text = "$refreshNum 观看"
                    }
                }
            }
        } else {
            tv_live_room_num.visibility = View.GONE
        }
    }


    fun refreshSupport() {
        presenter?.fetchSupport()
    }

    override fun onSupportCountChanged(number: String) {
        // The support count is shown only when positive. Once visible it is never hidden by a
        // later zero.
        if (number.toInt() > 0) {
            live_tv_support.visibility = View.VISIBLE
            live_tv_support?.text = number
        }
    }

    /**
     * Pending refresh posts and messages are dropped so that no further refreshSupport() is
     * scheduled after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (refreshTask != null) {
            timerHandler?.removeCallbacks({
                refreshTask
            })
            timerHandler?.removeCallbacksAndMessages(null)
            refreshTask = null
            timerHandler?.looper?.quit()
            timerHandler = null
        }
    }

    override fun getExtraParams(): HashMap<Any, Any> {
        return hashMapOf<Any, Any>().apply {
            put("city", AccountManager.getCity())
            put("id", mLiveRoomId)
            // shop_id is sent only when a shop id was loaded, so the default 0 is left out.
            if (shopId != 0) {
                put("shop_id", shopId)
            }
        }
    }

    override fun onBannerLoaded(bean: LiveAdEntity.LiveAdBean?) {
        bean?.also {
            // A null bean leaves the banner hidden. A blank image falls back to the bundled
            // background, while the link still comes from the bean.
            vsBanner.visibility = View.VISIBLE
            siv_banner.tag = it.link
            if (it.img.isNullOrBlank()) {
                siv_banner.displayResourceImage(R.drawable.bg_live_banner)
            } else {
                siv_banner.displayImage(it.img)
            }

        }
    }

    override val roomIdForStat: String
        get() = mLiveRoomId

    override fun getRoomTitle(): String? {
        return title
    }


    companion object Launcher {
        fun createIntent(context: Context?, liveRoomId: String) =
                Intent(context, LivePlayBackActivity::class.java).apply {
                    putExtra("live_room_id", liveRoomId)
                }

        /**
         * The activity is held only through a WeakReference. Messages still queued on the
         * background looper therefore do not keep a finished activity reachable, and once the
         * reference is cleared, message 1 does nothing.
         */
        class TimerHandler(act: LivePlayBackActivity, looper: Looper) : Handler(looper) {
            private var actRef: WeakReference<LivePlayBackActivity>? = null

            init {
                actRef = WeakReference(act)
            }

            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)

                when (msg?.what) {
                    // handleMessage runs on the "Timer-support" thread, not the main thread, so
                    // this branch only asks the presenter to fetch the support count.
                    1 -> actRef?.get()?.refreshSupport()
                }
            }
        }
    }

    private val mOpenJson: JSONObject? by lazy {
        try {
            // A missing extra, unparseable text or a non-object JSON value all end up as null.
            JSON.parse(intent.getStringExtra("open_params_key")) as JSONObject
        } catch (e: Exception) {
            null
        }
    }

    private val mLiveRoomId: String by lazy {
        // The explicit "live_room_id" extra wins. Next comes "id" from the open_params_key JSON,
        // and if both are missing the id is an empty string.
        intent.getStringExtra("live_room_id") ?: mOpenJson?.getString("id") ?: ""
    }

    override fun getPageName(): String {
        return "page_live_room_history"
    }

}
