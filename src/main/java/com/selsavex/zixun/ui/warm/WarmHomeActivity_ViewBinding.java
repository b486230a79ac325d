package com.selsavex.zixun.ui.warm;

import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;

/**
 * Binds the activity's views and click handlers; unbind must run once, after which every bound
 * field is null.
 */
public class WarmHomeActivity_ViewBinding<T extends WarmHomeActivity> implements Unbinder {
  protected T target;

  private View viewRecruitIcon;

  private View viewClickContainer;

  private View viewButton1;

  /**
   * Each lookup throws if its id is missing from source, naming the field or method in the
   * message.
   */
  public WarmHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JiaViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'mLeftIcon'", ImageView.class);
    target.mAdTv = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mAdTv'", TextView.class);
    target.mStatusBarView = Utils.findRequiredView(source, R.id.view, "field 'mStatusBarView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // recruit_icon is both stored as a field and wired to recruit(), so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.recruit_icon, "field 'mRecruitIcon' and method 'recruit'");
    target.mRecruitIcon = Utils.castView(view, R.id.recruit_icon, "field 'mRecruitIcon'", ImageView.class);
    // The clickable views are kept so unbind can detach their listeners; click_container and
    // button1 have no field on the target.
    viewRecruitIcon = view;
    // The debouncing listener drops clicks that arrive too close together, which stops the target
    // action from running twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recruit();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_container, "method 'back'");
    viewClickContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "method 'acceptAward'");
    viewButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acceptAward();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of throwing a NullPointerException on the cleared
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mAppBar = null;
    target.mLeftIcon = null;
    target.mAdTv = null;
    target.mStatusBarView = null;
    target.mTitleTv = null;
    target.mRecruitIcon = null;

    // Detaching the listeners releases the anonymous classes, which hold a reference to the
    // target.
    viewRecruitIcon.setOnClickListener(null);
    viewRecruitIcon = null;
    viewClickContainer.setOnClickListener(null);
    viewClickContainer = null;
    viewButton1.setOnClickListener(null);
    viewButton1 = null;

    this.target = null;
  }
}
