/*
 * Checks the write-storage permission and, when it is missing, asks for it with request code 301.
 */
package com.selsavex.zixun;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Whether the app may write to shared storage; asks the user when it may not yet. */
public final class PermissionUtils {

    public static final int REQUEST_STORAGE = 301;

    private PermissionUtils() {
    }

    public static boolean checkStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        // False means the request has only been sent; the answer arrives in the activity's
        // onRequestPermissionsResult under REQUEST_STORAGE, and the caller should try again from
        // there.
        return false;
    }
}
