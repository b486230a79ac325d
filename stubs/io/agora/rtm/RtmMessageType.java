package io.agora.rtm;

/** Stand-in for the Agora RTM SDK's message type codes (real-time messaging service SDK, native, not usable here). */
public class RtmMessageType {
    public static final int UNDEFINED = 0;
    public static final int TEXT = 1;
    public static final int RAW = 2;
}
