/*
 * Binds the account login screen. The account and password fields, their clear and show-hide
 * icons, the policy text, the agreement check box and the login button become fields of
 * LoginByAccountActivity, and eight views forward their taps to its click methods. Some views,
 * such as the login button, act as both field and click target from a single lookup. unbind clears
 * the fields on the activity, then takes the listeners off, and may be called only once.
 */
package com.selsavex.zixun.ui.login.account;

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

public class LoginByAccountActivity_ViewBinding implements Unbinder {
  private LoginByAccountActivity target;

  /**
   * These views are held here only so unbind can clear their listeners; the views that are only
   * fields need no entry here.
   */
  private View view_iv_clear_account;
  private View view_iv_pwd_show_hide;
  private View view_iv_clear_pwd;
  private View view_btn_login;
  private View view_tv_phone_verify;
  private View view_tv_forget_pwd;
  private View view_iv_login_wechat;
  private View view_iv_login_qq;

  public LoginByAccountActivity_ViewBinding(final LoginByAccountActivity target, View source) {
    this.target = target;

    View view;
    // A typed lookup throws if the id is absent or the view is not an EditText, so the layout must
    // keep these types.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    // One lookup feeds both the field and the listener; castView checks the ImageView type, and
    // the description string names both uses in any error.
    view = Utils.findRequiredView(source, R.id.iv_clear_account, "field 'mIvClearAccount' and method 'clickClearAccount'");
    target.mIvClearAccount = Utils.castView(view, R.id.iv_clear_account, "field 'mIvClearAccount'", ImageView.class);
    view_iv_clear_account = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearAccount();
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_show_hide, "field 'mIvPwdShowHide' and method 'clickPwdShowHide'");
    target.mIvPwdShowHide = Utils.castView(view, R.id.iv_pwd_show_hide, "field 'mIvPwdShowHide'", ImageView.class);
    view_iv_pwd_show_hide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPwdShowHide();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'clickClearPwd'");
    target.mIvClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
    view_iv_clear_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearPwd();
      }
    });
    // tvPolicy and mCbCheck are fields only; no taps on them are bound here.
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'clickLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view_btn_login = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread enables them
    // again, so a double tap on login calls clickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    // From here on the views get no field on the activity; only their taps are bound.
    view = Utils.findRequiredView(source, R.id.tv_phone_verify, "method 'clickByphone'");
    view_tv_phone_verify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickByphone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'clickForgetPwd'");
    view_tv_forget_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'clickLoginByWeChat'");
    view_iv_login_wechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginByWeChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'clickLoginByQQ'");
    view_iv_login_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginByQQ();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the field clearing below, after this.target
    // has been set to null.
    LoginByAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every read of these fields on the activity yields null, so activity code
    // must not touch them once it is unbound.
    target.mEtAccount = null;
    target.mIvClearAccount = null;
    target.mEtPwd = null;
    target.mIvPwdShowHide = null;
    target.mIvClearPwd = null;
    target.tvPolicy = null;
    target.mCbCheck = null;
    target.mBtnLogin = null;

    // The listeners capture target, so they are removed too, which leaves no path from these views
    // back to the activity.
    view_iv_clear_account.setOnClickListener(null);
    view_iv_clear_account = null;
    view_iv_pwd_show_hide.setOnClickListener(null);
    view_iv_pwd_show_hide = null;
    view_iv_clear_pwd.setOnClickListener(null);
    view_iv_clear_pwd = null;
    view_btn_login.setOnClickListener(null);
    view_btn_login = null;
    view_tv_phone_verify.setOnClickListener(null);
    view_tv_phone_verify = null;
    view_tv_forget_pwd.setOnClickListener(null);
    view_tv_forget_pwd = null;
    view_iv_login_wechat.setOnClickListener(null);
    view_iv_login_wechat = null;
    view_iv_login_qq.setOnClickListener(null);
    view_iv_login_qq = null;
  }
}
