package com.selsavex.zixun.ui.community;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the unread-count label plus search and notification clicks. Both clickable views are kept
 * so unbind can detach them.
 */
public class ForumActivity_ViewBinding<T extends ForumActivity> implements Unbinder {
  protected T target;

  private View searchView;

  private View notificationView;

  public ForumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvUnreadCount = Utils.findRequiredViewAsType(source, R.id.unread_count, "field 'mTvUnreadCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'doSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_notification, "method 'clickToToolbarNotification'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToToolbarNotification();
      }
    });
  }

  /**
   * A second call throws. The two listeners are removed so a late click cannot reach the released
   * activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUnreadCount = null;

    searchView.setOnClickListener(null);
    searchView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;

    this.target = null;
  }
}
