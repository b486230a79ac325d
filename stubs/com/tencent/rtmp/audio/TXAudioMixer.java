package com.tencent.rtmp.audio;

import com.tencent.rtmp.ugc.TXRecordCommon;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's background-music mixer (native code, not on Maven Central): no music can be played or mixed here. */
public class TXAudioMixer {
    public interface MixListener {
        void onMixPcm(byte[] pcm);
    }

    private MixListener listener;
    private TXRecordCommon.ITXBGMNotify notify;

    public void init(int sampleRate, int channels) { }

    public void setMixListener(MixListener listener) { this.listener = listener; }

    public void setBGMNofify(TXRecordCommon.ITXBGMNotify notify) { this.notify = notify; }

    public boolean playBGM(String path) { return false; }

    public boolean stopBGM() { return true; }

    public void setMicVolume(float volume) { }

    public void setBGMVolume(float volume) { }

    /** Length of a music file in ms; -1: unknown (no decoder here). */
    public int getMusicDuration(String path) { return -1; }

    public void addPcm(byte[] pcm) { }
}
