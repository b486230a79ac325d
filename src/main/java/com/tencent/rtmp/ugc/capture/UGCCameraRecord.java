package com.tencent.rtmp.ugc.capture;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCRecord;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Records from camera and mic. Most setters only post a task and return, and their effect happens
 * when that task runs.
 */
public final class UGCCameraRecord extends UgcRecorder {
    AudioMicCapture audioCapture;
    CameraCapture cameraCapture;

    public UGCCameraRecord(Context context, RecordConfig config) {
        super(context);
        cameraCapture = new CameraCapture(context, this, config);
        audioCapture = new AudioMicCapture(context, this);
    }

    @Override
    public final void start() {
        // super.start() runs before the capture start is posted. stop() and pause() post their
        // task before calling super, and resume() calls super before posting.
        super.start();
        post(new StartRecordTask(this));
    }

    @Override
    public final void stop(boolean pause) {
        post(new StopRecordTask(this));
        super.stop(pause);
    }

    @Override
    public final void pause() {
        post(new PauseRecordTask(this));
        super.pause();
    }

    @Override
    public final void resume() {
        super.resume();
        post(new ResumeRecordTask(this));
    }

    /**
     * A null view is rejected here, before anything is posted.
     */
    public final void startCameraPreview(TXCloudVideoView view) {
        if (view == null) {
            TXLog.e("TXUGCCameraRecord", "startCameraPreview error when view is null");
            return;
        }
        post(new StartPreviewTask(this, view));
    }

    public final void stopCameraPreview() {
        post(new StopPreviewTask(this));
    }

    public final void setMuted(boolean mute) {
        post(new MuteTask(this, mute));
    }

    public final void setVideoCustomProcessListener(TXUGCRecord.VideoCustomProcessListener listener) {
        post(new CustomProcessTask(this, listener));
    }

    public final void setCaptureSize(int width, int height) {
        post(new CaptureSizeTask(this, width, height));
    }

    public final void setVideoQuality(int quality) {
        post(new VideoQualityTask(this, quality));
    }

    public final void setBeautyLevel(int level) {
        post(new IntTask(this, level));
    }

    public final void setWatermark(Bitmap bitmap) {
        post(new WatermarkTask(this, bitmap));
    }

    public final void setFilterPath(String path) {
        post(new FilterTask(this, path));
    }

    public final void setMotionPath(String path, boolean highSpeed) {
        post(new MotionTask(this, path, highSpeed));
    }

    public final void setSpeed(float speed) {
        post(new SpeedTask(this, speed));
    }

    public final void setFlashEnabled(boolean enable) {
        post(new FlashTask(this, enable));
    }

    /**
     * Always returns true, and the mixer's own result is not passed back. The same holds for the
     * BGM and volume calls below.
     */
    public final boolean playBGM(String path) {
        post(new PlayBGMTask(this, path));
        return true;
    }

    public final boolean stopBGM() {
        post(new StopBGMTask(this));
        return true;
    }

    public final boolean setBGMVolume(float volume) {
        post(new BGMVolumeTask(this, volume));
        return true;
    }

    public final boolean setMicVolume(float volume) {
        post(new MicVolumeTask(this, volume));
        return true;
    }

    /**
     * Runs on the calling thread. Returns 0 with no capture, before background music has started,
     * or on error.
     */
    public final int getMusicDuration(String path) {
        try {
            if (audioCapture != null) {
                return audioCapture.getMusicDuration(path);
            }
        } catch (Exception e) {
            com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
            return 0;
        }
        return 0;
    }

    public final void setBGMNotify(TXRecordCommon.ITXBGMNotify notify) {
        post(new BGMNotifyTask(this, notify));
    }

    /**
     * waitForStart is true, so frames are rejected until both track formats are set. A muxer that
     * already exists is kept.
     */
    @Override
    protected final void createMuxer() {
        try {
            if (muxer == null) {
                muxer = new MuxerThread(outputPath, true);
            }
        } catch (Exception e) {
            com.google.a.a.a.a.a.ThrowableExtension.printStackTrace(e);
            TXLog.e("TXUGCCameraRecord", "record: start muxier error");
        }
    }
}
