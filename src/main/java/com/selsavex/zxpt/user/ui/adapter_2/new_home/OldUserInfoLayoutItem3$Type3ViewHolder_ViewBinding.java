package com.selsavex.zxpt.user.ui.adapter_2.new_home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Fills the holder's views by resource id and throws if any one is missing from the layout.
 */
public class OldUserInfoLayoutItem3$Type3ViewHolder_ViewBinding implements Unbinder {
  private OldUserInfoLayoutItem3.Type3ViewHolder target;

  public OldUserInfoLayoutItem3$Type3ViewHolder_ViewBinding(OldUserInfoLayoutItem3.Type3ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLayoutItem = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'mLayoutItem'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
  }

  @Override
  public void unbind() {
    OldUserInfoLayoutItem3.Type3ViewHolder target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mLayoutItem = null;
    target.tvScore = null;
  }
}
