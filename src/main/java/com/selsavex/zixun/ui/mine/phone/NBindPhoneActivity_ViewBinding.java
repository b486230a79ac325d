package com.selsavex.zixun.ui.mine.phone;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds four NBindPhoneActivity views, including the login button and the get-verification-code
 * text, to onClickView, which has to branch on the view id.
 */
public final class NBindPhoneActivity_ViewBinding implements Unbinder {
  public NBindPhoneActivity target;

  public View viewTvInvitationTip;

  public View viewIvClearPhoneNumber;

  public View viewTvGetVerificationCode;

  public View viewBtnLogin;

  public NBindPhoneActivity_ViewBinding(final NBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_invitation_tip is missing from source, so every layout used
    // with this activity needs that id.
    view = Utils.findRequiredView(source, R.id.tv_invitation_tip, "method 'onClickView'");
    viewTvInvitationTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_number, "method 'onClickView'");
    viewIvClearPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "method 'onClickView'");
    viewTvGetVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickView'");
    viewBtnLogin = view;
    // Debounced, so tapping login twice quickly triggers a single onClickView call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the fields are nulled, so the views no longer reference the
    // activity.
    viewTvInvitationTip.setOnClickListener(null);
    viewTvInvitationTip = null;
    viewIvClearPhoneNumber.setOnClickListener(null);
    viewIvClearPhoneNumber = null;
    viewTvGetVerificationCode.setOnClickListener(null);
    viewTvGetVerificationCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
