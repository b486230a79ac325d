package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Tencent QQ Connect SDK (sign-in/share SDK, not on Maven Central). Sign-in and sharing need the QQ app
 * or Tencent's server, neither of which is here: each request reports that through onError (code
 * -6, "not available") and no session is ever opened.
 */
public class Tencent {
    static final int NOT_AVAILABLE = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static int notAvailable(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(NOT_AVAILABLE, "QQ is not available", null));
        }
        return NOT_AVAILABLE;
    }

    public String getAppId() { return appId; }

    public boolean isSessionValid() { return false; }

    public int login(Activity activity, String scope, IUiListener listener) { return notAvailable(listener); }

    public int login(androidx.fragment.app.Fragment fragment, String scope, IUiListener listener) { return notAvailable(listener); }

    public int login(android.support.v4.app.Fragment fragment, String scope, IUiListener listener) { return notAvailable(listener); }

    public void logout(Context context) { }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) { notAvailable(listener); }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) { notAvailable(listener); }
}
