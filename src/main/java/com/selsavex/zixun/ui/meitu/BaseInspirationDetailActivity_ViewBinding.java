package com.selsavex.zixun.ui.meitu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Connects the img_shape click to OnClickView; a missing view fails at bind time.
 */
public class BaseInspirationDetailActivity_ViewBinding<T extends BaseInspirationDetailActivity> implements Unbinder {
  protected T target;

  private View imgShapeView;

  public BaseInspirationDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_shape, "method 'OnClickView'");
    imgShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    imgShapeView.setOnClickListener(null);
    imgShapeView = null;

    this.target = null;
  }
}
