package com.tencent.rtmp.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.TXRtmpApi;

/**
 * Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's camera preview with beauty filters (live video SDK with native code, not on
 * Maven Central). It keeps what is set on it; with no camera or GL filter engine here, no frame is
 * captured or encoded.
 */
public class BeautySurfaceView extends SurfaceView {
    private VideoCapture.Config config;
    private TXRtmpApi.EncodedDataListener encodeListener;
    private TXLivePusher.VideoCustomProcessListener processListener;
    private Bitmap watermark;
    private float filterMix;
    private boolean beautyEnabled;
    private int renderWidth;
    private int renderHeight;

    public BeautySurfaceView(Context context) {
        super(context);
    }

    /** Re-applies the filter settings held in the native engine; none here. */
    public static void applyBeautyStyle() { }

    public static void applyBeautyLevel() { }

    public static void applyMaterial() { }

    public static void applyLut() { }

    public void setConfig(VideoCapture.Config config) { this.config = config; }

    public void setEncodeListener(TXRtmpApi.EncodedDataListener listener) { encodeListener = listener; }

    public void setVideoProcessListener(TXLivePusher.VideoCustomProcessListener listener) { processListener = listener; }

    public void setWatermark(Bitmap watermark) { this.watermark = watermark; }

    public void setFilterMix(float mix) { filterMix = mix; }

    public void setBeautyEnabled(boolean enabled) { beautyEnabled = enabled; }

    public void setRenderWidth(int width) { renderWidth = width; }

    public void setRenderHeight(int height) { renderHeight = height; }

    public void openCamera(boolean front) { }

    public void closeCamera() { }

    public void startEncode() { }

    public void finishEncode() { }

    public void stopEncode() { }

    public void stopPreview() { }
}
