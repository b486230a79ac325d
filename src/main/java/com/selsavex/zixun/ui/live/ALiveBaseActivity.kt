package com.selsavex.zixun.ui.live

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.view.SurfaceView
import android.view.View

import com.alibaba.fastjson.JSON
import com.selsavex.zixun.AgoraEventHandler
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ColorCompat
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.GiftRefreshEvent
import com.selsavex.zixun.LiveChannelView
import com.selsavex.zixun.LiveManager
import com.selsavex.zixun.LiveRoomView
import com.selsavex.zixun.PermissionDialogHelper
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AfterPermissionGranted
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.StatusBarUtils
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.live.LiveBrandEntity
import com.selsavex.zixun.model.live.LiveIconEntity
import com.selsavex.zixun.model.live.LiveStatusBean
import com.selsavex.zixun.model.live.LiveWinningTipsEntity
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

import java.util.HashMap

import pub.devrel.easypermissions.AppSettingsDialog

abstract class ALiveBaseActivity<P : BasePresenter<*, *>> : BaseShareActivity<P>(),
        LiveChannelView, RtmClientListener, RtmChannelListener, RtmCallEventListener, LiveRoomView,
        EasyPermissions.PermissionCallbacks {

    var primaryVideoGrid: VideoGridContainer? = null
    var secondaryVideoGrid: VideoGridContainer? = null
    private var primarySurfaceView: SurfaceView? = null
    private var secondarySurfaceView: SurfaceView? = null

    //直播间内频道号
    private var channelName = ""

    val mHandler: AgoraEventHandler by lazy(ALiveBaseActivityMHandlerClosure2)

    var rtmClient: RtmClient? = null
        private set
    var rtcEngine: RtcEngine? = null
        private set
    var rtmChannel: RtmChannel? = null
        private set

    val mSendMsgOptions: SendMessageOptions by lazy(ALiveBaseActivityMSendMsgOptionsClosure2)
    var renderedUids: HashMap<String, String> = HashMap()
        private set

    var rtmUid: String
        private set

    //超时时间
    var timeoutMillis = 6000L

    //直播间id
    var roomId = ""
        private set

    //是否已登录
    var isLoggedIn = false
        private set
    //登录id
    private var userId = 0
    var userName: String
        private set

    var isHost = false
        private set
    var rtcRtmReady = false
        private set

    /**
     * The identity is fixed at construction from DataManage. For a guest, rtmUid is the current
     * time in milliseconds (for example "1700000000000"), so two guests who open the room in the
     * same millisecond would share an id. onLoginChanged recomputes these same four fields.
     */
    init {
        isLoggedIn = DataManage.isLogin()
        // toInt throws if the stored user id is not a decimal number within Int range. userId is
        // passed as the RTC uid, and 0 is used for guests.
        userId = if (isLoggedIn) DataManage.readUserId().toInt() else 0
        rtmUid = if (isLoggedIn) "qj_" + DataManage.readUserId() else System.currentTimeMillis().toString()
        userName = if (isLoggedIn) DataManage.readUserInfo().nick_name ?: "" else "游客"
    }

    var primaryUid = 0
    var secondaryUid = 0

    abstract fun onRtmChannelJoined()

    abstract fun clientRole(): Int

    abstract fun initRoomViews()

    abstract fun initRoomData()

    open fun onGiftRefresh() {}

    override fun dealRxBusEvent(event: Any?) {
        super.dealRxBusEvent(event)
        if (event is RefreshEvent4) {
            onLoginChanged(event.isLoginSuccess)
        } else if (event is GiftRefreshEvent) {
            onGiftRefresh()
        }
    }

    /**
     * Once RtcEngine.destroy has run, the rtcEngine reference is still non-null but no longer
     * usable. The null checks in initRtcEngine would therefore not recreate the engine after this
     * point.
     */
    override fun finish() {
        super.finish()
        mHandler.removeHandler(this)
        rtcEngine?.leaveChannel()
        RtcEngine.destroy()
    }

    override fun initStatusBarColor() {
        StatusBarUtils.setColor(this, ColorCompat.getColor(this@ALiveBaseActivity, R.color.color_120F33))
    }

    override fun initViews() {
        println("initViews()")
        initScreenAndNavBar()
        parseIntentParams()
    }

    /**
     * Request code 125 links this method to the permission result. onPermissionsDenied checks for
     * the same code, so the two values must stay equal.
     */
    @AfterPermissionGranted(125)
    private fun initAfterRtcRtmPermissionGranted() {
        // rtcRtmReady is set before anything else. onResume and onStop switch the host role only
        // after this method has run once.
        rtcRtmReady = true
        initRoomViews()
        // The RTC engine is created before the RTM client. initRtcEngine registers mHandler, and
        // for a host it joins the RTC channel right away. Audiences do not join here.
        initRtcEngine()
        initRtmClient()
        initRoomData()
    }

    override fun onDestroy() {
        super.onDestroy()
        leaveRtmChannel()
        logoutRtm()
        rtmClient?.release()
        rtmClient = null
        mHandler.removeHandler(this)
        if (!isFinishing) {
            rtcEngine?.leaveChannel()
            RtcEngine.destroy()
        }
    }

    override fun onMessageReceived(message: RtmMessage?, peerId: String?) {
        runOnUiThread(LogMessageTask(peerId, message))
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 125) {
            // Only the first permission that is still missing produces a settings dialog, and then
            // the method returns, so the user never sees more than one dialog.
            for (perm in perms) {
                if (EasyPermissions.hasPermissions(this, perm)) continue

                val content = getString(R.string.permissions_need_prompt)
                val title = when (perm) {
                    Manifest.permission.CAMERA -> "相机权限已被您拒绝"
                    Manifest.permission.RECORD_AUDIO -> "麦克风权限已被您拒绝"
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> "存储空间读取权限已被您拒绝"
                    else -> "提示"
                }
                showSettingsDialog(title, content, requestCode)
                return
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {}

    override fun onResume() {
        super.onResume()
        // Clearing the map lets every remote uid be rendered again after the activity returns to
        // the foreground.
        clearRenderedUids()
        // The host goes on air while visible and drops to audience in onStop, so the local camera
        // preview is added on resume and removed on stop.
        if (rtcRtmReady && isHost) { //权限申请通过
            setHostRole()
        }
    }

    override fun onStop() {
        super.onStop()
        if (rtcRtmReady && isHost) { //权限申请通过
            setAudienceRole()
        }
    }

    fun clearRenderedUids() {
        if (!renderedUids.isNullOrEmpty()) renderedUids.clear()
    }

    fun initVideoEncoder() {
        //video configuration
        val configuration = VideoEncoderConfiguration(VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE)
        // A mirror mode of 0 leaves the mirroring choice to the SDK default.
        configuration.mirrorMode = 0
        rtcEngine?.setVideoEncoderConfiguration(configuration)
    }

    fun releaseVideoViews() {
        primarySurfaceView?.let {
            it.visibility = View.GONE
        }
        primarySurfaceView = null
        secondarySurfaceView?.let {
            it.visibility = View.GONE
        }
        secondarySurfaceView = null
    }

    fun joinRtmChannel() {
        // channelName is taken from roomId in parseIntentParams, so the intent must be parsed
        // before this call.
        rtmChannel = rtmClient?.createChannel(channelName, this@ALiveBaseActivity)
        if (rtmChannel == null) {
            ToastUtils3.show("Rtm创建频道失败")
            // finish does not stop this method, so the null-safe join below becomes a no-op when
            // channel creation fails.
            finish()
        }
        rtmChannel?.join(object : ResultCallback<Void?> {
            override fun onSuccess(responseInfo: Void?) {
                println("加入频道成功")
                // RTM callbacks arrive off the main thread, which is why the subclass hook and UI
                // work are posted to it.
                runOnUiThread {
                    onRtmChannelJoined()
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

    //client登录，id不能为空
    fun loginRtm() {
        // Login is chained to the channel join: joinRtmChannel is only called after a successful
        // login. Any failure closes the activity.
        rtmClient?.login(null, rtmUid, object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                runOnUiThread {
                    joinRtmChannel()
                }
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                runOnUiThread {
                    ToastUtils3.show("Rtm登录失败")
                    println("Rtm登录失败，errorInfo" + "=" + errorInfo?.toString())
                    finish()
                }
            }
        })
    }

    fun logoutRtm() {
        // Passing a null callback means the logout result is ignored. LiveManager is reset right
        // after, without waiting for the logout to complete.
        rtmClient?.logout(null)
        LiveManager.reset()
    }

    open fun showRemoteVideo(uid: Int) {
        when {
            // The first branch is taken unless both slots already hold 111 and 112. Any uid,
            // including ones other than 111 or 112, is rendered into the primary grid, and only
            // 111 or 112 is recorded in its slot.
            primaryUid != 111 && secondaryUid != 112 -> {
                primarySurfaceView = createRendererView(uid, false)
                primaryVideoGrid?.addUserVideoSurface(uid, primarySurfaceView, false)
                if (uid == 111) {
                    primaryUid = uid
                } else if (uid == 112) {
                    secondaryUid = uid
                }
            }
            // Reached only when 111 and 112 are both already recorded. If 112 is present, 111 is
            // shown in the secondary grid, so the primary grid keeps 112's view.
            uid == 111 -> {
                primaryUid = uid
                primarySurfaceView = createRendererView(uid, false)
                if (secondaryUid == 112) { //显示 主播 和 副播
                    secondaryVideoGrid?.visibility = View.VISIBLE
                    secondaryVideoGrid?.addUserVideoSurface(uid, primarySurfaceView, false)
                } else {
                    primaryVideoGrid?.addUserVideoSurface(uid, primarySurfaceView, false)
                }
            }
            // When 112 arrives, it takes over the primary grid. The view of primaryUid is rebuilt
            // in the secondary grid, so primaryUid must still hold its uid at this point.
            uid == 112 -> {
                secondaryUid = uid
                // The primary canvas is detached from primaryUid before it is reused for 112.
                // Otherwise two surfaces would be bound to the same grid.
                clearPrimaryVideo(primaryUid)
                primarySurfaceView = createRendererView(uid, false)
                primaryVideoGrid?.addUserVideoSurface(uid, primarySurfaceView, false)

                secondarySurfaceView = createRendererView(primaryUid, false) //显示主播
                secondaryVideoGrid?.visibility = View.VISIBLE
                secondaryVideoGrid?.addUserVideoSurface(primaryUid, secondarySurfaceView, false)
            }
        }
    }

    /**
     * 申请Rtc和Rtm权限
     */
    fun requestRtcPermissions() {
        val permissions = arrayOf(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            initAfterRtcRtmPermissionGranted()
        } else {
            PermissionDialogHelper.show(this, R.string.permission_request_tips_photo_and_audio,
                    object : PermissionDialogHelper.ConfirmListener {
                        override fun onConfirm() {
                            EasyPermissions.requestPermissions(this@ALiveBaseActivity,
                                    "我们需要使用您的照相机、麦克风和存储空间读取权限", 125, *permissions)
                        }
                    },
                    object : PermissionDialogHelper.CancelListener {
                        override fun onCancel() {
                            this@ALiveBaseActivity.finish()
                        }
                    })
        }
    }

    fun muteAllRemote(muted: Boolean) {
        rtcEngine?.muteAllRemoteVideoStreams(muted)
        rtcEngine?.muteAllRemoteAudioStreams(muted)
    }

    /**
     * Uid 0 paired with isLocal=true binds the local camera. For a remote view, the canvas is
     * keyed by the remote uid.
     */
    fun createRendererView(uid: Int, isLocal: Boolean): SurfaceView {
        val surfaceView = RtcEngine.CreateRendererView(this@ALiveBaseActivity)
        if (isLocal) {
            rtcEngine?.setupLocalVideo(VideoCanvas(
                    surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, 0))
        } else {
            rtcEngine?.setupRemoteVideo(VideoCanvas(
                    surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid))
        }
        return surfaceView
    }

    internal fun clearPrimaryVideo(uid: Int) {
        setupVideoCanvas(uid, false)
        primarySurfaceView?.visibility = View.GONE
        primarySurfaceView = null
        primaryVideoGrid?.removeUserVideo(uid, false)
    }

    internal fun clearSecondaryVideo(uid: Int) {
        setupVideoCanvas(uid, false)
        secondarySurfaceView?.visibility = View.GONE
        secondarySurfaceView = null
        secondaryVideoGrid?.removeUserVideo(uid, false)
    }

    fun setupVideoCanvas(uid: Int, isLocal: Boolean) {
        if (isLocal) {
            rtcEngine?.setupLocalVideo(null)
        } else {
            // A null view unbinds rendering for this uid without touching the engine's connection
            // to that user.
            rtcEngine?.setupRemoteVideo(VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid))
        }
    }

    override fun showMessage(msg: String) {
        super<LiveRoomView>.showMessage(msg)
    }

    fun showSettingsDialog(title: String, rationalStr: String, requestCode: Int) {
        val dialog = AppSettingsDialog.Builder(this)
        dialog.setTitle(title)
        dialog.setRationale(rationalStr)
        dialog.setRequestCode(requestCode)
        dialog.build().show()
    }

    fun setHostRole() {
        rtcEngine?.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER)
        val surfaceView = createRendererView(0, true)
        primaryVideoGrid?.addUserVideoSurface(0, surfaceView, true)
    }

    fun setAudienceRole() {
        rtcEngine?.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
        setupVideoCanvas(0, true)
        primaryVideoGrid?.removeUserVideo(0, true)
    }

    fun onLoginChanged(isLoggedIn: Boolean) {
        // The order matters here: leave the channel, log out, update the identity, then log in
        // again. loginRtm uses the new rtmUid, and on success it rejoins the same channelName.
        this@ALiveBaseActivity.leaveRtmChannel()
        logoutRtm() //退出RTM
        this@ALiveBaseActivity.isLoggedIn = isLoggedIn
        this@ALiveBaseActivity.userId = if (isLoggedIn) DataManage.readUserId().toInt() else 0
        this@ALiveBaseActivity.rtmUid = if (isLoggedIn) "qj_" + DataManage.readUserId() else System.currentTimeMillis().toString()
        this@ALiveBaseActivity.userName = if (isLoggedIn) DataManage.readUserInfo().nick_name ?: "" else "游客"
        loginRtm()
    }

    override fun resetLive() {
        super<LiveRoomView>.resetLive()
    }

    override fun showOnlineCount(count: Int) {
        super<LiveRoomView>.showOnlineCount(count)
    }

    override fun showBrandList(records: MutableList<LiveBrandEntity.LiveBrandBean>) {
        super<LiveRoomView>.showBrandList(records)
    }

    override fun buildLiveParams(getList: Boolean): HashMap<Any, Any> {
        return super<LiveRoomView>.buildLiveParams(getList)
    }

    override fun buildRoomParams(): HashMap<String, Any> {
        return super<LiveRoomView>.buildRoomParams()
    }

    override fun buildGiftParams(page: Int): HashMap<Any, Any> {
        return super<LiveRoomView>.buildGiftParams(page)
    }

    override fun showLiveIcon(entity: LiveIconEntity) {
        super<LiveRoomView>.showLiveIcon(entity)
    }

    override fun buildUserParams(): HashMap<String, Any?> {
        return super<LiveRoomView>.buildUserParams()
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        println("audience onRemoteVideoStateChanged uid = $uid  state=$state")
        runOnUiThread {
            // renderedUids makes sure each uid is rendered only once. Later state changes for a
            // uid already in the map are ignored until onUserOffline removes it or onResume clears
            // the map.
            if (renderedUids.isNullOrEmpty() || !renderedUids.containsKey(uid.toString())) {
                // 1: starting, 2: decoding
                if (1 == state || 2 == state) {
                    println("audience first frame uid = $uid")
                    // The uid is recorded before showRemoteVideo runs, so a second starting or
                    // decoding event for the same uid cannot create another surface.
                    renderedUids[uid.toString()] = uid.toString()
                    showRemoteVideo(uid)
                }
            }
        }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        runOnUiThread {
            println("audience onUserOffline uid => $uid")
            if (!renderedUids.isNullOrEmpty() && renderedUids.containsKey(uid.toString())) {
                renderedUids.remove(uid.toString())
            }
            // The swap-back logic below runs only when both 111 and 112 are recorded. Any other
            // offline uid resets both slots and clears the primary grid for that uid.
            if (primaryUid == 111 && secondaryUid == 112) {
                if (uid == 111) { //主播下线
                    // 111 is drawn in the secondary grid while 112 is present, so its view is
                    // removed from there. 112 stays in the primary grid.
                    clearSecondaryVideo(uid)
                    primaryUid = 0
                    secondaryVideoGrid?.visibility = View.INVISIBLE
                } else if (uid == 112) { //副播下线
                    // 112 held the primary grid. It is cleared first, then 111 is moved from the
                    // secondary grid back to the primary grid. This step uses primaryUid, so
                    // primaryUid must not be reset first.
                    clearPrimaryVideo(uid)
                    secondaryUid = 0
                    clearSecondaryVideo(primaryUid)
                    secondaryVideoGrid?.visibility = View.INVISIBLE
                    val surfaceView = createRendererView(primaryUid, false)
                    primaryVideoGrid?.addUserVideoSurface(primaryUid, surfaceView, false)
                }
            } else {
                // Both slots are zeroed before the clear. From then on, any next remote video
                // takes the first branch of showRemoteVideo again.
                primaryUid = 0
                secondaryUid = 0
                clearPrimaryVideo(uid)
            }
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        println("audience onUserJoined uid = $uid")
    }

    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats) {
        println("stats.txKBitRate = ${stats.txKBitRate}")
    }

    override fun buildCommonParams(): HashMap<Any, Any> {
        return super<LiveRoomView>.buildCommonParams()
    }

    override fun showTips(msg: String) {
        super<LiveRoomView>.showTips(msg)
    }

    override fun showWinningTips(tipList: MutableList<LiveWinningTipsEntity.TipListBean>) {
        super<LiveRoomView>.showWinningTips(tipList)
    }

    override fun showQrCode(bitmap: Bitmap?) {
        super<LiveRoomView>.showQrCode(bitmap)
    }

    override fun showNotice(msg: String) {
        super<LiveRoomView>.showNotice(msg)
    }

    override fun clearChat() {
        super<LiveRoomView>.clearChat()
    }

    override fun setChatEnabled(enable: Boolean) {
        super<LiveRoomView>.setChatEnabled(enable)
    }

    override fun showLiveStatus(bean: LiveStatusBean?) {
        super<LiveRoomView>.showLiveStatus(bean)
    }

    override fun showAnnouncement(msg: String) {
        super<LiveRoomView>.showAnnouncement(msg)
    }

    override fun showCountdown(min: String) {
        super<LiveRoomView>.showCountdown(min)
    }

    override fun hideGiftPanel() {
        super<LiveRoomView>.hideGiftPanel()
    }

    override fun updateRank(model: Int) {
        super<LiveRoomView>.updateRank(model)
    }

    override fun buildRankParams(page: Int): HashMap<Any, Any> {
        return super<LiveRoomView>.buildRankParams(page)
    }

    override fun showCoins(coin: Int) {
        super<LiveRoomView>.showCoins(coin)
    }

    override fun showNumber(num: String) {
        super<LiveRoomView>.showNumber(num)
    }

    override fun dialNumber(number: String) {
        super<LiveRoomView>.dialNumber(number)
    }

    override fun buildContentParams(content: String): HashMap<Any, Any> {
        return super<LiveRoomView>.buildContentParams(content)
    }

    override fun refreshLiveRoom() {
        super<LiveRoomView>.refreshLiveRoom()
    }

    override fun refreshLiveState() {
        super<LiveRoomView>.refreshLiveState()
    }

    /**
     * 离开频道
     */
    fun leaveRtmChannel() {
        // Passing null means the leave result is ignored. The channel is released and dropped at
        // once, so a later join creates a new one.
        rtmChannel?.leave(null)
        rtmChannel?.release()
        rtmChannel = null
    }

    /**
     * 加入Rtc频道
     */
    fun joinRtcChannel() {
        // The token is null and the optional info string is empty. userId is 0 for guests.
        rtcEngine?.joinChannel(null, channelName, "", userId)
    }

    /**
     * 初始化的时候创建Rtm客户端，设置频道监听者和消息监听者及相应回调
     */
    fun initRtmClient() {
        // The client is created only once. A later call to initRtmClient reuses it, and if
        // creation throws, rtmClient stays null and every later call does nothing.
        if (rtmClient != null) return
        try {
            rtmClient = RtmClient.createInstance(this,
                    getString(R.string.private_app_id), this)
        } catch (e: Exception) {
            ToastUtils3.show("Rtm初始化失败")
            e.printStackTrace()
            finish()
        }
        // A guest's rtmUid is a timestamp, so this check can only fail if a logged-in user's id is
        // blank.
        if (rtmUid.isBlank()) {
            ToastUtils3.show("RtmUid不能为空")
        } else {
            loginRtm()
        }
        //初始化rtm通话
        rtmClient?.apply {
            rtmCallManager?.apply {
                this.setEventListener(this@ALiveBaseActivity)
            }
        }
    }

    /**
     * 初始化的时候创建Rtc客户端
     */
    fun initRtcEngine() {
        // If create throws, finish runs, but execution continues. mHandler is still registered,
        // and the steps that follow do nothing because rtcEngine is null.
        if (rtcEngine != null) return
        try {
            rtcEngine = RtcEngine.create(this, getString(R.string.private_app_id), mHandler)
            rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            // clientRole() is called here and in parseIntentParams. Subclasses must return the
            // same value from both calls.
            rtcEngine?.setClientRole(clientRole())
            rtcEngine?.enableVideo()
        } catch (e: Exception) {
            ToastUtils3.show("Rtc初始化失败")
            e.printStackTrace()
            finish()
        }
        mHandler.addHandler(this)
        initVideoEncoder()
        if (isHost) {
            joinRtcChannel()
        }
    }

    fun parseRoomIdFromIntent(intent: Intent): Boolean {
        val json = intent.getStringExtra("open_params_key")
        val isJson = !json.isNullOrEmpty()
        // When the JSON extra is present, its "id" field takes priority over "live_room_id".
        // parseObject throws if the extra is not valid JSON.
        if (isJson) roomId = (JSON.parseObject(json).getString("id"))
        return isJson
    }

    fun parseIntentParams() {
        if (!parseRoomIdFromIntent(intent)) {
            if (intent.hasExtra("live_room_id"))
                roomId = intent.getStringExtra("live_room_id") ?: ""
        }
        // The room id also serves as the name of both the RTC channel and the RTM channel. It is
        // an empty string if neither intent extra supplies one.
        channelName = roomId
        isHost = clientRole() == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER
    }

    fun initScreenAndNavBar() {
        keepScreenOn()
        setNavigationBarColor(ColorCompat.getColor(this@ALiveBaseActivity, R.color.color_120F33))
    }

    override fun onAttributesUpdated(list: MutableList<RtmChannelAttribute>?) {}

    override fun onConnectionStateChanged(state: Int, reason: Int) {}

    override fun onLocalInvitationAccepted(invitation: LocalInvitation?, response: String?) {}

    override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {}

    override fun onLocalInvitationFailure(invitation: LocalInvitation?, errorCode: Int) {}

    override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation?) {}

    override fun onLocalInvitationRefused(invitation: LocalInvitation?, response: String?) {}

    override fun onMemberCountUpdated(count: Int) {}

    override fun onMemberJoined(member: RtmChannelMember?) {}

    override fun onMemberLeft(member: RtmChannelMember?) {}

    override fun onMessageReceived(message: RtmMessage?, member: RtmChannelMember?) {}

    override fun onPeersOnlineStatusChanged(map: MutableMap<String, Int>?) {}

    override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {}

    override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {}

    override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, errorCode: Int) {}

    override fun onRemoteInvitationReceived(invitation: RemoteInvitation?) {}

    override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {}

    override fun onTokenExpired() {}

    override fun onLastmileQuality(quality: Int) {}

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {}

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {}

    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats) {}

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {}

    override fun onRemoteVideoStats(stats: IRtcEngineEventHandler.RemoteVideoStats) {}

    override fun onLastmileProbeResult(result: IRtcEngineEventHandler.LastmileProbeResult) {}

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats) {}

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {}

    override fun onLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats) {}
}
