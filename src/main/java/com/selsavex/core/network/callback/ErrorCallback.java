/*
 * Rx error consumer that optionally toasts the failure's message through the app context and then
 * hands subclasses an Error: an Error is passed as is, anything else is wrapped with its message
 * and cause.
 */
package com.selsavex.core.network.callback;

import android.text.TextUtils;
import android.widget.Toast;

import com.selsavex.zixun.AppContext;

import io.reactivex.functions.Consumer;

/**
 * The error half of a request's subscription: the failure reaches onError as an Error carrying
 * its message; with showFailMsg the message is also shown to the user.
 */
public abstract class ErrorCallback implements Consumer<Throwable> {
    private final boolean showFailMsg;

    public ErrorCallback() {
        this(false);
    }

    public ErrorCallback(boolean showFailMsg) {
        this.showFailMsg = showFailMsg;
    }

    @Override
    public final void accept(Throwable throwable) {
        // No toast for a null or empty message, even with showFailMsg set.
        if (showFailMsg && !TextUtils.isEmpty(throwable.getMessage())) {
            Toast.makeText(AppContext.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // accept is final, so the toast and the wrapping always happen before onError.
        onError(throwable instanceof Error ? (Error) throwable : new Error(throwable.getMessage(), throwable));
    }

    public abstract void onError(Error error);
}
