package com.tencent.rtmp.ugc.capture;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXRtmpApi;
import com.tencent.rtmp.ugc.TXUGCRecord;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.rtmp.video.BeautySurfaceView;
import com.tencent.rtmp.video.TXVideoSoftEncoder;
import com.tencent.rtmp.video.VideoCapture;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Camera recording source. It drives the preview's BeautySurfaceView and forwards its encoded
 * output through CaptureBase, which gates it on the started and paused flags.
 */
public final class CameraCapture extends CaptureBase implements TXLivePusher.VideoCustomProcessListener {
    private Bitmap bitmap;
    private BeautySurfaceView beautyView;
    UgcRecorder.RecordConfig config;
    private TXRtmpApi.EncodedDataListener frameListener;
    private TXRtmpApi.FrameDataListener encodeListener;
    int height;
    String lutPath;
    int width;
    String materialPath;
    TXVideoSoftEncoder softEncoder;

    public CameraCapture(Context context, CaptureBase.Listener listener, UgcRecorder.RecordConfig config) {
        super(context, listener);
        this.beautyView = null;
        this.softEncoder = null;
        this.materialPath = "";
        this.lutPath = null;
        this.bitmap = null;
        this.width = 540;
        this.height = 960;
        this.frameListener = new FrameListenerAdapter(this);
        this.encodeListener = new EncodeListenerAdapter(this);
        this.config = config;

        // A mode of 0 or more overrides the caller's quality, bitrate and fps. A negative mode
        // keeps the caller's bitrate and fps and takes only the frame size from quality.
        if (this.config.mode >= 0) {
            // Modes 0, 1 and 2 map to 360x640 at 600, 540x960 at 1800 and 720x1280 at 2400. Any
            // other mode falls back to the mode 1 values.
            switch (this.config.mode) {
                case 0:
                    this.config.quality = 0;
                    this.width = 360;
                    this.height = 640;
                    this.config.bitrate = 600;
                    break;
                case 1:
                    this.config.quality = 1;
                    this.width = 540;
                    this.height = 960;
                    this.config.bitrate = 1800;
                    break;
                case 2:
                    this.config.quality = 2;
                    this.width = 720;
                    this.height = 1280;
                    this.config.bitrate = 2400;
                    break;
                default:
                    this.config.quality = 1;
                    this.width = 540;
                    this.height = 960;
                    this.config.bitrate = 1800;
                    break;
            }
            // Every preset mode records at 20 fps.
            this.config.fps = 20;
        } else {
            // Unknown quality values, including the default of -1, give 540x960.
            switch (this.config.quality) {
                case 0:
                    this.width = 360;
                    this.height = 640;
                    break;
                case 1:
                    this.width = 540;
                    this.height = 960;
                    break;
                case 2:
                    this.width = 720;
                    this.height = 1280;
                    break;
                default:
                    this.width = 540;
                    this.height = 960;
                    break;
            }
        }
        TXLog.w("TXCameraCapture", "record:camera init record param, width:" + this.width + ",height:" + this.height + ",bitrate:" + this.config.bitrate + ",fps:" + this.config.fps);
    }

    @Override
    public final void start() {
        super.start();
        if (this.beautyView != null) {
            // The listener is registered before encoding starts and the camera opens, so the first
            // encoded frames are not lost.
            this.beautyView.setEncodeListener(this.frameListener);
            this.beautyView.startEncode();
            this.beautyView.openCamera(this.config.frontCamera);
        }
        TXLog.w("TXCameraCapture", "record:capture camera start sucess");
    }

    @Override
    public final void pause() {
        stop();
        super.pause();
    }

    @Override
    public final void resume() {
        start();
        super.resume();
    }

    @Override
    public final void stop() {
        // Failures here are only logged, so super.stop() still runs and the started flag is always
        // cleared.
        try {
            if (this.beautyView != null) {
                // The listener is detached first, so frames flushed by finishEncode are not
                // forwarded.
                this.beautyView.setEncodeListener(null);
                this.beautyView.finishEncode();
                this.beautyView.stopEncode();
            }
            if (this.softEncoder != null) {
                this.softEncoder.setRecorderListener(null);
                this.softEncoder.unInit();
                this.softEncoder = null;
            }
            TXLog.w("TXCameraCapture", "record:capture camera stop sucess");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            TXLog.e("TXCameraCapture", "record:capture camera stop error");
        }
        super.stop();
    }

    /**
     * Must run before start() for the camera to open. A null view is logged and ignored.
     */
    public final void startPreview(TXCloudVideoView preview) {
        if (preview == null) {
            TXLog.e("TXCameraCapture", "startCameraPreview error when view is null");
            return;
        }
        preview.setUseBeautyView(true);

        this.beautyView = preview.getBeautySurfaceView();

        VideoCapture.Config beautyParams = new VideoCapture.Config();
        beautyParams.recordEnabled = true;
        beautyParams.encodeEnabled = true;
        beautyParams.frontCamera = this.config.frontCamera;
        beautyParams.filterBitmap = this.config.filterBitmap;
        beautyParams.whiteningLevel = this.config.whiteningLevel;
        beautyParams.ruddyLevel = this.config.ruddyLevel;
        beautyParams.videoView = preview;

        // Only quality is passed to the view. The width and height chosen in the constructor are
        // not.
        beautyParams.quality = this.config.quality;
        beautyParams.camera.frontCamera = this.config.frontCamera;
        beautyParams.frontCamera = beautyParams.camera.frontCamera;
        beautyParams.camera.autoFocus = false;
        // Audio and push are off here, so this view produces video only.
        beautyParams.camera.captureMode = 1;
        beautyParams.fpsMode = 3;
        beautyParams.fps = this.config.fps;
        beautyParams.bitrate = this.config.bitrate;
        beautyParams.textureEnabled = true;
        beautyParams.pushEnabled = false;
        beautyParams.audioEnabled = false;
        beautyParams.mirror = this.config.mirror;

        // materialPath starts as an empty string and is only null if setMaterialPath(null) was
        // called.
        if (this.materialPath != null) {
            beautyParams.materialPath = this.materialPath;
        }
        beautyParams.renderWidth = this.config.renderWidth;
        beautyParams.renderHeight = this.config.renderHeight;

        this.beautyView.setConfig(beautyParams);
        this.beautyView.setWatermark(this.config.watermark);
        this.beautyView.setFilterMix(this.config.filterMix);
    }

    /**
     * Clearing beautyView makes the later setters update only the config until the next
     * startPreview.
     */
    public final void stopPreview() {
        if (this.beautyView != null) {
            this.beautyView.stopPreview();
        }
        this.beautyView = null;
    }

    /**
     * When a view exists, the camera is reopened and encoding restarted as in start(), even if
     * start() has not been called.
     */
    public final void setFrontCamera(boolean isFront) {
        this.config.frontCamera = isFront;

        if (this.beautyView != null) {
            this.beautyView.closeCamera();

            this.beautyView.setEncodeListener(this.frameListener);
            this.beautyView.startEncode();
            this.beautyView.openCamera(this.config.frontCamera);
        }
    }

    TXUGCRecord.VideoCustomProcessListener customProcessListener;
    /**
     * Registers this object as a proxy on the current view only. A view created later by
     * startPreview is not registered here.
     */
    public final void setVideoProcessListener(TXUGCRecord.VideoCustomProcessListener listener) {
        customProcessListener = listener;
        if (customProcessListener != null) {
            if (this.beautyView != null) {
                this.beautyView.setVideoProcessListener(this);
            }
        } else if (this.beautyView != null) {
            this.beautyView.setVideoProcessListener(null);
        }
    }

    public final void setRenderSize(int renderWidth, int renderHeight) {
        this.config.renderWidth = renderWidth;
        this.config.renderHeight = renderHeight;

        if (this.beautyView != null) {
            this.beautyView.setRenderWidth(this.config.renderWidth);
            this.beautyView.setRenderHeight(this.config.renderHeight);
        }
    }

    /**
     * Only the stored value changes here. The static apply call takes no arguments.
     */
    public final void setBeautyStyle(int beautyStyle) {
        this.config.beautyStyle = beautyStyle;

        if (this.beautyView != null) {
            BeautySurfaceView.applyBeautyStyle();
        }
    }

    public final void setBeautyLevel(int beautyLevel) {
        this.config.beautyLevel = beautyLevel;

        if (beautyView != null) {
            BeautySurfaceView.applyBeautyLevel();
        }
    }

    public final void setWatermark(Bitmap watermark) {
        this.config.watermark = watermark;

        if (this.beautyView != null) {
            this.beautyView.setWatermark(this.config.watermark);
        }
    }

    public final void setFilterMix(float filterMix) {
        this.config.filterMix = filterMix;

        if (this.beautyView != null) {
            this.beautyView.setFilterMix(filterMix);
        }
    }

    public final void setEnableBeauty(boolean enableBeauty) {
        this.config.enableBeauty = enableBeauty;
        if (beautyView != null) {
            beautyView.setBeautyEnabled(enableBeauty);
        }
    }

    public final void setMaterialPath(String materialPath) {
        this.materialPath = materialPath;

        if (this.beautyView != null) {
            BeautySurfaceView.applyMaterial();
        }
    }

    public final void setLutPath(String lutPath) {
        this.lutPath = lutPath;

        if (this.beautyView != null) {
            BeautySurfaceView.applyLut();
        }
    }

    @Override
    public final int onTextureCustomProcess(int textureId, int width, int height) {
        try {
            if (customProcessListener != null)
                return customProcessListener.onTextureCustomProcess(textureId, width, height);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return textureId;
    }

    @Override
    public final void onTextureDestoryed() {
        if (customProcessListener != null)
            customProcessListener.onTextureDestoryed();
    }

    @Override
    public final void onDetectFacePoints(float[] facePoints) {
        if (customProcessListener != null)
            customProcessListener.onDetectFacePoints(facePoints);
    }
}
