package com.selsavex.zixun.ui.forum;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the close icon, the three floating buttons and the view area to clickView, and fills
 * mCloseBtn and mFloatBtnList on the dialog.
 */
public final class PostMsgDialog_ViewBinding implements Unbinder {

    public PostMsgDialog target;

    public View closeIcon;

    public View linearLayout1;

    public View linearLayout2;

    public View linearLayout3;

    public View viewArea;

    public PostMsgDialog_ViewBinding(final PostMsgDialog dialog, View source) {
        this.target = dialog;

        View view;
       view = Utils.findRequiredView(source, R.id.close_icon, "field 'mCloseBtn' and method 'clickView'");
      // The same view serves as both the mCloseBtn field and a click target; castView throws if it
      // is not an ImageView.
      dialog.mCloseBtn = Utils.castView(view, R.id.close_icon, "field 'mCloseBtn'", ImageView.class);
      closeIcon = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            dialog.clickView(p0);
        }

      });
       view = Utils.findRequiredView(source, R.id.linear_layout1, "method 'clickView'");
      linearLayout1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            dialog.clickView(p0);
        }

      });
       view = Utils.findRequiredView(source, R.id.linear_layout2, "method 'clickView'");
      linearLayout2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            dialog.clickView(p0);
        }

      });
       view = Utils.findRequiredView(source, R.id.linear_layout3, "method 'clickView'");
      linearLayout3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            dialog.clickView(p0);
        }

      });
       view = Utils.findRequiredView(source, R.id.view, "method 'clickView'");
      viewArea = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            dialog.clickView(p0);
        }

      });

        // The three layouts are looked up a second time, as LinearLayout, to build mFloatBtnList
        // in order 1, 2, 3. Each lookup is required, so the list is never short, and
        // listFilteringNull drops only null entries.
        dialog.mFloatBtnList = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.linear_layout1, "field 'mFloatBtnList'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.linear_layout2, "field 'mFloatBtnList'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.linear_layout3, "field 'mFloatBtnList'", LinearLayout.class));
    }

    /**
     * The target's fields are cleared before the listeners, and a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        PostMsgDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mCloseBtn = null;

        target.mFloatBtnList = null;

        closeIcon.setOnClickListener(null);
        this.closeIcon = null;

        linearLayout1.setOnClickListener(null);
        this.linearLayout1 = null;

        linearLayout2.setOnClickListener(null);
        this.linearLayout2 = null;

        linearLayout3.setOnClickListener(null);
        this.linearLayout3 = null;

        viewArea.setOnClickListener(null);
        this.viewArea = null;
    
    }
}
