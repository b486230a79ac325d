package com.tencent.rtmp.ugc.capture;

import java.lang.ref.WeakReference;

/**
 * Runs on the capture's task thread. While paused, the PCM is dropped.
 */
final class AudioFeedTask implements Runnable {
        final PlayAudioCapture owner;
        final int sampleRate;
        final int channelCount;
        final byte[] pcmData;

        AudioFeedTask(PlayAudioCapture capture, int sampleRate, int channelCount, byte[] pcm) {
            owner = capture;
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            pcmData = pcm;
        }

        @Override
        public final void run() {
            if (owner.paused) {
                return;
            }
            // The encoder is created by the first buffer, and its rate and channel count stay
            // fixed until stop().
            if (owner.aacEncoder == null) {
                // The encoder gets only a weak reference. The formatListener field keeps the
                // listener reachable.
                owner.aacEncoder = new com.tencent.rtmp.audio.AudioEncodeThread(new WeakReference<>(owner.formatListener));
                owner.aacEncoder.init(sampleRate, channelCount);
            }
            if (owner.aacEncoder != null) {
                owner.aacEncoder.addPcm(pcmData);
            }
        }
    }
