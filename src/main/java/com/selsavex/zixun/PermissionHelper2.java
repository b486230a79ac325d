package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permissions through EasyPermissions: checks, requests with a rationale, and the
 * results handed to the screen's callbacks (and its {@code @AfterPermissionGranted} method).
 */
public final class PermissionHelper2 {

    private PermissionHelper2() {
    }

    public static boolean hasPermission(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    public static void requestPermission(Fragment fragment, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(fragment, rationale, requestCode, permissions);
    }

    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, permissions);
    }

    public static void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    /** Told which permissions the user granted or denied. */
    public interface PermissionCallbacks extends EasyPermissions.PermissionCallbacks {
    }

    /** Told whether the user went on from the rationale dialog. */
    public interface PermissionCallbacks2 extends EasyPermissions.RationaleCallbacks {
    }
}
