package com.selsavex.zixun;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permissions (see {@link PermissionHelper2}) and the address selector, which asks for the
 * location first (request code {@link #REQUEST_ADDRESS}; the screen's @PermissionRequest(120) method
 * opens it once granted). A permission the user turned off for good is sent to the app's settings;
 * coming back from them with it granted opens the selector.
 */
public final class PermissionHelper {

    public static final int REQUEST_ADDRESS = 120;
    private static final String[] ADDRESS_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION};

    public interface PermissionCallbacks extends EasyPermissions.PermissionCallbacks {
    }

    private PermissionHelper() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    public static void requestPermissions(Fragment fragment, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(fragment, rationale, requestCode, permissions);
    }

    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, permissions);
    }

    public static <T extends Activity & AddressSelectorDialog.OnAddressSelectListener> void openAddressSelector(T activity, String cityArea) {
        if (hasPermissions(activity, ADDRESS_PERMISSIONS)) {
            startAddressSelector(activity, cityArea);
        } else {
            EasyPermissions.requestPermissions(activity, "选择地区需要获取您的位置", REQUEST_ADDRESS, ADDRESS_PERMISSIONS);
        }
    }

    public static <T extends Activity & AddressSelectorDialog.OnAddressSelectListener> void startAddressSelector(T activity, String cityArea) {
        AddressSelectorDialog.show(activity, activity);
    }

    public static void handleDenied(int requestCode, Activity activity) {
        if (requestCode == REQUEST_ADDRESS && EasyPermissions.somePermissionPermanentlyDenied(activity,
                Collections.singletonList(ADDRESS_PERMISSIONS[0]))) {
            new AppSettingsDialog.Builder(activity).build().show();
        }
    }

    public static <T extends Activity & AddressSelectorDialog.OnAddressSelectListener> void handleActivityResult(int requestCode, T activity, String cityArea) {
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE && hasPermissions(activity, ADDRESS_PERMISSIONS)) {
            startAddressSelector(activity, cityArea);
        }
    }
}
