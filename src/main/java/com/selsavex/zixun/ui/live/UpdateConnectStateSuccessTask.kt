package com.selsavex.zixun.ui.live

internal class UpdateConnectStateSuccessTask(val callback: SendConnectMessageCallback) : Runnable {
    override fun run() {
        // Only a connect request closes the dialog; a disconnect leaves it open.
        if (callback.connected) {
            callback.activity.dismissConfirmDialog(true)
        }
    }
}
