/*
 * Drives the pick through three calls that a screen forwards to it: selectVideo starts it,
 * onPermissionsDenied handles a refusal, and onActivityResult handles the return from the settings
 * page. All three key on the same request code, so the permission request and the settings dialog
 * answer under one number that the screen can route.
 */
package com.selsavex.zixun;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.selsavex.imagepick.VideoPickActivity;

import java.util.Collections;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Picks one video from the album for a screen: asks for the storage permission (request
 * {@link #PERMISSION_REQUEST}, the code the screen's @AfterPermissionGranted method names), then
 * opens the app's video picker, whose preview posts the chosen video as a VideoSelectEvent.
 */
public final class VideoPicker {

    public static final int PERMISSION_REQUEST = 121;
    private static final String PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;

    private VideoPicker() {
    }

    /** Without the permission it is asked for first. */
    public static void selectVideo(Activity activity, EasyPermissions.PermissionCallbacks callbacks) {
        // With the permission held the picker opens at once; otherwise EasyPermissions shows the
        // rationale and asks, and the answer reaches the screen's permission callbacks, not this
        // method.
        if (EasyPermissions.hasPermissions(activity, PERMISSION)) {
            pickVideo(activity);
        } else {
            EasyPermissions.requestPermissions(activity, activity.getString(com.quavavo.o2o.R.string.txt_album_permission_rationale),
                    PERMISSION_REQUEST, PERMISSION);
        }
    }

    /** Opens the video picker (the permission is held). */
    public static void pickVideo(Activity activity) {
        activity.startActivity(new Intent(activity, VideoPickActivity.class));
    }

    /** Back from the app's settings page: picks if the permission was granted there. */
    public static void onActivityResult(int requestCode, Activity activity, EasyPermissions.PermissionCallbacks callbacks) {
        // The permission is checked again instead of trusting the return, since the user can leave
        // the settings page without granting it.
        if (requestCode == PERMISSION_REQUEST && EasyPermissions.hasPermissions(activity, PERMISSION)) {
            pickVideo(activity);
        }
    }

    /** A refusal for good sends the user to the app's settings page, which answers under the same code. */
    public static void onPermissionsDenied(int requestCode, Activity activity) {
        // Only a permanent refusal shows the settings dialog; an ordinary refusal does nothing, so
        // the next selectVideo asks again.
        if (requestCode == PERMISSION_REQUEST
                && EasyPermissions.somePermissionPermanentlyDenied(activity, Collections.singletonList(PERMISSION))) {
            new AppSettingsDialog.Builder(activity)
                    .setRationale(com.quavavo.o2o.R.string.txt_album_permission_denied)
                    .setRequestCode(PERMISSION_REQUEST)
                    .build().show();
        }
    }
}
