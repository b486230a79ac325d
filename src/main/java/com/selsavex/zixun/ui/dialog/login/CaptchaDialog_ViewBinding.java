package com.selsavex.zixun.ui.dialog.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.VerifyCodeView;
import com.quavavo.o2o.R;

/**
 * Binds CaptchaDialog. The captcha image is both a field and a click target, so it is looked up
 * once and then cast.
 */
public class CaptchaDialog_ViewBinding<T extends CaptchaDialog> implements Unbinder {
  protected T target;

  private View captchaView;

  private View submitButton;

  public CaptchaDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error shows which one
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_captcha, "field 'mIvCaptcha' and method 'clickRefresh'");
    target.mIvCaptcha = Utils.castView(view, R.id.iv_captcha, "field 'mIvCaptcha'", ImageView.class);
    captchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRefresh();
      }
    });
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", VerifyCodeView.class);
    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvErrorMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
    submitButton = view;
    // Submits are debounced, so a double tap sends one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCaptcha = null;
    target.mVerifyCodeView = null;
    target.mTvErrorMsg = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the target.
    captchaView.setOnClickListener(null);
    captchaView = null;
    submitButton.setOnClickListener(null);
    submitButton = null;

    this.target = null;
  }
}
