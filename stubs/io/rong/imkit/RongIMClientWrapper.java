package io.rong.imkit;

import io.rong.imlib.RongIMClient;

/** Stand-in for the RongCloud IMKit SDK's receive-listener registration (IM UI SDK, not on Maven Central): keeps the listeners; nothing arrives here. */
public class RongIMClientWrapper {
    private static RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static RongIMClient.OnReceivePushMessageListener receivePushMessageListener;

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setOnReceivePushMessageListener(RongIMClient.OnReceivePushMessageListener listener) {
        receivePushMessageListener = listener;
    }
}
