package com.selsavex.zixun.ui.home;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.ui.base.BaseHomeMsgFragment_ViewBinding;
import com.quavavo.o2o.R;

/**
 * Extends the base home-message binding, so the super constructor binds the inherited fields
 * before the ones below.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> extends BaseHomeMsgFragment_ViewBinding<T> {
  private View tvLocationView;

  private View bonusIconView;

  private View goToTopView;

  public HomeFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'switchCity'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchCity();
      }
    });
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.backgroundView = Utils.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_root, "field 'root'", CoordinatorLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'mRefreshLayout'", PullToRefreshLayoutCommon.class);
    target.smallIcons = Utils.findRequiredViewAsType(source, R.id.smallIcons, "field 'smallIcons'", RecyclerView.class);
    target.smallIconsArea = Utils.findRequiredView(source, R.id.smallIconsArea, "field 'smallIconsArea'");
    view = Utils.findRequiredView(source, R.id.bonus_icon, "field 'bonusIcon' and method 'getBonus'");
    target.bonusIcon = Utils.castView(view, R.id.bonus_icon, "field 'bonusIcon'", ImageView.class);
    bonusIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getBonus();
      }
    });
    // goToTopView has only a click method and no field, so it is kept only to detach its listener
    // in unbind.
    view = Utils.findRequiredView(source, R.id.goToTopView, "method 'go2Top'");
    goToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.go2Top();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), which may clear this.target. The double-unbind check
    // is left to the superclass.
    T target = this.target;

    super.unbind();

    target.shadowView = null;
    target.toolbarLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvLocation = null;
    target.titleBar = null;
    target.appbarLayout = null;
    target.backgroundView = null;
    target.root = null;
    target.mRefreshLayout = null;
    target.smallIcons = null;
    target.smallIconsArea = null;
    target.bonusIcon = null;

    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    bonusIconView.setOnClickListener(null);
    bonusIconView = null;
    goToTopView.setOnClickListener(null);
    goToTopView = null;
  }
}
