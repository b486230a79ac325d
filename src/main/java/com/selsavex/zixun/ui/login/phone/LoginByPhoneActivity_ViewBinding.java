package com.selsavex.zixun.ui.login.phone;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.selsavex.zixun.widget.textview.CodeInputView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class LoginByPhoneActivity_ViewBinding implements Unbinder {
  private LoginByPhoneActivity target;

  private View view_btn_get_code;
  private View view_tv_invitation_tip;
  private View view_iv_clear_phone_number;
  private View view_tv_get_verification_code;
  private View view_tv_login_by_account;
  private View view_ll_login_by_qq;
  private View view_ll_login_by_wechat;

  public LoginByPhoneActivity_ViewBinding(final LoginByPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'clickGetVerificationCode'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    view_btn_get_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetVerificationCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation_tip, "field 'mTvInvitationTip' and method 'clickInvitationTip'");
    target.mTvInvitationTip = Utils.castView(view, R.id.tv_invitation_tip, "field 'mTvInvitationTip'", TextView.class);
    view_tv_invitation_tip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInvitationTip();
      }
    });
    target.mEditInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'mEditInvitationCode'", EditText.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber' and method 'clickClearPhoneNumber'");
    target.mIvClearPhoneNumber = Utils.castView(view, R.id.iv_clear_phone_number, "field 'mIvClearPhoneNumber'", ImageView.class);
    view_iv_clear_phone_number = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearPhoneNumber();
      }
    });
    target.mCtrCode = Utils.findRequiredViewAsType(source, R.id.ctr_code, "field 'mCtrCode'", ConstraintLayout.class);
    target.mCtrPhone = Utils.findRequiredViewAsType(source, R.id.ctr_phone, "field 'mCtrPhone'", ConstraintLayout.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'mCodeView'", CodeInputView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'clickGetVerificationCodeAgain'");
    target.mTvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
    view_tv_get_verification_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetVerificationCodeAgain();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", View.class);
    target.llInvitation = Utils.findRequiredViewAsType(source, R.id.ll_invitation, "field 'llInvitation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_by_account, "method 'clickLoginByAccount'");
    view_tv_login_by_account = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginByAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_by_qq, "method 'clickLoginByQQ'");
    view_ll_login_by_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginByQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_by_wechat, "method 'clickLoginByWeChat'");
    view_ll_login_by_wechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginByWeChat();
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbCheck = null;
    target.mBtnGetCode = null;
    target.mTvInvitationTip = null;
    target.mEditInvitationCode = null;
    target.tvPolicy = null;
    target.mEtPhoneNumber = null;
    target.mIvClearPhoneNumber = null;
    target.mCtrCode = null;
    target.mCtrPhone = null;
    target.mCodeView = null;
    target.mTvGetVerificationCode = null;
    target.tvPhone = null;
    target.divider2 = null;
    target.llInvitation = null;

    view_btn_get_code.setOnClickListener(null);
    view_btn_get_code = null;
    view_tv_invitation_tip.setOnClickListener(null);
    view_tv_invitation_tip = null;
    view_iv_clear_phone_number.setOnClickListener(null);
    view_iv_clear_phone_number = null;
    view_tv_get_verification_code.setOnClickListener(null);
    view_tv_get_verification_code = null;
    view_tv_login_by_account.setOnClickListener(null);
    view_tv_login_by_account = null;
    view_ll_login_by_qq.setOnClickListener(null);
    view_ll_login_by_qq = null;
    view_ll_login_by_wechat.setOnClickListener(null);
    view_ll_login_by_wechat = null;
  }
}
