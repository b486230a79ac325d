package com.tencent.rtmp;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's pusher (live video SDK with native code, not on Maven Central): only its custom-process listener is used. */
public class TXLivePusher {
    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }
}
