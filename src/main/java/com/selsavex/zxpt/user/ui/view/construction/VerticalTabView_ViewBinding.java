package com.selsavex.zxpt.user.ui.view.construction;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds layout_container to the tab view. It throws if the id is missing or the view is not a
 * LinearLayout.
 */
public class VerticalTabView_ViewBinding implements Unbinder {
  private VerticalTabView target;

  public VerticalTabView_ViewBinding(VerticalTabView target) {
    this(target, target);
  }

  public VerticalTabView_ViewBinding(VerticalTabView target, View source) {
    this.target = target;

    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VerticalTabView target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
  }
}
