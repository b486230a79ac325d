package com.selsavex.zixun.ui.task.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the title, body and close icon views and routes close-icon clicks to target.close().
 */
public class BaseRuleDescriptionFragment_ViewBinding<T extends BaseRuleDescriptionFragment> implements Unbinder {
  protected T target;

  private View closeIcon;

  public BaseRuleDescriptionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDes'", TextView.class);
    closeIcon = Utils.findRequiredView(source, R.id.close_icon, "method 'close'");
    // The debouncing listener drops rapid repeat taps on the close icon.
    closeIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mDes = null;

    closeIcon.setOnClickListener(null);
    closeIcon = null;

    this.target = null;
  }
}
