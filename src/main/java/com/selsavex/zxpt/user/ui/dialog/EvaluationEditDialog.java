package com.selsavex.zxpt.user.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavex.zxpt.user.R;

@Instrumented
public class EvaluationEditDialog extends BottomSheetDialogFragment implements View.OnClickListener {


    /**
     * Builds the dialog with the "show_edit" flag in its arguments, so the flag survives fragment
     * recreation; onCreateDialog reads it back and defaults to true when absent.
     */
    public static EvaluationEditDialog newInstance(boolean showEdit) {

        Bundle args = new Bundle();
        args.putBoolean("show_edit", showEdit);
        EvaluationEditDialog fragment = new EvaluationEditDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Callbacks for the two actions; either may be unset, in which case a click only dismisses the
     * dialog.
     */
    public interface OnViewClickListener {

        void onEdit();

        void onDelete();
    }

    private OnViewClickListener onViewClickListener;


    /**
     * Every click dismisses, including tv_dismiss, which has no callback of its own; the listener
     * runs before dismiss().
     */
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.ly_edit) {
            if (onViewClickListener != null) {
                onViewClickListener.onEdit();
            }

        } else if (i == R.id.tv_delete) {
            if (onViewClickListener != null) {
                onViewClickListener.onDelete();
            }

        }
        dismiss();
        MethodInfo.onClickEventEnd();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startCreateFragment(this.getActivity(), this);
        super.onCreate(savedInstanceState);
        ActivityInfo.endCreateFragment(this.getActivity(), this);

    }

    /**
     * The edit row and its divider are hidden together when showEdit is false, leaving only delete
     * and dismiss.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        boolean showEdit = getArguments().getBoolean("show_edit", true);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDialogStyle);
        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The sheet is measured only once it is shown, so the peek height is set here to
                // the full content height and the state forced to expanded; otherwise the sheet
                // could open partly collapsed.
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(bottomSheet.getMeasuredHeight());
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // The view is inflated with a null parent, so layout params come from the dialog's content
        // container rather than a root.
        View view = XMLParseInstrumentation.inflate(LayoutInflater.from(getContext()), R.layout.dialog_evaluation_edit, null, false);
        bottomSheetDialog.setContentView(view);
        View lyedit = view.findViewById(R.id.ly_edit);
        View divider = view.findViewById(R.id.divider);
        lyedit.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        divider.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ly_edit).setOnClickListener(this);
        view.findViewById(R.id.tv_delete).setOnClickListener(this);
        view.findViewById(R.id.tv_dismiss).setOnClickListener(this);
        return bottomSheetDialog;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        ActivityInfo.startOnHiddenChanged(this.getActivity(), this, hidden);
        super.onHiddenChanged(hidden);
        ActivityInfo.endOnHiddenChanged(this.getActivity(), this, hidden);
    }

    @Override
    public void onPause() {
        ActivityInfo.startOnPauseFragment(this.getActivity(), this);
        super.onPause();
        ActivityInfo.endOnPauseFragment(this.getActivity(), this);

    }

    @Override
    public void onResume() {
        ActivityInfo.startOnResumeFragment(this.getActivity(), this);
        super.onResume();
        ActivityInfo.endOnResumeFragment(this.getActivity(), this);

    }

    @Override
    public void onStart() {
        ActivityInfo.startOnStartFragment(this.getActivity(), this);
        super.onStart();
        ActivityInfo.endOnStartFragment(this.getActivity(), this);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        ActivityInfo.startUserVisibleHint(this.getActivity(), this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        ActivityInfo.endUserVisibleHint(this.getActivity(), this, isVisibleToUser);
    }
}
