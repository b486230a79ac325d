package com.selsavex.zxpt.user.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zxpt.user.R;

/**
 * Binds both agreement text views, which the layout must contain.
 */
public class AgreementCheckDialog_ViewBinding implements Unbinder {
  private AgreementCheckDialog target;

  public AgreementCheckDialog_ViewBinding(AgreementCheckDialog target, View source) {
    this.target = target;

    target.mTvAgreement1 = Utils.findRequiredViewAsType(source, R.id.tv_agreement1, "field 'mTvAgreement1'", TextView.class);
    target.mTvAgreement2 = Utils.findRequiredViewAsType(source, R.id.tv_agreement2, "field 'mTvAgreement2'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementCheckDialog target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAgreement1 = null;
    target.mTvAgreement2 = null;
  }
}
