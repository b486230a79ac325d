package com.xiaomi.push;

import java.util.Map;

/** Stand-in for the Xiaomi push SDK (push needs Xiaomi's service): a notification sent to the push service. */
public class NotificationMessage {
    public String id;
    public String appId;
    public String type;
    public Map<String, String> extra;
}
