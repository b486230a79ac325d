package com.selsavex.zixun.ui.live

import com.selsavex.zixun.ToastUtils3
import io.agora.rtm.ErrorInfo

internal class ShowSendFailureToast(val info: ErrorInfo?) : Runnable {
    override fun run() {
        // Only error codes 1 and 2 show a toast; any other code or a null info is silent.
        when (info?.errorCode) {
            2, 1 -> ToastUtils3.showToast("发送消息失败")
        }
    }
}
