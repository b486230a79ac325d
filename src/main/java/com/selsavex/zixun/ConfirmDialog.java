/*
 * Shows a dialog with no title, using content, cancel and confirm texts taken from its arguments.
 * The listener is set separately and held only in a field. Each button dismisses the dialog first
 * and then tells the listener, if one is set.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quavavo.o2o.R;

/**
 * A question with a cancel and a confirm button; the listener hears which one was tapped, and the
 * dialog closes either way.
 */
public class ConfirmDialog extends DialogFragment {

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    private static final String CONTENT = "content";
    private static final String CANCEL = "cancel";
    private static final String SURE = "sure";

    /**
     * Not kept in the arguments, so a dialog that the framework rebuilds has no listener, and its
     * buttons only close it.
     */
    private ConfirmDialogListener listener;

    /**
     * The texts go into the arguments bundle so they are still there when the fragment is
     * recreated.
     */
    public static ConfirmDialog build(String content, String cancelText, String sureText) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(CONTENT, content);
        args.putString(CANCEL, cancelText);
        args.putString(SURE, sureText);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title has to be removed before the dialog's content is set, and the fragment
            // sets that content only after this method returns.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_live_confirm, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_content)).setText(args.getString(CONTENT));
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setText(args.getString(CANCEL));
        cancel.setOnClickListener(v -> {
            // Dismissing before the callback means the listener runs with the dialog already
            // closing, whatever the listener does next.
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        TextView sure = view.findViewById(R.id.tv_sure);
        sure.setText(args.getString(SURE));
        sure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        return view;
    }
}
