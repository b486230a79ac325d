package com.selsavex.zixun.service

import android.content.Context
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.Retrofit2Instrumentation
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.selsavex.zixun.AppChannelUtils as AppChannel
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.LogUtils
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ServerConfig
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.UserSession
import com.selsavex.zixun.util.PushUtils
import com.segment.analytics.ObjectInfo

/**
 * Push SDK callback service; each override runs when the SDK delivers that kind of event.
 */
@Instrumented
class JiaIntentService : GTIntentService() {

    override fun onNotificationMessageArrived(context: Context, msg: GTNotificationMessage) {
        // Every arriving notification is tracked, before and independent of any logging.
        MyApp.getInstance().tracker.trackEvent("push_receive_track", ObjectInfo())
        LogUtils.d("onNotificationMessageArrived -> appid = ${msg.appid}\ntaskid = ${msg.taskId}" +
                "\nmessageid = ${msg.messageId}\npkg = ${msg.pkgName}\ncid = ${msg.clientId}" +
                "\ntitle = ${msg.title}\ncontent = ${msg.content}")
    }

    override fun onNotificationMessageClicked(context: Context, msg: GTNotificationMessage) {
        MyApp.getInstance().tracker.track("push_alert_click", ObjectInfo().putValue("type", "click"))
        LogUtils.d("onNotificationMessageClicked -> appid = ${msg.appid}\ntaskid = ${msg.taskId}" +
                "\nmessageid = ${msg.messageId}\npkg = ${msg.pkgName}\ncid = ${msg.clientId}" +
                "\ntitle = ${msg.title}\ncontent = ${msg.content}")
    }

    /**
     * The client id is stored in memory and in the session even when empty; only a non-empty id
     * triggers the server calls.
     */
    override fun onReceiveClientId(context: Context, clientId: String) {
        LogUtils.d("onReceiveClientId -> clientId = $clientId")
        val serverConfig = ServerConfig.getInstance()
        serverConfig.clientId = clientId
        UserSession.saveClientId(clientId)

        if (clientId.isNotEmpty()) {
            val serverConfigCall = ApiClient.getInstance().fetchConfig()
            Retrofit2Instrumentation.enqueue(serverConfigCall, ClientIdCallback())
            // An empty stored user id is sent as null rather than as an empty string.
            val userId = if (UserSession.getUserId().isNullOrEmpty()) null else UserSession.getUserId()
            // The tracker is null-checked here, although the arrival and click handlers call it
            // without a check.
            if (MyApp.getInstance().tracker != null) {
                MyApp.getInstance().tracker.identify(clientId)
            }
            // The device token is read from the session, so it is whatever onReceiveDeviceToken
            // last saved, possibly nothing yet.
            val deviceInfoCall = ApiClient.getInstance().updateDevice(hashMapOf("device_type" to "android",
                    "device_token" to UserSession.getDeviceToken(),
                    "client_id" to clientId,
                    "app_channel" to AppChannel.getChannel(),
                    "city" to UserSession.getCity(),
                    "app_version" to JsonUtils.getAppVersion(context),
                    "user_id" to userId,
                    "app_id" to MyApp.getAppId()))
            // Both requests are enqueued asynchronously; their order of completion is not fixed.
            Retrofit2Instrumentation.enqueue(deviceInfoCall, DeviceInfoCallback())
        }
    }

    override fun onReceiveServicePid(context: Context, pid: Int) {
        LogUtils.d("onReceiveServicePid -> $pid")
    }

    override fun onReceiveOnlineState(context: Context, online: Boolean) {
        LogUtils.d("onReceiveOnlineState -> " + (if (online) "online" else "offline"))
    }

    override fun onReceiveMessageData(context: Context, msg: GTTransmitMessage) {
        // 此方法用于接收 SDK 的透传消息
        LogUtils.d("GTIS 处理透传消息")
        // A missing payload is only logged and never reaches PushUtils.
        val payload = msg.payload
        if (payload == null) {
            LogUtils.d("receiver payload = null")
        } else {
            // The payload bytes are decoded as UTF-8 before being handed on as text.
            val result = String(payload, Charsets.UTF_8)
            LogUtils.d("receiver payload = $result")
            PushUtils.processPushMsg(context, result, msg)
        }
    }

    override fun onReceiveCommandResult(context: Context, msg: GTCmdMessage) {
        LogUtils.d("onReceiveCommandResult -> $msg")
    }

    override fun onReceiveDeviceToken(context: Context?, token: String?) {
        LogUtils.d("onReceiveDeviceToken -> token = $token")
        // A null token is passed through to the session unchanged.
        UserSession.saveDeviceToken(token)
    }
}
