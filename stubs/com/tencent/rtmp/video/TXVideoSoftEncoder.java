package com.tencent.rtmp.video;

import com.tencent.rtmp.TXRtmpApi;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's software H.264 encoder (native code, not on Maven Central): nothing is encoded here. */
public class TXVideoSoftEncoder {
    private TXRtmpApi.EncodedDataListener listener;

    public void setRecorderListener(TXRtmpApi.EncodedDataListener listener) { this.listener = listener; }

    public void setEncInfo(int width, int height) { }

    public void encode(byte[] data, int width, int height) { }

    public void unInit() { }
}
