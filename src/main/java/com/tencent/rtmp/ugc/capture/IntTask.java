package com.tencent.rtmp.ugc.capture;

/**
 * Applies the beauty level when the task runs, and does nothing without a camera capture.
 */
final class IntTask implements Runnable {
        final UGCCameraRecord owner;
        final int value;

        IntTask(UGCCameraRecord record, int level) {
            owner = record;
            value = level;
        }

        @Override
        public final void run() {
            if (owner.cameraCapture != null) {
                owner.cameraCapture.setBeautyLevel(value);
            }
        }
    }
