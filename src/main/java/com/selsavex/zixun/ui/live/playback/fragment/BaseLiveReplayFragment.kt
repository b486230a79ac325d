package com.selsavex.zixun.ui.live.playback.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.HandlerThread
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction

import butterknife.OnClick

import com.selsavex.share.ShareBean
import com.selsavex.zixun.BaseShareFragment
import com.selsavex.zixun.BrandRefreshEvent
import com.selsavex.zixun.BrandSelectEvent
import com.selsavex.zixun.CommonParams
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.DatagramEvent
import com.selsavex.zixun.DateUtils
import com.selsavex.zixun.GiftIconEvent
import com.selsavex.zixun.LiveOrderParams
import com.selsavex.zixun.LiveReplayPresenter
import com.selsavex.zixun.LiveReplayView
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.NumberFormatUtils
import com.selsavex.zixun.OrderPageFactory
import com.selsavex.zixun.ReservationEvent
import com.selsavex.zixun.PhoneHasher
import com.selsavex.zixun.Router
import com.selsavex.zixun.ServerConfig
import com.selsavex.zixun.SharePosterDialog
import com.selsavex.zixun.TimerHandler2
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.live.LiveBrandEntity
import com.selsavex.zixun.model.live.LiveIconEntity
import com.selsavex.zixun.model.live.LiveRoomDetailBean
import com.selsavex.zixun.model.live.LiveRoomDetailEntity
import com.selsavex.zixun.model.share.SnapshotEntity
import com.selsavex.zixun.putName
import com.selsavex.zixun.reactnative.RNRouterDialogActivity
import com.selsavex.zixun.ui.live.fragment.LiveDesignerOrderFragment
import com.selsavex.zixun.ui.live.fragment.LiveOrderFragment
import com.selsavex.zixun.ui.live.fragment.LiveSelectBrandFragment
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity
import com.selsavex.zixun.widget.jia.JiaVideoView2
import com.selsavex.zixun.widget.jia.JiaVideoView2.IVideoViewDelegate
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import com.wapchief.likestarlibrary.like.TCHeartLayout

import kotlinx.android.synthetic.main.fragment_live_replay.*

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

abstract class BaseLiveReplayFragment : BaseShareFragment<LiveReplayPresenter>(), LiveReplayView, JiaVideoView2.IVideoViewDelegate {

    var clickType = 0
    private var brandId: Long = 0L
    private var bannerClosed = false
    val entity: LiveRoomDetailBean? by lazy { arguments?.getParcelable<LiveRoomDetailBean>("live_detail") }
    private var heartTimer: Timer? = null
    private var animatorSet: AnimatorSet? = null
    private var bannerAnimator: ObjectAnimator? = null
    private var refreshTimer: Timer? = null
    var timerHandler: TimerHandler2? = null
        private set
    internal var shareInfo: SharePosterDialog? = null
    private var viewCount: Long = 0
    private var adBean: LiveIconEntity.LiveAdBean? = null
    private var shopId = 0
    private var iconBean: LiveIconEntity.LiveIconBean? = null
    private var cuxiaoInfos: List<LiveIconEntity.CuxiaoInfoBean>? = ArrayList()
    private var brands: List<LiveBrandEntity.LiveBrandBean>? = ArrayList()
    private var shareType = 0
    var heartLayout: TCHeartLayout? = null
    private var shareEntity: ShareEntity? = null
    var bannerImage: ImageView? = null
    private var roleType: Int = 0
    private var designerId: String? = ""
    private var title: String? = ""
    private var followed = false
    private var companyName: String? = ""
    private var logoUrl: String? = ""
    private var descText: String? = ""
    private var topLevelText: String? = ""
    private var linkUrl: String? = ""
    internal val REFRESH_INTERVAL = 30000L
    private val STATUS_REQUEST_INTERVAL = 300000L
    internal var pollRunnable: Runnable? = object : Runnable {
        override fun run() {
            // Runs on the "Timer-support" HandlerThread looper given to timerHandler, not on the
            // main thread. It sends message 1 and then posts itself again. This loops every
            // REFRESH_INTERVAL (30000 ms) until the callbacks are removed in onDestroy.
            timerHandler?.sendEmptyMessage(1)
            timerHandler?.postDelayed(this, REFRESH_INTERVAL)
        }
    }
    val mIsPublic: Boolean by lazy { entity?.isPublic == 1 }
    val mLiveRoomId: String by lazy { entity?.id ?: "" }


    /**
     * The phone is read once when the fragment is created. It is then replaced by the phone from
     * each ReservationEvent, so later order params use the latest submitted number.
     */
    private var phone: String = if (DataManage.isLoggedIn()) DataManage.getUserInfo().phone.orEmpty() else ""


    val mAnimatorSet2: AnimatorSet by lazy(BaseLiveReplayFragmentMAnimatorSet2Closure2)

    override fun copyLink() {
        super.copyLink()
        tracker.track("share_item_click", pageName, ObjectInfo().putObjectId(objectId).also { o -> o.putName("复制链接") })
    }

    override fun dealRxBusEvent(event: Any?) {
        super.dealRxBusEvent(event)
        when (event) {
            is ReservationEvent -> {
                val params = event.params
                when (event.type) {
                    // The order type codes here match the ones used in navigateTo and
                    // onReservationResult. 29 and 61 go through requestReservation, where true
                    // marks the ad (cpc) path. 45 and 77 submit the stat params merged with the
                    // event params, and the event params win on any duplicate key.
                    29 -> {
                        tracker.track("live_reservation_down", getStatKey(), ObjectInfo().also { o ->
                            o.putEntity("1")
                            o.putObjectId(entity?.shopInfo?.shopId.toString())
                        })
                        phone = event.phone
                        presenter.requestReservation(false)
                    }
                    45 -> {
                        tracker.track("live_reservation_down", getStatKey(), ObjectInfo().also { o ->
                            o.putEntity("0")
                            o.putObjectId(entity?.userId)
                        })
                        phone = event.phone
                        params?.let {
                            // The + on two maps returns a new map built from both. The cast to
                            // HashMap relies on that result being a HashMap at runtime.
                            presenter.submitOrder((buildStatParams() + it) as HashMap<Any, Any>, 45)
                        }
                    }
                    77 -> {
                        tracker.track("live_reservation_down", getStatKey(), ObjectInfo().also { o ->
                            o.putEntity("2")
                            o.putObjectId(entity?.userId)
                        })
                        phone = event.phone
                        params?.let {
                            val orderParams = (buildStatParams() + it) as HashMap<Any, Any>
                            // A brandId of 0 means no brand was picked. onCouponClick resets it to
                            // 0 before each flow, and BrandSelectEvent sets it before it opens
                            // order type 77.
                            if (brandId != 0L) {
                                orderParams["brand_id"] = brandId
                            }
                            presenter.submitOrder(orderParams, 77)
                        }
                    }
                    61 -> {
                        tracker.track("submit_reservation_down_cpc", pageName, ObjectInfo().also { o ->
                            o.putEntity("1")
                            o.putObjectId(adBean?.shopId.toString())
                        })
                        phone = event.phone
                        presenter.requestReservation(true)
                    }
                }
            }
            is DatagramEvent -> {
                iconBean?.hasGetDatagram = true
                updateShareIcon(true)
            }
            is GiftIconEvent -> {
                updateGiftIcon()
            }
            is BrandRefreshEvent -> {
                if (mIsPublic) {
                    presenter.handleAction(6)
                }
            }
            is BrandSelectEvent -> {
                brandId = event.brandId
                navigateTo(1, 77)
            }
        }
    }

    override fun initData() {
        super.initData()
        if (mIsPublic) {
            presenter = LiveReplayPresenter(this)
            presenter.start(5)
            // The HandlerThread is started before its looper is read, because getLooper on a
            // thread that is not started returns null. This whole block runs only for public
            // rooms. In other rooms timerHandler stays null, so every timerHandler?. call does
            // nothing.
            val handlerThread = HandlerThread("Timer-support")
            handlerThread.start()
            timerHandler = TimerHandler2(this, handlerThread.looper)
            pollRunnable?.let { timerHandler?.post(it) }
        } else {
            bannerLayout?.visibility = View.GONE
        }
    }

    override fun initViews() {
        setupVideoViews()

        chronometer_live_duration.visibility = View.GONE
        tv_nickname.visibility = View.VISIBLE
        if (mIsPublic) {
            initHeartDrawables()
            controlGroup.visibility = View.VISIBLE
            giftImage?.visibility = View.VISIBLE
        } else {
            viewerCountText.visibility = View.INVISIBLE
            controlGroup.visibility = View.INVISIBLE
            giftImage?.visibility = View.GONE
            // In rooms that are not public, the layout fields are set to -1 and 0 on the banner's
            // constraint parameters. The names are used as they appear.
            val bannerLayout: ConstraintLayout.LayoutParams? = bannerView?.layoutParams as? ConstraintLayout.LayoutParams
            bannerLayout?.ᴵ = -1
            bannerLayout?.ᵎ = 0
        }
        bindRoomInfo()
    }

    @OnClick(R.id.iv_like, R.id.rl_live_room_info, R.id.tv_follow, R.id.iv_banner_close, R.id.iv_banner_open, R.id.iv_live_room_close, R.id.siv_coupon, R.id.siv_share, R.id.siv_banner, R.id.contra_rank, R.id.iv_share)
    fun onClick(view: View) {
        when (view.id) {
            R.id.siv_share -> {
                clickType = 2
                // In landscape, the tap only exits full screen and leaves clickType set. The
                // action is expected to be done after the exit using clickType. In portrait it
                // runs at once and clickType is reset to 0.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    exitFullScreen()
                } else {
                    onShareClick()
                    clickType = 0
                }
                trackJiliClick(false)
            }
            R.id.siv_coupon -> {
                clickType = 1
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    exitFullScreen()
                } else {
                    onCouponClick()
                    clickType = 0
                }
            }
            R.id.siv_banner -> {
                clickType = 3
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    exitFullScreen()
                } else {
                    onAdClick()
                    clickType = 0
                }
            }
            R.id.contra_rank -> {
                tracker.track("live_hotrank_click", getStatKey(), null)
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    exitFullScreen()
                }
                // The params are a hand-built JSON string. The room id is inserted without
                // escaping.
                val params = "{\"vertical\":true, \"home_id\":\"" + getRoomId() + "\"}"
                startActivity(RNRouterDialogActivity.createIntent(context, "heat_list", params, true))
                activity?.overridePendingTransition(0, 0)
            }
            R.id.iv_like -> onLikeClick()
            R.id.iv_banner_close -> {
                tracker.track("live_close_promot_ad_click", getStatKey(), null)
                closeBanner()
            }
            R.id.iv_banner_open -> {
                tracker.track("live_show_promot_ad_click", getStatKey(), null)
                openBanner()
            }
            R.id.rl_live_room_info -> onRoomInfoClick()
            R.id.tv_follow -> {
                if (DataManage.isLoggedIn()) {
                    onFollowClick()
                } else {
                    goToLogin()
                }
            }
            R.id.iv_live_room_close -> activity?.finish()
            R.id.iv_share -> {
                tracker.track("share_show_click", pageName, ObjectInfo().putObjectId(objectId))
                onShareButtonClick()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The removeCallbacks call below is given a fresh anonymous Runnable, so it matches
        // nothing that was posted. The real stop is the removeCallbacksAndMessages call that
        // follows.
        if (mIsPublic && pollRunnable != null) {
            timerHandler?.removeCallbacks(object : Runnable {
                override fun run() {
                    pollRunnable
                }
            })
            // Passing null removes every pending callback and message, including the
            // self-reposting pollRunnable. This is what ends the 30-second loop.
            timerHandler?.removeCallbacksAndMessages(null)
            timerHandler?.looper?.quit()
            pollRunnable = null
            timerHandler = null
        }
    }

    override fun onResume() {
        super.onResume()
        if (mIsPublic) {
            startHeartTimer()
            animatorSet?.start()
            startRefreshTimer()
        }
    }

    override fun onStartRequired(jiaVideoView: JiaVideoView2): Boolean {
        return super<IVideoViewDelegate>.onStartRequired(jiaVideoView)
    }

    override fun onStop() {
        super.onStop()
        if (mIsPublic) {
            heartTimer?.cancel()
            heartTimer = null
            animatorSet?.cancel()
            refreshTimer?.cancel()
            refreshTimer = null
        }
        mAnimatorSet2.cancel()
    }

    override fun onVideoAutoComplete() {
        super<IVideoViewDelegate>.onVideoAutoComplete()
    }

    override fun onVideoError() {
        super<IVideoViewDelegate>.onVideoError()
    }

    override fun onVideoNormal() {
        super<IVideoViewDelegate>.onVideoNormal()
    }

    override fun onVideoPreparing() {
        super<IVideoViewDelegate>.onVideoPreparing()
    }

    override fun onVideoProgress(time: Int, progress: Long, max: Long) {
        super<IVideoViewDelegate>.onVideoProgress(time, progress, max)
    }

    override fun onVideoStatePause() {
        super<IVideoViewDelegate>.onVideoStatePause()
    }

    override fun onVideoStatePlaying() {
        super<IVideoViewDelegate>.onVideoStatePlaying()
    }

    override fun shareToMoment() {
        tracker.track("share_item_click", pageName, ObjectInfo().putObjectId(objectId).also { o -> o.putName("朋友圈") })
        // The poster path is required. A null or blank path cancels the share. The first character
        // of the path is dropped to form the description.
        val path = (shareInfo?.getPath()) ?: return
        if (path.isBlank()) {
            return
        }
        var bean: ShareBean?
        try {
            // The shared bean is cloned so that clearing url, channel and image does not change
            // mShareBean, which other share targets still use.
            bean = mShareBean.clone() as ShareBean
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
            return
        }
        bean?.run {
            description = path.substring(1)
            url = null
            channel = null
            imageUrl = null
            // Channel code 4 is used for moments and 1 for the chat share below.
            doShare(this, 4)
        }
    }

    override fun shareToQQ() {
        super.shareToQQ()
        tracker.track("share_item_click", pageName, ObjectInfo().putObjectId(objectId).also { o -> o.putName("QQ") })
    }

    override fun shareToQQZone() {
        super.shareToQQZone()
        tracker.track("share_item_click", pageName, ObjectInfo().putObjectId(objectId).also { o -> o.putName("QQ空间") })
    }

    override fun shareToWechat() {
        tracker.track("share_item_click", pageName, ObjectInfo().putObjectId(objectId).also { o -> o.putName("微信") })
        val path = shareInfo?.getPath() ?: return
        if (path.isBlank()) {
            return
        }

        var bean: ShareBean?
        try {
            bean = mShareBean.clone() as ShareBean
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
            return
        }
        bean?.run {
            description = path.substring(1)
            setUrl(null)
            setChannel(null)
            setImageUrl(null)
            doShare(this, 1)
        }
    }

    override fun shareToWeibo() {
        super.shareToWeibo()
        tracker.track("share_item_click", pageName, ObjectInfo().putObjectId(objectId).also { o -> o.putName("新浪微博") })
    }

    override fun showWifiDialog(): Boolean {
        return super<IVideoViewDelegate>.showWifiDialog()
    }

    override fun setBadgeCount(count: String) {
        // count must parse as an Int, or this throws. When it is zero or negative, the badge is
        // left in whatever state it was already in.
        if (count.toInt() > 0) {
            badgeText.visibility = View.VISIBLE
            badgeText.text = count
        }
    }

    override fun onFollowSuccess() {
        followed = true
        ToastUtils3.showToast("关注成功")
        getFollowText()?.visibility = View.GONE
    }

    override fun getRoomId(): String {
        return mLiveRoomId
    }

    override fun onReservationResult(type: Int) {
        when (type) {
            45 -> navigateTo(3, 0)
            77 -> navigateTo(7, 0)
        }
    }

    override fun setBrandList(records: List<LiveBrandEntity.LiveBrandBean>) {
        brands = records
    }

    override fun setFollowerText(followerCount: Int) {
        getFollowerCountText()?.text = NumberFormatUtils.format(followerCount)
    }

    override fun getPageName(): String {
        return "page_live_room_history"
    }

    override fun buildAdParams(isAd: Boolean): HashMap<Any, Any> {
        val shopId: Int
        val link: String?
        val params: HashMap<Any, Any>
        // On the ad path the phone is hashed, and the shop comes from the ad. On the non-ad paths
        // the phone is sent unhashed. An icon shopId of 0 means the form asks for the first
        // coupon's ticket_id instead of a shop_id. When there are no coupons, ticket_id is an
        // empty string.
        if (isAd) {
            params = hashMapOf(
                    "mobile" to PhoneHasher.hash(phone),
                    "self_url" to (adBean?.link ?: String.format("app://%s/%s", MyApp.getInstance().packageName, pageName)),
                    "shop_id" to (adBean?.shopId ?: 0)
            )
        } else if (iconBean != null && iconBean!!.shopId == 0) {
            link = iconBean?.cuxiaoAdInfo?.detailUrl ?: String.format("app://%s/%s", MyApp.getInstance().packageName, pageName)
            params = hashMapOf(
                    "mobile" to phone,
                    "self_url" to link,
                    "ticket_id" to (iconBean?.cuxiaoInfo?.getOrNull(0)?.ticketId ?: "")
            )

        } else {
            link = iconBean?.cuxiaoAdInfo?.detailUrl ?: String.format("app://%s/%s", MyApp.getInstance().packageName, pageName)
            shopId = iconBean?.shopId ?: 0
            params = hashMapOf(
                    "mobile" to phone,
                    "self_url" to link,
                    "shop_id" to shopId
            )
        }
        return params
    }

    override fun buildRoomParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["city"] = DataManage.readCity()
        params["id"] = mLiveRoomId
        params["role"] = entity?.role ?: 0
        // Role 0 sends the shop id. Role 1 sends the designer and the room id again as webcast_id.
        // Any other role, or a missing entity, sends only city, id and role, where the role falls
        // back to 0.
        when (entity?.role) {
            0 -> params["shop_id"] = shopId
            1 -> {
                params["designer_id"] = entity?.userId ?: ""
                params["webcast_id"] = mLiveRoomId
            }
        }
        params.putAll(CommonParams.getCommonParams(context))
        return params
    }

    override fun buildEntityParams(goodsId: Int): HashMap<Any, Any> {
        return hashMapOf(
                "entity_type" to 35,
                "entity_id" to mLiveRoomId,
                "type" to goodsId
        )
    }

    override fun showMessage(msg: String) {
        ToastUtils3.showMessage(msg)
    }

    override fun onIconLoaded(entity: LiveIconEntity) {
        val result = entity.result ?: return
        iconBean = result
        cuxiaoInfos = result.cuxiaoInfo
        if (!TextUtils.isEmpty(result.iconInfo?.designerIcon)) {
            val isGif = result.iconInfo?.designerIcon?.endsWith("gif") == true
            siv_coupon?.visibility = View.VISIBLE
            siv_coupon?.setImageUrlWithFlag(result.iconInfo?.designerIcon, isGif)
        }
        if (!TextUtils.isEmpty(result.iconInfo?.shopIcon)) {
            val isGif = result.iconInfo?.shopIcon?.endsWith("gif") == true
            siv_coupon?.visibility = View.VISIBLE
            siv_coupon?.setImageUrlWithFlag(result.iconInfo?.shopIcon, isGif)
        }
        updateShareIcon(DataManage.isAgentUser())
        bindAdBanner(result.adInfo)
        result.cuxiaoAdInfo?.showUrls?.let {
            presenter?.reportUrls(it)
        }
        // When there is no designer icon, no shop icon and no ad image, the whole banner is
        // hidden. Otherwise it is shown unless the user closed it.
        if (TextUtils.isEmpty(result.iconInfo?.designerIcon) && TextUtils.isEmpty(result.iconInfo?.shopIcon) && TextUtils.isEmpty(result.adInfo?.img)) {
            vsBanner?.visibility = View.GONE
        } else {
            // Returning early here also skips the popupType 3 check below. So a banner the user
            // closed suppresses that popup.
            if (bannerClosed) {
                return
            }
            vsBanner?.visibility = View.VISIBLE
            bannerImage?.visibility = View.VISIBLE
            iv_banner_open?.visibility = View.GONE
        }
        // This uses presenter. without ?. unlike the calls above, so it assumes a presenter
        // exists. initData creates one only for public rooms.
        if (result.popupType == 3) {
            presenter.showPopup(mLiveRoomId)
        }
    }

    override fun onSavePoster() {
        tracker.track("share_item_click", pageName, ObjectInfo().putObjectId(objectId).also { o -> o.putName("保存海报") })
        shareInfo?.savePoster()
        // The poster dialog is dismissed 1.5 s after saving. It is posted through heartLayout, so
        // nothing is dismissed when heartLayout is null. The state-loss variant allows this to run
        // after the state has been saved.
        heartLayout?.postDelayed({
            shareInfo?.dismissAllowingStateLoss()
        }, 1500)
    }

    override fun buildBaseParams(): HashMap<Any, Any> {
        return hashMapOf(
                "entity_type" to 35,
                "entity_id" to mLiveRoomId
        )
    }

    override fun getObjectId(): String {
        return mLiveRoomId
    }

    open fun buildStatParams(): HashMap<Any, Any> {
        val params: HashMap<Any, Any> = hashMapOf(
                "phone" to PhoneHasher.hash(phone),
                "webcast_id" to (entity?.id ?: ""),
                "user_id" to (entity?.userId ?: ""),
                "title" to (entity?.title ?: ""),
                "self_url" to String.format("app://%s/%s", MyApp.getInstance().packageName, pageName)
        )
        params.putAll(CommonParams.getCommonParams(context))
        return params
    }

    override fun getShareTitle(): String? {
        return title
    }

    override fun getShareInfo(): HashMap<String, Any> {
        return CommonParams.getActivityParams(activity)
    }

    fun buildOrderParams(): HashMap<Any, Any> {
        // roleType 4 is set by bindRoomInfo for room role 0, which is a shop room. The form then
        // carries only shop data. Other roles carry the room's webcast fields.
        return if (roleType == 4) {
            hashMapOf(
                    "self_url" to (iconBean?.cuxiaoAdInfo?.detailUrl ?: String.format("app://%s/%s", MyApp.getInstance().packageName, pageName)),
                    "shop_id" to shopId,
                    "phone" to phone
            )
        } else {
            hashMapOf(
                    "self_url" to (iconBean?.cuxiaoAdInfo?.detailUrl ?: String.format("app://%s/%s", MyApp.getInstance().packageName, pageName)),
                    "webcast_id" to (entity?.id ?: ""),
                    "user_id" to (entity?.userId ?: ""),
                    "title" to (entity?.title ?: ""),
                    "phone" to phone
            )
        }
    }

    fun slideBanner() {
        val width = vsBanner?.measuredWidth?.toFloat() ?: 0f
        // Closing slides the banner from 0 to its measured width, off to the right. Opening slides
        // it back. If vsBanner is not yet measured, the width is 0 and the slide does not move the
        // banner.
        bannerAnimator?.setFloatValues(if (bannerClosed) 0f else width, if (bannerClosed) width else 0f)
        if (bannerAnimator == null) ObjectAnimator.ofFloat(vsBanner, "translationX", if (bannerClosed) 0f else width, if (bannerClosed) width else 0f)
                ?.apply {
                    // The first call adds one 500 ms animator to the shared mAnimatorSet2, and
                    // later calls reuse it with new values. onStop cancels this set.
                    duration = 500
                    mAnimatorSet2.play(this)
                    bannerAnimator = this
                }
        // The earlier end listener is removed and a new one added after start, so the set keeps
        // one. The end handler reads bannerClosed at the time it runs.
        mAnimatorSet2.removeAllListeners()
        mAnimatorSet2.start()
        mAnimatorSet2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                if (isBannerClosed()) {
                    iv_banner_open?.visibility = View.VISIBLE
                    ToastUtils3.showHint("可点击展开图标")
                } else {
                    bannerImage?.visibility = View.VISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}
        })
    }

    fun onAdClick() {
        // A cpt ad opens the link that bindAdBanner stored in siv_banner's tag. Any other ad type
        // reports click urls and opens order form 61.
        if (adBean?.adType?.toLowerCase(Locale.ROOT) == "cpt") {
            Router.openUrl(activity, siv_banner.tag as String)
        } else {
            openClickUrls(true)
            navigateTo(1, 61)
        }
        tracker.track("ad_click", getStatKey(), ObjectInfo().putEntity("0"))
    }

    fun onCouponClick() {
        brandId = 0
        var orderType: Int
        var statKey: String
        var objProp: String? = null
        // roleType 1 and 2 are designer rooms, where popupType picks the form: 1 gives 45, 2 gives
        // 29, and 3 gives 77. For 3, the brand picker (navigation 9) is opened first when brands
        // exist. An unknown popupType yields order type 0, which navigateTo case 1 ignores.
        // roleType 3 opens nothing.
        when (roleType) {
            1, 2 -> {
                var navigationType = 1
                statKey = "live_reservation_sjs_click"
                orderType = when (iconBean?.popupType) {
                    1 -> 45
                    2 -> 29
                    3 -> {
                        statKey = "live_reservation_dg_click"
                        if (!brands.isNullOrEmpty()) navigationType = 9
                        77
                    }
                    else -> 0
                }
                objProp = entity?.userId
                tracker.track(statKey, getStatKey(), ObjectInfo().putObjectId(objProp))
                navigateTo(navigationType, orderType)

            }
            4 -> {
                tracker.track("live_reservation_dp_click", getStatKey(), ObjectInfo().putObjectId(entity?.shopInfo?.shopId.toString()))
                navigateTo(1, 29)
            }
        }

        // This is also true when iconBean is null, because null != 0.
        if (iconBean?.shopId != 0) {
            openClickUrls(false)
        }
    }

    fun onShareClick() {
        when (shareType) {
            0 -> onShareButtonClick()
            1 -> navigateTo(4, 0)
            2 -> {
                shareEntity?.let {
                    // Both startTime and entity are forced non-null here. startTime is in seconds
                    // and is scaled to milliseconds for formatting.
                    val time = DateUtils.format(entity?.startTime!! * 1000, "MM月dd日HH:mm")
                    // The values are joined into the JSON by hand without escaping. A quote in any
                    // share field would break the JSON.
                    val params = "{\"share_title\":\"" + it.getShareTitle() + "\",\"share_desc\":\"" + it.getShareDesc() + "\",\"share_link\":\"" + it.getShareLink() + "\",\"share_img_url\":\"" + it.getShareImgUrl() + "\",\"title\":\"" + it.getShareTitle() + "\",\"cover\":\"" + entity!!.cover + "\",\"start_time\":\"" + time + "\",\"zhiboId\":\"" + mLiveRoomId + "\"}"
                    startActivity(RNRouterDialogActivity.createIntent(context, "lucky_incentive", params, true))
                    activity?.overridePendingTransition(0, 0)
                }
            }
        }
    }

    fun closeBanner() {
        bannerImage?.visibility = View.GONE
        bannerClosed = true
        slideBanner()
    }

    fun onFollowClick() {
        presenter.follow(shopId.toString(), "1")
    }

    @SuppressLint("SetTextI18n")
    override fun updateViewerCount(numUsers: String) {
        when {
            // The parse happens only after the empty check. A string that is not a number, or one
            // that overflows Int, still throws here.
            numUsers.isNotEmpty() && numUsers.toInt() > 0 -> {
                viewerCountText.visibility = View.VISIBLE
                entity?.let {
                    // countMethod is assumed to be non-null here.
                    if (it.countMethod.toLowerCase() == "b") {
                        val minute: Long = (it.endTime - it.startTime) / 60
                        // Count method "b" adds a term based on time to the scaled user count. The
                        // times are treated as seconds. For example, 5 users, randomNum 3, a
                        // 3600-second room and countFactor 2 give 5*3 + 60*2 = 135.
                        viewCount = numUsers.toInt() * it.randomNum + minute * it.countFactor
                        viewerCountText.text = "${formatCount(viewCount)} 观看"
                    } else {
                        viewCount = numUsers.toLong() * it.randomNum
                        viewerCountText.text = "${formatCount(viewCount)} 观看"
                    }
                }

            }
            else -> viewerCountText.visibility = View.GONE
        }
    }

    fun formatCount(num: Long): String {
        // Values below 10,000 are shown as plain digits.
        return if (num >= 10_000) {
            // ROUND_UP rounds away from zero to one decimal place. For example, 12001 becomes
            // 1.3w, not 1.2w. 10000 becomes 1.0w.
            val bigDecimal: BigDecimal = BigDecimal(num).divide(BigDecimal(10_000), 1, BigDecimal.ROUND_UP)
            "${bigDecimal}w"
        } else num.toString()
    }

    fun sendHeartbeat() {
        if (mIsPublic) {
            presenter.heartbeat()
        }
    }

    internal fun requestRefresh() {
        if (mIsPublic) {
            presenter.refresh()
        }
    }

    fun isBannerClosed(): Boolean {
        return bannerClosed
    }

    fun getStatKey(): String {
        return pageName + "_" + objectId
    }

    fun onRoomInfoClick() {
        when (roleType) {
            1 -> {
                tracker.track("designer_page_click", getStatKey(), ObjectInfo().putObjectId(designerId))
                Router.openUrl(activity, linkUrl)
            }
            2 -> startActivity(InfoUserActivity.createIntent(activity, entity?.userId))
            4 -> {
                tracker.track("decoration_shop_click", getStatKey(), ObjectInfo().putObjectId(shopId.toString()))
                Router.openUrl(activity, linkUrl)
            }
        }
    }

    fun trackJiliClick(close: Boolean) {
        val handleText = when (shareType) {
            1 -> "领取"
            2 -> "抽奖"
            0 -> "分享"
            else -> ""
        }
        tracker.track(if (close) "live_close_jili_click" else "live_jili_click", getStatKey(), ObjectInfo().also { o -> o.putName(handleText) })
    }

    fun initHeartDrawables() {
        heartLayout?.setAnimalTime(2000)
        heartLayout?.setDrawableIds(intArrayOf(
                R.drawable.ic_live_like1,
                R.drawable.ic_live_like2,
                R.drawable.ic_live_like3,
                R.drawable.ic_live_like4,
                R.drawable.ic_live_like5,
                R.drawable.ic_live_like6,
                R.drawable.ic_live_like7,
                R.drawable.ic_live_like8,
                R.drawable.ic_live_like9,
                R.drawable.ic_live_like10,
                R.drawable.ic_live_like11
        ))
    }


    fun onLikeClick() {
        heartLayout?.addHeart()
        presenter?.like()
        likeButton?.setImageResource(R.drawable.live_liked)
    }

    abstract fun getLikeButton(): ImageView?

    abstract fun getBannerView(): ImageView?

    abstract fun getGiftImage(): ImageView?

    abstract fun getViewerCountText(): TextView

    abstract fun getControlGroup(): Group

    abstract fun getFollowerCountText(): TextView?

    abstract fun getBadgeText(): TextView

    abstract fun getVideoView(): JiaVideoView2

    abstract fun getFollowText(): TextView

    abstract fun setupVideoViews()


    fun openClickUrls(ad: Boolean) {
        val urls = if (ad) {
            iconBean?.adInfo?.clickUrls
        } else {
            iconBean?.cuxiaoAdInfo?.clickUrls
        }
        presenter?.reportUrls(urls.orEmpty())
    }


    open fun exitFullScreen() {

    }

    fun openBanner() {
        iv_banner_open?.visibility = View.GONE
        bannerClosed = false
        slideBanner()
    }

    fun bindRoomInfo() {
        entity?.let {
            if (it.direction == 1) {
                getVideoView().setFullScreenStyle(1)
            }
            context?.let { ctx ->
                getVideoView().progressBar.setProgressDrawable(ContextCompat.getDrawable(ctx, R.drawable.n_jz_bottom_progress_t30w))
                getVideoView().bottomProgressBar.setProgressDrawable(ContextCompat.getDrawable(ctx, R.drawable.n_jz_bottom_progress_t30w))
            }
            getVideoView().setUp(it.videoUrl)
            shopId = it.shopId
            title = it.title
            shareEntity = it.share
            val designer = it.designer

            when (it.role) {
                1 -> {
                    // Role 1 without a designer is treated as roleType 2, which onRoomInfoClick
                    // routes to the user page, not to a link.
                    if (it.designer == null) {
                        roleType = 2
                        logoUrl = it.companyLogo
                        companyName = it.company
                    } else {
                        roleType = 1
                        designer?.let { designerBean ->
                            logoUrl = designerBean.photo
                            companyName = designerBean.accountName
                            descText = "从业" + designerBean.workYears.toString() + "年 " + "案例" + designerBean.caseCount + "套"
                            linkUrl = designerBean.linkUrl
                            designerId = designerBean.userId
                        }
                    }
                }
                3 -> {
                    roleType = 3
                    logoUrl = it.companyLogo
                    companyName = it.company
                }
                0 -> {
                    roleType = 4
                    it.shopInfo?.let { shopInfo ->
                        logoUrl = shopInfo.shopLogo
                        companyName = shopInfo.shopName
                        if (!TextUtils.isEmpty(shopInfo.toupaiName))
                            topLevelText = shopInfo.toupaiName
                        if (!TextUtils.isEmpty(shopInfo.goodPercent))
                            // descText starts empty, so this yields for example "好评率98". The exact
                            // value "好评率0" is shown below as no reviews yet.
                            descText += "好评率" + shopInfo.goodPercent
                        linkUrl = shopInfo.linkUrl
                        followed = shopInfo.followed == 1
                    }
                }
            }
            iv_head.setImageUrl(logoUrl)
            tv_nickname.text = companyName
            topLevelText?.let { topLevel ->
                if (!TextUtils.isEmpty(topLevel)) {
                    tv_top_level.visibility = View.VISIBLE
                    tv_top_level.text = topLevel
                }
            }
            if (TextUtils.isEmpty(descText)) {
                tv_live_room_desc.visibility = View.GONE
            } else {
                tv_live_room_desc.text = if ("好评率0" == descText) "暂无评价" else descText
            }


            // The follow button is shown only for shop rooms. Its initial state comes from
            // shopInfo.followed.
            if (roleType == 4) {
                val visibility = if (followed) View.GONE else View.VISIBLE
                getFollowText()?.visibility = visibility
            }
        }
    }

    fun updateShareIcon(isLogin: Boolean) {
        iconBean?.run {
            val isGif: Boolean
            // When logged out, the share icon is always the share icon. When logged in, it is the
            // datagram icon until a DatagramEvent sets hasGetDatagram, and then the lottery icon.
            // shareType changes only when the matching icon URL is present, so it otherwise keeps
            // its previous value.
            if (!isLogin) {
                if (!TextUtils.isEmpty(iconInfo?.shareIcon)) {
                    shareType = 0
                }
                isGif = iconInfo?.shareIcon?.endsWith("gif") == true
                siv_share?.setImageUrlWithFlag(iconInfo?.shareIcon, isGif)
                giftImage?.setImageResource(R.drawable.ic_live_gift)
                siv_share?.visibility = View.VISIBLE
            } else {
                when {
                    hasGetDatagram -> {
                        if (!TextUtils.isEmpty(iconInfo?.lotteryIcon)) {
                            shareType = 2
                        }
                        isGif = iconInfo?.lotteryIcon?.endsWith("gif") == true
                        siv_share?.setImageUrlWithFlag(iconInfo?.lotteryIcon, isGif)
                        giftImage?.setImageResource(R.drawable.ic_live_award)
                        siv_share?.visibility = View.VISIBLE
                    }
                    else -> {
                        if (!TextUtils.isEmpty(iconInfo?.datagramIcon)) {
                            shareType = 1
                        }
                        isGif = iconInfo?.datagramIcon?.endsWith("gif") == true
                        siv_share?.setImageUrlWithFlag(iconInfo?.datagramIcon, isGif)
                        giftImage?.setImageResource(R.drawable.ic_live_gift)
                        siv_share?.visibility = View.VISIBLE
                    }
                }

            }
        }
    }

    fun onShareButtonClick() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            exitFullScreen()
        }

        shareEntity?.let {
            var bean: ShareBean? = ShareBean()
            bean?.title = it.getShareTitle()
            bean?.imageUrl = it.getShareImgUrl()
            bean?.extra = it.getShareDesc()
            var url = it.getShareLink()
            // A literal "city" in the title is replaced with the current city name. device_id is
            // always added as the first query parameter, and user_id is added only when logged in.
            // This assumes the share link has no query string of its own.
            if (bean!!.title.contains("city")) {
                bean.title = bean.title.replace("city", DataManage.readCityName())
            }
            url += "?device_id=" + ServerConfig.getInstance().deviceId
            if (DataManage.isLoggedIn()) {
                url += "&user_id=" + DataManage.getUserId()
            }
            bean.url = url
            val snapshotEntity = SnapshotEntity()
            if (entity != null) {
                snapshotEntity.title = bean.title
                snapshotEntity.imgUrl = entity?.cover
                snapshotEntity.description = DateUtils.format(entity?.startTime!! * 1000, "MM月dd日HH:mm") + "在线直播"
                snapshotEntity.code = url
            }
            // The -1 and true flags are passed to buildShareContent as they are. The returned
            // dialog is kept so the save and share handlers can read its path.
            shareInfo = buildShareContent(bean, -1, true, snapshotEntity)
        }
    }

    // navigationType selects the child page to add, orderType the order form it shows
    fun navigateTo(navigationType: Int, orderType: Int) {
        val fragmentTransaction: FragmentTransaction? = fragmentManager?.beginTransaction()
        when (navigationType) {
            1 -> {
                val shopId = entity?.shopInfo?.shopId.toString()
                when (orderType) {
                    // Type 29 carries the loaded coupons. 61 and 77 use the plain order form. The
                    // shop id is converted with toString, so a missing shopInfo sends "null".
                    29 -> fragmentTransaction?.add(LiveOrderFragment.createWithCoupons(orderType, getStatKey(), shopId, cuxiaoInfos), null)

                    45 -> fragmentTransaction?.add(LiveDesignerOrderFragment.create(companyName, logoUrl), null)

                    61, 77 -> fragmentTransaction?.add(LiveOrderFragment.create(orderType, getStatKey(), shopId), null)
                }
            }
            2 -> fragmentTransaction?.add(OrderPageFactory.create(29), null)
            3 -> fragmentTransaction?.add(OrderPageFactory.create(45), null)
            4 -> fragmentTransaction?.add(LiveOrderParams.create(logoUrl, companyName,
                    buildOrderParams(), getStatKey(), roleType), null)
            6 -> fragmentTransaction?.add(OrderPageFactory.create(61), null)
            7 -> fragmentTransaction?.add(OrderPageFactory.create(77), null)
            9 ->
                fragmentTransaction?.add(LiveSelectBrandFragment.newInstance(brands), "LiveSelectBrandFragment")
        }
        // These child pages are added without a container, each with its own transaction that is
        // committed right away. A commit after state has been saved would throw.
        fragmentTransaction?.commit()
    }

    fun startRefreshTimer() {
        // Every onResume builds a new Timer and cancels the old one. onStop cancels and nulls
        // it, so only one refresh timer runs while the fragment is visible.
        refreshTimer?.cancel()
        refreshTimer = Timer().apply {
            schedule(object : TimerTask() {
                // java.util.Timer runs this on its own background thread, not the main thread, so
                // both calls go through the presenter from a worker thread. The delay of 0 fires
                // one heartbeat and one refresh at once on every resume, then repeats every
                // STATUS_REQUEST_INTERVAL (300000 ms, five minutes).
                override fun run() {
                    sendHeartbeat()
                    requestRefresh()
                }
            }, 0, STATUS_REQUEST_INTERVAL)
        }
    }

    fun startHeartTimer() {
        heartTimer?.cancel()
        heartTimer = Timer().apply {
            schedule(object : TimerTask() {
                // Also runs on the Timer thread. addHeart touches views, so it is posted back to
                // heartLayout's thread. The finishing check stops hearts from being queued after
                // the activity starts to close.
                override fun run() {
                    if (activity != null && activity?.isFinishing == false) {
                        heartLayout?.post {
                            heartLayout?.addHeart()
                        }
                    }
                }
            }, 0, 600)
        }
    }


    fun goToLogin() {
        // The progress indicator is shown before the login screen opens. It is not hidden in this
        // class.
        showProgress()
        startActivity(LoginByPhoneActivity.createIntent(context))
    }

    abstract fun getBannerLayout(): ConstraintLayout?

    fun updateGiftIcon() {
        updateShareIcon(true)
    }

    fun bindAdBanner(adInfo: LiveIconEntity.LiveAdBean?) {
        if (adInfo != null) {
            adBean = adInfo
            siv_banner?.tag = adInfo.link
            if (!TextUtils.isEmpty(adInfo.img)) {
                siv_banner?.setImageUrlWithFlag(adInfo.img, adInfo.img?.endsWith("gif") == true)
                siv_banner?.visibility = View.VISIBLE
            }
            adInfo.showUrls?.let {
                presenter?.reportUrls(it)
            }
        }
    }

    fun loadData() {
        presenter?.requestData()
    }

    override fun onLotteryClick() {
        navigateTo(6, 0)
    }

    override fun onPrizeClick() {
        navigateTo(2, 0)
    }

    override fun onError(error: String) {
    }

    override fun onRoomDetail(entity: LiveRoomDetailEntity) {

    }
}
