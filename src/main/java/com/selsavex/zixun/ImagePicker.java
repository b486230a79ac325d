/*
 * Two paths lead to the picker: pickImages opens it at once when read-storage is held, and
 * otherwise EasyPermissions asks and the grant comes back to the screen under PERMISSION_REQUEST.
 * After a permanent refusal onPermissionsDenied shows the settings dialog under the same code, and
 * onActivityResult, called from the screen's own onActivityResult, opens the picker if the
 * permission is now held. maxCount is static, so the limit set by the last pickImages call also
 * applies to any later pickImage call from any screen.
 */
package com.selsavex.zixun;

import android.Manifest;
import android.app.Activity;

import com.selsavex.zixun.ui.ImagePickActivity;

import java.util.Collections;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Picks pictures from the album for a screen: asks for the storage permission (request
 * {@link #PERMISSION_REQUEST}, the code the screen's @AfterPermissionGranted method names), then
 * opens the app's picker; the picked paths come back to the screen under {@link #PICK_REQUEST}
 * as "urlList".
 */
public final class ImagePicker {

    /**
     * Used by both the permission request and the settings dialog, so a result under this code can
     * come from either.
     */
    public static final int PERMISSION_REQUEST = 120;
    public static final int PICK_REQUEST = 1000;
    private static final String PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;

    /** How many pictures the next picker may return. */
    private static int maxCount = 9;

    private ImagePicker() {
    }

    /** Up to maxCount pictures; without the permission it is asked for first. */
    public static void pickImages(Activity activity, EasyPermissions.PermissionCallbacks callbacks, int maxCount) {
        // Stored before the permission check so the limit is still there when pickImage runs after
        // the permission round trip.
        ImagePicker.maxCount = maxCount;
        if (EasyPermissions.hasPermissions(activity, PERMISSION)) {
            pickImage(activity);
        } else {
            EasyPermissions.requestPermissions(activity, activity.getString(com.quavavo.o2o.R.string.txt_album_permission_rationale),
                    PERMISSION_REQUEST, PERMISSION);
        }
    }

    /** Opens the picker (the permission is held). */
    public static void pickImage(Activity activity) {
        activity.startActivityForResult(ImagePickActivity.createIntent(activity, ImagePickActivity.buildParamsString(maxCount)), PICK_REQUEST);
    }

    /** Back from the app's settings page: picks if the permission was granted there. */
    public static void onActivityResult(int requestCode, Activity activity, EasyPermissions.PermissionCallbacks callbacks) {
        // The permission is checked again rather than trusting the result, since coming back from
        // the settings page does not itself say whether it was granted.
        if (requestCode == PERMISSION_REQUEST && EasyPermissions.hasPermissions(activity, PERMISSION)) {
            pickImage(activity);
        }
    }

    /** A refusal for good sends the user to the app's settings page, which answers under the same code. */
    public static void onPermissionsDenied(int requestCode, Activity activity) {
        // A plain refusal does nothing here; only a permanent refusal of this one permission leads
        // to the settings dialog.
        if (requestCode == PERMISSION_REQUEST
                && EasyPermissions.somePermissionPermanentlyDenied(activity, Collections.singletonList(PERMISSION))) {
            new AppSettingsDialog.Builder(activity)
                    .setRationale(com.quavavo.o2o.R.string.txt_album_permission_denied)
                    .setRequestCode(PERMISSION_REQUEST)
                    .build().show();
        }
    }
}
