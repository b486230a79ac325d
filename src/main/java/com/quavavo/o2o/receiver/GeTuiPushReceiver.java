package com.quavavo.o2o.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Constants;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.index.message.MsgMenuActivity;
import com.quavavo.o2o.index.message.entity.PushMessage;
import com.quavavo.o2o.index.message.msgUtil.MessageListRedUtils;
import com.quavavo.o2o.index.message.msgUtil.MessageNewNumberUtils;
import com.quavavo.o2o.index.message.msgUtil.MsgUtil;
import com.quavavo.o2o.init.CheckNavTask;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.service.MsgJumpService;

import java.util.ArrayList;

/**
 * 个推广播接收器
 */
public class GeTuiPushReceiver extends BroadcastReceiver {
    private String clientid;

    private int action = 0;

    private String taskid;

    private String messageid;

    private DataManager dataManager;


    /**
     * Runs for every push SDK broadcast; the SDK marks the event type with the integer extra
     * "action", and only 10001 (payload) and 10002 (client id) are handled.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        action = bundle.getInt("action");
        Log.d("pushReceiver", "onReceive() action=" + action);

        clientid = bundle.getString("clientid");

        // When the broadcast carries no client id, it is read from the push SDK, so the id sent
        // with the new-message broadcast is set whenever the SDK has one.
        if (TextUtils.isEmpty(clientid)) {
            clientid = PushManager.getInstance().getClientid(context);
        }

        Log.d("pushReceiver", "clientId: " + clientid);

        dataManager = DataManager.getInstance();
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                taskid = bundle.getString("taskid");
                messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(
                        context, taskid, messageid, 90001);
                Log.d("pushReceiver", "第三方回执接口调用" + (result ? "成功" : "失败"));

                // A missing payload or a failed receipt drops the message without showing or
                // counting it.
                if (result && payload != null) {
                    // Decodes with the platform default charset, so the sender's text encoding
                    // must match it.
                    String data = new String(payload);
                    Log.d("pushReceiver", "data: " + data);
                    process(context, data);
                    Log.d("pushReceiver", "消息处理结束");
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                Log.d("pushReceiver", "CId: " + cid);
                DataManager.getpushClientId();
                break;


            default:
                break;
        }
    }

    /**
     * 开始处理推送的数据
     *
     * @param data
     */
    private void process(Context ctx, String data) {
        PushMessage msg = null;
        try {
            msg = JSON.parseObject(data, PushMessage.class);
        } catch (Throwable e) {
        }
        if (msg != null) {
            switch (msg.getShow_msgbox()) {
                case 0://静默消息
                    silentMsg(ctx, msg);
                    break;
                case 1://非静默消息
                    showMsg(ctx, msg);
                    break;
            }
        }
    }

    /**
     * 显示通知信息
     *
     * @param ctx
     * @param msg
     */
    private void showMsg(Context ctx, PushMessage msg) {
        switch (msg.getMsg_show_type()) {
            case "0":
                showNotification(ctx, msg);
                break;
            case "1":
            case "2":
            case "3":
            case "4":
                showNotification(ctx, msg);
            default: //消息中心计数，并通知新消息
                switch (msg.getMsg_show_type()) {
                    // The new count is one more than the larger of the two stored counts, so the
                    // two stores never move apart by more than this message. For example, stored 3
                    // and 5 gives 6.
                    case "1":
                        MessageNewNumberUtils.ListMsgHandler.saveListNum(MsgMenuActivity.MsgIndex.TEXT, Math.max(MessageNewNumberUtils.getTextNewNumber(), MessageListRedUtils.readRedMsgNum(MsgMenuActivity.MsgIndex.TEXT)) + 1);
                        break;
                    case "2":
                        MessageNewNumberUtils.ListMsgHandler.saveListNum(MsgMenuActivity.MsgIndex.TEXT_IMG, Math.max(MessageNewNumberUtils.getTextImgNewNumber(), MessageListRedUtils.readRedMsgNum(MsgMenuActivity.MsgIndex.TEXT_IMG)) + 1);
                        break;
                    case "3":
                        // The reply time is stored per user id, so each signed-in user keeps their
                        // own last-reply marker.
                        Settings.save("saved.reply.time.msg.box" + DataManager.getInstance().getUserId(), String.valueOf(System.currentTimeMillis()));
                        MessageNewNumberUtils.FeedBackHandler.saveUnReadNum(1);
                        break;
                    case "4":
                        /**
                         * 保存消息到本地
                         */
                        MessageNewNumberUtils.WangPuHandler.saveUnReadNum(Math.max(MessageNewNumberUtils.getWangPuNewNumber(), MessageListRedUtils.readRedMsgNum(MsgMenuActivity.MsgIndex.WANGPU_SERVICE)) + 1);
                        // The message is cached under its own show type. It is also stored against
                        // its id so a tap can open that exact entry.
                        MsgUtil.saveCacheMsgs(new ArrayList<PushMessage>(1) {{
                            add(msg);
                        }}, msg.getMsg_show_type());//保存消息到本地缓存

                        /**
                         * 保存具体的点击的订单
                         */
                        MsgUtil.saveWangpuByShopId(msg.getId(), msg);
                        break;
                }

                // Local broadcast only: listeners inside this app learn of the message, carrying
                // its push_start value as "data".
                Intent intent = new Intent("com.quavavo.o2o.action.new_message");
                intent.putExtra("pushClientId", clientid);
                intent.putExtra("TAG", "pushReceiver");
                intent.putExtra("push", "true");
                intent.putExtra("data", msg.getPush_start());
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                break;
        }

    }

    //消息静默处理
    private void silentMsg(Context ctx, PushMessage msg) {
        switch (msg.getMsg_show_type()) {
            case "201"://后台检查导航
                BackgroundTaskService.scheduleTask(ctx, CheckNavTask.class, null, -100);
                break;
        }
    }

    //显示通知消息
    private void showNotification(Context context, PushMessage msg) {
        // Without an id or body text no notification is built, because the id is reused as the
        // notification id.
        if (msg == null || TextUtils.isEmpty(msg.getId()) || TextUtils.isEmpty(msg.getContext())) {
            return;
        }

        // A missing setting counts as "1", so notifications are on unless the user has stored a
        // different value.
        String is_Switcch = dataManager.readTempData(Constants.PUSH_NOTIFICATION);
        if (TextUtils.isEmpty(is_Switcch)) {
            is_Switcch = "1";
        }
        boolean isSwitch;
        if (is_Switcch.equals("1")) {
            isSwitch = true;
        } else {
            isSwitch = false;
        }

        if (isSwitch) {
            /**
             * 存储数据
             */
            String msg_recevier_save_key = context.getString(R.string.msg_recevier_save_key, msg.getMsg_show_type());
            Settings.save(msg_recevier_save_key, msg.getId());

            Intent intent = new Intent(context, MsgJumpService.class);
            intent.putExtra("pushMsg", (Parcelable) msg);
            intent.putExtra("TAG", "pushReceiver");
            // Uses the nanoTime-derived request code so each notification gets its own
            // PendingIntent and does not cancel earlier ones.
            PendingIntent pending = PendingIntent.getService(context, (int) System.nanoTime(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(TextUtils.isEmpty(msg.getTitle()) ? context.getString(R.string.app_name) : msg.getTitle());
            mBuilder.setContentText(msg.getContext());
            mBuilder.setContentIntent(pending);
            mBuilder.setTicker(msg.getContext());
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            mBuilder.setAutoCancel(true);
            mBuilder.setOngoing(false);
            mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
            mBuilder.setLargeIcon(loadResBitmap(context, R.drawable.ic_launcher));
            mBuilder.setSmallIcon(R.drawable.ic_launcher);

            // Notification id equals the message id, so a second push with the same id replaces
            // the earlier notification.
            mNotificationManager.notify(Integer.valueOf(msg.getId()), mBuilder.build());
        }
    }

    /**
     * 加载资源图片并处理异常
     *
     * @param context
     * @param resId
     * @return
     */
    private Bitmap loadResBitmap(Context context, int resId) {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(
                    context.getResources(), resId);
        } catch (Exception exp) {
            bitmap = null;
            Log.e("pushReceiver", exp.getMessage(), exp);
        }
        return bitmap;
    }
}
