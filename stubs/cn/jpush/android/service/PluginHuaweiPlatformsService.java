package cn.jpush.android.service;

import com.huawei.hms.push.RemoteMessage;

/** Stand-in for the JPush (Jiguang) push SDK's Huawei plugin (device/server push SDK): takes the HMS callbacks and does nothing with them here. */
public class PluginHuaweiPlatformsService {
    public void onMessageReceived(RemoteMessage message) { }

    public void onMessageSent(String msgId) { }

    public void onDeletedMessages() { }

    public void onSendError(String msgId, Exception e) { }

    public void onNewToken(String token) { }
}
