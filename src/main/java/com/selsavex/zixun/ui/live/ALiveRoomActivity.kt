package com.selsavex.zixun.ui.live

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.share.ShareBean
import com.selsavex.zixun.ChatMessage
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.CommonParams
import com.selsavex.zixun.ConfirmDialog
import androidx.core.content.ContextCompat
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.DateUtils
import com.selsavex.zixun.DensityUtil
import com.selsavex.zixun.FragmentFactory
import com.selsavex.zixun.LiveRoomPresenter
import com.selsavex.zixun.PhoneHasher
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ServerConfig
import com.selsavex.zixun.ShareContent
import com.selsavex.zixun.TimerHandler
import com.selsavex.zixun.ToastUtils3 as ToastUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.live.LiveHistoryMsgBean
import com.selsavex.zixun.model.live.LiveIconEntity
import com.selsavex.zixun.model.live.LiveRoomDetailBean
import com.selsavex.zixun.model.live.LiveRoomDetailEntity
import com.selsavex.zixun.model.live.LiveWinningTipsEntity
import com.selsavex.zixun.model.live.TipBean
import com.selsavex.zixun.model.live.common.UserSearchInfoBean
import com.selsavex.zixun.model.share.SnapshotEntity
import com.selsavex.zixun.ui.live.adapter.MessageAdapter
import com.selsavex.zixun.ui.live.fragment.LiveDesignerOrderFragment
import com.selsavex.zixun.ui.live.fragment.LiveOrderFragment
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

import java.math.BigDecimal
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

abstract class ALiveRoomActivity : ALiveBaseActivity<LiveRoomPresenter>() {
    var closeButton: ImageView? = null

    var slideContainer: ViewGroup? = null

    var messageList: RecyclerView? = null

    var headImage: JiaSimpleDraweeView? = null

    var notifyText: TextView? = null

    var viewerCountText: TextView? = null
    private var isFixedCount: Boolean = false
    var shareEntity: ShareEntity? = null
        private set
    var startElapsedTime: Long = 0
    private var displayCount: Long = 0
    private var elapsedCount: Long = 0
    private var randomNum: Int = 0
    private var countFactor: Int = 1
    var companyName: String? = ""
        private set
    var companyLogo: String? = ""
        private set
    var summaryText: String? = ""
        private set
    var shopToupaiName: String? = ""
        private set
    @get:JvmName("getRoomRoleType") var roleType: Int = 0
        private set
    var shopId: Int = 0
        private set
    var exitMode: Int = 0
    var linkUrl: String? = ""
        private set
    var isPublic: Boolean = false
        private set
    var roomDetail: LiveRoomDetailBean? = null
        private set
    private var pageTitle: String? = ""
    var hostUserId: String? = ""
        private set
    var isMicEnabled: Boolean = false
    var calleeUserId: String = ""
        private set
    var isFollowed: Boolean = false
    private var isCountSet: Boolean = false
    private var baseCount: Int = 0
    var extraCount: Int = 0
    internal var shareInfo: ShareContent? = null
    var refreshSeconds: Int = 30
    var iconBean: LiveIconEntity.LiveIconBean? = null
    var adBean: LiveIconEntity.LiveAdBean? = null
    private var tipTimer: Timer? = null
    private var refreshTimer: Timer? = null
    private var heartbeatTimer: Timer? = null
    private var confirmDialog: ConfirmDialog? = null
    private var viewCache: HashMap<Int, View?>? = null
    private val mMessageAdapter: MessageAdapter by lazy(ALiveRoomActivityMMessageAdapterClosure2)
    var phoneNumber: String = if (DataManage.isLoggedIn()) DataManage.getUser().phone ?: "" else ""
    internal val mAudienceJoinList: MutableList<TipBean> by lazy(ALiveRoomActivityMAudienceJoinListClosure2)
    internal val mAnimatorSet: AnimatorSet by lazy(ALiveRoomActivityMAnimatorSetClosure2)
    val tipList: MutableList<TipBean> = mutableListOf()
    /**
     * The handler runs on its own started HandlerThread, not on the main looper.
     */
    val timerHandler by lazy { TimerHandler(this, HandlerThread("Timer").also { it.start() }.looper) }

    internal val handlerDelayMs = 30_000L
    private val listRefreshMs = 300_000L
    /**
     * Sends message 1 to the timer handler, then posts itself again 30000 ms later. This loop
     * keeps running until its callbacks are removed.
     */
    internal var tickRunnable: Runnable? = object : Runnable {
        override fun run() {
            timerHandler.sendEmptyMessage(1)
            timerHandler.postDelayed(this, handlerDelayMs)
        }
    }

    /** The room id names the RTC and RTM channels (parseIntentParams). */
    open fun getChannelName(): String = roomId

    override fun clientRole(): Int = getRoleType()

    override fun onRtmChannelJoined() {
        addSelfEnterTip()
    }

    /** 0: the stream is absent, 1: not started, 2: playing. */
    var liveStatus: Int = 0
    private var connected: Boolean = false
    /** How long a room without a stream waits before it finishes; the server's watch minutes set it. */
    var finishDelay: Long = 3 * 60 * 1000L
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** Whether the viewer is co-hosting with the host (连麦). */
    fun isConnected(): Boolean = connected

    fun setConnected(connected: Boolean) {
        this.connected = connected
    }

    fun setMaxWatchTime(millis: Long) {
        finishDelay = millis
    }

    fun showAbnormal() {
        findCachedView(R.id.cl_abnormal_hint)?.visibility = View.VISIBLE
    }

    /** Takes every remote picture off both grids, so the next remote video state renders it anew. */
    fun removeRemoteVideos() {
        renderedUids.keys.forEach {
            primaryVideoGrid?.removeUserVideo(it.toInt(), false)
            secondaryVideoGrid?.removeUserVideo(it.toInt(), false)
        }
        releaseVideoViews()
        primaryUid = 0
        secondaryUid = 0
        clearRenderedUids()
    }

    fun removeUserVideo(uid: Int, isLocal: Boolean) {
        setupVideoCanvas(uid, isLocal)
        primaryVideoGrid?.removeUserVideo(uid, isLocal)
    }

    /** Closes the order form of this order type if it is still open (45: the designer's form). */
    fun dismissOrderFragment(type: Int) {
        supportFragmentManager.fragments.filter { if (type == 45) it is LiveDesignerOrderFragment else it is LiveOrderFragment }
                .forEach { (it as DialogFragment).dismissAllowingStateLoss() }
    }

    override fun onLiveFinished() {
        openFinishPage()
    }

    override fun getPageId(): String {
        return "page_live_room"
    }

    override fun getObjectId(): String {
        return roomId
    }

    override fun getObjectType(): String {
        return "1"
    }

    override fun getPageTitle(): String? {
        return pageTitle
    }

    open fun onPageReady() {
    }

    override fun initViews() {
        super.initViews()
        presenter = LiveRoomPresenter(this)
        initPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result for request 125 closes the room.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 125) {
            finish()
        }
    }

    override fun onBackPressed() {
        exitRoom()
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        runOnUiThread(Runnable {
            when (state) {
                4 -> {
                    println("Network reconnecting ...")
                }
                // State 5 (connection lost) closes the room. State 4 only logs.
                5 -> {
                    println("Connection lost")
                    finish()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mAudienceJoinList.clear()
        tickRunnable?.let {
            timerHandler.removeCallbacks(Runnable {
                tickRunnable
            })
            // Clears every pending callback and message on the timer handler, including the
            // self-reposting tick.
            timerHandler.removeCallbacksAndMessages(null)
            timerHandler.looper.quitSafely()
            tickRunnable = null
        }
    }

    override fun onMemberJoined(member: RtmChannelMember?) {
        println("远端用户加入频道")
        runOnUiThread {
            member?.userId?.let {
                var userId = it
                // Strips the prefix from the id: "qj_visitor_" is 11 characters and "qj_" is 3.
                // Prefixed ids get a name lookup first. Other ids are queued as they are, with no
                // picture.
                if (userId.contains("qj_")) {
                    userId = if (userId.contains("qj_visitor_")) {
                        userId.substring(11)
                    } else {
                        userId.substring(3)
                    }
                    addUserTipById(userId)
                } else {
                    mAudienceJoinList.add(TipBean(userId, userId, null))
                }
                // The host joining does not raise the viewer count.
                if (hostUserId != userId) {
                    extraCount++
                    updateViewerCount()
                }
            }
        }
    }

    override fun onMessageReceived(message: RtmMessage?, fromMember: RtmChannelMember?) {
        super.onMessageReceived(message, fromMember)
        when (message?.messageType) {
            0, 1 -> {
                handleChannelMessage(message, fromMember)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startTipTimer()
        startRefreshTimer()
        startHeartbeatTimer()
    }

    override fun onStop() {
        super.onStop()
        // The animation is only cancelled for an active room. Timers are always cancelled, and
        // onResume always creates new timers.
        if (rtcRtmReady) {
            mAnimatorSet.cancel()
        }
        tipTimer?.cancel()
        tipTimer = null
        refreshTimer?.cancel()
        refreshTimer = null
        heartbeatTimer?.cancel()
        heartbeatTimer = null
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun share() {
        //分享时强制旋转为竖屏
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        shareEntity?.let {
            var shareUrl = ""
            ShareBean().apply {
                title = it.shareTitle
                imageUrl = it.shareImgUrl
                target = it.shareDesc
                if (title.contains("city")) {
                    title = title.replace("city", DataManage.readCityName())
                }
                // The device id is always appended. The user id is added only when the user is
                // logged in.
                shareUrl = it.shareLink + "?device_id=" + ServerConfig.getInstance().deviceId
                if (DataManage.isLoggedIn()) {
                    shareUrl += "&user_id=" + DataManage.getUserId()
                }
                url = shareUrl
            }.also { bean ->
                val snapshotEntity = SnapshotEntity()
                if (null != roomDetail) {
                    snapshotEntity.title = bean.title
                    snapshotEntity.imgUrl = roomDetail?.cover
                    // startTime is in seconds, so it is scaled to milliseconds for formatting. The
                    // snapshot fields are only filled when detail is loaded.
                    snapshotEntity.description = "${DateUtils.formatDate(roomDetail?.startTime!! * 1000, "MM月dd日HH:mm")}在线直播"
                    snapshotEntity.code = shareUrl
                }
                shareInfo = buildShareContent(bean, -1, true, snapshotEntity)
                reportShare(true, objectId)
            }
        }
    }

    override fun shareToMoment() {
        tracker.track("share_item_click", pageId, ObjectInfo().putObjectId(objectId).apply { ViewUtils.channel(this, "朋友圈") })
        val link = shareInfo?.link
        if (link.isNullOrBlank()) {
            return
        }
        try {
            shareTo((mShareBean.clone().apply {
                // Drops the first character of the link. The link is known to be non-blank at this
                // point.
                description = link.substring(1)
                url = null
                channel = null
                imageUrl = null
            }), 4)
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
    }

    override fun shareToWechat() {
        tracker.track("share_item_click", pageId, ObjectInfo().putObjectId(objectId).apply { ViewUtils.channel(this, "微信") })
        val link = shareInfo?.link
        if (link.isNullOrBlank()) {
            return
        }
        try {
            shareTo((mShareBean.clone().apply {
                description = link.substring(1)
                url = null
                channel = null
                imageUrl = null
            }), 1)
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
    }

    override fun buildEventParams(fromAd: Boolean): HashMap<Any, Any?> {
        return if (fromAd) hashMapOf<Any, Any?>(
                "mobile" to PhoneHasher.hash(this.phoneNumber),
                "self_url" to (adBean?.link ?: "app://%s/%s".format(packageName, pageId)),
                "shop_id" to (adBean?.shopId ?: 0)) else
            if (null != iconBean && iconBean?.shopId == 0) {
                hashMapOf<Any, Any?>(
                        "mobile" to PhoneHasher.hash(this.phoneNumber),
                        "self_url" to (iconBean?.cuxiaoAdInfo?.detailUrl ?: "app://%s/%s".format(packageName, pageId)),
                        "ticket_id" to (iconBean?.cuxiaoInfo?.firstOrNull()?.ticketId ?: "")
                )
            } else {
                hashMapOf<Any, Any?>(
                        "mobile" to PhoneHasher.hash(this.phoneNumber),
                        "self_url" to (iconBean?.cuxiaoAdInfo?.detailUrl ?: "app://%s/%s".format(packageName, pageId)),
                        "shop_id" to (iconBean?.shopId ?: 0)
                )
            }
    }

    override fun buildUserParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>().apply {
            put("city", DataManage.getCity())
            put("id", roomId)
            put("role", roomDetail?.role ?: 0)
            when (roomDetail?.role) {
                0 -> {
                    put("shop_id", shopId)
                }
                1 -> {
                    put("designer_id", hostUserId)
                    put("webcast_id", roomId)
                }
            }
            putAll(CommonParams.build(context))
        }
        return params
    }

    override fun buildEntityParams(type: Int): HashMap<Any, Any?> {
        return hashMapOf<Any, Any?>("entity_type" to 35, "entity_id" to roomId, "type" to type)
    }

    override fun cleanupShareDialog() {
        super.cleanupShareDialog()
        shareInfo?.dismissShare()

        // Full dismissal waits 1.5 s, until after the immediate dismissShare call.
        closeButton?.postDelayed({
            shareInfo?.dismissAllowingStateLoss()
        }, 1500L)
    }

    override fun onTipsReceived(tipList: MutableList<LiveWinningTipsEntity.TipListBean>) {
        tipList.forEach {
            this.tipList.add(TipBean("", it.userName, it.photoUrl, it.tip, false))
        }
    }

    open fun buildShareParams(): HashMap<Any, Any?> {
        val params = hashMapOf<Any, Any?>(
                "phone" to PhoneHasher.hash(this.phoneNumber),
                "webcast_id" to (roomDetail?.id ?: ""),
                "user_id" to hostUserId,
                "title" to (roomDetail?.title ?: ""),
                "self_url" to ("app://%s/%s".format(packageName, pageId))
        ).apply {
            putAll(CommonParams.build(context))
        }
        return params
    }

    override fun onChatInput(msg: String) {
        sendChannelText(msg)
    }

    override fun buildMessageListParams(): HashMap<Any, Any?> {
        val params = hashMapOf<Any, Any?>(
                "id" to getRoomIdString(),
                "page_size" to "20")
        return params
    }

    override fun buildCommentParams(content: String): HashMap<Any, Any?> {
        return hashMapOf<Any, Any?>(
                "webcast_id" to (roomDetail?.id ?: ""),
                "content" to content)
    }

    fun buildParams(): HashMap<Any, Any?> {
        return if (roleType == 4) hashMapOf<Any, Any?>(
                "self_url" to (iconBean?.cuxiaoAdInfo?.detailUrl
                        ?: "app://%s/%s".format(packageName, pageId)),
                "shop_id" to shopId,
                "phone" to PhoneHasher.hash(this.phoneNumber)
        ) else hashMapOf<Any, Any?>(
                "self_url" to (iconBean?.cuxiaoAdInfo?.detailUrl
                        ?: "app://%s/%s".format(packageName, pageId)),
                "webcast_id" to (roomDetail?.id ?: ""),
                "user_id" to hostUserId,
                "title" to (roomDetail?.title ?: ""),
                "phone" to PhoneHasher.hash(this.phoneNumber)
        )
    }

    override fun onDetailLoaded(entity: LiveRoomDetailEntity) {
        roomDetail = entity.result
        requestRtcPermissions()
    }

    override fun onHistoryLoaded(roomHistory: MutableList<LiveHistoryMsgBean>?) {
        if (!roomHistory.isNullOrEmpty()) {
            val userIds = mutableListOf<String>()
            // Sorting is skipped for a single entry. It happens in place, so the history shown
            // later keeps this order.
            if (roomHistory.size > 1) {
                roomHistory.sortWith(MessageTimeComparator())
            }
            roomHistory.forEach {
                // The visitor prefix has to be checked first, because it also contains "qj_". src
                // must be non-null here, or the !! throws.
                if (it.src?.contains("qj_visitor_") == true) {
                    it.src = it.src?.substring(11)
                } else if (it.src?.contains("qj_") == true) {
                    it.src = it.src?.substring(3)
                }
                userIds.add(it.src!!)
            }
            // Duplicate ids are dropped, so one lookup request covers every sender.
            loadHistoryUsers(userIds.distinct(), roomHistory)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onNumberReceived(number: String) {
        // Marks the count as set, which makes setupRoomViews skip fetching history. parseInt
        // throws if number is not a plain integer.
        isCountSet = true
        baseCount = Integer.parseInt(number)
        presenter.updateCount(5)
        extraCount++
        updateViewerCount()
    }

    override fun onLoadError(error: String) {
        ToastUtils.show(error)
        finish()
    }

    override fun setupRoomViews() {
        if (null != roomDetail) {
            slideContainer?.translationX = -(ViewUtils.measureWidth(slideContainer!!) + ViewUtils.measureMargin(slideContainer!!)).toFloat()
            messageList?.layoutManager = LinearLayoutManager(this)
            messageList?.addItemDecoration(ColorDividerDecoration(resources, R.color.transparent, R.dimen.dp5, 1))
            mMessageAdapter.setNewData(null)
            mMessageAdapter.anchorId = roomDetail?.userId
            messageList?.adapter = mMessageAdapter
            (messageList?.layoutParams as ConstraintLayout.LayoutParams).height = (DensityUtil.getScreenHeight() * 0.25).toInt()
            // The runnable is removed before it is posted, so repeated setup does not schedule two
            // 30-second ticks.
            tickRunnable?.let {
                timerHandler.removeCallbacks(it)
                timerHandler.post(it)
            }
            presenter.bindViews()
            if (!isCountSet) {
                presenter.fetchHistory()
            }
            bindCloseButton()
            bindRoomDetail()
            stopLiveStream()
            loadRoomDetail()
        }
    }

    open fun onMicToggled(enabled: Boolean) {

    }

    open fun onAudioToggled(muted: Boolean) {

    }

    override fun inflateAudienceLayout() {
        if (null != roomDetail) {
            (findCachedView(com.selsavex.zixun.R.id.cl_root) as FrameLayout).removeAllViews()
            // && binds tighter than ||, so platform 1 alone picks this layout. It also forces
            // direction to 1 for later readers.
            if (roomDetail != null && roomDetail?.direction == 1 || roomDetail?.platform == 1) {
                roomDetail?.direction = 1
                (findCachedView(com.selsavex.zixun.R.id.cl_root) as FrameLayout).addView(layoutInflater.inflate(R.layout.layout_live_audience_sh, null))
            } else {
                (findCachedView(com.selsavex.zixun.R.id.cl_root) as FrameLayout).addView(layoutInflater.inflate(R.layout.layout_live_audience_s, null))
            }
        }
    }

    override fun addSelfEnterTip() {
        mAudienceJoinList.add(TipBean(getUserId().toString(), userName, DataManage.getUser()?.photo_url))
    }

    open fun initPresenter() {
        presenter?.initRoom(roomId)
    }

    open fun dismissConfirmDialog(allowing: Boolean) {
        if (null != confirmDialog) {
            if (confirmDialog?.dialog?.isShowing == true) {
                confirmDialog?.dismiss()
            }
        }
    }

    internal fun showTipOnScreen(tip: TipBean) {
        runOnUiThread {
            if (tip.user) {
                // Only "qj_" ids that are not visitor ids show the real name and the avatar. Any
                // other id shows the guest label.
                val isMember = tip.userId.contains("qj_") && !tip.userId.contains("qj_visitor_")
                val content = (if (isMember) tip.userName else "游客") + " 进入了直播间"
                val spannableString = SpannableStringBuilder(content)
                // The part before the fixed phrase (the name) gets the highlight color, and the
                // phrase itself is white.
                val keywordLength = content.indexOf("进入了直播间")
                spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFC03B)),
                        0,
                        keywordLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_white)),
                        keywordLength,
                        content.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                notifyText?.text = spannableString
                headImage?.visibility = if (isMember) View.VISIBLE else View.GONE
            } else {
                val content = "${tip.userName} ${tip.tip}"
                val spannableString = SpannableStringBuilder(content)
                // Finds the first place the tip text appears. If the user name contains that text,
                // the split point moves earlier.
                val tipsIndex = content.indexOf(tip.tip)
                spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFC03B)),
                        0,
                        tipsIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_white)),
                        tipsIndex,
                        content.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                notifyText?.text = spannableString
            }
            tip.headUrl?.let {
                headImage?.setImageUrl(it)
            }
            var length: Float = 0f
            if (null != slideContainer) {
                length = (ViewUtils.measureWidth(slideContainer!!) + ViewUtils.measureMargin(slideContainer!!)).toFloat()
            }
            val animator1: ObjectAnimator? = ObjectAnimator.ofFloat(slideContainer, "translationX", -length, 0f)
            animator1?.duration = 1000
            val animator2: ObjectAnimator? = ObjectAnimator.ofFloat(slideContainer, "alpha", 1.0f, 0f)
            animator2?.duration = 1000
            // The slide-in (1 s) runs first, then the fade-out (1 s). isStarted stays true for the
            // whole 2 s, and that blocks both timers.
            if (mAnimatorSet.childAnimations.isEmpty()) {
                mAnimatorSet.play(animator1).before(animator2)
            } else {
                (mAnimatorSet.childAnimations[0] as ObjectAnimator).setFloatValues(-length, 0f)
            }
            mAnimatorSet.removeAllListeners()
            mAnimatorSet.start()
            mAnimatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                // Puts the banner back fully opaque and off-screen, so the next tip slides in from
                // the same hidden spot.
                override fun onAnimationEnd(animator: Animator) {
                    slideContainer?.alpha = 1.0f
                    slideContainer?.translationX = -length
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }
    }

    fun bindCloseButton() {
        closeButton?.setOnClickListener {
            exitRoom()
        }
    }

    internal fun exitRoom() {
        // Mode 1 closes at once. Any other mode shows an exit fragment chosen by roleType.
        if (exitMode == 1) {
            finish()
        } else {
            showFragment(roleType)
        }
    }

    fun formatCount(long: Long): String {
        // From 10000 up the count is shown in units of ten thousand with one decimal, always
        // rounded up: 12345 becomes "1.3w" and 10000 becomes "1.0w".
        return if (long >= 10000) "${BigDecimal(long).divide(BigDecimal(10000), 1, BigDecimal.ROUND_UP)}w" else long.toString()
    }

    fun getCompanyLabel(): String? {
        return companyName
    }

    fun startLiveStream() {
        if (isPublic) {
            presenter.startStream()
        }
    }

    internal fun stopLiveStream() {
        if (isPublic) {
            presenter.stopStream()
        }
    }

    internal fun loadRoomDetail() {
        if (isPublic) {
            presenter.loadRoom(roomId)
        }
    }

    internal fun addUserTipById(userId: String) {
        presenter.searchUsers(hashMapOf("user_id_list" to arrayOf(userId)), object : RemoteRequest.ResultCallback2<RecordsBaseEntity<UserSearchInfoBean>, Error> {
            override fun onRemoteResultSuccess(result: RecordsBaseEntity<UserSearchInfoBean>?) {
                val records = result?.records
                // The tip is queued only when the search succeeds and returns records. A failed
                // search queues the plain id instead.
                if (result?.success == true && !records.isNullOrEmpty()) {
                    records.get(0)?.let { item ->
                        mAudienceJoinList.add(TipBean("qj_$userId", item.nickName ?: userId, item.photoUrl))
                    }
                }
            }

            override fun onRemoteResultFail(error: Error?) {
                mAudienceJoinList.add(TipBean("qj_$userId", userId, null))
            }
        })
    }

    fun handleChannelMessage(message: RtmMessage?, from: RtmChannelMember?) {
        from?.userId?.let {
            if (it.contains("qj_")) {
                val userId = if (it.contains("qj_visitor_")) {
                    it.substring(11)
                } else {
                    it.substring(3)
                }
                addRemoteUserMessage(userId, message?.text)
            }
        }
    }

    fun addRemoteUserMessage(userId: String, text: String?) {
        presenter.searchUsers(hashMapOf("user_id_list" to arrayOf(userId)), object : RemoteRequest.ResultCallback2<RecordsBaseEntity<UserSearchInfoBean>, Error> {
            override fun onRemoteResultSuccess(result: RecordsBaseEntity<UserSearchInfoBean>?) {
                val records = result?.records
                if (result?.success == true && !records.isNullOrEmpty()) {
                    val item = result.records?.get(0)
                    addMessageItem(item?.userId, item?.nickName, text, item?.photoUrl, true)
                } else {
                    onRemoteResultFail(null)
                }
            }

            override fun onRemoteResultFail(error: Error?) {
                addMessageItem("", userId, text, "", false)
            }
        })
    }

    fun loadHistoryUsers(userIds: List<String>, roomHistory: List<LiveHistoryMsgBean>?) {
        presenter.searchUsers(hashMapOf("user_id_list" to userIds.toTypedArray()), object : RemoteRequest.ResultCallback2<RecordsBaseEntity<UserSearchInfoBean>, Error> {
            override fun onRemoteResultSuccess(result: RecordsBaseEntity<UserSearchInfoBean>?) {
                val records = result?.records
                if (result?.success == true && !records.isNullOrEmpty()) {
                    roomHistory?.forEach {
                        // A message whose sender has no matching record is still added, with null
                        // id, name and photo.
                        addMessageItem(records.find { item -> it.src == item.userId }?.userId, records.find { item -> it.src == item.userId }?.nickName, it.payload, records.find { item -> it.src == item.userId }?.photoUrl, true)
                    }
                }
            }

            // If the lookup fails, every message is still shown, using its raw sender id as the
            // name.
            override fun onRemoteResultFail(error: Error?) {
                roomHistory?.forEach {
                    addMessageItem("", it.src, it.payload, "", false)
                }
            }
        })
    }

    fun getPageKey(): String {
        return "${getPageId()}_${getObjectId()}"
    }

    fun setCountParams(method: String?, count: Int, factor: Int) {
        this.isFixedCount = "B" == method
        this.randomNum = count
        this.countFactor = factor
        updateViewerCount()
    }

    internal fun addMessageItem(userId: String?, userName: String?, msgContent: String?, userLogo: String?, isGuest: Boolean) {
        if (isGuest) {
            mMessageAdapter.addData(ChatMessage(userId, userName, msgContent, userLogo, false))
        } else {
            mMessageAdapter.addData(ChatMessage(userId, userName, msgContent, false))
        }
        trimMessageList()
        mMessageAdapter.notifyItemRangeChanged(mMessageAdapter.data.size, 1)
        messageList?.scrollToPosition(mMessageAdapter.data.size - 1)
    }

    open fun updateViewerCount() {
        // Shown count is (base + extra) * randomNum. With base 100, extra 2 and randomNum 3 it is
        // 306.
        displayCount = ((baseCount + extraCount) * randomNum).toLong()
        if (isFixedCount) {
            // In fixed mode ("B") whole minutes since the back-dated start are added, times
            // countFactor. After 90 s (1 minute) with factor 5: 306 + 5 = 311.
            val passedTime = SystemClock.elapsedRealtime() - startElapsedTime
            elapsedCount = displayCount + passedTime / 1000 / 60 * countFactor
            viewerCountText?.text = "${formatCount(elapsedCount)} 观看"
        } else {
            viewerCountText?.text = "${formatCount(displayCount)} 观看"
        }
    }

    override fun getRoomIdString(): String {
        return roomId.toString()
    }

    fun trimMessageList() {
        // The limit is 300 items, or 301 when history is off. Each call removes at most one item,
        // at index 2, so the first two entries stay put. With history off, those are the two
        // notices added in bindRoomDetail.
        if (mMessageAdapter.data.size > if (!isHost) 301 else 300) {
            mMessageAdapter.remove(2)
        }
    }

    fun sendChannelMessage(message: RtmMessage?) {
        message?.let {
            when (it.messageType) {
                // Text messages (types 0 and 1) are stored in history. Type 2 is not.
                0, 1 -> mSendMsgOptions.enableHistoricalMessaging = true
                2 -> mSendMsgOptions.enableHistoricalMessaging = false
            }
            rtmChannel?.sendMessage(it, mSendMsgOptions, SendMessageCallback(this, it))
        }
    }

    fun sendChannelText(text: String) {
        sendChannelMessage(rtmClient?.createMessage(text))
    }

    fun sendPeerMessage(peerId: String, command: String, content: String, isCommand: Boolean) {
        val param = command.toByteArray(Charsets.UTF_8)
        val message = rtmClient?.createMessage(param, content)
        // Peer messages are never stored in history. This shared option is overwritten on each
        // send.
        mSendMsgOptions.enableHistoricalMessaging = false
        rtmClient?.sendMessageToPeer(peerId, message, mSendMsgOptions, SendConnectMessageCallback(this, isCommand))
    }

    fun showConfirmDialog(message: String, type: Int) {
        confirmDialog = ConfirmDialog.build(message, getString(R.string.cancel), getString(R.string.sure))
        confirmDialog?.setListener(object : ConfirmDialog.ConfirmDialogListener {
            override fun onConfirm() {
                when (type) {
                    1 -> {
                        onAudioToggled(true)
                        onMicToggled(false)
                    }
                    2 -> sendPeerMessage("qj_$hostUserId", "live_connect_microphone_finish_by_caller", "观众端结束连麦", true)
                    3 -> sendPeerMessage(calleeUserId, "live_connect_microphone_finish_by_callee", "主播端结束连麦", true)
                    4 ->
                        this@ALiveRoomActivity.run {
                            onAudioToggled(true)
                            onMicToggled(false)
                            sendPeerMessage("qj_$hostUserId", "live_connect_microphone_only_audio", "语音连麦", false)
                        }
                }
            }

            override fun onCancel() {

            }
        })
        showDialogFragment(confirmDialog)
    }

    fun showFragment(type: Int) {
        var myType = type
        // A followed shop host (type 4) uses fragment type 1001 instead.
        if (isFollowed && type == 4) {
            myType = 1001
        }
        supportFragmentManager.beginTransaction()
                .add(FragmentFactory.create(myType, companyName, companyLogo), null)
                .commit()
    }

    fun startTipTimer() {
        tipTimer?.cancel()
        tipTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (mAudienceJoinList.isNotEmpty() && !mAnimatorSet.isStarted && mAudienceJoinList.size > 0) {
                        val tip = mAudienceJoinList.removeAt(0)
                        showTipOnScreen(tip)
                    }
                }
            }, 0, 1000)
        }
    }

    fun startHeartbeatTimer() {
        heartbeatTimer?.cancel()
        heartbeatTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    startLiveStream()
                    stopLiveStream()
                }
            }, 0, listRefreshMs)
        }
    }

    fun startRefreshTimer() {
        refreshTimer?.cancel()
        refreshTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (tipList.isNotEmpty() && !mAnimatorSet.isStarted) {
                        val tip = tipList.removeAt(0)
                        showTipOnScreen(tip)
                        // Picks a new interval between 30 and 120 seconds inclusive, used by the
                        // next timer this method creates.
                        refreshSeconds = (30..120).random()
                        // Once the queued tips run out, the room detail is loaded again, provided
                        // the room is public.
                        if (tipList.isEmpty()) {
                            loadRoomDetail()
                        }
                    }
                }
            }, 0, refreshSeconds * 1000L)
        }
    }

    fun bindRoomDetail() {
        roomDetail?.let {
            pageTitle = it.title
            // startTime is in seconds. The gap is clamped to 0 when the start lies in the future.
            val startTime = it.startTime * 1000L
            val passedTime = if (System.currentTimeMillis() > startTime) System.currentTimeMillis() - startTime else 0
            // Moves the monotonic start back by the wall-clock time already passed, so
            // elapsedRealtime() minus startElapsedTime equals the time since the broadcast began.
            startElapsedTime = SystemClock.elapsedRealtime() - passedTime
            setCountParams(it.countMethod, it.randomNum, it.countFactor)
            shareEntity = it.share
            // Maps the detail role to roleType: 0 gives 4, 1 gives 1 with a designer or 2 without
            // one, and 3 gives 3. Other roles leave roleType unchanged.
            when (it.role) {
                0 -> {
                    roleType = 4
                    it.shopInfo?.let { shop ->
                        companyLogo = shop.shopLogo
                        companyName = shop.shopName
                        if (!TextUtils.isEmpty(shop.toupaiName)) {
                            shopToupaiName = shop.toupaiName
                        }
                        if (!TextUtils.isEmpty(shop.goodPercent)) {
                            // Appends to any existing summary text instead of replacing it. A rate
                            // of "0" shows the no-rating text instead.
                            summaryText += if (shop.goodPercent == "0") {
                                "暂无评价"
                            } else {
                                "好评率${shop.goodPercent}"
                            }
                        }
                        linkUrl = shop.linkUrl
                        shopId = shop.shopId
                        isFollowed = shop.followed == 1
                    }
                }
                1 -> {
                    if (it.designer == null) {
                        roleType = 2
                        companyLogo = it.companyLogo
                        companyName = it.company
                    } else {
                        roleType = 1
                        it.designer?.let { designer ->
                            companyLogo = designer.photo
                            companyName = designer.accountName
                            summaryText = "从业${designer.workYears}年 案例${designer.caseCount}套"
                            linkUrl = designer.linkUrl
                        }
                    }
                }
                3 -> {
                    roleType = 3
                    companyLogo = it.companyLogo
                    companyName = it.company
                }
            }
            // With history off, two notices are added at the top of the chat. The trim logic keeps
            // the first two entries.
            if (!isHost) {
                addSystemNotice("公告userId", getString(R.string.txt_live_room_tips), 0)
                addSystemNotice("公告userId", getString(R.string.txt_live_room_tips_detail, (it.title), it.description), 0)
            }

            isPublic = it.isPublic == 1
            hostUserId = it.userId
            // Status 4 sends the user to the finish page instead of starting the stream.
            if (it.status == 4) {
                openFinishPage()
            } else {
                startLiveStream()
            }
        }
    }

    fun openFinishPage() {
        if (!isFinishing) {
            // The count passed on is the minute-adjusted one in fixed mode, the plain one
            // otherwise, and "1" for a room that is not public.
            startActivity(LiveFinishActivity.createIntent(this, clientRole(), getLiveDuration(), if (isPublic) if (isFixedCount) elapsedCount.toString() else "$displayCount" else "1", getCompanyLabel(), getRoomIdString()))
            finish()
        }
    }

    fun addChatItem(item: ChatMessage) {
        mMessageAdapter.addData(item)
        trimMessageList()
        mMessageAdapter.notifyItemRangeChanged(mMessageAdapter.data.size, 1)
        messageList?.scrollToPosition(mMessageAdapter.data.size - 1)
    }

    internal fun addUserMessage(userId: String?, message: String?) {
        addChatItem(ChatMessage(userId, userName, message, true))
    }

    fun addSystemNotice(userId: String?, message: String?, level: Int) {
        addChatItem(ChatMessage(userId, userName, message, level))
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A missing view is cached as null, which makes the next call look it up again.
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }
}
