package com.tencent.rtmp.ugc.capture;

import com.tencent.rtmp.TXRtmpApi;

final class EncodeListenerAdapter implements TXRtmpApi.FrameDataListener {

    final CameraCapture capture;

    EncodeListenerAdapter(CameraCapture capture) {
        this.capture = capture;
    }

    @Override
    public final void onFrameData(byte[] data, int width, int height) {
        try {
            // Frames are dropped while no soft encoder exists. Exceptions are swallowed so the
            // caller never sees them.
            if (null != capture.softEncoder) {
                // capture.width and capture.height are not updated here, so every mismatched frame
                // repeats setEncInfo.
                if (capture.width != width || capture.height != height) {
                    capture.softEncoder.setEncInfo(width, height);
                }
                capture.softEncoder.encode(data, width, height);
            }

        } catch (Exception ce) {
        }
    }
}
