package com.selsavex.zixun;

import android.widget.Toast;

/** Short toasts with the application context. */
public final class ToastUtils3 {

    private ToastUtils3() {
    }

    public static void show(String message) {
        Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
