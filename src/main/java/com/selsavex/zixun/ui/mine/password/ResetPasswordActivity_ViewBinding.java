package com.selsavex.zixun.ui.mine.password;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the next, reset, get-verification-code and clear-phone buttons of ResetPasswordActivity to
 * one handler, onClickView.
 */
public final class ResetPasswordActivity_ViewBinding implements Unbinder {
  public ResetPasswordActivity target;

  public View viewBtnNext;

  public View viewBtnReset;

  public View viewTvGetVerificationCode;

  public View viewIvClearPhoneNumber;

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message thrown when btn_next is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickView'");
    viewBtnNext = view;
    // Debounced, so a second tap on next, reset or the code request that comes in while a click is
    // still being handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClickView'");
    viewBtnReset = view;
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
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_number, "method 'onClickView'");
    viewIvClearPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, so the owner has to call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the activity that they capture.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewTvGetVerificationCode.setOnClickListener(null);
    viewTvGetVerificationCode = null;
    viewIvClearPhoneNumber.setOnClickListener(null);
    viewIvClearPhoneNumber = null;
  }
}
