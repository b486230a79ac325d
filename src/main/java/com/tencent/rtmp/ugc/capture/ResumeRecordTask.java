package com.tencent.rtmp.ugc.capture;

final class ResumeRecordTask implements Runnable {
    final UgcRecorder recorder;

    ResumeRecordTask(UgcRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        this.recorder.paused = false;
        this.recorder.pauseStartTimeUs = System.nanoTime() / 1000;
    }
}
