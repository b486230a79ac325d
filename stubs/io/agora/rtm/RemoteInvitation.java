package io.agora.rtm;

/** Stand-in for the Agora RTM SDK's incoming call invitation (real-time messaging service SDK, native, not usable here). */
public class RemoteInvitation {
    private final String callerId;
    private final String content;
    private final String channelId;
    private String response;

    public RemoteInvitation(String callerId, String content, String channelId) {
        this.callerId = callerId;
        this.content = content;
        this.channelId = channelId;
    }

    public String getCallerId() { return callerId; }

    public String getContent() { return content; }

    public String getChannelId() { return channelId; }

    public String getResponse() { return response; }

    public void setResponse(String response) { this.response = response; }
}
