package com.selsavex.zixun.ui.community;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds only the nav icon and the back click handler.
 */
public class HotPostsActivity_ViewBinding<T extends HotPostsActivity> implements Unbinder {
  protected T target;

  private View backView;

  public HotPostsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'backIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_head_btn, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Throws if already cleared. Otherwise it nulls the icon and removes the back listener.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIcon = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
