package com.selsavex.ipcamera.jnifisheye;

/**
 * Stand-in for the fisheye camera SDK's native OpenGL renderer (libfisheye JNI binding). The
 * native renderer is not available here, so no render is ever created: the Create calls return
 * the 0 handle, with which the project's renderers skip every other call.
 */
public class FisheyeAPI {

    public static long CreateViewRender() {
        return 0;
    }

    public static long CreateFisheye60Render() {
        return 0;
    }

    public static long CreateFisheye61Render() {
        return 0;
    }

    public static void FreeViewRender(long render) {
    }

    public static void Draw(long render) {
    }

    public static void ChangedRender(long render, int width, int height) {
    }

    public static int SetDrawViewTpye(long render, int type) {
        return 0;
    }

    public static int ExpandView(long render, boolean expand) {
        return 0;
    }

    public static void ExpandViewIngStep(long render, int step, int steps, boolean expand) {
    }

    public static int setAngle(long render, float angleX, boolean useX, float angleY, boolean useY) {
        return 0;
    }

    public static void SeteyeZ(long render, int eyeIndex, float z) {
    }

    public static void SetCruiseAngle(long render, int direction, float angle) {
    }

    public static void StopCruise(long render, int direction) {
    }
}
