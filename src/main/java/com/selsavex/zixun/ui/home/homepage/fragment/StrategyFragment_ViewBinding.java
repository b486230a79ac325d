package com.selsavex.zixun.ui.home.homepage.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Butter Knife binding for StrategyFragment's recycler view.
 */
public class StrategyFragment_ViewBinding<T extends StrategyFragment> implements Unbinder {
  protected T target;

  public StrategyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
