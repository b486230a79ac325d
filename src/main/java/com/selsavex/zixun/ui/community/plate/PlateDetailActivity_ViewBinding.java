/*
 * Connects PlateDetailActivity's fields to the views in its layout, and its click handler to four
 * of those views. The constructor looks up each required view by id and assigns it to the target's
 * field, then sets debounced click listeners that all call onViewClick with the tapped view.
 * unbind reverses this once: it drops the target, nulls every field and removes the four
 * listeners. The constructor needs the inflated layout as source, and unbind may run only once.
 */
package com.selsavex.zixun.ui.community.plate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ui.component.AttentionCollectBtn;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;

import com.quavavo.o2o.R;

/**
 * ButterKnife binding for PlateDetailActivity: its header, tabs, pager, state views and follow
 * buttons, and the four title and float buttons, which all go to onViewClick.
 */
public class PlateDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which marks the binding as cleared.
   */
  private PlateDetailActivity target;

  /**
   * The four clicked views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewLeftIcNav;
  private View viewRightIconSearch;
  private View viewRightIconShare;
  private View viewFloatBtn;

  public PlateDetailActivity_ViewBinding(final PlateDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.lyTitleView = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'lyTitleView'", View.class);
    // left_ic_nav is bound twice: here as the ivBackNav field, and again below as a click source.
    target.ivBackNav = Utils.findRequiredViewAsType(source, R.id.left_ic_nav, "field 'ivBackNav'", ImageView.class);
    target.statusBarView = Utils.findRequiredViewAsType(source, R.id.status_bar_view, "field 'statusBarView'", View.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleNor, "field 'tvTitle'", TextView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitleBar'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.right_icon_share, "field 'ivShare'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.right_icon_search, "field 'ivSearch'", ImageView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImg'", JiaSimpleDraweeView.class);
    target.mReadCount = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'mReadCount'", TextView.class);
    target.mAttBtn = Utils.findRequiredViewAsType(source, R.id.attention_btn, "field 'mAttBtn'", AttentionCollectBtn.class);
    target.mDiscussCount = Utils.findRequiredViewAsType(source, R.id.discuss_count, "field 'mDiscussCount'", TextView.class);
    target.mNoteCount = Utils.findRequiredViewAsType(source, R.id.note_count, "field 'mNoteCount'", TextView.class);
    target.mRvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'mRvHot'", RecyclerView.class);
    target.mRvHotTags = Utils.findRequiredViewAsType(source, R.id.rv_hot_tags, "field 'mRvHotTags'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mNetWorkErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mNetWorkErrorView'", JiaNetWorkErrorView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);
    target.mTopBg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'mTopBg'", JiaSimpleDraweeView.class);
    target.mAttBtnTitle = Utils.findRequiredViewAsType(source, R.id.button2, "field 'mAttBtnTitle'", AttentionCollectBtn.class);
    target.lyFlipper = Utils.findRequiredViewAsType(source, R.id.ly_top, "field 'lyFlipper'", LinearLayout.class);
    target.mTopFlipper = Utils.findRequiredViewAsType(source, R.id.top_flipper, "field 'mTopFlipper'", ViewFlipper.class);
    // Looks up the view again by id for the click binding. The string names the method in the
    // error if the view is missing.
    view = Utils.findRequiredView(source, R.id.left_ic_nav, "method 'onViewClick'");
    viewLeftIcNav = view;
    // DebouncingOnClickListener ignores repeat clicks until its reset runs on the main thread, so
    // a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the tapped view, so onViewClick itself must tell the four apart.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon_search, "method 'onViewClick'");
    viewRightIconSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon_share, "method 'onViewClick'");
    viewRightIconShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_btn, "method 'onViewClick'");
    viewFloatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlateDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referring to the activity before the fields are touched.
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // alive.
    target.lyTitleView = null;
    target.ivBackNav = null;
    target.statusBarView = null;
    target.tvTitle = null;
    target.tvTitleBar = null;
    target.ivShare = null;
    target.ivSearch = null;
    target.appbarLayout = null;
    target.mCoverImg = null;
    target.mReadCount = null;
    target.mAttBtn = null;
    target.mDiscussCount = null;
    target.mNoteCount = null;
    target.mRvHot = null;
    target.mRvHotTags = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mToolbar = null;
    target.mNetWorkErrorView = null;
    target.mLoadingView = null;
    target.mTopBg = null;
    target.mAttBtnTitle = null;
    target.lyFlipper = null;
    target.mTopFlipper = null;
    // The anonymous listeners capture target, so removing them from the views breaks that last
    // link to the activity.
    viewLeftIcNav.setOnClickListener(null);
    viewLeftIcNav = null;
    viewRightIconSearch.setOnClickListener(null);
    viewRightIconSearch = null;
    viewRightIconShare.setOnClickListener(null);
    viewRightIconShare = null;
    viewFloatBtn.setOnClickListener(null);
    viewFloatBtn = null;
  }
}
