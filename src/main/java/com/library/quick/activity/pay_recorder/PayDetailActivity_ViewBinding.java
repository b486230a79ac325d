package com.library.quick.activity.pay_recorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the list view for PayDetailActivity and clears it on unbind.
 */
public class PayDetailActivity_ViewBinding implements Unbinder {
  public PayDetailActivity target;

  public PayDetailActivity_ViewBinding(PayDetailActivity target, View source) {
    this.target = target;

    // A required lookup, so a layout without recycler_view fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayDetailActivity target = this.target;
    // A second unbind throws, because the target is already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
