package com.selsavex.zixun.ui.live

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmMessage

/**
 * The result of a chat message sent to a live room's channel, from the audience's room (activity)
 * or the host's room (liveRoom).
 * Result callbacks may arrive off the main thread, so UI work is posted with runOnUiThread.
 */
class SendMessageCallback : ResultCallback<Void> {

    val message: RtmMessage
    lateinit var activity: ALiveRoomActivity
        private set
    lateinit var liveRoom: LiveRoomActivity
        private set

    constructor(activity: ALiveRoomActivity, message: RtmMessage) {
        this.activity = activity
        this.message = message
    }

    constructor(activity: LiveRoomActivity, message: RtmMessage) {
        this.liveRoom = activity
        this.message = message
    }

    override fun onFailure(info: ErrorInfo?) {
        if (::activity.isInitialized) {
            activity.runOnUiThread(ShowSendFailureToast(info))
        } else {
            liveRoom.runOnUiThread(SendFailureToastRunnable(info))
        }
    }

    override fun onSuccess(outcome: Void?) {
        if (::activity.isInitialized) {
            onAudienceRoomSuccess()
        } else {
            onHostRoomSuccess()
        }
    }

    private fun onAudienceRoomSuccess() {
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

    private fun onHostRoomSuccess() {
        // Types 0 and 1 echo the sent text into the chat, type 2 only logs, and any other type is
        // ignored.
        when (message.messageType) {
            0, 1 -> {
                println("发送文本消息成功")
                // A leading "qj_" is stripped, so "qj_123" is shown as sender "123".
                val sender = when (liveRoom.rtmUid.startsWith("qj_")) {
                    true -> {
                        liveRoom.rtmUid.substring(3)
                    }
                    else -> {
                        liveRoom.rtmUid
                    }
                }
                liveRoom.runOnUiThread(AppendSentMessageRunnable(this, sender))
            }
            2 -> println("发送自定义消息成功")
        }
    }

}
