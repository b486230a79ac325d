package com.tencent.rtmp.audio;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's microphone recorder (native code, not on Maven Central): no microphone is opened here, so no PCM is delivered. */
public class TXAudioRecorder {
    public interface RecordListener {
        void onRecordPcm(byte[] pcm);
    }

    private RecordListener listener;

    public void setAudioParam(int sampleRate, int channels, int bits) { }

    public void setRecordListener(RecordListener listener) { this.listener = listener; }

    public void start() { }

    public void stop() { }
}
