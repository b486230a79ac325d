package com.selsavex.zixun.ui.home.quanzi;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.widget.JiaFloatActionButton;
import com.quavavo.o2o.R;

/**
 * Binds the forum index views onto the fragment and wires clicks on the user row and the my-forum
 * row. Both click handlers use DebouncingOnClickListener, which drops rapid repeated taps.
 */
public class ForumIndexFragment_ViewBinding<T extends ForumIndexFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener it set. The same applies to myForumView.
   */
  private View containerView;

  private View myForumView;

  public ForumIndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayoutCommon.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.floatButton = Utils.findRequiredViewAsType(source, R.id.float_btn, "field 'floatButton'", JiaFloatActionButton.class);
    // This view is both stored as container and given the clickUserLayout handler, so the id must
    // name a LinearLayout.
    view = Utils.findRequiredView(source, R.id.linear_layout, "field 'container' and method 'clickUserLayout'");
    target.container = Utils.castView(view, R.id.linear_layout, "field 'container'", LinearLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUserLayout();
      }
    });
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", JiaSimpleDraweeView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nameTv'", TextView.class);
    target.identityTv = Utils.findRequiredViewAsType(source, R.id.identity_tv, "field 'identityTv'", TextView.class);
    target.postCountTv = Utils.findRequiredViewAsType(source, R.id.post_count, "field 'postCountTv'", TextView.class);
    target.dailyTv = Utils.findRequiredViewAsType(source, R.id.daily_tv, "field 'dailyTv'", TextView.class);
    target.unReadCountTv = Utils.findRequiredViewAsType(source, R.id.unread_count, "field 'unReadCountTv'", TextView.class);
    target.promptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promptTv'", TextView.class);
    target.quanziListView = Utils.findRequiredViewAsType(source, R.id.recycle_view1, "field 'quanziListView'", RecyclerView.class);
    target.topListView = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'topListView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", JiaSimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_forum, "method 'clickMyForum'");
    myForumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMyForum();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws. Listeners are removed before the references are dropped, so the
    // views hold no reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.appBarLayout = null;
    target.floatButton = null;
    target.container = null;
    target.portrait = null;
    target.nameTv = null;
    target.identityTv = null;
    target.postCountTv = null;
    target.dailyTv = null;
    target.unReadCountTv = null;
    target.promptTv = null;
    target.quanziListView = null;
    target.topListView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.bannerView = null;

    containerView.setOnClickListener(null);
    containerView = null;
    myForumView.setOnClickListener(null);
    myForumView = null;

    this.target = null;
  }
}
