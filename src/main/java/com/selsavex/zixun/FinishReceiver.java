/*
 * A broadcast receiver that passes any broadcast on to its listener, which closes the page.
 */
package com.selsavex.zixun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A broadcast that closes the page listening to it. */
public class FinishReceiver extends BroadcastReceiver {

    private OnFinishPageListener mListener;

    public void setListener(OnFinishPageListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that arrives before setListener, or after it is cleared, is ignored.
        if (mListener != null) {
            mListener.onFinishPage();
        }
    }

    public interface OnFinishPageListener {
        void onFinishPage();
    }
}
