/*
 * The constructor sets only type, so connectList and remoteInvitation stay null until the sender
 * fills the one that type uses.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.live.ConnectBean;

import java.util.List;

import io.agora.rtm.RemoteInvitation;

/**
 * Co-host requests in the host's live room: type 0 carries the pending requests, 1 accepts and 2
 * refuses the one in remoteInvitation.
 */
public class ConnectInviteEvent {
    public int type;
    public List<ConnectBean> connectList;
    public RemoteInvitation remoteInvitation;

    public ConnectInviteEvent(int type) {
        this.type = type;
    }
}
