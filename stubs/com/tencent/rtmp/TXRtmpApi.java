package com.tencent.rtmp;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's native bridge (live video SDK with native code, not on Maven Central): there is no native engine here. */
public class TXRtmpApi {

    public interface EncoderListener {
        void onEncoderFormat(int type, MediaFormat format);

        void onEncoderData(int type, ByteBuffer data, MediaCodec.BufferInfo info);
    }

    public interface EncodedDataListener {
        void onEncodeFormat(int trackId, MediaFormat format);

        void onEncodeData(int trackId, ByteBuffer data, MediaCodec.BufferInfo info);
    }

    public interface FrameDataListener {
        void onFrameData(byte[] data, int width, int height);
    }

    /** Major, minor, patch and build of the SDK; this stand-in reports 0.0.0.0. */
    public static int[] getSDKVersion() {
        return new int[]{0, 0, 0, 0};
    }

    /** Would make the native player hand a stream's frames to the recorder; there is no native player here. */
    public static void setVideoRecord(String streamId, boolean record) {
    }
}
