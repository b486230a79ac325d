package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for the JPush (Jiguang) push SDK's receiver base class (device/server push SDK): no push
 * service runs here, but a push broadcast handed to the receiver (the SDK's actions and extras,
 * see JPushInterface) is turned into the message and passed to the matching callback.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case JPushInterface.ACTION_REGISTRATION_ID:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.ACTION_CONNECTION_CHANGE:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
            case JPushInterface.ACTION_MESSAGE_RECEIVED: {
                CustomMessage message = new CustomMessage();
                message.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
                message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
                message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
                message.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
                message.appId = context.getPackageName();
                onMessage(context, message);
                break;
            }
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                onNotifyMessageArrived(context, notification(context, intent));
                break;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notification(context, intent));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        message.appId = context.getPackageName();
        return message;
    }

    public void onRegister(Context context, String registrationId) { }

    public void onConnected(Context context, boolean isConnected) { }

    public void onMessage(Context context, CustomMessage customMessage) { }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) { }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) { }

    /**
     * This and the callbacks below are never called by this stub's onReceive, whereas the SDK
     * calls them for dismissed notifications, notification buttons, command results, settings
     * checks and tag, alias and mobile-number results.
     */
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) { }

    public void onMultiActionClicked(Context context, Intent intent) { }

    public void onCommandResult(Context context, CmdMessage cmdMessage) { }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) { }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) { }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) { }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) { }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) { }
}
