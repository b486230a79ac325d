/*
 * Binds seven views of the full reservation dialog to the fragment's onViewClick: the close icon,
 * two arrow icons, three text views and the bottom button. Each call passes the tapped view, so
 * one handler tells them apart by id. Every lookup is required, so a layout missing any of the
 * seven ids throws while the binding is built. The listeners are debounced against rapid repeat
 * taps. unbind releases all seven in binding order and nulls the fragment.
 */
package com.selsavex.zixun.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public final class ReservationDesignerAllDialogFragment_ViewBinding implements Unbinder {
  private ReservationDesignerAllDialogFragment target;

  /**
   * Each bound view is kept in a field only so unbind can detach its listener; nothing else reads
   * these fields.
   */
  private View viewIvClose;
  private View viewTextView3;
  private View viewIvRight;
  private View viewIvRight2;
  private View viewTextView5;
  private View viewTextView6;
  private View viewBottomBtn;

  public ReservationDesignerAllDialogFragment_ViewBinding(final ReservationDesignerAllDialogFragment target, View source) {
    this.target = target;

    // The local view is reused for each lookup; the field copy is what outlives the constructor.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view3, "method 'onViewClick'");
    viewTextView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClick'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right2, "method 'onViewClick'");
    viewIvRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view5, "method 'onViewClick'");
    viewTextView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view6, "method 'onViewClick'");
    viewTextView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'onViewClick'");
    viewBottomBtn = view;
    // bottom_btn goes through the same onViewClick, so the submit tap and the other taps share the
    // handler's id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A non-null target means the listeners are attached; a second call throws instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTextView3.setOnClickListener(null);
    viewTextView3 = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvRight2.setOnClickListener(null);
    viewIvRight2 = null;
    viewTextView5.setOnClickListener(null);
    viewTextView5 = null;
    viewTextView6.setOnClickListener(null);
    viewTextView6 = null;
    viewBottomBtn.setOnClickListener(null);
    viewBottomBtn = null;
  }
}
