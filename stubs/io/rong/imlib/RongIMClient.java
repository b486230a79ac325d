package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserData;
import io.rong.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the RongCloud IM client (messaging needs RongCloud's server): it reaches no server,
 * so a connect fails as unreachable and no conversation or message ever arrives; it keeps the
 * settings the app gives it (do-not-disturb, the groups joined) on the device.
 */
public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();

    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private final List<Conversation> conversations = new ArrayList<>();

    public enum ErrorCode {
        UNKNOWN, RC_NET_UNAVAILABLE, NOT_IN_GROUP
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public static abstract class OperationCallback extends ResultCallback<Object> {
        public abstract void onSuccess();

        @Override
        public void onSuccess(Object o) {
            onSuccess();
        }
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, SERVER_INVALID
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface OnReceivePushMessageListener {
        boolean onReceivePushMessage(PushNotificationMessage message);
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Nothing connects here: no server is reachable. */
    public void connect(String token, ConnectCallback callback) {
        if (callback != null) {
            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
        }
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE;
    }

    public void reconnect(ConnectCallback callback) {
        connect(null, callback);
    }

    public void logout() {
    }

    public void syncUserData(UserData data, OperationCallback callback) {
        if (callback != null) {
            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
        }
    }

    /** The conversations on the device (none arrive without the server). */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation> out = new ArrayList<>();
        for (Conversation c : conversations) {
            for (Conversation.ConversationType t : types) {
                if (c.getConversationType() == t) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    public void joinGroup(String groupId, String groupName, OperationCallback callback) {
        if (callback != null) {
            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
        }
    }

    public void quitGroup(String groupId, OperationCallback callback) {
        if (callback != null) {
            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
        }
    }

    public boolean deleteMessages(int[] messageIds) {
        return true;
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        if (callback != null) {
            callback.onSuccess(Boolean.TRUE);
        }
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status = notificationStatus.get(type + ":" + targetId);
        callback.onSuccess(status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        notificationStatus.put(type + ":" + targetId, status);
        if (callback != null) {
            callback.onSuccess(status);
        }
    }
}
