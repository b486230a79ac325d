package com.selsavex.zixun.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.ViewGroup;

import com.selsavex.core.utils.ScreenUtils;

/**
 * Bottom sheet dialog sized to the screen height minus the status bar.
 */
public class JiaBottomSheetDialog extends BottomSheetDialog {

    public JiaBottomSheetDialog(Context context) {
        super(context);
    }

    public JiaBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    protected JiaBottomSheetDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int h = ScreenUtils.getScreenHeight();
        final int statusHeight = ScreenUtils.getStatusBarHeight(getContext());

        int realH = h - statusHeight;

        // A difference of zero falls back to MATCH_PARENT instead of a zero-height window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, realH == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : realH);
        getWindow().setGravity(Gravity.BOTTOM);
    }

}
