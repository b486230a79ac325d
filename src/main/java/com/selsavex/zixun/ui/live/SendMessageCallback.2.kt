package com.selsavex.zixun.ui.live

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmMessage

class SendMessageCallback : ResultCallback<Void> {

    val message: RtmMessage
    val activity: LiveRoomActivity

    constructor(activity: LiveRoomActivity, message: RtmMessage) {
        this.activity = activity
        this.message = message
    }

    /**
     * The failure callback may arrive off the main thread, so the toast is posted to the UI
     * thread.
     */
    override fun onFailure(info: ErrorInfo?) {
        activity.runOnUiThread(SendFailureToastRunnable(info))
    }

    override fun onSuccess(void: Void?) {
        // Types 0 and 1 echo the sent text into the chat, type 2 only logs, and any other type is
        // ignored.
        when (message.messageType) {
            0, 1 -> {
                println("发送文本消息成功")
                // A leading "qj_" is stripped, so "qj_123" is shown as sender "123".
                val sender = when (activity.rtmUid.startsWith("qj_")) {
                    true -> {
                        activity.rtmUid.substring(3)
                    }
                    else -> {
                        activity.rtmUid
                    }
                }
                activity.runOnUiThread(AppendSentMessageRunnable(this, sender))
            }
            2 -> println("发送自定义消息成功")
        }
    }

}
