package cn.xiaoneng.uiapi;

/** Stand-in for the Xiaoneng (Ntalker) customer-service SDK's listener (customer-service SDK talking to a server, not on Maven Central); the stand-in calls none of it. */
public interface XNSDKListener {
    void onError(int errCode);

    void onClickShowGoods(int state, int entranceId, String itemid, String title, String price, String picUrl, String sizeId, String monitorInfo);

    void onClickMatchedStr(String id, String str);

    void onChatMsg(boolean isSelf, String toid, String toName, String userNick, String msg, long time);

    void onClickUrlorEmailorNumber(int flag, String string);

    void onUnReadMsg(String lastMsg, String senderId, String senderName, String goodId, int unReadMsgCount);
}
