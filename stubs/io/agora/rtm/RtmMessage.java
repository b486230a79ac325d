package io.agora.rtm;

/** Stand-in for the Agora RTM SDK's message (real-time messaging service SDK, native, not usable here). */
public class RtmMessage {
    private int messageType;
    private String text;
    private byte[] rawMessage;
    private long serverReceivedTs;
    private boolean offlineMessage;

    RtmMessage(int messageType, String text, byte[] rawMessage) {
        this.messageType = messageType;
        this.text = text;
        this.rawMessage = rawMessage;
    }

    public int getMessageType() { return messageType; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public byte[] getRawMessage() { return rawMessage; }

    public void setRawMessage(byte[] rawMessage) { this.rawMessage = rawMessage; }

    /**
     * Always 0 here, unlike the SDK, where received messages carry the server's receive time.
     */
    public long getServerReceivedTs() { return serverReceivedTs; }

    public boolean isOfflineMessage() { return offlineMessage; }
}
