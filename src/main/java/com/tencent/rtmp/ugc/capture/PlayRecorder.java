package com.tencent.rtmp.ugc.capture;

import android.content.Context;
import android.media.MediaCodec;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.rtmp.TXLog;

import java.nio.ByteBuffer;

/**
 * Records a played stream. Frames are trimmed after stop so that both tracks end together.
 */
public final class PlayRecorder extends UgcRecorder {
    StreamCapture player = null;
    PlayAudioCapture muxer2 = null;
    long startTimeUs2 = 0;

    long videoTimeUs = 0;

    long audioTimeUs = 0;

    boolean stopRequested = false;

    public PlayRecorder(Context context, String filePath, int playDuration, int timeout) {
        super(context);
        Context applicationContext = context.getApplicationContext();
        this.player = new StreamCapture(applicationContext, this, filePath, playDuration, timeout);
        this.muxer2 = new PlayAudioCapture(applicationContext, this);
    }

    @Override
    public final void start() {
        TXLog.w("TXUGCPlayRecord", "record: start record play");
        super.start();
        post(new StartPlayTask(this));
    }

    @Override
    public final void stop(boolean canceled) {
        TXLog.w("TXUGCPlayRecord", "record: stop record play");
        // The stop task runs 1000 ms later, so in-flight frames can still arrive. The check in
        // onEncodedData trims them.
        this.stopRequested = true;

        try {
            if (null != workHandler) {
                workHandler.postDelayed(new StopPlayTask(this, canceled), 1000);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    @Override
    public final void resume() {
        post(new ResumePlayTask(this));
        super.resume();
    }

    @Override
    public final void pause() {
        super.pause();
        post(new PausePlayTask(this));
    }

    @Override
    public final void onEncodedData(int trackId, ByteBuffer data, MediaCodec.BufferInfo info) {
        // After stop, a frame is dropped once it is later than the last frame seen on the other
        // track. Track 0 is compared with audio time and track 1 with video time.
        if (stopRequested && ((trackId == 0 && info.presentationTimeUs > audioTimeUs) || (trackId == 1 && info.presentationTimeUs > videoTimeUs))) {
            return;
        }

        // Video is dropped until the first key frame, whose timestamp becomes the start. A key
        // frame at time 0 leaves the start at 0, so the next video frame is checked again.
        if (startTimeUs2 == 0 && trackId == 0) {
            if ((info.flags & 1) != 1) {
                return;
            } else {
                startTimeUs2 = info.presentationTimeUs;

                TXLog.w("TXUGCPlayRecord", "record: data[" + trackId + "] ts " + info.presentationTimeUs + " set start ts " + startTimeUs2);
            }
        }

        if (trackId == 0) {
            videoTimeUs = info.presentationTimeUs;
        }

        if (trackId == 1) {
            audioTimeUs = info.presentationTimeUs;
        }

        if (null != muxer) {
            muxer.addFrame(new MuxerThread.SampleFrame(trackId, data, info));
        }

        if (null != callback) {
            // Progress is reported at most every 200000 us of video time, in milliseconds.
            if (trackId == 0 && info.presentationTimeUs >= lastFrameTimeUs + 200000) {
                lastFrameTimeUs = info.presentationTimeUs;
                callback.onProgress(lastFrameTimeUs / 1000);
            }
        }
    }

    public final void pushAudioPcm(byte[] data, int size, int sampleRate, long ts) {
        // Pushed data is handled on the recorder's work thread, in the order it was pushed.
        post(new PushAudioPcmTask(this, data, size, sampleRate, ts));
    }

    public final void pushVideoFrame(byte[] data, int width, int height, long ts) {
        post(new PushVideoFrameTask(this, data, width, height, ts));
    }

    public final void pushAudioFrame(byte[] data, int sampleRate, long ts) {
        post(new PushAudioFrameTask(this, data, sampleRate, ts));
    }
}
