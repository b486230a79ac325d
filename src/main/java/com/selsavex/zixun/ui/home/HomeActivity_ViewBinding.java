package com.selsavex.zixun.ui.home;

import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.JiaWebView;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;

/**
 * Binds the home activity's views and wires the close and centre-tab clicks. Both click views are
 * kept so unbind can detach their listeners.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  private View closeIconView;

  private View tabCenterView;

  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", JiaViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mFloatingWindow = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFloatingWindow'", FrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", JiaWebView.class);
    View view;
    // One lookup serves both the field and the click handler, so a missing or wrongly typed
    // close_icon view fails here with a message naming both.
    view = Utils.findRequiredView(source, R.id.close_icon, "field 'mCloseIcon' and method 'closeWindow'");
    target.mCloseIcon = Utils.castView(view, R.id.close_icon, "field 'mCloseIcon'", ImageView.class);
    closeIconView = view;
    // The debouncing listener drops clicks that arrive too close together, so closeWindow is not
    // run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab_center, "field 'mIvTabCenter' and method 'clickTabPlug'");
    target.mIvTabCenter = Utils.castView(view, R.id.iv_tab_center, "field 'mIvTabCenter'", ImageView.class);
    tabCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTabPlug();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFloatingWindow = null;
    target.mWebView = null;
    target.mCloseIcon = null;
    target.mIvTabCenter = null;

    // Listeners are cleared after the fields are nulled. The anonymous listeners capture target,
    // so leaving them attached would keep the activity reachable from its views.
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    tabCenterView.setOnClickListener(null);
    tabCenterView = null;

    this.target = null;
  }
}
