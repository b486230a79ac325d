package com.selsavex.zixun.ui.login.phone;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the login screen's views into fields of the activity and routes their clicks to its
 * handler methods. One instance serves one target and can be unbound once.
 */
public class LoginByPhoneActivity_ViewBinding<T extends LoginByPhoneActivity> implements Unbinder {

  protected T target;

  private View viewLoginByAccount;
  private View viewToolbarSkip;
  private View viewGetVerificationCode;
  private View viewClearPhoneNumber;
  private View viewLoginByQq;
  private View viewLogin;
  private View viewLoginByWeChat;

  public LoginByPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the layout lacks the id; the quoted text names the field or
    // method in that error.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    // This view fills a field and also gets a click handler, so it is kept here until unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'clickGetVerificationCode'");
    target.mTvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
    viewGetVerificationCode = view;
    // A debouncing listener drops further clicks that arrive right after an accepted one, so a
    // quick double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetVerificationCode();
      }
    });
    target.mCbAutoLogin = Utils.findRequiredViewAsType(source, R.id.cb_auto_login, "field 'mCbAutoLogin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'clickLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber' and method 'clickClearPhoneNumber'");
    target.mIvClearPhoneNumber = Utils.castView(view, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber'", ImageView.class);
    viewClearPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClearPhoneNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_skip, "field 'mTvToolbarSkip' and method 'clickSkip'");
    target.mTvToolbarSkip = Utils.castView(view, R.id.tv_toolbar_skip, "field 'mTvToolbarSkip'", TextView.class);
    viewToolbarSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSkip();
      }
    });
    // The account, QQ and WeChat entries only get click handlers and no field, so only the binding
    // keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.tv_login_by_account, "method 'clickLoginByAccount'");
    viewLoginByAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoginByAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_qq, "method 'clickLoginByQQ'");
    viewLoginByQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoginByQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_by_wechat, "method 'clickLoginByWeChat'");
    viewLoginByWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoginByWeChat();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws, because target is cleared at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPhoneNumber = null;
    target.mEtVerificationCode = null;
    target.mTvGetVerificationCode = null;
    target.mCbAutoLogin = null;
    target.mBtnLogin = null;
    target.mIvClearPhoneNumber = null;
    target.mTvToolbarSkip = null;

    // Clearing the listeners stops the views, through the anonymous handlers, from holding the
    // activity after unbind.
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewClearPhoneNumber.setOnClickListener(null);
    viewClearPhoneNumber = null;
    viewToolbarSkip.setOnClickListener(null);
    viewToolbarSkip = null;
    viewLoginByAccount.setOnClickListener(null);
    viewLoginByAccount = null;
    viewLoginByQq.setOnClickListener(null);
    viewLoginByQq = null;
    viewLoginByWeChat.setOnClickListener(null);
    viewLoginByWeChat = null;

    this.target = null;
  }
}
