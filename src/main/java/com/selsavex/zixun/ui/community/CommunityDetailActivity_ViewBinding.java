package com.selsavex.zixun.ui.community;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.widget.jia.JiaFloatActionButton;
import com.selsavex.zixun.widget.flowlayout.TipFlowLayout;
import com.quavavo.o2o.R;

/**
 * Binds CommunityDetailActivity's views and click handlers from the inflated layout. Every lookup
 * is required, so a missing id throws while binding instead of leaving a null field.
 */
public class CommunityDetailActivity_ViewBinding<T extends CommunityDetailActivity> implements Unbinder {
  protected T target;

  private View shareView;

  private View collectView;

  private View arrowView;

  private View backView;

  private View goMainView;

  /**
   * Clickable views are kept in fields so that unbind can detach their listeners. Views bound only
   * as fields are not kept.
   */
  public CommunityDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'mScrollLayout'", ScrollableLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.backIcon = Utils.findRequiredViewAsType(source, R.id.nav_icon, "field 'backIcon'", ImageView.class);
    // This id and the title id come from com.joker.api.R rather than the app's R, so they are
    // resolved from that library's resources.
    view = Utils.findRequiredView(source, com.joker.api.R.id.right_icon, "field 'shareIcon' and method 'share'");
    target.shareIcon = Utils.castView(view, com.joker.api.R.id.right_icon, "field 'shareIcon'", ImageView.class);
    shareView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so share runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.fab = Utils.findRequiredViewAsType(source, R.id.float_btn, "field 'fab'", JiaFloatActionButton.class);
    target.mHeader = Utils.findRequiredView(source, R.id.header_circle_detai, "field 'mHeader'");
    target.topSection = Utils.findRequiredView(source, R.id.top_note_section, "field 'topSection'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", JiaSimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.joker.api.R.id.title, "field 'tvTitle'", TextView.class);
    target.readCnt = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'readCnt'", TextView.class);
    target.noteCnt = Utils.findRequiredViewAsType(source, R.id.note_count, "field 'noteCnt'", TextView.class);
    target.discussCnt = Utils.findRequiredViewAsType(source, R.id.discuss_count, "field 'discussCnt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect_btn, "field 'collectBtn' and method 'collect'");
    target.collectBtn = Utils.castView(view, R.id.collect_btn, "field 'collectBtn'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flowLayout'", TipFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.arrow_btn, "field 'arrowBtn' and method 'expand'");
    target.arrowBtn = Utils.castView(view, R.id.arrow_btn, "field 'arrowBtn'", ImageView.class);
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expand();
      }
    });
    // Back and goMain have no matching field on the target. The view is kept only so its listener
    // can be cleared.
    view = Utils.findRequiredView(source, R.id.left_head_btn, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.heade_left_main, "method 'goMain'");
    goMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMain();
      }
    });
  }

  /**
   * Calling this a second time throws, because target is nulled at the end. Fields are nulled
   * first, then listeners are removed, so later clicks cannot reach a released activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.backIcon = null;
    target.shareIcon = null;
    target.fab = null;
    target.mHeader = null;
    target.topSection = null;
    target.recyclerView = null;
    target.coverImage = null;
    target.tvTitle = null;
    target.readCnt = null;
    target.noteCnt = null;
    target.discussCnt = null;
    target.collectBtn = null;
    target.flowLayout = null;
    target.arrowBtn = null;

    shareView.setOnClickListener(null);
    shareView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    backView.setOnClickListener(null);
    backView = null;
    goMainView.setOnClickListener(null);
    goMainView = null;

    this.target = null;
  }
}
