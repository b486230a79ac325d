package com.xiaomi.push;

import java.util.Map;

/** Stand-in for the Xiaomi MiPush SDK's outgoing notification record (device/server push SDK, not on Maven Central). */
public class NotificationMessage {
    public String id;
    public String appId;
    public String type;
    public Map<String, String> extra;
}
