package com.selsavex.zxpt.user.ui.fragment.payment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.feedback.CleanableTextView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

/**
 * Binds the views and the submit click, and undoes both on unbind.
 */
public class PaymentFragment_ViewBinding implements Unbinder {

  private PaymentFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View submitButtonView;

  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    target.mCleanableTextView = Utils.findRequiredViewAsType(source, R.id.tv_feedback_input, "field 'mCleanableTextView'", CleanableTextView.class);
    target.mImageGridLayout = Utils.findRequiredViewAsType(source, R.id.layout_image_grid, "field 'mImageGridLayout'", ImageGridLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    submitButtonView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so clickSubmit
    // does not fire twice per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanableTextView = null;
    target.mImageGridLayout = null;

    // Detaching the listener stops the button from keeping a reference to the fragment after
    // unbind.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
