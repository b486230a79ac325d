package com.selsavex.zixun.ui.task.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the result fragment's views and its back click. Each required lookup throws if its id is
 * absent from the inflated layout.
 */
public class AuthenticResultFragment_ViewBinding<T extends AuthenticResultFragment> implements
                                                                                    Unbinder {
  protected T target;

  private View clickContainerView;

  public AuthenticResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mStatusBarView = Utils.findRequiredView(source, R.id.view, "field 'mStatusBarView'");
    target.mStatusIv = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mStatusIv'", ImageView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mStatusTv'", TextView.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'mPromptTv'", TextView.class);
    target.mModifyBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'mModifyBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_container, "method 'back'");
    clickContainerView = view;
    // The debouncing listener drops rapid repeated taps, so back() does not run twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  /**
   * This can run only once; a second call throws because target is already null. Removing the
   * listener and nulling the fields drops the references between the views and the fragment.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatusBarView = null;
    target.mStatusIv = null;
    target.mStatusTv = null;
    target.mPromptTv = null;
    target.mModifyBtn = null;

    clickContainerView.setOnClickListener(null);
    clickContainerView = null;

    this.target = null;
  }
}
