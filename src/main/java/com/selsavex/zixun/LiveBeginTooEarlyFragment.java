/*
 * A dialog with two buttons and no other way out. Either button closes it and posts an
 * InvitationEvent carrying 1 or 2 on EventBus2.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quavavo.o2o.R;

/**
 * The host opened the live room before its start time: the host waits for it (an invitation
 * status of 1) or leaves the room (2).
 */
public class LiveBeginTooEarlyFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title bar must be dropped before the content is set. getDialog is null when the
            // fragment is shown as a plain fragment.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // It is not cancelable, so back presses and outside taps leave it open and only the
        // buttons answer.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_live_begin_early, container, false);
        view.findViewById(R.id.tv_start).setOnClickListener(v -> answer(1));
        view.findViewById(R.id.tv_leave).setOnClickListener(v -> answer(2));
        return view;
    }

    private void answer(int type) {
        dismiss();
        EventBus2.getDefault().post(new InvitationEvent(type));
    }
}
