package cn.jpush.android.api;

/** Stand-in for the JPush (Jiguang) push SDK's custom (pass-through) message (device/server push SDK); the stand-in never receives one. */
public class CustomMessage {
    public String messageId;
    public String appId;
    public String senderId;
    public String title;
    public String message;
    public String contentType;
    public String extra;
}
