package io.agora.rtm;

import android.content.Context;

/**
 * Stand-in for the Agora RTM SDK's client (real-time messaging service SDK with native code, not
 * usable here). Messages and channels are made locally; login and logout succeed locally, so a
 * room can join its channel, in which no one else is; what needs another party (peer messages,
 * invitations) fails through its callback with the "not initialized" code 101.
 */
public class RtmClient {
    static final int NOT_AVAILABLE = 101;

    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager();

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    /**
     * The context and app ID are ignored here, unlike the SDK, which uses the app ID to set up its
     * native client.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        return new RtmClient(listener);
    }

    static <T> void fail(ResultCallback<T> callback) {
        if (callback != null) {
            callback.onFailure(new ErrorInfo(NOT_AVAILABLE, "real-time messaging service not available"));
        }
    }

    static <T> void succeed(ResultCallback<T> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void login(String token, String userId, ResultCallback<Void> callback) { succeed(callback); }

    public void logout(ResultCallback<Void> callback) { succeed(callback); }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(channelId, listener);
    }

    public RtmMessage createMessage() { return new RtmMessage(RtmMessageType.TEXT, "", null); }

    public RtmMessage createMessage(String text) { return new RtmMessage(RtmMessageType.TEXT, text, null); }

    public RtmMessage createMessage(byte[] rawMessage, String description) {
        return new RtmMessage(RtmMessageType.RAW, description, rawMessage);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        fail(callback);
    }

    public RtmCallManager getRtmCallManager() { return callManager; }

    /**
     * Does nothing here, unlike the SDK, which frees the client's native resources.
     */
    public void release() { }
}
