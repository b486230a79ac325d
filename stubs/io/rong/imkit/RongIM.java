package io.rong.imkit;

import android.content.Context;
import android.view.View;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

/**
 * Stand-in for the RongCloud IMKit SDK's entry point (IM UI SDK, not on Maven Central). It keeps the providers and
 * listeners the app hands it; with no IM server here, connect() fails through its callback and no
 * conversation screen is opened.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public enum SentMessageErrorCode {
        UNKNOWN(-1), NOT_IN_DISCUSSION(21406), NOT_IN_GROUP(22406), FORBIDDEN_IN_GROUP(22408),
        NOT_IN_CHATROOM(23406), REJECTED_BY_BLACKLIST(405);

        private final int value;

        SentMessageErrorCode(int value) {
            this.value = value;
        }

        public int getValue() { return value; }
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface LocationProvider {
        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }

        void onStartLocation(Context context, LocationCallback callback);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static GroupUserInfoProvider groupUserInfoProvider;
    private static LocationProvider locationProvider;
    private OnSendMessageListener sendMessageListener;

    public static void init(Context context) {
        RongContext.init(context);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        if (callback != null) {
            callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
        }
        return INSTANCE;
    }

    /**
     * The caching flag is ignored here, unlike the SDK, where it decides whether user info from
     * the provider is cached by the kit.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) { userInfoProvider = provider; }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) { groupInfoProvider = provider; }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) { groupUserInfoProvider = provider; }

    public static void setLocationProvider(LocationProvider provider) { locationProvider = provider; }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        RongContext.getInstance().conversationBehaviorListener = listener;
    }

    public RongIMClient getRongIMClient() { return RongIMClient.getInstance(); }

    public void setSendMessageListener(OnSendMessageListener listener) { sendMessageListener = listener; }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongContext.getInstance().getUserInfoCache().put(userInfo.getUserId(), userInfo);
    }

    /**
     * Does nothing here, unlike the SDK, which stores the given group in the kit's group cache.
     */
    public void refreshGroupInfoCache(Group group) { }

    /** Would open the SDK's conversation screen; there is no IM connection here to open one for. */
    /** Opens the app's conversation screen by the kit's conversation link (rong://PACKAGE/conversation/TYPE). */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        android.net.Uri uri = android.net.Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase(java.util.Locale.US))
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Does nothing here, unlike the SDK, which logs out of the IM server.
     */
    public void logout() { }

    /**
     * Does nothing here, unlike the SDK, which disconnects from the IM server.
     */
    public void disconnect() { }
}
