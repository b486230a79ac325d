package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/** Stand-in for the JPush (Jiguang) push SDK's receiver base class (device/server push SDK): the stand-in SDK sends it nothing. */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) { }

    public void onConnected(Context context, boolean isConnected) { }

    public void onMessage(Context context, CustomMessage customMessage) { }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) { }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) { }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) { }

    public void onMultiActionClicked(Context context, Intent intent) { }

    public void onCommandResult(Context context, CmdMessage cmdMessage) { }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) { }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) { }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) { }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) { }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) { }
}
