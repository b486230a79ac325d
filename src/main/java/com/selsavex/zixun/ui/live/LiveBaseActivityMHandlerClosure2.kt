package com.selsavex.zixun.ui.live

import com.selsavex.zixun.AgoraEventHandler

/**
 * Supplies a fresh AgoraEventHandler each time it is invoked.
 */
internal object LiveBaseActivityMHandlerClosure2 : () -> AgoraEventHandler {
    override fun invoke(): AgoraEventHandler = AgoraEventHandler()
}
