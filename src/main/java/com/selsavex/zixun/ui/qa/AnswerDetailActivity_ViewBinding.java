package com.selsavex.zixun.ui.qa;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.common.viewpager.BounceViewPager;
import com.quavavo.o2o.R;

/**
 * Binds the bounce view pager of the answer detail screen.
 */
public class AnswerDetailActivity_ViewBinding<T extends AnswerDetailActivity> implements Unbinder {
  protected T target;

  public AnswerDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if view_pager is missing or is not a BounceViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field \'mViewPager\'", BounceViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;

    this.target = null;
  }
}
