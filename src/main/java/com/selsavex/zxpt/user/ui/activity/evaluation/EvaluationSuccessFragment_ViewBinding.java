package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Wires the tv_action click to finish(); the debouncing listener drops rapid repeat clicks.
 */
public class EvaluationSuccessFragment_ViewBinding implements Unbinder {
  private EvaluationSuccessFragment target;

  private View tvActionView;

  public EvaluationSuccessFragment_ViewBinding(final EvaluationSuccessFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no tv_action view.
    tvActionView = Utils.findRequiredView(source, R.id.tv_action, "method 'finish'");
    tvActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes the listener so a later click cannot reach a fragment that has already been unbound.
    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}
