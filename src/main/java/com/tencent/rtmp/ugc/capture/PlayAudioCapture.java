package com.tencent.rtmp.ugc.capture;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

/**
 * Records played audio. Pushed PCM is encoded on the task thread, and the output returns through
 * PlayFormatListener as track 1.
 */
public final class PlayAudioCapture extends CaptureBase {
    com.tencent.rtmp.audio.AudioEncodeThread aacEncoder = null;
    private int sampleRate = 48000;
    private int channelCount = 1;
    private boolean formatSent = false;
    TXRtmpApi.EncoderListener formatListener = new PlayFormatListener(this);

    public PlayAudioCapture(Context context, Listener listener) {
        super(context, listener);
    }

    @Override
    public final void start() {
        super.start();
        // Cleared so that feedPcm sends the format again after a restart.
        formatSent = false;
        TXLog.w("TXPlayAudioCapture", "record:capture audio start sucess");
    }

    /**
     * The encoder thread is quit and joined. The next pushPcm creates a new encoder with that
     * call's rate and channel count.
     */
    @Override
    public final void stop() {
        try {
            super.stop();
            if (aacEncoder != null) {
                aacEncoder.quit();
                aacEncoder.join();
                aacEncoder = null;
                TXLog.w("TXPlayAudioCapture", "record:capture audio stop sucess");
            }
        } catch (Exception e) {
            TXLog.e("TXPlayAudioCapture", "record:capture audio stop error");
        }
    }

    /**
     * The rate and channel count only take effect when this task creates the encoder.
     */
    public final void pushPcm(byte[] pcm, int sampleRate, int channelCount) {
        postTask(new AudioFeedTask(this, sampleRate, channelCount, pcm));
    }

    /**
     * The first call only sends the format, and its aac buffer is not forwarded. pts is in
     * milliseconds, so 40 becomes 40,000 µs.
     */
    public final void feedPcm(byte[] aac, int sampleRate, int channelCount, long pts) {
        if (!formatSent) {
            int freqIndex = sampleRateIndex(sampleRate);
            // AudioSpecificConfig: AAC LC, sample-rate index, channel count
            ByteBuffer csd = ByteBuffer.allocate(2);
            // For example, index 3 with two channels gives the bytes 0x11 and 0x90.
            csd.put(0, (byte) (freqIndex >> 1 | 0x10));
            csd.put(1, (byte) ((freqIndex & 1) << 7 | channelCount << 3));
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
            format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
            format.setByteBuffer("csd-0", csd);
            onFormat(1, format);
            formatSent = true;
        } else if (aac != null) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.offset = 0;
            info.size = aac.length;
            info.presentationTimeUs = pts * 1000L;
            onEncodedData(1, ByteBuffer.wrap(aac), info);
        }
    }

    /**
     * Output is dropped when the capture is not started or the listener is gone. Listener
     * exceptions are swallowed.
     */
    @Override
    protected final void onEncodedData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (started && listener != null) {
            try {
                Listener l = listener.get();
                if (l != null) {
                    l.onEncodedData(trackIndex, buffer, info);
                }
            } catch (Exception e) {
                com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
