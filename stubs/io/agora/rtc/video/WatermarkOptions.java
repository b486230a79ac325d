package io.agora.rtc.video;

/** Stand-in for the Agora RTC SDK's watermark settings (live video SDK with native code, not usable here). */
public class WatermarkOptions {

    public static class Rectangle {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public boolean visibleInPreview = true;
    public Rectangle positionInLandscapeMode = new Rectangle();
    public Rectangle positionInPortraitMode = new Rectangle();
}
