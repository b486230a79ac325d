package io.agora.rtm;

import java.util.List;

/**
 * Stand-in for the Agora RTM SDK's channel (real-time messaging service SDK, native, not usable
 * here). A local channel with no other member: joining, leaving and sending succeed, and no one
 * else receives what is sent.
 */
public class RtmChannel {
    private final String id;
    private final RtmChannelListener listener;

    RtmChannel(String id, RtmChannelListener listener) {
        this.id = id;
        this.listener = listener;
    }

    public String getId() { return id; }

    public void join(ResultCallback<Void> callback) { RtmClient.succeed(callback); }

    public void leave(ResultCallback<Void> callback) { RtmClient.succeed(callback); }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) { RtmClient.succeed(callback); }

    public void sendMessage(RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        RtmClient.succeed(callback);
    }

    /**
     * Always fails here, unlike the SDK, which returns the channel's current members.
     */
    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) { RtmClient.fail(callback); }

    public void release() { }
}
