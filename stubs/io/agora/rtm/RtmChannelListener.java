package io.agora.rtm;

import java.util.List;

/** Stand-in for the Agora RTM SDK's channel listener (real-time messaging service SDK, native, not usable here). */
public interface RtmChannelListener {
    default void onMemberCountUpdated(int count) { }

    default void onAttributesUpdated(List<RtmChannelAttribute> attributes) { }

    default void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) { }

    default void onMemberJoined(RtmChannelMember member) { }

    default void onMemberLeft(RtmChannelMember member) { }
}
