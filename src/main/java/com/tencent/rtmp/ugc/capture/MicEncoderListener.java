package com.tencent.rtmp.ugc.capture;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

/**
 * Reports every encoder output as track 1, whatever type it arrives with.
 */
final class MicEncoderListener implements TXRtmpApi.EncoderListener {
        final AudioMicCapture owner;

        MicEncoderListener(AudioMicCapture capture) {
            owner = capture;
        }

        @Override
        public final void onEncoderFormat(int type, MediaFormat format) {
            owner.onFormat(1, format);
        }

        @Override
        public final void onEncoderData(int type, ByteBuffer data, MediaCodec.BufferInfo info) {
            // A fresh BufferInfo is passed on, because the muxer rebases presentationTimeUs in
            // place and keeps the object queued.
            MediaCodec.BufferInfo copy = new MediaCodec.BufferInfo();
            copy.set(info.offset, info.size, info.presentationTimeUs, info.flags);
            owner.onEncodedData(1, data, copy);
        }
    }
