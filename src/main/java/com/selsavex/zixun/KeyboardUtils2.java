/*
 * Static helpers over InputMethodManager. Hiding goes through one method that closes the keyboard
 * for a view's window, and the activity form chooses that view first. Showing asks for focus
 * before opening the keyboard. The other names only forward to these.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view or for the focused view of an activity.
 */
public final class KeyboardUtils2 {
    private KeyboardUtils2() {
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // The window token, not the view itself, tells the manager which window's keyboard to
        // close, so any view of that window would do.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still carries the activity's window token.
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyBoardFromActivity(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyBoard(View view) {
        hideKeyboard(view);
    }

    /** Focuses the view and opens the keyboard for it. */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // The manager opens the keyboard only for a view that has focus, so focus comes first.
        requestFocus(view);
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(Context context, View view) {
        showSoftInput(view);
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(view);
    }

    public static void requestFocus(View view) {
        if (view != null) {
            // A view that is not focusable in touch mode refuses focus while the screen is being
            // touched.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }
}
