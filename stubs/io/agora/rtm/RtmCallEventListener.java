package io.agora.rtm;

/** Stand-in for the Agora RTM SDK's call invitation listener (real-time messaging service SDK, native, not usable here). */
public interface RtmCallEventListener {
    default void onLocalInvitationReceivedByPeer(LocalInvitation invitation) { }

    default void onLocalInvitationAccepted(LocalInvitation invitation, String response) { }

    default void onLocalInvitationRefused(LocalInvitation invitation, String response) { }

    default void onLocalInvitationCanceled(LocalInvitation invitation) { }

    default void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) { }

    default void onRemoteInvitationReceived(RemoteInvitation invitation) { }

    default void onRemoteInvitationAccepted(RemoteInvitation invitation) { }

    default void onRemoteInvitationRefused(RemoteInvitation invitation) { }

    default void onRemoteInvitationCanceled(RemoteInvitation invitation) { }

    default void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) { }
}
