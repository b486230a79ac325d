package com.selsavex.zixun;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * A task posted for an activity that holds the activity weakly, so a pending post does not keep a
 * finished activity alive; execute gets null once the activity is gone. Arguments travel in keys.
 */
public abstract class ActivityRunnable<T extends Activity> implements Runnable {
    private final WeakReference<T> activity;
    protected Bundle keys = new Bundle();

    public ActivityRunnable(T activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setArguments(Bundle arguments) {
        keys = arguments == null ? new Bundle() : arguments;
    }

    public Bundle getArguments() {
        return keys;
    }

    @Override
    public final void run() {
        execute(activity.get());
    }

    public abstract void execute(T activity);
}
