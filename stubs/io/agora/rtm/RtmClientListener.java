package io.agora.rtm;

import java.util.Map;

/** Stand-in for the Agora RTM SDK's client listener (real-time messaging service SDK, native, not usable here). */
public interface RtmClientListener {
    default void onConnectionStateChanged(int state, int reason) { }

    default void onMessageReceived(RtmMessage message, String peerId) { }

    default void onTokenExpired() { }

    default void onPeersOnlineStatusChanged(Map<String, Integer> status) { }
}
