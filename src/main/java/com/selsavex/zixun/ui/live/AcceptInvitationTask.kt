package com.selsavex.zixun.ui.live

internal class AcceptInvitationTask(val callback: AcceptInvitationCallback) : Runnable {
    override fun run() {
        // Runs on the UI thread once the accept has succeeded.
        callback.activity.removeConnectInvitation(callback.invitation)
    }
}
