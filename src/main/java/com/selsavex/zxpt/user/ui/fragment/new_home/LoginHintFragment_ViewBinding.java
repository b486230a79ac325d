/*
 * Binds the fragment's toolbar field and routes taps on the hint text to tvHintOnClick. It keeps
 * the hint view so unbind can remove the listener and drop both references.
 */
package com.selsavex.zxpt.user.ui.fragment.new_home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.widget.toolbar.ToolbarView;

public class LoginHintFragment_ViewBinding implements Unbinder {
  private LoginHintFragment target;

  private View viewTvHint;

  public LoginHintFragment_ViewBinding(final LoginHintFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarView'", ToolbarView.class);
    view = Utils.findRequiredView(source, R.id.tv_hint, "method 'tvHintOnClick'");
    viewTvHint = view;
    // DebouncingOnClickListener ignores further taps until it re-enables on the main thread, so a
    // quick double tap calls tvHintOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHintOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginHintFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarView = null;

    viewTvHint.setOnClickListener(null);
    viewTvHint = null;
  }
}
