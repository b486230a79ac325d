package io.agora.rtm;

/** Stand-in for the Agora RTM SDK's outgoing call invitation (real-time messaging service SDK, native, not usable here). */
public class LocalInvitation {
    private final String calleeId;
    private String content;
    private String channelId;
    private String response;

    LocalInvitation(String calleeId) {
        this.calleeId = calleeId;
    }

    public String getCalleeId() { return calleeId; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getChannelId() { return channelId; }

    public void setChannelId(String channelId) { this.channelId = channelId; }

    public String getResponse() { return response; }
}
