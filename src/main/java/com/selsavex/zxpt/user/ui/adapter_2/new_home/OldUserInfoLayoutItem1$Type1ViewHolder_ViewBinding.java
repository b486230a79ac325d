package com.selsavex.zxpt.user.ui.adapter_2.new_home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds the Type1ViewHolder fields to their views in the item layout. Each lookup is required, so
 * a missing or wrongly typed view fails at bind time.
 */
public class OldUserInfoLayoutItem1$Type1ViewHolder_ViewBinding implements Unbinder {
  private OldUserInfoLayoutItem1.Type1ViewHolder target;

  public OldUserInfoLayoutItem1$Type1ViewHolder_ViewBinding(
      OldUserInfoLayoutItem1.Type1ViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStatusIcon = Utils.findRequiredView(source, R.id.tv_status_icon, "field 'mTvStatusIcon'");
    target.mTvStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'mTvStatusText'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLayoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'mLayoutCompany'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OldUserInfoLayoutItem1.Type1ViewHolder target = this.target;
    // unbind may run only once; a second call throws rather than clearing an already-cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvStatusIcon = null;
    target.mTvStatusText = null;
    target.mTvContent = null;
    target.mLayoutCompany = null;
  }
}
