package com.selsavex.zixun.ui.live

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.share.ShareBean
import com.selsavex.zixun.BitmapFileUtils
import com.selsavex.zixun.ChatMessage
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.ConfirmDialog
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.DateUtils
import com.selsavex.zixun.LiveRoomPresenter
import com.selsavex.zixun.RemoteRequest
import com.selsavex.core.utils.ScreenUtils
import com.selsavex.zixun.ServerConfig
import com.selsavex.zixun.ShareContent
import com.selsavex.zixun.ToastUtils3 as ToastUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.live.LiveHistoryMsgBean
import com.selsavex.zixun.model.live.LiveRoomDetailBean
import com.selsavex.zixun.model.live.LiveRoomDetailEntity
import com.selsavex.zixun.model.live.TipBean
import com.selsavex.zixun.model.live.common.UserSearchInfoBean
import com.selsavex.zixun.model.share.SnapshotEntity
import com.selsavex.zixun.ui.live.adapter.MessageAdapter
import com.selsavex.zixun.util.BLiveFinishManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.WatermarkOptions
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmMessage
import java.io.File
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

abstract class LiveRoomActivity : LiveBaseActivity<LiveRoomPresenter>() {
    private var shareEntity: ShareEntity? = null
    private var mShareContent: ShareContent? = null

    /** 是否是基于观众数量计时  */
    private var isCountByViewer = false

    /** 直播开始的时间  */
    private var startTimeMillis: Long = 0

    /** 观看人次  */
    private var viewCount: Long = 0

    /** 实际显示的观看人数  */
    private var displayViewCount: Long = 0

    /** 基于观众数量计时的随机数  */
    private var randomNum = 0

    /** 基于观众数量计时的换算因子，默认为1  */
    private var countFactor = 1

    protected var mCompanyName: String? = ""
    abstract fun getLiveId(): String?
    abstract fun getQrCodeView(): ImageView
    abstract fun getCloseButton(): ImageView
    abstract fun getAvatarView(): JiaSimpleDraweeView
    abstract fun getMessageList(): RecyclerView
    abstract fun getTipContainer(): ViewGroup
    abstract fun getTipNameView(): TextView
    abstract fun getShareView(): View
    abstract fun getViewCountView(): TextView?
    abstract fun getRoleView(): TextView
    override fun getPageTitle(): String? {
        return mPageTitle
    }

    override fun getObjectId(): String? {
        return liveRoomId
    }

    fun getObjectIdString(): String? {
        return liveRoomId.toString()
    }

    override fun getObjectType(): String? {
        return "0"
    }

    override fun getPageId(): String? {
        return "page_live_room"
    }

    protected var mDescription: String = ""
    protected var mPageTitle: String? = ""
    protected var mUserId: String? = ""

    /** 当前连麦用户  */
    protected var mConnectedUser: String = ""
    private var mRtmpUrl: String? = ""
    private var mIsPublic = false
    private var mRoomDetail: LiveRoomDetailBean? = null
    private var mIsConnecting = false
    private var mIsCallingOut = false

    private var mBaseCount = 0
    private var mJoinedCount = 0
    /** 是否有自定义人数  */
    private var mHasCustomCount = false

    /** 直播是否开始  */
    private var mIsLiveStarted = false
    private var mCountMethod = 0

    private val mRefreshIntervalMillis: Long = 30 * 1000
    protected var mTipTimer: Timer? = null
    private var mRefreshTimer: Timer? = null

    /** 直播间的消息列表  */
    val mMessageAdapter: MessageAdapter by lazy(LiveRoomActivityMMessageAdapterClosure2)
    private var mConfirmDialog: ConfirmDialog? = null

    /** 观看的用户列表  */
    private val mAudienceJoinList: MutableList<TipBean> by lazy(LiveRoomActivityMAudienceJoinListClosure2)

    private var mIsCountdownStarted = false

    /** 用户进入提示动画  */
    private val mAnimatorSet: AnimatorSet by lazy(LiveRoomActivityMAnimatorSetClosure2)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A zero result code (RESULT_CANCELED) from request 125 closes the room.
        if (resultCode == 0 && requestCode == 125) {
            finish()
        }
    }

    /**
     * 点击返回
     */
    override fun onBackPressed() {
        exitRoom()
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        runOnUiThread(object : Runnable {
            override fun run() {
                // The RTM connection state is 4 while reconnecting and 5 once the link is lost. On
                // state 5 the room is closed, because messaging can no longer work.
                when (state) {
                    4 -> System.out.println("Network reconnecting ...")
                    5 -> {
                        System.out.println("Connection lost")
                        finish()
                    }
                    else -> {}
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mAudienceJoinList.clear()
    }

    override fun onMemberJoined(member: RtmChannelMember?) {
        System.out.println("远端用户加入频道")
        runOnUiThread(object : Runnable {
            override fun run() {
                // Every joined member increases the count, including ids without the "qj_" prefix.
                setJoinedCount(getJoinedCount() + 1)
                refreshViewerCount()
                if (member != null) {
                    val userId = member.userId
                    if (userId != null) {
                        // Ids without "qj_" go straight into the tip queue with the raw id as the
                        // name. Prefixed ids need a user lookup first, which queues the tip from
                        // its callback.
                        if (userId.contains("qj_")) {
                            // 我们通过这个来判断是否是通过自己APP登录的用户，去掉前缀得到真实用户id
                            val realUserId =
                                if (userId.contains("qj_visitor_")) userId.substring(
                                    11
                                ) else userId.substring(
                                    3
                                )
                            addUserJoinTipByLookup(realUserId)
                        } else {
                            mAudienceJoinList.add(TipBean(userId, userId, null))
                        }
                    }
                }
            }
        })
    }

    override fun onMessageReceived(message: RtmMessage?, member: RtmChannelMember?) {
        super.onMessageReceived(message, member)
        val messageType: Int? = message?.messageType
        // Only message types 0 and 1 are treated as chat. Type 2, which is sent without history,
        // is ignored here.
        if (messageType == 0 || messageType == 1) {
            handleChannelMessage(message, member)
        }
    }

    override fun onResume() {
        super.onResume()
        // The timers and broadcaster notices run only once permissions are granted. onStop checks
        // the same flag, so starting and stopping stay paired.
        if (permissionGranted) {
            // 启动提示用户计时器
            startTipTimer()
            if (anchorMode) {
                // The anchor tells viewers it is back on every resume, matching the "left" notice
                // sent in onStop.
                sendBroadcastMessage(
                    "live_rawmsg_broadcaster_back",
                    "主播回来"
                )
            }

            // 启动更新直播状态计时器
            startRefreshTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (permissionGranted) {
            // 取消提示用户进入直播间动画
            mAnimatorSet.cancel()

            // 取消提示用户计时器
            if (mTipTimer != null) {
                // Timers are cancelled and set to null so that the next onResume makes new ones. A
                // cancelled Timer cannot be scheduled again.
                mTipTimer!!.cancel()
            }
            mTipTimer = null

            // 广播发送主播离开
            if (anchorMode) {
                sendBroadcastMessage(
                    "live_rawmsg_broadcaster_left",
                    "主播离开"
                )
            }

            // 取消更新直播状态计时器
            if (mRefreshTimer != null) {
                mRefreshTimer!!.cancel()
            }
            mRefreshTimer = null
        }
    }

    fun share() {
        val entity: ShareEntity? = shareEntity
        if (entity == null) return
        val shareBean: ShareBean = ShareBean()
        shareBean.setTitle(entity.getShareTitle())
        shareBean.setImageUrl(entity.getShareImgUrl())
        shareBean.setTarget(entity.getShareDesc())
        val title: String = shareBean.getTitle()
        if (title.contains("city")) {
            val currentTitle: String = shareBean.getTitle()
            val cityName: String = DataManage.readCityName()
            shareBean.setTitle(currentTitle.replace("city", cityName))
        }
        // device_id is always appended, and user_id only when logged in. This assumes the share
        // link has no query string of its own.
        var shareLink: String =
            entity.getShareLink() + "?device_id=" + ServerConfig.getInstance().getDeviceId()
        if (DataManage.isLogin()) {
            shareLink = shareLink + "&user_id=" + DataManage.getUserId()
        }
        shareBean.setUrl(shareLink)

        val snapshotEntity: SnapshotEntity = SnapshotEntity()
        if (mRoomDetail != null) {
            snapshotEntity.setTitle(shareBean.getTitle())
            snapshotEntity.setImgUrl(mRoomDetail?.getCover())
            snapshotEntity.setDescription(
                DateUtils.format(
                    mRoomDetail?.getStartTime()!! * 1000L,
                    "MM月dd日HH:mm"
                ) + "在线直播"
            )
            snapshotEntity.setCode(shareLink)
        }
        mShareContent = buildShareContent(shareBean, -1, true, snapshotEntity)
        reportShare(true, getObjectId())
    }

    override fun shareToMoment() {
        val info: ObjectInfo = ObjectInfo().putObjectId(getObjectId())
        ViewUtils.setPageTag(info, "朋友圈")
        tracker.track("share_item_click", getPageId(), info)
        val shareCodeInfo: String? = mShareContent?.getCode()
        if (shareCodeInfo == null || shareCodeInfo.isBlank()) return
        try {
            val bean: ShareBean = mShareBean.clone()
            // The first character of the share code is dropped before it is used as the
            // description.
            val info: String = shareCodeInfo.substring(1)
            bean.setDescription(info)
            bean.setUrl(null)
            bean.setChannel(null)
            bean.setImageUrl(null)
            // Channel 4 is used for Moments and 1 for WeChat. The URL, channel and image are
            // cleared so that only the description text is shared.
            shareTo(bean, 4)
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
    }

    override fun shareToWechat() {
        val info: ObjectInfo = ObjectInfo().putObjectId(getObjectId())
        ViewUtils.setPageTag(info, "微信")
        tracker.track("share_item_click", getPageId(), info)
        val shareCodeInfo: String? = mShareContent?.getCode()
        if (shareCodeInfo == null || shareCodeInfo.isBlank()) return
        try {
            val bean: ShareBean = mShareBean.clone()
            val info: String = shareCodeInfo.substring(1)
            bean.setDescription(info)
            bean.setUrl(null)
            bean.setChannel(null)
            bean.setImageUrl(null)
            shareTo(bean, 1)
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
    }

    override fun createParamsForId(type: Int): HashMap<Any?, Any?>? {
        return hashMapOf<Any?, Any?>(
            "entity_type" to 35,
            "entity_id" to liveRoomId,
            "type" to type
        )
    }

    override fun createUserParams(): HashMap<String?, Any?>? {
        // Count method 1 adds source=app to the user request.
        return if (mCountMethod == 1) hashMapOf<String?, Any?>(
            "id" to liveRoomId,
            "source" to "app"
        ) else hashMapOf<String?, Any?>("id" to liveRoomId)
    }

    override fun onLoadFinished() {
        super.onLoadFinished()
        mShareContent?.release()
        // The share sheet is dismissed 1.5 s after loading, with state loss allowed, so it does
        // not crash if the activity has already saved its state.
        getCloseButton()?.postDelayed(object : Runnable {
            override fun run() {
                mShareContent?.dismissAllowingStateLoss()
            }
        }, 1500L)
    }

    override fun onRemoteUserOffline(uid: Int, reason: Int) {
        super.onRemoteUserOffline(uid, reason)
        runOnUiThread(NoopRunnable(reason))
    }

    override fun onBitmapReady(bitmap: Bitmap?) {
        if (bitmap != null) {
            getQrCodeView().setImageBitmap(bitmap)
            // Role 0 is a shop and role 1 a designer. Any other role gets an empty label on the QR
            // card.
            getRoleView().text = when (mRoomDetail?.getRole()) {
                0 -> getString(R.string.txt_qrcode_shop)
                1 -> getString(R.string.txt_qrcode_designer)
                else -> ""
            }
            // The share view is rendered to a PNG, and that file becomes the video watermark. The
            // path starts with "null" if external storage is unavailable.
            val filePath: String = getExternalFilesDir("watermark")?.absolutePath +
                    File.separator +
                    "watermark_live.png"
            BitmapFileUtils.saveBitmap(
                BitmapFileUtils.viewToBitmap(getShareView()),
                filePath,
                Bitmap.CompressFormat.PNG
            )
            val engine: RtcEngine? = rtcEngine
            if (engine != null) {
                val options: WatermarkOptions = WatermarkOptions()
                // The positions are fixed pixel values, while the size follows dp, so placement
                // differs across screen densities. The watermark is hidden from the local preview.
                options.visibleInPreview = false
                options.positionInLandscapeMode.x = 1115
                options.positionInLandscapeMode.y = 490
                options.positionInLandscapeMode.width = ScreenUtils.dpToPx(42.0f)
                options.positionInLandscapeMode.height = ScreenUtils.dpToPx(62.0f)
                options.positionInPortraitMode.x = 510
                options.positionInPortraitMode.y = 640
                options.positionInPortraitMode.width = ScreenUtils.dpToPx(42.0f)
                options.positionInPortraitMode.height = ScreenUtils.dpToPx(62.0f)
                engine.addVideoWatermark(filePath, options)
            }
        }
    }

    override fun getPlaybackParams(): HashMap<Any?, Any?>? {
        val params: HashMap<Any?, Any?> = HashMap<Any?, Any?>()
        params.put("id", getObjectIdString())
        params.put("page_size", "20")
        return params
    }

    open fun onPlaybackChanged(isPlayback: Boolean) {}

    open fun onDelayChanged(delay: Long) {}

    override fun onRoomDetailLoaded(entity: LiveRoomDetailEntity) {
        val result: LiveRoomDetailBean? = entity.result
        if (result == null) return
        mRoomDetail = result
        mPageTitle = result.getTitle()
        mRtmpUrl = result.getRtmpUrl()
        mIsPublic = result.isPublic() == 1
        // Start time is converted from seconds to milliseconds. A start still in the future
        // reports the delay to subclasses, and the live flag stays false.
        startTimeMillis = result.getStartTime() * 1000L

        // 检查直播是否延迟
        val delay: Long = System.currentTimeMillis() - startTimeMillis
        if (delay < 0) {
            onDelayChanged(-delay)
        } else {
            mIsLiveStarted = true
        }
        // The count config is applied after startTimeMillis is set, because the elapsed-minutes
        // term depends on it.
        setCountConfig(
            result.getCountMethod(),
            result.getRandomNum(),
            result.getCountFactor()
        )
        shareEntity = result.getShare()
        when (result.getRole()) {
            0 -> {
                val shopInfo: LiveRoomDetailBean.ShopInfo? = result.getShopInfo()
                if (shopInfo != null) {
                    shopInfo.getShopLogo()
                    mCompanyName = shopInfo.getShopName()
                    if (!TextUtils.isEmpty(shopInfo.getToupaiName())) {
                        shopInfo.getToupaiName()
                    }
                    if (!TextUtils.isEmpty(shopInfo.getGoodPercent())) {
                        mDescription = mDescription + "好评率" + shopInfo.getGoodPercent()
                    }
                    shopInfo.getLinkUrl()
                }
            }
            1 -> {
                if (result.getDesigner() == null) {
                    result.getCompanyLogo()
                    mCompanyName = result.getCompany()
                } else {
                    val mDesigner: LiveRoomDetailBean.Designer? = result.getDesigner()
                    if (mDesigner != null) {
                        mDesigner.getPhoto()
                        mCompanyName = mDesigner.getAccountName()
                        mDescription =
                            "从业" + mDesigner.getWorkYears() + "年 案例" + mDesigner.getCaseCount() + "套"
                        mDesigner.getLinkUrl()
                    }
                }
            }
            3 -> {
                result.getCompanyLogo()
                mCompanyName = result.getCompany()
            }
            else -> {}
        }
        // Viewers see the welcome notice as the first list item. trimMessages keeps one extra slot
        // for it and never removes index 0.
        if (!hostRole) {
            val welcome: String = getString(R.string.txt_live_room_tips)
            appendUserJoinMessage("公告userId", welcome, 0)
        }
        mUserId = result.getUserId()

        // 如果直播已经结束，则跳转到直播结束页面
        if (result.getStatus() == 4) {
            finishBroadcast()
        }

        // 获取分享二维码
        if (result.getQrStatus() == 1) {
            // Only roles 0 and 1 have a QR target. Other roles pass an empty url to the presenter.
            val url: String
            url = when (result.getRole()) {
                0 -> {
                    "https://m.live-app.example/zx/shop/" + result.getShopInfo()
                        ?.getShopId() + "/?list_from=QRcode"
                }
                1 -> {
                    "https://m.live-app.example/zhibo/designer/" + liveRoomId + "/?list_from=QRcode"
                }
                else -> {
                    ""
                }
            }
            presenter.setQrCode(url, ScreenUtils.dpToPx(29.0f))
        }
    }

    override fun onHistoryLoaded(list: MutableList<LiveHistoryMsgBean>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        val userIds: MutableList<String> = ArrayList<String>()
        // Sort by message time so the history appears in order. Sorting is skipped when there is
        // only one entry.
        if (list.size > 1) {
            list.sortWith(MsgTimeComparator())
        }
        for (bean in list) {
            // 去掉用户id的前缀
            if (bean.src?.contains("qj_visitor_") == true) {
                val src: String? = bean.src?.substring(11)
                bean.src = src
            } else if (bean.src?.contains("qj_") == true) {
                val src: String? = bean.src?.substring(3)
                bean.src = src
            }
            // This throws if a message has no src, so every history entry must carry one.
            userIds.add(bean.src!!)
        }
        // Duplicate senders are dropped so each user is looked up once. The lookup callback then
        // adds every message in list order.
        loadHistoryMessages(userIds.distinct(), list)
    }

    override fun createParamsForPage(direction: Int): HashMap<Any?, Any?>? {
        return hashMapOf<Any?, Any?>(
            "id" to liveRoomId,
            "direction" to direction
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onNumberChanged(num: String) {
        mHasCustomCount = true
        // A custom count replaces the base count. The flag is set even for an empty string, which
        // stops the room detail from being fetched later in initPresenterData. toInt throws on
        // non-numeric text.
        if (num.length > 0) {
            mBaseCount = num.toInt()
            refreshViewerCount()
        }
    }

    override fun onError(error: String) {
        ToastUtils.showToast(error)
        finish()
    }

    override fun onRtcRtmReady() {
        presenter = LiveRoomPresenter(this)
        // The tip starts off-screen to the left by width + height, the same offset the enter
        // animation starts from.
        getTipContainer().translationX = -((ViewUtils.getViewWidth(getTipContainer()) + ViewUtils.getViewHeight(
            getTipContainer()
        )).toFloat())
        getContext()
        getMessageList().layoutManager = LinearLayoutManager(this)
        getMessageList().addItemDecoration(
            ColorDividerDecoration(
                getResources(),
                R.color.transparent,
                R.dimen.dp5,
                1
            )
        )
        getMessageList().adapter = mMessageAdapter
        val layoutParams: ViewGroup.LayoutParams = getMessageList().getLayoutParams()
        (layoutParams as ConstraintLayout.LayoutParams).height =
            (ScreenUtils.getScreenHeight() * 0.25).toInt()
        // The presenter must be created before initPresenterData and the adapter set before any
        // message is added, so this order matters.
        initPresenterData()
        presenter.initView()
        startLiveStream()
        bindExitClick()
    }

    override fun onChannelJoined() {
        // 主播登录不做处理
        if (hostRole) return
        // A viewer's own join is queued as a tip locally. The anchor's is not.
        mAudienceJoinList.add(
            TipBean(
                userId.toString(),
                nickName,
                DataManage.getUserInfo().getPhoto_url()
            )
        )
    }

    /**
     * 关闭确认对话框
     */
    open fun dismissDialog(forceEnd: Boolean) {
        val confirmDialog: ConfirmDialog? = mConfirmDialog
        if (confirmDialog != null) {
            val dialog: Dialog? = confirmDialog.getDialog()
            if (dialog != null && dialog.isShowing()) {
                mConfirmDialog?.dismiss()
            }
        }
    }

    private fun exitRoom() {
        // Only the anchor must confirm before leaving, because confirming ends the live. Viewers
        // just close.
        if (anchorMode) showExitDialog() else finish()
    }

    fun formatViewCount(count: Long): String {
        return if (count >= 10000) {
            // Rounding mode 0 is ROUND_UP with one decimal place, so 12341 shows as "1.3w", not
            // "1.2w". Values under 10000 are shown as plain digits.
            BigDecimal(count).divide(BigDecimal(10000), 1, 0)
                .toString() + "w"
        } else count.toString()
    }

    fun getCompanyName(): String? {
        return mCompanyName
    }

    fun startLiveStream() {
        // Messages are fetched only for public rooms. The refresh timer calls this every 30 s.
        if (mIsPublic) {
            // 获取直播间消息
            presenter.refreshData()
        }
    }

    open fun initPresenterData() {
        presenter?.setRoomId(liveRoomId)
        // The detail fetch is skipped once a custom count has arrived.
        if (!mHasCustomCount) {
            presenter.fetchRoomDetail()
        }
    }

    fun getRoomUserId(): String? {
        return mUserId
    }

    val isPublic: Boolean
        get() = mIsPublic

    val roomDetail: LiveRoomDetailBean?
        get() = mRoomDetail

    val rtmpUrl: String?
        get() = mRtmpUrl

    fun getStartTimeMillis(): Long {
        return startTimeMillis
    }

    fun getJoinedCount(): Int {
        return mJoinedCount
    }

    fun setJoinedCount(joinedCount: Int) {
        mJoinedCount = joinedCount
    }

    var connectedUser: String
        get() = mConnectedUser
        set(connectedUser) {
            mConnectedUser = connectedUser
        }

    var isConnecting: Boolean
        get() = mIsConnecting
        set(connecting) {
            mIsConnecting = connecting
        }

    var countMethod: Int
        get() = mCountMethod
        set(countMethod) {
            mCountMethod = countMethod
        }

    var isCountdownStarted: Boolean
        get() = mIsCountdownStarted
        set(countdownStarted) {
            mIsCountdownStarted = countdownStarted
        }

    val isLiveStarted: Boolean
        get() = mIsLiveStarted

    var isCallingOut: Boolean
        get() = mIsCallingOut
        set(callingOut) {
            mIsCallingOut = callingOut
        }

    fun showConnectDialog(content: String, action: Int) {
        mConfirmDialog = ConfirmDialog.build(
            content,
            getString(R.string.cancel),
            getString(R.string.sure)
        )
        mConfirmDialog?.setListener(object : ConfirmDialog.ConfirmDialogListener {
            override fun onConfirm() {
                // Action 1 leaves playback, 2 is a viewer hanging up on the room owner's "qj_" id,
                // and 3 is the anchor hanging up on the connected user.
                when (action) {
                    1 -> onPlaybackChanged(false)

                    2 -> {
                        // 观众挂断电话
                        sendPeerMessage(
                            "qj_" + getRoomUserId(), "live_connect_microphone_finish_by_caller",
                            "观众端结束连麦"
                        )
                    }

                    3 -> {
                        // 主播主动挂断
                        sendPeerMessage(
                            connectedUser, "live_connect_microphone_finish_by_callee",
                            "主播端结束连麦"
                        )
                    }
                }
            }

            override fun onCancel() {}
        })
        showDialogFragment(mConfirmDialog)
    }

    fun showExitDialog() {
        val exitDialog: ConfirmDialog = ConfirmDialog.build(
            getString(R.string.txt_broadcater_exit),
            getString(R.string.cancel),
            getString(R.string.sure)
        )
        exitDialog.setListener(object : ConfirmDialog.ConfirmDialogListener {
            override fun onConfirm() {
                leaveBroadcast()
            }

            override fun onCancel() {}
        })
        showDialogFragment(exitDialog)
    }

    fun setCountConfig(method: String?, randomNum: Int, countFactor: Int) {
        isCountByViewer = ("B") == method
        this.randomNum = randomNum
        this.countFactor = countFactor
        refreshViewerCount()
    }

    open fun refreshViewerCount() {
        // Count formula: (base + joined) * randomNum. For example, base 100, joined 5 and
        // randomNum 3 give 315. A randomNum of 0, its value before setCountConfig runs, makes the
        // count 0 whatever the joins.
        viewCount = ((mBaseCount + mJoinedCount) * randomNum).toLong()
        if (isCountByViewer) {
            val elapsedTime: Long = System.currentTimeMillis() - startTimeMillis
            // In viewer-based ("B") mode, whole elapsed minutes times countFactor are added. For
            // example, 12.5 minutes since start with factor 2 adds 24. If the start time is still
            // ahead, elapsed is negative and the count shrinks.
            displayViewCount = viewCount + elapsedTime / 1000 / 60 * countFactor
            val viewsTextView: TextView? = getViewCountView()
            if (viewsTextView != null) {
                viewsTextView.text =
                    formatViewCount(displayViewCount) + " 观看"
            }
        } else {
            val viewsTextView: TextView? = getViewCountView()
            if (viewsTextView != null) {
                viewsTextView.text =
                    formatViewCount(viewCount) + " 观看"
            }
        }
        val viewsTextView: TextView? = getViewCountView()
        if (viewsTextView != null) {
            viewsTextView.visibility = if (mIsPublic) View.VISIBLE else View.GONE
        }
    }

    fun startTipTimer() {
        mTipTimer?.cancel()
        mTipTimer = Timer()
        mTipTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (mAudienceJoinList.isEmpty()) {
                    return
                }
                // A tip is taken only when no animation is running, so at most one tip is shown
                // per 1 s tick and the rest wait in the queue.
                if (!mAnimatorSet.isStarted) { // 动画执行未完成，则不取数组
                    // 获取第一个元素并删除
                    val tip: TipBean = mAudienceJoinList.removeAt(0)
                    // 页面交互，执行主线程中
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            // Only non-visitor "qj_" ids show a name and avatar. Everyone else is
                            // shown as a guest.
                            val isPrefix =
                                tip.userId.contains("qj_") && !tip.userId.contains(
                                    "qj_visitor_"
                                )
                            getTipNameView().text = (if (isPrefix) tip.userName else "游客") +
                                    " 进入了直播间"
                            val headUrl: String? = tip.headUrl
                            if (headUrl != null) {
                                getAvatarView().setImageUrl(headUrl)
                            }
                            getAvatarView().visibility =
                                if (isPrefix) View.VISIBLE else View.GONE
                            val containerWidth: Float =
                                (ViewUtils.getViewWidth(getTipContainer()) + ViewUtils.getViewHeight(
                                    getTipContainer()
                                )).toFloat()
                            val startAnimation = ObjectAnimator.ofFloat(
                                getTipContainer(), "translationX",
                                -containerWidth,
                                0f
                            )
                            startAnimation?.setDuration(1000)
                            val endAnimation = ObjectAnimator.ofFloat(
                                getTipContainer(),
                                "alpha",
                                1f,
                                0f
                            )
                            endAnimation?.setDuration(1000)
                            // Slide in for 1 s, then fade out for 1 s. On the end, alpha and
                            // position are reset for the next tip. The shared set keeps one
                            // chain and one listener, both refreshed on each run.
                            if (mAnimatorSet.childAnimations.isEmpty()) {
                                mAnimatorSet.play(startAnimation).before(endAnimation)
                            } else {
                                (mAnimatorSet.childAnimations[0] as ObjectAnimator).setFloatValues(-containerWidth, 0f)
                            }
                            mAnimatorSet.removeAllListeners()
                            mAnimatorSet.start()
                            mAnimatorSet.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    getTipContainer().alpha = 1f
                                    getTipContainer().translationX = -containerWidth
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                        }
                    })
                }
            }
        }, 0L, 1000L)
    }

    /**
     * 启动后台刷新数据
     */
    fun startRefreshTimer() {
        mRefreshTimer?.cancel()
        mRefreshTimer = Timer()
        mRefreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                startLiveStream()
            }
        }, 0L, mRefreshIntervalMillis)
    }

    fun loadHistoryMessages(
        userIds: List<String>,
        historyList: List<LiveHistoryMsgBean>?
    ) {
        presenter.queryUsers(
            hashMapOf<String, Any>(
                "user_id_list" to userIds.toTypedArray()
            ),
            object : RemoteRequest.RemoteCallback<RecordsBaseEntity<UserSearchInfoBean>, Error>() {

                override fun onRemoteResultFail(remoteError: Error?) {
                    // 添加所有历史消息
                    if (historyList != null) {
                        for (historyMsg in historyList) {
                            addChatItem(
                                "",
                                historyMsg.src,
                                historyMsg.payload,
                                "",
                                false
                            )
                        }
                    }
                }

                override fun onRemoteResultSuccess(result: RecordsBaseEntity<UserSearchInfoBean>?) {
                    // An empty or failed lookup returns without adding any history, unlike the
                    // failure path, which still adds the messages without names.
                    if (result == null || !result.success || result.records.isNullOrEmpty()
                    ) {
                        return
                    }
                    val userList: List<UserSearchInfoBean>? = result.records

                    // 添加所有历史消息
                    if (historyList != null) {
                        for (historyMsg in historyList) {
                            var userInfo: UserSearchInfoBean? = null
                            if (userList != null) {
                                for (bean in userList) {
                                    // Matching is by the stripped src, so a sender with no
                                    // returned record is added with a null id, name and avatar.
                                    if (historyMsg.src == bean.getUserId()) {
                                        userInfo = bean
                                        break
                                    }
                                }
                            }
                            addChatItem(
                                userInfo?.getUserId(),
                                userInfo?.nickName,
                                historyMsg.payload,
                                userInfo?.getPhotoUrl(),
                                true
                            )
                        }
                    }
                }
            })
    }

    fun getPageObjectKey(): String {
        return getPageId() + "_" + getObjectId()
    }

    private fun addUserJoinTipByLookup(userId: String) {
        presenter.queryUsers(
            hashMapOf<String, Any>(
                "user_id_list" to arrayOf(userId)
            ),
            object : RemoteRequest.RemoteCallback<RecordsBaseEntity<UserSearchInfoBean>, Error>() {

                override fun onRemoteResultFail(remoteError: Error?) {
                    // If the lookup fails, the bare id is still queued, with "qj_" added back so
                    // the tip shows that id as the name. An empty success result queues nothing.
                    mAudienceJoinList.add(
                        TipBean(
                            "qj_" + userId, userId, null
                        )
                    )
                }

                override fun onRemoteResultSuccess(result: RecordsBaseEntity<UserSearchInfoBean>?) {
                    if (result == null || !result.success || result.records.isNullOrEmpty()
                    ) {
                        return
                    }
                    // The first record is taken as the user, because exactly one id was asked for.
                    val userInfo: UserSearchInfoBean? = result.records?.get(0)
                    if (userInfo != null) {
                        mAudienceJoinList.add(
                            TipBean(
                                "qj_" + userId,
                                userInfo.nickName ?: userId,
                                userInfo.getPhotoUrl()
                            )
                        )
                    }
                }
            })
    }

    /**
     * 处理频道消息
     */
    fun handleChannelMessage(message: RtmMessage?, member: RtmChannelMember?) {
        if (member != null && member.userId != null) {
            val userId = member.userId
            // Messages from ids without "qj_" are dropped.
            if (userId.contains("qj_")) {
                val realUserId =
                    if (userId.contains("qj_visitor_")) userId.substring(
                        11
                    ) else userId.substring(
                        3
                    )
                fetchUserAndAddMessage(realUserId, message?.text)
            }
        }
    }

    /** 查询用户信息，并添加到聊天列表中  */
    fun fetchUserAndAddMessage(realUserId: String, text: String?) {
        presenter.queryUsers(
            hashMapOf<String, Any>(
                "user_id_list" to arrayOf(realUserId)
            ),
            object : RemoteRequest.RemoteCallback<RecordsBaseEntity<UserSearchInfoBean>, Error>() {
                override fun onRemoteResultSuccess(result: RecordsBaseEntity<UserSearchInfoBean>?) {
                    if (result == null || !result.success || result.records.isNullOrEmpty()
                    ) {
                        // An empty or failed lookup falls back to showing the bare id, as a
                        // request failure does.
                        onRemoteResultFail(null)
                        return
                    }
                    val userInfo: UserSearchInfoBean? = result.records?.get(0)
                    addChatItem(
                        userInfo?.getUserId(),
                        userInfo?.nickName,
                        text,
                        userInfo?.getPhotoUrl(),
                        true
                    )
                }

                override fun onRemoteResultFail(remoteError: Error?) {
                    addChatItem(
                        "",
                        realUserId,
                        text,
                        "",
                        false
                    )
                }
            })
    }

    fun finishBroadcast() {
        sendBroadcastMessage("live_rawmsg_broadcaster_finish", "结束直播")
        // The finish notice is broadcast even while finishing. The finish page is opened once
        // only, because isFinishing guards it.
        if (!isFinishing()) {
            startActivity(
                LiveFinishActivity.createIntent(
                    this,
                    getClientRole(),
                    getLiveId(),
                    if (mIsPublic) if (isCountByViewer) displayViewCount.toString() else viewCount.toString() else "1",
                    getCompanyName(),
                    getObjectIdString()
                )
            )
            finish()
        }
    }

    fun leaveBroadcast() {
        // An active mic link is ended first, so the peer is told before the live closes.
        if (mIsConnecting) {
            sendPeerMessage(
                mConnectedUser,
                "live_connect_microphone_finish_by_callee",
                "主播端结束连麦"
            )
        }
        BLiveFinishManager.instance.finishLive(
            liveRoomId,
            object : BLiveFinishManager.FinishListener {
                override fun onSucceeded() {
                    finishBroadcast()
                }

                override fun onFailed() {
                    ToastUtils.showToast("退出直播失败")
                }
            })
    }

    fun bindExitClick() {
        getCloseButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MethodInfo.onClickEventEnter(v, LiveRoomActivity::class.java)
                exitRoom()
                MethodInfo.onClickEventEnd()
            }
        })
    }

    /**
     * 添加系统消息
     */
    fun appendSystemMessage(userId: String?, message: String?) {
        addMessage(ChatMessage(userId, nickName, message, true))
    }

    fun appendUserJoinMessage(userId: String?, message: String?, type: Int) {
        addMessage(ChatMessage(userId, nickName, message, type))
    }

    fun addMessage(message: ChatMessage) {
        mMessageAdapter.addData(message)
        trimMessages()
        mMessageAdapter.notifyItemRangeChanged(mMessageAdapter.getData().size, 1)
        getMessageList().scrollToPosition(mMessageAdapter.getData().size - 1)
    }

    private fun addChatItem(
        userId: String?,
        userName: String?,
        message: String?,
        avatarUrl: String?,
        withAvatar: Boolean
    ) {
        if (withAvatar) {
            mMessageAdapter.addData(
                ChatMessage(
                    userId,
                    userName,
                    message,
                    avatarUrl,
                    false
                )
            )
        } else {
            mMessageAdapter.addData(ChatMessage(userId, userName, message, false))
        }
        trimMessages()
        mMessageAdapter.notifyItemRangeChanged(mMessageAdapter.getData().size, 1)
        getMessageList().scrollToPosition(mMessageAdapter.getData().size - 1)
    }

    fun trimMessages() {
        // Viewers keep one more message than the anchor, which covers the welcome notice at index
        // 0. One message at index 1 is removed per add, so the oldest chat goes first.
        val maxInbox: Int = if (!hostRole) 301 else 300
        // 删除过多显示的聊天信息
        if (mMessageAdapter.getData().size > maxInbox) {
            mMessageAdapter.remove(1)
        }
    }

    fun sendRtmMessage(message: RtmMessage?) {
        if (message == null) return
        when (message.getMessageType()) {
            // Chat types 0 and 1 are stored in history, and type 2 is not. The options object is
            // shared, so the last setting carries over to other sends.
            0, 1 -> mSendMsgOptions.enableHistoricalMessaging =
                true
            2 -> mSendMsgOptions.enableHistoricalMessaging = false
            else -> {}
        }
        val currentRtmChannel: RtmChannel? = rtmChannel
        currentRtmChannel?.sendMessage(
            message,
            mSendMsgOptions,
            SendMessageCallback(this, message)
        )
    }

    /**
     * 发送广播消息
     */
    fun sendBroadcastMessage(data: String, desc: String) {
        val messageByte: ByteArray = data.toByteArray(Charsets.UTF_8)
        val currentRtmClient: RtmClient? = rtmClient
        sendRtmMessage(currentRtmClient?.createMessage(messageByte, desc))
    }

    /**
     * 两端交互消息
     */
    fun sendPeerMessage(userId: String, data: String, desc: String) {
        val messageByte: ByteArray = data.toByteArray(Charsets.UTF_8)
        val currentRtmClient: RtmClient? = rtmClient
        val message: RtmMessage? = currentRtmClient?.createMessage(messageByte, desc)
        // Peer signalling is never stored in history. The confirm dialog closes whether the send
        // succeeds or fails.
        mSendMsgOptions.enableHistoricalMessaging = false
        val rtmClient: RtmClient? = rtmClient
        if (rtmClient != null) {
            rtmClient.sendMessageToPeer(
                userId,
                message,
                mSendMsgOptions,
                object : ResultCallback<Void?> {
                    override fun onSuccess(aVoid: Void?) {
                        System.out.println("sendConnectMessage onSuccess")
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                dismissDialog(true)
                            }
                        })
                    }

                    override fun onFailure(errorInfo: ErrorInfo?) {
                        System.out.println("sendConnectMessage onFailure")
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                dismissDialog(true)
                            }
                        })
                    }
                })
        }
    }
}
