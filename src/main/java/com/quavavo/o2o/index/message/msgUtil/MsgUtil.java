package com.quavavo.o2o.index.message.msgUtil;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.index.message.MsgBase;
import com.quavavo.o2o.index.message.entity.PushMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for the message box: the per-type cache kept in Settings, the paged list request,
 * and the per-shop latest message with its "has new" flag.
 */
public class MsgUtil {

    /**
     * Returns the first element, or null when the list is null, empty or its first element is
     * null.
     */
    public static PushMessage getFirstMsg(List<PushMessage> msgLists){
        if(msgLists != null && !msgLists.isEmpty()){
            PushMessage temp = msgLists.get(0);
            if(temp != null){
                return temp;
            }
        }
        return null;
    }


    /**
     * Subtitle is the content of the first message; an empty or null list gives "".
     */
    public static String getMsgSubtitl(List<PushMessage> msgLists){
        PushMessage temp  = getFirstMsg(msgLists);
        return temp == null ? "" : temp.getContext();
    }

    public static String getFeedBackSubtitl(boolean isSuccess){
        return isSuccess ? "您的意见有回复了，快来看看" : "暂无新意见回复";
    }

    /**
     * Reads the cached list for a type; unreadable or missing JSON yields an empty mutable list,
     * so callers never get null.
     */
    public static List<PushMessage> getCacheMsgs(String type){
        String content = Settings.read("com.quavavo.o2o.index.message" + type, "");
        List<PushMessage> msgs = null;
        try{
            // Parse failures are swallowed on purpose; a corrupt cache simply behaves like an
            // empty one.
            msgs = JSON.parseArray(content, PushMessage.class);
        }catch (Exception e){
        }

        if (msgs == null) {
            msgs = new ArrayList(10);
        }
        return msgs;
    }

    /**
     * A null list leaves the stored cache untouched rather than clearing it.
     */
    public static void saveCacheMsgs(List<PushMessage> msgs, String msg_show_type){
        if(msgs != null){
            String content = "";
            // At most 10 messages are persisted; e.g. 25 messages keep only indices 0..9, the head
            // of the list.
            if (msgs.size() <= 10) {
                content = JSON.toJSONString(msgs);
            } else {
                PushMessage[] data = Arrays.copyOf(msgs.toArray(new PushMessage[0]), 10);
                content = JSON.toJSONString(data);
            }
            Settings.save("com.quavavo.o2o.index.message" + msg_show_type, TextUtils.isEmpty(content) ? "" : content);
        }
    }

    /**
     * Does nothing without a listener. Otherwise the listener gets exactly one call per response,
     * except when parsing the list throws.
     */
    public static void httpReqMsgList(Context context, final int pageNum, final String msg_show_type,
                                      final MsgBase.OnMsgLoadedListener listener){
        if(listener == null){
            return;
        }
        DataManager data = DataManager.getInstance();
        JSONObject reqP = new JSONObject();
        try {
            reqP.put("pageNum", pageNum);
            reqP.put("msg_show_type", msg_show_type);
            reqP.put("city_label", data.readCityName());
            reqP.put("push_version", "2.8.4");
            reqP.put("push_device_type", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String cmd = "cs/app/find/msgbox/list";
        // The listener is called as (success, pageNum, type, list); a null list with success=true
        // means the page is empty.
        QPIManager.callSignService(null, cmd, reqP.toString(),
                new ApiResultListener() {
                    @Override
                    public void onResult(QOpenResult result) {
                        if (result.success()) {
                            try {
                                String msgData = "";
                                try {
                                    msgData = result.rawJsonObject.getJSONObject("msg_plaintext").getJSONArray("result").toString();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Payloads shorter than 50 characters are not parsed as a list;
                                // only the exact "[]" counts as an empty success, anything else
                                // short is reported as a failure.
                                if ((!TextUtils.isEmpty(msgData)) && (msgData.length() >= 50)) {
                                    List<PushMessage> temList = JSON.parseArray(msgData, PushMessage.class);
                                    listener.onMsgLoaded(true, pageNum, msg_show_type, temList);
                                } else if ("[]".equals(msgData)) {
                                    listener.onMsgLoaded(true, pageNum, msg_show_type, null);
                                } else {
                                    listener.onMsgLoaded(false, pageNum, msg_show_type, null);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            listener.onMsgLoaded(false, pageNum, msg_show_type, null);
                        }
                    }
                }, null, false);

    }

    public static void reqUnreadMsg(String uid, final ApiResultListener<String> apiResultListener){
        JSONObject parObj = new JSONObject();
        try {
            parObj.put("userId", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String serviceName = "message/user";
        QPIManager.callEncryptedService(null,
                serviceName, parObj.toString(), apiResultListener, String.class, false);

    }

    /**
     * An empty shopId is ignored. A null msg stores "", which reads back as null, and the
     * new-message flag is set to true in either case.
     */
    public static void saveWangpuByShopId(String shopId, PushMessage msg) {
        if (!TextUtils.isEmpty(shopId)) {
            String str = "";
            if (msg == null) {
                str = "";
            } else {
                str = JSON.toJSONString(msg);
            }
            setWangpuHasNewMessage(shopId, true);
            Settings.save("MyUtil-ShopId-" + shopId, str);
        }
    }

    public static void setWangpuHasNewMessage(String shopId, boolean flag) {
        Settings.save("WANGPU_HN_" + shopId, String.valueOf(flag));
    }

    /**
     * Absent or unparsable flags read as false.
     */
    public static boolean hasWangpuNewMessage(String shopId){
        return Boolean.parseBoolean(Settings.read("WANGPU_HN_" + shopId, "false"));
    }

    /**
     * Returns null for an empty shopId, no stored entry, or unparsable JSON; unparsable data is
     * overwritten with "" so it is not retried.
     */
    public static PushMessage readWangpuByShopId(String shopId) {
        PushMessage msg = null;
        if (!TextUtils.isEmpty(shopId)) {
            String str = Settings.read("MyUtil-ShopId-" + shopId, null);
            if (!TextUtils.isEmpty(str)) {
                try {
                    msg = JSON.parseObject(str, PushMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // This also sets the shop's new-message flag to true.
                    saveWangpuByShopId(shopId, null);
                }
            }
        }
        return msg;
    }
}
