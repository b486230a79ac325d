package io.agora.rtc;

/** Stand-in for the Agora RTC SDK's constants (live video SDK with native code, not usable here). */
public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int ERR_NOT_INITIALIZED = 7;
}
