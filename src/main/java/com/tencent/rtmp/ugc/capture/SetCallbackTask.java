package com.tencent.rtmp.ugc.capture;

final class SetCallbackTask implements Runnable {
    final UgcRecorder recorder;

    final UgcRecorder.RecordCallback callback;

    SetCallbackTask(UgcRecorder recorder, UgcRecorder.RecordCallback callback) {
        this.recorder = recorder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.recorder.callback = this.callback;
    }
}
