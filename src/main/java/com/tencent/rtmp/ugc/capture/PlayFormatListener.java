package com.tencent.rtmp.ugc.capture;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

/**
 * Drops both format and data while paused, and reports all output as track 1.
 */
final class PlayFormatListener implements TXRtmpApi.EncoderListener {
        final PlayAudioCapture owner;

        PlayFormatListener(PlayAudioCapture capture) {
            owner = capture;
        }

        @Override
        public final void onEncoderFormat(int type, MediaFormat format) {
            if (owner.paused) {
                return;
            }
            owner.onFormat(1, format);
        }

        @Override
        public final void onEncoderData(int type, ByteBuffer data, MediaCodec.BufferInfo info) {
            if (owner.paused) {
                return;
            }
            owner.onEncodedData(1, data, info);
        }
    }
