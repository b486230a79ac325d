/*
 * Handles runtime permission requests with callbacks. requestPermissions answers at once when
 * nothing is missing; otherwise it stores the callback under a new request code and asks the
 * system. The activity must forward its onRequestPermissionsResult to this class's method of that
 * name, which finds the callback by code and hands it the results. Pending callbacks live in a
 * static map guarded by its own lock.
 */
package com.quavavo.o2o.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.common.log.Log;

/**
 * Runtime permissions: asks for those not yet granted and calls back once the user has answered
 * (at once when all are granted already).
 */
public class PermissionUtils {
    private static final String TAG = "PermissionUtils";
    private static final SparseArray<OnPermissionsCallback> pending = new SparseArray<>();
    /**
     * Codes rise from 0x300 (768), so each pending request has its own key.
     */
    private static int nextRequestCode = 0x300;

    public interface OnPermissionsCallback {
        void onRequestPermissionsResult(boolean allSuccess, String[] permissions, int[] grantResults, boolean[] showRequestRationale);
    }

    public static boolean checkSelfPermission(String permission) {
        // Checked against the application context, so no activity is needed.
        return ContextCompat.checkSelfPermission(CrashApplication.getInstance(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks through the activity on top. */
    public static void requestPermissions(OnPermissionsCallback callback, String... permissions) {
        requestPermissions(CrashApplication.getInstance().getTopActivity(), callback, permissions);
    }

    public static void requestPermissions(Activity activity, OnPermissionsCallback callback, String... permissions) {
        int[] grants = new int[permissions.length];
        boolean all = true;
        for (int i = 0; i < permissions.length; i++) {
            grants[i] = checkSelfPermission(permissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            // all stays true only when every permission is granted; an empty list leaves it true.
            all &= grants[i] == PackageManager.PERMISSION_GRANTED;
        }
        // With no activity to ask through, the callback gets the current state at once, with all
        // false and every rationale flag false. Nothing is stored.
        if (all || activity == null) {
            callback.onRequestPermissionsResult(all, permissions, grants, new boolean[permissions.length]);
            return;
        }
        int requestCode;
        synchronized (pending) {
            // Taken and stored under the lock, so two concurrent requests never share a code.
            requestCode = nextRequestCode++;
            pending.put(requestCode, callback);
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** Hands the answer to the waiting callback; false when the request was not made here. */
    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionsCallback callback;
        synchronized (pending) {
            callback = pending.get(requestCode);
            // Removed on first delivery, so a repeated result for the same code finds nothing and
            // gives false.
            pending.remove(requestCode);
        }
        if (callback == null) {
            return false;
        }
        Activity top = CrashApplication.getInstance().getTopActivity();
        // An empty result array counts as not all granted.
        boolean all = grantResults.length > 0;
        boolean[] rationale = new boolean[permissions.length];
        for (int i = 0; i < grantResults.length; i++) {
            all &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // Read from the activity now on top; the flags are false when there is none.
            rationale[i] = top != null && ActivityCompat.shouldShowRequestPermissionRationale(top, permissions[i]);
        }
        callback.onRequestPermissionsResult(all, permissions, grantResults, rationale);
        return true;
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
