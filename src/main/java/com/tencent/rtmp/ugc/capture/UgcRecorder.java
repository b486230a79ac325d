package com.tencent.rtmp.ugc.capture;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.rtmp.TXLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * All state changes are posted to one HandlerThread, so start, stop, pause, resume and callback
 * changes run in the order they are called.
 */
public class UgcRecorder implements CaptureBase.Listener {
    protected MuxerThread muxer = null;
    protected RecordCallback callback;
    private HandlerThread workThread = null;
    protected Handler workHandler = null;
    protected long lastFrameTimeUs = 0;
    protected String outputPath = null;
    String coverPath = null;
    protected long startTimeUs = 0;

    long pauseStartTimeUs;
    long resumeTimeUs;
    long pauseIntervalUs;
    protected Context appContext;
    boolean paused;
    boolean recording;

    public UgcRecorder(Context appContext) {
        // The application context is stored so the recorder does not hold an Activity.
        this.appContext = appContext.getApplicationContext();

        this.workThread = new HandlerThread("UGCRecordThread");
        this.workThread.start();
        this.workHandler = new Handler(this.workThread.getLooper());
    }

    public void start() {
        post(new StartRecordTask(this));
    }

    public void stop(boolean canceled) {
        post(new StopRecordTask(this, canceled));
    }

    public void resume() {
        post(new ResumeRecordTask(this));
    }

    public void pause() {
        post(new PauseRecordTask(this));
    }

    public final void setCallback(RecordCallback callback) {
        post(new SetCallbackTask(this, callback));
    }

    @Override
    public final void postTask(Runnable task) {
        post(task);
    }

    @Override
    public final void onFormat(int trackId, MediaFormat format) {
        post(new FormatChangedTask(this, trackId, format));
    }

    @Override
    public void onEncodedData(int trackId, ByteBuffer data, MediaCodec.BufferInfo info) {
        boolean ret = false;

        try {
            if (muxer != null) {
                // After a resume, frames are dropped until a key frame arrives. That frame adds
                // the time since pauseStartTimeUs to pauseIntervalUs, and setting paused stops the
                // interval from being added again.
                if (this.recording && !this.paused) {
                    if ((info.flags & 1) == 0) {
                        // drop until first key frame
                        return;
                    }
                    this.paused = true;
                    this.pauseIntervalUs += System.nanoTime() / 1000 - this.pauseStartTimeUs;
                    TXLog.d("TXUGCRecord", "interval:" + String.valueOf((System.nanoTime() / 1000) - this.pauseStartTimeUs) + ",mPauseInterval=" + this.pauseIntervalUs);
                }

                // Timestamps are recomputed from wall time minus pauses. For example, a start at
                // 1000000 us with 2000000 us paused gives 3000000 us at a now of 6000000 us.
                info.presentationTimeUs = System.nanoTime() / 1000 - this.startTimeUs - this.pauseIntervalUs;
                ret = muxer.addFrame(new MuxerThread.SampleFrame(trackId, data, info));
            }

            // Progress is reported only for frames the muxer accepted, at most every 200 ms of
            // video, in milliseconds.
            if (ret && null != callback) {
                if (trackId == 0 && info.presentationTimeUs >= lastFrameTimeUs + 200000) {
                    lastFrameTimeUs = info.presentationTimeUs;
                    callback.onProgress(info.presentationTimeUs / 1000);
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void finalize() throws Throwable {
        // quitSafely needs API 18, which the annotation marks.
        try {
            if (null != workThread) {
                workThread.quitSafely();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            super.finalize();
        }
    }

    protected final void post(Runnable task) {
        try {
            // A null handler silently drops the task.
            if (null != workHandler) {
                workHandler.post(task);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    protected void createMuxer() {
        try {
            if (null == muxer) {
                muxer = new MuxerThread(outputPath, false);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);

            TXLog.e("TXUGCRecord", "record: start muxier error");
        }
    }

    /**
     * The muxer is cleared first, so frames that arrive later are ignored. The cover is taken from
     * the finished file.
     */
    protected final void finishRecord(boolean notifyResult) {
        if (null != muxer) {
            muxer.requestStop();
            muxer = null;
        }

        try {
            File path = new File(outputPath);
            if (!path.exists()) {
                TXLog.w("TXUGCRecord", "record: video file is not exists when record finish");
            } else {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(outputPath);
                Bitmap bitmap = mmr.getFrameAtTime();

                File file = new File(coverPath);
                // Any existing cover at that path is replaced.
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        if (notifyResult && null != callback) {
            try {
                File outputFile = new File(outputPath);
                File coverFile = new File(coverPath);
                // The result is -1 if the video or the cover file is missing, and 0 only when both
                // exist.
                if (!outputFile.exists() || !coverFile.exists()) {
                    callback.onFinish(-1, outputPath, coverPath);
                } else {
                    callback.onFinish(0, outputPath, coverPath);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * With no muxer, the format is ignored.
     */
    protected final void addTrack(int trackId, MediaFormat format) {
        try {
            if (null != muxer) {
                muxer.setTrackFormat(trackId, format);
            }
        } catch (Exception e) {
        }
    }

    public static final class RecordConfig {
        /**
         * A mode of -1 means that quality selects the size, as in CameraCapture.
         */
        public int mode = -1;
        public int quality = -1;
        public int fps = 0;
        public int bitrate = 0;
        public int whiteningLevel = 0;
        public int ruddyLevel = 0;
        public Bitmap filterBitmap = null;


        public int renderWidth = 0;
        public int renderHeight = 0;

        public int beautyStyle = 0;
        public int beautyLevel = 0;
        public Bitmap watermark = null;
        /**
         * The default mix is 0.5.
         */
        public float filterMix = 0.5f;
        public boolean frontCamera = true;
        public boolean enableBeauty = false;
        public boolean mirror = true;
    }

    public interface RecordCallback {
        void onFinish(int result, String outPath, String coverPath);

        void onProgress(long progress);
    }
}
