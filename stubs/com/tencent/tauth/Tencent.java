package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.open.utils.Util;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Tencent's QQ Connect SDK (QQ login through the QQ app and Tencent's server):
 * there is no QQ here, so no session becomes valid and a login is cancelled.
 */
public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    /**
     * Unlike the QQ Connect SDK, which opens QQ or a web sign-in, no login starts here: the
     * listener's onCancel runs at once, before login returns -1.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
        return -1;
    }

    public int login(androidx.fragment.app.Fragment fragment, String scope, IUiListener listener) {
        listener.onCancel();
        return -1;
    }

    public int login(android.support.v4.app.Fragment fragment, String scope, IUiListener listener) {
        listener.onCancel();
        return -1;
    }

    public void logout(Context context) {
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** A share goes to the QQ app; without it the listener gets an error at once. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, listener);
    }

    /**
     * When the check passes, nothing is shared and the listener gets no callback at all.
     */
    private void share(Activity activity, IUiListener listener) {
        if (!Util.isMobileQQSupportShare(activity) && listener != null) {
            listener.onError(new UiError(-6, "QQ is not installed", null));
        }
    }
}
