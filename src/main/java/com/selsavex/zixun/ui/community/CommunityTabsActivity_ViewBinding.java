package com.selsavex.zixun.ui.community;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.jia.JiaFloatActionButton;
import com.quavavo.o2o.R;

/**
 * Binds the tab layout, pager, nav icon and fab. It wires only the back click, and that is the
 * only listener unbind has to clear.
 */
public class CommunityTabsActivity_ViewBinding<T extends CommunityTabsActivity> implements Unbinder {
  protected T target;

  private View backView;

  public CommunityTabsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'backIcon'", ImageView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.float_btn, "field 'fab'", JiaFloatActionButton.class);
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
   * Throws if called twice. It clears the target's fields and the back listener before dropping
   * the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.backIcon = null;
    target.fab = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
