package com.selsavex.zixun.ui.post.fragment.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the recycler view of a drafts fragment and clears it again on unbind.
 */
public class BaseDraftsFragment_ViewBinding implements Unbinder {
  public BaseDraftsFragment target;

  public BaseDraftsFragment_ViewBinding(BaseDraftsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseDraftsFragment target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
