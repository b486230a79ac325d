package io.agora.rtm;

/**
 * Stand-in for the Agora RTM SDK's call invitation manager (real-time messaging service SDK, native,
 * not usable here). With no service, every request fails through its callback.
 */
public class RtmCallManager {
    private RtmCallEventListener listener;

    RtmCallManager() {
    }

    public void setEventListener(RtmCallEventListener listener) { this.listener = listener; }

    public LocalInvitation createLocalInvitation(String calleeId) { return new LocalInvitation(calleeId); }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.fail(callback);
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.fail(callback);
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.fail(callback);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.fail(callback);
    }
}
