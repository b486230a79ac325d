package com.selsavex.zixun.ui.post.fragment.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class BasePostPageFragment_ViewBinding<T extends BasePostPageFragment> implements Unbinder {
  protected T target;

  public BasePostPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails immediately if the layout has no recycler_view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may be called only once; a second call fails rather than clearing the bindings
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
