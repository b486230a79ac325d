package com.selsavex.zixun.ui.live

import io.agora.rtm.ErrorInfo
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback

/**
 * The invitation is removed only on success; a failed accept leaves it in place.
 */
internal class AcceptInvitationCallback(val activity: LiveBroadcasterActivity, val invitation: RemoteInvitation?) : ResultCallback<Void> {
    override fun onSuccess(result: Void?) {
        activity.runOnUiThread(AcceptInvitationTask(this))
    }

    override fun onFailure(info: ErrorInfo?) {

    }
}
