package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtc.video.WatermarkOptions;

/**
 * Stand-in for the Agora RTC SDK's engine (live video SDK with native code, not usable here). It is
 * created and keeps its settings, but with no media engine every channel and stream call answers the
 * SDK's "not initialized" error (-7) and no event is ever reported to the handler.
 */
public class RtcEngine {
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private int channelProfile;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        // Returns a plain SurfaceView with no renderer attached. The SDK's version prepares the
        // view for native video rendering.
        return new SurfaceView(context);
    }

    private static int notAvailable() {
        return -Constants.ERR_NOT_INITIALIZED;
    }

    /**
     * These two setters only keep the value and return 0. The SDK applies the profile and role to
     * the engine.
     */
    public int setChannelProfile(int profile) { channelProfile = profile; return 0; }

    public int setClientRole(int role) { clientRole = role; return 0; }

    public int enableVideo() { return notAvailable(); }

    public int enableLocalVideo(boolean enabled) { return notAvailable(); }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) { return notAvailable(); }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) { return notAvailable(); }

    public int setupLocalVideo(VideoCanvas canvas) { return notAvailable(); }

    public int setupRemoteVideo(VideoCanvas canvas) { return notAvailable(); }

    public int setCameraTorchOn(boolean on) { return notAvailable(); }

    /** No camera here, so no torch. */
    public boolean isCameraTorchSupported() { return false; }

    public int switchCamera() { return notAvailable(); }

    public int startPreview() { return notAvailable(); }

    public int stopPreview() { return notAvailable(); }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) { return notAvailable(); }

    public int leaveChannel() { return notAvailable(); }

    public int muteAllRemoteAudioStreams(boolean muted) { return notAvailable(); }

    public int muteAllRemoteVideoStreams(boolean muted) { return notAvailable(); }

    public int addVideoWatermark(String url, WatermarkOptions options) { return notAvailable(); }

    public int setLiveTranscoding(LiveTranscoding transcoding) { return notAvailable(); }

    public int addPublishStreamUrl(String url, boolean transcodingEnabled) { return notAvailable(); }

    public int removePublishStreamUrl(String url) { return notAvailable(); }
}
