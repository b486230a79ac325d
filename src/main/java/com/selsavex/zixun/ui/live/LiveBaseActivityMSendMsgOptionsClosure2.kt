package com.selsavex.zixun.ui.live

import io.agora.rtm.SendMessageOptions

/**
 * Each call builds new options with historical messaging turned on.
 */
internal object LiveBaseActivityMSendMsgOptionsClosure2 : () -> SendMessageOptions {
    override fun invoke(): SendMessageOptions = SendMessageOptions().apply {
        enableHistoricalMessaging = true
    }
}
