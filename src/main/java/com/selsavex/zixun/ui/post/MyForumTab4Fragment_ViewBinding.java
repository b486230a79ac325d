package com.selsavex.zixun.ui.post;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds recycler_view into the fragment; findRequiredViewAsType throws if the view is missing or
 * of another type.
 */
public class MyForumTab4Fragment_ViewBinding<T extends MyForumTab4Fragment> implements Unbinder {
  protected T target;

  public MyForumTab4Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
