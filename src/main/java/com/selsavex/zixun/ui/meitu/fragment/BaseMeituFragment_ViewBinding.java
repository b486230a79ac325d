package com.selsavex.zixun.ui.meitu.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.common.pullrefresh.PullToRefreshLayoutCommon;
import com.selsavex.zixun.widget.filter.BackEnableNavigationDrawer;
import com.selsavex.zixun.widget.filter.FilterCellLayout;
import com.quavavo.o2o.R;

/**
 * Butter Knife binder. It looks up the five views by id and throws if one is missing or of the
 * wrong type.
 */
public class BaseMeituFragment_ViewBinding<T extends BaseMeituFragment> implements Unbinder {
  protected T target;

  public BaseMeituFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'mLayout'", FilterCellLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullToRefreshLayoutCommon.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mFilterRv = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mFilterRv'", RecyclerView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", com.selsavex.zixun.widget.filter.BackEnableNavigationDrawer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views held by the fragment.
    target.mLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFilterRv = null;
    target.mDrawer = null;

    this.target = null;
  }
}
