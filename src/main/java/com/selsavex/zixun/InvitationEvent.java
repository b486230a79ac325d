/*
 * Carries one int answer type, fixed at construction; what each value does is up to whoever
 * handles the event.
 */
package com.selsavex.zixun;

/**
 * The host's answer to the start-too-early prompt: 2 leaves the room, others update the
 * invitation status with that type.
 */
public class InvitationEvent {
    public final int type;

    public InvitationEvent(int type) {
        this.type = type;
    }
}
