/*
 * Opens the address selector behind the coarse-location permission. openAddressSelector opens it
 * at once when the permission is held, or asks for it with code 120. handleDenied, called from the
 * denial callback, sends a permanently denied request to the app settings. handleActivityResult,
 * called on return from there, opens the selector if the permission is now granted.
 */
package com.selsavex.zixun;

import android.Manifest;
import android.app.Activity;

import java.util.Collections;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The address selector, which asks for the location first (request code {@link #REQUEST_ADDRESS};
 * the screen's @PermissionRequest(120) method opens it once granted; runtime permissions are
 * {@link PermissionHelper2}'s). A permission the user turned off for good is sent to the app's
 * settings; coming back from them with it granted opens the selector.
 */
public final class PermissionHelper {

    public static final int REQUEST_ADDRESS = 120;
    private static final String[] ADDRESS_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION};

    private PermissionHelper() {
    }

    /**
     * T must be both the activity and the selection listener, because the same object is passed to
     * the selector twice.
     */
    public static <T extends Activity & AddressSelectorDialog.OnAddressSelectListener> void openAddressSelector(T activity, String cityArea) {
        if (PermissionHelper2.hasPermissions(activity, ADDRESS_PERMISSIONS)) {
            startAddressSelector(activity, cityArea);
        } else {
            EasyPermissions.requestPermissions(activity, "选择地区需要获取您的位置", REQUEST_ADDRESS, ADDRESS_PERMISSIONS);
        }
    }

    public static <T extends Activity & AddressSelectorDialog.OnAddressSelectListener> void startAddressSelector(T activity, String cityArea) {
        AddressSelectorDialog.show(activity, activity);
    }

    public static void handleDenied(int requestCode, Activity activity) {
        // Other codes, or an ordinary denial that the system can still ask about again, do nothing
        // here.
        if (requestCode == REQUEST_ADDRESS && EasyPermissions.somePermissionPermanentlyDenied(activity,
                Collections.singletonList(ADDRESS_PERMISSIONS[0]))) {
            new AppSettingsDialog.Builder(activity).build().show();
        }
    }

    public static <T extends Activity & AddressSelectorDialog.OnAddressSelectListener> void handleActivityResult(int requestCode, T activity, String cityArea) {
        // The user may come back from settings without granting, so the permission is checked
        // again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE && PermissionHelper2.hasPermissions(activity, ADDRESS_PERMISSIONS)) {
            startAddressSelector(activity, cityArea);
        }
    }
}
