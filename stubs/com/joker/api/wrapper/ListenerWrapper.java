package com.joker.api.wrapper;

import android.content.Intent;

/** Stand-in for Permissions4M's listener types (runtime permission library, not on Maven Central). */
public interface ListenerWrapper {

    interface PermissionRequestListener {
        void permissionGranted(int requestCode);

        void permissionDenied(int requestCode);

        void permissionRationale(int requestCode);
    }

    interface PermissionPageListener {
        void pageIntent(int requestCode, Intent intent);
    }
}
