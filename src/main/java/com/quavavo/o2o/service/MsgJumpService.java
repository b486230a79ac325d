package com.quavavo.o2o.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.MainActivity;
import com.quavavo.o2o.index.FragActivity;
import com.quavavo.o2o.index.message.entity.PushMessage;
import com.quavavo.o2o.index.message.msgUtil.MsgJustHandler;

import java.util.HashMap;

/**
 * Handles a tapped push message: it records a tracking event when the tag is "pushReceiver", then
 * routes the open intent to an activity.
 */
public class MsgJumpService extends IntentService {

    private final String TAG = this.getClass().getSimpleName();

    public MsgJumpService() {
        super("MsgJumpService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PushMessage pushMsg = intent.getParcelableExtra("pushMsg");
        if (null != pushMsg) {
            String TAG = intent.getStringExtra("TAG");
            if (!TextUtils.isEmpty(TAG)) {
                switch (TAG) {
                    case "pushReceiver":

                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("action_object_id", pushMsg.getId());
                        Tracker.trackUserAction("msg_opendir", hashMap);

                        break;
                }
            }

            Intent pushIntent = new Intent();
            MsgJustHandler.createPushOpenAppBundle(pushMsg, pushIntent);
            // NEW_TASK is required because the activity is started from a service context.
            pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            int activitysSize = CrashApplication.getInstance().getActivitiesSize();
            // If activities are already open, MsgJustHandler gets the first chance; returning true
            // means it handled the intent and nothing more is started. Otherwise FragActivity is
            // used, and MainActivity is used when no activity is open.
            if (activitysSize > 0) {
                boolean handler = MsgJustHandler.handler(getBaseContext(), pushIntent);
                if (handler) {
                    return;
                }
                pushIntent.setClass(getBaseContext(), FragActivity.class);
            } else {
                pushIntent.setClass(getBaseContext(), MainActivity.class);
            }

            pushIntent.putExtra("MSG", "测试船只");
            getBaseContext().startActivity(pushIntent);
        }
    }
}
