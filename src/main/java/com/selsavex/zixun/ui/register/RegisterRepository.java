package com.selsavex.zixun.ui.register;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Thin wrapper that maps each account call onto the service endpoint of the same purpose.
 */
public class RegisterRepository extends TaskSource {
  /**
   *  获取验证码
     */
  public Flowable<VerifyCodeEntity> requestVerifyCode(HashMap params){
    // Passes params through unchanged; their keys must match what the service endpoint expects.
    return getService().sendMobileCode(params);
  }

  /**
   * 检测验证码
     */
  public Flowable<CheckCodePassWordCEntity> checkCodeRemote(HashMap params){
    return getService().verifyMobileCode(params);
  }

  /**
   * 发送激活码
     */
  public Flowable<VerifyCodeEntity> sendVerifyCodeRemote(HashMap params){
    return getService().sendMobileCode(params);
  }

  /**
   * 手机登录
     */
  public Flowable<LoginEntity> loginRemote(HashMap params){
    return getService().login(params);
  }

  /**
   * 绑定账号
     */
  public Flowable<BaseEntity> bindAccountRemote(HashMap params){
    return getService().bindAccount(params);
  }

  /**
   * 注册
     */
  public Flowable<LoginEntity> registerRemote(HashMap params){
    return getService().registerUser(params);
  }

  /**
   * 获取图形验证码
   */
  public Flowable<VerifyCodeEntity> fetchCaptchaRemote(){
    // The response carries the captcha as Base64 image data, which CaptchaDialog2 decodes.
    return getService().getCaptcha();
  }
}
