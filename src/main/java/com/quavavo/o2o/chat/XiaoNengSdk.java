package com.quavavo.o2o.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import java.util.Locale;

public class XiaoNengSdk {

    public static void init(Context context, String companyId, String secretKey, final ChatListener listener) {
        // The unread count is saved in this file under the key UN_READ_MSG_COUNT.
        final SharedPreferences prefs = context.getSharedPreferences("xiaonengchat", Context.MODE_PRIVATE);
        // A result of 0 means success; on any other result no listener is registered and only a
        // warning is logged.
        int intResult = Ntalker.getInstance().initSDK(context.getApplicationContext(), companyId, secretKey);
        if(intResult == 0){
            Log.d("XiaoNeng", "init success");
            Ntalker.getInstance().setSDKListener(new XNSDKListener() {
                @Override
                public void onError(int errCode) {
                    if (listener != null) {
                        listener.onError(errCode);
                    }
                }

                @Override
                public void onClickShowGoods(int state, int entranceId, String itemid, String title, String price, String picUrl, String sizeId, String monitorInfo) {
                    // The SDK's sizeId field carries the link that is passed on as a URL.
                    if (listener != null && !TextUtils.isEmpty(sizeId)) {
                        listener.onUrlClicked(sizeId);
                    }
                }

                @Override
                public void onClickMatchedStr(String id, String str) {
                    if (listener != null && !TextUtils.isEmpty(id)) {
                        listener.onUrlClicked(id);
                    }
                }

                @Override
                public void onChatMsg(boolean isSelf, String toid, String toName, String userNick, String msg, long time) {
                }

                /**
                 * 点击了电话、邮箱、链接时，SDK回调的监听
                 * @param flag 动作标识
                 * @param string 点击的内容
                 */
                @Override
                public void onClickUrlorEmailorNumber(int flag, String string) {
                    if (listener != null && !TextUtils.isEmpty(string)) {
                        // Flag 1 is a URL, 2 a phone number, 3 an email; any other flag is
                        // ignored.
                        switch (flag) {
                            case 1:
                                listener.onUrlClicked(string);
                                break;
                            case 2:
                                listener.onPhoneClicked(string);
                                break;
                            case 3:
                                listener.onEmailClicked(string);
                                break;
                        }
                    }
                }

                @SuppressLint("ApplySharedPref")
                @Override
                public void onUnReadMsg(String lastMsg, String senderId, String senderName, String goodId, int unReadMsgCount) {
                    // commit writes synchronously, so the count is on disk before the callback
                    // returns.
                    prefs.edit().putInt("UN_READ_MSG_COUNT", unReadMsgCount).commit();
                }
            });
        }else{
            Log.w("XiaoNeng", "init err:" + intResult);
        }
    }

    public static int login2(String user, String nickname){
        int response;
        // An empty user ID logs out instead of logging in. An empty nickname falls back to the
        // user ID.
        if(!TextUtils.isEmpty(user)){
            Log.d("XiaoNeng", String.format(Locale.getDefault(), "login with:%s(%s)", nickname, user));
            response = Ntalker.getInstance().login(user, TextUtils.isEmpty(nickname) ? user : nickname, 1);
        }else{
            Log.d("XiaoNeng", "logout");
            response = Ntalker.getInstance().logout();
        }
        return response;
    }

    public static int logout2(){
        Log.d("XiaoNeng", "logout");
        int response = Ntalker.getInstance().logout();
        return response;
    }


    public static int startChat2(Context context, String settingId, String skillGroupId, String title, String url){
        ChatParamsBody chatParams = new ChatParamsBody();
        // Both show types are set to 1 on every chat, overriding the defaults of ChatParamsBody.
        chatParams.clickurltoshow_type = 1;
        chatParams.itemparams.clicktoshow_type = 1;
        return Ntalker.getInstance().startChat(context, settingId, skillGroupId, title, url, chatParams);
    }

}
