package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the recycler view and the empty-state message; both are nulled on unbind.
 */
public class EvaluationListFragment_ViewBinding implements Unbinder {
  private EvaluationListFragment target;

  public EvaluationListFragment_ViewBinding(EvaluationListFragment target, View source) {
    this.target = target;

    target.mPriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.price_recycler_view, "field 'mPriceRecyclerView'", RecyclerView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluationListFragment target = this.target;
    // Unbinding twice throws rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceRecyclerView = null;
    target.mMsg = null;
  }
}
