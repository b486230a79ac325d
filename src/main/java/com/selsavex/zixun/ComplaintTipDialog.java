/*
 * Builds a one-button notice whose message depends on a type kept in the fragment's arguments, so
 * the choice survives the dialog being recreated.
 */
package com.selsavex.zixun;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quavavo.o2o.R;

/**
 * Tells the user there is nothing to write a complaint (type 1) or a praise (type 2) about yet:
 * only a shop the user has an order with can be named.
 */
public class ComplaintTipDialog extends DialogFragment {

    private static final String KEY_TYPE = "type";

    public static ComplaintTipDialog create(int type) {
        ComplaintTipDialog dialog = new ComplaintTipDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Another name for create; it stores the type in the same way.
     */
    public static ComplaintTipDialog newInstance(int type) {
        return create(type);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing type reads as 1, and any value other than 2 (say 0 or 3) shows the complaint
        // message.
        int type = requireArguments().getInt(KEY_TYPE, 1);
        return new AlertDialog.Builder(requireContext())
                .setMessage(type == 2 ? R.string.txt_complaint_tip_no_praise_object : R.string.txt_complaint_tip_no_complaint_object)
                .setPositiveButton(R.string.txt_complaint_tip_known, null)
                .create();
    }
}
