package com.selsavex.zixun.ui.live

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.bonree.sdk.agent.engine.external.ActivityInfo
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ConnectInviteEvent
import com.selsavex.zixun.ConnectStateEvent
import com.selsavex.zixun.ConnectSwitchEvent
import androidx.core.content.ContextCompat
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.FloatingPreviewWindow
import com.selsavex.zixun.InvitationEvent
import com.selsavex.zixun.LiveBeginTooEarlyFragment
import com.selsavex.zixun.LiveEndEvent
import com.selsavex.zixun.LiveOrientationFragment
import com.selsavex.zixun.BeautyConfig
import com.selsavex.zixun.ConfirmDialog
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.DimenUtil
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.TimeFormatUtil
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.live.ConnectBean
import com.selsavex.zixun.model.live.LiveRoomDetailEntity
import com.selsavex.zixun.model.live.LiveStatusBean
import com.selsavex.zixun.model.live.common.UserSearchInfoBean
import com.selsavex.zixun.reactnative.RNRouterDialogActivity
import com.selsavex.zixun.widget.TopFadingRecyclerView
import com.selsavex.zixun.ui.live.fragment.LiveConnectManageFragment
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

import io.agora.rtc.live.LiveTranscoding
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.RtmMessage

class LiveBroadcasterActivity : LiveRoomActivity() {

    private var restarted: Boolean = false
    private var liveWindow: FloatingPreviewWindow? = null
    private var connectUid: Int = 0
    private var remoteUid: Int = 0
    private var micEnabled: Boolean = false
    private var republishInflated: Boolean = false
    private var startCountDownTimer: CountDownTimer? = null
    var waitMinutes: Long = 0
    var connectEnded: Boolean = false
    private var bottomInset: Int = 0
    private var shareTipShown: Boolean = false
    var lastTickTime: Long = SystemClock.elapsedRealtime()
    private var connectName = ""
    private var connectPhoto = ""
    val connectList: MutableList<ConnectBean> = ArrayList()

    companion object {
        fun createIntent(context: Context?, liveRoomId: String): Intent {
            return Intent(context, LiveBroadcasterActivity::class.java).apply {
                putExtra("live_room_id", liveRoomId)
            }
        }
    }

    override fun getClientRole(): Int {
        return io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_live_broadcaster
    }

    override fun onRtcRtmReady() {
        super.onRtcRtmReady()
        findViewById<ImageView>(R.id.iv_beauty).isSelected = true
        setupChronometer()
        // Connecting is enabled for the room as soon as RTC and RTM are ready. micEnabled mirrors
        // that state for the manager fragment.
        presenter.setConnectEnabled(liveRoomId, true, true)
        micEnabled = true

        // The notch height is added to margins on the notched side in landscape. Without a notch
        // it stays 0.
        bottomInset = if (ScreenUtils2.hasNotch(this)) ScreenUtils2.getNotchHeight(this) else 0
    }

    override fun onResume() {
        ActivityInfo.resumeActivity(LiveBroadcasterActivity::class.java.name)
        super.onResume()
        findViewById<Chronometer>(R.id.chronometer_live_duration).start()
        // Remote streams are muted while stopped and unmuted on resume, but only during a
        // connection.
        if (isConnecting) {
            showFloatingWindow()
            muteAllRemoteStreams(false)
        }
        ActivityInfo.endResumeTrace(LiveBroadcasterActivity::class.java.name)
    }

    override fun onStop() {
        ActivityInfo.stopActivity()
        super.onStop()
        findViewById<Chronometer>(R.id.chronometer_live_duration).stop()
        hideFloatingWindow()
        if (isConnecting) {
            muteAllRemoteStreams(true)
        }
    }

    override fun onRestart() {
        ActivityInfo.onReStartTrace(LiveBroadcasterActivity::class.java.name)
        super.onRestart()
        restarted = true
        initPresenterData()
        ActivityInfo.endReStartTrace(LiveBroadcasterActivity::class.java.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        startCountDownTimer?.cancel()
    }

    override fun onRoomDetailLoaded(result: LiveRoomDetailEntity) {
        super.onRoomDetailLoaded(result)
        val roomDetail = result.result
        if (roomDetail != null) {
            countMethod = roomDetail.direction
            // restarted keeps the orientation fragment from being shown again when room details
            // reload after onRestart.
            if (isLiveStarted && !restarted) {
                showFragment(3)
            }
            updateLiveTranscoding()
            findViewById<JiaSimpleDraweeView>(R.id.iv_head).setImageUrl(roomDetail.companyLogo)

            updateLiveRoomDescLayout()
            if (isPublic) {
                findViewById<ConstraintLayout>(R.id.cl_rank).visibility = View.VISIBLE
            }
        }
    }

    override fun onRemoteInvitationReceived(remoteInvitation: RemoteInvitation?) {
        // RTM callbacks arrive off the main thread. The list and views are touched only inside
        // runOnUiThread.
        runOnUiThread {
            println("connectMicro-onRemoteInvitationReceived")

            val connectBean = ConnectBean(remoteInvitation)

            connectList.add(connectBean)
            postConnectEvent()
        }
    }

    override fun onRemoteInvitationAccepted(remoteInvitation: RemoteInvitation?) {
        super.onRemoteInvitationAccepted(remoteInvitation)
        println("connectMicro-onRemoteInvitationAccepted-接受呼叫邀请成功")
        runOnUiThread {
            isConnecting = true
            ToastUtils3.show("连麦成功")
        }
    }

    override fun onRemoteInvitationCanceled(remoteInvitation: RemoteInvitation?) {
        super.onRemoteInvitationCanceled(remoteInvitation)
        println("connectMicro-onRemoteInvitationCanceled")
        runOnUiThread {
            isCallingOut = false
            removeConnectInvitation(remoteInvitation)
        }
    }

    override fun onRemoteInvitationRefused(remoteInvitation: RemoteInvitation?) {
        super.onRemoteInvitationRefused(remoteInvitation)
        println("connectMicro-onRemoteInvitationRefused")
        runOnUiThread {
            ToastUtils3.show(getString(R.string.live_connect_micro_hint4, remoteInvitation?.content
                    ?: ""))
        }
    }

    override fun onRemoteInvitationFailure(remoteInvitation: RemoteInvitation?, errorCode: Int) {
        // Only failure code 3 clears the outgoing state and removes the invitation. Every other
        // code is ignored here.
        if (errorCode == 3) {
            runOnUiThread {
                println("connectMicro-onRemoteInvitationFailure")
                isCallingOut = false
                removeConnectInvitation(remoteInvitation)
            }
        }
    }

    override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
        super.onMessageReceived(message, peerId)
        runOnUiThread {
            // Only messageType 2 carries these control strings. The raw bytes are decoded with the
            // platform default charset before matching.
            if (message != null && message.messageType == 2) {
                when (String(message.rawMessage)) {
                    "live_connect_microphone_finish_by_caller" -> {
                        dismissDialog(false)
                    }
                    "live_connect_microphone_finish_by_callee" -> { }
                    "live_connect_microphone_only_audio" -> {
                        // An audio-only notice marks the calling-out state. Transcoding and the
                        // user lookup are refreshed only once a remote uid is known.
                        isCallingOut = true
                        if (connectUid != 0) {
                            fetchConnectUserInfo(connectUid.toString())
                            updateLiveTranscoding()
                        }
                    }
                }
            }
        }
    }

    override fun onPraiseCountChanged(praiseCount: Int) {
        if (praiseCount == 1) {
            // A value of 1 switches to landscape, matching countMethod 1 in the transcoding size.
            requestedOrientation = 0
        }
        countMethod = praiseCount
        if (isLiveStarted) {
            setAnchorMode(true)
            presenter?.sendHeartbeat()
            updateLiveTranscoding()
            logLiveStartEvent()
            updateDuration(true)
        } else {
            refreshLayout()
        }
        showShareTip()
    }

    fun refreshLayout() {
        updateLiveRoomDescLayout()
        presenter.loadRoomDetail(liveRoomId)
    }

    override fun onNoticeShown(msg: String) {
        ToastUtils3.showError(msg)
    }

    override fun showErrorMessage(msg: String) {
        ToastUtils3.showError(msg)
    }

    override fun onDelayChanged(time: Long) {
        super.onDelayChanged(time)
        findViewById<TextView>(R.id.tv_start).visibility = View.VISIBLE
        startCountDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_nickname).apply {
                    visibility = View.VISIBLE
                    textSize = 15f
                    maxEms = 20
                    text = TimeFormatUtil.formatDuration(millisUntilFinished)
                }

                // This is integer division, so minutes are truncated. For example, 1 859 000 ms
                // gives 30, and the tv_start check below treats that as not more than 30.
                waitMinutes = millisUntilFinished / 1000 / 60
                getViewCountView().text = "待开播"
                getViewCountView().visibility = View.VISIBLE
                getViewCountView().setTextColor(ContextCompat.getColor(this@LiveBroadcasterActivity, R.color.color_28AEFF))
            }

            override fun onFinish() {
                connectEnded = true
                if (anchorMode) {
                    return
                }
                showFragment(3)
            }

        }
        startCountDownTimer?.start()
        showShareTip()
    }

    fun showEarlyStartDialog() {
        val tb = ConfirmDialog.build("还未到开播时间，\n 确定现在开始直播吗？", getString(R.string.cancel), getString(R.string.sure))
        tb.setListener(object : ConfirmDialog.ConfirmDialogListener {
            override fun onCancel() {
            }

            override fun onConfirm() {
                showFragment(3)
            }
        })
        showDialogFragment(tb)
    }

    override fun onLiveStatusChanged(liveStatusBean: LiveStatusBean?) {
        if (liveStatusBean?.status == 4) {
            finishBroadcast()
        }
    }

    override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
        println("onRtmpStreamingStateChanged:state=$state-errCode=$errCode")
        if (state == 4) {
            runOnUiThread {
                showRepublishStream()
            }
        }
    }

    private fun showRepublishStream() {
        if (republishInflated) {
            findViewById<ConstraintLayout>(R.id.layout_live_republish_stream).visibility = View.VISIBLE
        } else {
            findViewById<ViewStub>(R.id.vs_republish_stream).inflate()
            republishInflated = true
        }
        findViewById<TextView>(R.id.tv_republish).setOnClickListener { clickedView ->
            MethodInfo.onClickEventEnter(clickedView, LiveBroadcasterActivity::class.java)
            updateLiveTranscoding()
            sendBroadcastMessage("live_rawmsg_broadcaster_start", "开始直播")
            findViewById<ConstraintLayout>(R.id.layout_live_republish_stream).visibility = View.GONE
            MethodInfo.onClickEventEnd()
        }
    }

    override fun onLiveFinished() {
        setAnchorMode(true)
        // isAnchorMode is set before onFinish is called by hand, so onFinish only marks
        // connectEnded and returns without adding the orientation fragment. cancel then stops any
        // further ticks.
        startCountDownTimer?.onFinish()
        startCountDownTimer?.cancel()
        ToastUtils3.showInfo("直播已开始")
        findViewById<TextView>(R.id.tv_nickname).visibility = View.GONE
        findViewById<TextView>(R.id.tv_start).visibility = View.GONE
        updateLiveTranscoding()
        presenter?.sendHeartbeat()
        logLiveStartEvent()
        updateDuration(false)
        getViewCountView().setTextColor(ContextCompat.getColor(this, R.color.color_white))
        refreshViewerCount()
    }

    fun logLiveStartEvent() {
        if (anchorMode) {
            sendBroadcastMessage("live_rawmsg_broadcaster_start", "开始直播")
            if (countMethod == 1) {
                sendBroadcastMessage("live_rawmsg_broadcaster_landscape", "横屏直播")
            } else {
                sendBroadcastMessage("live_rawmsg_broadcaster_portrait", "竖屏直播")
            }
        }
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        runOnUiThread {
            println("onRemoteAudioStateChanged state=$state")
            if (2 == state) {
                // uids 111 and 112 are never treated as a connected user, and neither is the local
                // user's own uid.
                if (uid != 111 && uid != 112) {
                    if (uid.toString() == userId.toString()) {
                        return@runOnUiThread
                    }
                    if (!isCallingOut) {
                        // A caller left unset becomes the calling-out side only when no remote
                        // video size has been seen yet (remoteUid still 0). That makes it an
                        // audio-only connection.
                        isCallingOut = remoteUid == 0
                    }
                    connectUid = uid
                    if (isCallingOut) {
                        isConnecting = true
                        connectedUser = "qj_$uid"
                        fetchConnectUserInfo(uid.toString())
                        updateLiveTranscoding()
                    }
                }
            }
        }
    }

    override fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {
        super.onVideoSizeChanged(uid, width, height, rotation)
        remoteUid = uid
        runOnUiThread {
            // A remote video's size is reported once its frames decode, so each report takes the
            // remote-uid path.
            onRemoteUidChanged(uid)
        }
    }

    override fun onRoomStatusChanged(status: Int) {
        findViewById<TextView>(R.id.tv_rank)?.text = CountFormat.abbreviate(status)
    }

    fun setupChronometer() {
        findViewById<Chronometer>(R.id.chronometer_live_duration).apply {
            format = "00:%s"
            onChronometerTickListener = Chronometer.OnChronometerTickListener { dynamicView ->

                val currentTime = SystemClock.elapsedRealtime()

                // Chronometer prints MM:SS under an hour and H:MM:SS from an hour on, so the
                // format pads this to HH:MM:SS. For example, 5 min 3 s becomes "00:05:03" and 1 h
                // 5 min 3 s becomes "01:05:03".
                val time = currentTime - dynamicView.base
                val h = time / 3600000

                dynamicView.format = if (h <= 0) {
                    "00:%s"
                } else {
                    if (1 <= h && 9 >= h) {
                        "0%s"
                    } else {
                        "%s"
                    }
                }
                // The heartbeat piggybacks on the once-per-second tick but is throttled to one
                // call per 30000 ms. lastTickTime starts at construction, so the first heartbeat
                // comes at least 30 s after the activity is created.
                if (currentTime - lastTickTime >= 30000L) {
                    lastTickTime = currentTime
                    presenter?.sendHeartbeat()
                }
            }
        }
    }

    private fun showFragment(type: Int) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        when (type) {
            // Type 1 adds the connect manager, type 2 the too-early notice, and type 3 the
            // orientation chooser. Any other value commits an empty transaction.
            1 -> fragmentTransaction.add(LiveConnectManageFragment.newInstance(micEnabled, connectList), null)
            2 -> fragmentTransaction.add(LiveBeginTooEarlyFragment(), "LiveBeginTooEarlyFragment")
            3 -> fragmentTransaction.add(LiveOrientationFragment(), "LiveOrientationFragment")
        }
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun dismissDialog(isCalled: Boolean) {
        super.dismissDialog(isCalled)
        // This does nothing unless a connection is active. The flags and connectUid are reset
        // before updateLiveTranscoding so the rebuilt layout drops the guest.
        if (!isConnecting) {
            return
        }
        isConnecting = false
        isCallingOut = false
        connectUid = 0
        updateLiveTranscoding()

        ToastUtils3.show(getString(if (isCalled) R.string.live_connect_micro_hint6 else R.string.live_connect_micro_hint5, connectName))
        hideFloatingWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // requestedOrientation 0 is SCREEN_ORIENTATION_LANDSCAPE, which is set below when
        // praiseCount is 1. Only landscape gets these margin and padding adjustments.
        if (requestedOrientation != 0) return
        runOnUiThread {
            val statusBarHeight = ScreenUtils2.getStatusBarHeight(this)
            applyCameraSwitchMargins(ScreenUtils2.dp2px(6f) + bottomInset,
                    ScreenUtils2.dp2px(38f))
            setTopPaddingValues(ScreenUtils2.dp2px(6f),
                    ScreenUtils2.dp2px(6f) + statusBarHeight,
                    ScreenUtils2.dp2px(6f) + bottomInset)
            setChatLayoutMargins(ScreenUtils2.dp2px(6f),
                    ScreenUtils2.dp2px(8f), (ScreenUtils2.getScreenWidth() * 0.33).toInt())
            updateFloatingWindowPosition()

            (findViewById<LinearLayout>(R.id.ll_connect_manage).layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                rightMargin = ScreenUtils2.dp2px(6f) + bottomInset
            }
            (findViewById<ConstraintLayout>(R.id.cl_rank).layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                leftMargin = ScreenUtils2.dp2px(6f)
            }
        }
    }


    @OnClick(R.id.iv_flashlight, R.id.iv_beauty, R.id.iv_camera_switch, R.id.ll_connect_manage,
            R.id.cl_rank, R.id.iv_share,R.id.tv_start)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_flashlight -> {
                // isCountdownStarted holds the torch on or off state here. A camera switch resets
                // it to false.
                if (rtcEngine != null && rtcEngine!!.isCameraTorchSupported) {
                    isCountdownStarted = !isCountdownStarted
                    rtcEngine?.setCameraTorchOn(isCountdownStarted)
                } else {
                    ToastUtils3.showInfo("前置摄像头不支持闪光灯")
                }
            }
            R.id.iv_beauty -> {
                // view is iv_beauty itself, so view.isSelected already reflects the toggled value.
                findViewById<ImageView>(R.id.iv_beauty).isSelected = !findViewById<ImageView>(R.id.iv_beauty).isSelected
                rtcEngine?.setBeautyEffectOptions(view.isSelected, BeautyConfig.getBeautyOptions())
            }
            R.id.iv_camera_switch -> {
                isCountdownStarted = false
                rtcEngine?.switchCamera()
            }
            R.id.ll_connect_manage -> {
                showFragment(1)
            }
            R.id.cl_rank -> {
                tracker.track("live_hotrank_click", getPageObjectKey(), null)
                val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                val sb = "{\"vertical\":${!isLandscape}" +
                        ", \"is_audience\":false" +
                        ", \"home_id\":\"${getObjectIdString()}\"}"

                startActivity(RNRouterDialogActivity.createIntent(this@LiveBroadcasterActivity,
                        "heat_list", sb, true))
                overridePendingTransition(0, 0)
            }
            R.id.tv_start -> {
                // The too-early fragment appears only with 31 or more whole minutes left.
                // Otherwise the host gets a confirm dialog to start now.
                if (waitMinutes > 30) {
                    showFragment(2)
                } else {
                    showEarlyStartDialog()
                }
            }
            R.id.iv_share -> {
                tracker.track("share_show_click", pageId, ObjectInfo().putObjectId(objectId))
                share()
            }
        }
    }

    fun showShareTip() {
        if (!isPublic) return
        if (shareTipShown) return

        shareTipShown = true

        findViewById<ImageView>(R.id.iv_share_tip).visibility = View.VISIBLE
        // The share tip shows at most once per activity instance and only for public rooms. It
        // hides itself after 5000 ms.
        findViewById<ImageView>(R.id.iv_share_tip).postDelayed({
            findViewById<ImageView>(R.id.iv_share_tip).visibility = View.GONE
        },5000)
    }

    private fun onRemoteUidChanged(uid: Int) {
        connectUid = uid
        if (uid != 111 && uid != 112) {
            if (uid.toString() == userId.toString()) {
                return
            }
            isConnecting = true
            // While calling out (audio only), onRemoteUidChanged marks the connection but leaves
            // transcoding and the floating window to the audio path.
            if (isCallingOut) {
                return
            }
            updateLiveTranscoding()
            // When a name and user are already known from the accepted invitation, the window is
            // shown directly. Otherwise the profile is fetched first and the window is shown on
            // success.
            if (!TextUtils.isEmpty(connectName) && !TextUtils.isEmpty(connectedUser)) {
                showFloatingWindow()
            } else {
                connectedUser = "qj_$uid"
                fetchConnectUserInfo(uid.toString())
            }
        }
    }

    fun handleInvitationResponse(invitation: RemoteInvitation?, isAccept: Boolean) {
        if (isAccept) {
            connectedUser = invitation?.callerId ?: ""
            connectName = invitation?.content ?: ""
            rtmClient?.rtmCallManager?.acceptRemoteInvitation(invitation,
                    AcceptInvitationCallback(this, invitation))
        } else {
            rtmClient?.rtmCallManager?.refuseRemoteInvitation(invitation,
                    AcceptInvitationRetryCallback(this, invitation))
        }
    }

    private fun fetchConnectUserInfo(userId: String) {
        presenter.queryUsers(mapOf("user_id_list" to arrayOf(userId)),
                object : RemoteRequest.ResultCallback2<RecordsBaseEntity<UserSearchInfoBean>, Error> {
                    override fun onRemoteResultSuccess(o: RecordsBaseEntity<UserSearchInfoBean>?) {
                        if (o?.success == true && (o.records?.isNotEmpty() == true)) {
                            val userInfo = o.records?.get(0)
                            if (userInfo != null) {
                                // A missing nickname or photo falls back to the user id string.
                                connectName = userInfo.nickName ?: userId
                                connectPhoto = userInfo.photoUrl ?: userId

                                showFloatingWindow()
                            }
                        }
                    }

                    override fun onRemoteResultFail(t: Error?) {
                    }
                })
    }

    private fun showFloatingWindow() {
        // The previous window is hidden before a new one replaces it, so two previews are never
        // left showing.
        liveWindow?.hide()
        liveWindow = FloatingPreviewWindow(this)
        // Audio-only calls get the caller's photo and name instead of a video view.
        if (!isCallingOut) {
            liveWindow?.setVideoView(createVideoView(connectUid, false))
        }
        liveWindow?.show()
        if (isCallingOut) {
            liveWindow?.setConnectInfo(connectPhoto, connectName)
        }
        updateFloatingWindowPosition()
    }

    private fun updateFloatingWindowPosition() {
        runOnUiThread {
            when (requestedOrientation) {
                0 -> {
                    liveWindow?.setPosition(ScreenUtils2.dp2px(6f) + bottomInset,
                            ScreenUtils2.dp2px(144f))
                }
                1 -> {
                    liveWindow?.setPosition(ScreenUtils2.dp2px(14f),
                            ScreenUtils2.dp2px(234f))
                }
            }
        }
    }

    fun hideFloatingWindow() {
        liveWindow?.hide()
    }

    fun updateDuration(showStartTime: Boolean) {
        if (anchorMode) {
            findViewById<Chronometer>(R.id.chronometer_live_duration).visibility = View.VISIBLE
            // A zero or negative difference (start time not in the past) falls back to 0, so the
            // display never starts below zero. showStartTime false also counts from now.
            val duration = if (showStartTime && System.currentTimeMillis() - getStartTimeMillis() > 0) {
                System.currentTimeMillis() - getStartTimeMillis()
            } else {
                0L
            }

            // Moving base back by the elapsed duration makes the chronometer show time since the
            // live start. For example, a start 90 000 ms ago displays 00:01:30.
            val newBase = SystemClock.elapsedRealtime() - duration
            findViewById<Chronometer>(R.id.chronometer_live_duration).base = newBase
        }
    }

    override fun updateLiveTranscoding() {
        val transcoding = LiveTranscoding()

        // countMethod 1 means landscape output of 1280x720. Any other value gives portrait output
        // of 720x1280.
        if (countMethod == 1) {
            transcoding.apply {
                width = 1280
                height = 720
            }
        } else {
            transcoding.apply {
                width = 720
                height = 1280
            }
        }

        transcoding.apply {
            videoBitrate = 2260
        }

        // 本地主播用户的ID
        val userId = LiveTranscoding.TranscodingUser()
        transcoding.addUser(userId.apply {
            uid = this@LiveBroadcasterActivity.userId
            x = 0
            y = 0
            if (countMethod == 1) {
                width = 1280
                height = 720
            } else {
                width = 720
                height = 1280
            }
            // The host fills the whole canvas at zOrder 1, so the guest at zOrder 2 is drawn on
            // top of it.
            zOrder = 1
        })

        if (isConnecting) {
            // 远端主播用户的ID
            val remoteUserId = LiveTranscoding.TranscodingUser()
            transcoding.addUser(remoteUserId.apply {
                uid = connectUid
                if (countMethod == 1) {
                    // The 200x300 guest box fits inside the canvas. In landscape 1040+200=1240 ≤
                    // 1280 and 220+300=520 ≤ 720. In portrait 480+200=680 ≤ 720 and 780+300=1080 ≤
                    // 1280.
                    x = 1040
                    y = 220
                } else {
                    x = 480
                    y = 780
                }

                // 窗口大小200X300
                width = 200
                height = 300
                zOrder = 2

                if (isCallingOut) {
                    // 通话没有建立完成，设置连麦主播在主播中不可见
                    alpha = 0f

                    // 合图Z序设置成0
                    zOrder = 0
                }
            })
        }

        rtcEngine?.setLiveTranscoding(transcoding)
        // Transcoding must be set before the stream URLs are added, so the pushed stream uses this
        // layout. The second URL is added only when the joined string is not blank.
        rtcEngine?.addPublishStreamUrl(rtmpUrl, true)
        val streamsUrl = roomDetail?.rtmpServer + roomDetail?.streamSecret
        if (!streamsUrl.isNullOrBlank()) {
            rtcEngine?.addPublishStreamUrl(streamsUrl, true)
        }
    }

    fun removeConnectInvitation(remoteInvitation: RemoteInvitation?) {
        val callerId = remoteInvitation?.callerId ?: ""

        // The loop breaks right after remove so iteration does not continue over the modified
        // list. Only the first invitation with a matching callerId is dropped.
        for (it in connectList) {
            if (callerId == it.remoteInvitation?.callerId) {
                connectList.remove(it)
                break
            }
        }
        updateConnectCount()
        postConnectEvent()
    }

    fun updateConnectCount() {
        findViewById<TextView>(R.id.tv_connect_num).apply {
            text = connectList.size.toString()
            // The badge is hidden when no invitations are pending.
            visibility = if (connectList.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun dealRxBusEvent(busEvent: Any?) {
        super.dealRxBusEvent(busEvent)
        when (busEvent) {
            is ConnectStateEvent -> {
                if (busEvent.type == 2) {
                    val notice = getString(R.string.live_connect_micro_hint3, connectName)
                    showConnectDialog(notice, 3)
                }
            }
            is ConnectSwitchEvent -> {
                presenter.setConnectEnabled(liveRoomId, busEvent.enabled, false)
                micEnabled = busEvent.enabled
            }
            is ConnectInviteEvent -> {
                when (busEvent.type) {
                    1 -> {
                        // Only one connected guest is allowed at a time. Further accepts are
                        // refused with a toast while connecting.
                        if (isConnecting) {
                            ToastUtils3.show("最多同时支持1人连麦")
                        } else {
                            handleInvitationResponse(busEvent.remoteInvitation, true)
                        }
                    }
                    2 -> {
                        handleInvitationResponse(busEvent.remoteInvitation, false)
                    }
                }
            }
            is InvitationEvent -> {
                if (busEvent.type == 2) {
                    // A type 2 event closes the screen only after the countdown has ended or the
                    // live has started.
                    if (connectEnded || isLiveStarted) {
                        finish()
                    }
                } else {
                    presenter.updateInvitationStatus(busEvent.type)
                }
            }
            is LiveEndEvent -> {
                // Ending the live reports status 7 before the stream is started again.
                presenter.updateStatus(7)
                startLiveStream()
            }
        }
    }

    private fun postConnectEvent() {
        // Subscribers receive connectList itself. updateConnectCount keeps the badge in step with
        // it.
        EventBus2.getDefault().post(ConnectInviteEvent(0).apply {
            this.connectList = this@LiveBroadcasterActivity.connectList
        })

        updateConnectCount()
    }

    override fun getLiveId(): String =
        findViewById<Chronometer>(R.id.chronometer_live_duration).text.toString()
    override fun getTipContainer(): ViewGroup =
        findViewById<ConstraintLayout>(R.id.cl_audience_join)
    override fun getShareView(): View =
        findViewById<LinearLayout>(R.id.cl_qrcode)
    override fun getAvatarView(): JiaSimpleDraweeView =
        findViewById(R.id.iv_audience_avatar)
    override fun getCloseButton(): ImageView =
        findViewById(R.id.iv_live_room_close)
    override fun getQrCodeView(): ImageView =
        findViewById(R.id.iv_qrcode_live)
    override fun getMessageList(): RecyclerView =
        findViewById<TopFadingRecyclerView>(R.id.rv_chat)
    override fun getTipNameView(): TextView =
        findViewById(R.id.tv_join_tips)
    override fun getRoleView(): TextView =
        findViewById(R.id.tv_qrcode_role)
    override fun getViewCountView(): TextView =
        findViewById(R.id.tv_live_room_desc)
    override fun getVideoGridContainer(): VideoGridContainer =
        findViewById(R.id.videoGridContainer)

    private fun applyCameraSwitchMargins(rightMargin: Int, bottomMargin: Int) {
        (findViewById<ImageView>(R.id.iv_camera_switch).layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            this.rightMargin = rightMargin
            this.bottomMargin = bottomMargin
        }
        findViewById<ImageView>(R.id.iv_share).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_share_tip).visibility = View.GONE
    }

    private fun setTopPaddingValues(start: Int, top: Int, end: Int) {
        findViewById<ConstraintLayout>(R.id.layout_live_room_top).setPadding(start, top, end, 0)
    }

    private fun setChatLayoutMargins(startMargin: Int, bottomMargin: Int, maxHeight: Int) {
        (findViewById<View>(R.id.layout_chat).layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            this.leftMargin = startMargin
            this.bottomMargin = bottomMargin
        }
        (findViewById<TopFadingRecyclerView>(R.id.rv_chat).layoutParams as ConstraintLayout.LayoutParams?)?.apply {
            this.height = maxHeight
        }
    }

    fun updateLiveRoomDescLayout() {
        if (!isPublic) {
            getViewCountView().visibility = View.GONE
            (findViewById<Chronometer>(R.id.chronometer_live_duration).layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    DimenUtil.dp2px(this@LiveBroadcasterActivity, 4f)
        } else {
            getViewCountView().visibility = View.VISIBLE
        }
    }
}
