package com.tencent.rtmp.ugc.capture;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

final class FrameListenerAdapter implements TXRtmpApi.EncodedDataListener {

    final CameraCapture capture;

    FrameListenerAdapter(CameraCapture capture) {
        this.capture = capture;
    }

    @Override
    public final void onEncodeFormat(int trackId, MediaFormat format) {
        capture.onFormat(trackId, format);
    }

    @Override
    public final void onEncodeData(int trackId, ByteBuffer data, MediaCodec.BufferInfo info) {
        // The copy is passed on because recorders rewrite presentationTimeUs, and the encoder's
        // own BufferInfo must stay unchanged.
        MediaCodec.BufferInfo copy = new MediaCodec.BufferInfo();
        copy.set(info.offset, info.size, info.presentationTimeUs, info.flags);
        capture.onEncodedData(trackId, data, copy);
    }
}
