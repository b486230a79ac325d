package com.selsavex.zixun.ui.live

class AppendSentMessageRunnable : Runnable {
    private val callback: SendMessageCallback
    private val sender: String

    constructor(callback: SendMessageCallback, sender: String) {
        this.callback = callback
        this.sender = sender
    }

    /**
     * Runs on the UI thread and adds the sent text to the activity under the stripped sender name.
     */
    override fun run() {
        callback.liveRoom.appendSystemMessage(sender, callback.message.text)
    }
}
