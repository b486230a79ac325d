package com.tencent.rtmp.video;

import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's camera capture settings (live video SDK with native code, not on Maven Central). */
public class VideoCapture {

    /** Camera settings inside a capture configuration. */
    public static class CameraConfig {
        public boolean frontCamera = true;
        public boolean autoFocus = true;
        public int captureMode;
    }

    public static class Config {
        public boolean recordEnabled;
        public boolean encodeEnabled;
        public boolean frontCamera = true;
        public Bitmap filterBitmap;
        public int whiteningLevel;
        public int ruddyLevel;
        public TXCloudVideoView videoView;
        public int quality;
        public final CameraConfig camera = new CameraConfig();
        public int fpsMode;
        public int fps;
        public int bitrate;
        public boolean textureEnabled;
        public boolean pushEnabled;
        public boolean audioEnabled;
        public boolean mirror;
        public String materialPath;
        public int renderWidth;
        public int renderHeight;
    }
}
