package com.selsavex.zxpt.user.ui.fragment.acceptance_record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.feedback.CleanableTextView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

/**
 * Binds the feedback field, the picture grid and the submit button of AcceptanceFailFragment.
 */
public class AcceptanceFailFragment_ViewBinding implements Unbinder {
  private AcceptanceFailFragment target;

  private View viewSubmit;

  public AcceptanceFailFragment_ViewBinding(final AcceptanceFailFragment target,
      View source) {
    this.target = target;

    target.mCleanableTextView = Utils.findRequiredViewAsType(source, R.id.tv_feedback_input, "field 'mCleanableTextView'", CleanableTextView.class);
    target.mImageGridLayout = Utils.findRequiredViewAsType(source, R.id.layout_image_grid, "field 'mImageGridLayout'", ImageGridLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    viewSubmit = view;
    // The debouncing listener drops taps that come too fast, so a double tap does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  /**
   * Unbinding twice throws, because target is cleared on the first call.
   */
  @Override
  public void unbind() {
    AcceptanceFailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCleanableTextView = null;
    target.mImageGridLayout = null;

    // The click listener is removed so the button no longer holds the fragment.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
