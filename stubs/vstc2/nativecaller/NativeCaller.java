package vstc2.nativecaller;

import android.content.Context;

/**
 * Stand-in for the IP camera vendor's native P2P SDK (libvstc2_jni: device connections, live and
 * TF-card streams, PTZ, audio, talk and local recording). The SDK reaches real cameras over the
 * network through native code that is not available here, so this stand-in connects to no device:
 * the calls are accepted and nothing comes back through the callback context. Only the pixel
 * conversion, which needs no device, does its work.
 */
public class NativeCaller {

    /** The object the native layer would call back (BridgeService). */
    public static Context callbackContext;

    public static void PPPPSetCallbackContext(Context context) {
        callbackContext = context;
    }

    public static int Init() {
        return 0;
    }

    public static void Free() {
        callbackContext = null;
    }

    public static void PPPPInitialOther(String server) {
    }

    public static void SetAPPDataPath(String path) {
    }

    public static int StartPPPPExt(String did, String user, String pwd, int bEnableLanSearch, String accountName, String svrStr, int type) {
        return 0;
    }

    public static int StartVUID(String did, String pwd, int bEnableLanSearch, String accountName, String svrStr, int type, String vuid, long timestamp) {
        return 0;
    }

    public static int StopPPPP(String did) {
        return 0;
    }

    public static int PPPPGetSystemParams(String did, int paramType) {
        return 0;
    }

    public static int TransferMessage(String did, String msg, int len) {
        return 0;
    }

    public static int StartPPPPLivestream(String did, int streamid, int substreamid) {
        return 0;
    }

    public static int StopPPPPLivestream(String did) {
        return 0;
    }

    public static int PPPPCameraControl(String did, int param, int value) {
        return 0;
    }

    public static int PPPPPTZControl(String did, int command) {
        return 0;
    }

    public static int PPPPStartAudio(String did) {
        return 0;
    }

    public static int PPPPStopAudio(String did) {
        return 0;
    }

    public static int PPPPStartTalk(String did) {
        return 0;
    }

    public static int PPPPStopTalk(String did) {
        return 0;
    }

    public static int PPPPTalkAudioData(String did, byte[] data, int len) {
        return 0;
    }

    public static int RecordLocal(String did, String filePath, int bRecordStart) {
        return 0;
    }

    public static int PPPPGetSDCardRecordFileList(String did, int pageIndex, int pageSize) {
        return 0;
    }

    public static int StartPlayBack(String did, String filename, int offset, int fileSize, String pwd, int mode, int flag) {
        return 0;
    }

    public static int PausePlayBack(String did, int pause) {
        return 0;
    }

    public static int StopPlayBack(String did) {
        return 0;
    }

    /**
     * Converts a planar YUV 4:2:0 frame (Y plane, then U, then V, each chroma plane a quarter of
     * the size) to RGB 565, two bytes per pixel in little-endian order.
     */
    public static int YUV4202RGB565(byte[] yuv, byte[] rgb, int width, int height) {
        int frameSize = width * height;
        int uBase = frameSize;
        int vBase = frameSize + frameSize / 4;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = (yuv[j * width + i] & 0xFF) - 16;
                int chroma = (j / 2) * (width / 2) + i / 2;
                int u = (yuv[uBase + chroma] & 0xFF) - 128;
                int v = (yuv[vBase + chroma] & 0xFF) - 128;
                int c = 1192 * Math.max(y, 0);
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                int pixel = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
                int out = (j * width + i) * 2;
                rgb[out] = (byte) pixel;
                rgb[out + 1] = (byte) (pixel >> 8);
            }
        }
        return 0;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
