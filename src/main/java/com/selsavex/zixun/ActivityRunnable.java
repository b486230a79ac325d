package com.selsavex.zixun;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * A task posted for an activity that holds the activity weakly, so a pending post does not keep a
 * finished activity alive; the task gets null once the activity is gone. Its arguments travel in
 * one Bundle, named keys (getArguments) in the older base screens and extrasBundle
 * (getExtrasBundle) in the newer ones, as is the task's body: execute or onRun.
 */
public abstract class ActivityRunnable<T extends Activity> implements Runnable {
    private final WeakReference<T> activity;
    protected Bundle keys = new Bundle();
    protected Bundle extrasBundle = keys;

    public ActivityRunnable(T activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setArguments(Bundle arguments) {
        keys = arguments == null ? new Bundle() : arguments;
        extrasBundle = keys;
    }

    public Bundle getArguments() {
        return keys;
    }

    public Bundle getExtrasBundle() {
        return extrasBundle;
    }

    @Override
    public final void run() {
        execute(activity.get());
    }

    public void execute(T activity) {
        onRun(activity);
    }

    public void onRun(T activity) {
    }
}
