package com.tencent.rtmp.ugc.capture;

import android.media.MediaCodec;

import com.tencent.rtmp.audio.TXAudioRecorder;

import java.nio.ByteBuffer;

/**
 * With a mixer present, PCM goes only to the mixer. Otherwise it goes to whichever encoders exist.
 */
final class MicPcmListener implements TXAudioRecorder.RecordListener {
        final AudioMicCapture owner;

        MicPcmListener(AudioMicCapture capture) {
            owner = capture;
        }

        @Override
        public final void onRecordPcm(byte[] pcm) {
            try {
                if (owner.mixer != null) {
                    owner.mixer.addPcm(pcm);
                } else {
                    if (owner.pcmEncoder != null) {
                        owner.pcmEncoder.addPcm(pcm);
                    }
                    if (owner.softEncoder != null) {
                        // A null result means there is no AAC output for this buffer.
                        byte[] aac = owner.softEncoder.encode(pcm);
                        if (aac != null) {
                            // Only offset and size are set on this BufferInfo.
                            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                            info.offset = 0;
                            info.size = aac.length;
                            owner.onEncodedData(1, ByteBuffer.wrap(aac), info);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception drops only this PCM buffer.
                com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
            }
        }
    }
