package com.selsavex.zixun.ui.withdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class WithdrawChannelAdapter$TopicFilterViewHolder_ViewBinding<T extends WithdrawChannelAdapter.TopicFilterViewHolder> implements Unbinder {
  protected T target;

  /**
   * Fills the view fields of the holder from the row view; fails when tv_name is missing or is not
   * a TextView.
   */
  public WithdrawChannelAdapter$TopicFilterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;

    this.target = null;
  }
}
