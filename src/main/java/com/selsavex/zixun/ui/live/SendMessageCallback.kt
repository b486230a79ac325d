package com.selsavex.zixun.ui.live

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmMessage

/**
 * Result callbacks may arrive off the main thread, so UI work is posted with runOnUiThread.
 */
internal class SendMessageCallback(val activity: ALiveRoomActivity, val message: RtmMessage) : ResultCallback<Void> {
    override fun onFailure(info: ErrorInfo?) = activity.runOnUiThread(ShowSendFailureToast(info))
    override fun onSuccess(outcome: Void?) {
        // Types 0 and 1 echo the sent text into the room; type 2 is only logged; other types do
        // nothing.
        when (message.messageType) {
            0, 1 -> {
                println("发送文本消息成功")
                activity.runOnUiThread(SendTextMessageTask(this))
            }
            2 -> {
                println("发送自定义消息成功")
            }
        }
    }
}
