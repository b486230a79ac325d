package com.selsavex.zixun.ui.live

import com.selsavex.zixun.ToastUtils3
import io.agora.rtm.ErrorInfo

class SendFailureToastRunnable : Runnable {
    private val info: ErrorInfo?

    constructor(info: ErrorInfo?) {
        this.info = info
    }

    override fun run() {

        // Only error codes 1 and 2 show a toast; a null info or any other code stays silent.
        val bo = when (info?.errorCode) {
            2, 1 -> true
            else -> false
        }

        val tipMsg = when (bo) {
            true -> {
                "发送消息失败"
            }
            else -> {
                null
            }
        }

        if (tipMsg != null) {
            ToastUtils3.show(tipMsg)
        }
    }
}
