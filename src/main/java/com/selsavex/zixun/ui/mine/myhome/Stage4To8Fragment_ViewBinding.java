package com.selsavex.zixun.ui.mine.myhome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds ten required views in Stage4To8Fragment, and all of them click into one onClick. That
 * handler has to switch on the view id, so a new id here also needs a branch there.
 */
public final class Stage4To8Fragment_ViewBinding implements Unbinder {
  public Stage4To8Fragment target;

  public View viewButton;

  public View viewButton1;

  public View viewButton2;

  public View viewButton3;

  public View viewClNopay;

  public View viewButton5;

  public View viewButton4;

  public View viewTextView3;

  public View viewTextView4;

  public View viewTextView5;

  public Stage4To8Fragment_ViewBinding(final Stage4To8Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent, so the layout must contain every one of these ten
    // ids. Dropping one from the layout fails at bind time, not when the view is clicked.
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    viewButton = view;
    // The debouncing listener ignores a click that comes in while another click is still being
    // handled, even when it is on a different view in this set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "method 'onClick'");
    viewButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onClick'");
    viewButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onClick'");
    viewButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_nopay, "method 'onClick'");
    viewClNopay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // button5 is bound before button4, and unbind follows the same order. The order has no effect
    // on behaviour.
    view = Utils.findRequiredView(source, R.id.button5, "method 'onClick'");
    viewButton5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "method 'onClick'");
    viewButton4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view3, "method 'onClick'");
    viewTextView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view4, "method 'onClick'");
    viewTextView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view5, "method 'onClick'");
    viewTextView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws, so the owner has to call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Every listener is cleared so that none of the views keeps a reference back to the fragment
    // after unbinding.
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewButton1.setOnClickListener(null);
    viewButton1 = null;
    viewButton2.setOnClickListener(null);
    viewButton2 = null;
    viewButton3.setOnClickListener(null);
    viewButton3 = null;
    viewClNopay.setOnClickListener(null);
    viewClNopay = null;
    viewButton5.setOnClickListener(null);
    viewButton5 = null;
    viewButton4.setOnClickListener(null);
    viewButton4 = null;
    viewTextView3.setOnClickListener(null);
    viewTextView3 = null;
    viewTextView4.setOnClickListener(null);
    viewTextView4 = null;
    viewTextView5.setOnClickListener(null);
    viewTextView5 = null;
  }
}
