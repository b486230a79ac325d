package com.selsavex.zixun.ui.live

internal class SendTextMessageTask(val callback: SendMessageCallback) : Runnable {
    override fun run() {
        val activity = callback.activity
        // A "qj_" prefix is stripped before display, e.g. "qj_123" becomes "123"; other names pass
        // unchanged.
        val channelName = if (activity.getChannelName().startsWith("qj_")) {
            activity.getChannelName().substring(3)
        } else {
            activity.getChannelName()
        }
        val message = callback.message.text
        activity.addUserMessage(channelName, message)
    }
}
