package com.selsavex.zixun.ui.post;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * ButterKnife binding for ChooseVideoActivity, with one clickable navigation icon.
 */
public class ChooseVideoActivity_ViewBinding<T extends ChooseVideoActivity> implements Unbinder {
  protected T target;

  private View viewNavIcon;

  public ChooseVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nav_icon, "field 'mNavIcon' and method 'onViewClicked'");
    target.mNavIcon = Utils.castView(view, R.id.nav_icon, "field 'mNavIcon'", ImageView.class);
    viewNavIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the Activity's handler must not take a View.
        target.onViewClicked();
      }
    });
    // The title is bound to the platform id android.R.id.title, not an app id, so the layout must
    // use that id.
    target.mTitle = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mNavIcon = null;
    target.mTitle = null;
    target.mTitleBar = null;

    // Detaching the listener drops its reference to the target Activity.
    viewNavIcon.setOnClickListener(null);
    viewNavIcon = null;
    this.target = null;
  }
}
