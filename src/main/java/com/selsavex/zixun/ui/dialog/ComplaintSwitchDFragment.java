/*
 * Shows the two choices as a single-choice alert with the current type checked, mapping type 2 to
 * the second row and anything else to the first. A tap closes the dialog and converts the row back
 * to 1 or 2. The listener is told only when the type changes.
 */
package com.selsavex.zixun.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quavavo.o2o.R;

/**
 * Lets the user switch the editor between a complaint (type 1) and a praise (type 2); the
 * current type is the checked one, and the listener hears the type picked.
 */
public class ComplaintSwitchDFragment extends DialogFragment {

    private static final String KEY_TYPE = "type";
    private OnTypeSelectedListener listener;

    public static ComplaintSwitchDFragment newInstance(Integer type) {
        ComplaintSwitchDFragment fragment = new ComplaintSwitchDFragment();
        Bundle args = new Bundle();
        // A null type falls back to complaint.
        args.putInt(KEY_TYPE, type == null ? 1 : type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int type = requireArguments().getInt(KEY_TYPE, 1);
        String[] items = {getString(R.string.txt_complaint), getString(R.string.txt_praise)};
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(items, type == 2 ? 1 : 0, (dialog, which) -> {
                    dialog.dismiss();
                    int picked = which == 1 ? 2 : 1;
                    // Re-picking the checked type only closes the dialog, and with no listener set
                    // the pick is dropped.
                    if (listener != null && picked != type) {
                        listener.onSelected(picked);
                    }
                })
                .create();
    }

    public interface OnTypeSelectedListener {
        void onSelected(int type);
    }
}
