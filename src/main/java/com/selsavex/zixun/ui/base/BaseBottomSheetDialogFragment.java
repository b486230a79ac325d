package com.selsavex.zixun.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.selsavex.zixun.widget.JiaBottomSheetDialog;

/**
 * Dialog fragment whose dialog is always a JiaBottomSheetDialog built with the fragment's context
 * and theme.
 */
public class BaseBottomSheetDialogFragment extends AppCompatDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new JiaBottomSheetDialog(getContext(), getTheme());
    }
}
