package com.selsavex.zixun.ui.live

import android.Manifest
import android.content.Intent
import android.view.SurfaceView
import android.view.WindowManager
import com.alibaba.fastjson.JSON
import com.selsavex.zixun.AgoraEventHandler
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.BeautyConfig
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.LiveChannelView
import com.selsavex.zixun.LiveManager
import com.selsavex.zixun.LiveRoomView
import com.selsavex.zixun.PermissionDialogHelper
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AfterPermissionGranted
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.WindowUtils
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.quavavo.o2o.R
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import io.agora.rtm.SendMessageOptions
import pub.devrel.easypermissions.AppSettingsDialog

abstract class LiveBaseActivity<P : BasePresenter<*, *>> : BaseShareActivity<P>(), LiveRoomView, RtmClientListener, RtmChannelListener,
        RtmCallEventListener, LiveChannelView, EasyPermissions.PermissionCallbacks {
    var permissionGranted: Boolean = false
        private set
    var hostRole: Boolean = false
        private set
    var rtcEngine: RtcEngine? = null
        private set
    var anchorMode: Boolean = false
        private set
    val mHandler: AgoraEventHandler by lazy(LiveBaseActivityMHandlerClosure2)
    val mSendMsgOptions: SendMessageOptions by lazy(LiveBaseActivityMSendMsgOptionsClosure2)
    var rtmClient: RtmClient? = null
        private set
    var rtmChannel: RtmChannel? = null
        private set
    var liveRoomId: String
        private set
    private var channelName: String
    private var loggedIn: Boolean = false
    @get:JvmName("getRoomUserId") var userId: Int = 0
        private set
    var rtmUid: String = ""
        private set
    var nickName: String = ""
        private set

    abstract fun getClientRole(): Int

    abstract fun onChannelJoined()

    abstract fun onRtcRtmReady()

    abstract fun getVideoGridContainer(): VideoGridContainer?

    @AfterPermissionGranted(125)
    private fun initAfterRtcRtmPermissionGranted() {
        permissionGranted = true
        initRtcEngine()
        initRtmClient()
        onRtcRtmReady()
    }

    /**
     * Identity is read once when the activity is constructed; a later login or logout only reaches
     * these fields through resetSession.
     */
    init {
        this.liveRoomId = ""
        this.channelName = ""
        loggedIn = DataManage.isLoggedIn()
        // parseInt throws NumberFormatException if the stored user id is not numeric; the value
        // becomes the RTC uid passed to joinChannel.
        userId = if (loggedIn) Integer.parseInt(DataManage.readUserId()) else 0
        rtmUid = if (loggedIn) "qj_" + DataManage.readUserId() else System.currentTimeMillis().toString()
        nickName = if (loggedIn) DataManage.readUserInfo().nick_name ?: "" else "游客"
    }

    override fun initViews() {
        setupWindow()
        // Room params must be set before permissions are requested, because setup may run straight
        // away and needs channelName and hostRole.
        initRoomParams()
        requestRtcRtmPermissions()
    }

    override fun finish() {
        super.finish()
        mHandler.unregister(this)
        rtcEngine?.stopPreview()
        rtcEngine?.leaveChannel()
        // Releases the shared engine only after this activity's engine has stopped its preview and
        // left the channel, so RTC teardown runs as soon as finish() is called rather than waiting
        // for onDestroy.
        RtcEngine.destroy()
        rtcEngine = null
    }

    override fun onDestroy() {
        super.onDestroy()
        leaveRtmChannel()
        logoutRtm()
    }

    /**
     * RtmClientListener
     */
    override fun onMessageReceived(rtmMessage: RtmMessage?, s: String?) {
        // Incoming peer messages are handed to the UI thread.
        runOnUiThread(LogMessageTask(s, rtmMessage))
    }

    override fun onAttributesUpdated(list: List<RtmChannelAttribute>?) {}

    override fun onTokenExpired() {}

    override fun onPeersOnlineStatusChanged(map: Map<String, Int>?) {}

    override fun onConnectionStateChanged(i: Int, i1: Int) {}

    /**
     * EasyPermissions.PermissionCallbacks
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    /**
     * Only request code 125, the RTC/RTM request, is handled. Of the denied permissions, the
     * dialog is shown for the first one that is not permanently denied, and only once per
     * callback.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 125) {
            for (perm in perms) {
                if (!EasyPermissions.permissionPermanentlyDenied(this, perm)) {
                    var title = "提示"
                    when (perm) {
                        Manifest.permission.RECORD_AUDIO ->
                            title = "麦克风权限已被您拒绝"

                        Manifest.permission.CAMERA ->
                            title = "相机权限已被您拒绝"

                        Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                            title = "存储空间读取权限已被您拒绝"
                    }
                    showPermissionSettingsDialog(title, getString(R.string.permissions_need_prompt), requestCode)
                    return
                }
            }
        }
    }

    /**
     * RtmChannelListener
     */
    override fun onMemberCountUpdated(i: Int) {}

    override fun onMemberJoined(rtmChannelMember: RtmChannelMember?) {}

    override fun onMemberLeft(rtmChannelMember: RtmChannelMember?) {}

    override fun onMessageReceived(rtmMessage: RtmMessage?, rtmChannelMember: RtmChannelMember?) {}

    override fun onResume() {
        super.onResume()
        // Restores the saved anchorMode when the activity returns to the foreground; onStop drops
        // to audience, so the camera is not published while the activity is not visible.
        if (permissionGranted && hostRole) {
            setAnchorMode(anchorMode)
        }
    }

    override fun onStop() {
        super.onStop()
        // Only hosts who have granted permissions hold an engine with a local video to give up.
        if (permissionGranted && hostRole) {
            switchToAudience()
        }
    }

    open fun setAnchorMode(anchorMode: Boolean) {
        this.anchorMode = anchorMode
        updateClientRole()
    }

    fun requestRtcRtmPermissions() {
        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // If all three permissions are already held, setup runs at once; otherwise a tips dialog
        // is shown first and the system request follows, so the result comes back through the
        // request-code 125 callbacks.
        if (EasyPermissions.hasPermissions(this, *perms)) {
            initAfterRtcRtmPermissionGranted()
        } else {
            PermissionDialogHelper.showPermissionTips(this, R.string.permission_request_tips_photo_and_audio) {
                EasyPermissions.requestPermissions(this, "我们需要使用您的照相机、麦克风和存储空间读取权限", 125, *perms)
            }
        }
    }

    fun setupWindow() {
        WindowUtils.setTranslucent(window)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        keepScreenOn()
    }

    fun parseOpenParams(intent: Intent): Boolean {
        val openParams = intent.getStringExtra("open_params_key")
        // The JSON open params take priority; the plain "live_room_id" extra is read only when
        // they are missing or empty.
        val hasParams = !openParams.isNullOrEmpty()
        if (hasParams) {
            val jsonObject = JSON.parseObject(openParams)
            liveRoomId = jsonObject.getString("id")
        }
        return hasParams
    }

    fun initRoomParams() {
        val hasIntentParams = parseOpenParams(intent)
        if (!hasIntentParams && intent.hasExtra("live_room_id")) {
            liveRoomId = intent.getStringExtra("live_room_id") ?: ""
        }
        // The RTC and RTM channels are both named after the room id, so an empty id gives an empty
        // channel name.
        channelName = liveRoomId
        hostRole = getClientRole() == Constants.CLIENT_ROLE_BROADCASTER
    }

    fun initRtcEngine() {
        try {
            rtcEngine = RtcEngine.create(this, getString(R.string.private_app_id), mHandler)
            rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            // The initial role comes from the subclass; hostRole was derived from the same value
            // in initRoomParams.
            rtcEngine?.setClientRole(getClientRole())
            rtcEngine?.enableVideo()
        } catch (e: Exception) {
            ToastUtils3.show("Rtc初始化失败")
            e.printStackTrace()
            // finish() does not return here; the lines after the catch still run, and they use
            // rtcEngine only through safe calls.
            finish()
        }
        mHandler.register(this)
        configureVideoEncoder()
    }

    fun initRtmClient() {
        // Init RTM SDK
        try {
            rtmClient = RtmClient.createInstance(this, getString(R.string.private_app_id), this)
        } catch (e: Exception) {
            ToastUtils3.show("Rtm初始化失败")
            e.printStackTrace()
            finish()
        }
        // Start login process
        if (!rtmUid.isNullOrBlank())
            loginRtm()
        else
            ToastUtils3.show("RtmUid不能为空")
        rtmClient?.rtmCallManager?.setEventListener(this)
    }

    fun configureVideoEncoder() {
        val configuration = VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE)
        // Zero turns encoder mirroring off for the published stream.
        configuration.mirrorMode = 0
        rtcEngine?.setVideoEncoderConfiguration(configuration)
        rtcEngine?.setBeautyEffectOptions(true, BeautyConfig.getBeautyOptions())
    }

    fun joinRtcChannel() {
        // No token and empty optional info; userId is 0 for guests.
        rtcEngine?.joinChannel(null, channelName, "", userId)
    }

    /**
     * rtm login && join channel
     */
    fun loginRtm() {
        // Callbacks arrive off the UI thread, so every follow-up is posted with runOnUiThread. The
        // channel is joined only after login succeeds.
        rtmClient?.login(null, rtmUid, object : ResultCallback<Void> {
            override fun onFailure(errorInfo: ErrorInfo?) {
                runOnUiThread {
                    ToastUtils3.show("Rtm登录失败")
                    println("Rtm登录失败，errorInfo=${errorInfo?.toString()}")
                    finish()
                }
            }

            override fun onSuccess(v: Void?) {
                runOnUiThread {
                    joinRtmChannel()
                }
            }
        })
    }

    fun joinRtmChannel() {
        // The activity itself is the channel listener, so channel events reach the
        // RtmChannelListener overrides.
        rtmChannel = rtmClient?.createChannel(channelName, this@LiveBaseActivity)
        if (rtmChannel == null) {
            ToastUtils3.show("Rtm创建频道失败")
            finish()
        }
        rtmChannel?.join(object : ResultCallback<Void> {
            override fun onSuccess(v: Void?) {
                println("加入频道成功")
                runOnUiThread {
                    onChannelJoined()
                }
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                runOnUiThread {
                    ToastUtils3.show("Rtm加入频道失败")
                    println("Rtm加入频道失败，errorInfo = ${errorInfo?.toString()}")
                    finish()
                }
            }
        })
    }

    /**
     * Leave comes before release, and the reference is cleared so a repeated call does nothing.
     */
    fun leaveRtmChannel() {
        rtmChannel?.leave(null)
        rtmChannel?.release()
        rtmChannel = null
    }

    fun muteAllRemoteStreams(mute: Boolean) {
        rtcEngine?.muteAllRemoteVideoStreams(mute)
        rtcEngine?.muteAllRemoteAudioStreams(mute)
    }

    fun createVideoView(uid: Int, local: Boolean): SurfaceView {
        val view = RtcEngine.CreateRendererView(this@LiveBaseActivity)
        if (local) {
            // Uid 0 in the canvas addresses the local user.
            rtcEngine?.setupLocalVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, 0))
        } else {
            rtcEngine?.setupRemoteVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN,
                    uid))
        }
        return view
    }

    override fun onRemoteUserOffline(uid: Int, reason: Int) {
        runOnUiThread {
            removeRemoteVideo(uid)
        }
    }

    internal fun removeRemoteVideo(uid: Int) {
        // Unbinding the remote canvas with a null view comes before removing the view from the
        // grid.
        setupVideoCanvas(uid, false)
        getVideoGridContainer()?.removeVideo(uid, false)
    }

    fun setupVideoCanvas(uid: Int, local: Boolean) {
        if (local) {
            rtcEngine?.setupLocalVideo(null)
        } else {
            rtcEngine?.setupRemoteVideo(VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN,
                    uid))
        }
    }

    fun showPermissionSettingsDialog(title: String, rationalStr: String, requestCode: Int) {
        val appSettingsDialog = AppSettingsDialog.Builder(this).let {
            it.setTitle(title)
            it.setRationale(rationalStr)
            it.setRequestCode(requestCode)
            it.build()
        }
        appSettingsDialog.show()
    }

    fun updateClientRole() {
        // The role is always set to broadcaster here, whatever anchorMode holds; anchorMode only
        // decides between joining the channel and showing a local preview.
        rtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        // Uid 0 stands for the local user, so the local view sits in the grid under key 0;
        // switchToAudience removes it with the same key.
        val view = createVideoView(0, true)
        getVideoGridContainer()?.addVideo(0, view, true)
        // In anchor mode the preview is stopped before joining, so frames reach the channel
        // instead of a local-only preview.
        if (anchorMode) {
            rtcEngine?.stopPreview()
            joinRtcChannel()
        } else {
            rtcEngine?.startPreview()
        }
    }

    fun switchToAudience() {
        // Only an anchor has a local broadcast view to remove.
        if (anchorMode) {
            rtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
            setupVideoCanvas(0, true)
            getVideoGridContainer()?.removeVideo(0, true)
        }
    }

    /**
     * Leaves and logs out of RTM under the old identity before recomputing userId, rtmUid and
     * nickName, then logs in again with the new rtmUid. The RTC engine is left as it is.
     */
    fun resetSession(isLoggedIn: Boolean) {
        /**
         * release rtm session
         */
        leaveRtmChannel()
        logoutRtm()
        this.loggedIn = isLoggedIn
        this.userId = if (loggedIn) Integer.parseInt(DataManage.readUserId()) else 0
        // Logged-in users get a stable id with the "qj_" prefix; guests get the current time in
        // milliseconds, so each guest session has a new RTM id.
        this.rtmUid = if (loggedIn) "qj_" + DataManage.readUserId() else System.currentTimeMillis().toString()
        this.nickName = if (loggedIn) {
            DataManage.readUserInfo().nick_name ?: ""
        } else {
            "游客"
        }
        loginRtm()
    }

    override fun dealRxBusEvent(event: Any?) {
        super.dealRxBusEvent(event)
        if (event is RefreshEvent4) {
            resetSession(event.loginSuccess);
        }
    }

    override fun onLocalInvitationReceivedByPeer(localInvitation: LocalInvitation?) {}

    override fun onLocalInvitationAccepted(localInvitation: LocalInvitation?, s: String?) {}

    override fun onLocalInvitationRefused(localInvitation: LocalInvitation?, s: String?) {}

    override fun onLocalInvitationCanceled(localInvitation: LocalInvitation?) {}

    override fun onLocalInvitationFailure(localInvitation: LocalInvitation?, i: Int) {}

    override fun onRemoteInvitationReceived(remoteInvitation: RemoteInvitation?) {}

    override fun onRemoteInvitationAccepted(remoteInvitation: RemoteInvitation?) {}

    override fun onRemoteInvitationRefused(remoteInvitation: RemoteInvitation?) {}

    override fun onRemoteInvitationCanceled(remoteInvitation: RemoteInvitation?) {}

    override fun onRemoteInvitationFailure(remoteInvitation: RemoteInvitation?, i: Int) {}

    fun logoutRtm() {
        rtmClient?.logout(null)
        LiveManager.release()
    }

    override fun onRemoteAudioStatsUpdated(stats: IRtcEngineEventHandler.RemoteAudioStats) {}

    override fun onAudioVolumeIndication(uid: Int, volume: Int) {}

    override fun onRejoinSuccess(uid: Int) {}

    override fun onRemoteVideoStatsUpdated(stats: IRtcEngineEventHandler.RemoteVideoStats) {}

    override fun onLastmileProbeResult(result: IRtcEngineEventHandler.LastmileProbeResult) {}

    override fun onLocalVideoStatsUpdated(stats: IRtcEngineEventHandler.LocalVideoStats) {}

    override fun onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {}

    override fun onRtcWarning(i: Int, i1: Int, i2: Int) {}

    override fun onRtcStatsUpdated(stats: IRtcEngineEventHandler.RtcStats) {
        println("stats.txKBitRate = ${stats.txKBitRate}")
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats) {}

    override fun onRejoinedChannel(channel: String?, uid: Int, elapsed: Int) {
    }

    override fun onChannelJoinedRtc(channel: String, uid: Int, elapsed: Int) {
    }
}
