package com.selsavex.zixun;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quavavo.o2o.R;

/**
 * The notices the decoration home shows in a dialog, by type: 1, complaints cannot be written now
 * (no decoration company of the user's to complain about, or the check failed).
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static DialogFragment createDialog(int type) {
        NoticeDialog dialog = new NoticeDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    public static class NoticeDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.zx_complaint_unavailable)
                    .setPositiveButton(R.string.zx_dialog_ok, null)
                    .create();
        }
    }
}
