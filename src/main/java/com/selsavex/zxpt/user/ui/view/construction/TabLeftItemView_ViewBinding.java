package com.selsavex.zxpt.user.ui.view.construction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Looks up the tab cell's views by id. Any missing id or wrong type throws while binding.
 */
public class TabLeftItemView_ViewBinding implements Unbinder {
  private TabLeftItemView target;

  public TabLeftItemView_ViewBinding(TabLeftItemView target) {
    this(target, target);
  }

  public TabLeftItemView_ViewBinding(TabLeftItemView target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mViewGroup'", ViewGroup.class);
    target.mViewUnselectedBottomLine = Utils.findRequiredView(source, R.id.v_unselected_bottom_line, "field 'mViewUnselectedBottomLine'");
    target.mViewRightLine = Utils.findRequiredView(source, R.id.v_right_line, "field 'mViewRightLine'");
  }

  @Override
  public void unbind() {
    TabLeftItemView target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mViewGroup = null;
    target.mViewUnselectedBottomLine = null;
    target.mViewRightLine = null;
  }
}
