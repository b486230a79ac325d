package com.selsavex.zixun.ui.live

import com.selsavex.zixun.LiveManager
import io.agora.rtm.RtmMessage

/**
 * Posted as a Runnable; a null message logs a null text.
 */
internal class LogMessageTask(val tag: String?, val message: RtmMessage?) : Runnable {
    override fun run() {
        LiveManager.logMessage(tag, message?.text)
    }
}
