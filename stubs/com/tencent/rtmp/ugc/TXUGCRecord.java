package com.tencent.rtmp.ugc;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's short-video recorder (camera and native encoder, not on Maven Central). The
 * preview stays empty and startRecord() answers START_RECORD_ERR_NOT_INIT, as nothing can be
 * captured here.
 */
public class TXUGCRecord {
    private static TXUGCRecord instance;

    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }

    private TXRecordCommon.ITXVideoRecordListener listener;

    private TXUGCRecord() {
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
        }
        return instance;
    }

    /**
     * The listener is stored but never called here; the SDK reports progress and completion to it.
     */
    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) { this.listener = listener; }

    public void startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) { }

    public void stopCameraPreview() { }

    public boolean switchCamera(boolean front) { return false; }

    public int startRecord() { return TXRecordCommon.START_RECORD_ERR_NOT_INIT; }

    public int stopRecord() { return -1; }
}
