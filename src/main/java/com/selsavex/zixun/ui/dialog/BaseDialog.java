/*
 * Base for dialog fragments that inflate a layout, bind it with ButterKnife and let subclasses
 * hook in. onCreate applies canCancel and passes any arguments to readArguments. onCreateView
 * strips the title and window background, inflates and binds the layout, then calls initView and
 * onViewCreated in that order. onDestroyView unbinds.
 */
package com.selsavex.zixun.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The screens' small dialogs: a window with no title over a transparent background, its layout
 * bound with ButterKnife and set up in initView (or onViewCreated), its arguments handed to
 * readArguments first.
 */
public abstract class BaseDialog extends DialogFragment {

    private Unbinder unbinder;

    /** The dialog's layout; the older dialogs name it getLayoutRes. */
    protected int getLayoutId() {
        // A subclass must override one of the two, because left at 0 the inflate call has no
        // layout to load and throws.
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return 0;
    }

    protected void readArguments(Bundle arguments) {
    }

    /** Whether back or a tap outside closes the dialog. */
    protected boolean canCancel() {
        return false;
    }

    protected void initView(View view) {
    }

    protected void onViewCreated(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This defaults to false, so back and outside taps do nothing unless a subclass opts in.
        setCancelable(canCancel());
        if (getArguments() != null) {
            readArguments(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView, so bound fields are ready there.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        onViewCreated(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /** Closes the dialog, also after its state was saved. */
    public void dismissDialog() {
        // Skipped when the fragment is not attached to a manager, where dismissing would fail.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
