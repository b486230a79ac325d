package com.selsavex.zixun.ui.live

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.source.UrlSource
import com.aliyun.vodplayerview.constants.PlayParameter
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.bonree.sdk.agent.engine.external.ActivityInfo
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BeautyConfig
import androidx.core.content.ContextCompat
import com.selsavex.zixun.BrandSelectEvent
import com.selsavex.zixun.CalendarRemindHelper
import com.selsavex.zixun.ConnectHintEvent
import com.selsavex.zixun.ConnectStateEvent
import com.selsavex.zixun.CountDownFormatter
import com.selsavex.zixun.DateUtils
import com.selsavex.zixun.DensityUtil
import com.selsavex.zixun.DimenUtil
import com.selsavex.zixun.DismissProgressEvent
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.FloatDataManage
import com.selsavex.zixun.FloatingPreviewWindow
import com.selsavex.zixun.FollowDialogEvent
import com.selsavex.zixun.IconLoadedEvent
import com.selsavex.zixun.LiveChatInputFragment
import com.selsavex.zixun.LiveConnectTypeFragment
import com.selsavex.zixun.LiveDatagramFragment
import com.selsavex.zixun.LiveEndEvent
import com.selsavex.zixun.LiveOrderSuccessFragment
import com.selsavex.zixun.LiveQuickMsgFragment
import com.selsavex.zixun.Logger
import com.selsavex.zixun.LoginHelper
import com.selsavex.zixun.NumberFormatUtils
import com.selsavex.zixun.ObjectInfoUtils
import com.selsavex.zixun.PermissionHelper2
import com.selsavex.zixun.PermissionRequest
import com.selsavex.zixun.QuickMessageEvent
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.ReservationEvent
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.live.LiveBrandEntity
import com.selsavex.zixun.model.live.LiveIconEntity
import com.selsavex.zixun.reactnative.RNRouterDialogActivity
import com.selsavex.zixun.ui.live.fragment.LiveDesignerOrderFragment
import com.selsavex.zixun.ui.live.fragment.LiveOrderFragment
import com.selsavex.zixun.ui.live.fragment.LiveSelectBrandFragment
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity
import com.selsavex.zixun.widget.jia.JiaProgressBar
import com.selsavex.zixun.widget.jia.JiaVideoView2
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import com.wapchief.likestarlibrary.like.TCHeartLayout
import io.agora.rtm.LocalInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import kotlinx.android.synthetic.main.activity_live_audience.*
import java.math.BigDecimal
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Audience side of a live room. Playback uses the Aliyun player when the room has an advertiser
 * and an RTMP URL; otherwise, or while co-hosting, it shows the RTC video grid. Orientation 0 is
 * landscape and 1 is portrait throughout.
 */
class LiveAudienceActivity : ALiveRoomActivity(), View.OnClickListener {
    /**
     * Counts consecutive EIO replays. It is reset to 0 when the player reaches state 3 and before
     * every fresh initPlayer call.
     */
    private var playRetryCount: Int = 0
    private var nicknameView: TextView? = null
    private var abnormalHintView: View? = null
    private var playerView: AliyunVodPlayerView? = null
    private var heartLayout: TCHeartLayout? = null
    private var bannerImage: JiaSimpleDraweeView? = null
    private var bannerLayout: ConstraintLayout? = null
    private var bannerContainer: View? = null
    private var bannerCloseView: ImageView? = null
    private var bannerOpenView: ImageView? = null
    private var remindLayout: View? = null
    private var videoLayout: FrameLayout? = null
    private var fullScreenPlayView: ImageView? = null
    private var chatView: View? = null
    private var shView: View? = null
    private var chatLayout: View? = null
    private var likeView: ImageView? = null
    private var shareView: View? = null
    private var backView: View? = null
    private var topLayout: View? = null
    private var couponImage: JiaSimpleDraweeView? = null
    private var shareImage: JiaSimpleDraweeView? = null
    private var connectView: ImageView? = null
    private var followView: TextView? = null
    private var liveGuideLayout: View? = null
    private var shareTipView: ImageView? = null
    private var supportView: TextView? = null
    private var publicGroup: Group? = null
    private var messageCloseView: ImageView? = null
    private var messageCloseFullView: ImageView? = null
    private var liveRoomInfoView: View? = null
    private var loadingLayout: View? = null
    private var progressBar: JiaProgressBar? = null
    private var animationImage: JiaSimpleDraweeView? = null
    private var rankView: TextView? = null
    private var rankLandscapeView: TextView? = null
    private var rankLayout: ConstraintLayout? = null
    private var rankLandscapeLayout: ConstraintLayout? = null
    private var connectTextView: TextView? = null
    private var bottomGradientLayout: FrameLayout? = null

    private var heartTimer: Timer? = null
    private var animatorSet: AnimatorSet? = null
    private var httpUrl: String? = ""
    private var startTimeMillis: Long = 0
    private var playUrl: String? = null
    private var rtcManager: FloatingPreviewWindow? = null
    private var localInvitation: LocalInvitation? = null
    /**
     * The first resume of a non-player room delays the state refresh by 10 s so the remote stream
     * has time to arrive before the abnormal hint shows.
     */
    private var firstResume = true

    private var previewVideoView: JiaVideoView2? = null
    /**
     * Set only when a non-blank preview video was inflated. It gates preview playback, pause and
     * release, and it also blocks orientation handling while the room is still waiting to start.
     */
    private var hasPreviewVideo = false
    /**
     * Set when the user follows from the follow dialog, so onFollowSuccess finishes the activity
     * one second later.
     */
    private var invitationAccepted: Boolean = false

    // 0 share, 1 datagram, 2 lottery
    private var clickAction = 0

    // Icon tapped in landscape, handled after rotating back to portrait: 1 coupon, 2 share icon, 3 banner
    private var iconType = 0
    var isBannerHide = false
    private var brandId: Long = 0
    var countDownTimer: CountDownTimer? = null
    private var statusBarHeight: Int = 0
    private var isAudioOnly = false

    val mAnimatorSet2: AnimatorSet by lazy { AnimatorSet() }

    private val hideMessageRunnable = Runnable {
        messageList?.visibility = View.GONE
        messageCloseView?.setImageResource(R.drawable.live_message_close)
        messageCloseFullView?.setImageResource(R.drawable.live_message_close)
        showGestureGuide()
    }

    /**
     * Posted with finishDelay when the state becomes 0 (no stream). updateLiveState and onStop
     * remove it, so any other state cancels the pending finish.
     */
    val m3MinTimerRunnable: Runnable by lazy { Runnable { onLiveFinished() } }

    private var cuxiaoInfos: List<LiveIconEntity.CuxiaoInfoBean> = ArrayList()
    private var brands: List<LiveBrandEntity.LiveBrandBean> = ArrayList()

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_live_audience
    }

    @PermissionRequest(141)
    private fun addRemind() {
        // Adds a calendar event at startTimeMillis. Permission request 141 re-enters here through
        // the annotation once the permission is granted.
        CalendarRemindHelper().addEvent(
            getContext(),
            roomDetail?.title,
            "您预约的直播《${roomDetail?.title}》马上开播啦，戳我立即观看，${roomDetail?.linkUrl}",
            startTimeMillis,
            120,
            5,
            object : CalendarRemindHelper.Callback {
                // The reminded flag is stored per room, so initRemind can show the disabled button
                // again on a later visit.
                override fun onSuccess() {
                    UserManager.setReminded(roomId, true)
                    setRemindState()
                }
            })
    }

    private fun initListener() {
        cl_root.findViewById<View>(R.id.iv_share)?.setOnClickListener(this)
        likeView?.setOnClickListener(this)
        chatView?.setOnClickListener(this)
        cl_root.findViewById<View>(R.id.rl_live_room_info)?.setOnClickListener(this)
        cl_root.findViewById<View>(R.id.tv_remind)?.setOnClickListener(this)
        connectView?.setOnClickListener(this)
        cl_root.findViewById<View>(R.id.iv_quick_msg)?.setOnClickListener(this)
        bannerImage?.setOnClickListener(this)
        bannerCloseView?.setOnClickListener(this)
        bannerOpenView?.setOnClickListener(this)
        fullScreenPlayView?.setOnClickListener(this)
        backView?.setOnClickListener(this)
        followView?.setOnClickListener(this)
        couponImage?.setOnClickListener(this)
        shareImage?.setOnClickListener(this)
        shView?.setOnClickListener(this)
        liveGuideLayout?.setOnClickListener(this)
        messageCloseView?.setOnClickListener(this)
        messageCloseFullView?.setOnClickListener(this)
        rankLayout?.setOnClickListener(this)
        rankLandscapeLayout?.setOnClickListener(this)
        cl_root.findViewById<View>(R.id.tv_call_broadcaster)?.setOnClickListener(this)
    }

    private fun initRoomInfo() {
        roomDetail?.let { bean ->
            cl_root.findViewById<JiaSimpleDraweeView>(R.id.iv_head)?.setImageUrl(companyLogo)
            nicknameView?.text = companyName
            if (!TextUtils.isEmpty(shopToupaiName)) {
                val levelView = cl_root.findViewById<TextView>(R.id.tv_top_level)
                levelView?.visibility = View.VISIBLE
                levelView?.text = shopToupaiName
            }

            val descView = cl_root.findViewById<TextView>(R.id.tv_live_room_desc)
            if (TextUtils.isEmpty(summaryText)) {
                descView?.visibility = View.GONE
            } else {
                descView?.text = summaryText
            }

            // Without an advertiser the second info line is hidden and the nickname gets a 4dp
            // bottom margin to stay aligned.
            if (!isPublic) {
                findCachedView(R.id.rl_room_component_second_line)?.visibility = View.GONE
                nicknameView?.layoutParams?.apply {
                    (this as ConstraintLayout.LayoutParams).bottomMargin = DimenUtil.dip(this@LiveAudienceActivity, 4f)
                }
            }

            httpUrl = bean.videoUrl

            // Pre-start handling only applies when liveType is 1 and the status reads "待开播".
            // startTime is in seconds, so it is multiplied by 1000 for millisecond APIs.
            if (bean.liveType == 1 && "待开播" == bean.statusStr) {
                startTimeMillis = bean.startTime * 1000L
                initRemind()
                initPrerecordedVideo()
            }

            // An advertiser room with an RTMP URL plays through the Aliyun player and hides the
            // RTC grid. When liveStatus is 1 (not started) the player is not created yet; the
            // broadcaster's "start" message creates it later.
            if (isPublic && !bean.rtmpUrl.isNullOrBlank()) {
                primaryVideoGrid?.visibility = View.GONE
                abnormalHintView?.visibility = View.GONE
                playUrl = bean.rtmpUrl
                if (liveStatus != 1) {
                    showLoading()
                    initPlayer(playUrl)
                }
            } else {
                // All other rooms use the RTC grid, with the abnormal hint shown until a remote
                // video state arrives.
                if (liveStatus != 1) {
                    showLoading()
                }
                primaryVideoGrid?.visibility = View.VISIBLE
                playerView?.visibility = View.GONE
                showAbnormal()
            }
            // roleType 4 shows the follow button only when isFollowed is false.
            if (roleType == 4) {
                followView?.visibility = if (isFollowed) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            updateVideoSize()
        }
    }

    fun onBannerClick() {
        // A "cpt" ad opens the link stored in the banner tag. Any other type reports the click
        // URLs and opens the order panel with order type 61.
        val adType = adBean?.adType?.toLowerCase(Locale.ROOT)
        if ("cpt" == adType) {
            Router.open(this, bannerImage?.tag as String?)
        } else {
            reportClick(true)
            showPanel(1, 61)
        }
        tracker.trackEvent("ad_click", pageId, ObjectInfo().putEntity("0"))
    }

    /**
     * brandId is cleared so a brand picked earlier is not attached to this new reservation.
     */
    fun onCouponClick() {
        brandId = 0L
        when (roleType) {
            1, 2 -> {
                val popupType = iconBean?.popupType
                var orderType = 29
                var panelType = 1
                var event = "live_reservation_sjs_click"
                // popupType 1 maps to order type 45; 2 keeps the default 29; 3 maps to 77 and
                // opens the brand picker (panel 9) when brands were loaded; any other value maps
                // to order type 0.
                when (popupType) {
                    1 -> orderType = 45
                    2 -> {
                    }
                    3 -> {
                        orderType = 77
                        if (!brands.isNullOrEmpty()) {
                            panelType = 9
                        }
                        event = "live_reservation_dg_click"
                    }
                    else -> orderType = 0
                }
                val info = ObjectInfo()
                info.putObjectId(roomDetail?.userId)
                tracker.trackEvent(event, pageId, info)
                showPanel(panelType, orderType)
            }
            4 -> {
                val info = ObjectInfo()
                info.putObjectId(roomDetail?.shopInfo?.shopId.toString())
                tracker.trackEvent("live_reservation_dp_click", pageId, info)
                showPanel(1, 29)
            }
        }
        // Promotion click URLs are reported unless the icon data exists with shopId 0.
        if (iconBean == null || iconBean?.shopId != 0) {
            reportClick(false)
        }
    }

    fun sendGift() {
        // clickAction is chosen by initLotterySendImage: 0 share, 1 datagram panel, 2 lottery
        // dialog.
        when (clickAction) {
            0 -> share()
            1 -> showPanel(4, 0)
            2 -> {
                val entity = shareEntity
                if (entity != null) {
                    // roomDetail is forced non-null here. The JSON is assembled by string
                    // concatenation with no escaping, so quotes in the share fields pass through
                    // raw.
                    val startTime = DateUtils.format(roomDetail!!.startTime * 1000L, "MM月dd日HH:mm")
                    val value = "{\"share_title\":\"${entity.shareTitle}\",\"share_desc\":\"${entity.shareDesc}\"," +
                            "\"share_link\":\"${entity.shareLink}\",\"share_img_url\":\"${entity.shareImgUrl}\"," +
                            "\"title\":\"${entity.shareTitle}\",\"cover\":\"${roomDetail!!.cover}\"," +
                            "\"start_time\":\"$startTime\",\"zhiboId\":\"$roomId\"}"
                    startActivity(RNRouterDialogActivity.createIntent(this, "lucky_incentive", value, true))
                    overridePendingTransition(0, 0)
                }
            }
        }
    }

    fun closeBanner() {
        bannerCloseView?.visibility = View.GONE
        isBannerHide = true
        animateBanner()
    }

    /**
     * Checks run in a fixed order. An active connection asks to end it, a room not yet started
     * shows a toast, a guest is sent to login, and an open preview window cancels the pending
     * invite. Only after all of these is the connect status requested.
     */
    fun onConnectClick() {
        if (isConnected()) {
            EventBus2.getInstance().post(ConnectStateEvent(2))
            return
        }
        if (liveStatus == 1) {
            ToastUtils3.showCenter("主播未开播")
            return
        }
        if (!UserManager.isLogin()) {
            toLogin()
            return
        }
        if (rtcManager?.isShowing() == true) {
            EventBus2.getInstance().post(ConnectStateEvent(1))
            return
        }
        presenter.requestConnectStatus(roomId)
    }

    /**
     * While co-hosting, advertiser rooms stop the CDN player and unmute RTC streams so only one
     * source plays.
     */
    private fun switchToRtc() {
        muteAllRemote(false)
        primaryVideoGrid?.visibility = View.VISIBLE
        playerView?.visibility = View.GONE
        if (isPublic) {
            playerView?.onStop()
        }
        showAbnormal()
    }

    /**
     * Returns from RTC to the CDN player: it mutes RTC, hides both grids, resumes the player and
     * leaves the channel.
     */
    fun switchToPlayer() {
        muteAllRemote(true)
        primaryVideoGrid?.visibility = View.GONE
        secondaryVideoGrid?.visibility = View.INVISIBLE
        abnormalHintView?.visibility = View.GONE
        playerView?.visibility = View.VISIBLE
        if (isPublic) {
            playerView?.onResume()
        }
        removeRemoteVideos()
        rtcEngine?.leaveChannel()
    }

    fun follow() {
        presenter.follow(shopId.toString(), "1")
    }

    fun createLocalInvitation() {
        // The callee id is hostUserId with a "qj_" prefix, the same form used for the peer messages in
        // sendPeerMessage.
        val invitation = rtmClient?.rtmCallManager?.createLocalInvitation("qj_$hostUserId")
        invitation?.content = userName
        localInvitation = invitation
    }

    /**
     * Formats as HH:mm:ss with two-digit padding; hours are not capped at 24. For example,
     * 3,725,000 ms gives "01:02:05", and zero or a negative value gives "00:00:00".
     */
    fun formatDuration(millis: Long): String {
        if (millis <= 0L) {
            return "00:00:00"
        }
        val seconds = millis / 1000
        val hours = (seconds / 3600).toInt()
        val minutes = (seconds % 3600 / 60).toInt()
        val secs = (seconds % 60).toInt()
        return (if (hours >= 10) hours.toString() else "0$hours") + ":" +
                (if (minutes >= 10) minutes.toString() else "0$minutes") + ":" +
                (if (secs >= 10) secs.toString() else "0$secs")
    }

    fun openShopPage() {
        // A room that has started records float-window data, so the stream can continue in a
        // floating window on the shop page.
        if (liveStatus != 1) {
            FloatDataManage.getInstance().setShowFloat(true)
            FloatDataManage.getInstance().setLandscape(roomDetail?.direction == 1)
            FloatDataManage.getInstance().setFloatUrl(httpUrl)
        }
        Router.open(this, linkUrl)
    }

    fun onRoomInfoClick() {
        // Room-info taps are ignored while co-hosting so leaving the room does not break the call.
        if (isConnected()) {
            return
        }
        when (roleType) {
            1 -> {
                tracker.trackEvent("designer_page_click", pageId, ObjectInfo().putObjectId(roomDetail?.userId))
                openShopPage()
            }
            2 -> startActivity(InfoUserActivity.createLiveIntent(getContext(), roomDetail?.userId, true, roomId))
            4 -> {
                tracker.trackEvent("decoration_shop_click", pageId, ObjectInfo().putObjectId(shopId.toString()))
                openShopPage()
            }
        }
    }

    /**
     * States: 0 means the stream is absent, and a finish is scheduled after finishDelay; 1 means
     * not started; 2 means playing. Any call cancels a pending finish first.
     */
    fun updateLiveState(state: Int) {
        liveStatus = state
        handler.removeCallbacks(m3MinTimerRunnable)
        when (state) {
            0 -> {
                dismissLoading()
                abnormalHintView?.visibility = View.VISIBLE
                handler.postDelayed(m3MinTimerRunnable, finishDelay)
                findCachedView(R.id.rl_room_component_second_line)?.visibility = if (isPublic) View.VISIBLE else View.INVISIBLE
                showMessageList(true)
            }
            1 -> {
                abnormalHintView?.visibility = View.GONE
                findCachedView(R.id.rl_room_component_second_line)?.visibility = View.GONE
            }
            2 -> {
                dismissLoading()
                abnormalHintView?.visibility = View.GONE
                findCachedView(R.id.rl_room_component_second_line)?.visibility = if (isPublic) View.VISIBLE else View.INVISIBLE
                showMessageList(true)
            }
        }
    }

    fun trackIncentiveClick(close: Boolean) {
        val type = when (clickAction) {
            0 -> "分享"
            1 -> "领取"
            2 -> "抽奖"
            else -> ""
        }
        val event = if (close) "live_close_jili_click" else "live_jili_click"
        val pageId = getPageId()
        val info = ObjectInfo()
        ObjectInfoUtils.putContent(info, type)
        tracker.trackEvent(event, pageId, info)
    }

    fun initTCHeart() {
        heartLayout?.apply {
            setAnimalTime(2000)
            setDrawableIds(intArrayOf(R.drawable.ic_live_like1, R.drawable.ic_live_like2, R.drawable.ic_live_like3,
                    R.drawable.ic_live_like4, R.drawable.ic_live_like5, R.drawable.ic_live_like6,
                    R.drawable.ic_live_like7, R.drawable.ic_live_like8, R.drawable.ic_live_like9,
                    R.drawable.ic_live_like10, R.drawable.ic_live_like11))
        }
    }

    fun initPlayerView() {
        playerView = cl_root.findViewById(R.id.playerView)
        playerView?.setVideoScalingMode(IPlayer.ScaleMode.SCALE_TO_FILL)
        playerView?.keepScreenOn = true
        playerView?.setOnErrorListener { errorInfo ->
            println("errorInfo.code=${errorInfo?.code}，errorInfo.msg=${errorInfo?.msg}")
            // Only EIO errors are retried, up to 10 replays. After that the room is treated as
            // absent (state 0). Other errors are only logged.
            if (ErrorCode.ERROR_GENERAL_EIO.value == errorInfo.code.value) {
                if (playRetryCount < 10) {
                    playerView?.rePlay()
                    playRetryCount++
                } else {
                    updateLiveState(0)
                }
            }
        }
        playerView?.setOnStateChangedListener { newState ->
            println("newState=$newState")
            // Player state 3 is treated as playing, which moves the room to state 2 and resets the
            // retry budget.
            if (newState == 3) {
                updateLiveState(2)
                playRetryCount = 0
            }
        }
    }

    fun initPrerecordedVideo() {
        val previewVideo = roomDetail?.previewVideo
        if (previewVideo != null && !previewVideo.isBlank()) {
            hasPreviewVideo = true
            // The ViewStub can be inflated only once; calling this again would throw because the
            // stub is removed from the hierarchy.
            val viewStub = cl_root.findViewById<ViewStub>(R.id.view_stub_1)
            viewStub.layoutResource = R.layout.layout_live_preview_video
            previewVideoView = viewStub.inflate().findViewById(R.id.pre_video)
            previewVideoView?.visibility = View.VISIBLE
            if (roomDetail?.direction == 0) {
                cl_root.findViewById<ViewGroup>(R.id.fl_pre)?.visibility = View.VISIBLE
            }
            previewVideoView?.let {
                // A preview direction of 1 selects full-screen style 1; any other value selects 2.
                it.fullScreenStyle = if (roomDetail?.previewVideoDirection == 1) 1 else 2
            }
            previewVideoView?.progressBar?.progressDrawable =
                    ContextCompat.getDrawable(getContext(), R.drawable.n_jz_bottom_progress_t30w)
            previewVideoView?.bottomProgressBar?.progressDrawable =
                    ContextCompat.getDrawable(getContext(), R.drawable.n_jz_bottom_progress_t30w)
            previewVideoView?.setUp(roomDetail?.previewVideo ?: "")
            val spaceView = cl_root?.findViewById<Space>(R.id.space)
            spaceView?.layoutParams?.let {
                (it as ConstraintLayout.LayoutParams).topMargin = DensityUtil.dip2px(30f)
            }
        }
    }

    fun initRemind() {
        // A start time already in the past shows no reminder UI at all.
        val milliseconds = startTimeMillis - System.currentTimeMillis()
        if (milliseconds < 0) {
            return
        }
        updateLiveState(1)
        (remindLayout?.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                (ScreenUtils2.getScreenHeight() * 0.25).toInt() + ScreenUtils2.dp2px(42f)
        remindLayout?.visibility = View.VISIBLE
        val time = DateUtils.format(startTimeMillis, "HH:mm:ss")
        val tvLiveTime = cl_root.findViewById<TextView>(R.id.tv_live_time)
        when {
            DateUtils.isToday(startTimeMillis) -> tvLiveTime?.text = "距离今天 $time 直播还有"
            DateUtils.isTomorrow(startTimeMillis) -> tvLiveTime?.text = "距离明天 $time 直播还有"
            else -> tvLiveTime?.text = "距离 ${DateUtils.format(startTimeMillis, "yyyy.MM.dd HH:mm:ss")} 直播还有"
        }
        setCountDownTimer(milliseconds)
        if (UserManager.isReminded(roomId)) {
            setRemindState()
        }
    }

    fun initVideoLayout() {
        runOnUiThread {
            when (requestedOrientation) {
                0 -> {
                    var videoWidth = ScreenUtils2.getScreenHeight()
                    var videoHeight = ScreenUtils2.getScreenWidth()
                    // In landscape the screen height is the long side. A ratio above 1.8 (rounded
                    // to one decimal, rounding mode 0 is UP) caps the width at 1.8 × height;
                    // otherwise height = 0.56 × width. For example, 2340×1080 gives a ratio of
                    // 2.2, so the width becomes 1944.
                    if (BigDecimal(videoWidth).divide(BigDecimal(videoHeight), 1, 0).compareTo(BigDecimal(1.8)) > 0) {
                        videoWidth = (videoHeight * 1.8).toInt()
                    } else {
                        videoHeight = (videoWidth * 0.56).toInt()
                    }
                    videoLayout?.layoutParams?.let {
                        val params = it as ConstraintLayout.LayoutParams
                        params.width = videoWidth
                        params.height = videoHeight
                        params.leftMargin = 0
                        params.rightMargin = 0
                        params.topMargin = 0
                        shView?.let { view ->
                            val id = view.id
                            params.topToTop = id
                            params.startToStart = id
                        }
                    }
                }
                1 -> {
                    // A portrait room (direction 0) keeps its full-screen sizing in portrait; only
                    // landscape rooms get the inset 16:9 box below the rank bar.
                    if (roomDetail?.direction == 0) {
                        updateVideoSize()
                        return@runOnUiThread
                    }
                    val width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(14f)
                    // 0.56 approximates a 16:9 height. For example, a 360px-wide box gives a
                    // height of 201.
                    val height = (width * 0.56).toInt()
                    videoLayout?.layoutParams?.let {
                        val params = it as ConstraintLayout.LayoutParams
                        params.width = width
                        params.height = height
                        params.leftMargin = ScreenUtils2.dp2px(7f)
                        params.rightMargin = ScreenUtils2.dp2px(7f)
                        params.topMargin = ScreenUtils2.dp2px(10f)
                        params.goneTopMargin = ScreenUtils2.dp2px(14f)
                        shView?.let { view ->
                            val id = view.id
                            // -1 clears the topToTop constraint left over from landscape so
                            // topToBottom of the rank bar takes effect.
                            params.topToTop = -1
                            params.startToStart = id
                        }
                        rankLayout?.let { view ->
                            params.topToBottom = view.id
                        }
                    }
                }
            }
        }
    }

    fun setGradientHeight(height: Int) {
        bottomGradientLayout?.layoutParams?.let {
            (it as ConstraintLayout.LayoutParams).height = height
        }
    }

    fun initRtcContainer() {
        runOnUiThread {
            when (requestedOrientation) {
                0 -> {
                    val bannerWidth = bannerContainer?.measuredWidth ?: 0
                    // In landscape the preview window is placed right of the banner, offset by the
                    // navigation bar height stored in statusBarHeight plus 30dp.
                    val x = ScreenUtils2.dp2px(30f) + statusBarHeight + bannerWidth
                    val y = ScreenUtils2.dp2px(20f)
                    rtcManager?.setPosition(x, y)
                }
                1 -> rtcManager?.setPosition(ScreenUtils2.dp2px(14f), ScreenUtils2.dp2px(100f))
            }
        }
    }

    fun initBroadcastIcon() {
        runOnUiThread {
            when (requestedOrientation) {
                0 -> likeView?.layoutParams?.let {
                    val params = it as ConstraintLayout.LayoutParams
                    // Two 32dp buttons plus three 15dp gaps push the like button past the chat and
                    // share controls.
                    params.leftMargin = ScreenUtils2.dp2px(15f) * 3 + ScreenUtils2.dp2px(32f) * 2
                    params.bottomMargin = ScreenUtils2.dp2px(22f)
                    shView?.let { view ->
                        params.bottomToBottom = view.id
                    }
                    chatView?.let { view ->
                        val id = view.id
                        // Each orientation clears the constraint the other one set (-1) so the two
                        // layouts do not conflict.
                        params.endToEnd = -1
                        params.startToEnd = id
                    }
                    likeView?.layoutParams = it
                }
                1 -> likeView?.layoutParams?.let {
                    val params = it as ConstraintLayout.LayoutParams
                    params.rightMargin = ScreenUtils2.dp2px(12f)
                    params.bottomMargin = ScreenUtils2.dp2px(50f)
                    shView?.let { view ->
                        val id = view.id
                        params.endToEnd = id
                        params.bottomToBottom = id
                        params.startToEnd = -1
                    }
                    likeView?.layoutParams = it
                }
            }
        }
    }

    private fun updateMessageListLayout(leftMargin: Int, bottomMargin: Int, height: Int) {
        messageList?.layoutParams?.let {
            val params = it as ConstraintLayout.LayoutParams
            params.height = height
            params.leftMargin = leftMargin
            params.bottomMargin = bottomMargin
            chatLayout?.let { view ->
                val id = view.id
                params.startToStart = id
                params.bottomToBottom = id
            }
        }
    }

    private fun updateVideoGrid2Layout(view: View?, topMargin: Int, rightMargin: Int) {
        secondaryVideoGrid?.layoutParams?.let {
            val params = it as ConstraintLayout.LayoutParams
            params.topMargin = topMargin
            params.rightMargin = rightMargin
            if (view != null) {
                val id = view.id
                params.topToTop = id
                params.endToEnd = id
            }
        }
    }

    private fun updateChatViewLayout(leftMargin: Int, bottomMargin: Int) {
        chatView?.layoutParams?.let {
            val params = it as ConstraintLayout.LayoutParams
            params.leftMargin = leftMargin
            params.bottomMargin = bottomMargin
            shView?.let { view ->
                val id = view.id
                params.startToStart = id
                params.bottomToBottom = id
            }
        }
    }

    private fun updateBannerLayout(topView: View?, endView: View?, topMargin: Int, rightMargin: Int) {
        bannerContainer?.layoutParams?.let {
            val params = it as ConstraintLayout.LayoutParams
            params.topMargin = topMargin
            params.rightMargin = rightMargin
            if (topView != null) {
                params.topToBottom = topView.id
            }
            if (endView != null) {
                params.endToEnd = endView.id
            }
        }
    }

    override fun dealRxBusEvent(event: Any?) {
        super.dealRxBusEvent(event)
        if (event is RefreshEvent4) {
            setSendContent()
        } else if (event is DismissProgressEvent) {
            dismissProgress()
        } else if (event is LiveEndEvent) {
            if (isPublic) {
                presenter?.sendStatusMessage(6)
            }
        } else if (event is QuickMessageEvent) {
            presenter.sendChatMessage(event.message)
            if (messageList?.visibility == View.GONE) {
                messageCloseView?.setImageResource(R.drawable.live_message_open)
                messageCloseFullView?.setImageResource(R.drawable.live_message_open)
                messageList?.visibility = View.VISIBLE
            }
            showMessageList(true)
        } else if (event is ConnectStateEvent) {
            when (event.type) {
                1 -> inviteConnect(true)
                2 -> {
                    if (!isConnected()) {
                        inviteConnect(true)
                    } else {
                        showConfirmDialog("确定结束与主播的连麦吗？", 2)
                    }
                }
                3 -> {
                    setAudioOnly(true)
                    // Audio-only connection: local video is disabled first, then the host is told
                    // about the mode change and the local tile shows the avatar and nickname.
                    sendPeerMessage("qj_$hostUserId", "live_connect_microphone_only_audio", "语音连麦", false)
                    rtcManager?.setupLocalVideo(UserManager.getUserInfo().photo_url, UserManager.getUserInfo().nick_name)
                }
            }
        } else if (event is ReservationEvent) {
            when (event.type) {
                29 -> {
                    val info = ObjectInfo()
                    info.putEntity("1")
                    info.putObjectId(roomDetail?.shopInfo?.shopId.toString())
                    tracker.trackEvent("live_reservation_down", pageId, info)
                    dismissOrderFragment(event.type)
                    presenter.submitShopReservation(false)
                }
                45 -> {
                    val info = ObjectInfo()
                    info.putEntity("0")
                    info.putObjectId(roomDetail?.userId)
                    tracker.trackEvent("live_reservation_down", pageId, info)
                    dismissOrderFragment(event.type)
                    val map = event.params
                    if (map != null) {
                        // The merged map is cast to HashMap. The event parameters override any
                        // request parameters with the same key.
                        presenter.submitReservation((buildParams() + map) as HashMap<Any, Any>, 45)
                    }
                }
                61 -> {
                    val info = ObjectInfo()
                    info.putEntity("1")
                    info.putObjectId(adBean?.shopId.toString())
                    tracker.trackEvent("submit_reservation_down_cpc", getPageId(), info)
                    dismissOrderFragment(event.type)
                    presenter.submitShopReservation(true)
                }
                77 -> {
                    val info = ObjectInfo()
                    info.putEntity("2")
                    info.putObjectId(roomDetail?.userId)
                    tracker.trackEvent("live_reservation_down", pageId, info)
                    dismissOrderFragment(event.type)
                    val map = event.params
                    if (map != null) {
                        val params = (buildParams() + map) as HashMap<Any, Any>
                        // A zero brandId means no brand was picked, so brand_id is left out.
                        if (brandId != 0L) {
                            params["brand_id"] = brandId
                        }
                        presenter.submitReservation(params, 77)
                    }
                }
            }
        } else if (event is FollowDialogEvent) {
            if (event.type == 1) {
                if (UserManager.isLogin()) {
                    invitationAccepted = true
                    follow()
                } else {
                    toLogin()
                }
            } else if (event.type == 2) {
                finish()
            }
        } else if (event is IconLoadedEvent) {
            // After the datagram is received, the icon switches to the lottery entry (clickAction
            // 2).
            iconBean?.hasGetDatagram = true
            initLotterySendImage(true)
        } else if (event is ConnectHintEvent) {
            when (event.type) {
                1 -> {
                    val string = getString(R.string.live_connect_micro_hint)
                    showConfirmDialog(string, 1)
                }
                2 -> {
                    setAudioOnly(true)
                    val string = getString(R.string.live_connect_micro_hint)
                    showConfirmDialog(string, 4)
                }
            }
        } else if (event is BrandSelectEvent) {
            brandId = event.brandId
            showPanel(1, 77)
        }
    }

    fun dismissLoading() {
        loadingLayout?.visibility = View.GONE
        if (requestedOrientation == 1) {
            fullScreenPlayView?.visibility = View.VISIBLE
        }
    }

    fun doLiking() {
        heartLayout?.addFavor()
        presenter?.like()
        likeView?.setImageResource(R.drawable.live_liked)
    }

    fun reportClick(isAd: Boolean) {
        val list: List<String> = if (isAd) {
            iconBean?.adInfo?.clickUrls ?: emptyList()
        } else {
            iconBean?.cuxiaoAdInfo?.clickUrls ?: emptyList()
        }
        presenter?.reportUrls(list)
    }

    override fun finish() {
        // A connected audience tells the host the call ended by the caller before the activity
        // goes away; a pending invite is cancelled through the same event path used by the connect
        // button.
        ActivityInfo.finishActivity(LiveAudienceActivity::class.java.name)
        if (isConnected()) {
            sendPeerMessage("qj_$hostUserId", "live_connect_microphone_finish_by_caller", "观众端结束连麦", true)
        } else if (rtcManager?.isShowing() == true) {
            EventBus2.getInstance().post(ConnectStateEvent(1))
        }
        super.finish()
    }

    fun resumeLive() {
        if (rtcRtmReady) {
            // The player resumes only for a started, non-connected advertiser room. Every other
            // case refreshes the state from liveStatus and unmutes RTC.
            if (liveStatus != 1 && isPublic && !isConnected()) {
                playerView?.onResume()
            } else {
                if (firstResume) {
                    abnormalHintView?.postDelayed({ updateLiveState(liveStatus) }, 10000L)
                    firstResume = false
                } else {
                    updateLiveState(liveStatus)
                }
                muteAllRemote(false)
            }
            // startHeartTimer creates a new Timer on every resume; onStop cancels it, which keeps
            // one timer per visible period.
            startHeartTimer()
            animatorSet?.start()
            if (isConnected()) {
                setupRtc()
            }
        }
        if (hasPreviewVideo) {
            previewVideoView?.playWhenIdleOrPause()
        }
    }

    fun setAudioOnly(audioOnly: Boolean) {
        isAudioOnly = audioOnly
        rtcEngine?.enableLocalVideo(!audioOnly)
    }

    fun openBanner() {
        bannerOpenView?.visibility = View.GONE
        isBannerHide = false
        animateBanner()
    }

    fun setCountDownTimer(milliseconds: Long) {
        // Ticks every second. onFinish is also called directly when the broadcaster starts early,
        // which hides the reminder before the timer ends on its own.
        countDownTimer = object : CountDownTimer(milliseconds, 1000L) {
            override fun onFinish() {
                remindLayout?.visibility = View.GONE
                // At the scheduled time, unless playback already started or a preview video covers
                // the wait, the room is marked as absent (state 0).
                if (liveStatus != 2 && !hasPreviewVideo) {
                    updateLiveState(0)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                val countDownView = cl_root.findViewById<TextView>(R.id.tv_count_down)
                countDownView?.text = CountDownFormatter.format(millisUntilFinished)
            }
        }.start()
    }

    private fun showGestureGuide() {
        // The gesture guide shows at most once per day, tracked by a stored date.
        if (DateUtils.today() != UserManager.getGuideDate()) {
            UserManager.setGuideDate(DateUtils.today())
            liveGuideLayout?.visibility = View.VISIBLE
            animationImage?.setAssets("live_gesture_guide_gif.gif")
            animationImage?.postDelayed({ liveGuideLayout?.visibility = View.GONE }, 5000L)
        }
    }

    private fun initPlayer(playUrl: String?) {
        PlayParameter.PLAY_PARAM_TYPE = "localSource"
        PlayParameter.PLAY_PARAM_URL = playUrl
        if (playerView?.visibility != View.VISIBLE) {
            playerView?.visibility = View.VISIBLE
        }
        val source = UrlSource().apply {
            uri = playUrl
        }
        // URLs containing "artp" get a 100 ms max delay; all others get 5000 ms.
        val maxDelay = if (playUrl?.contains("artp") == true) {
            100
        } else {
            5000
        }
        playerView?.playerConfig?.mMaxDelayTime = maxDelay
        playerView?.setLocalSource(source)
    }

    private fun setRemindState() {
        val tvRemind = cl_root.findViewById<TextView>(R.id.tv_remind)
        tvRemind?.isEnabled = false
        tvRemind?.text = "已设置提醒"
    }

    fun initLotterySendImage(draw: Boolean) {
        val data = iconBean
        if (data == null) {
            return
        }

        // The icon shows share before the user has shared, the datagram after sharing, and the
        // lottery once the datagram is claimed. clickAction changes only when that icon URL is
        // non-empty, and the GIF flag comes from the file extension.
        val connectDraw: Boolean
        if (!draw) {
            if (!TextUtils.isEmpty(data.iconInfo?.shareIcon)) {
                clickAction = 0
            }
            connectDraw = data.iconInfo?.shareIcon?.endsWith("gif") ?: false
            shareImage?.setImageUrlWithFlag(data.iconInfo?.shareIcon, connectDraw)
            shareTipView?.setImageResource(R.drawable.ic_live_gift)
            shareImage?.visibility = View.VISIBLE
        } else if (data.hasGetDatagram) {
            if (!TextUtils.isEmpty(data.iconInfo?.lotteryIcon)) {
                clickAction = 2
            }
            connectDraw = data.iconInfo?.lotteryIcon?.endsWith("gif") ?: false
            shareImage?.setImageUrlWithFlag(data.iconInfo?.lotteryIcon, connectDraw)
            shareTipView?.setImageResource(R.drawable.ic_live_award)
            shareImage?.visibility = View.VISIBLE
        } else {
            if (!TextUtils.isEmpty(data.iconInfo?.datagramIcon)) {
                clickAction = 1
            }
            connectDraw = data.iconInfo?.datagramIcon?.endsWith("gif") ?: false
            shareImage?.setImageUrlWithFlag(data.iconInfo?.datagramIcon, connectDraw)
            shareTipView?.setImageResource(R.drawable.ic_live_gift)
            shareImage?.visibility = View.VISIBLE
        }
    }

    fun setSendContent() {
        val text = cl_root.findViewById<TextView>(R.id.tv_chat_hint)
        text?.text = getString(if (isLoggedIn) {
            R.string.txt_live_room_chat_hint_login
        } else {
            R.string.txt_live_room_chat_hint_not_login
        })
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onBackPressed() {
        when {
            // In landscape, back first returns to portrait instead of leaving the room.
            requestedOrientation == 0 -> {
                requestedOrientation = 1
            }
            else -> super.onBackPressed()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onClick(v: View?) {
        MethodInfo.onClickEventEnter(v, this)
        when (v?.id) {
            R.id.iv_share -> {
                tracker.trackEvent("share_show_click", getPageId(), ObjectInfo().putObjectId(getObjectId()))
                share()
            }
            R.id.iv_like -> {
                doLiking()
            }
            R.id.view_chat -> openChatInput()
            R.id.iv_quick_msg -> if (UserManager.isLogin()) {
                showPanel(5, 0)
            } else {
                toQuickLogin()
            }
            R.id.rl_live_room_info -> {
                onRoomInfoClick()
            }
            R.id.tv_remind -> requestRemind()
            // Icon taps in landscape only rotate to portrait. iconType records the tap so
            // onConfigurationChanged runs the action after the rotation.
            R.id.siv_banner -> {
                iconType = 3
                if (requestedOrientation == 0) {
                    requestedOrientation = 1
                } else if (requestedOrientation == 1) {
                    onBannerClick()
                    iconType = 0
                }
            }
            R.id.iv_banner_close -> {
                tracker.trackEvent("live_close_promot_ad_click", pageId, null)
                closeBanner()
            }
            R.id.iv_banner_open -> {
                tracker.trackEvent("live_show_promot_ad_click", pageId, null)
                openBanner()
            }
            R.id.iv_connect -> onConnectClick()
            R.id.iv_fullScreenPlay -> requestedOrientation = 0
            R.id.iv_back -> requestedOrientation = 1
            R.id.siv_coupon -> {
                iconType = 1
                if (requestedOrientation == 0) {
                    requestedOrientation = 1
                } else if (requestedOrientation == 1) {
                    onCouponClick()
                    iconType = 0
                }
            }
            R.id.tv_follow -> {
                if (UserManager.isLogin()) {
                    follow()
                } else {
                    toLogin()
                }
            }
            // Toggles the message list together with both toggle icons; showing it restarts the 30
            // s auto-hide.
            R.id.iv_message_close, R.id.iv_message_close_full, R.id.cl_sh -> {
                val visibility = if (messageList?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                if (visibility == View.VISIBLE) {
                    messageCloseView?.setImageResource(R.drawable.live_message_open)
                    messageCloseFullView?.setImageResource(R.drawable.live_message_open)
                    showMessageList(true)
                } else {
                    messageCloseView?.setImageResource(R.drawable.live_message_close)
                    messageCloseFullView?.setImageResource(R.drawable.live_message_close)
                    showMessageList(false)
                }
                messageList?.visibility = visibility
            }
            R.id.cl_live_guide -> liveGuideLayout?.visibility = View.GONE
            R.id.siv_share -> {
                iconType = 2
                if (requestedOrientation == 0) {
                    requestedOrientation = 1
                } else if (requestedOrientation == 1) {
                    sendGift()
                    iconType = 0
                }
                trackIncentiveClick(false)
            }
            R.id.tv_call_broadcaster -> {
                presenter.callBroadcaster(roomId)
                abnormalHintView?.visibility = View.GONE
                showLoading()
                // A retry restarts the player with a fresh retry budget, or in RTC mode
                // re-evaluates the state after 10 s.
                if (isPublic && !isConnected()) {
                    playRetryCount = 0
                    initPlayer(playUrl)
                } else {
                    abnormalHintView?.postDelayed({ updateLiveState(liveStatus) }, 10000L)
                }
            }
            R.id.contra_rank, R.id.contra_rank_landscape -> {
                tracker.trackEvent("live_hotrank_click", pageId, null)
                // Configuration orientation 2 is landscape; the rank list opens in portrait.
                if (resources.configuration.orientation == 2) {
                    requestedOrientation = 1
                }
                val value = "{\"vertical\":true, \"home_id\":\"${roomId}\"}"
                startActivity(RNRouterDialogActivity.createIntent(getContext(), "heat_list", value, true))
                this.overridePendingTransition(0, 0)
            }
        }
        MethodInfo.onClickEventEnd()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // While a preview video waits for the room to start, rotation belongs to the preview
        // player, so layout changes are skipped.
        if (hasPreviewVideo && liveStatus == 1) {
            return
        }
        when (requestedOrientation) {
            0 -> {
                runOnUiThread {
                    // Flag 512 is FLAG_LAYOUT_NO_LIMITS, letting landscape content extend under
                    // the system bars.
                    window.addFlags(512)
                    topLayout?.visibility = View.GONE
                    val statusHeight = ScreenUtils2.getStatusBarHeight(this)
                    fullScreenPlayView?.visibility = View.GONE
                    updateChatViewLayout(ScreenUtils2.dp2px(6f), ScreenUtils2.dp2px(16f))
                    // In landscape the message list height is a third of the screen width; in
                    // portrait it is a quarter of the screen height.
                    updateMessageListLayout(ScreenUtils2.dp2px(6f), ScreenUtils2.dp2px(10f),
                            (ScreenUtils2.getScreenWidth() * 0.33).toInt())
                    updateVideoGrid2Layout(shView, ScreenUtils2.dp2px(1f) + statusHeight,
                            ScreenUtils2.dp2px(3f) + statusBarHeight)
                    updateBannerLayout(secondaryVideoGrid, shView, ScreenUtils2.dp2px(4f), statusBarHeight)
                    backView?.visibility = View.VISIBLE
                    backView?.layoutParams?.let {
                        (it as FrameLayout.LayoutParams).topMargin = statusHeight
                    }
                    messageCloseFullView?.visibility = View.VISIBLE
                    messageCloseFullView?.layoutParams?.let {
                        (it as FrameLayout.LayoutParams).topMargin = statusHeight
                    }
                    if (isPublic) {
                        rankLayout?.visibility = View.GONE
                        rankLandscapeLayout?.visibility = View.VISIBLE
                        rankLandscapeLayout?.layoutParams?.let {
                            (it as FrameLayout.LayoutParams).topMargin = statusHeight
                        }
                    }
                }
            }
            1 -> {
                runOnUiThread {
                    window.clearFlags(512)
                    topLayout?.visibility = View.VISIBLE
                    fullScreenPlayView?.visibility = View.VISIBLE
                    updateChatViewLayout(ScreenUtils2.dp2px(12f), ScreenUtils2.dp2px(44f))
                    updateMessageListLayout(ScreenUtils2.dp2px(12f), ScreenUtils2.dp2px(10f),
                            (ScreenUtils2.getScreenHeight() * 0.25).toInt())
                    updateVideoGrid2Layout(videoLayout, ScreenUtils2.dp2px(5f), ScreenUtils2.dp2px(5f))
                    updateBannerLayout(videoLayout, shView, ScreenUtils2.dp2px(20f), ScreenUtils2.dp2px(0f))
                    backView?.visibility = View.GONE
                    messageCloseFullView?.visibility = View.GONE
                    if (isPublic) {
                        rankLayout?.visibility = View.VISIBLE
                        rankLandscapeLayout?.visibility = View.GONE
                    }
                }
                // Runs the icon action that was deferred by a landscape tap, then clears it so it
                // fires only once.
                when (iconType) {
                    1 -> onCouponClick()
                    2 -> sendGift()
                    3 -> onBannerClick()
                }
                iconType = 0
            }
        }

        // Shared layout passes run after the orientation branches on every configuration change.
        initBroadcastIcon()
        initRtcContainer()
        initVideoLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("Destroy")
        JiaVideoView2.releaseAllVideos()
        playerView?.onDestroy()
        playerView = null
        chatView?.removeCallbacks(hideMessageRunnable)
        countDownTimer?.cancel()
    }

    override fun onLocalInvitationAccepted(invitation: LocalInvitation?, response: String?) {
        super.onLocalInvitationAccepted(invitation, response)
        runOnUiThread {
            setConnected(true)
            println("connectMicro-onLocalInvitationAccepted-被叫已接受呼叫邀请")
            ToastUtils3.show("连麦成功")
            if (isPublic) {
                switchToRtc()
                presenter.sendStatusMessage(4)
            }
            setupRtc()
        }
    }

    override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {
        super.onLocalInvitationCanceled(invitation)
        runOnUiThread {
            endCall()
        }
    }

    override fun onLocalInvitationFailure(invitation: LocalInvitation?, errorCode: Int) {
        runOnUiThread {
            ToastUtils3.show("主播未响应，请稍后重试")
            endCall()
        }
    }

    override fun onLocalInvitationRefused(invitation: LocalInvitation?, content: String?) {
        super.onLocalInvitationRefused(invitation, content)
        runOnUiThread {
            ToastUtils3.show("主播拒绝了你的连麦请求")
            endCall()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onMessageReceived(message: RtmMessage?, member: RtmChannelMember?) {
        super.onMessageReceived(message, member)
        runOnUiThread {
            val rtmMessage = message
            if (rtmMessage != null && rtmMessage.messageType == 2) {
                // Type-2 raw messages carry fixed command strings from the broadcaster.
                when (String(rtmMessage.rawMessage, Charsets.UTF_8)) {
                    "live_rawmsg_broadcaster_landscape" -> {
                        // A repeated direction message is ignored. A real switch rebuilds the
                        // views and data as a live room, and RTC streams are re-subscribed by
                        // muting, removing and unmuting.
                        if (roomDetail?.direction == 1) {
                            return@runOnUiThread
                        }
                        roomDetail?.direction = 1
                        roomDetail?.liveType = 0
                        roomDetail?.statusStr = "直播中"
                        initRoomViews()
                        initRoomData()
                        if (!renderedUids.isNullOrEmpty()) {
                            muteAllRemote(true)
                            removeRemoteVideos()
                            muteAllRemote(false)
                        }
                    }
                    "live_rawmsg_broadcaster_back" -> {
                        updateLiveState(2)
                        if (isPublic && !isConnected()) {
                            playRetryCount = 0
                            initPlayer(playUrl)
                        }
                    }
                    "live_rawmsg_broadcaster_left" -> {
                        updateLiveState(0)
                        if (isPublic && !isConnected()) {
                            playerView?.reset()
                        }
                    }
                    "live_rawmsg_broadcaster_finish" -> onLiveFinished()
                    "live_rawmsg_broadcaster_start" -> {
                        if (hasPreviewVideo) {
                            if (previewVideoView?.isFullScreen() == true) {
                                previewVideoView?.gotoScreenNormal()
                            }
                            previewVideoView?.visibility = View.GONE
                            cl_root?.findViewById<ViewGroup>(R.id.fl_pre)?.visibility = View.GONE
                            JiaVideoView2.releaseAllVideos()
                        }
                        // An early start before the countdown ends fires onFinish by hand and
                        // resets the duration base.
                        if (liveStatus == 1) {
                            startElapsedTime = SystemClock.elapsedRealtime()
                            countDownTimer?.onFinish()
                        }
                        updateLiveState(2)
                        if (isPublic && !isConnected()) {
                            playRetryCount = 0
                            initPlayer(playUrl)
                        }
                    }
                    "live_rawmsg_broadcaster_portrait" -> {
                        if (roomDetail?.direction == 0) {
                            return@runOnUiThread
                        }
                        if (requestedOrientation == 0) {
                            requestedOrientation = 1
                        }
                        roomDetail?.direction = 0
                        roomDetail?.liveType = 0
                        roomDetail?.statusStr = "直播中"
                        initRoomViews()
                        initRoomData()
                        if (!renderedUids.isNullOrEmpty()) {
                            muteAllRemote(true)
                            removeRemoteVideos()
                            muteAllRemote(false)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        ActivityInfo.pauseActivity(LiveAudienceActivity::class.java.name)
        super.onPause()
        Logger.d("Pause")
        playerView?.pause()
        ActivityInfo.endPauseActivity(LiveAudienceActivity::class.java.name)
    }

    /**
     * For request 141, one dialog shows for the first permission still denied, with
     * calendar-specific wording for calendar permissions.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        if (requestCode == 141) {
            perms.forEach {
                if (!PermissionHelper2.hasPermissions(this, it)) {
                    val string = getString(R.string.permissions_need_prompt)
                    val deniedReason = if (it == "android.permission.READ_CALENDAR" || it == "android.permission.WRITE_CALENDAR") {
                        "日历权限已被您拒绝"
                    } else {
                        "提示"
                    }
                    showSettingsDialog(deniedReason, string, requestCode)
                    return
                }
            }
        }
    }

    override fun onResume() {
        ActivityInfo.resumeActivity(LiveAudienceActivity::class.java.name)
        super.onResume()
        resumeLive()
        ActivityInfo.endResumeTrace(LiveAudienceActivity::class.java.name)
    }

    override fun onStop() {
        ActivityInfo.stopActivity()
        super.onStop()
        Logger.d("Stop")
        playerView?.onStop()
        heartTimer?.cancel()
        heartTimer = null
        animatorSet?.cancel()
        // The pending finish is cancelled while stopped; resumeLive schedules it again through
        // updateLiveState.
        handler.removeCallbacks(m3MinTimerRunnable)
        muteAllRemote(true)
        if (isConnected()) {
            releaseLocalVideo()
        }
        if (hasPreviewVideo) {
            previewVideoView?.pauseWhenPlaying()
        }
        mAnimatorSet2.cancel()
    }

    fun openChatInput() {
        if (UserManager.isLogin()) {
            val ft = supportFragmentManager.beginTransaction()
            ft.add(LiveChatInputFragment(), null)
            ft.commitAllowingStateLoss()
        } else {
            toQuickLogin()
        }
    }

    /**
     * Panel types: 1 order form by orderType (29, 45, 61/77), 2/3/6/7 success for 29/45/61/77, 4
     * datagram, 5 quick messages, 8 connect type, 9 brand picker. commitAllowingStateLoss lets
     * panels open even after state is saved.
     */
    fun showPanel(type: Int, orderType: Int) {
        val ft = supportFragmentManager.beginTransaction()
        when (type) {
            1 -> {
                val shopId = roomDetail?.shopInfo?.shopId.toString()
                when (orderType) {
                    29 -> ft.add(LiveOrderFragment.newInstanceWithCoupons(orderType, pageId, shopId, cuxiaoInfos), null)
                    45 -> ft.add(LiveDesignerOrderFragment.newInstance(companyName, companyLogo), null)
                    61, 77 -> ft.add(LiveOrderFragment.newInstance(orderType, pageId, shopId), null)
                }
            }
            2 -> ft.add(LiveOrderSuccessFragment.newInstance(29), null)
            3 -> ft.add(LiveOrderSuccessFragment.newInstance(45), null)
            4 -> ft.add(LiveDatagramFragment.newInstance(companyLogo, companyName, iconBean, pageId, roleType), null)
            5 -> ft.add(LiveQuickMsgFragment(), "Live_quick_msg")
            6 -> ft.add(LiveOrderSuccessFragment.newInstance(61), null)
            7 -> ft.add(LiveOrderSuccessFragment.newInstance(77), null)
            8 -> ft.add(LiveConnectTypeFragment(), "LiveConnectTypeFragment")
            9 -> ft.add(LiveSelectBrandFragment.newInstance(brands), "LiveSelectBrandFragment")
        }
        ft.commitAllowingStateLoss()
    }

    private fun setupRtc() {
        // Role 1 is broadcaster, so the audience can publish while connected; onConnectFinished
        // sets role 2 back.
        rtcEngine?.setClientRole(1)
        rtcEngine?.setBeautyEffectOptions(true, BeautyConfig.getBeautyOptions())
        showRtcWindow(false)
    }

    fun startHeartTimer() {
        heartTimer?.cancel()
        heartTimer = Timer()
        heartTimer?.schedule(object : TimerTask() {
            override fun run() {
                heartLayout?.post {
                    heartLayout?.addFavor()
                }
            }
        }, 0L, 600L)
    }

    override fun showLoading() {
        loadingLayout?.visibility = View.VISIBLE
        fullScreenPlayView?.visibility = View.GONE
    }

    fun releaseLocalVideo() {
        removeUserVideo(0, true)
        primaryVideoGrid?.removeVideo(0, true)
        rtcManager?.dismiss()
    }

    fun toLogin() {
        showProgress()
        progressDialog.setCancelable(false)
        startActivity(LoginByPhoneActivity.createIntent(getContext()))
    }

    private fun showRtcWindow(waiting: Boolean) {
        // A new window replaces any earlier one. waiting shows the pending state; otherwise video,
        // or the avatar in audio-only mode.
        rtcManager?.dismiss()
        rtcManager = FloatingPreviewWindow(this)
        if (!waiting && !isAudioOnly) {
            rtcManager?.setVideoView(createRendererView(0, true))
        }
        rtcManager?.show()
        initRtcContainer()
        if (waiting) {
            rtcManager?.showWaiting(0)
        } else if (isAudioOnly) {
            rtcManager?.showAudioUser(UserManager.getUserInfo().photo_url, UserManager.getUserInfo().nick_name)
        } else {
            rtcManager?.showVideo()
        }
    }

    fun toQuickLogin() {
        showProgress()
        progressDialog.setCancelable(false)
        LoginHelper.startLogin(this, pageId)
    }

    fun animateBanner() {
        val layout = bannerLayout
        if (layout != null) {
            val width = layout.measuredWidth.toFloat()
            // Slides the banner between 0 and its measured width. The shared set keeps a single
            // animator and a single end listener, both refreshed on every call.
            val animator = ObjectAnimator.ofFloat(bannerLayout!!, "translationX",
                    if (isBannerHide) 0f else width,
                    if (!isBannerHide) 0f else width)
            animator?.duration = 500L
            mAnimatorSet2.removeAllListeners()
            val played = mAnimatorSet2.childAnimations.firstOrNull() as? ObjectAnimator
            if (played == null) {
                mAnimatorSet2.play(animator)
            } else {
                played.setFloatValues(if (isBannerHide) 0f else width, if (!isBannerHide) 0f else width)
            }
            mAnimatorSet2.start()
            mAnimatorSet2.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    if (isBannerHide) {
                        bannerOpenView?.visibility = View.VISIBLE
                        ToastUtils3.show("可点击展开图标")
                    } else {
                        bannerCloseView?.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    fun setBannerVisibility(visibility: Int) {
        bannerLayout?.visibility = visibility
    }

    fun showMessageList(show: Boolean) {
        // The message list is left alone before the live starts.
        if (liveStatus == 1) {
            return
        }
        if (show) {
            chatView?.removeCallbacks(hideMessageRunnable)
            chatView?.postDelayed(hideMessageRunnable, 30000L)
        } else {
            chatView?.removeCallbacks(hideMessageRunnable)
            showGestureGuide()
        }
    }

    fun initAdvertiser(bean: LiveIconEntity.LiveAdBean?) {
        if (bean != null) {
            adBean = bean
            bannerImage?.tag = bean.link
            if (!TextUtils.isEmpty(bean.img)) {
                val isGif = bean.img?.endsWith("gif") == true
                bannerImage?.setImageUrlWithFlag(bean.img, isGif)
                bannerImage?.visibility = View.VISIBLE
            }
            bean.showUrls?.let {
                presenter?.reportUrls(it)
            }
        }
    }

    private fun endCall() {
        setConnected(false)
        updateConnectButton(isConnected())
        localInvitation = null
        rtcManager?.dismiss()
        if (isPublic) {
            switchToPlayer()
        }
        setAudioOnly(false)
    }

    private fun updateVideoSize() {
        var height = ScreenUtils2.getScreenHeight()
        var width = ScreenUtils2.getScreenWidth()
        if (roomDetail?.direction == 1 || roomDetail?.platform == 1) {
            width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(14f)
            height = (width * 0.56).toInt()
            if (liveStatus == 1) {
                fullScreenPlayView?.visibility = View.GONE
            }
        } else if (BigDecimal(height).divide(BigDecimal(width), 1, 0).compareTo(BigDecimal(1.8)) > 0) {
            height = (width * 1.8).toInt()
        } else {
            width = (height * 0.56).toInt()
        }
        videoLayout?.layoutParams?.let {
            val params = it as ConstraintLayout.LayoutParams
            params.height = height
            params.width = width
        }
    }

    fun requestRemind() {
        val perms = arrayOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
        if (PermissionHelper2.hasPermissions(this, *perms)) {
            addRemind()
        } else {
            val builder = pub.devrel.easypermissions.PermissionRequest.Builder(this, 141, *perms)
            builder.setRationale("示例App”想要访问您的日历\n示例App访问日历想要为您添加开播提醒")
            builder.setPositiveButtonText("好")
            builder.setNegativeButtonText("不允许")
            PermissionHelper2.requestPermissions(builder.build())
        }
    }

    override fun onSupportCountResponse(number: String) {
        // Throws if number is not an integer; the count shows only when it is positive.
        if (number.toInt() > 0) {
            supportView?.visibility = View.VISIBLE
            supportView?.text = number
        }
    }

    override fun onFollowSuccess() {
        isFollowed = true
        ToastUtils3.showCenter("关注成功")
        followView?.visibility = View.GONE
        if (invitationAccepted) {
            followView?.postDelayed({
                finish()
            }, 1000L)
        }
    }

    override fun onReservationSuccess(type: Int) {
        if (45 == type) {
            showPanel(3, 0)
        } else if (77 == type) {
            showPanel(7, 0)
        }
    }

    override fun onGetLiveBrandResponse(records: List<LiveBrandEntity.LiveBrandBean>) {
        brands = records
    }

    override fun onResponseMessage(msg: String) {
        ToastUtils3.showError(msg)
    }

    override fun onIconResponse(entity: LiveIconEntity) {
        val result = entity.result
        if (result != null) {
            iconBean = result
            cuxiaoInfos = result.cuxiaoInfo

            if (!TextUtils.isEmpty(result.iconInfo?.designerIcon)) {
                val isGif = result.iconInfo?.designerIcon?.endsWith("gif") == true
                couponImage?.visibility = View.VISIBLE
                couponImage?.setImageUrlWithFlag(result.iconInfo?.designerIcon, isGif)
            }

            if (!TextUtils.isEmpty(result.iconInfo?.shopIcon)) {
                val isGif = result.iconInfo?.shopIcon?.endsWith("gif") == true
                couponImage?.visibility = View.VISIBLE
                couponImage?.setImageUrlWithFlag(result.iconInfo?.shopIcon, isGif)
            }

            initLotterySendImage(UserManager.isShared())

            initAdvertiser(result.adInfo)

            result.cuxiaoAdInfo?.showUrls?.let {
                presenter?.reportUrls(it)
            }

            // The banner hides when there is no designer, shop or ad image. A banner the user hid
            // stays hidden, and that early return also skips the brand request below.
            if (TextUtils.isEmpty(result.iconInfo?.designerIcon) && TextUtils.isEmpty(result.iconInfo?.shopIcon)
                    && TextUtils.isEmpty(result.adInfo?.img)) {
                bannerLayout?.visibility = View.GONE
            } else {
                if (isBannerHide) {
                    return
                }
                bannerLayout?.visibility = View.VISIBLE
                bannerCloseView?.visibility = View.VISIBLE
                bannerOpenView?.visibility = View.GONE
            }

            if (result.popupType == 3) {
                presenter.requestBrands(roomId)
            }
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        // Reason 0 is a normal quit, so the host quitting ends the live. Uids 111 and 112 are
        // treated as stream users; losing the last one marks the room as absent.
        if (reason == 0 && hostUserId == uid.toString()) {
            onLiveFinished()
        }
        runOnUiThread {
            if (uid == 111 || uid == 112) {
                if (renderedUids.isNullOrEmpty()) {
                    updateLiveState(0)
                }
            }
        }
    }

    override fun getTrackParams(): HashMap<Any, Any> {
        return hashMapOf<Any, Any>("entity_type" to 35, "entity_id" to roomId)
    }

    override fun onConnectStatusResponse(enabled: Boolean) {
        if (enabled) {
            showPanel(8, 0)
        } else {
            ToastUtils3.show("主播已关闭连麦功能")
        }
    }

    override fun onLiveMinuteResponse(min: String) {
        // The server gives minutes; for example, "3" becomes 180000 ms.
        setMaxWatchTime(min.toInt() * 60 * 1000L)
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        runOnUiThread {
            // Remote states 1 and 2 mean video is arriving, which starts the live if it had not
            // started; states 0 and 4 mean it stopped.
            if (1 == state || 2 == state) {
                if (liveStatus == 1) {
                    startElapsedTime = SystemClock.elapsedRealtime()
                    countDownTimer?.onFinish()
                }
                updateLiveState(2)
            } else if (state == 0 || 4 == state) {
                // When neither special uid is present, only the host's stream counts. Otherwise
                // the room becomes absent only when no remote users remain.
                if (primaryUid != 111 && secondaryUid != 112) {
                    if (hostUserId == uid.toString()) {
                        updateLiveState(0)
                    }
                } else {
                    if (!renderedUids.isNullOrEmpty()) {
                        return@runOnUiThread
                    }
                    updateLiveState(0)
                }
            }
        }
    }

    override fun initRoomData() {
        setupRoomViews()
        val durationView = cl_root.findViewById<View>(R.id.chronometer_live_duration)
        durationView.visibility = View.GONE
        nicknameView?.visibility = View.VISIBLE
        shareTipView?.visibility = if (isPublic) View.VISIBLE else View.GONE
        initTCHeart()
        setSendContent()
        if (!isPublic) {
            publicGroup?.visibility = View.INVISIBLE
            supportView?.visibility = View.INVISIBLE
            setBannerVisibility(View.INVISIBLE)
            shareView?.layoutParams?.let {
                val params = it as ConstraintLayout.LayoutParams
                params.endToStart = -1
                params.endToEnd = 0
            }
            // Rooms without an advertiser hide the message list once by simulating a toggle tap.
            shView?.performClick()
            rankLayout?.visibility = View.GONE
            rankLandscapeLayout?.visibility = View.GONE
        }
        presenter?.reportLiveEvent(hashMapOf("name" to "END_WEBCAST_WITHOUT_UPDATE_MINUTE"))
        initRoomInfo()
        resumeLive()
        val context = getContext()
        // Stores the navigation bar height, used as the landscape inset.
        statusBarHeight = if (ScreenUtils2.hasNavigationBar(context)) {
            ScreenUtils2.getNavigationBarHeight(context)
        } else {
            0
        }
    }

    override fun initRoomViews() {
        inflateAudienceLayout()
        closeButton = cl_root.findViewById<ImageView>(R.id.iv_live_room_close)
        primaryVideoGrid = cl_root.findViewById<VideoGridContainer>(R.id.videoGridContainer)
        slideContainer = cl_root.findViewById<ViewGroup>(R.id.cl_audience_join)
        messageList = cl_root.findViewById<RecyclerView>(R.id.rv_chat)
        headImage = cl_root.findViewById<JiaSimpleDraweeView>(R.id.iv_audience_avatar)
        notifyText = cl_root.findViewById<TextView>(R.id.tv_join_tips)
        viewerCountText = cl_root.findViewById<TextView>(R.id.tv_live_room_num)
        rankLayout = cl_root.findViewById(R.id.contra_rank)
        rankLandscapeLayout = cl_root.findViewById(R.id.contra_rank_landscape)
        rankView = cl_root.findViewById(R.id.tv_rank)
        rankLandscapeView = cl_root.findViewById(R.id.tv_rank_landscape)
        nicknameView = cl_root.findViewById(R.id.tv_nickname)
        abnormalHintView = cl_root.findViewById(R.id.cl_abnormal_hint)
        initPlayerView()
        heartLayout = cl_root.findViewById(R.id.heart_layout)
        bannerImage = cl_root.findViewById(R.id.siv_banner)
        bannerLayout = cl_root.findViewById(R.id.vsBanner)
        bannerContainer = cl_root.findViewById(R.id.cl_banner)
        bannerCloseView = cl_root.findViewById(R.id.iv_banner_close)
        bannerOpenView = cl_root.findViewById(R.id.iv_banner_open)
        remindLayout = cl_root.findViewById(R.id.layout_live_room_remind)
        videoLayout = cl_root.findViewById(R.id.cl_video)
        fullScreenPlayView = cl_root.findViewById(R.id.iv_fullScreenPlay)
        chatView = cl_root.findViewById(R.id.view_chat)
        shView = cl_root.findViewById(R.id.cl_sh)
        chatLayout = cl_root.findViewById(R.id.cl_chat)
        likeView = cl_root.findViewById(R.id.iv_like)
        shareView = cl_root.findViewById(R.id.iv_share)
        secondaryVideoGrid = cl_root.findViewById<VideoGridContainer>(R.id.videoGridContainer2)
        backView = cl_root.findViewById(R.id.iv_back)
        topLayout = cl_root.findViewById(R.id.layout_live_room_top)
        couponImage = cl_root.findViewById(R.id.siv_coupon)
        followView = cl_root.findViewById(R.id.tv_follow)
        liveGuideLayout = cl_root.findViewById(R.id.cl_live_guide)
        shareTipView = cl_root.findViewById(R.id.iv_share_tip)
        shareImage = cl_root.findViewById(R.id.siv_share)
        connectView = cl_root.findViewById(R.id.iv_connect)
        supportView = cl_root.findViewById(R.id.live_tv_support)
        publicGroup = cl_root.findViewById(R.id.group_only_public)
        messageCloseView = cl_root.findViewById(R.id.iv_message_close)
        liveRoomInfoView = cl_root.findViewById(R.id.rl_live_room_info)
        messageCloseFullView = cl_root.findViewById(R.id.iv_message_close_full)
        messageCloseView?.visibility = View.VISIBLE
        loadingLayout = cl_root.findViewById(R.id.layout_live_progressbar)
        progressBar = cl_root.findViewById(R.id.progress_bar)
        // The progress animation plays only to 70%.
        progressBar?.setMinAndMaxProgress(0f, 0.7f)
        animationImage = cl_root.findViewById(R.id.iv_animation)
        connectTextView = cl_root.findViewById(R.id.tv_connect)
        bottomGradientLayout = cl_root.findViewById(R.id.fl_gradient_bottom)
        setGradientHeight((ScreenUtils2.getScreenHeight() * 0.5).toInt())
        initListener()
    }

    override fun onJoinChannelSuccess(uid: Int) {
        super.onJoinChannelSuccess(uid)
        if (isConnected()) {
            showRtcWindow(false)
        }
    }

    override fun onCpcReservationSuccess() {
        showPanel(6, 0)
    }

    override fun onLotteryDone() {
        super.onLotteryDone()
        initLotterySendImage(true)
    }

    override fun onConnectFinished(byMe: Boolean) {
        super.onConnectFinished(byMe)
        setConnected(false)
        updateConnectButton(isConnected())
        ToastUtils3.show(if (byMe) "你已结束与主播的连麦" else "主播已结束与你的连麦")
        localInvitation = null
        rtcEngine?.setClientRole(2)
        removeUserVideo(0, true)
        rtcManager?.dismiss()
        if (isPublic) {
            rtcEngine?.leaveChannel()
            switchToPlayer()
        }
        setAudioOnly(false)
    }

    override fun onCouponReservationSuccess() {
        showPanel(2, 0)
    }

    override fun inviteConnect(cancel: Boolean) {
        if (TextUtils.isEmpty(hostUserId)) {
            return
        }
        // One invitation is reused until a call ends. Cancelling with no prior invite still
        // creates one first.
        if (localInvitation == null) {
            createLocalInvitation()
        }
        if (cancel) {
            rtmClient?.rtmCallManager?.cancelLocalInvitation(localInvitation, object : ResultCallback<Void> {
                override fun onSuccess(result: Void?) {
                }

                override fun onFailure(errorInfo: io.agora.rtm.ErrorInfo?) {
                }
            })
        } else {
            rtmClient?.rtmCallManager?.sendLocalInvitation(localInvitation, object : ResultCallback<Void> {
                override fun onFailure(errorInfo: io.agora.rtm.ErrorInfo?) {
                    println("connectMicro-sendLocalInvitation onFailure")
                }

                override fun onSuccess(aVoid: Void?) {
                    println("connectMicro-sendLocalInvitation onSuccess")
                    runOnUiThread { showRtcWindow(true) }
                }
            })
        }
    }

    override fun getLiveDuration(): String {
        return formatDuration(SystemClock.elapsedRealtime() - startElapsedTime)
    }

    override fun onRankResponse(rank: Int) {
        rankView?.text = NumberFormatUtils.formatRank(rank)
        rankLandscapeView?.text = rankView?.text
    }

    override fun updateConnectButton(connected: Boolean) {
        if (connected) {
            connectView?.setImageResource(R.drawable.live_connect_down)
            connectTextView?.text = "结束连麦"
        } else {
            connectView?.setImageResource(R.drawable.live_connect_microphone)
            connectTextView?.text = "连麦"
        }
    }

    override fun refreshSupportCount() {
        if (isPublic) {
            presenter?.requestSupportCount()
        }
    }

    override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
        super.onMessageReceived(message, peerId)
        runOnUiThread {
            val rtmMessage = message
            if (rtmMessage != null && rtmMessage.messageType == 2) {
                when (String(rtmMessage.rawMessage, Charsets.UTF_8)) {
                    "live_connect_microphone_finish_by_callee" -> onConnectFinished(false)
                    "live_connect_microphone_finish_by_caller" -> {
                    }
                }
            }
        }
    }

    override fun getRoleType(): Int {
        // Role 2 marks this screen as the audience side.
        return 2
    }

    companion object {
        fun getIntent(context: Context?, roomId: String): Intent {
            val intent = Intent(context, LiveAudienceActivity::class.java)
            intent.putExtra("live_room_id", roomId)
            return intent
        }
    }
}
