/*
 * A bottom-anchored, full-width dialog with no title. Back and outside taps can't dismiss it, so
 * the only way out is to pick one of the two orientations.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quavavo.o2o.R;

/**
 * Before the host's live starts: the host picks a portrait or a landscape picture, which the
 * host's room then goes live with (1 is landscape).
 */
public class LiveOrientationFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Because the dialog is not cancelable, it closes only through choose.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_live_orientation, container, false);
        view.findViewById(R.id.tv_portrait).setOnClickListener(v -> choose(0));
        view.findViewById(R.id.tv_landscape).setOnClickListener(v -> choose(1));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity and width are set in onStart, once the dialog has its content. They are skipped
        // when the fragment runs without a dialog.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Dismisses first, then passes the choice (0 or 1) to the activity, but only when the activity
     * is a LiveRoomView. Any other host receives nothing.
     */
    private void choose(int direction) {
        dismiss();
        if (getActivity() instanceof LiveRoomView) {
            ((LiveRoomView) getActivity()).onPraiseCountChanged(direction);
        }
    }
}
