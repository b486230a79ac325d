package com.selsavex.zixun.ui.register;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.TaskSource.ResultCallback;
import com.selsavex.zixun.ui.base.BasePresenter;

/**
 * Builds each account request from the matching view parameter map and runs it through
 * executeRequest.
 */
public class RegisterPresenter extends BasePresenter<RegisterRepository, RegisterContract.RegisterParams> {
  public RegisterPresenter(RegisterContract.RegisterParams view) {
    super(view);
  }



  /**
   * 获取验证码
   */
  public void getVerifyCode(ResultCallback<VerifyCodeEntity, Error> callback){
      // Params are read when the call is made, not cached.
      executeRequest(repository.requestVerifyCode(view.getVerifyParams()), callback);
  }

  /**
   * 检验验证码
   */
  public void checkCode(ResultCallback<CheckCodePassWordCEntity, Error> callback){
    executeRequest(repository.checkCodeRemote(view.getCheckCodeParams()), callback);
  }

  /**
   * 登陆
     */
  public void login(ResultCallback<LoginEntity, Error> callback){
    executeRequest(repository.loginRemote(view.getLoginParams()), callback);
  }

  /**
   * 发送验证码
     */
  public void sendVerifyCode(ResultCallback<VerifyCodeEntity, Error> callback){
    executeRequest(repository.sendVerifyCodeRemote(view.getSendCodeParams()), callback);
  }

  /**
   * 绑定账号
     */
  public void bindAccount(ResultCallback<BaseEntity, Error> callback){
    executeRequest(repository.bindAccountRemote(view.getBindParams()), callback);
  }
  /**
   * 注册
     */
  public void registerByPhone(ResultCallback<LoginEntity, Error> callback){
    executeRequest(repository.registerRemote(view.getRegisterParams()), callback);
  }

  /**
   * 获取图形验证码
   */
  public void fetchCaptcha(ResultCallback<VerifyCodeEntity, Error> callback){
    // Needs no view input; CaptchaDialog2 calls this to get a new image.
    executeRequest(repository.fetchCaptchaRemote(), callback);
  }
}
