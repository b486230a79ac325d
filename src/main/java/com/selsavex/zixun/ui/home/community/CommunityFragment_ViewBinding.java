/*
 * Wires a CommunityFragment to its layout: the constructor looks up the tab layout, pager and
 * unread-count text into the fragment's fields, and attaches click handlers on the search image
 * and the toolbar notification view that call back into the fragment. unbind reverses all of it,
 * so the fragment no longer holds the views and the views no longer hold the fragment. It may run
 * only once.
 */
package com.selsavex.zixun.ui.home.community;

import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;

public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {
  protected T target;

  private View searchView;

  private View toolbarNotificationView;

  public CommunityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", JiaViewPager.class);
    target.mTvUnreadCount = Utils.findRequiredViewAsType(source, R.id.unread_count, "field 'mTvUnreadCount'", TextView.class);
    // These views are kept in fields only so that unbind can detach their listeners later.
    searchView = Utils.findRequiredView(source, R.id.image_view, "method 'jumpToSearchPage'");
    // The debouncing listener collapses rapid repeat taps into a single call.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToSearchPage();
      }
    });
    toolbarNotificationView = Utils.findRequiredView(source, R.id.toolbar_notification, "method 'clickToToolbarNotification'");
    toolbarNotificationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToToolbarNotification();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.mTvUnreadCount = null;

    searchView.setOnClickListener(null);
    searchView = null;
    toolbarNotificationView.setOnClickListener(null);
    toolbarNotificationView = null;

    this.target = null;
  }
}
