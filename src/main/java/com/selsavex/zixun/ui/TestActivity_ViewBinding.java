package com.selsavex.zixun.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T activity;

  private View expandBtnView;

  /**
   * The expand button view is kept so unbind() can remove its listener; the add button is only a
   * field.
   */
  public TestActivity_ViewBinding(final T activity, View view) {
    this.activity = activity;

    activity.addBtn = Utils.findRequiredViewAsType(view, R.id.add_btn, "field 'addBtn'", ImageView.class);
    View expandBtnView = Utils.findRequiredView(view, R.id.expand_btn, "method 'expandBtn'");
    this.expandBtnView = expandBtnView;
    // Taps are debounced, so expandBtn() runs once per burst of rapid clicks.
    expandBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.expandBtn();
      }
    });
  }

  @Override
  public void unbind() {
    T activity = this.activity;
    // A second unbind() throws instead of clearing again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.addBtn = null;

    expandBtnView.setOnClickListener(null);
    expandBtnView = null;

    this.activity = null;
  }
}
