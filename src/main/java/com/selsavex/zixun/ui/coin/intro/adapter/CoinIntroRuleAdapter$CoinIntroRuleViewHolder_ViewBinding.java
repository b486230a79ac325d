package com.selsavex.zixun.ui.coin.intro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the rule item's name text and divider. The divider is looked up as a plain View because
 * only its visibility is changed.
 */
public class CoinIntroRuleAdapter$CoinIntroRuleViewHolder_ViewBinding<T extends CoinIntroRuleAdapter.CoinIntroRuleViewHolder> implements Unbinder {
  protected T target;

  /**
   * Both ids must exist in the inflated item layout, or construction throws.
   */
  public CoinIntroRuleAdapter$CoinIntroRuleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mVLine = null;

    this.target = null;
  }
}
