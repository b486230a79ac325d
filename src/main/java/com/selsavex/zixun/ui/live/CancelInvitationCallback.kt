package com.selsavex.zixun.ui.live

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/**
 * Cancellation results are only logged; nothing in the UI changes.
 */
internal class CancelInvitationCallback : ResultCallback<Void> {
    override fun onFailure(info: ErrorInfo?) {
        println("connectMicro-cancelLocalInvitation onFailure：${info?.errorCode}")
    }

    override fun onSuccess(result: Void?) {
        println("connectMicro-cancelLocalInvitation onSuccess")
    }

}
