package com.selsavex.zxpt.user.ui.fragment.new_home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.view.construction.VerticalTabView;
import com.selsavex.zxpt.user.ui.widget.toolbar.ToolbarView;

/**
 * Binds the toolbar and vertical tab view; both are required and a missing id fails at bind time.
 * unbind nulls them and may be called only once.
 */
public class ConstructionFragment_ViewBinding implements Unbinder {
  private ConstructionFragment target;

  public ConstructionFragment_ViewBinding(ConstructionFragment target, View source) {
    this.target = target;

    target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarView'", ToolbarView.class);
    target.mVerticalTabView = Utils.findRequiredViewAsType(source, R.id.vertical_tab_view, "field 'mVerticalTabView'", VerticalTabView.class);
  }

  @Override
  public void unbind() {
    ConstructionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarView = null;
    target.mVerticalTabView = null;
  }
}
