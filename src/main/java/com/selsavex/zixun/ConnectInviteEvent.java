package com.selsavex.zixun;

/**
 * An invitation to co-host arrived or was answered; type tells which.
 */
public class ConnectInviteEvent {
    public int type;

    public ConnectInviteEvent(int type) {
        this.type = type;
    }
}
