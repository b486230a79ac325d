package com.selsavex.zixun.ui.wenda;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.common.pullrefresh.PullToRefreshLayout;
import com.quavavo.o2o.R;

/**
 * Binds this activity's recycler and pull-to-refresh fields from the source view; each id must
 * exist with the given type or construction throws.
 */
public class AnswerCategoryActivity_ViewBinding<T extends AnswerCategoryActivity> implements Unbinder {
  protected T target;

  public AnswerCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind is rejected, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.pullToRefreshLayout = null;

    this.target = null;
  }
}
