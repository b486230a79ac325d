package com.selsavex.zixun.ui.live

import com.selsavex.zixun.ui.live.adapter.MessageAdapter

/**
 * Factory that gives a new MessageAdapter on each call.
 */
object LiveRoomActivityMMessageAdapterClosure2 : Function0<MessageAdapter> {
    override fun invoke(): MessageAdapter {
        return MessageAdapter()
    }
}
