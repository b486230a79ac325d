package com.selsavex.zixun.ui.raiders;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.selsavex.zixun.widget.slidingtab.JiaTabLayout;
import com.quavavo.o2o.R;

/**
 * Binds the views of a RaidersStageActivity and wires its click handlers; unbind() clears every
 * reference so the activity is not held after teardown.
 */
public class RaidersStageActivity_ViewBinding<T extends RaidersStageActivity> implements Unbinder {
  protected T target;

  private View viewToolbarCenterTitle;

  private View viewToolbarArrow;

  private View viewToolbarSearch;

  private View viewToolbarBack;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws at bind time
   * instead of leaving a null field.
   */
  public RaidersStageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    target.mNetWorkErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mNetWorkErrorView'", JiaNetWorkErrorView.class);
    target.mIvToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'mIvToolbarBack'", ImageView.class);
    // The title text and the arrow both route to clickCenterTitle, so tapping either one behaves
    // the same.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_center_title, "field 'mTvToolbarCenterTitle' and method 'clickCenterTitle'");
    target.mTvToolbarCenterTitle = Utils.castView(view, R.id.tv_toolbar_center_title, "field 'mTvToolbarCenterTitle'", TextView.class);
    viewToolbarCenterTitle = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCenterTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_arrow, "field 'mIvToolbarCenterArrow' and method 'clickCenterTitle'");
    target.mIvToolbarCenterArrow = Utils.castView(view, R.id.iv_toolbar_arrow, "field 'mIvToolbarCenterArrow'", ImageView.class);
    viewToolbarArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCenterTitle();
      }
    });
    target.mLayoutToolbar = Utils.findRequiredView(source, R.id.layout_toolbar, "field 'mLayoutToolbar'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", JiaTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Search and back views are kept only so their listeners can be cleared in unbind(); they have
    // no target field.
    view = Utils.findRequiredView(source, R.id.layout_toolbar_search, "method 'clickToolbarSearch'");
    viewToolbarSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToolbarSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_toolbar_back, "method 'clickToolbarBack'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToolbarBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here rather than dereferencing the already nulled listener
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingView = null;
    target.mNetWorkErrorView = null;
    target.mIvToolbarBack = null;
    target.mTvToolbarCenterTitle = null;
    target.mIvToolbarCenterArrow = null;
    target.mLayoutToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    viewToolbarCenterTitle.setOnClickListener(null);
    viewToolbarCenterTitle = null;
    viewToolbarArrow.setOnClickListener(null);
    viewToolbarArrow = null;
    viewToolbarSearch.setOnClickListener(null);
    viewToolbarSearch = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;

    // Cleared last, so this binder is marked spent only after every field has been released.
    this.target = null;
  }
}
