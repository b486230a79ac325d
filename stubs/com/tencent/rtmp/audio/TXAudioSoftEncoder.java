package com.tencent.rtmp.audio;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's software AAC encoder (native code, not on Maven Central): nothing is encoded here (null). */
public class TXAudioSoftEncoder {
    public void init(int sampleRate, int channels, int bits) { }

    public byte[] encode(byte[] pcm) { return null; }

    public void unInit() { }
}
