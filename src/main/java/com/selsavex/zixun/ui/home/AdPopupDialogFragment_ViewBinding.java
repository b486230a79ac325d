package com.selsavex.zixun.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Routes clicks on the image and the close icon to one onClick, which must branch on the view it
 * is given. Both ids are required.
 */
public final class AdPopupDialogFragment_ViewBinding implements Unbinder {

    public AdPopupDialogFragment target;

    public View imageView;

    public View closeIcon;

    public AdPopupDialogFragment_ViewBinding(final AdPopupDialogFragment fragment, View source) {
        this.target = fragment;

        View view;
       view = Utils.findRequiredView(source, R.id.image_view, "method 'onClick'");
      imageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            fragment.onClick(p0);
        }

      });
       view = Utils.findRequiredView(source, R.id.close_icon, "method 'onClick'");
      closeIcon = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            fragment.onClick(p0);
        }

      });
    }

    /**
     * Only listeners and local references are cleared, because no fragment fields are bound here.
     */
    @Override
    public void unbind() {
    
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        imageView.setOnClickListener(null);
        this.imageView = null;

        closeIcon.setOnClickListener(null);
        this.closeIcon = null;
    
    }
}
