/*
 * Process-wide singleton list of open activities in the order they were pushed; add and remove are
 * aliases of push and pop. Every access locks the instance, so callers on different threads see a
 * consistent list. Lookups scan from the newest end, so the most recently pushed match wins.
 */
package com.selsavex.zixun;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The zixun screens that are open, oldest first: a screen adds itself when it is made and removes
 * itself when it is destroyed.
 */
public final class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        // Removing first keeps each activity in the list at most once and moves a re-pushed one to
        // the top; pushing A, B, A leaves B, A.
        activities.remove(activity);
        activities.add(activity);
    }

    public void add(Activity activity) {
        push(activity);
    }

    public synchronized void pop(Activity activity) {
        activities.remove(activity);
    }

    public void remove(Activity activity) {
        pop(activity);
    }

    /** The screen opened last that is still open, or null. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The newest open screen of the class, or null. */
    public synchronized <T extends Activity> T getActivity(Class<T> type) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (type.isInstance(activities.get(i))) {
                return type.cast(activities.get(i));
            }
        }
        return null;
    }
}
