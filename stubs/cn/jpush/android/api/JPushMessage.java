package cn.jpush.android.api;

import java.util.Set;

/** Stand-in for the JPush (Jiguang) push SDK's alias/tag operation result (device/server push SDK); the stand-in never receives one. */
public class JPushMessage {
    private String alias;
    private Set<String> tags;
    private int errorCode;
    private int sequence;

    public String getAlias() { return alias; }

    public Set<String> getTags() { return tags; }

    public int getErrorCode() { return errorCode; }

    public int getSequence() { return sequence; }
}
