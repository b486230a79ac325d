package com.selsavex.zixun.ui.home.homepage;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds and clears the views of a DecorationProgressActivity; one instance serves one target, and
 * unbind may run only once.
 */
public class DecorationProgressActivity_ViewBinding<T extends DecorationProgressActivity> implements Unbinder {
  protected T target;

  public DecorationProgressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
