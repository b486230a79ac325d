package com.selsavex.zixun.model.live

import io.agora.rtm.RemoteInvitation

/**
 * Holds a nullable RemoteInvitation; this class adds no parceling or behaviour.
 */
class ConnectBean(var remoteInvitation: RemoteInvitation?) {

}
