package com.selsavex.zixun.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

public class KeyboardUtils {
    public static void showKeyboardDelayed(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        try {
            // Waits 500 ms, giving the view time to be laid out and focused; the timer is
            // cancelled after it fires once to end its thread.
            final Timer timer = new Timer();
            final Activity finalActivity = activity;
            final View finalView = view;
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager manager = (InputMethodManager) finalActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Runs on the timer thread, not the UI thread.
                    manager.showSoftInput(finalView, 0);
                    timer.cancel();
                }
            };
            timer.schedule(task, 500);
        } catch (RuntimeException ig) {
            // ignored
        }
    }

    public static void showKeyboard(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        try {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(view, 0);
        } catch (RuntimeException ig) {
            // ignored
        }

    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null == imm) {
                return;
            }
            // Does nothing when no view has focus, because then there is no window token to hide
            // the keyboard from.
            if (null != activity.getCurrentFocus()) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (RuntimeException ig) {
            // ignored
        }
    }

    public static void hideKeyboardForView(View view) {
        if (null == view) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
