package com.joker.api.wrapper;

import android.content.Intent;

/**
 * Stand-in for Permissions4M's annotation route (runtime permission library, not on Maven Central):
 * a class's generated "Name$$PermissionsProxy" receives the results of requests made without a listener.
 */
public interface AnnotationWrapper {

    interface PermissionsProxy<T> {
        void startSyncRequestPermissionsMethod(T object);

        void granted(T object, int requestCode);

        void denied(T object, int requestCode);

        void rationale(T object, int requestCode);

        boolean customRationale(T object, int requestCode);

        void intent(T object, int requestCode, Intent intent);
    }
}
