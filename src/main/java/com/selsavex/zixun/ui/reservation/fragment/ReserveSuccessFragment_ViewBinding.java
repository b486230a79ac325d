package com.selsavex.zixun.ui.reservation.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the message view and the button; the ids must exist in the layout or binding throws.
 */
public class ReserveSuccessFragment_ViewBinding<T extends ReserveSuccessFragment> implements Unbinder {
  protected T target;

  private View bottomBtnView;

  public ReserveSuccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'drawLottery'");
    bottomBtnView = view;
    // Debounced so repeated taps do not open the URL more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawLottery();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView = null;

    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;

    this.target = null;
  }
}
