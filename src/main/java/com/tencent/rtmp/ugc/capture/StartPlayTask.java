package com.tencent.rtmp.ugc.capture;

import com.tencent.liteav.data_report.TXDRApi;
import com.tencent.liteav.data_report.TXDRDef;
import com.tencent.rtmp.TXRtmpApi;

final class StartPlayTask implements Runnable {
    final PlayRecorder recorder;

    StartPlayTask(PlayRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        // Runs on the work thread and resets timing and stop state for a fresh recording.
        recorder.muxer2.start();
        recorder.player.start();
        recorder.startTimeUs2 = 0;
        recorder.lastFrameTimeUs = 0;

        recorder.videoTimeUs = 0;
        recorder.audioTimeUs = 0;

        recorder.stopRequested = false;

        int[] versions = TXRtmpApi.getSDKVersion();
        String verStrs = "";
        // The version string stays empty unless at least four components are returned.
        if (versions != null && versions.length >= 4) {
            verStrs = String.format("%d.%d.%d.%d", versions[0], versions[1], versions[2], versions[3]);
        }

        TXDRApi.txReportDAU(this.recorder.appContext, TXDRDef.DR_DAU_EVENT_ID_UGC_PLAY_RECORD, 0, "", TXDRDef.DR_SDK_ID_RTMPSDK, verStrs);
    }
}
