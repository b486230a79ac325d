package com.joker.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.joker.api.wrapper.AnnotationWrapper;
import com.joker.api.wrapper.ListenerWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Permissions4M (runtime permission library, not on Maven Central), written from its
 * callers. A request names permissions and their request codes; each permission already held is
 * reported granted at once, one whose rationale is due (and the request not forced) is reported to
 * permissionRationale, the rest are asked from the system through the activity or fragment. The
 * host hands the system's answer to onRequestPermissionsResult, which reports granted or denied and,
 * on a denial, hands the app-settings page intent to the page listener. Requests made without a
 * listener report to the host's generated "$$PermissionsProxy" class.
 */
public final class Permissions4M {
    private static final Map<Integer, Request> PENDING = new HashMap<>();

    private Permissions4M() {
    }

    public static Request get(Activity activity) {
        return new Request(activity);
    }

    public static Request get(android.support.v4.app.Fragment fragment) {
        return new Request(fragment);
    }

    public static Request get(androidx.fragment.app.Fragment fragment) {
        return new Request(fragment);
    }

    /** Asks for one permission for the host, reporting through its proxy. */
    public static void requestPermission(Object host, String permission, int requestCode) {
        new Request(host).requestPermissions(permission).requestCodes(requestCode).request();
    }

    /** Hands the system's answer to a request to the request that asked. */
    public static void onRequestPermissionsResult(Object host, int requestCode, int[] grantResults) {
        Request request = PENDING.remove(requestCode);
        if (request == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            request.granted(requestCode);
        } else {
            request.denied(requestCode);
        }
    }

    /** One permission request, built up by its setters and sent by request(). */
    public static final class Request {
        private final Object host;
        private String[] permissions = new String[0];
        private int[] codes = new int[0];
        private boolean force;
        private boolean onRationale;
        private int pageType;
        private ListenerWrapper.PermissionRequestListener listener;
        private ListenerWrapper.PermissionPageListener pageListener;

        Request(Object host) {
            this.host = host;
        }

        public Request requestForce(boolean force) {
            this.force = force;
            return this;
        }

        public Request requestOnRationale() {
            this.onRationale = true;
            return this;
        }

        public Request requestPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request requestCodes(int... codes) {
            this.codes = codes;
            return this;
        }

        public Request requestListener(ListenerWrapper.PermissionRequestListener listener) {
            this.listener = listener;
            return this;
        }

        public Request requestPageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Request requestPage(ListenerWrapper.PermissionPageListener listener) {
            this.pageListener = listener;
            return this;
        }

        public void request() {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int code = i < codes.length ? codes[i] : codes.length > 0 ? codes[codes.length - 1] : 0;
                if (ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED) {
                    granted(code);
                } else if (!force && !onRationale && shouldShowRationale(permission)) {
                    rationale(code);
                } else {
                    PENDING.put(code, this);
                    ask(permission, code);
                }
            }
        }

        private Context context() {
            if (host instanceof Activity) {
                return (Activity) host;
            }
            if (host instanceof android.support.v4.app.Fragment) {
                return ((android.support.v4.app.Fragment) host).getActivity();
            }
            return ((androidx.fragment.app.Fragment) host).requireActivity();
        }

        private boolean shouldShowRationale(String permission) {
            if (host instanceof android.support.v4.app.Fragment) {
                return ((android.support.v4.app.Fragment) host).shouldShowRequestPermissionRationale(permission);
            }
            if (host instanceof androidx.fragment.app.Fragment) {
                return ((androidx.fragment.app.Fragment) host).shouldShowRequestPermissionRationale(permission);
            }
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, permission);
        }

        @SuppressWarnings("deprecation")
        private void ask(String permission, int code) {
            if (host instanceof android.support.v4.app.Fragment) {
                ((android.support.v4.app.Fragment) host).requestPermissions(new String[]{permission}, code);
            } else if (host instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) host).requestPermissions(new String[]{permission}, code);
            } else {
                ActivityCompat.requestPermissions((Activity) host, new String[]{permission}, code);
            }
        }

        void granted(int code) {
            if (listener != null) {
                listener.permissionGranted(code);
            } else if (proxy() != null) {
                proxy().granted(host, code);
            }
        }

        void denied(int code) {
            if (listener != null) {
                listener.permissionDenied(code);
            } else if (proxy() != null) {
                proxy().denied(host, code);
            }
            Intent page = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context().getPackageName(), null));
            if (pageListener != null) {
                pageListener.pageIntent(code, page);
            } else if (listener == null && proxy() != null) {
                proxy().intent(host, code, page);
            }
        }

        private void rationale(int code) {
            if (listener != null) {
                listener.permissionRationale(code);
            } else if (proxy() != null && !proxy().customRationale(host, code)) {
                proxy().rationale(host, code);
            }
        }

        @SuppressWarnings("unchecked")
        private AnnotationWrapper.PermissionsProxy<Object> proxy() {
            try {
                Class<?> c = Class.forName(host.getClass().getName() + "$$PermissionsProxy");
                return (AnnotationWrapper.PermissionsProxy<Object>) c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }
}
