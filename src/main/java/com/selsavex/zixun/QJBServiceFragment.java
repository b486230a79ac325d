/*
 * Inflates the guarantee dialog and wires its two buttons. Apply starts the application screen,
 * from an intent built with a null second argument, and then dismisses the dialog. Close only
 * dismisses it. Nothing is kept between showings, because the listeners are set on each newly
 * inflated view.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quavavo.o2o.R;
import com.selsavex.zixun.ui.user.ApplyQjbServiceActivity;

/**
 * The dialog that presents the decoration guarantee (齐家保) on the find-decoration pages: apply
 * opens the application form, close dismisses it.
 */
public class QJBServiceFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qjb_service, container, false);
        view.findViewById(R.id.tv_qjb_apply).setOnClickListener(v -> {
            startActivity(ApplyQjbServiceActivity.Companion.createIntent(getContext(), null));
            dismiss();
        });
        view.findViewById(R.id.tv_qjb_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
