/*
 * Runnable base whose final run looks up the weakly held activity and passes it, possibly null, to
 * execute; by default execute calls onRun, and subclasses override either hook. Arguments live in
 * a Bundle exposed under two names, which setArguments points at the same bundle.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * A Runnable posted on behalf of an activity: it holds the activity weakly, carries its arguments
 * in {@link #keys}, and runs {@link #execute} with the activity, or with null once it is gone.
 * The newer base screens name the same things extrasBundle (getExtrasBundle) and onRun.
 */
public abstract class ActivityRunnable<T extends Activity> implements Runnable {

    private final WeakReference<T> mActivity;
    public Bundle keys = new Bundle();
    protected Bundle extrasBundle = keys;

    public ActivityRunnable(T activity) {
        mActivity = new WeakReference<>(activity);
    }

    public void setArguments(Bundle arguments) {
        // Both fields are set together so getArguments and getExtrasBundle return the same Bundle
        // afterwards.
        keys = arguments;
        extrasBundle = arguments;
    }

    public Bundle getArguments() {
        return keys;
    }

    public Bundle getExtrasBundle() {
        return extrasBundle;
    }

    @Override
    public final void run() {
        execute(mActivity.get());
    }

    public void execute(T activity) {
        onRun(activity);
    }

    public void onRun(T activity) {
    }
}
