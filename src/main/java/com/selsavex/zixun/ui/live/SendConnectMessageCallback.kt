package com.selsavex.zixun.ui.live

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/**
 * Success and failure end the same way: the dialog closes when connected is true.
 */
internal class SendConnectMessageCallback(val activity: ALiveRoomActivity, val connected: Boolean) : ResultCallback<Void> {
    override fun onFailure(info: ErrorInfo?) {
        println("sendConnectMessage onFailure")
        activity.runOnUiThread(UpdateConnectStateFailureTask(this))
    }

    override fun onSuccess(result: Void?) {
        println("sendConnectMessage onSuccess")
        activity.runOnUiThread(UpdateConnectStateSuccessTask(this))
    }
}
