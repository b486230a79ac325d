package com.selsavex.zixun.util.jpush

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.Retrofit2Instrumentation
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.AppChannelUtils
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.NotificationRouter
import com.selsavex.zixun.PushLoginHelper
import com.selsavex.zixun.ServerConfig
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.segment.analytics.ObjectInfo
import org.json.JSONException
import org.json.JSONObject

@Instrumented
class PushMessageReceiver : JPushMessageReceiver() {

    private val TAG = "PushMessageReceiver"

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        Log.e(TAG, "[onCommandResult] $cmdMessage")
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        Log.e(TAG, "[onConnected] $isConnected")
        // The prefix is always added, so clientId is never empty even when the registration ID is
        // empty. The non-empty check below therefore always passes.
        val clientId = "JG-" + JPushInterface.getRegistrationID(MyApp.getContext())
        Log.e(TAG, "[onConnected-cId] $clientId")
        ServerConfig.getInstance().setClientId(clientId)
        UserManager.saveClientId(clientId)
        if (clientId.isNotEmpty()) {
            val call = ApiClient.instance.fetchClientId()
            Retrofit2Instrumentation.enqueue(call, ClientIdCallback())
            var userId: String? = null
            // A blank user id is sent as null rather than as an empty string.
            if (UserManager.getUserId()?.isNotEmpty() == true) {
                userId = UserManager.getUserId()
            }
            // Identify is guarded by a null check here, but processCustomMessage calls the tracker
            // without one.
            if (MyApp.getInstance().tracker != null) {
                MyApp.getInstance().tracker.identify(clientId)
            }
            // Device registration sends the current token, channel, city, version and app id. It
            // runs again on every onConnected callback, whether the connection was made or lost.
            val registerCall = ApiClient.instance.registerDevice(
                    mapOf(
                            "device_type" to "android",
                            "device_token" to UserManager.getDeviceToken(),
                            "client_id" to clientId,
                            "app_channel" to AppChannelUtils.getChannel(),
                            "city" to UserManager.getCity(),
                            "app_version" to JsonUtils.getAppVersion(context),
                            "user_id" to userId,
                            "app_id" to MyApp.getAppId()
                    )
            )
            Retrofit2Instrumentation.enqueue(registerCall, DeviceRegisterCallback())
        }
        // The push switch state is sent as 1 or 0 on every connection callback, whatever the value
        // of clientId.
        var isEnable = 0
        if (PushLoginHelper.instance.isEnabled) {
            isEnable = 1
        }
        Retrofit2Instrumentation.enqueue(ApiClient.instance.updatePushSwitch(isEnable), PushSwitchCallback())
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.e(TAG, "[onMessage] $customMessage")
        processCustomMessage(context, customMessage)
    }

    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:$isOn,source:$source")
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] $message")
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] $message")
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] $message")
        // Routing runs only when extras are present. An empty payload is just logged.
        val payload = message.notificationExtras
        if (TextUtils.isEmpty(payload)) {
            Log.e(TAG, "receiver payload = null")
        } else {
            Log.e(TAG, "receiver payload = $payload")
            NotificationRouter.handler.route(context, payload, message)
        }
    }

    override fun onRegister(context: Context?, registrationId: String) {
        Log.e(TAG, "[onRegister] $registrationId")
    }

    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onTagOperatorResult(context, jPushMessage)
    }

    private fun processCustomMessage(context: Context?, message: CustomMessage) {
        Log.e(TAG, "[processCustomMessage] $message")
        val payload = message.message
        // Both flags fall back to 0/false when the payload is empty or unparseable. This means
        // JSON errors are tracked as a plain receive event.
        var isTransferPayload: Int
        var isCustomAlert: Boolean
        var pushChannel = ""
        var targetPage = ""
        if (TextUtils.isEmpty(payload)) {
            isTransferPayload = 0
            isCustomAlert = false
            Log.e(TAG, "[processCustomMessage] receiver payload = null")
        } else {
            Log.e(TAG, "[processCustomMessage] receiver payload = $payload")
            try {
                val jsonObject = JSONObject(payload)
                isTransferPayload = jsonObject.optInt("is_transmission")
                // The key is spelled "is_costom_alert", and it must match that exact spelling in
                // the payload.
                isCustomAlert = jsonObject.optBoolean("is_costom_alert")
                pushChannel = jsonObject.optString("push_channel")
                targetPage = jsonObject.optString("target_page")
            } catch (e: JSONException) {
                e.printStackTrace()
                isTransferPayload = 0
                isCustomAlert = false
            }
            // In-app routing needs three things at once: the app not in the background, a custom
            // alert, and is_transmission == 1. The whole raw payload is passed to the router.
            if (!MyApp.getInstance().isAppInBackground && isCustomAlert && isTransferPayload == 1) {
                context?.let {
                    NotificationRouter.handler.route(it, payload, null)
                }
            }
        }
        // Transmission messages are tracked as page events with their channel and target page. All
        // others are tracked as a bare receive event.
        if (isTransferPayload == 1) {
            val info = ObjectInfo()
            ViewUtils.putPushChannel(info, pushChannel)
            MyApp.getInstance().tracker.trackPageEvent("push_receive_track", targetPage, info)
        } else {
            MyApp.getInstance().tracker.track("push_receive_track", ObjectInfo())
        }
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent) {
    }
}
