package cn.jpush.android.api;

/** Stand-in for the JPush (Jiguang) push SDK's notification message (device/server push SDK); the stand-in never receives one. */
public class NotificationMessage {
    public String msgId;
    public String appId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public byte platform;
}
