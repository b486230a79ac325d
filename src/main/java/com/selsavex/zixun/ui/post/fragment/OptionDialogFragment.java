package com.selsavex.zixun.ui.post.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

/**
 * Bottom sheet of post actions; with only_delete set, the primary action and its divider are
 * hidden.
 */
@NBSInstrumented
public class OptionDialogFragment extends DialogFragment implements View.OnClickListener {
    private OptionListener listener;
    private boolean onlyDelete;

    public static OptionDialogFragment newInstance(OptionListener listener) {
        OptionDialogFragment optionDialogFragment = new OptionDialogFragment();
        optionDialogFragment.setListener(listener);
        return optionDialogFragment;
    }

    /**
     * The flag goes into the arguments bundle so it is read again in onAttach when the fragment
     * is attached.
     */
    public static OptionDialogFragment newInstance(OptionListener listener, boolean onlyDelete) {
        OptionDialogFragment optionDialogFragment = newInstance(listener);
        Bundle args = new Bundle();
        args.putBoolean("only_delete", onlyDelete);
        optionDialogFragment.setArguments(args);
        return optionDialogFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // text_view3 has no case here, so tapping it only closes the dialog.
        switch (v.getId()) {
            case R.id.text_view1:
                // listener is set only through newInstance/setListener, so a dialog rebuilt
                // without it skips these calls.
                if (listener != null) listener.onPrimaryAction();
                break;
            case R.id.text_view2:
                if (listener != null) listener.onSecondaryAction();
                break;
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Defaults to showing both actions when no arguments were given.
            onlyDelete = getArguments().getBoolean("only_delete", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_draft_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!onlyDelete) {
            view.findViewById(R.id.text_view1).setOnClickListener(this);
        } else {
            view.findViewById(R.id.text_view1).setVisibility(View.GONE);
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        view.findViewById(R.id.text_view2).setOnClickListener(this);
        view.findViewById(R.id.text_view3).setOnClickListener(this);
    }

    public interface OptionListener {

        void onPrimaryAction();

        void onSecondaryAction();
    }
}
