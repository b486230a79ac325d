package io.rong.imlib;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserData;
import io.rong.notification.PushNotificationMessage;

/**
 * Stand-in for the RongCloud IM SDK's client (IM service SDK, not on Maven Central). It never connects: there is no
 * IM server here. Local queries answer empty, and every server request fails through its
 * callback with ErrorCode.RC_NET_UNAVAILABLE.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public enum ErrorCode {
        UNKNOWN(-1), RC_NET_UNAVAILABLE(30002), RC_CONN_USER_OR_PASSWD_ERROR(31004), NOT_IN_GROUP(22406);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() { return value; }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, SERVER_INVALID
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback extends ResultCallback<Object> {
        public abstract void onSuccess();

        @Override
        public final void onSuccess(Object o) {
            onSuccess();
        }
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface OnReceivePushMessageListener {
        boolean onReceivePushMessage(PushNotificationMessage message);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    static <T> void fail(ResultCallback<T> callback) {
        if (callback != null) {
            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
        }
    }

    /**
     * Always NETWORK_UNAVAILABLE in this stub, whatever was called before, while the SDK reports
     * its live connection state.
     */
    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE;
    }

    public void reconnect(ConnectCallback callback) { fail(callback); }

    /**
     * Does nothing in this stub, unlike the SDK, which removes those messages from its local
     * store.
     */
    public void deleteMessages(int[] messageIds) { }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) { fail(callback); }

    public List<Conversation> getConversationList(Conversation.ConversationType... types) { return new ArrayList<>(); }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        fail(callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        fail(callback);
    }

    public void joinGroup(String groupId, String groupName, OperationCallback callback) { fail(callback); }

    public void quitGroup(String groupId, OperationCallback callback) { fail(callback); }

    public void syncUserData(UserData userData, OperationCallback callback) { fail(callback); }
}
