package io.agora.rtm;

/** Stand-in for the Agora RTM SDK's channel attribute (real-time messaging service SDK, native, not usable here). */
public class RtmChannelAttribute {
    private String key;
    private String value;

    public RtmChannelAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }

    public String getValue() { return value; }
}
