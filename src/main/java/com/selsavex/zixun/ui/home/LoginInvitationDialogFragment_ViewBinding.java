package com.selsavex.zixun.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quavavo.o2o.R;

/**
 * Same optional binding as the close popup: a missing image_view or close_icon is skipped rather
 * than throwing, and both go to onClick.
 */
public final class LoginInvitationDialogFragment_ViewBinding implements Unbinder {

    public LoginInvitationDialogFragment target;

    public View imageView;

    public View closeIcon;

    public LoginInvitationDialogFragment_ViewBinding(final LoginInvitationDialogFragment fragment, View source) {
        this.target = fragment;

        View view;
        view = source.findViewById(R.id.image_view);
        if (view != null) {
            imageView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    fragment.onClick(p0);
                }

            });
        }
        view = source.findViewById(R.id.close_icon);
        if (view != null) {
            closeIcon = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    fragment.onClick(p0);
                }

            });
        }
    }

    /**
     * The null checks match the optional lookups. A second unbind throws because target is already
     * null.
     */
    @Override
    public void unbind() {

        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.imageView = null;
        }

        if (closeIcon != null) {
            closeIcon.setOnClickListener(null);
            this.closeIcon = null;
        }


    }
}
