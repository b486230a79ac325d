package com.selsavex.zixun.ui.warm.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class WarmHomeListFragment_ViewBinding<T extends WarmHomeListFragment> implements Unbinder {
  protected T target;

  public WarmHomeListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if recycler_view is missing from the inflated layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails fast here; after the first call the target's view field is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
