/*
 * Binds ContractActivity's pager and indicator fields to views in its layout in the ButterKnife
 * style, and clears them again in unbind. No click handlers are bound, so no views need to be kept
 * for later cleanup.
 */
package com.selsavex.zxpt.user.ui.activity.contract;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.widget.viewpager.CustomViewPager;
import com.selsavex.zxpt.user.ui.widget.viewpager.ViewPagerIndicator;

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  public ContractActivity_ViewBinding(ContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractActivity_ViewBinding(ContractActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'mPageIndicator'", ViewPagerIndicator.class);
  }

  @Override
  public void unbind() {
    ContractActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;
  }
}
