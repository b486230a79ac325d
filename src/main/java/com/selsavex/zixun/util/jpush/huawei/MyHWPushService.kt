package com.selsavex.zixun.util.jpush.huawei

import android.util.Log

import cn.jpush.android.service.PluginHuaweiPlatformsService

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

/**
 * Receives HMS push callbacks and forwards each one unchanged to the JPush Huawei plugin service,
 * so JPush sees tokens and messages arriving through HMS.
 */
class MyHWPushService : HmsMessageService() {

    /**
     * 消息交给jpush的插件service处理
     */
    @JvmField
    val pluginService: PluginHuaweiPlatformsService = PluginHuaweiPlatformsService()
    @JvmField
    val logTag: String = "MyHWPushService"

    override fun onMessageSent(s: String?) {
        pluginService.onMessageSent(s)
    }

    override fun onDeletedMessages() {
        pluginService.onDeletedMessages()
    }

    override fun onSendError(s: String?, e: Exception?) {
        pluginService.onSendError(s, e)
    }


    override fun onMessageReceived(message: RemoteMessage?) {
        // The plugin handles the message first; the log line runs only after it returns.
        pluginService.onMessageReceived(message)

        Log.e(logTag, "[onMessageReceived] $message")
    }

    override fun onNewToken(s: String?) {
        pluginService.onNewToken(s)
    }
}
