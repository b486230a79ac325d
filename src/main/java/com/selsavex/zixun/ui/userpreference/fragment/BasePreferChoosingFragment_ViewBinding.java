package com.selsavex.zixun.ui.userpreference.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class BasePreferChoosingFragment_ViewBinding implements Unbinder {
  public BasePreferChoosingFragment target;

  public BasePreferChoosingFragment_ViewBinding(BasePreferChoosingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Can run only once; a second call throws.
   */
  @Override
  public void unbind() {
    BasePreferChoosingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
