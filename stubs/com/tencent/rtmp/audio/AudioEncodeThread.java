package com.tencent.rtmp.audio;

import com.tencent.rtmp.TXRtmpApi;

import java.lang.ref.WeakReference;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's hardware AAC encoding thread (not on Maven Central): it takes PCM and, with no encoder here, hands nothing on. */
public class AudioEncodeThread extends Thread {
    private final WeakReference<TXRtmpApi.EncoderListener> listener;
    private volatile boolean quit;

    public AudioEncodeThread(WeakReference<TXRtmpApi.EncoderListener> listener) {
        this.listener = listener;
    }

    public void init(int sampleRate, int channels) { }

    public void addPcm(byte[] pcm) { }

    public void quit() { quit = true; }
}
