/*
 * Sets up a dialog in lifecycle order. onCreate passes non-null arguments to initArgumentsData.
 * onCreateView inflates the layout and hands it first to initViewInjection, then to initView.
 * onStart then places dialogs that ask to sit at the bottom.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * The app's dialogs: a DialogFragment whose content is the layout {@link #getLayoutViewId()},
 * given its arguments before the view is made.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * getClass is the runtime class, so each subclass gets its own simple name here.
     */
    public final String mTag = getClass().getSimpleName();

    public abstract int getLayoutViewId();

    public void initArgumentsData(Bundle arguments) {
    }

    public void initViewInjection(View contentView) {
    }

    public void initView(View contentView) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments initArgumentsData never runs, so the fields it would set keep their
        // defaults.
        if (getArguments() != null) {
            initArgumentsData(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment attaches the view itself.
        View view = inflater.inflate(getLayoutViewId(), container, false);
        initViewInjection(view);
        initView(view);
        return view;
    }

    /** A dialog that says true sits at the bottom of the screen, as wide as the screen. */
    public boolean isBottom() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, after the dialog exists, and only when both the dialog and its
        // window are present.
        if (isBottom() && getDialog() != null && getDialog().getWindow() != null) {
            android.view.Window window = getDialog().getWindow();
            window.setGravity(android.view.Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Closes the dialog, also when its state is already saved. */
    public void dismissDialog() {
        // When the fragment has no fragment manager, nothing is dismissed.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
