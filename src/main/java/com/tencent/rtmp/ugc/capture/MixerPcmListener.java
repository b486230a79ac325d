package com.tencent.rtmp.ugc.capture;

import android.media.MediaCodec;

import com.tencent.rtmp.audio.TXAudioMixer;

import java.nio.ByteBuffer;

/**
 * Encodes mixed PCM the same way as the direct mic path and reports it as track 1.
 */
final class MixerPcmListener implements TXAudioMixer.MixListener {
        final AudioMicCapture owner;

        MixerPcmListener(AudioMicCapture capture) {
            owner = capture;
        }

        @Override
        public final void onMixPcm(byte[] pcm) {
            if (owner.pcmEncoder != null) {
                owner.pcmEncoder.addPcm(pcm);
            }
            if (owner.softEncoder != null) {
                // A null result means there is no AAC output yet.
                byte[] aac = owner.softEncoder.encode(pcm);
                if (aac != null) {
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    info.offset = 0;
                    info.size = aac.length;
                    owner.onEncodedData(1, ByteBuffer.wrap(aac), info);
                }
            }
        }
    }
