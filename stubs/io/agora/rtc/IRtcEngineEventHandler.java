package io.agora.rtc;

/** Stand-in for the Agora RTC SDK's event handler (live video SDK with native code, not usable here); the stand-in engine calls none of it. */
public abstract class IRtcEngineEventHandler {

    public static class ClientRole {
        public static final int CLIENT_ROLE_BROADCASTER = 1;
        public static final int CLIENT_ROLE_AUDIENCE = 2;
    }

    public static class RtcStats {
        public int totalDuration;
        public int txBytes;
        public int rxBytes;
        public int txKBitRate;
        public int rxKBitRate;
        public int users;
        public double cpuTotalUsage;
    }

    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
        public int receivedBitrate;
    }

    public static class RemoteAudioStats {
        public int uid;
        public int quality;
        public int networkTransportDelay;
    }

    public static class LastmileProbeResult {
        public short state;
        public int rtt;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) { }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) { }

    public void onLeaveChannel(RtcStats stats) { }

    public void onUserJoined(int uid, int elapsed) { }

    public void onUserOffline(int uid, int reason) { }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) { }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) { }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) { }

    public void onLocalVideoStats(LocalVideoStats stats) { }

    public void onRemoteVideoStats(RemoteVideoStats stats) { }

    public void onRemoteAudioStats(RemoteAudioStats stats) { }

    public void onRtcStats(RtcStats stats) { }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) { }

    public void onLastmileQuality(int quality) { }

    public void onLastmileProbeResult(LastmileProbeResult result) { }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) { }

    public void onConnectionStateChanged(int state, int reason) { }

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) { }

    public void onError(int err) { }
}
