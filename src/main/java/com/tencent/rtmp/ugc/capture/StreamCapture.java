package com.tencent.rtmp.ugc.capture;

import android.content.Context;
import android.media.MediaCodec;

import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

/**
 * Records a stream's video as track 0 from pushed NAL data with millisecond timestamps. The track
 * format is taken from the first usable key frame.
 */
public final class StreamCapture extends CaptureBase {
    boolean needsConfig = false;
    boolean configured = false;
    int width = 0;
    int height = 0;
    private String streamId = "";
    private int frameRate = 15;

    public StreamCapture(Context context, Listener listener, String streamId, int width, int height) {
        super(context, listener);
        this.streamId = streamId;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void start() {
        super.start();
        needsConfig = true;
        // Turns on frame delivery for this stream. stop() turns it off again.
        TXRtmpApi.setVideoRecord(streamId, true);
        TXLog.w("TXPlayStreamCapture", "record:capture stream start sucess");
    }

    @Override
    public final void stop() {
        try {
            super.stop();
            TXRtmpApi.setVideoRecord(streamId, false);
            // Cleared so the next start derives the format again.
            needsConfig = false;
            configured = false;
            TXLog.w("TXPlayStreamCapture", "record:capture stream stop sucess");
        } catch (Exception e) {
            com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
            TXLog.e("TXPlayStreamCapture", "record:capture stream stop error");
        }
    }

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

    /**
     * Type 0 marks a key frame. The frame is handled on the task thread.
     */
    public final void pushFrame(byte[] nal, int type, long pts) {
        postTask(new StreamFeedTask(this, type, nal, pts));
    }
}
