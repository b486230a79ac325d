package com.selsavex.zxpt.user.ui.adapter_2.evaluation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Links tv_title to mTvTitle. A missing id, or a view that is not a TextView, throws when the
 * holder is created.
 */
public class TagLayoutItem$TempViewHolder_ViewBinding implements Unbinder {
  private TagLayoutItem.TempViewHolder target;

  public TagLayoutItem$TempViewHolder_ViewBinding(TagLayoutItem.TempViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  /**
   * Can be called once only; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    TagLayoutItem.TempViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
