/*
 * Runs one message-box check in the background service. It requests page 1 of kind "1" for the
 * current city and calls QOPENService synchronously. It parses msg_plaintext.result into
 * PushMessage objects, caches them and updates the unread tracking under MsgIndex.TEXT. The
 * broadcast comes only after storing, so receivers read updated counts. Any failure, including a
 * missing JSON field, is logged and ends the task with no broadcast.
 */
package com.quavavo.o2o.index.message.bgtask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.index.message.MsgMenuActivity;
import com.quavavo.o2o.index.message.entity.PushMessage;
import com.quavavo.o2o.index.message.msgUtil.MessageNewNumberUtils;
import com.quavavo.o2o.index.message.msgUtil.MsgUtil;
import com.quavavo.o2o.service.BackgroundTaskService;

import org.json.JSONObject;

import java.util.List;

/**
 * Fetches the first page of the message box, keeps it and its unread count, and tells the screens
 * (the bundle's "action" broadcast) that the count may have changed.
 */
public class CheckNewMsgTask implements BackgroundTaskService.BTSRunnable {
    @Override
    public void run(Context context, Bundle bundle) {
        try {
            JSONObject req = new JSONObject();
            req.put("pageNum", 1);
            // Kind "1" matches MsgBase's TEXT_MSG_TYPE and the cache key used below.
            req.put("msg_show_type", "1");
            req.put("city_label", DataManager.getInstance().readCityName());
            req.put("push_version", "2.8.4");
            req.put("push_device_type", 3);
            QOpenResult<Object> result = QOPENService.callSignServiceSync("cs/app/find/msgbox/list", req.toString(), null);
            if (result == null || !result.success() || result.rawJsonObject == null) {
                // A failed or empty call ends quietly, with no log and no broadcast.
                return;
            }
            String data = result.rawJsonObject.getJSONObject("msg_plaintext").getJSONArray("result").toString();
            List<PushMessage> msgs = JSON.parseArray(data, PushMessage.class);
            MsgUtil.saveCacheMsgs(msgs, "1");
            // Both steps use the TEXT index, which MsgMenuActivity reads for its text badge.
            MessageNewNumberUtils.ListMsgHandler.saveLocalIds(MsgMenuActivity.MsgIndex.TEXT, msgs);
            MessageNewNumberUtils.ListMsgHandler.handler(MsgMenuActivity.MsgIndex.TEXT, msgs);
            // With no bundle, or no action in it, nothing is broadcast.
            String action = bundle == null ? null : bundle.getString("action");
            if (action != null) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action).putExtra("TAG", "CheckNewMsgTask"));
            }
        } catch (Exception e) {
            com.quavavo.o2o.common.log.Log.e("CheckNewMsgTask", e.getMessage(), e);
        }
    }
}
