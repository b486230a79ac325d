package com.library.quick.activity.pay_account_recorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;
import com.library.quick.widget.LoadingView;

/**
 * Binds the views for PayAccountRecordActivity and clears them on unbind.
 */
public class PayAccountRecordActivity_ViewBinding implements Unbinder {
  public PayAccountRecordActivity target;

  public PayAccountRecordActivity_ViewBinding(PayAccountRecordActivity target, View source) {
    this.target = target;

    // Required lookups, so a layout without these ids fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    PayAccountRecordActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingView = null;
  }
}
