package com.selsavex.zixun;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * A Runnable posted on behalf of an activity: it holds the activity weakly, carries its arguments
 * in {@link #keys}, and runs {@link #execute} with the activity, or with null once it is gone.
 */
public abstract class ActivityRunnable<T extends Activity> implements Runnable {

    private final WeakReference<T> mActivity;
    public Bundle keys = new Bundle();

    public ActivityRunnable(T activity) {
        mActivity = new WeakReference<>(activity);
    }

    public void setArguments(Bundle arguments) {
        keys = arguments;
    }

    public Bundle getArguments() {
        return keys;
    }

    @Override
    public final void run() {
        execute(mActivity.get());
    }

    public abstract void execute(T activity);
}
