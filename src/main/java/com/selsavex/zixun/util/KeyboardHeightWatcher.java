package com.selsavex.zixun.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Reports changes in keyboard visibility, and calls the listener only when the state flips, not on
 * every layout pass.
 */
public class KeyboardHeightWatcher {
    private KeyboardStateListener listener;
    private boolean keyboardShown = false;


    public void watchActivityLayout(final Activity activity) {
        watchLayout(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * The listener is never removed, so it lives as long as the view tree does.
     */
    public KeyboardHeightWatcher watchLayout(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                // The height the window lost is taken as the keyboard, e.g. 1920 - 1100 = 820
                // pixels.
                int height = view.getRootView().getHeight() - (rect.bottom - rect.top);
                int actualKeyboardHeight = 0;
                if (hasSoftNavigationBar(view.getContext())) {
                    // A gap of 100 pixels, plus the navigation bar height when there is one,
                    // counts as bars and not as a keyboard.
                    actualKeyboardHeight = 100 + getNavigationBarHeight(view.getContext(), view.getContext().getResources().getConfiguration().orientation);
                } else {
                    actualKeyboardHeight = 100;
                }

                if (height > actualKeyboardHeight) {
                    if (!keyboardShown) {
                        keyboardShown = true;
                        if (listener != null) {
                            listener.onKeyboardStateChanged(true);
                        }
                    }
                } else {
                    if (keyboardShown) {
                        keyboardShown = false;
                        if (listener != null) {
                            listener.onKeyboardStateChanged(false);
                        }
                    }
                }
            }
        });
        return this;
    }

    public KeyboardHeightWatcher setListener(KeyboardStateListener listener) {
        this.listener = listener;
        return this;
    }

    private boolean hasSoftNavigationBar(Context context) {
        boolean hasSoftwareKeys;
        Resources resources = context.getResources();
        // Uses the system resource when it exists; otherwise the device is assumed to have soft
        // keys only if it has neither a menu key nor a back key.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasSoftwareKeys = resources.getBoolean(id);
        } else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            hasSoftwareKeys = !hasMenuKey && !hasBackKey;
        }
        return hasSoftwareKeys;
    }

    public void toggleKeyboard(Activity activity
    ) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns 0 when the system provides no such dimension.
     */
    private int getNavigationBarHeight(Context context, int orientation) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(
                orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape",
                "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean shown);
    }
}
