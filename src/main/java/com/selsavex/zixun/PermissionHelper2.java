/*
 * Wraps EasyPermissions for checking and requesting permissions and adds one step to the result:
 * when every permission of a request was granted, it finds and runs each receiver's
 * @PermissionRequest methods for that code. hasPermission and hasPermissions are aliases of each
 * other, as are the request names and the two result names.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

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

    public static void requestPermission(Activity activity, String rationale, int requestCode, String... permissions) {
        requestPermissions(activity, rationale, requestCode, permissions);
    }

    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, permissions);
    }

    /** A request built with its rationale and button texts. */
    public static void requestPermissions(pub.devrel.easypermissions.PermissionRequest request) {
        EasyPermissions.requestPermissions(request);
    }

    public static void requestPermissions(Fragment fragment, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(fragment, rationale, requestCode, permissions);
    }

    public static void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        // EasyPermissions first delivers the result to the receivers' own callbacks and annotated
        // methods, whether the permissions were granted or not.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
        // An empty result means the request was interrupted without an answer, so nothing more
        // runs.
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // A single denied permission, such as camera granted but storage denied, stops here,
            // so annotated methods run only when all were granted.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Every receiver is searched, so an activity and its fragment can both react to one code.
        for (Object receiver : receivers) {
            runGranted(receiver, requestCode);
        }
    }

    /** Runs the receiver's {@link PermissionRequest} methods for this code. */
    private static void runGranted(Object receiver, int requestCode) {
        // Walks from the receiver's class up through its superclasses, stopping before Object, so
        // annotated methods declared in a base screen are found too.
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            // getDeclaredMethods includes private methods, which is why setAccessible is called
            // below.
            for (Method method : c.getDeclaredMethods()) {
                PermissionRequest request = method.getAnnotation(PermissionRequest.class);
                if (request != null && method.getParameterTypes().length == 0
                        && (request.value() == requestCode || request.requestCode() == requestCode)) {
                    try {
                        method.setAccessible(true);
                        // A superclass method invoked this way dispatches to the receiver's
                        // override, if there is one.
                        method.invoke(receiver);
                    } catch (Exception e) {
                        // A method that throws is logged, and the walk goes on with the remaining
                        // methods.
                        Logger.error("PermissionHelper2", "could not run " + method.getName(), e);
                    }
                }
            }
        }
    }

    /** Told which permissions the user granted or denied. */
    public interface PermissionCallbacks extends EasyPermissions.PermissionCallbacks {
    }

    /** Told whether the user went on from the rationale dialog. */
    public interface PermissionCallbacks2 extends EasyPermissions.RationaleCallbacks {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return hasPermission(context, permissions);
    }
}
