package com.tencent.rtmp.ugc.capture;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * Common state for capture sources. Data reaches the listener only while started, and encoded
 * frames only while not paused.
 */
public class CaptureBase {
    protected Context appContext;
    /**
     * Held weakly so a capture source does not keep its recorder alive. Every call checks for a
     * cleared reference.
     */
    protected WeakReference<Listener> listener;
    protected boolean paused;
    protected boolean started;

    public interface Listener {
        void onFormat(int i, MediaFormat mediaFormat);

        void onEncodedData(int i, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);

        void postTask(Runnable runnable);
    }

    public CaptureBase(Context context, Listener listener2) {
        this.appContext = null;
        this.listener = null;
        this.started = false;
        this.paused = false;
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
        this.listener = new WeakReference<>(listener2);
    }

    public void start() {
        this.started = true;
        this.paused = false;
    }

    public void stop() {
        this.paused = false;
        this.started = false;
    }

    public void pause() {
        this.paused = true;
    }

    public void resume() {
        this.paused = false;
    }

    protected final void onFormat(int trackId, MediaFormat format) {
        Listener l;

        // Format changes pass even while paused, so track formats are never lost.
        if (this.started && this.listener != null) {
            try {
                l = this.listener.get();

                if (null != l) {
                    l.onFormat(trackId, format);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @TargetApi(16)
    protected void onEncodedData(int trackId, ByteBuffer data, MediaCodec.BufferInfo info) {
        Listener l;

        if (this.started && this.listener != null && !this.paused) {
            try {
                l = this.listener.get();

                if (null != l) {
                    l.onEncodedData(trackId, data, info);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    protected final void postTask(Runnable task) {
        if (this.listener == null) {
            return;
        }
        try {
            Listener l = this.listener.get();

            if (null != l) {
                l.postTask(task);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Returns the position of the rate in the AAC sampling-frequency table, for example 44100
     * gives 4. Rates not in the table give -1.
     */
    protected static int sampleRateIndex(int sampleRate) {
        int[] sampleRates = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        for (int i = 0; i < sampleRates.length; i++) {
            if (sampleRates[i] == sampleRate) {
                return i;
            }
        }
        return -1;
    }
}
