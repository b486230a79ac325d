package io.agora.rtm;

/** Stand-in for the Agora RTM SDK's send options (real-time messaging service SDK, native, not usable here). */
public class SendMessageOptions {
    public boolean enableOfflineMessaging;
    public boolean enableHistoricalMessaging;
}
