/*
 * Binds the captcha image and a submit view of the captcha dialog to two separate no-argument
 * methods, refresh and submit, each behind a debouncing listener. Unbind takes both listeners off
 * and drops the references, and a second call throws.
 */
package com.selsavex.zixun.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public final class NCaptchaDialog_ViewBinding implements Unbinder {
  private NCaptchaDialog target;

  private View viewIvCaptcha;
  private View viewView2131296615;

  public NCaptchaDialog_ViewBinding(final NCaptchaDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_captcha, "method 'clickRefresh'");
    viewIvCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefresh();
      }
    });
    // This view is found by a literal id and forwards to clickSubmit, which takes no view.
    view = Utils.findRequiredView(source, 2131296615, "method 'clickSubmit'");
    viewView2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind runs once only, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvCaptcha.setOnClickListener(null);
    viewIvCaptcha = null;
    viewView2131296615.setOnClickListener(null);
    viewView2131296615 = null;
  }
}
