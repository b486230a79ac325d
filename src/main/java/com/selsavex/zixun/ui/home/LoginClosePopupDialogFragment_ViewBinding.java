package com.selsavex.zixun.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quavavo.o2o.R;

/**
 * Both views are optional: findViewById may return null, and then that view gets no listener and
 * its field stays null.
 */
public final class LoginClosePopupDialogFragment_ViewBinding implements Unbinder {

    public LoginClosePopupDialogFragment target;

    public View imageView;

    public View closeIcon;

    public LoginClosePopupDialogFragment_ViewBinding(final LoginClosePopupDialogFragment fragment, View source) {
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
     * The null checks match the optional binding, so unbind works even if either view was missing
     * from the layout. A second call still throws.
     */
    @Override
    public void unbind() {
    
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        if (imageView!= null) {
            imageView.setOnClickListener(null);
            this.imageView = null;
        }

        if (closeIcon!= null) {
            closeIcon.setOnClickListener(null);
            this.closeIcon = null;
        }

    
    }
}
