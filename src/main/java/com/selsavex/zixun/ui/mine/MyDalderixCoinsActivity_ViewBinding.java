/*
 * Connects MyDalderixCoinsActivity to its inflated layout. The constructor looks up nine single
 * views and three recycler views by id and writes them into the activity's fields. It then hooks
 * eight views so that a tap calls the activity's clickView with the tapped view. unbind reverses
 * this and must follow the constructor exactly once: it nulls the activity's fields, detaches the
 * eight listeners and drops this binding's own references. A second call throws. Because every
 * click goes to one method, clickView has to tell the eight sources apart by view id.
 */
package com.selsavex.zixun.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.quavavo.o2o.R;

public class MyDalderixCoinsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyDalderixCoinsActivity target;
  /**
   * The eight clickable views are kept only so unbind can remove the listeners installed on them.
   */
  private View view_button1;
  private View view_text_view2;
  private View view_right_text;
  private View view_image_view1;
  private View view_text_view6;
  private View view_text_view3;
  private View view_button2;
  private View view_click_container;

  /**
   * Every lookup is required: a missing id, or a view of another class at that id, makes
   * ButterKnife's Utils throw IllegalStateException quoting the field or method description.
   */
  public MyDalderixCoinsActivity_ViewBinding(final MyDalderixCoinsActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.text_view8, "field 'mIndicator'", TextView.class);
    // right_text is bound twice, here as mLearnMoreTv and below as a click source, so one view is
    // both read by the activity and routed to clickView.
    target.mLearnMoreTv = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mLearnMoreTv'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgress'", ProgressBar.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.view, "field 'mStatusView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mNavBack = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'mNavBack'", ImageView.class);
    // listFilteringNull keeps its arguments in order and drops nulls; required lookups never
    // return null, so mRvArray always holds three lists, index 0 for recycler_view1 through index
    // 2 for recycler_view3.
    target.mRvArray = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRvArray'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'mRvArray'", RecyclerView.class),
        Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'mRvArray'", RecyclerView.class));
    view = Utils.findRequiredView(source, R.id.button1, "method 'clickView'");
    view_button1 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click's posted re-enable has run, and that gate is shared by all such listeners, so a quick
    // double tap, even across two of these views, reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view2, "method 'clickView'");
    view_text_view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'clickView'");
    view_right_text = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view1, "method 'clickView'");
    view_image_view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view6, "method 'clickView'");
    view_text_view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view3, "method 'clickView'");
    view_text_view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'clickView'");
    view_button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_container, "method 'clickView'");
    view_click_container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and the field cleared before anything else, so a second unbind finds null
    // and throws instead of touching views already released.
    MyDalderixCoinsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mIndicator = null;
    target.mLearnMoreTv = null;
    target.mProgress = null;
    target.mStatusView = null;
    target.mTitleTv = null;
    target.mLoadingView = null;
    target.mToolbar = null;
    target.mNavBack = null;
    target.mRvArray = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // the activity, so a view keeping one would still reach the activity after unbind.
    view_button1.setOnClickListener(null);
    view_button1 = null;
    view_text_view2.setOnClickListener(null);
    view_text_view2 = null;
    view_right_text.setOnClickListener(null);
    view_right_text = null;
    view_image_view1.setOnClickListener(null);
    view_image_view1 = null;
    view_text_view6.setOnClickListener(null);
    view_text_view6 = null;
    view_text_view3.setOnClickListener(null);
    view_text_view3 = null;
    view_button2.setOnClickListener(null);
    view_button2 = null;
    view_click_container.setOnClickListener(null);
    view_click_container = null;
  }
}
