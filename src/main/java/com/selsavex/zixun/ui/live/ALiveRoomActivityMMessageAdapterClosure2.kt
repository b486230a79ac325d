package com.selsavex.zixun.ui.live

import com.selsavex.zixun.ui.live.adapter.MessageAdapter

/**
 * Supplies a new MessageAdapter per call.
 */
internal object ALiveRoomActivityMMessageAdapterClosure2 : () -> MessageAdapter {
    override fun invoke(): MessageAdapter = MessageAdapter()
}
