package com.selsavex.zixun.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.core.widget.jia.JiaLoadingView;
import com.quavavo.o2o.R;

/**
 * Binds the "more daren" button both as a plain View field and as a click source. It also binds
 * the loading and empty views.
 */
public class MyFollowsActivity_ViewBinding<T extends MyFollowsActivity> implements Unbinder {
  protected T target;

  private View moreDarenButton;

  public MyFollowsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.more_daren, "field 'moreDarenView' and method 'toMoreDaren'");
    target.moreDarenView = view;
    moreDarenButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMoreDaren();
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", JiaLoadingView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.moreDarenView = null;
    target.loadingView = null;
    target.emptyView = null;

    // Detaching the listener releases the captured target. Without it the view would keep the
    // activity alive after unbind.
    moreDarenButton.setOnClickListener(null);
    moreDarenButton = null;

    this.target = null;
  }
}
