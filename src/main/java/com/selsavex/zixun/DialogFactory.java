/*
 * Builds notice dialogs as DialogFragments. The type goes into the arguments bundle, and
 * NoticeDialog reads it back when it builds its AlertDialog. Any type other than 2 shows the
 * complaint notice.
 */
package com.selsavex.zixun;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quavavo.o2o.R;

/**
 * The notices the decoration home shows in a dialog, by type: 1, complaints cannot be written now
 * (no decoration company of the user's to complain about, or the check failed); 2, the house's
 * details cannot be changed.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static DialogFragment createDialog(int type) {
        NoticeDialog dialog = new NoticeDialog();
        Bundle args = new Bundle();
        // The type is kept in the arguments rather than a field, because a fragment the system
        // recreates keeps only its arguments.
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    /** 2: the house's details are confirmed by its decoration company and cannot be changed here. */
    public static final class UneditableDialogs {
        private UneditableDialogs() {
        }

        public static DialogFragment create() {
            return createDialog(2);
        }
    }

    public static class NoticeDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Missing arguments or a missing key default to 1. For example, createDialog(5) and a
            // bare NoticeDialog both show the complaint message.
            int type = getArguments() == null ? 1 : getArguments().getInt("type", 1);
            return new AlertDialog.Builder(requireContext())
                    .setMessage(type == 2 ? R.string.house_info_uneditable : R.string.zx_complaint_unavailable)
                    .setPositiveButton(R.string.zx_dialog_ok, null)
                    .create();
        }
    }
}
