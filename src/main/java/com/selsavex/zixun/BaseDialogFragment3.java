/*
 * Gives a plain dialog its layout and its bound views. onCreateView inflates the subclass's
 * layout, and onViewCreated binds the views and then calls initViews and initData. onDestroyView
 * unbinds them again, and no presenter, bus subscription or window placement is kept.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog fragment that shows the layout its subclass names, binds the subclass's views to it and
 * then lets the subclass set up its views and data.
 */
public abstract class BaseDialogFragment3 extends DialogFragment {
    private Unbinder unbinder;

    public abstract int getContentViewLayoutId();

    public abstract void initViews();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before initViews, so the bound fields are ready when the subclass uses
        // them.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unbinding so that a repeated onDestroyView does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
