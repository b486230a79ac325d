package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.KeyboardUtils2;

public class JiaBottomSheetDialog extends BottomSheetDialog {
    private boolean hideAllow = true;

    public JiaBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public JiaBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public JiaBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        // Closes the soft keyboard for the focused view before the window goes away.
        KeyboardUtils2.hideKeyboard(getWindow().getCurrentFocus());
        super.dismiss();
    }

    @Override
    public void hide() {
        // While hideAllow is false, hide() does nothing and the dialog stays shown; dismiss()
        // still closes it.
        if (hideAllow) {
            super.hide();
        }
    }

    /**
     * Pins the window to the bottom with a fixed height of screen height minus status bar, for
     * example 1920 - 72 = 1848 px; a computed 0 falls back to MATCH_PARENT.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int height = ScreenUtils2.getScreenHeight() - ScreenUtils2.getStatusBarHeight(getContext());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);
        getWindow().getAttributes();
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setHideAllow(boolean hideAllow) {
        this.hideAllow = hideAllow;
    }
}
