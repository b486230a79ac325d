package com.selsavex.zxpt.user.ui.fragment.complain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.feedback.CleanableTextView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

/**
 * Binds the three views of the form and routes the submit button to clickSubmit().
 */
public class CreateComplainFragment_ViewBinding implements Unbinder {
  private CreateComplainFragment target;

  private View viewSubmit;

  public CreateComplainFragment_ViewBinding(final CreateComplainFragment target, View source) {
    this.target = target;

    View view;
    target.mCleanableTextView = Utils.findRequiredViewAsType(source, R.id.tv_feedback_input, "field 'mCleanableTextView'", CleanableTextView.class);
    target.mImageGridLayout = Utils.findRequiredViewAsType(source, R.id.layout_image_grid, "field 'mImageGridLayout'", ImageGridLayout.class);
    target.mTvNodeName = Utils.findRequiredViewAsType(source, R.id.tv_node_name, "field 'mTvNodeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    viewSubmit = view;
    // The debouncing listener drops quick repeat taps, so one burst of taps sends one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    CreateComplainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanableTextView = null;
    target.mImageGridLayout = null;
    target.mTvNodeName = null;

    // The listener is removed so the button no longer holds the fragment through the anonymous
    // class.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
