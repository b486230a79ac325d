package com.selsavex.zixun.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T activity;

  private View addBtnView;

  /**
   * The add button view is kept so unbind() can remove its listener; the same view serves as field
   * and click target.
   */
  public TestActivity_ViewBinding(final T activity, View view) {
    this.activity = activity;

    View addBtnView = Utils.findRequiredView(view, R.id.add_btn, "field 'addBtn' and method 'expandBtn'");
    activity.addBtn = Utils.castView(addBtnView, R.id.add_btn, "field 'addBtn'", ImageView.class);
    this.addBtnView = addBtnView;
    // Taps are debounced, so expandBtn() runs once per burst of rapid clicks.
    addBtnView.setOnClickListener(new DebouncingOnClickListener() {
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

    addBtnView.setOnClickListener(null);
    addBtnView = null;

    this.activity = null;
  }
}
