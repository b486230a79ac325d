package com.selsavex.zixun.ui.community;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the single RecyclerView. findRequiredViewAsType throws if the layout lacks recycle_view.
 */
public class PostListFragment_ViewBinding<T extends PostListFragment> implements Unbinder {
  protected T target;

  public PostListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * A second call throws. Otherwise it nulls the field and drops the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
